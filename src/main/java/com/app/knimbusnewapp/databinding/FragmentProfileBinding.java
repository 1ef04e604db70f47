/*
 * Holds direct references to the views of the profile form layout: a NestedScrollView root with a
 * save button, a checkbox, fourteen TextInputEditText fields, fourteen TextInputLayout fields and
 * one TextView. The inflate overloads build the tree from R.layout.fragment_profile and pass it to
 * bind. bind looks up all 31 children by ID in declaration order and builds the instance only when
 * every lookup succeeds. The first failure ends the search and throws with that view's resource
 * name. The private constructor only stores its arguments in final fields, so a binding never
 * changes after bind returns.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as NestedScrollView, a type the cast in bind
   * guarantees.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CheckBox cbEmailSubscription;

  /**
   * The edit-text fields and the TextInputLayout fields starting at tilAdmissionYear share name
   * suffixes. bind still finds each by its own ID and never checks that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText etAdmissionYear;

  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etCadre;

  @NonNull
  public final TextInputEditText etCollege;

  @NonNull
  public final TextInputEditText etDegree;

  @NonNull
  public final TextInputEditText etDepartment;

  @NonNull
  public final TextInputEditText etDesignation;

  @NonNull
  public final TextInputEditText etDob;

  @NonNull
  public final TextInputEditText etGender;

  @NonNull
  public final TextInputEditText etId;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etRank;

  @NonNull
  public final TextInputEditText etSpeciality;

  @NonNull
  public final TextInputEditText etSummary;

  /**
   * The layouts follow the same alphabetical suffix order as the edit texts, which is also the
   * order of the constructor parameters and of the lookups in bind.
   */
  @NonNull
  public final TextInputLayout tilAdmissionYear;

  @NonNull
  public final TextInputLayout tilBatch;

  @NonNull
  public final TextInputLayout tilCadre;

  @NonNull
  public final TextInputLayout tilCollege;

  @NonNull
  public final TextInputLayout tilDegree;

  @NonNull
  public final TextInputLayout tilDepartment;

  @NonNull
  public final TextInputLayout tilDesignation;

  @NonNull
  public final TextInputLayout tilDob;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilId;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilRank;

  @NonNull
  public final TextInputLayout tilSpeciality;

  @NonNull
  public final TextInputLayout tilSummary;

  /**
   * The only view declared after the layouts; bind checks it last, so its absence is reported only
   * when all thirty other views were found.
   */
  @NonNull
  public final TextView tvNoEditableField;

  /**
   * Private, so instances come only from bind, which passes non-null views. The 31 child
   * parameters are positional and many share a type, so swapping two TextInputEditText arguments
   * would still compile yet bind the wrong field. Keep this order in step with the call in bind.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull CheckBox cbEmailSubscription,
      @NonNull TextInputEditText etAdmissionYear, @NonNull TextInputEditText etBatch,
      @NonNull TextInputEditText etCadre, @NonNull TextInputEditText etCollege,
      @NonNull TextInputEditText etDegree, @NonNull TextInputEditText etDepartment,
      @NonNull TextInputEditText etDesignation, @NonNull TextInputEditText etDob,
      @NonNull TextInputEditText etGender, @NonNull TextInputEditText etId,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etRank,
      @NonNull TextInputEditText etSpeciality, @NonNull TextInputEditText etSummary,
      @NonNull TextInputLayout tilAdmissionYear, @NonNull TextInputLayout tilBatch,
      @NonNull TextInputLayout tilCadre, @NonNull TextInputLayout tilCollege,
      @NonNull TextInputLayout tilDegree, @NonNull TextInputLayout tilDepartment,
      @NonNull TextInputLayout tilDesignation, @NonNull TextInputLayout tilDob,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilId,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilRank,
      @NonNull TextInputLayout tilSpeciality, @NonNull TextInputLayout tilSummary,
      @NonNull TextView tvNoEditableField) {
    // Plain field stores; no view is inspected or changed here.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbEmailSubscription = cbEmailSubscription;
    this.etAdmissionYear = etAdmissionYear;
    this.etBatch = etBatch;
    this.etCadre = etCadre;
    this.etCollege = etCollege;
    this.etDegree = etDegree;
    this.etDepartment = etDepartment;
    this.etDesignation = etDesignation;
    this.etDob = etDob;
    this.etGender = etGender;
    this.etId = etId;
    this.etName = etName;
    this.etRank = etRank;
    this.etSpeciality = etSpeciality;
    this.etSummary = etSummary;
    this.tilAdmissionYear = tilAdmissionYear;
    this.tilBatch = tilBatch;
    this.tilCadre = tilCadre;
    this.tilCollege = tilCollege;
    this.tilDegree = tilDegree;
    this.tilDepartment = tilDepartment;
    this.tilDesignation = tilDesignation;
    this.tilDob = tilDob;
    this.tilGender = tilGender;
    this.tilId = tilId;
    this.tilName = tilName;
    this.tilRank = tilRank;
    this.tilSpeciality = tilSpeciality;
    this.tilSummary = tilSummary;
    this.tvNoEditableField = tvNoEditableField;
  }

  /**
   * When the binding was inflated detached, this root, not any child, is the view to add to a
   * hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the layout attributes on the root in XML are not applied and
   * the root comes back unattached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because with true the inflater would return
    // parent instead of the root and bind would search the wrong view. Here parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block with id left at the failing ID, skipping the
    // constructor call. The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Lookups run in field order: button, checkbox, edit texts, layouts, then the text view.
      // When several views are missing only the earliest is reported; if et_dob and til_dob are
      // both absent, the break happens at et_dob and no layout is ever checked.
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_email_subscription;
      CheckBox cbEmailSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cbEmailSubscription == null) {
        break missingId;
      }

      id = R.id.et_admission_year;
      TextInputEditText etAdmissionYear = ViewBindings.findChildViewById(rootView, id);
      if (etAdmissionYear == null) {
        break missingId;
      }

      id = R.id.et_batch;
      TextInputEditText etBatch = ViewBindings.findChildViewById(rootView, id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.et_cadre;
      TextInputEditText etCadre = ViewBindings.findChildViewById(rootView, id);
      if (etCadre == null) {
        break missingId;
      }

      id = R.id.et_college;
      TextInputEditText etCollege = ViewBindings.findChildViewById(rootView, id);
      if (etCollege == null) {
        break missingId;
      }

      id = R.id.et_degree;
      TextInputEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.et_department;
      TextInputEditText etDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etDepartment == null) {
        break missingId;
      }

      id = R.id.et_designation;
      TextInputEditText etDesignation = ViewBindings.findChildViewById(rootView, id);
      if (etDesignation == null) {
        break missingId;
      }

      id = R.id.et_dob;
      TextInputEditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_gender;
      TextInputEditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.et_id;
      TextInputEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_rank;
      TextInputEditText etRank = ViewBindings.findChildViewById(rootView, id);
      if (etRank == null) {
        break missingId;
      }

      id = R.id.et_speciality;
      TextInputEditText etSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciality == null) {
        break missingId;
      }

      id = R.id.et_summary;
      TextInputEditText etSummary = ViewBindings.findChildViewById(rootView, id);
      if (etSummary == null) {
        break missingId;
      }

      // Reaching the first layout lookup means the button, the checkbox and all fourteen edit
      // texts were found.
      id = R.id.til_admission_year;
      TextInputLayout tilAdmissionYear = ViewBindings.findChildViewById(rootView, id);
      if (tilAdmissionYear == null) {
        break missingId;
      }

      id = R.id.til_batch;
      TextInputLayout tilBatch = ViewBindings.findChildViewById(rootView, id);
      if (tilBatch == null) {
        break missingId;
      }

      id = R.id.til_cadre;
      TextInputLayout tilCadre = ViewBindings.findChildViewById(rootView, id);
      if (tilCadre == null) {
        break missingId;
      }

      id = R.id.til_college;
      TextInputLayout tilCollege = ViewBindings.findChildViewById(rootView, id);
      if (tilCollege == null) {
        break missingId;
      }

      id = R.id.til_degree;
      TextInputLayout tilDegree = ViewBindings.findChildViewById(rootView, id);
      if (tilDegree == null) {
        break missingId;
      }

      id = R.id.til_department;
      TextInputLayout tilDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tilDepartment == null) {
        break missingId;
      }

      id = R.id.til_designation;
      TextInputLayout tilDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tilDesignation == null) {
        break missingId;
      }

      id = R.id.til_dob;
      TextInputLayout tilDob = ViewBindings.findChildViewById(rootView, id);
      if (tilDob == null) {
        break missingId;
      }

      id = R.id.til_gender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_id;
      TextInputLayout tilId = ViewBindings.findChildViewById(rootView, id);
      if (tilId == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_rank;
      TextInputLayout tilRank = ViewBindings.findChildViewById(rootView, id);
      if (tilRank == null) {
        break missingId;
      }

      id = R.id.til_speciality;
      TextInputLayout tilSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (tilSpeciality == null) {
        break missingId;
      }

      id = R.id.til_summary;
      TextInputLayout tilSummary = ViewBindings.findChildViewById(rootView, id);
      if (tilSummary == null) {
        break missingId;
      }

      id = R.id.tv_no_editable_field;
      TextView tvNoEditableField = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEditableField == null) {
        break missingId;
      }

      // Runs only when all 31 lookups succeeded, so no partial binding is ever built. The cast
      // requires the layout root to be a NestedScrollView and throws ClassCastException otherwise.
      return new FragmentProfileBinding((NestedScrollView) rootView, btnSave, cbEmailSubscription,
          etAdmissionYear, etBatch, etCadre, etCollege, etDegree, etDepartment, etDesignation,
          etDob, etGender, etId, etName, etRank, etSpeciality, etSummary, tilAdmissionYear, tilBatch,
          tilCadre, tilCollege, tilDegree, tilDepartment, tilDesignation, tilDob, tilGender, tilId,
          tilName, tilRank, tilSpeciality, tilSummary, tvNoEditableField);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the exception message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
