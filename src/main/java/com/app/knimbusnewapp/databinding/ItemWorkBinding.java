/*
 * Gives typed access to the item_work layout. It holds three buttons, a CheckBox, four
 * TextInputEditTexts with four TextInputLayouts, an inner LinearLayout and a nested layout wrapped
 * in its own binding. inflate builds the tree and passes it to bind. bind looks up each child in
 * turn, binds the nested layout through LayoutWorkDisplayItemBinding.bind, then calls the private
 * constructor. The first absent view stops the search and is reported by name. Callers reach the
 * nested layout's views through iDisplay rather than through fields here.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemWorkBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CheckBox cbCurrentCompany;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etFromYear;

  @NonNull
  public final TextInputEditText etJobTitle;

  @NonNull
  public final TextInputEditText etToYear;

  /**
   * Holds a binding object, not a View. Its views are reached through this object, and its own
   * root is the view found under i_display.
   */
  @NonNull
  public final LayoutWorkDisplayItemBinding iDisplay;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextInputLayout tilCompany;

  @NonNull
  public final TextInputLayout tilFromYear;

  @NonNull
  public final TextInputLayout tilJobTitle;

  @NonNull
  public final TextInputLayout tilToYear;

  private ItemWorkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnSave,
      @NonNull CheckBox cbCurrentCompany, @NonNull TextInputEditText etCompany,
      @NonNull TextInputEditText etFromYear, @NonNull TextInputEditText etJobTitle,
      @NonNull TextInputEditText etToYear, @NonNull LayoutWorkDisplayItemBinding iDisplay,
      @NonNull LinearLayout llEdit, @NonNull TextInputLayout tilCompany,
      @NonNull TextInputLayout tilFromYear, @NonNull TextInputLayout tilJobTitle,
      @NonNull TextInputLayout tilToYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.cbCurrentCompany = cbCurrentCompany;
    this.etCompany = etCompany;
    this.etFromYear = etFromYear;
    this.etJobTitle = etJobTitle;
    this.etToYear = etToYear;
    this.iDisplay = iDisplay;
    this.llEdit = llEdit;
    this.tilCompany = tilCompany;
    this.tilFromYear = tilFromYear;
    this.tilJobTitle = tilJobTitle;
    this.tilToYear = tilToYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below. attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Lookups run in field order: buttons, checkbox, edit texts, the nested display, ll_edit, then
    // the text input layouts. If et_to_year is absent, the search stops there and i_display and
    // later views are never examined.
    missingId: {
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

      id = R.id.cb_current_company;
      CheckBox cbCurrentCompany = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentCompany == null) {
        break missingId;
      }

      id = R.id.et_company;
      TextInputEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_from_year;
      TextInputEditText etFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etFromYear == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      TextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_to_year;
      TextInputEditText etToYear = ViewBindings.findChildViewById(rootView, id);
      if (etToYear == null) {
        break missingId;
      }

      id = R.id.i_display;
      // Found as a plain View because its type is not checked here; the nested binding's bind
      // decides what it needs from this view.
      View iDisplay = ViewBindings.findChildViewById(rootView, id);
      if (iDisplay == null) {
        break missingId;
      }
      // Runs before ll_edit and the layouts are looked up. If this nested bind throws, the
      // exception leaves this method as it is, and the missing-id message below is not built.
      LayoutWorkDisplayItemBinding binding_iDisplay = LayoutWorkDisplayItemBinding.bind(iDisplay);

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.til_company;
      TextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
        break missingId;
      }

      id = R.id.til_from_year;
      TextInputLayout tilFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilFromYear == null) {
        break missingId;
      }

      id = R.id.til_job_title;
      TextInputLayout tilJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilJobTitle == null) {
        break missingId;
      }

      id = R.id.til_to_year;
      TextInputLayout tilToYear = ViewBindings.findChildViewById(rootView, id);
      if (tilToYear == null) {
        break missingId;
      }

      // All fourteen children were found, and the nested binding stands in for i_display.
      return new ItemWorkBinding((LinearLayout) rootView, btnCancel, btnDelete, btnSave,
          cbCurrentCompany, etCompany, etFromYear, etJobTitle, etToYear, binding_iDisplay, llEdit,
          tilCompany, tilFromYear, tilJobTitle, tilToYear);
    }
    // Names the id left in id, for example com.app.knimbusnewapp:id/til_to_year when only that
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
