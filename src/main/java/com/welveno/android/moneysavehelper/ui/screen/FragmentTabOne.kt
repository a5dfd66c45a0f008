/*
 * Shows a two-level product category pager with an optional image banner above it. On resume it
 * loads the top-level types once, then requests the second-level types of the first type, then
 * builds one FragmentProduct page and one tab per second-level type. The banner is fetched only
 * when isSupersave() is true and no banner products are held yet; otherwise it is hidden. Each
 * request runs on the IO dispatcher inside lifecycleScope and switches to Main for view updates or
 * an error toast.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.welveno.android.moneysavehelper.databinding.FragmentTabOneBinding
import com.welveno.android.moneysavehelper.extensions.isSupersave
import com.welveno.android.moneysavehelper.extensions.toast
import com.welveno.android.moneysavehelper.ui.ProductMsgActivity
import com.welveno.android.moneysavehelper.ui.ProductTypesActivity
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.network.api.model.TypeProductResponse
import com.welveno.android.repository.network.api.model.TypeResponse
import com.welveno.android.repository.network.api.model.TypeSecondResponse
import com.welveno.android.repository.repo.login.LoginRepository
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.loader.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope

@Suppress("DEPRECATION")
class FragmentTabOne : Fragment() {
    private lateinit var binding: FragmentTabOneBinding
    private val mLoginReq: LoginRepository = getKoinScope().get()
    /**
     * Filled by getType; while it stays empty, every onResume requests it again.
     */
    private var typeList = ArrayList<TypeResponse>()
    private var typeSecondList = ArrayList<TypeSecondResponse>()
    /**
     * Kept between calls so initViews can detach the previous tab binding before building a new
     * one.
     */
    var mediator: TabLayoutMediator? = null
    /**
     * Pages are created up front, and createFragment hands out these exact instances by position.
     */
    private var fragments = ArrayList<Fragment>()
    private var bannerProductList = ArrayList<TypeProductResponse>()

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTabOneBinding.inflate(layoutInflater)
        binding.tvMore.setOnClickListener {
            val intent = Intent(requireActivity(), ProductTypesActivity::class.java)
            // Sends whatever has loaded so far, which is an empty list if getType has not yet
            // succeeded.
            intent.putExtra("typeList", typeList)
            requireActivity().startActivity(intent)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Loading happens once: after a success the list is non-empty and later resumes skip the
        // request, but after a failure the next resume tries again.
        if (typeList.size <= 0) {
            getType()
        }
        if (isSupersave()) {
            if (bannerProductList.size <= 0) {
                getBanner()
            }
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    fun getBanner() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mLoginReq.getBanner()
            if (result is Result.Success) {
                bannerProductList = result.data
                withContext(Dispatchers.Main) {
                    addBanner()
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    toast(result.error.errorMessage)
                }
            }
        }
    }

    fun addBanner() {
        val params = binding.banner.layoutParams
        // Height follows the banner's current width at a ratio of 0.625, so a 1080 px wide banner
        // becomes 675 px tall.
        params.height = (binding.banner.width * 0.625).toInt()
        binding.banner.layoutParams = params
        val images = ArrayList<Any>()
        // URLs are added in the same order as bannerProductList, so a clicked banner position maps
        // straight back to its product.
        for (i in 0 until bannerProductList.size) {
            images.add(bannerProductList[i].imageUrl)
        }
        binding.banner.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                //Glide框架，其他框架也可以
                Glide.with(context!!).load(path).into(imageView!!)
            }
        })
        binding.banner.setBannerStyle(1)
        // Each slide stays for 3000 ms, that is three seconds.
        binding.banner.setDelayTime(3000)
        binding.banner.setImages(images)
        binding.banner.start()
        // The position indexes bannerProductList, which holds the same products the images came
        // from.
        binding.banner.setOnBannerListener { position ->
            val intent = Intent(context, ProductMsgActivity::class.java)
            intent.putExtra("productMsg", bannerProductList[position])
            requireActivity().startActivity(intent)
        }
    }

    fun getType() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mLoginReq.getType()
            if (result is Result.Success) {
                typeList = result.data
                // Only the first type's subtypes are requested; an empty type list leaves the
                // pager unset and shows no error.
                if ((typeList.size)>0) {
                    withContext(Dispatchers.Main) {
                        // getTypeSecond starts its own IO coroutine, so calling it from Main does
                        // not block the UI thread.
                        getTypeSecond((typeList[0].id))
                    }
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    toast(result.error.errorMessage)
                }
            }
        }
    }

    fun getTypeSecond(id: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = mLoginReq.getTypeSecond(id)
            if (result is Result.Success) {
                typeSecondList = result.data
                withContext(Dispatchers.Main) {
                    initViews()
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    toast(result.error.errorMessage)
                }
            }
        }
    }

    fun initViews() {
        // Clearing first stops repeated calls from appending pages onto the old ones.
        fragments.clear()
        for (item in typeSecondList) {
            fragments.add(FragmentProduct.newInstance(item.id))
        }

        // The old mediator must let go of the tab layout before a new adapter and mediator are
        // attached.
        mediator?.detach()
        // The page limit equals the number of pages (at least the pager's minimum of one), so
        // every product page stays alive once created.
        binding.viewPager2.offscreenPageLimit = fragments.size.coerceAtLeast(1)

        binding.viewPager2.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                // The count comes from typeSecondList, which matches the fragments list because
                // that list was just built from it.
                return typeSecondList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // Each tab is titled with the typeName at the same position as its page.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = typeSecondList[position].typeName
        }
        mediator?.attach()
    }
}
