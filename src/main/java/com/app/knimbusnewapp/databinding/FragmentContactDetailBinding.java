/*
 * Binds the fragment_contact_detail layout to typed fields for a save button, a no-editable-field
 * text view and six inputs: mobile, office address, office phone, residential address, residential
 * phone and nationality. Each input is held as an edit text plus its TextInputLayout. Either
 * inflate path creates the view tree and passes the root to bind, which walks fourteen ids in a
 * fixed order and stops at the first missing one with an exception naming it. Success means all
 * fourteen children and the NestedScrollView root are present, so callers need no null checks on
 * the fields.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Each et field has a matching til field with the same suffix, and bind requires both members of
   * every pair.
   */
  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etOfficeAddress;

  @NonNull
  public final TextInputEditText etOfficePhone;

  @NonNull
  public final TextInputEditText etResidentialAddress;

  @NonNull
  public final TextInputEditText etResidentialPhone;

  @NonNull
  public final TextInputEditText etSelectNationality;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilOfficeAddress;

  @NonNull
  public final TextInputLayout tilOfficePhone;

  @NonNull
  public final TextInputLayout tilResidentialAddress;

  @NonNull
  public final TextInputLayout tilResidentialPhone;

  @NonNull
  public final TextInputLayout tilSelectNationality;

  /**
   * Looked up last, so its absence is reported only when the other thirteen lookups have already
   * succeeded.
   */
  @NonNull
  public final TextView tvNoEditableField;

  private FragmentContactDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etOfficeAddress, @NonNull TextInputEditText etOfficePhone,
      @NonNull TextInputEditText etResidentialAddress,
      @NonNull TextInputEditText etResidentialPhone,
      @NonNull TextInputEditText etSelectNationality, @NonNull TextInputLayout tilMobile,
      @NonNull TextInputLayout tilOfficeAddress, @NonNull TextInputLayout tilOfficePhone,
      @NonNull TextInputLayout tilResidentialAddress,
      @NonNull TextInputLayout tilResidentialPhone,
      @NonNull TextInputLayout tilSelectNationality, @NonNull TextView tvNoEditableField) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etMobile = etMobile;
    this.etOfficeAddress = etOfficeAddress;
    this.etOfficePhone = etOfficePhone;
    this.etResidentialAddress = etResidentialAddress;
    this.etResidentialPhone = etResidentialPhone;
    this.etSelectNationality = etSelectNationality;
    this.tilMobile = tilMobile;
    this.tilOfficeAddress = tilOfficeAddress;
    this.tilOfficePhone = tilOfficePhone;
    this.tilResidentialAddress = tilResidentialAddress;
    this.tilResidentialPhone = tilResidentialPhone;
    this.tilSelectNationality = tilSelectNationality;
    this.tvNoEditableField = tvNoEditableField;
  }

  /**
   * Returns the NestedScrollView that bind cast, which is the same view inflate produced.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order: button, the six edit texts, the six layouts, then tv_no_editable_field. Each check
      // sets id before its lookup, so on a break id names the view that was not found.
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_office_address;
      TextInputEditText etOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (etOfficeAddress == null) {
        break missingId;
      }

      id = R.id.et_office_phone;
      TextInputEditText etOfficePhone = ViewBindings.findChildViewById(rootView, id);
      if (etOfficePhone == null) {
        break missingId;
      }

      id = R.id.et_residential_address;
      TextInputEditText etResidentialAddress = ViewBindings.findChildViewById(rootView, id);
      if (etResidentialAddress == null) {
        break missingId;
      }

      id = R.id.et_residential_phone;
      TextInputEditText etResidentialPhone = ViewBindings.findChildViewById(rootView, id);
      if (etResidentialPhone == null) {
        break missingId;
      }

      id = R.id.et_select_nationality;
      TextInputEditText etSelectNationality = ViewBindings.findChildViewById(rootView, id);
      if (etSelectNationality == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.til_office_address;
      TextInputLayout tilOfficeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilOfficeAddress == null) {
        break missingId;
      }

      id = R.id.til_office_phone;
      TextInputLayout tilOfficePhone = ViewBindings.findChildViewById(rootView, id);
      if (tilOfficePhone == null) {
        break missingId;
      }

      id = R.id.til_residential_address;
      TextInputLayout tilResidentialAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilResidentialAddress == null) {
        break missingId;
      }

      id = R.id.til_residential_phone;
      TextInputLayout tilResidentialPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilResidentialPhone == null) {
        break missingId;
      }

      id = R.id.til_select_nationality;
      TextInputLayout tilSelectNationality = ViewBindings.findChildViewById(rootView, id);
      if (tilSelectNationality == null) {
        break missingId;
      }

      id = R.id.tv_no_editable_field;
      TextView tvNoEditableField = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEditableField == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root of another ViewGroup type
      // passes all lookups and fails here with a ClassCastException.
      return new FragmentContactDetailBinding((NestedScrollView) rootView, btnSave, etMobile,
          etOfficeAddress, etOfficePhone, etResidentialAddress, etResidentialPhone,
          etSelectNationality, tilMobile, tilOfficeAddress, tilOfficePhone, tilResidentialAddress,
          tilResidentialPhone, tilSelectNationality, tvNoEditableField);
    }
    // Example: with et_office_phone absent, btn_save, et_mobile and et_office_address are found
    // and the fourth lookup returns null. getResourceName on R.id.et_office_phone then supplies
    // the text after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
