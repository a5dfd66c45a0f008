/*
 * Gives typed access to the views of R.layout.popup_alert_dialog: a RelativeLayout, two Buttons, a
 * LinearLayout, a QMUISpanTouchFixTextView and a TextView under a ConstraintLayout root. inflate
 * builds the tree and passes the root to bind, which looks up the six children by id in a fixed
 * order. If any is missing, bind throws NullPointerException naming the first missing id, so a
 * built binding holds only non-null views.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class PopupAlertDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final Button dialogBtnOk;

  @NonNull
  public final LinearLayout dialogCenterLayout;

  @NonNull
  public final QMUISpanTouchFixTextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Takes views that bind has already found and checks none of them, so direct callers must supply
   * matching non-null views.
   */
  public PopupAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull Button dialogBtnCancel,
      @NonNull Button dialogBtnOk, @NonNull LinearLayout dialogCenterLayout,
      @NonNull QMUISpanTouchFixTextView dialogContent, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogCenterLayout = dialogCenterLayout;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attach false: the root is returned unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind gets the layout root,
    // not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.popup_alert_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if content_layout and dialog_title are both
      // missing, the message names content_layout.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      Button dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_center_layout;
      LinearLayout dialogCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCenterLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      QMUISpanTouchFixTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This line runs only after all six lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new PopupAlertDialogBinding((ConstraintLayout) rootView, contentLayout, dialogBtnCancel,
          dialogBtnOk, dialogCenterLayout, dialogContent, dialogTitle);
    }
    // id still holds the value set just before the break, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
