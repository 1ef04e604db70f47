/*
 * Gives typed access to the views of one item in R.layout.my_library_download_item_layout: a
 * thumbnail, file name, publisher and date texts, open and delete icons, and some plain views.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves
 * ten children by id in field order and throws a NullPointerException naming the first one
 * missing. The root RelativeLayout also fills cardView, so getRoot and cardView give the same
 * object.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MyLibraryDownloadItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind rather than looked up; reading this field is the same as calling
   * getRoot.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final LinearLayout fileNameLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods; bind needs only that some view
   * carries this id.
   */
  @NonNull
  public final View imageOutline;

  @NonNull
  public final ImageView imageViewDeleteFile;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewOpenFile;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewPublisher;

  /**
   * A plain View, yet still required: bind throws if the layout lacks it.
   */
  @NonNull
  public final View view1;

  private MyLibraryDownloadItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout fileNameLayout,
      @NonNull View imageOutline, @NonNull ImageView imageViewDeleteFile,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull ImageView imageViewOpenFile,
      @NonNull RelativeLayout relativeLayoutGridItem, @NonNull TextView textViewDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewPublisher,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fileNameLayout = fileNameLayout;
    this.imageOutline = imageOutline;
    this.imageViewDeleteFile = imageViewDeleteFile;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewOpenFile = imageViewOpenFile;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.textViewDate = textViewDate;
    this.textViewFileName = textViewFileName;
    this.textViewPublisher = textViewPublisher;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the inflated top view is returned and is attached
    // by addView below only when asked.
    View root = inflater.inflate(R.layout.my_library_download_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryDownloadItemLayoutBinding bind(@NonNull View rootView) {
    // After a break this holds the id that failed, which the message below reports.
    int id;
    missingId: {
      // Cast first, before any lookup: rootView is non-null, and a root that is not a
      // RelativeLayout throws ClassCastException at once.
      RelativeLayout cardView = (RelativeLayout) rootView;

      id = R.id.fileNameLayout;
      // findChildViewById searches the root's descendants and returns null when none has the id; a
      // view of another class under the id throws ClassCastException at this assignment.
      LinearLayout fileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLayout == null) {
        break missingId;
      }

      id = R.id.image_outline;
      // Any View class satisfies this lookup, unlike the typed ones above and below.
      View imageOutline = ViewBindings.findChildViewById(rootView, id);
      if (imageOutline == null) {
        break missingId;
      }

      id = R.id.imageViewDeleteFile;
      ImageView imageViewDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteFile == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewOpenFile;
      ImageView imageViewOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenFile == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      // A descendant found by id, distinct from the root cardView although both are
      // RelativeLayouts.
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewPublisher;
      TextView textViewPublisher = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublisher == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, as rootView and as
      // cardView.
      return new MyLibraryDownloadItemLayoutBinding((RelativeLayout) rootView, cardView,
          fileNameLayout, imageOutline, imageViewDeleteFile, imageViewGridItemThumbnail,
          imageViewOpenFile, relativeLayoutGridItem, textViewDate, textViewFileName,
          textViewPublisher, view1);
    }
    // Example: if imageViewOpenFile is absent, the earlier lookups pass, id is
    // R.id.imageViewOpenFile, and the message ends with
    // com.app.knimbusnewapp:id/imageViewOpenFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
