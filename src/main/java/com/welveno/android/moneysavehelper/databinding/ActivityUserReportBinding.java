/*
 * Gives typed access to the views of the user report screen layout. Both inflate methods end in
 * bind, which can also be called directly on a view tree that already exists. bind looks up six
 * children in a fixed order and wraps the header include in its own binding. It builds the object
 * only when every lookup succeeds; otherwise it throws, naming the first id that was not found.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ActivityUserReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  /**
   * Holds the binding that ScreenHeaderLayoutBinding.bind made from the view found under
   * R.id.layout_header, rather than the raw header view.
   */
  @NonNull
  public final ScreenHeaderLayoutBinding layoutHeader;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvNum;

  public ActivityUserReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContent, @NonNull EditText etPhone,
      @NonNull ScreenHeaderLayoutBinding layoutHeader, @NonNull RelativeLayout layoutTop,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.layoutHeader = layoutHeader;
    this.layoutTop = layoutTop;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. Passing true for attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReportBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      ScreenHeaderLayoutBinding binding_layoutHeader = ScreenHeaderLayoutBinding.bind(layoutHeader);

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityUserReportBinding((ConstraintLayout) rootView, btnSubmit, etContent,
          etPhone, binding_layoutHeader, layoutTop, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
