/*
 * Shows a header with a back button over a ViewPager of four order-list pages, each a ListView
 * backed by its own OrderListAdapter over sample data from createData. Swipes (via onPageSelected)
 * and taps on the four tab labels both go through updatePageTitleFocus, which moves the pager and
 * colors exactly one label red. Each page binding must be inflated before its registerPageViewN
 * call, and the pager needs its adapter before the first updatePageTitleFocus call sets
 * currentItem.
 */
package com.welveno.android.moneysavehelper.ui.screen

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.welveno.android.ad.utils.StatusBarHelper
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.databinding.ActivityListOrdersBinding
import com.welveno.android.moneysavehelper.databinding.PageOrder1Binding
import com.welveno.android.moneysavehelper.databinding.PageOrder2Binding
import com.welveno.android.moneysavehelper.databinding.PageOrder3Binding
import com.welveno.android.moneysavehelper.databinding.PageOrder4Binding
import com.welveno.android.moneysavehelper.ui.BaseActivity
import com.welveno.android.moneysavehelper.ui.adapters.OrderListAdapter
import com.welveno.android.moneysavehelper.ui.adapters.TabPagerAdapter
import com.welveno.android.moneysavehelper.ui.items.OrderItem

class MyOrderListAcitivity : BaseActivity() {

    /**
     * Assigned in onCreate before initViewComponent runs; every other method reads it, so calling
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  binding : ActivityListOrdersBinding

    /**
     * Each is inflated in initViewComponent right before the matching registerPageViewN, which
     * reads its listview and imgEmpty.
     */
    lateinit var pageview1 : PageOrder1Binding
    lateinit var pageview2 : PageOrder2Binding
    lateinit var pageview3 : PageOrder3Binding
    lateinit var pageview4 : PageOrder4Binding

    /**
     * Each page gets its own adapter over its own fresh list, so changing one page's data leaves
     * the others untouched.
     */
    lateinit var adapter1 : OrderListAdapter
    lateinit var adapter2 : OrderListAdapter
    lateinit var adapter3 : OrderListAdapter
    lateinit var adapter4 : OrderListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setStatusBarLightMode(this)
        binding = ActivityListOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutHeader.headerTitle.setText("我的订单")
        binding.layoutHeader.layoutBack.setOnClickListener{
            finish()
        }

        initViewComponent()
    }

    private fun initViewComponent() {
        val pageAdapter = TabPagerAdapter()
        pageview1 = PageOrder1Binding.inflate(layoutInflater)
        registerPageView1()
        pageview2 = PageOrder2Binding.inflate(layoutInflater)
        registerPageView2()
        pageview3 = PageOrder3Binding.inflate(layoutInflater)
        registerPageView3()
        pageview4 = PageOrder4Binding.inflate(layoutInflater)
        registerPageView4()

        // The order of addView fixes the pager positions, with pageview1 at 0 through pageview4 at
        // 3. These are the same indices the tvPage listeners pass and the when in
        // updatePageTitleFocus matches.
        pageAdapter.addView(pageview1.root)
        pageAdapter.addView(pageview2.root)
        pageAdapter.addView(pageview3.root)
        pageAdapter.addView(pageview4.root)

        binding.viewPager.adapter = pageAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // A swipe has already moved the pager to position, so here the call mainly recolors
            // the labels.
            override fun onPageSelected(position: Int) {
                updatePageTitleFocus(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Setting currentItem to a new page also fires onPageSelected, which calls
        // updatePageTitleFocus a second time with the same index.
        binding.tvPage1.setOnClickListener { updatePageTitleFocus(0) }
        binding.tvPage2.setOnClickListener { updatePageTitleFocus(1) }
        binding.tvPage3.setOnClickListener { updatePageTitleFocus(2) }
        binding.tvPage4.setOnClickListener { updatePageTitleFocus(3) }

        // Needed because onPageSelected does not fire for the initial page, so without it no label
        // would start red.
        updatePageTitleFocus(0)
    }

    fun registerPageView1() {
        adapter1 = OrderListAdapter(this, createData())
        pageview1.listview.setAdapter(adapter1)
        // The ListView shows imgEmpty in place of the list while the adapter reports zero items.
        // With createData's 11 items, it stays hidden.
        pageview1.listview.emptyView = pageview1.imgEmpty
    }

    fun registerPageView2() {
        adapter2 = OrderListAdapter(this, createData())
        pageview2.listview.setAdapter(adapter2)
        pageview2.listview.emptyView = pageview2.imgEmpty
    }

    fun registerPageView3() {
        adapter3 = OrderListAdapter(this, createData())
        pageview3.listview.setAdapter(adapter3)
        pageview3.listview.emptyView = pageview3.imgEmpty
    }

    fun registerPageView4() {
        adapter4 = OrderListAdapter(this, createData())
        pageview4.listview.setAdapter(adapter4)
        pageview4.listview.emptyView = pageview4.imgEmpty
    }

    /**
     * Paints all four labels black first, then the selected one red, so a previous selection never
     * stays highlighted. An index outside 0..3 matches no branch and leaves every label black.
     */
    fun updatePageTitleFocus(index : Int) {
        binding.viewPager.currentItem = index
        binding.tvPage1.setTextColor(getColor(R.color.black))
        binding.tvPage2.setTextColor(getColor(R.color.black))
        binding.tvPage3.setTextColor(getColor(R.color.black))
        binding.tvPage4.setTextColor(getColor(R.color.black))

        when (index) {
            0 -> binding.tvPage1.setTextColor(getColor(R.color.focus_red_normal))
            1 -> binding.tvPage2.setTextColor(getColor(R.color.focus_red_normal))
            2 -> binding.tvPage3.setTextColor(getColor(R.color.focus_red_normal))
            3 -> binding.tvPage4.setTextColor(getColor(R.color.focus_red_normal))
        }
    }

    // Fixed sample orders shown on every page
    fun createData() : ArrayList<OrderItem> {
        // A new list is built on each call, so no two adapters share one. The range 0 until 11
        // excludes 11, which gives 11 identical items.
        var arr = ArrayList<OrderItem>()
        for (i in 0 until 11) {
            var item = OrderItem("Title","10.3", "2024-07-05","2024-07-05","20240705","有效")
            arr.add(item)
        }
        return arr
    }
}
