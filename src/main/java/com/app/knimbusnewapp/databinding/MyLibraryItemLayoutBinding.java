/*
 * Binds the views of R.layout.my_library_item_layout: a ConstraintLayout item with title, author,
 * year and source text views, a rounded thumbnail, four image views, read and details buttons, and
 * two guidelines. inflate creates the tree, optionally adds it to a parent, and hands it to bind.
 * bind resolves thirteen children by id in field order, stopping at the first absent one with a
 * NullPointerException naming its resource. The root ConstraintLayout is exposed both by getRoot
 * and as rootLayout. Its views are those of MediaItemLayoutVideoListBinding plus buttonDetails,
 * imageViewCrossBtn and horizontalGuideline.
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

public final class MyLibraryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDetails;

  @NonNull
  public final Button buttonRead;

  /**
   * A Guideline only anchors constraints and draws nothing, yet bind requires it, so deleting it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewCrossBtn;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  /**
   * Filled by casting the root in bind, not by a lookup, so it is the same object getRoot returns.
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
   * Private, so instances come only from bind, which has checked every argument; rootView and
   * rootLayout receive the same object.
   */
  private MyLibraryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDetails, @NonNull Button buttonRead,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView imageViewAccessType,
      @NonNull ImageView imageViewCenter, @NonNull ImageView imageViewCrossBtn,
      @NonNull ImageView imageViewFavorite, @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewSourceAndCat, @NonNull TextView textViewTitle,
      @NonNull TextView textViewYearAndConnector, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonDetails = buttonDetails;
    this.buttonRead = buttonRead;
    this.horizontalGuideline = horizontalGuideline;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewCrossBtn = imageViewCrossBtn;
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
  public static MyLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own top view; parent only
    // supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.my_library_item_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryItemLayoutBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the lookup that failed.
    int id;
    // Any failed lookup breaks past the return to the throw, so later views are not checked.
    missingId: {
      id = R.id.buttonDetails;
      // findChildViewById searches the root's descendants and returns null when none has the id; a
      // view of another class under this id throws ClassCastException at the assignment.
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

      id = R.id.imageViewCrossBtn;
      ImageView imageViewCrossBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrossBtn == null) {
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

      // No null check: the root exists; a root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      // Reached only when all thirteen lookups succeeded; the root is passed as both rootView and
      // rootLayout.
      return new MyLibraryItemLayoutBinding((ConstraintLayout) rootView, buttonDetails, buttonRead,
          horizontalGuideline, imageViewAccessType, imageViewCenter, imageViewCrossBtn,
          imageViewFavorite, imageViewGridItemThumbnail, rootLayout, textViewAuthorName,
          textViewSourceAndCat, textViewTitle, textViewYearAndConnector, verticalGuideline);
    }
    // Example: if the layout lacks buttonDetails, the first lookup fails, nothing else is checked,
    // and the message ends with com.app.knimbusnewapp:id/buttonDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
