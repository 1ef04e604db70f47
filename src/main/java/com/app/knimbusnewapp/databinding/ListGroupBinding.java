/*
 * Binds the list_group layout: a RelativeLayout root with two images, a header label, a
 * checked-state container and a separator. bind resolves five children by ID and reuses the root
 * itself for the rlRoot field. It throws on the first child it cannot find.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView lblListHeader;

  @NonNull
  public final RelativeLayout rlChecked;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View separator;

  private ListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView iconImage, @NonNull TextView lblListHeader,
      @NonNull RelativeLayout rlChecked, @NonNull RelativeLayout rlRoot, @NonNull View separator) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.lblListHeader = lblListHeader;
    this.rlChecked = rlChecked;
    this.rlRoot = rlRoot;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block lets any failed lookup jump straight to the error path with id still set to
    // the ID being searched.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      id = R.id.rl_checked;
      RelativeLayout rlChecked = ViewBindings.findChildViewById(rootView, id);
      if (rlChecked == null) {
        break missingId;
      }

      // No lookup happens here and id is not reassigned, so this step can never trigger the
      // missing-view error; it only reinterprets the root, throwing ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ListGroupBinding((RelativeLayout) rootView, arrowImage, iconImage, lblListHeader,
          rlChecked, rlRoot, separator);
    }
    // For example, with no separator view in the layout, id equals R.id.separator here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
