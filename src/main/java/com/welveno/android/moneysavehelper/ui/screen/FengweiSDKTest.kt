/*
 * Hosts a tab strip above a swipeable pager with three pages. The adapter creates each page's
 * fragment on demand. TabLayoutMediator builds one tab per adapter item, titles it by position
 * through the lambda, and keeps tab selection and page swipes in sync.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welveno.android.moneysavehelper.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FengweiSDKTest: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局文件
        setContentView(R.layout.main_act)

        // 初始化 TabLayout 和 ViewPager2
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        val viewPager: ViewPager2 = findViewById(R.id.viewPager)

        // 设置 Adapter
        val adapter = ViewPagerAdapter(this)
        // The adapter must be set before attach() below, because the mediator reads its item count
        // to create the tabs.
        viewPager.adapter = adapter

        // 将 TabLayout 和 ViewPager2 关联
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            // 根据位置设置每个 Tab 的标题
            tab.text = when (position) {
                0 -> "生活"
                1 -> "抖音"
                else -> "测试"
            }
        }.attach() // 必须调用此方法来关联
    }

    // 定义 ViewPager2 的 Adapter
    class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Fixes the page count at three. Positions 0 and 1 get their own titles and fragments, and
         * position 2 falls to the else branches of both whens.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            // 根据位置返回不同的 Fragment
            return when (position) {
                0 -> FragmentTabOne() // 第一个 Tab 对应的 Fragment
                1 -> FragmentTabTwo() // 第二个 Tab 对应的 Fragment
                else -> FragmentTabTwo()
            }
        }
    }
}
