/*
 * Gives typed access to the views of the image picker dialog layout. An inflate overload builds
 * the tree from R.layout.layout_image_picker_dialog and passes its root to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up each required child by id, stops at the first one
 * that is absent and throws; otherwise it returns a binding whose final fields stay fixed, with
 * getRoot giving the top LinearLayout.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LayoutImagePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llDialogBase;

  @NonNull
  public final LinearLayout tvCamera;

  @NonNull
  public final LinearLayout tvGallery;

  @NonNull
  public final TextView tvLabel;

  /**
   * Reached only from bind after every lookup has succeeded, so no field holds null.
   */
  private LayoutImagePickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout llDialogBase, @NonNull LinearLayout tvCamera,
      @NonNull LinearLayout tvGallery, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llDialogBase = llDialogBase;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than parent, while
    // parent still shapes its layout params. attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePickerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id holds the last id tried, so a break names the first missing view; a layout lacking
    // btn_cancel fails with a message ending in :id/btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llDialogBase = (LinearLayout) rootView;

      id = R.id.tv_camera;
      LinearLayout tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      LinearLayout tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutImagePickerDialogBinding((LinearLayout) rootView, btnCancel, llDialogBase,
          tvCamera, tvGallery, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
