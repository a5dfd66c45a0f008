/*
 * Holds a LinearLayout root that is assigned from outside this class; getRoot returns the field as
 * it stands, null until it is set.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterProductItemBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

}
