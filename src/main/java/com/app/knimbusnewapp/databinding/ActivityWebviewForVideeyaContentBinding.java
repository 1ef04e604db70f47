/*
 * Holds typed references to the views of the activity_webview_for_videeya_content layout: a
 * RelativeLayout root, an app bar, a toolbar, back and close images, a title text, a swipe-refresh
 * layout, a WebView and a container layout. Callers get an instance from either inflate method or
 * from bind on an already inflated view, and both inflate methods end in bind. bind looks up each
 * child by id and either builds the binding or throws. All references are final and set once in
 * the constructor, so the binding reflects the view tree as it stood when bind ran.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebviewForVideeyaContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments reaching it is null.
   */
  private ActivityWebviewForVideeyaContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull AppBarLayout appBar, @NonNull ImageView back,
      @NonNull ImageView closeButton, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.appBar = appBar;
    this.back = back;
    this.closeButton = closeButton;
    this.swipe = swipe;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewForVideeyaContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewForVideeyaContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but false keeps the inflater from
    // attaching the root. Attaching happens once, explicitly, below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_webview_for_videeya_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewForVideeyaContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself is the activityWebView view, so it is cast instead of searched for. A root
      // that is not a RelativeLayout fails here with ClassCastException before any lookup runs.
      RelativeLayout activityWebView = (RelativeLayout) rootView;
      id = R.id.app_bar;
      // id is set before each lookup, so on a miss it still holds the id of the absent view. The
      // checks run in this fixed order and stop at the first null, so with several views missing
      // only the first one is reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebviewForVideeyaContentBinding((RelativeLayout) rootView, activityWebView,
          appBar, back, closeButton, swipe, textViewTitle, toolbar, webView, webViewContainer);
    }
    // Reached only through break. For example, if app_bar and back are found but closeButton is
    // not, id still holds R.id.closeButton. The message then ends with the resource name in
    // package:type/entry form, here ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
