/*
 * Binds the activity_protocols layout, whose RelativeLayout root contains an included header, a
 * top RelativeLayout, a QMUI loading indicator and a WebView. bind resolves the children by id.
 * For the header, it wraps the found view in its own ScreenHeaderLayoutBinding, so callers reach
 * the header's widgets through layoutHeader. inflate builds the tree from the layout resource and
 * always finishes through bind.
 */
package com.welveno.android.moneysavehelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.moneysavehelper.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ActivityProtocolsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included header rather than the raw view.
   */
  @NonNull public final ScreenHeaderLayoutBinding layoutHeader;

  @NonNull public final RelativeLayout layoutTop;

  @NonNull public final QMUILoadingView loadingView;

  @NonNull public final WebView webView;

  public ActivityProtocolsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScreenHeaderLayoutBinding layoutHeader, @NonNull RelativeLayout layoutTop,
      @NonNull QMUILoadingView loadingView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutTop = layoutTop;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      // The header is fetched as a plain View because it is passed on to the nested binding
      // instead of being stored directly.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The nested binding is built before layout_top is checked, so any failure inside the header
      // binding surfaces before the later lookups run.
      ScreenHeaderLayoutBinding binding_layoutHeader = ScreenHeaderLayoutBinding.bind(layoutHeader);

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast matches getRoot's RelativeLayout return type; any other root type fails here
      // with ClassCastException.
      return new ActivityProtocolsBinding((RelativeLayout) rootView, binding_layoutHeader,
          layoutTop, loadingView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
