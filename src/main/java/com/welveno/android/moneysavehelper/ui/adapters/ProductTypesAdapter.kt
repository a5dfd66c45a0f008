/*
 * Shows product categories in a RecyclerView, with each TypeSecondResponse becoming a row whose
 * title is its typeName. Tapping a row starts ProductActivity with the category id under "type"
 * and the name under "title", so that screen receives the chosen category.
 */
package com.welveno.android.moneysavehelper.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.ProductActivity
import com.welveno.android.repository.network.api.model.TypeSecondResponse

//优惠商品分类列表
class ProductTypesAdapter(var context: Context, var arr: ArrayList<Any>) :
    RecyclerView.Adapter<ProductTypesAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle);
        val llItem: View = view.findViewById<View>(R.id.llItem);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_product_types_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arr.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast is unchecked, so arr must hold only TypeSecondResponse entries even though it
        // is typed as Any.
        var typeSecondResponse = arr[position] as TypeSecondResponse;
        holder.tvTitle.text = typeSecondResponse.typeName
        // The listener is replaced on every bind and captures this entry, so a recycled row opens
        // the category it currently displays.
        holder.llItem.setOnClickListener {
            context.startActivity(Intent(context, ProductActivity::class.java).apply {
                putExtra("type", typeSecondResponse.id)
                putExtra("title", typeSecondResponse.typeName)
            })
        }
    }
}
