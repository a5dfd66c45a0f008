/*
 * Gives typed access to the views of R.layout.layout_vip_dialog. inflate builds the view tree and
 * passes its root to bind, which looks up nine children by id in a fixed order and only then calls
 * the constructor. If any id is missing, bind throws NullPointerException with that id's resource
 * name, so every field of a built binding is non-null.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaFrameLayout;

public final class LayoutVipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final QMUIAlphaFrameLayout btnConfirm;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow featureFlow;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleDesc;

  @NonNull
  public final AppCompatTextView vipFeature1;

  @NonNull
  public final AppCompatTextView vipFeature3;

  /**
   * Takes views that bind has already found and checks none of them, so direct callers must pass
   * matching non-null views themselves.
   */
  public LayoutVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatImageView btnClose,
      @NonNull QMUIAlphaFrameLayout btnConfirm, @NonNull ConstraintLayout contentLayout,
      @NonNull Flow featureFlow, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleDesc, @NonNull AppCompatTextView vipFeature1,
      @NonNull AppCompatTextView vipFeature3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.featureFlow = featureFlow;
    this.title = title;
    this.titleDesc = titleDesc;
    this.vipFeature1 = vipFeature1;
    this.vipFeature3 = vipFeature3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attach false: the root is returned unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind gets the layout root
    // itself, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_vip_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the exception reports: if btn_cancel and title are both
      // missing, the message names btn_cancel.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      QMUIAlphaFrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This ConstraintLayout is a child found by id, separate from the root ConstraintLayout held
      // in rootView.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.feature_flow;
      Flow featureFlow = ViewBindings.findChildViewById(rootView, id);
      if (featureFlow == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      AppCompatTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.vip_feature1;
      AppCompatTextView vipFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (vipFeature1 == null) {
        break missingId;
      }

      id = R.id.vip_feature3;
      AppCompatTextView vipFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (vipFeature3 == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new LayoutVipDialogBinding((ConstraintLayout) rootView, btnCancel, btnClose,
          btnConfirm, contentLayout, featureFlow, title, titleDesc, vipFeature1, vipFeature3);
    }
    // id still holds the value set just before the break, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
