/*
 * Binds the fragment_id_and_access_info layout to typed fields for two sides, front and back, plus
 * a save button. Each side has a choose-file button, an image view and two text views. Inflation
 * produces the tree and passes its root to bind, which resolves nine ids in a fixed order and
 * throws at the first missing one, naming it. A returned instance therefore holds every view, and
 * getRoot yields the NestedScrollView that bind cast.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class FragmentIdAndAccessInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Backside and frontside fields mirror each other one for one, and bind requires all eight plus
   * btn_save.
   */
  @NonNull
  public final AppCompatButton btnBacksideChooseFile;

  @NonNull
  public final AppCompatButton btnFrontsideChooseFile;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView ivBackside;

  @NonNull
  public final ImageView ivFrontside;

  @NonNull
  public final TextView tvBackside;

  @NonNull
  public final TextView tvBacksideImageName;

  @NonNull
  public final TextView tvFrontside;

  @NonNull
  public final TextView tvFrontsideImageName;

  private FragmentIdAndAccessInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBacksideChooseFile,
      @NonNull AppCompatButton btnFrontsideChooseFile, @NonNull AppCompatButton btnSave,
      @NonNull ImageView ivBackside, @NonNull ImageView ivFrontside, @NonNull TextView tvBackside,
      @NonNull TextView tvBacksideImageName, @NonNull TextView tvFrontside,
      @NonNull TextView tvFrontsideImageName) {
    this.rootView = rootView;
    this.btnBacksideChooseFile = btnBacksideChooseFile;
    this.btnFrontsideChooseFile = btnFrontsideChooseFile;
    this.btnSave = btnSave;
    this.ivBackside = ivBackside;
    this.ivFrontside = ivFrontside;
    this.tvBackside = tvBackside;
    this.tvBacksideImageName = tvBacksideImageName;
    this.tvFrontside = tvFrontside;
    this.tvFrontsideImageName = tvFrontsideImageName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdAndAccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdAndAccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_id_and_access_info, parent, false);
    // parent must be non-null here, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdAndAccessInfoBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order checked: the two choose-file buttons, btn_save, the two image views, then the four
      // text views, with backside before frontside within each pair.
      id = R.id.btn_backside_choose_file;
      AppCompatButton btnBacksideChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnBacksideChooseFile == null) {
        break missingId;
      }

      id = R.id.btn_frontside_choose_file;
      AppCompatButton btnFrontsideChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFrontsideChooseFile == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_backside;
      ImageView ivBackside = ViewBindings.findChildViewById(rootView, id);
      if (ivBackside == null) {
        break missingId;
      }

      id = R.id.iv_frontside;
      ImageView ivFrontside = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontside == null) {
        break missingId;
      }

      id = R.id.tv_backside;
      TextView tvBackside = ViewBindings.findChildViewById(rootView, id);
      if (tvBackside == null) {
        break missingId;
      }

      id = R.id.tv_backside_image_name;
      TextView tvBacksideImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvBacksideImageName == null) {
        break missingId;
      }

      id = R.id.tv_frontside;
      TextView tvFrontside = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontside == null) {
        break missingId;
      }

      id = R.id.tv_frontside_image_name;
      TextView tvFrontsideImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontsideImageName == null) {
        break missingId;
      }

      // The NestedScrollView cast follows all nine lookups, so a root of a different ViewGroup
      // type fails here with a ClassCastException instead of the missing-id error.
      return new FragmentIdAndAccessInfoBinding((NestedScrollView) rootView,
          btnBacksideChooseFile, btnFrontsideChooseFile, btnSave, ivBackside, ivFrontside,
          tvBackside, tvBacksideImageName, tvFrontside, tvFrontsideImageName);
    }
    // Example: if only tv_frontside_image_name is absent, eight lookups succeed, id equals
    // R.id.tv_frontside_image_name at the break, and the thrown message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
