/*
 * Keeps its pages in a list and hands each to the pager as its own key object, so a page is
 * attached on instantiate and detached on destroy without being rebuilt.
 */
package com.welveno.android.moneysavehelper.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages that are plain views, shown in the order they were added.
 */
class TabPagerAdapter : PagerAdapter() {
    private val views = ArrayList<View>()

    fun addView(view: View) {
        views.add(view)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = views.size

    /**
     * Identity, since instantiateItem returns the page itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
