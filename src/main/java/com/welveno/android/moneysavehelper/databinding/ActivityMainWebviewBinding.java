/*
 * Inflates the activity_main_webview layout and holds typed references to its root
 * ConstraintLayout and its WebView. Both inflate overloads funnel into bind, and bind can also be
 * called directly on a view tree that is already inflated. bind looks up the required child by id
 * and fails fast if it is absent, so any binding returned by bind holds non-null views.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;

public final class ActivityMainWebviewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final WebView mainWebView;

  public ActivityMainWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mainWebView) {
    this.rootView = rootView;
    this.mainWebView = mainWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for that parent
    // without attaching. Attaching is done separately below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainWebView;
      WebView mainWebView = ViewBindings.findChildViewById(rootView, id);
      if (mainWebView == null) {
        break missingId;
      }

      return new ActivityMainWebviewBinding((ConstraintLayout) rootView, mainWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
