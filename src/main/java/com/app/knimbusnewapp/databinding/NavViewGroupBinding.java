/*
 * Binds the nav view group layout: a RelativeLayout root with a required icon and title. inflate
 * creates the tree and hands it to bind. bind finds parentIcon and then parentTitle, and fails on
 * the first of the two that is absent.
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

public final class NavViewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  private NavViewGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with the parent used only for layout parameters. Attaching then
    // calls addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewGroupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id then names whichever of the two lookups
    // failed, and parentIcon is checked first.
    missingId: {
      id = R.id.parentIcon;
      ImageView parentIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so the constructor never receives null.
      return new NavViewGroupBinding((RelativeLayout) rootView, parentIcon, parentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
