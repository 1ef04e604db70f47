/*
 * Binds the content_note_details layout, whose root is a RelativeLayout holding text views, a
 * rounded thumbnail image, a button, a scroll view and nested layouts, to typed final fields. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves fourteen child
 * views by id in a fixed order, stops at the first absent one with an exception naming it, and
 * otherwise builds the instance through the private constructor. The root itself is stored twice:
 * as rootView for getRoot and as contentArticleDescription.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContentNoteDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button buttonRead;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child; a change made through either field affects that one view.
   */
  @NonNull
  public final RelativeLayout contentArticleDescription;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Typed as RoundedImageView from the makeramen library. A view of any other class under this id
   * makes the typed assignment in bind throw ClassCastException before the null check is reached.
   */
  @NonNull
  public final RoundedImageView imageViewBookThumbnail;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final LinearLayout publicationLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * Declared as plain View, so any widget class under subject_view satisfies the lookup.
   */
  @NonNull
  public final View subjectView;

  @NonNull
  public final TextView textViewDetailPublicationYear;

  @NonNull
  public final TextView textViewDetailSource;

  @NonNull
  public final TextView textViewDetailSubject;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameters are positional and several share a type (four TextViews, four LinearLayouts), so
   * bind must pass them in exactly this order. A swap would still compile and would silently bind
   * the wrong view to a field.
   */
  private ContentNoteDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull Button buttonRead,
      @NonNull RelativeLayout contentArticleDescription, @NonNull LinearLayout detailLayout,
      @NonNull RoundedImageView imageViewBookThumbnail, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout mainRelativeLayout, @NonNull LinearLayout publicationLayout,
      @NonNull LinearLayout sourceLayout, @NonNull LinearLayout subjectLayout,
      @NonNull View subjectView, @NonNull TextView textViewDetailPublicationYear,
      @NonNull TextView textViewDetailSource, @NonNull TextView textViewDetailSubject,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.buttonRead = buttonRead;
    this.contentArticleDescription = contentArticleDescription;
    this.detailLayout = detailLayout;
    this.imageViewBookThumbnail = imageViewBookThumbnail;
    this.mainLayout = mainLayout;
    this.mainRelativeLayout = mainRelativeLayout;
    this.publicationLayout = publicationLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching; the result carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToRoot false yields the layout's own root with
    // the parent's layout parameters. The explicit addView below does the attaching, and it throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.content_note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNoteDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Checked first, so if both ScrollView01 and textViewTitle are absent, only ScrollView01 is
      // reported. Each failure exits the block at once, and a later missing view shows up only on
      // a later bind.
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as this field, so this entry can never
      // take the missing-view path. The cast fails with ClassCastException if the layout's root is
      // not a RelativeLayout.
      RelativeLayout contentArticleDescription = (RelativeLayout) rootView;

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.imageViewBookThumbnail;
      RoundedImageView imageViewBookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookThumbnail == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainRelativeLayout;
      RelativeLayout mainRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRelativeLayout == null) {
        break missingId;
      }

      id = R.id.publication_layout;
      LinearLayout publicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationLayout == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.subject_layout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.subject_view;
      View subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      TextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailSource;
      TextView textViewDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSource == null) {
        break missingId;
      }

      id = R.id.textViewDetailSubject;
      TextView textViewDetailSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSubject == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root arrives here twice: once cast
      // for rootView and once already as contentArticleDescription.
      return new ContentNoteDetailsBinding((RelativeLayout) rootView, ScrollView01, buttonRead,
          contentArticleDescription, detailLayout, imageViewBookThumbnail, mainLayout,
          mainRelativeLayout, publicationLayout, sourceLayout, subjectLayout, subjectView,
          textViewDetailPublicationYear, textViewDetailSource, textViewDetailSubject, textViewTitle);
    }
    // The message carries the resource name of the id left in id by the failed lookup, for example
    // ending in id/textViewTitle when that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
