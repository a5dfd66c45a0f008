/*
 * Feeds a list widget through BaseAdapter, taking its row count and items from the list given at
 * construction and inflating each row from list_order_item.
 */
package com.welveno.android.moneysavehelper.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.welveno.android.moneysavehelper.R

class OrderListAdapter(private val context: Context, arr:ArrayList<out Any>):BaseAdapter() {
    private val items:ArrayList<out Any>

    init {
        items = arr
    }
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 1000000;
    }

    /**
     * Inflates a new row on every call, ignoring convertView; attachToRoot false uses parent's
     * layout params without adding the row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.list_order_item, parent, false)
    }

}
