/*
 * Builds the two dialogs that follow closing an ad: a list of reasons and a suggestion form. Both
 * go through show(), which sets the content view, sizes the window and shows it. onClosed reaches
 * the caller only through a reason tap or a submitted suggestion.
 */
package com.welveno.android.ad.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welveno.android.ad.core.R

internal object DialogHelper {

    /**
     * Asks why the user closes an ad: picking a reason, or sending a suggestion of their own,
     * closes the dialog and then calls onClosed. Cancelling leaves the ad as it is.
     */
    fun showAdFeedbackDialog(activity: Activity, onClosed: () -> Unit) {
        val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)
        // All seven reason rows act alike, and which one was tapped is not passed on.
        listOf(R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7).forEach {
            view.findViewById<View>(it).setOnClickListener {
                dialog.dismiss()
                onClosed()
            }
        }
        view.findViewById<View>(R.id.tv_suggestion).setOnClickListener {
            dialog.dismiss()
            // onClosed is handed on rather than called, so the ad stays until the suggestion is
            // submitted.
            showSuggestionDialog(activity, onClosed)
        }
        show(dialog, view)
    }

    private fun showSuggestionDialog(activity: Activity, onClosed: () -> Unit) {
        val dialog = Dialog(activity, R.style.FeedSuggestionDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_other_suggestion, null)
        view.findViewById<View>(R.id.tv_submit).setOnClickListener {
            dialog.dismiss()
            onClosed()
        }
        show(dialog, view)
    }

    private fun show(dialog: Dialog, view: View) {
        dialog.setContentView(view)
        // The window takes the full width and only as much height as its content needs.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
