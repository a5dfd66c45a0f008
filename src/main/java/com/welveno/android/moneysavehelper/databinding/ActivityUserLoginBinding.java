/*
 * Binds the activity_user_login layout, whose ConstraintLayout root holds two buttons, two
 * EditText fields, a check image, two LinearLayouts, a top RelativeLayout, a QMUI span-aware text
 * view and an included header. inflate produces the tree from the layout resource and hands it to
 * bind. bind fetches ten children by id in a fixed order and turns the header into its own
 * ScreenHeaderLayoutBinding on the way. It returns a binding only when every lookup succeeds. The
 * first absent id ends the process with a NullPointerException that carries that resource name.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button btnLogin;

  @NonNull public final Button btnVerify;

  @NonNull public final LinearLayout centerLayout;

  @NonNull public final EditText etPhone;

  @NonNull public final EditText etVerify;

  @NonNull public final ImageView imgCheck;

  /**
   * Nested binding for the included header; the header's own views are reached through this
   * object.
   */
  @NonNull public final ScreenHeaderLayoutBinding layoutHeader;

  @NonNull public final LinearLayout layoutProtocol;

  @NonNull public final RelativeLayout layoutTop;

  @NonNull public final QMUISpanTouchFixTextView tvProtocol;

  public ActivityUserLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnVerify, @NonNull LinearLayout centerLayout, @NonNull EditText etPhone,
      @NonNull EditText etVerify, @NonNull ImageView imgCheck,
      @NonNull ScreenHeaderLayoutBinding layoutHeader, @NonNull LinearLayout layoutProtocol,
      @NonNull RelativeLayout layoutTop, @NonNull QMUISpanTouchFixTextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVerify = btnVerify;
    this.centerLayout = centerLayout;
    this.etPhone = etPhone;
    this.etVerify = etVerify;
    this.imgCheck = imgCheck;
    this.layoutHeader = layoutHeader;
    this.layoutProtocol = layoutProtocol;
    this.layoutTop = layoutTop;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share this block. A miss at, say, et_verify breaks out with id equal to
    // R.id.et_verify, and the views already found are dropped.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Found as a generic View because it is not stored itself but wrapped by
      // ScreenHeaderLayoutBinding.bind on the next line.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header binding is built before layout_protocol, layout_top and tv_protocol are
      // checked, so its work runs even if one of those lookups then fails.
      ScreenHeaderLayoutBinding binding_layoutHeader = ScreenHeaderLayoutBinding.bind(layoutHeader);

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      QMUISpanTouchFixTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityUserLoginBinding((ConstraintLayout) rootView, btnLogin, btnVerify,
          centerLayout, etPhone, etVerify, imgCheck, binding_layoutHeader, layoutProtocol,
          layoutTop, tvProtocol);
    }
    // Reached only through a break, so id is the one id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
