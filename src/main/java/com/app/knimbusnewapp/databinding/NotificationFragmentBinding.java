/*
 * Gives typed access to the views of an inflated notification_fragment layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout resource and hands its root to bind.
 * bind searches the tree for eight required views in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. Otherwise it returns a binding whose
 * public fields all hold non-null views. The binding keeps no other state, and getRoot returns the
 * root it was bound from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton downloadTabButton;

  @NonNull
  public final RadioButton favoriteTabButton;

  /**
   * Bound as a LinearLayout. If the layout declares another view type under hsv_tabbar, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  /**
   * Only the view reference is held here. No adapter or layout manager is attached, so the caller
   * must set both before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerListView;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final TextView tvHeader;

  private NotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton downloadTabButton, @NonNull RadioButton favoriteTabButton,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerListView,
      @NonNull RadioGroup tabbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.downloadTabButton = downloadTabButton;
    this.favoriteTabButton = favoriteTabButton;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerListView = recyclerListView;
    this.tabbar = tabbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the inflater returns the layout root itself. The parent still
    // lets the root receive matching layout params.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. Any lookup that returns null breaks out to
    // the throw below, with id still holding that lookup's ID.
    missingId: {
      id = R.id.downloadTabButton;
      RadioButton downloadTabButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadTabButton == null) {
        break missingId;
      }

      id = R.id.favoriteTabButton;
      RadioButton favoriteTabButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTabButton == null) {
        break missingId;
      }

      // Lookups search every descendant of the root. So these IDs are found wherever they sit in
      // the tree, and their nesting is not checked.
      id = R.id.hsv_tabbar;
      LinearLayout hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_listView;
      RecyclerView recyclerListView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListView == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every field passed to the constructor is non-null. A root
      // that is not a RelativeLayout fails at this cast.
      return new NotificationFragmentBinding((RelativeLayout) rootView, downloadTabButton,
          favoriteTabButton, hsvTabbar, ivError, noRecordFoundView, recyclerListView, tabbar,
          tvHeader);
    }
    // Lookups run in a fixed order, so only the first absent ID is reported. For example, if
    // iv_error and tv_header are both absent, the message names only iv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
