/*
 * Wraps an inflated viewpager_item layout so callers get typed references to its RelativeLayout
 * root and eight child views: five image views, two text views and one linear layout. Callers
 * either inflate through one of the inflate overloads, which both end in bind, or pass an existing
 * root view straight to bind. bind looks each child up by id in a fixed order and builds the
 * object only when every lookup succeeds, so all public fields are non-null once an instance
 * exists.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView book1;

  @NonNull
  public final ImageView book2;

  @NonNull
  public final ImageView book3;

  @NonNull
  public final TextView headingtext1;

  @NonNull
  public final ImageView leftarrw1;

  @NonNull
  public final ImageView rightarrw1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final TextView viewalltext1;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ViewpagerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView book1,
      @NonNull ImageView book2, @NonNull ImageView book3, @NonNull TextView headingtext1,
      @NonNull ImageView leftarrw1, @NonNull ImageView rightarrw1, @NonNull LinearLayout row1,
      @NonNull TextView viewalltext1) {
    this.rootView = rootView;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.headingtext1 = headingtext1;
    this.leftarrw1 = leftarrw1;
    this.rightarrw1 = rightarrw1;
    this.row1 = row1;
    this.viewalltext1 = viewalltext1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below, so root is the
    // layout itself and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.book1;
      ImageView book1 = ViewBindings.findChildViewById(rootView, id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book2;
      ImageView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book3;
      ImageView book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.headingtext1;
      TextView headingtext1 = ViewBindings.findChildViewById(rootView, id);
      if (headingtext1 == null) {
        break missingId;
      }

      id = R.id.leftarrw1;
      ImageView leftarrw1 = ViewBindings.findChildViewById(rootView, id);
      if (leftarrw1 == null) {
        break missingId;
      }

      id = R.id.rightarrw1;
      ImageView rightarrw1 = ViewBindings.findChildViewById(rootView, id);
      if (rightarrw1 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.viewalltext1;
      TextView viewalltext1 = ViewBindings.findChildViewById(rootView, id);
      if (viewalltext1 == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new ViewpagerItemBinding((RelativeLayout) rootView, book1, book2, book3,
          headingtext1, leftarrw1, rightarrw1, row1, viewalltext1);
    }
    // Converts the id of the first missing child into its resource name for the message; a layout
    // lacking row1, for example, passes six lookups and reports row1's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
