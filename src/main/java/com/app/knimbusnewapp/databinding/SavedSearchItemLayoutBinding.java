/*
 * Gives typed access to an inflated saved_search_item_layout, whose root is a RelativeLayout
 * holding a required image and title text. inflate creates the tree and hands it to bind. bind
 * finds the two children, reuses the root itself as rootLayout, and throws an exception naming the
 * first ID that is absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class SavedSearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCrossBtn;

  /**
   * The same object as rootView: bind casts the root instead of looking it up. Setting a listener
   * through either field affects the same view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewTitle;

  private SavedSearchItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCrossBtn, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCrossBtn = imageViewCrossBtn;
    this.rootLayout = rootLayout;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's own layout_ attributes are not applied against a container, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach off makes the call return the item root, not the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.saved_search_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedSearchItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewCrossBtn;
      ImageView imageViewCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrossBtn == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root is cast directly. A
      // root of any other type fails here with a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id is reassigned before this lookup. A null result therefore reports textViewTitle, not
      // the cross button found earlier.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Both lookups succeeded, so the two child fields and rootLayout are all non-null.
      return new SavedSearchItemLayoutBinding((RelativeLayout) rootView, imageViewCrossBtn,
          rootLayout, textViewTitle);
    }
    // For example, if imageViewCrossBtn is absent, the search stops before the root is cast. The
    // message names imageViewCrossBtn even if textViewTitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
