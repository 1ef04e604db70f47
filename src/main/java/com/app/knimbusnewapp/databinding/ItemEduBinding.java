/*
 * Binds the item_edu layout to typed references. Its LinearLayout root holds three buttons, four
 * TextInputEditText fields, four TextInputLayout wrappers, an llEdit container and an included
 * display block. inflate reads the layout and passes it to bind, which finds thirteen children by
 * id in a fixed order and then calls the private constructor. The included block is wrapped in a
 * LayoutWorkDisplayItemBinding, so this binding holds a nested binding rather than a plain view. A
 * missing child makes bind throw an exception that names its id.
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

public final class ItemEduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextInputEditText etDegree;

  @NonNull
  public final TextInputEditText etEduFromYear;

  @NonNull
  public final TextInputEditText etEduToYear;

  @NonNull
  public final TextInputEditText etInstituteName;

  /**
   * This is a nested binding built from the view with id i_display, not that view itself.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextInputLayout tilDegree;

  @NonNull
  public final TextInputLayout tilEduFromYear;

  @NonNull
  public final TextInputLayout tilEduToYear;

  @NonNull
  public final TextInputLayout tilInstituteName;

  /**
   * The constructor is private, so bind is its only caller. It assigns every reference unchecked
   * and relies on bind's null tests.
   */
  private ItemEduBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnSave,
      @NonNull TextInputEditText etDegree, @NonNull TextInputEditText etEduFromYear,
      @NonNull TextInputEditText etEduToYear, @NonNull TextInputEditText etInstituteName,
      @NonNull LayoutWorkDisplayItemBinding iDisplay, @NonNull LinearLayout llEdit,
      @NonNull TextInputLayout tilDegree, @NonNull TextInputLayout tilEduFromYear,
      @NonNull TextInputLayout tilEduToYear, @NonNull TextInputLayout tilInstituteName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etDegree = etDegree;
    this.etEduFromYear = etEduFromYear;
    this.etEduToYear = etEduToYear;
    this.etInstituteName = etInstituteName;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilDegree = tilDegree;
    this.tilEduFromYear = tilEduFromYear;
    this.tilEduToYear = tilEduToYear;
    this.tilInstituteName = tilInstituteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the buttons first,
      // then the edit fields, the include, the container, and last the input layouts.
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

      id = R.id.et_degree;
      TextInputEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.et_edu_from_year;
      TextInputEditText etEduFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etEduFromYear == null) {
        break missingId;
      }

      id = R.id.et_edu_to_year;
      TextInputEditText etEduToYear = ViewBindings.findChildViewById(rootView, id);
      if (etEduToYear == null) {
        break missingId;
      }

      id = R.id.et_institute_name;
      TextInputEditText etInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (etInstituteName == null) {
        break missingId;
      }

      id = R.id.i_display;
      // The include is fetched as a plain View because its typed form comes from another layout.
      // Its presence is checked here before it is handed on.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here. It leaves this method before
      // ll_edit and the four input-layout lookups run.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_degree;
      TextInputLayout tilDegree = ViewBindings.findChildViewById(rootView, id);
      if (tilDegree == null) {
        break missingId;
      }

      id = R.id.til_edu_from_year;
      TextInputLayout tilEduFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilEduFromYear == null) {
        break missingId;
      }

      id = R.id.til_edu_to_year;
      TextInputLayout tilEduToYear = ViewBindings.findChildViewById(rootView, id);
      if (tilEduToYear == null) {
        break missingId;
      }

      id = R.id.til_institute_name;
      TextInputLayout tilInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tilInstituteName == null) {
        break missingId;
      }

      // This point is reached only when all thirteen lookups succeeded. Arguments must keep the
      // constructor's order because many share a type, and swapping etEduFromYear with etEduToYear
      // would still compile. The root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemEduBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave, etDegree,
          etEduFromYear, etEduToYear, etInstituteName, binding_iDisplay, llEdit, tilDegree,
          tilEduFromYear, tilEduToYear, tilInstituteName);
    }
    // id is the last one assigned. For example, it is R.id.ll_edit when everything before ll_edit
    // was found but ll_edit was not, and the message then ends in id/ll_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
