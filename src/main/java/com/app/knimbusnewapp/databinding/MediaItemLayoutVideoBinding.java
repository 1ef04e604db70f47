/*
 * Binds the media_item_layout_video layout, whose root is a ConstraintLayout holding two buttons,
 * two guidelines, three images, a rounded thumbnail and four text views. inflate builds the tree
 * and passes it to bind. bind collects each required view by id and throws, naming the first
 * missing id, if any lookup comes back empty. Here rootLayout is the root itself, not a separate
 * child.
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

public final class MediaItemLayoutVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a lookup.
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

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Arguments are matched by position, and several neighbours share a type, so the order here must
   * stay in step with the call in bind.
   */
  private MediaItemLayoutVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDetails, @NonNull Button buttonRead,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewSourceAndCat, @NonNull TextView textViewTitle,
      @NonNull TextView textViewYearAndConnector, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.horizontalGuideline = horizontalGuideline;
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
  public static MediaItemLayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only helps resolve the root's layout attributes unless attachToParent is true. In
   * that case the root is added to it, so the parent must then be non-null.
   */
  @NonNull
  public static MediaItemLayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the inflater returns the layout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.media_item_layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only for a ConstraintLayout root whose descendants contain every required
   * id. Otherwise it throws.
   */
  @NonNull
  public static MediaItemLayoutVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // A failed lookup leaves id at that view's id and jumps to the error path. The first absent
    // view in this order is the one reported.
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

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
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

      // rootLayout is the root itself, so it is cast instead of looked up. If the root is not a
      // ConstraintLayout, the ClassCastException happens here, before the remaining ids are
      // checked.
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

      // rootView is cast a second time here. The value is the same object already held in
      // rootLayout, so getRoot and rootLayout return one view.
      return new MediaItemLayoutVideoBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          horizontalGuideline, imageViewAccessType, imageViewCenter, imageViewFavorite,
          imageViewGridItemThumbnail, rootLayout, textViewAuthorName, textViewSourceAndCat,
          textViewTitle, textViewYearAndConnector, verticalGuideline);
    }
    // Turns the failing id into its resource name. For example, if vertical_guideline is absent,
    // every earlier step succeeds, and the message names R.id.vertical_guideline instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
