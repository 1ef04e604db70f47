/*
 * Binds the item layout, a RelativeLayout root holding an image view and a text view, to typed
 * references. inflate reads the layout, and bind checks the two required children before building
 * the instance.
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

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout autosuggest;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView text;

  private ItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout autosuggest,
      @NonNull ImageView searchImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.autosuggest = autosuggest;
    this.searchImage = searchImage;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation. The attach happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // autosuggest is the root itself, cast rather than looked up, so it and getRoot return the
      // same object. A root of another type throws ClassCastException here.
      RelativeLayout autosuggest = (RelativeLayout) rootView;

      // search_image is checked before text, so if both are missing, only search_image is named.
      id = R.id.search_image;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemBinding((RelativeLayout) rootView, autosuggest, searchImage, text);
    }
    // The message ends with the missing resource's name, for example id/text when only the text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
