/*
 * Binds the layout_work_display_item layout to a typed object. Both inflate paths build the view
 * tree and pass its root to bind, which wraps it, and getRoot returns it. The binding holds only
 * that root.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.knimbusnewapp.R;

/**
 * Holds the root of R.layout.layout_work_display_item, a LinearLayout with no labelled views.
 */
public final class LayoutWorkDisplayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutWorkDisplayItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets layout params that fit that
    // parent. Attaching happens separately below, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.layout_work_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDisplayItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view given to bind is not a LinearLayout, so only
    // this layout's root belongs here.
    return new LayoutWorkDisplayItemBinding((LinearLayout) rootView);
  }
}
