/*
 * Binds the activity_simple_browser layout under a QMUIConstraintLayout root: a back
 * RelativeLayout, a QMUI top bar, a loading view, a ProgressBar and a QMUIWebViewContainer.
 * inflate creates the tree from the layout resource and passes it to bind, which checks five ids
 * in sequence and only then constructs the binding. If any of them is absent, bind throws a
 * NullPointerException naming the first missing id. So every binding that bind returns has all
 * five references filled.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public final class ActivitySimpleBrowserBinding implements ViewBinding {
  @NonNull public final QMUIConstraintLayout rootView;

  @NonNull public final RelativeLayout layoutBack;

  @NonNull public final QMUITopBarLayout layoutTopBar;

  @NonNull public final QMUILoadingView loadingView;

  @NonNull public final ProgressBar progressBar;

  /**
   * This field refers to the web view container, not to a WebView itself.
   */
  @NonNull public final QMUIWebViewContainer webViewContainer;

  public ActivitySimpleBrowserBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull RelativeLayout layoutBack, @NonNull QMUITopBarLayout layoutTopBar,
      @NonNull QMUILoadingView loadingView, @NonNull ProgressBar progressBar,
      @NonNull QMUIWebViewContainer webViewContainer) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutTopBar = layoutTopBar;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then attaching by hand keeps the returned root as the
    // inflated layout in both cases.
    View root = inflater.inflate(R.layout.activity_simple_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the error path below knows which resource was being
    // searched for.
    missingId: {
      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      QMUITopBarLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      QMUIWebViewContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // A root that is not a QMUIConstraintLayout fails this cast with ClassCastException rather
      // than the missing-view error.
      return new ActivitySimpleBrowserBinding((QMUIConstraintLayout) rootView, layoutBack,
          layoutTopBar, loadingView, progressBar, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
