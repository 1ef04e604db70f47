/*
 * Gives typed access to the header TextView and RecyclerView inside the layout_browse_by_category
 * tree. Both inflate overloads build that tree and pass its root to bind, the only route to the
 * private constructor. bind finds the two children by id, header first, and either returns a
 * binding holding three final view references or throws.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LayoutBrowseByCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerCategory;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  private LayoutBrowseByCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerCategory, @NonNull RecyclerView recyclerViewCategory) {
    this.rootView = rootView;
    this.headerCategory = headerCategory;
    this.recyclerViewCategory = recyclerViewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params and the add is done below,
    // so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_browse_by_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseByCategoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.header_category;
      TextView headerCategory = ViewBindings.findChildViewById(rootView, id);
      if (headerCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      return new LayoutBrowseByCategoryBinding((ConstraintLayout) rootView, headerCategory,
          recyclerViewCategory);
    }
    // If header_category is absent the block exits before the list lookup, so the message names
    // header_category even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
