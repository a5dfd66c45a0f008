/*
 * Binds the activity_product_types layout, exposing a back ImageView, a Material TabLayout and a
 * ViewPager2 beneath a ConstraintLayout root. Views come either from inflate, which builds the
 * tree from the layout resource, or from calling bind on an existing tree. Both paths end in
 * bind's id lookups. The class only stores references and does not connect the tabs to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welveno.android.moneysavehelper.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityProductTypesBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivBack;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager2 viewPager2;

  public ActivityProductTypesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. Attaching happens in the next step, so the
    // binding's root is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_product_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductTypesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityProductTypesBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
