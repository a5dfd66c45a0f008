/*
 * Gives typed access to the views of R.layout.layout_privacy_action_strict. inflate builds the
 * view tree and passes its root to bind, which looks up a QMUIRoundButton, a checkbox and a text
 * view by id and only then calls the constructor. If any lookup fails, bind throws
 * NullPointerException naming that id, so every field of a built binding is non-null. Callers
 * reach the tree through getRoot and the public fields.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAgree;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView privacyLink;

  public LayoutPrivacyActionStrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnAgree, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatTextView privacyLink) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.checkbox = checkbox;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attach false: the root comes back unattached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind gets the layout's own
    // root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_privacy_action_strict, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if both btn_agree and privacy_link are missing, the
      // exception names btn_agree.
      id = R.id.btn_agree;
      QMUIRoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      // This line runs only after all three lookups succeed. The cast needs the layout root to be
      // a ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutPrivacyActionStrictBinding((ConstraintLayout) rootView, btnAgree, checkbox,
          privacyLink);
    }
    // id still holds the value set just before the break, so getResourceName turns the first
    // missing id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
