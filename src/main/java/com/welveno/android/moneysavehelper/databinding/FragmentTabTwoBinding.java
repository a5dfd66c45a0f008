/*
 * Gives typed access to the second tab's layout: a feed ad container, a user avatar and nickname,
 * and several RelativeLayout rows under a ConstraintLayout root. Both inflate overloads end in
 * bind. bind checks all ten ids one after another and builds the binding only after the last one
 * is found. Any absent view ends the search at that id and raises a NullPointerException naming
 * it.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class FragmentTabTwoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedAdContainer;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final RelativeLayout layoutAboutus;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutProtocol;

  @NonNull
  public final RelativeLayout layoutReport;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final LinearLayout layoutUserinfo;

  @NonNull
  public final TextView userNick;

  public FragmentTabTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedAdContainer, @NonNull ImageView imgUser,
      @NonNull RelativeLayout layoutAboutus, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutProtocol,
      @NonNull RelativeLayout layoutReport, @NonNull RelativeLayout layoutUser,
      @NonNull LinearLayout layoutUserinfo, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.feedAdContainer = feedAdContainer;
    this.imgUser = imgUser;
    this.layoutAboutus = layoutAboutus;
    this.layoutHeader = layoutHeader;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutProtocol = layoutProtocol;
    this.layoutReport = layoutReport;
    this.layoutUser = layoutUser;
    this.layoutUserinfo = layoutUserinfo;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, which is
    // why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTwoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw below can name whichever view broke out of the
    // block.
    int id;
    missingId: {
      // Checked first, so a layout lacking feed_ad_container fails before any of the other nine
      // lookups run.
      id = R.id.feed_ad_container;
      FrameLayout feedAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedAdContainer == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_aboutus;
      RelativeLayout layoutAboutus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutus == null) {
        break missingId;
      }

      // In this layout the header id resolves to a plain RelativeLayout, and no nested binding is
      // made for it, unlike the report screen.
      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      RelativeLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_report;
      RelativeLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.layout_userinfo;
      LinearLayout layoutUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserinfo == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor's parameters, several of which
      // share the RelativeLayout type, so swapping two would compile but bind the wrong rows.
      return new FragmentTabTwoBinding((ConstraintLayout) rootView, feedAdContainer, imgUser,
          layoutAboutus, layoutHeader, layoutPrivacy, layoutProtocol, layoutReport, layoutUser,
          layoutUserinfo, userNick);
    }
    // Reached only by a break, with id still holding the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
