/*
 * Gives typed access to the views of the library_item_layout resource, so callers reach its five
 * inner views through fields instead of repeated ID lookups. Both inflate overloads end in bind,
 * which finds each required child by ID in a fixed order. It constructs the holder only once every
 * child is present. All references are final, so one instance stays tied to one inflated view
 * tree.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LibraryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imageOutline;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final TextView imageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final TextView sectionNameTv;

  private LibraryItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View imageOutline,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull TextView imageViewText,
      @NonNull RelativeLayout relativeLayoutGridItem, @NonNull TextView sectionNameTv) {
    this.rootView = rootView;
    this.imageOutline = imageOutline;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewText = imageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.sectionNameTv = sectionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container; attaching is
    // done by addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.library_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that was
    // missing; e.g. if image_outline and the thumbnail are found but imageViewText is not, the
    // block exits with id equal to R.id.imageViewText and later lookups are skipped.
    missingId: {
      id = R.id.image_outline;
      View imageOutline = ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewText;
      TextView imageViewText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.section_name_tv;
      TextView sectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameTv == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; binding a root of another type throws
      // ClassCastException here.
      return new LibraryItemLayoutBinding((LinearLayout) rootView, imageOutline,
          imageViewGridItemThumbnail, imageViewText, relativeLayoutGridItem, sectionNameTv);
    }
    // getResourceName turns the int id into a name of the form package:id/name, so the exception
    // message tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
