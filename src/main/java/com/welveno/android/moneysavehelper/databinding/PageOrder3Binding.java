/*
 * Gives typed access to an ImageView and a QMUIAnimationListView in R.layout.page_order_3, under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which finds both
 * children by id. If either is missing, bind throws NullPointerException naming the first one, so
 * a built binding never holds null views.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.QMUIAnimationListView;

public final class PageOrder3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final QMUIAnimationListView listview;

  public PageOrder3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull QMUIAnimationListView listview) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOrder3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOrder3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The optional addView below keeps bind working on the layout
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.page_order_3, parent, false);
    // If the flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOrder3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_empty is checked before listview, so it is the id reported when both are absent.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.listview;
      QMUIAnimationListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PageOrder3Binding((ConstraintLayout) rootView, imgEmpty, listview);
    }
    // id holds the first missing view's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
