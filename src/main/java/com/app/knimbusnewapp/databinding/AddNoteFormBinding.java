/*
 * Binds the add_note_form layout: a LinearLayout root holding a title text, save and cancel
 * buttons, and four Material text fields for title, subject, semester and year. Each text field is
 * kept as a pair of fields, a TextInputLayout and a TextInputEditText. inflate turns the layout
 * into views and hands the root to bind. bind resolves all eleven children by id in a fixed order,
 * then passes them to the private constructor, which stores them as final public fields that
 * callers read directly. If any child is missing, bind throws instead of returning a partly filled
 * binding.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddNoteFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * The edit text and its input layout are bound as two separate references, and bind requires
   * both. Entered text lives in the TextInputEditText, while the TextInputLayout is the Material
   * type that shows hints and errors.
   */
  @NonNull
  public final TextInputEditText semesterEditText;

  @NonNull
  public final TextInputLayout semesterInputLayout;

  @NonNull
  public final TextInputEditText subjectEditText;

  @NonNull
  public final TextInputLayout subjectInputLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText titleEditText;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText yearEditText;

  @NonNull
  public final TextInputLayout yearInputLayout;

  /**
   * Private, so instances come only from bind, which checks every argument for null before
   * calling.
   */
  private AddNoteFormBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull TextInputEditText semesterEditText,
      @NonNull TextInputLayout semesterInputLayout, @NonNull TextInputEditText subjectEditText,
      @NonNull TextInputLayout subjectInputLayout, @NonNull TextView title,
      @NonNull TextInputEditText titleEditText, @NonNull TextInputLayout titleInputLayout,
      @NonNull TextInputEditText yearEditText, @NonNull TextInputLayout yearInputLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.semesterEditText = semesterEditText;
    this.semesterInputLayout = semesterInputLayout;
    this.subjectEditText = subjectEditText;
    this.subjectInputLayout = subjectInputLayout;
    this.title = title;
    this.titleEditText = titleEditText;
    this.titleInputLayout = titleInputLayout;
    this.yearEditText = yearEditText;
    this.yearInputLayout = yearInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNoteFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested: the parent only supplies layout params
    // here, and addView below attaches the root exactly once. A null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.add_note_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, from cancelButton to yearInputLayout. The first absent view
      // decides which id the exception reports, even when several are missing.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.semesterEditText;
      TextInputEditText semesterEditText = ViewBindings.findChildViewById(rootView, id);
      if (semesterEditText == null) {
        break missingId;
      }

      id = R.id.semesterInputLayout;
      TextInputLayout semesterInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (semesterInputLayout == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      TextInputEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.subjectInputLayout;
      TextInputLayout subjectInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectInputLayout == null) {
        break missingId;
      }

      // The heading uses the plain title id, while the text field uses titleEditText. They are
      // separate views and both must exist for bind to succeed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.titleInputLayout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.yearEditText;
      TextInputEditText yearEditText = ViewBindings.findChildViewById(rootView, id);
      if (yearEditText == null) {
        break missingId;
      }

      id = R.id.yearInputLayout;
      TextInputLayout yearInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // throws ClassCastException even when every child was found.
      return new AddNoteFormBinding((LinearLayout) rootView, cancelButton, saveButton,
          semesterEditText, semesterInputLayout, subjectEditText, subjectInputLayout, title,
          titleEditText, titleInputLayout, yearEditText, yearInputLayout);
    }
    // Example: if only yearInputLayout is absent, all ten earlier checks pass, id is left at
    // R.id.yearInputLayout, and the exception message ends with id/yearInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
