/*
 * Gives typed access to the views of an inflated publisher_fragment_layout, whose root is a
 * ConstraintLayout. It holds seventeen required descendants: five guidelines, two groups, three
 * images, two lists, a scroll view, a button, two text views and a container. inflate creates the
 * tree and hands its root to bind. bind looks up each descendant by ID in a fixed order and throws
 * at the first one that is absent. Otherwise it builds a binding whose public fields are all
 * non-null. getRoot returns the root the binding was built from, and the binding holds no other
 * state.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class PublisherFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View subclass, so it is found by the same ID search as ordinary widgets, even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivSubscribed;

  /**
   * Held as a ConstraintLayout Group, a helper whose visibility is applied to the views it
   * references. Changing this field's visibility therefore shows or hides those views together.
   */
  @NonNull
  public final Group linearLayoutOpen;

  @NonNull
  public final Group linearLayoutSubscribe;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  /**
   * Each of the two lists is a separate RecyclerView. Each needs its own adapter and layout
   * manager, and neither is set here.
   */
  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RecyclerView recyclerViewLibrary2;

  @NonNull
  public final Button showAllBtn;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Views inside this scroll view are still found by bind, because the lookup searches the root's
   * whole subtree.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView textviewOpen;

  @NonNull
  public final TextView textviewSubscribed;

  @NonNull
  public final Guideline topGuideline;

  private PublisherFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView ivError, @NonNull ImageView ivOpen, @NonNull ImageView ivSubscribed,
      @NonNull Group linearLayoutOpen, @NonNull Group linearLayoutSubscribe,
      @NonNull Guideline middleGuideline, @NonNull RelativeLayout noRecordFoundView,
      @NonNull RecyclerView recyclerViewLibrary, @NonNull RecyclerView recyclerViewLibrary2,
      @NonNull Button showAllBtn, @NonNull Guideline startGuideline,
      @NonNull NestedScrollView svContent, @NonNull TextView textviewOpen,
      @NonNull TextView textviewSubscribed, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.ivError = ivError;
    this.ivOpen = ivOpen;
    this.ivSubscribed = ivSubscribed;
    this.linearLayoutOpen = linearLayoutOpen;
    this.linearLayoutSubscribe = linearLayoutSubscribe;
    this.middleGuideline = middleGuideline;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.recyclerViewLibrary2 = recyclerViewLibrary2;
    this.showAllBtn = showAllBtn;
    this.startGuideline = startGuideline;
    this.svContent = svContent;
    this.textviewOpen = textviewOpen;
    this.textviewSubscribed = textviewSubscribed;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against any container, and the
    // tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach off makes the inflater return the ConstraintLayout root instead of the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.publisher_fragment_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that lookup's ID.
    // The code after the block turns that ID into the exception message.
    missingId: {
      // The seventeen lookups run in alphabetical order of field name. When several views are
      // absent, only the first in that order is reported.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_subscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      // Group is a View subclass, so the generic lookup returns it directly. A different view type
      // under this ID fails the assignment with a ClassCastException.
      id = R.id.linearLayoutOpen;
      Group linearLayoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOpen == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubscribe;
      Group linearLayoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubscribe == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      // Looked up separately from recycler_view_library. Each list ID must exist on its own, or
      // bind throws.
      id = R.id.recycler_view_library2;
      RecyclerView recyclerViewLibrary2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary2 == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      Button showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // A NestedScrollView is required even though bind reads nothing from it; its absence alone
      // fails the whole bind.
      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.textviewOpen;
      TextView textviewOpen = ViewBindings.findChildViewById(rootView, id);
      if (textviewOpen == null) {
        break missingId;
      }

      id = R.id.textviewSubscribed;
      TextView textviewSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubscribed == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Every lookup succeeded, so all seventeen fields are non-null. A root that is not a
      // ConstraintLayout fails at this cast.
      return new PublisherFragmentLayoutBinding((ConstraintLayout) rootView, bottomGuideline,
          endGuideline, ivError, ivOpen, ivSubscribed, linearLayoutOpen, linearLayoutSubscribe,
          middleGuideline, noRecordFoundView, recyclerViewLibrary, recyclerViewLibrary2, showAllBtn,
          startGuideline, svContent, textviewOpen, textviewSubscribed, topGuideline);
    }
    // For example, if iv_open and top_guideline are both absent, the search stops at iv_open. The
    // message names only iv_open, and top_guideline is reported only once iv_open exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
