/*
 * Wraps a header view tree that is already inflated. bind takes its root, finds a title TextView
 * and a RelativeLayout by id, and builds the binding. There is no inflate method, so the caller
 * must supply the view tree.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ScreenHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout layoutBack;

  public ScreenHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle, @NonNull RelativeLayout layoutBack) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.layoutBack = layoutBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // header_title is checked before layout_back, so it is the id reported when both are absent.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      // The cast needs the root passed in to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ScreenHeaderLayoutBinding((ConstraintLayout) rootView, headerTitle, layoutBack);
    }
    // id holds the first missing view's id, and getResourceName turns it into a readable name for
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
