/*
 * Binds the activity_product_msg layout, whose ConstraintLayout root holds three images, a
 * LinearLayout and seven text views. Either inflate overload creates the tree from the layout
 * resource and passes it to bind. bind looks up each of the eleven children by id, in the fixed
 * order written below, and constructs the binding only after all of them are found. A single
 * absent child aborts with a NullPointerException naming that resource, so bind never returns a
 * partially filled binding. Once built, the references are final and point at views inside the
 * root.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ActivityProductMsgBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivCode;

  @NonNull public final ImageView ivView;

  @NonNull public final LinearLayout llLink;

  @NonNull public final TextView tvCopy;

  @NonNull public final TextView tvLink;

  @NonNull public final TextView tvOpen;

  @NonNull public final TextView tvProductTime;

  @NonNull public final TextView tvProductTitle;

  @NonNull public final TextView tvShare;

  @NonNull public final TextView tvTitle;

  public ActivityProductMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCode, @NonNull ImageView ivView, @NonNull LinearLayout llLink,
      @NonNull TextView tvCopy, @NonNull TextView tvLink, @NonNull TextView tvOpen,
      @NonNull TextView tvProductTime, @NonNull TextView tvProductTitle, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.ivView = ivView;
    this.llLink = llLink;
    this.tvCopy = tvCopy;
    this.tvLink = tvLink;
    this.tvOpen = tvOpen;
    this.tvProductTime = tvProductTime;
    this.tvProductTitle = tvProductTitle;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_msg, parent, false);
    // The inflater was called with attach false, so this is the only attachment; when
    // attachToParent is true, a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if tv_copy and tv_share
    // were both absent, id would hold tv_copy when the break fires, so only that name is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_product_time;
      TextView tvProductTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTime == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven views are known to be non-null at this point, matching the @NonNull field
      // contracts.
      return new ActivityProductMsgBinding((ConstraintLayout) rootView, ivBack, ivCode, ivView,
          llLink, tvCopy, tvLink, tvOpen, tvProductTime, tvProductTitle, tvShare, tvTitle);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
