/*
 * Holds references to the content_library_description layout: seventeen children looked up by id
 * plus the CoordinatorLayout root, which also serves as its own public field. The children include
 * buttons, four radio buttons, a RadioGroup, a HorizontalScrollView, a RecyclerView, a ListView,
 * images and several layouts. inflate turns the layout into views and always ends in bind. bind
 * resolves each child in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find. Every field is final, so a binding
 * never changes after construction.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ContentLibraryDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * The same object as rootView: bind passes the cast root for both constructor arguments, so
   * getRoot and this field return one view.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  /**
   * Declared as Button. If the view under this id were another class, the assignment in bind would
   * throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final Button filterLayout;

  @NonNull
  public final HorizontalScrollView hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  /**
   * The four RadioButton fields are bound separately from tabbar. bind only checks that each
   * exists somewhere under rootView, not that it sits inside that RadioGroup.
   */
  @NonNull
  public final RadioButton realtimeTabButton;

  @NonNull
  public final TextView recentSearchText;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RadioButton sectionTabButton;

  @NonNull
  public final ListView simpleListView;

  @NonNull
  public final Button sortLayout;

  @NonNull
  public final RadioButton sourceTabButton;

  @NonNull
  public final RadioButton subjectTabButton;

  @NonNull
  public final ImageView switchView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RadioGroup tabbar;

  /**
   * Private, and reached only from bind after all seventeen lookups have returned a view, so no
   * argument is null.
   */
  private ContentLibraryDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout, @NonNull Button filterLayout,
      @NonNull HorizontalScrollView hsvTabbar, @NonNull ImageView ivError,
      @NonNull RelativeLayout noRecordFoundView, @NonNull RadioButton realtimeTabButton,
      @NonNull TextView recentSearchText, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RadioButton sectionTabButton, @NonNull ListView simpleListView,
      @NonNull Button sortLayout, @NonNull RadioButton sourceTabButton,
      @NonNull RadioButton subjectTabButton, @NonNull ImageView switchView,
      @NonNull LinearLayout tabLayout, @NonNull RadioGroup tabbar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.filterLayout = filterLayout;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.noRecordFoundView = noRecordFoundView;
    this.realtimeTabButton = realtimeTabButton;
    this.recentSearchText = recentSearchText;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.sectionTabButton = sectionTabButton;
    this.simpleListView = simpleListView;
    this.sortLayout = sortLayout;
    this.sourceTabButton = sourceTabButton;
    this.subjectTabButton = subjectTabButton;
    this.switchView = switchView;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLibraryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLibraryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested: the parent only supplies layout params,
    // and addView below attaches the root exactly once. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_library_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLibraryDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The checks begin with bottomBar and continue in this order. When several views are absent,
      // only the first in this order is reported.
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not changed here and a later miss still reports its own
      // id. A root that is not a CoordinatorLayout throws ClassCastException here, after bottomBar
      // and content_search were already found.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filterLayout;
      Button filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.hsv_tabbar;
      HorizontalScrollView hsvTabbar = ViewBindings.findChildViewById(rootView, id);
      if (hsvTabbar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.realtimeTabButton;
      RadioButton realtimeTabButton = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTabButton == null) {
        break missingId;
      }

      id = R.id.recentSearchText;
      TextView recentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchText == null) {
        break missingId;
      }

      id = R.id.recycler_view_library;
      RecyclerView recyclerViewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLibrary == null) {
        break missingId;
      }

      id = R.id.sectionTabButton;
      RadioButton sectionTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabButton == null) {
        break missingId;
      }

      id = R.id.simpleListView;
      ListView simpleListView = ViewBindings.findChildViewById(rootView, id);
      if (simpleListView == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      Button sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sourceTabButton;
      RadioButton sourceTabButton = ViewBindings.findChildViewById(rootView, id);
      if (sourceTabButton == null) {
        break missingId;
      }

      id = R.id.subjectTabButton;
      RadioButton subjectTabButton = ViewBindings.findChildViewById(rootView, id);
      if (subjectTabButton == null) {
        break missingId;
      }

      id = R.id.switchView;
      ImageView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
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

      // contentSearchCoordinatorLayout is passed twice, once as the private root and once as the
      // public field, so both refer to the same view.
      return new ContentLibraryDescriptionBinding(contentSearchCoordinatorLayout, bottomBar,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, hsvTabbar, ivError,
          noRecordFoundView, realtimeTabButton, recentSearchText, recyclerViewLibrary,
          sectionTabButton, simpleListView, sortLayout, sourceTabButton, subjectTabButton,
          switchView, tabLayout, tabbar);
    }
    // Example: for a layout missing only tabbar, all sixteen earlier lookups succeed and id
    // remains R.id.tabbar. getResourceName then returns the full package:type/entry name, and the
    // NullPointerException message ends with id/tabbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
