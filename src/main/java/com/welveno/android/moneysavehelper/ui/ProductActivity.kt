/*
 * Shows the products of one category, chosen by the "type" intent extra, in a vertical list with a
 * placeholder entry after every third product. onCreate reads the "type" and "title" extras and
 * wires the back button. onResume fetches only while typeProductList is empty, and each such fetch
 * also starts an interstitial ad. A successful result is padded by insertExtraElements and bound
 * on the main thread, while an error shows a toast.
 */
package com.welveno.android.moneysavehelper.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.databinding.ActivityProductBinding
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.adapters.ProductListAdapter
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class ProductActivity : BaseActivity() {
    lateinit var binding: ActivityProductBinding
    /**
     * Stays null until the first successful load builds it.
     */
    var productListAdapter: ProductListAdapter ?= null
    var type = 0

    val mLoginReq: LoginRepository = get()
    /**
     * Holds the padded list the adapter shows; an empty list makes the next onResume fetch again.
     */
    var typeProductList: ArrayList<TypeProductResponse> = arrayListOf()
    var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setStatusBarLightMode(this)

        binding = ActivityProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        type = intent.getIntExtra("type",0)
        // A missing extra gives the text "null" here, because toString on a null String? returns
        // that word.
        title = intent.getStringExtra("title").toString()

        binding.tvTitle.text = title

        binding.ivBack.setOnClickListener {
            this.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Once data has loaded, returning to this screen neither reloads nor shows another
        // interstitial; an empty successful response keeps this true on every resume.
        if (typeProductList.size <= 0){

            AdLoaders.startInterstitialAd(this)

            getProductAll()
        }
    }

    //获取所有数据
    fun getProductAll(){
        // The activity's scope: the request ends with the activity and does not touch its views
        // afterwards.
        lifecycleScope.launch(Dispatchers.IO) {
            val observeResult = mLoginReq.getProductAll(type)
            when (observeResult) {
                is Result.Loading -> {
                    // 数据请求中...
                }
                is Result.Success<ArrayList<TypeProductResponse>> -> {
                    // 数据请求成功 现在可以使用数据了 observeResult.data

                    typeProductList = insertExtraElements(observeResult.data,3)
                    // The list field is set on the IO thread above, but views may only be touched
                    // on the main thread.
                    withContext(Dispatchers.Main){

                        //数据绑定
                        val linearLayoutManager = LinearLayoutManager(this@ProductActivity)
                        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                        binding.recyclerView.layoutManager = linearLayoutManager

                        // The adapter gets the same list instance held in typeProductList.
                        productListAdapter = ProductListAdapter(this@ProductActivity,typeProductList)
                        binding.recyclerView.adapter = productListAdapter
                    }

                }
                is Result.Error -> {
                    withContext(Dispatchers.Main){
                        toast(observeResult.error.errorMessage)
                    }
                    // 数据请求失败
                }
            }
        }
    }

    //广告 增加逻辑
    fun insertExtraElements(list: ArrayList<TypeProductResponse>, interval: Int): ArrayList<TypeProductResponse> {
        val newList = ArrayList<TypeProductResponse>()
        for (i in list.indices) {
            newList.add(list[i])
            // A placeholder follows indices 2, 5, 8 and so on when interval is 3, so seven
            // products become nine entries and a trailing group shorter than three gets none.
            if (i % interval == interval - 1) {
                val typeProductResponse = TypeProductResponse()
                typeProductResponse.isProduct =false
                newList.add(typeProductResponse) // 添加新元素在间隔位置之后
            }
        }

        // A new list is returned, and the input list is left unchanged.
        return newList
    }
}
