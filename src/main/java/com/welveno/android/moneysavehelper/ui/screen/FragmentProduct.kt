/*
 * Loads the product list for one category, given by the "type" argument, and shows it in a
 * vertical RecyclerView. On resume, if nothing has been loaded yet, it fetches from the repository
 * in an IO coroutine. It then triples the returned items, interleaves non-product filler entries
 * and hands the result to ProductListAdapter on the main thread. A failed request becomes a toast.
 * typeProductList is both the adapter's data and the check that prevents repeat fetches.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.moneysavehelper.databinding.FragmentProductBinding
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.adapters.ProductListAdapter
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.repo.login.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope

class FragmentProduct : Fragment() {

    lateinit var binding: FragmentProductBinding

    /**
     * Null until the first successful load creates it.
     */
    var productListAdapter: ProductListAdapter? = null

    /**
     * Resolved from the Koin scope when the fragment object is constructed, not in onCreate.
     */
    val mLoginReq: LoginRepository = getKoinScope().get()

    var typeProductList = ArrayList<TypeProductResponse>()

    companion object {
        fun newInstance(id: Int): FragmentProduct {
            val fragment = FragmentProduct()
            val args = Bundle()
            // getProductAll reads this "type" value back and requires it to be present as an Int.
            args.putInt("type", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume while the list is empty, so after a failed request or an
        // empty response the next resume retries; once the list is filled, it is kept.
        if (typeProductList.size <= 0) {
            getProductAll()
        }
    }

    private fun getProductAll() {
        // Runs the request on the IO dispatcher, on the fragment's scope so it ends with the
        // fragment; UI updates switch back to Main below.
        lifecycleScope.launch(Dispatchers.IO) {
            val res = mLoginReq.getProductAll((arguments?.get("type") as? Int)!!)
            if (res is Result.Success) {
                // mData is a copy of res.data, which is added to it twice, tripling its contents,
                // e.g. 4 items become 12.
                val mData = ArrayList(res.data)
                mData.addAll(res.data)
                mData.addAll(res.data)
                // An empty response stays empty here too, because insertExtraElements adds fillers
                // only after existing items.
                typeProductList = insertExtraElements(mData)
                withContext(Dispatchers.Main) {
                    // Views may only be changed on the main thread, which is why this block runs
                    // under Main.
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(requireActivity()).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                    productListAdapter = ProductListAdapter(requireActivity(), typeProductList)
                    binding.recyclerView.adapter = productListAdapter
                }
            } else if (res is Result.Error) {
                withContext(Dispatchers.Main) {
                    toast(res.error.errorMessage)
                }
            }
        }

    }

    /**
     * 为列表添加额外的元素：在第一项之后及此后每三项之后插入一个非产品项
     */
    fun insertExtraElements(list: ArrayList<TypeProductResponse>): ArrayList<TypeProductResponse> {
        val result = ArrayList<TypeProductResponse>()
        // Counts the items added since the last filler, starting from index 1.
        var addPosition = 0
        for (i in 0 until list.size) {
            result.add(list[i]) // 添加原始项次
            if (i == 0) {
                // 在第一条之后插入空项次
                result.add(TypeProductResponse().apply {
                    this.isProduct = false
                })
            } else {
                if (i > 0) {
                    // Worked case with 7 items p0..p6: a filler follows p0, then the counter
                    // reaches 3 at p3 and again at p6. The result is p0, F, p1, p2, p3, F, p4, p5,
                    // p6, F, ten entries in all.
                    addPosition++
                    if (addPosition >= 3) {
                        result.add(TypeProductResponse().apply {
                            this.isProduct = false
                        })
                        addPosition = 0
                    }
                }

            }
        }
        return result
    }
}
