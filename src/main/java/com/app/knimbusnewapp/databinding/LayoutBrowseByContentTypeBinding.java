/*
 * Binds the layout_browse_by_content_type tree to a header TextView and a RecyclerView held as
 * final public fields. Inflate builds the tree from that layout and bind resolves each child by id
 * in declaration order, so every binding it returns has both views non-null. getRoot returns the
 * same ConstraintLayout the binding was built from.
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

public final class LayoutBrowseByContentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerContentType;

  @NonNull
  public final RecyclerView recyclerViewContentType;

  private LayoutBrowseByContentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerContentType, @NonNull RecyclerView recyclerViewContentType) {
    this.rootView = rootView;
    this.headerContentType = headerContentType;
    this.recyclerViewContentType = recyclerViewContentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached and carries no parent-derived layout
    // params, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_browse_by_content_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowseByContentTypeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.header_content_type;
      TextView headerContentType = ViewBindings.findChildViewById(rootView, id);
      if (headerContentType == null) {
        break missingId;
      }

      id = R.id.recycler_view_content_type;
      RecyclerView recyclerViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new LayoutBrowseByContentTypeBinding((ConstraintLayout) rootView, headerContentType,
          recyclerViewContentType);
    }
    // getResourceName turns the int id back into a name of the form
    // package:id/recycler_view_content_type for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
