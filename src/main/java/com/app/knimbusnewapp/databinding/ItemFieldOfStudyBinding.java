/*
 * Binds the item_field_of_study layout to typed references. Its LinearLayout root holds three
 * buttons, one text input with its wrapping input layout, an edit container and an included
 * display block. inflate reads the layout and calls bind, which finds seven children by id in a
 * fixed order. bind wraps the include in a nested LayoutWorkDisplayItemBinding and passes
 * everything to the private constructor. A missing child makes bind throw an exception naming its
 * id, so no partly filled binding is returned.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemFieldOfStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextInputEditText etFieldOfStudies;

  /**
   * This is a nested binding built from the view with id i_display. It uses the same binding type
   * as the include in ItemEduBinding.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextInputLayout tilFieldOfStudies;

  private ItemFieldOfStudyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnSave, @NonNull TextInputEditText etFieldOfStudies,
      @NonNull LayoutWorkDisplayItemBinding iDisplay, @NonNull LinearLayout llEdit,
      @NonNull TextInputLayout tilFieldOfStudies) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etFieldOfStudies = etFieldOfStudies;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilFieldOfStudies = tilFieldOfStudies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFieldOfStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFieldOfStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The later addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_field_of_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFieldOfStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, with both btn_save and ll_edit missing, only
      // btn_save is reported.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_field_of_studies;
      TextInputEditText etFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (etFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.i_display;
      // The include is fetched as a plain View and checked for presence before being wrapped in
      // its own binding.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught, so they leave this method before ll_edit
      // and til_field_of_studies are looked up.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_field_of_studies;
      TextInputLayout tilFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldOfStudies == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups succeeded. The three buttons share a
      // type, so argument order alone keeps them apart. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemFieldOfStudyBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
          etFieldOfStudies, binding_iDisplay, llEdit, tilFieldOfStudies);
    }
    // The message ends with the name of the last id assigned, for example id/til_field_of_studies
    // when only that input layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
