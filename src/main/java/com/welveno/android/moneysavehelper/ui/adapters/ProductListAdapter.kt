/*
 * Binds a mixed list into a RecyclerView where each row is either a product card or a feed-ad
 * slot. onCreateViewHolder inflates adapter_product_item, which holds both the product views and
 * the ad container. onBindViewHolder casts each entry, checks isProduct(), and shows one part
 * while hiding the other. Product rows load the same image twice with Glide, once blurred into the
 * background and once plain, and a tap opens ProductMsgActivity with the entry. Other rows hand
 * their container to AdLoaders.startFeedAd.
 */
package com.welveno.android.moneysavehelper.ui.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welveno.android.ad.core.AdLoaders
import com.welveno.android.moneysavehelper.R
import com.welveno.android.moneysavehelper.ui.ProductMsgActivity
import com.welveno.android.repository.network.api.model.TypeProductResponse

import jp.wasabeef.glide.transformations.BlurTransformation

//优惠商品列表
class ProductListAdapter(var context: Context, var arr: ArrayList<out Any>) :
    RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val ivBg: ImageFilterView = view.findViewById<ImageFilterView>(R.id.iv_bg);
        val ivBg2: ImageView = view.findViewById<ImageView>(R.id.iv_bg2);
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title);
        val tvEndtime: TextView = view.findViewById<TextView>(R.id.tv_endtime);
        val llProduct: View = view.findViewById<View>(R.id.ll_product);
        val feedAdContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.feed_ad_container);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_product_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arr.size;
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast is unchecked, so every element of arr must be a TypeProductResponse despite the
        // Any type, or binding throws ClassCastException.
        var typeProductResponse = arr[position] as TypeProductResponse;
if (typeProductResponse.isProduct()) {
    // Both visibilities are set on each bind because holders are recycled; a holder last used as
    // an ad would otherwise keep its ad container showing.
    holder.feedAdContainer.visibility = View.GONE
    holder.llProduct.visibility = View.VISIBLE
    holder.tvTitle.text = typeProductResponse.productTitle
    holder.tvEndtime.text = typeProductResponse.validTime
    Glide.with(context).load(typeProductResponse.imageUrl)
        .placeholder(R.drawable.ic_placeholder2).error(R.drawable.ic_placeholder2).apply(
            RequestOptions.bitmapTransform(BlurTransformation(20, 5))
        ).into(
            holder.ivBg
        )
    Glide.with(context).load(typeProductResponse.imageUrl)
        .placeholder(R.drawable.ic_placeholder2).error(R.drawable.ic_placeholder2).into(
            holder.ivBg2
        )
    // The listener captures this bind's entry, so a recycled row always opens the product it
    // currently shows.
    holder.llProduct.setOnClickListener {
        context.startActivity(Intent(context, ProductMsgActivity::class.java).apply {
            putExtra("productMsg", typeProductResponse)
        })
    }
}else{
    // entries that are not products show a feed ad instead
    holder.feedAdContainer.visibility = View.VISIBLE
    holder.llProduct.visibility = View.GONE
    // The context is cast to Activity here, so the adapter must be built with an Activity, not an
    // application context.
    AdLoaders.startFeedAd(context as Activity,holder.feedAdContainer)
}
    }
}
