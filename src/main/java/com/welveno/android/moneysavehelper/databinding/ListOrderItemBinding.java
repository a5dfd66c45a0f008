/*
 * Wraps a ConstraintLayout root as a ViewBinding; getRoot returns whatever was last assigned to
 * the public, non-final rootView field.
 */
package com.welveno.android.moneysavehelper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListOrderItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
