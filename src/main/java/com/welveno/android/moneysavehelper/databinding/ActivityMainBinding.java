/*
 * Exposes a ConstraintLayout as a ViewBinding root; getRoot returns whatever rootView currently
 * holds, which is set from outside.
 */
package com.welveno.android.moneysavehelper.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
