/*
 * Gives typed access to the views of the content_type_fragment_layout layout, so callers skip
 * their own id lookups. Both inflate overloads read that layout and hand its root to bind. bind
 * searches the tree for each required id in a fixed order and throws at the first one it cannot
 * find. When all are found, bind passes the views to the private constructor, so an instance only
 * ever exists with every field filled. The object keeps no state beyond these references, and the
 * root must be a CoordinatorLayout for the casts in bind to succeed.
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

/**
 * Public fields are final and set once by the constructor; since bind checks each lookup first,
 * none of them is null on a built instance.
 */
public final class ContentTypeFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as
   * contentSearchCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() return one
   * object.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final Button filterLayout;

  @NonNull
  public final HorizontalScrollView hsvTabbar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RelativeLayout noRecordFoundView;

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
   * Private so instances come only through bind, which has already checked every argument; it just
   * stores them.
   */
  private ContentTypeFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place getRoot() in a view tree.
   */
  @NonNull
  public static ContentTypeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTypeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // stays false, and the attach, if wanted, happens just below.
    View root = inflater.inflate(R.layout.content_type_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a layout lacking a required id throws with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere from this layout; rootView must be a CoordinatorLayout
   * holding every id below, or a ClassCastException or NullPointerException results.
   */
  @NonNull
  public static ContentTypeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its search, so a break carries that id out; the checks run top to
    // bottom, which decides which id is reported when several are missing.
    missingId: {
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

      // Taken from the root by cast rather than searched, so no id check applies to it.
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

      // Reached only when all lookups succeeded; the root is cast once more for the private
      // rootView field.
      return new ContentTypeFragmentLayoutBinding((CoordinatorLayout) rootView, bottomBar,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, hsvTabbar, ivError,
          noRecordFoundView, realtimeTabButton, recentSearchText, recyclerViewLibrary,
          sectionTabButton, simpleListView, sortLayout, sourceTabButton, subjectTabButton,
          switchView, tabLayout, tabbar);
    }
    // Example: if bottomBar and content_search are found but filterLayout is not, id still holds
    // R.id.filterLayout, and the message ends with its resource name, in the form
    // package:id/filterLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
