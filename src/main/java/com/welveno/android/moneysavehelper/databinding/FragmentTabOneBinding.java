/*
 * Gives typed access to the first tab's layout: a Banner, a TabLayout, a "more" text view and a
 * ViewPager2 under a ConstraintLayout root. The inflate overloads inflate the layout and pass it
 * to bind. bind resolves the four ids in order and only then constructs the binding. If a lookup
 * fails, it stops there and throws with that id's resource name, so later ids are never checked.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welveno.android.moneysavehelper.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public final class FragmentTabOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentTabOneBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TabLayout tabLayout, @NonNull TextView tvMore, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.tvMore = tvMore;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_one, parent, false);
    // attachToParent true with a null parent fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go banner, tabLayout, tv_more, viewPager2. If both banner and tv_more are missing,
    // only banner is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The fields receive the views in the same order they were checked; the root cast requires a
      // ConstraintLayout.
      return new FragmentTabOneBinding((ConstraintLayout) rootView, banner, tabLayout, tvMore,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
