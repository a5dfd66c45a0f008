/*
 * Wraps a RelativeLayout root as a ViewBinding; getRoot returns whatever was last assigned to the
 * public, non-final rootView field.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainActBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
