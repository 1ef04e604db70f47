/*
 * Binds the views of the work-and-education layout into typed fields so a screen can reach them
 * without repeated ID lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated tree to bind. Both routes end in bind, which looks up every
 * required view by ID and builds an immutable instance. The instance holds a NestedScrollView root
 * and 37 views in three parallel groups (education, field of study, work): twelve buttons, nine
 * text fields with nine wrapping input layouts, three LinearLayouts, three RecyclerViews and one
 * CheckBox. If any required view is absent, bind fails at once with the resource name of the first
 * missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the private constructor, so an instance is a fixed snapshot
 * of one inflated tree and is only ever created by bind.
 */
public final class FragmentWorkAndEducationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the top of the tree that all the public view
   * fields were found in.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnEduAddMore;

  @NonNull
  public final AppCompatButton btnEduCancel;

  @NonNull
  public final AppCompatButton btnEduDelete;

  @NonNull
  public final AppCompatButton btnEduSave;

  @NonNull
  public final AppCompatButton btnFosAddMore;

  @NonNull
  public final AppCompatButton btnFosCancel;

  @NonNull
  public final AppCompatButton btnFosDelete;

  @NonNull
  public final AppCompatButton btnFosSave;

  @NonNull
  public final AppCompatButton btnWorkAddMore;

  @NonNull
  public final AppCompatButton btnWorkCancel;

  @NonNull
  public final AppCompatButton btnWorkDelete;

  @NonNull
  public final AppCompatButton btnWorkSave;

  @NonNull
  public final CheckBox cbCurrentCompany;

  @NonNull
  public final TextInputEditText etCompany;

  @NonNull
  public final TextInputEditText etDegree;

  @NonNull
  public final TextInputEditText etEduFromYear;

  @NonNull
  public final TextInputEditText etEduToYear;

  @NonNull
  public final TextInputEditText etFieldOfStudies;

  @NonNull
  public final TextInputEditText etInstituteName;

  @NonNull
  public final TextInputEditText etJobTitle;

  @NonNull
  public final TextInputEditText etWorkFromYear;

  @NonNull
  public final TextInputEditText etWorkToYear;

  @NonNull
  public final LinearLayout llEditEdu;

  @NonNull
  public final LinearLayout llEditFos;

  @NonNull
  public final LinearLayout llEditWork;

  @NonNull
  public final RecyclerView rvEdu;

  @NonNull
  public final RecyclerView rvFos;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextInputLayout tilCompany;

  @NonNull
  public final TextInputLayout tilDegree;

  @NonNull
  public final TextInputLayout tilEduFromYear;

  @NonNull
  public final TextInputLayout tilEduToYear;

  @NonNull
  public final TextInputLayout tilFieldOfStudies;

  @NonNull
  public final TextInputLayout tilFromYear;

  @NonNull
  public final TextInputLayout tilInstituteName;

  @NonNull
  public final TextInputLayout tilJobTitle;

  @NonNull
  public final TextInputLayout tilToYear;

  /**
   * Private so that bind, which checks each view for null first, is the only way in; the argument
   * order here must match the order bind passes them in, since many parameters share a type and a
   * swap would still compile.
   */
  private FragmentWorkAndEducationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnEduAddMore, @NonNull AppCompatButton btnEduCancel,
      @NonNull AppCompatButton btnEduDelete, @NonNull AppCompatButton btnEduSave,
      @NonNull AppCompatButton btnFosAddMore, @NonNull AppCompatButton btnFosCancel,
      @NonNull AppCompatButton btnFosDelete, @NonNull AppCompatButton btnFosSave,
      @NonNull AppCompatButton btnWorkAddMore, @NonNull AppCompatButton btnWorkCancel,
      @NonNull AppCompatButton btnWorkDelete, @NonNull AppCompatButton btnWorkSave,
      @NonNull CheckBox cbCurrentCompany, @NonNull TextInputEditText etCompany,
      @NonNull TextInputEditText etDegree, @NonNull TextInputEditText etEduFromYear,
      @NonNull TextInputEditText etEduToYear, @NonNull TextInputEditText etFieldOfStudies,
      @NonNull TextInputEditText etInstituteName, @NonNull TextInputEditText etJobTitle,
      @NonNull TextInputEditText etWorkFromYear, @NonNull TextInputEditText etWorkToYear,
      @NonNull LinearLayout llEditEdu, @NonNull LinearLayout llEditFos,
      @NonNull LinearLayout llEditWork, @NonNull RecyclerView rvEdu, @NonNull RecyclerView rvFos,
      @NonNull RecyclerView rvWork, @NonNull TextInputLayout tilCompany,
      @NonNull TextInputLayout tilDegree, @NonNull TextInputLayout tilEduFromYear,
      @NonNull TextInputLayout tilEduToYear, @NonNull TextInputLayout tilFieldOfStudies,
      @NonNull TextInputLayout tilFromYear, @NonNull TextInputLayout tilInstituteName,
      @NonNull TextInputLayout tilJobTitle, @NonNull TextInputLayout tilToYear) {
    this.rootView = rootView;
    this.btnEduAddMore = btnEduAddMore;
    this.btnEduCancel = btnEduCancel;
    this.btnEduDelete = btnEduDelete;
    this.btnEduSave = btnEduSave;
    this.btnFosAddMore = btnFosAddMore;
    this.btnFosCancel = btnFosCancel;
    this.btnFosDelete = btnFosDelete;
    this.btnFosSave = btnFosSave;
    this.btnWorkAddMore = btnWorkAddMore;
    this.btnWorkCancel = btnWorkCancel;
    this.btnWorkDelete = btnWorkDelete;
    this.btnWorkSave = btnWorkSave;
    this.cbCurrentCompany = cbCurrentCompany;
    this.etCompany = etCompany;
    this.etDegree = etDegree;
    this.etEduFromYear = etEduFromYear;
    this.etEduToYear = etEduToYear;
    this.etFieldOfStudies = etFieldOfStudies;
    this.etInstituteName = etInstituteName;
    this.etJobTitle = etJobTitle;
    this.etWorkFromYear = etWorkFromYear;
    this.etWorkToYear = etWorkToYear;
    this.llEditEdu = llEditEdu;
    this.llEditFos = llEditFos;
    this.llEditWork = llEditWork;
    this.rvEdu = rvEdu;
    this.rvFos = rvFos;
    this.rvWork = rvWork;
    this.tilCompany = tilCompany;
    this.tilDegree = tilDegree;
    this.tilEduFromYear = tilEduFromYear;
    this.tilEduToYear = tilEduToYear;
    this.tilFieldOfStudies = tilFieldOfStudies;
    this.tilFromYear = tilFromYear;
    this.tilInstituteName = tilInstituteName;
    this.tilJobTitle = tilJobTitle;
    this.tilToYear = tilToYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrowed to NestedScrollView so callers get the concrete root type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentWorkAndEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkAndEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // that root is what bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_work_and_education, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a call with a null parent and true fails here
      // with a NullPointerException.
      parent.addView(root);
    }
    // The views are looked up after any attachment, so the binding is the same whether or not the
    // root was added to the parent.
    return bind(root);
  }

  /**
   * Checks the IDs one after another in a fixed order and stops at the first one not found, so at
   * most one missing view is ever reported even if several are absent.
   */
  @NonNull
  public static FragmentWorkAndEducationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID that failed.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the exact view that
      // was not found; reordering these two steps would report the wrong ID.
      id = R.id.btn_edu_add_more;
      // ViewBindings.findChildViewById searches the descendants of the root and returns null when
      // nothing with that ID exists.
      AppCompatButton btnEduAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnEduAddMore == null) {
        break missingId;
      }

      id = R.id.btn_edu_cancel;
      AppCompatButton btnEduCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEduCancel == null) {
        break missingId;
      }

      id = R.id.btn_edu_delete;
      AppCompatButton btnEduDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnEduDelete == null) {
        break missingId;
      }

      id = R.id.btn_edu_save;
      AppCompatButton btnEduSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEduSave == null) {
        break missingId;
      }

      id = R.id.btn_fos_add_more;
      AppCompatButton btnFosAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnFosAddMore == null) {
        break missingId;
      }

      id = R.id.btn_fos_cancel;
      AppCompatButton btnFosCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFosCancel == null) {
        break missingId;
      }

      id = R.id.btn_fos_delete;
      AppCompatButton btnFosDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnFosDelete == null) {
        break missingId;
      }

      id = R.id.btn_fos_save;
      AppCompatButton btnFosSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFosSave == null) {
        break missingId;
      }

      id = R.id.btn_work_add_more;
      AppCompatButton btnWorkAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkAddMore == null) {
        break missingId;
      }

      id = R.id.btn_work_cancel;
      AppCompatButton btnWorkCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkCancel == null) {
        break missingId;
      }

      id = R.id.btn_work_delete;
      AppCompatButton btnWorkDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkDelete == null) {
        break missingId;
      }

      id = R.id.btn_work_save;
      AppCompatButton btnWorkSave = ViewBindings.findChildViewById(rootView, id);
      if (btnWorkSave == null) {
        break missingId;
      }

      // The single CheckBox sits among the work fields; like the rest, it is required and its
      // absence aborts binding.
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

      id = R.id.et_field_of_studies;
      TextInputEditText etFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (etFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.et_institute_name;
      TextInputEditText etInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (etInstituteName == null) {
        break missingId;
      }

      id = R.id.et_job_title;
      TextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.et_work_from_year;
      TextInputEditText etWorkFromYear = ViewBindings.findChildViewById(rootView, id);
      if (etWorkFromYear == null) {
        break missingId;
      }

      id = R.id.et_work_to_year;
      TextInputEditText etWorkToYear = ViewBindings.findChildViewById(rootView, id);
      if (etWorkToYear == null) {
        break missingId;
      }

      // The three LinearLayouts are bound only as containers; this class sets no visibility or
      // content on them.
      id = R.id.ll_edit_edu;
      LinearLayout llEditEdu = ViewBindings.findChildViewById(rootView, id);
      if (llEditEdu == null) {
        break missingId;
      }

      id = R.id.ll_edit_fos;
      LinearLayout llEditFos = ViewBindings.findChildViewById(rootView, id);
      if (llEditFos == null) {
        break missingId;
      }

      id = R.id.ll_edit_work;
      LinearLayout llEditWork = ViewBindings.findChildViewById(rootView, id);
      if (llEditWork == null) {
        break missingId;
      }

      // The three RecyclerViews are returned without an adapter or layout manager; the caller sets
      // those up.
      id = R.id.rv_edu;
      RecyclerView rvEdu = ViewBindings.findChildViewById(rootView, id);
      if (rvEdu == null) {
        break missingId;
      }

      id = R.id.rv_fos;
      RecyclerView rvFos = ViewBindings.findChildViewById(rootView, id);
      if (rvFos == null) {
        break missingId;
      }

      id = R.id.rv_work;
      RecyclerView rvWork = ViewBindings.findChildViewById(rootView, id);
      if (rvWork == null) {
        break missingId;
      }

      // Each TextInputLayout is bound separately from its inner TextInputEditText, since the
      // layout holds hint and error state while the edit text holds the entered text.
      id = R.id.til_company;
      TextInputLayout tilCompany = ViewBindings.findChildViewById(rootView, id);
      if (tilCompany == null) {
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

      id = R.id.til_field_of_studies;
      TextInputLayout tilFieldOfStudies = ViewBindings.findChildViewById(rootView, id);
      if (tilFieldOfStudies == null) {
        break missingId;
      }

      id = R.id.til_from_year;
      TextInputLayout tilFromYear = ViewBindings.findChildViewById(rootView, id);
      if (tilFromYear == null) {
        break missingId;
      }

      id = R.id.til_institute_name;
      TextInputLayout tilInstituteName = ViewBindings.findChildViewById(rootView, id);
      if (tilInstituteName == null) {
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

      // The cast assumes the layout's root element is a NestedScrollView; passing any other root
      // view to bind throws a ClassCastException here.
      return new FragmentWorkAndEducationBinding((NestedScrollView) rootView, btnEduAddMore,
          btnEduCancel, btnEduDelete, btnEduSave, btnFosAddMore, btnFosCancel, btnFosDelete,
          btnFosSave, btnWorkAddMore, btnWorkCancel, btnWorkDelete, btnWorkSave, cbCurrentCompany,
          etCompany, etDegree, etEduFromYear, etEduToYear, etFieldOfStudies, etInstituteName,
          etJobTitle, etWorkFromYear, etWorkToYear, llEditEdu, llEditFos, llEditWork, rvEdu, rvFos,
          rvWork, tilCompany, tilDegree, tilEduFromYear, tilEduToYear, tilFieldOfStudies,
          tilFromYear, tilInstituteName, tilJobTitle, tilToYear);
    }
    // Turns the failed numeric ID into its full resource name, in the form package:type/entry such
    // as com.app.knimbusnewapp:id/btn_edu_save, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
