/*
 * Gives typed access to the views of the privacy dialog layout: the title, two span-aware text
 * views, a disagree button and two containers. Both inflate methods funnel into bind, which can
 * also be used on an already inflated tree. bind checks the six ids in declaration order and
 * returns a binding only when all of them resolve. If one is missing, it throws a
 * NullPointerException carrying that id's resource name.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDisagree;

  @NonNull
  public final QMUISpanTouchFixTextView content;

  @NonNull
  public final QMUISpanTouchFixTextView desc;

  @NonNull
  public final FrameLayout privacyActionContainer;

  @NonNull
  public final QMUIConstraintLayout privacyContainer;

  @NonNull
  public final AppCompatTextView title;

  public DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDisagree, @NonNull QMUISpanTouchFixTextView content,
      @NonNull QMUISpanTouchFixTextView desc, @NonNull FrameLayout privacyActionContainer,
      @NonNull QMUIConstraintLayout privacyContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnDisagree = btnDisagree;
    this.content = content;
    this.desc = desc;
    this.privacyActionContainer = privacyActionContainer;
    this.privacyContainer = privacyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root view to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params; when attaching is
    // wanted, the following addView does it.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out past the constructor call straight to the
    // throw, with id still set to the view that failed.
    missingId: {
      id = R.id.btn_disagree;
      AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.content;
      QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      QMUISpanTouchFixTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.privacy_action_container;
      FrameLayout privacyActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyActionContainer == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits a layout whose top element
      // is that type.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, btnDisagree, content, desc,
          privacyActionContainer, privacyContainer, title);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing btn_disagree is
    // reported as com.welveno.android.moneysavehelper:id/btn_disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
