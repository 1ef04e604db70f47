/*
 * Connects the home_page_fragment layout to typed, named references, so callers reach its views
 * without repeated id lookups. Both inflate overloads read the layout and pass the new tree to
 * bind. bind looks up each required child by id in a fixed order and hands the results to the
 * private constructor. The instance holds only final references that are set once, so it keeps no
 * state beyond the view tree it wraps. A missing child makes bind throw an exception that names
 * its resource id, so a partly filled binding is never returned.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

/**
 * Each public field points to a view inside rootView's tree. The root itself appears twice, once
 * as rootView and once as contentSearch, because bind passes the same cast object for both.
 */
public final class HomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPremiumContent;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final FrameLayout flRaResources;

  @NonNull
  public final TextView headerPremiumContent;

  @NonNull
  public final LinearLayout hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final Group linearLayoutOpen;

  @NonNull
  public final Group linearLayoutSubscribe;

  @NonNull
  public final LinearLayout llPremiumLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RecyclerView recyclerViewLibraryOpen;

  @NonNull
  public final RecyclerView recyclerViewLibrarySubscribed;

  @NonNull
  public final RadioButton sectionTabButton;

  @NonNull
  public final Button showAllBtn;

  @NonNull
  public final RadioButton sourceTabButton;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final TextView textviewOpen;

  @NonNull
  public final TextView textviewSubscribed;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores the
   * references as given and checks nothing, relying on bind to have already ruled out nulls.
   */
  private HomePageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPremiumContent, @NonNull RelativeLayout contentSearch,
      @NonNull FrameLayout flRaResources, @NonNull TextView headerPremiumContent,
      @NonNull LinearLayout hsvTabbar, @NonNull ImageView ivError,
      @NonNull Group linearLayoutOpen, @NonNull Group linearLayoutSubscribe,
      @NonNull LinearLayout llPremiumLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RecyclerView recyclerViewLibraryOpen,
      @NonNull RecyclerView recyclerViewLibrarySubscribed,
      @NonNull RadioButton sectionTabButton, @NonNull Button showAllBtn,
      @NonNull RadioButton sourceTabButton, @NonNull LinearLayout tabLayout,
      @NonNull RadioGroup tabbar, @NonNull TextView textviewOpen,
      @NonNull TextView textviewSubscribed) {
    this.rootView = rootView;
    this.btnPremiumContent = btnPremiumContent;
    this.contentSearch = contentSearch;
    this.flRaResources = flRaResources;
    this.headerPremiumContent = headerPremiumContent;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.linearLayoutOpen = linearLayoutOpen;
    this.linearLayoutSubscribe = linearLayoutSubscribe;
    this.llPremiumLayout = llPremiumLayout;
    this.nestedScrollView = nestedScrollView;
    this.noRecordFoundView = noRecordFoundView;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.recyclerViewLibraryOpen = recyclerViewLibraryOpen;
    this.recyclerViewLibrarySubscribed = recyclerViewLibrarySubscribed;
    this.sectionTabButton = sectionTabButton;
    this.showAllBtn = showAllBtn;
    this.sourceTabButton = sourceTabButton;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.textviewOpen = textviewOpen;
    this.textviewSubscribed = textviewSubscribed;
  }

  /**
   * Returns the outermost RelativeLayout of the layout, which is the same object as the
   * contentSearch field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's own layout attributes get no
   * container to resolve against. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the attach happens separately below.
    // Passing parent still lets the inflater build layout params for the root that match the
    // parent's type.
    View root = inflater.inflate(R.layout.home_page_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // root is added before bind runs, so if bind throws, the root stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id. The root must be a RelativeLayout, or
   * the casts throw ClassCastException.
   */
  @NonNull
  public static HomePageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both iv_error and
      // tabbar are missing, only iv_error is reported.
      id = R.id.btn_premium_content;
      Button btnPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumContent == null) {
        break missingId;
      }

      // contentSearch is not looked up: it is the root cast to RelativeLayout, so it can never be
      // missing. A root of the wrong type fails here with ClassCastException rather than with the
      // missing-id exception.
      RelativeLayout contentSearch = (RelativeLayout) rootView;

      id = R.id.fl_ra_resources;
      FrameLayout flRaResources = ViewBindings.findChildViewById(rootView, id);
      if (flRaResources == null) {
        break missingId;
      }

      id = R.id.header_premium_content;
      TextView headerPremiumContent = ViewBindings.findChildViewById(rootView, id);
      if (headerPremiumContent == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      LinearLayout hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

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

      id = R.id.ll_premium_layout;
      LinearLayout llPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.recycler_view_library_open;
      RecyclerView recyclerViewLibraryOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibraryOpen == null) {
        break missingId;
      }

      id = R.id.recycler_view_library_subscribed;
      RecyclerView recyclerViewLibrarySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrarySubscribed == null) {
        break missingId;
      }

      id = R.id.sectionTabButton;
      RadioButton sectionTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabButton == null) {
        break missingId;
      }

      id = R.id.show_all_btn;
      Button showAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      id = R.id.sourceTabButton;
      RadioButton sourceTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceTabButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      RadioGroup tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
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

      // This point is reached only when all twenty lookups returned non-null. Arguments must
      // follow the constructor's parameter order exactly, because several share a type: three
      // RecyclerViews, three LinearLayouts, three TextViews, and two each of Button, RadioButton
      // and Group. A swap between same-typed arguments would still compile.
      return new HomePageFragmentBinding((RelativeLayout) rootView, btnPremiumContent,
          contentSearch, flRaResources, headerPremiumContent, hsvTabbar, ivError,
          linearLayoutOpen, linearLayoutSubscribe, llPremiumLayout, nestedScrollView,
          noRecordFoundView, recyclerViewLibrary, recyclerViewLibraryOpen,
          recyclerViewLibrarySubscribed, sectionTabButton, showAllBtn, sourceTabButton, tabLayout,
          tabbar, textviewOpen, textviewSubscribed);
    }
    // id still holds the last value assigned before the break. getResourceName turns it into a
    // full name of the form package:id/entry, so a missing tabbar gives a message ending in
    // id/tabbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
