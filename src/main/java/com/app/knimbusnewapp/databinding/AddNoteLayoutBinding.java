/*
 * Wraps the add_note_layout view, a LinearLayout with a label, a camera image and a RelativeLayout
 * grid item, so callers can reach these views without their own id lookups. inflate creates the
 * view tree and bind resolves the children. If a child cannot be found, bind throws an exception
 * that names the first missing id.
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

public final class AddNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNoteLabel;

  @NonNull
  public final ImageView cameraIcon;

  /**
   * Same object as rootView: bind casts the root and passes it for both constructor arguments.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  private AddNoteLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addNoteLabel,
      @NonNull ImageView cameraIcon, @NonNull LinearLayout cardView,
      @NonNull RelativeLayout relativeLayoutGridItem) {
    this.rootView = rootView;
    this.addNoteLabel = addNoteLabel;
    this.cameraIcon = cameraIcon;
    this.cardView = cardView;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the explicit addView below attaches it
    // at most once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_note_label;
      TextView addNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (addNoteLabel == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      // cardView is the root itself, so it needs no lookup, and id is left unchanged. A later miss
      // therefore still reports the right id. A root that is not a LinearLayout throws
      // ClassCastException here, after the label and icon were already found.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      return new AddNoteLayoutBinding((LinearLayout) rootView, addNoteLabel, cameraIcon, cardView,
          relativeLayoutGridItem);
    }
    // Example: with add_note_label and camera_icon present but relativeLayout_grid_item absent, id
    // is R.id.relativeLayout_grid_item, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
