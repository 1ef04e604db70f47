/*
 * Binds the note list item layout, a RelativeLayout root with a thumbnail, text fields for title,
 * author, sub-category and year, an access-type image, and edit and delete buttons. inflate builds
 * the row and passes it to bind. bind checks twelve child ids in order and builds the binding only
 * if all are present; otherwise it throws, naming the first one missing.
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

public final class NotesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind stores the root view here rather than a child.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView deleteNoteBtn;

  @NonNull
  public final ImageView editNoteBtn;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final TextView myImageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  /**
   * Typed as LinearLayout, so bind needs the view under relative_layout_textviews to be one.
   */
  @NonNull
  public final LinearLayout relativeLayoutTextviews;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewSubCategory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYear;

  /**
   * Held only as a plain View, so callers get just View methods on it unless they cast.
   */
  @NonNull
  public final View view1;

  private NotesItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull ImageView deleteNoteBtn,
      @NonNull ImageView editNoteBtn, @NonNull ImageView imageViewAccessType,
      @NonNull RoundedImageView imageViewGridItemThumbnail, @NonNull TextView myImageViewText,
      @NonNull RelativeLayout relativeLayoutGridItem, @NonNull LinearLayout relativeLayoutTextviews,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewSubCategory,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYear, @NonNull View view1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteNoteBtn = deleteNoteBtn;
    this.editNoteBtn = editNoteBtn;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.myImageViewText = myImageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.relativeLayoutTextviews = relativeLayoutTextviews;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewSubCategory = textViewSubCategory;
    this.textViewTitle = textViewTitle;
    this.textViewYear = textViewYear;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notes_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error code after this block. id keeps the id of the view that
    // failed.
    missingId: {
      // Taken from the root before any lookup, so a missing id cannot make it fail. A root that is
      // not a RelativeLayout throws ClassCastException instead.
      RelativeLayout cardView = (RelativeLayout) rootView;

      id = R.id.delete_note_btn;
      ImageView deleteNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoteBtn == null) {
        break missingId;
      }

      id = R.id.edit_note_btn;
      ImageView editNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNoteBtn == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      TextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.relative_layout_textviews;
      LinearLayout relativeLayoutTextviews = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTextviews == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewSubCategory;
      TextView textViewSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubCategory == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      id = R.id.view1;
      // The last lookup. Reaching it means the eleven lookups before it all succeeded.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as the root and once as cardView.
      return new NotesItemLayoutBinding((RelativeLayout) rootView, cardView, deleteNoteBtn,
          editNoteBtn, imageViewAccessType, imageViewGridItemThumbnail, myImageViewText,
          relativeLayoutGridItem, relativeLayoutTextviews, textViewAuthorName, textViewSubCategory,
          textViewTitle, textViewYear, view1);
    }
    // Example: if delete_note_btn is found but edit_note_btn is absent, id holds
    // R.id.edit_note_btn and the error names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
