/*
 * Binds the views of a grid item layout whose root is a LinearLayout holding an image and a text
 * label. Callers inflate the layout through one of the inflate methods, or pass an inflated tree
 * to bind, which checks both child views and builds an immutable instance.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

/**
 * Holds three public views; relativeLayoutGridItem is the same object as the root, not a separate
 * child.
 */
public final class HomeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGridItemThumbnail;

  @NonNull
  public final TextView imageViewText;

  /**
   * Despite the name, this field is typed and cast as a LinearLayout.
   */
  @NonNull
  public final LinearLayout relativeLayoutGridItem;

  private HomeItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewGridItemThumbnail, @NonNull TextView imageViewText,
      @NonNull LinearLayout relativeLayoutGridItem) {
    this.rootView = rootView;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewText = imageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the item's own root, which
    // bind requires.
    View root = inflater.inflate(R.layout.home_item_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so passing true with a null parent fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block reaches the throw below, with id holding the lookup that failed.
    missingId: {
      id = R.id.imageView_grid_item_Thumbnail;
      ImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      TextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is cast, so if the layout's root is not a
      // LinearLayout this throws a ClassCastException instead of the missing-view error.
      LinearLayout relativeLayoutGridItem = (LinearLayout) rootView;

      return new HomeItemLayoutBinding((LinearLayout) rootView, imageViewGridItemThumbnail,
          imageViewText, relativeLayoutGridItem);
    }
    // Builds the message from the full resource name of the first missing ID, such as
    // com.app.knimbusnewapp:id/imageViewText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
