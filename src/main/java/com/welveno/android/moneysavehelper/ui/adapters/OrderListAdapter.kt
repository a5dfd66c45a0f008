package com.welveno.android.moneysavehelper.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.welveno.android.moneysavehelper.R

/**
 * Keeps the caller's list itself, so later changes to that list show up once the adapter is told
 * the data changed.
 */
class OrderListAdapter(private val context: Context, arr:ArrayList<out Any>):BaseAdapter() {
    private val arrdata:ArrayList<out Any>

    init {
        arrdata = arr
    }
    override fun getCount(): Int {
        return arrdata.size
    }

    override fun getItem(p0: Int): Any {
        return arrdata[p0]
    }

    override fun getItemId(p0: Int): Long {
        return 1000000;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Every call inflates a new row from the layout and fills in nothing from the item.
        val convertView = LayoutInflater.from(context).inflate(R.layout.list_order_item, parent, false)
        return convertView;
    }

}
