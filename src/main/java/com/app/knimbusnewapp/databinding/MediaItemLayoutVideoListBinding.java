/*
 * Holds typed references to the views of R.layout.media_item_layout_video_list, so callers can set
 * texts, images and buttons without looking up ids themselves. The inflate overloads build the
 * view tree, attach it to a parent if asked, and pass it to bind. bind resolves every required
 * child by id in field order and fails fast with a NullPointerException naming the first id it
 * cannot find. All fields are final and set once by the private constructor, so a binding exists
 * only when every view was found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MediaItemLayoutVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the very object getRoot
   * returns.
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

  /**
   * A Guideline only positions other views in a ConstraintLayout, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private MediaItemLayoutVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRead, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewSourceAndCat, @NonNull TextView textViewTitle,
      @NonNull TextView textViewYearAndConnector, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonRead = buttonRead;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSourceAndCat = textViewSourceAndCat;
    this.textViewTitle = textViewTitle;
    this.textViewYearAndConnector = textViewYearAndConnector;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemLayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: parent only supplies layout params
    // here, and the addView below does the attaching, so root is the layout's own top view rather
    // than parent.
    View root = inflater.inflate(R.layout.media_item_layout_video_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemLayoutVideoListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found, which
    // the message below reports.
    int id;
    // Labeled block: any failed lookup breaks past the return straight to the throw, so checking
    // stops at the first missing view.
    missingId: {
      id = R.id.buttonRead;
      // findChildViewById searches the root's descendants and returns null when none has the id; a
      // view of a different class under this id fails with ClassCastException at the assignment.
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewCenter;
      ImageView imageViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenter == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      // No null check is needed because the root is present; a root that is not a ConstraintLayout
      // throws ClassCastException here.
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

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed twice, as rootView and as
      // rootLayout.
      return new MediaItemLayoutVideoListBinding((ConstraintLayout) rootView, buttonRead,
          imageViewAccessType, imageViewCenter, imageViewFavorite, imageViewGridItemThumbnail,
          rootLayout, textViewAuthorName, textViewSourceAndCat, textViewTitle,
          textViewYearAndConnector, verticalGuideline);
    }
    // getResourceName yields the full name, e.g. com.app.knimbusnewapp:id/buttonRead when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
