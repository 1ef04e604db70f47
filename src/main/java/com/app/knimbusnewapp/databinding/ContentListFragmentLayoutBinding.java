/*
 * Exposes the views of the content_list_fragment_layout layout, whose root is a RelativeLayout, as
 * typed final fields so callers need no lookups of their own. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each required child by id in a fixed order,
 * throws on the first one absent, and otherwise hands every view to the private constructor.
 * getRoot then returns the very view bind was given.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ContentListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar countItem;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final Button showAllBtn;

  private ContentListFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar countItem, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull Button showAllBtn) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.showAllBtn = showAllBtn;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers reach the layout's
   * own API without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached;
    // the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout parameters from it. attachToRoot stays
    // false so the returned view is the layout's root and not the parent, and attaching is done
    // afterwards through addView. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed.
      // With iv_error and show_all_btn both absent, the exception names iv_error because it is
      // checked earlier.
      id = R.id.countItem;
      ProgressBar countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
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

      id = R.id.show_all_btn;
      Button showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ContentListFragmentLayoutBinding((RelativeLayout) rootView, countItem, ivError,
          noRecordFoundView, recyclerViewLibrary, showAllBtn);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, and
    // that name is appended to the message so the failure names the view by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
