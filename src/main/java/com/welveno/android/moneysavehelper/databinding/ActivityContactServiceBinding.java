/*
 * Gives typed access to the views of the contact-service layout, including a save button, an exit
 * image, a QR image and a tip text. Both inflate methods inflate R.layout.activity_contact_service
 * and pass the result to bind. bind checks seven children in a fixed order and returns a binding
 * only when every one is present. The first missing view ends the lookup with a
 * NullPointerException whose message carries that view's resource name.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ActivityContactServiceBinding implements ViewBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ImageView imgExit;
    @NonNull
    public final ImageView imgQr;
    @NonNull
    public final LinearLayout layoutDialog;
    @NonNull
    public final LinearLayout layoutDialogContent;
    @NonNull
    public final LinearLayout layoutRght;
    /**
     * Returned from getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTip;

    public ActivityContactServiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave, @NonNull ImageView imgExit, @NonNull ImageView imgQr, @NonNull LinearLayout layoutDialog, @NonNull LinearLayout layoutDialogContent, @NonNull LinearLayout layoutRght, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.imgExit = imgExit;
        this.imgQr = imgQr;
        this.layoutDialog = layoutDialog;
        this.layoutDialogContent = layoutDialogContent;
        this.layoutRght = layoutRght;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, while a non-null parent still
        // gives it layout params; the addView below is the only attach step.
        View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactServiceBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, and the checks are nested, so a null result skips every
        // later lookup and falls to the throw, where id names the missing view; for example, a
        // layout without tv_tip passes six checks and reports tv_tip.
        int id = R.id.btn_save;
        Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.img_exit;
            ImageView imgExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgExit != null) {
                id = R.id.img_qr;
                ImageView imgQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgQr != null) {
                    id = R.id.layout_dialog;
                    LinearLayout layoutDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutDialog != null) {
                        id = R.id.layout_dialog_content;
                        LinearLayout layoutDialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutDialogContent != null) {
                            id = R.id.layout_rght;
                            LinearLayout layoutRght = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutRght != null) {
                                id = R.id.tv_tip;
                                TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTip != null) {
                                    return new ActivityContactServiceBinding((ConstraintLayout) rootView, btnSave, imgExit, imgQr, layoutDialog, layoutDialogContent, layoutRght, tvTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
