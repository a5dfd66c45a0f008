/*
 * Shows one pager page per top-level type from the "typeList" extra, each a FragmentProductTypes
 * for that type's id, with a tab titled by its name. The one list read in onCreate gives the page
 * count, the fragments and the tab titles, so they stay in step.
 */
package com.welveno.android.moneysavehelper.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.databinding.ActivityProductTypesBinding
import com.welveno.android.moneysavehelper.ui.screen.FragmentProductTypes
import com.welveno.android.repository.network.api.model.TypeResponse

/**
 * 全部分类：每个一级分类一页，页内列出其二级分类
 */
class ProductTypesActivity : BaseActivity() {

    lateinit var binding: ActivityProductTypesBinding

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarLightMode(this)
        binding = ActivityProductTypesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or wrongly typed extra gives an empty list, so the pager and tabs show no
        // pages rather than failing.
        val typeList = intent.getSerializableExtra("typeList") as? ArrayList<TypeResponse> ?: arrayListOf()
        binding.ivBack.setOnClickListener { finish() }

        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = typeList.size

            override fun createFragment(position: Int): Fragment =
                FragmentProductTypes.newInstance(typeList[position].id)
        }
        // Attached after the adapter is set, since TabLayoutMediator.attach throws while the pager
        // has none.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = typeList[position].typeName
        }.attach()
    }
}
