/*
 * Exposes the app_bar_blank layout: a CoordinatorLayout root with a toolbar, back and menu images,
 * a title text and a FrameLayout. Both inflate methods end in bind, which resolves the five
 * children in order. bind either returns a filled binding or throws an exception naming the first
 * absent id.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class AppBarBlankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * back and ivMenu have the same type, so only their ids tell them apart in bind. Swapping the
   * two ids in the layout would not make bind fail.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBlankBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout frameLayoutContent, @NonNull ImageView ivMenu,
      @NonNull TextView textviewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.frameLayoutContent = frameLayoutContent;
    this.ivMenu = ivMenu;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the root is added to parent once. A null
    // parent combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.app_bar_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBlankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The five lookups run in this order. id is updated before each one, so a break leaves it
      // naming the view that was not found.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.frameLayoutContent;
      FrameLayout frameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every child was found. A root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new AppBarBlankBinding((CoordinatorLayout) rootView, back, frameLayoutContent, ivMenu,
          textviewTitle, toolbar);
    }
    // Example: if back and frameLayoutContent exist but iv_menu does not, id is R.id.iv_menu, and
    // the thrown message ends with id/iv_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
