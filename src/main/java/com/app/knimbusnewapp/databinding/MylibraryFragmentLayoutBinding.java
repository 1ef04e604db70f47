/*
 * Ties the views of the my-library layout to typed fields, so a fragment can reach them without
 * repeated lookups. Callers either inflate the layout with one of the two inflate methods, which
 * both end in bind, or pass a view that is already inflated straight to bind. bind resolves each
 * required child by id in a fixed order and builds the object only when all of them are found.
 * Otherwise it reports the first id it could not find. Every field is final and is set once in the
 * private constructor, so a binding always refers to one view tree.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class MylibraryFragmentLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the tree. bind passes this same root object to
   * contentSearchCoordinatorLayout too.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Not a separate child. bind fills it with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final ProgressBar countItem;

  @NonNull
  public final RadioButton downloadTabButton;

  @NonNull
  public final RadioButton favoriteTabButton;

  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RadioButton savedSearchTabButton;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final TextView textviewContentNotAvailable;

  private MylibraryFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout, @NonNull ProgressBar countItem,
      @NonNull RadioButton downloadTabButton, @NonNull RadioButton favoriteTabButton,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RadioButton savedSearchTabButton, @NonNull LinearLayout tabLayout,
      @NonNull RadioGroup tabbar, @NonNull TextView textviewContentNotAvailable) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.countItem = countItem;
    this.downloadTabButton = downloadTabButton;
    this.favoriteTabButton = favoriteTabButton;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.savedSearchTabButton = savedSearchTabButton;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.textviewContentNotAvailable = textviewContentNotAvailable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout parameters and the view is added below by hand. A true attachToParent needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.mylibrary_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylibraryFragmentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block, it still names the
    // view that was not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the error code after it.
    // Only the first missing view is reported; the lookups after it are never run.
    missingId: {
      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the missing-view error.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.countItem;
      ProgressBar countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.downloadTabButton;
      RadioButton downloadTabButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadTabButton == null) {
        break missingId;
      }

      id = R.id.favoriteTabButton;
      RadioButton favoriteTabButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTabButton == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      LinearLayout hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.savedSearchTabButton;
      RadioButton savedSearchTabButton = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTabButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.textview_content_not_available;
      TextView textviewContentNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textviewContentNotAvailable == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so the constructor never gets a null view.
      return new MylibraryFragmentLayoutBinding((CoordinatorLayout) rootView, contentSearch,
          contentSearchCoordinatorLayout, countItem, downloadTabButton, favoriteTabButton,
          hsvTabbar, ivError, noRecordFoundView, recyclerViewLibrary, savedSearchTabButton,
          tabLayout, tabbar, textviewContentNotAvailable);
    }
    // Example: if content_search is found but countItem is not, id still holds R.id.countItem, so
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
