/*
 * Gives typed access to the views of the media_item_layout_list resource, a ConstraintLayout root
 * with two buttons, three status icons and four text fields. inflate creates the tree and hands it
 * to bind. bind resolves nine children by ID in a fixed order and returns the holder only if every
 * one is present. The root is kept both privately for getRoot and publicly as rootLayout, and both
 * point to the same object.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class MediaItemLayoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  /**
   * Filled from the root by a cast in bind, not by an ID search, so it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewSourceAndCat;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYearAndConnector;

  private MediaItemLayoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDetails, @NonNull Button buttonRead,
      @NonNull ImageView imageViewAccessType, @NonNull ImageView imageViewFavorite,
      @NonNull ImageView imageViewIsSubscribed, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewSourceAndCat,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYearAndConnector) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewIsSubscribed = imageViewIsSubscribed;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSourceAndCat = textViewSourceAndCat;
    this.textViewTitle = textViewTitle;
    this.textViewYearAndConnector = textViewYearAndConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; when attachToParent is true the root is added
    // below with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.media_item_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view; e.g. if
    // buttonRead is missing, id equals R.id.buttonRead and none of the later lookups run.
    missingId: {
      id = R.id.buttonDetails;
      Button buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewIsSubscribed;
      ImageView imageViewIsSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIsSubscribed == null) {
        break missingId;
      }

      // Reinterprets the root without changing id; a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textViewAuthorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewSourceAndCat;
      TextView textViewSourceAndCat = ViewBindings.findChildViewById(rootView, id);
      if (textViewSourceAndCat == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYearAndConnector;
      TextView textViewYearAndConnector = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearAndConnector == null) {
        break missingId;
      }

      // Every argument is known to be non-null here because each failed lookup leaves the block
      // before this line.
      return new MediaItemLayoutListBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          imageViewAccessType, imageViewFavorite, imageViewIsSubscribed, rootLayout,
          textViewAuthorName, textViewSourceAndCat, textViewTitle, textViewYearAndConnector);
    }
    // The exception message carries the readable resource name of the one child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
