/*
 * Renders a vertical, horizontally centred column of label/value rows from a list of ExtraInfo
 * records. Each call to bind clears the previous rows and inflates one row per record. Rows whose
 * link is non-empty are marked selected and pass taps to the caller's callback. Gson fills
 * ExtraInfo from the JSON keys label, value and link.
 */
package com.welveno.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

class ExtraInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        setGravity(Gravity.CENTER_HORIZONTAL)
    }

    fun bind(extraInfoList: List<ExtraInfo>, onItemClicked: (ExtraInfo) -> Unit) {
        // Clearing first makes a repeated bind replace the rows instead of appending to them, and
        // an empty list leaves the layout blank.
        removeAllViews()
        extraInfoList.forEach {
            addView(createItemView(it, onItemClicked))
        }
    }

    /**
     * 创建单个 item 布局，这里没有使用 dataBinding 主动解析
     */
    private fun createItemView(extraInfo: ExtraInfo, onItemClicked: (ExtraInfo) -> Unit): View {
        // Passing this with attachToRoot false gives the row the parent's layout params without
        // adding it; bind adds it afterwards.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_extra_info, this, false)
        rootView.findViewById<TextView>(R.id.title).text = extraInfo.title
        rootView.findViewById<TextView>(R.id.content).apply {
            // A null or empty link leaves the content unselected and sets no click listener, so
            // this code makes only linked rows respond to taps.
            if (extraInfo.link.isNullOrEmpty()) {
                isSelected = false
            } else {
                isSelected = true
                // The listener goes on the whole row, not just the content text.
                rootView.setOnClickListener {
                    onItemClicked(extraInfo)
                }
            }
            text = extraInfo.content
        }
        return rootView
    }

    /**
     * Keep stops shrinking from removing or renaming this class, which Gson builds by reflection.
     */
    @Keep
    data class ExtraInfo(
        @SerializedName("label")
        val title: String,
        @SerializedName("value")
        val content: String,
        @SerializedName("link")
        val link: String? = null
    )
}
