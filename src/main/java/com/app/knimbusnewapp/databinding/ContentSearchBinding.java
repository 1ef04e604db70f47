/*
 * Binds the content_search layout, whose root is a CoordinatorLayout, to twenty-five typed final
 * fields covering buttons, five radio buttons and a radio group, a list view, a recycler view, a
 * progress bar, image views, text views and nested layouts. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up twenty-four children by id in a fixed order and throws
 * on the first one absent. The twenty-fifth field, contentSearchCoordinatorLayout, is the root
 * itself, so getRoot and that field return the same object.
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
import android.widget.ProgressBar;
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

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final Button btnGetMore;

  /**
   * A RelativeLayout child found under the content_search id, distinct from the root; the root is
   * held by contentSearchCoordinatorLayout instead.
   */
  @NonNull
  public final RelativeLayout contentSearch;

  /**
   * Same object as rootView; bind assigns the root directly, with no search and no null check.
   */
  @NonNull
  public final CoordinatorLayout contentSearchCoordinatorLayout;

  @NonNull
  public final Button filterLayout;

  @NonNull
  public final ProgressBar getMoreProgress;

  @NonNull
  public final HorizontalScrollView hsvTabbar;

  /**
   * The ids iv_error, noRecordFoundView and recycler_view_library are also used by
   * content_list_fragment_layout. Each binding resolves them only beneath the root it is given, so
   * the two layouts do not collide.
   */
  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSaveSearch;

  @NonNull
  public final LinearLayout llRealtimeBar;

  @NonNull
  public final RelativeLayout noRecordFoundView;

  @NonNull
  public final RadioButton opacTabButton;

  @NonNull
  public final RadioButton realtimeTabButton;

  @NonNull
  public final TextView recentSearchText;

  @NonNull
  public final RecyclerView recyclerViewLibrary;

  @NonNull
  public final RelativeLayout rlRealtimeBar;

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

  /**
   * The RadioGroup is bound as its own field. bind never checks that the five tab radio buttons
   * sit inside it; it only requires each id to be found somewhere under the root.
   */
  @NonNull
  public final RadioGroup tabbar;

  @NonNull
  public final TextView tvResultCount;

  /**
   * Only bind calls this, after every lookup has returned a view, so the non-null annotations
   * hold. Arguments are positional and several share a type, such as five RadioButtons, three
   * Buttons and four RelativeLayouts counting the root, so a reordered call would compile yet bind
   * views to the wrong fields.
   */
  private ContentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull Button btnGetMore,
      @NonNull RelativeLayout contentSearch,
      @NonNull CoordinatorLayout contentSearchCoordinatorLayout, @NonNull Button filterLayout,
      @NonNull ProgressBar getMoreProgress, @NonNull HorizontalScrollView hsvTabbar,
      @NonNull ImageView ivError, @NonNull ImageView ivSaveSearch,
      @NonNull LinearLayout llRealtimeBar, @NonNull RelativeLayout noRecordFoundView,
      @NonNull RadioButton opacTabButton, @NonNull RadioButton realtimeTabButton,
      @NonNull TextView recentSearchText, @NonNull RecyclerView recyclerViewLibrary,
      @NonNull RelativeLayout rlRealtimeBar, @NonNull RadioButton sectionTabButton,
      @NonNull ListView simpleListView, @NonNull Button sortLayout,
      @NonNull RadioButton sourceTabButton, @NonNull RadioButton subjectTabButton,
      @NonNull ImageView switchView, @NonNull LinearLayout tabLayout, @NonNull RadioGroup tabbar,
      @NonNull TextView tvResultCount) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnGetMore = btnGetMore;
    this.contentSearch = contentSearch;
    this.contentSearchCoordinatorLayout = contentSearchCoordinatorLayout;
    this.filterLayout = filterLayout;
    this.getMoreProgress = getMoreProgress;
    this.hsvTabbar = hsvTabbar;
    this.ivError = ivError;
    this.ivSaveSearch = ivSaveSearch;
    this.llRealtimeBar = llRealtimeBar;
    this.noRecordFoundView = noRecordFoundView;
    this.opacTabButton = opacTabButton;
    this.realtimeTabButton = realtimeTabButton;
    this.recentSearchText = recentSearchText;
    this.recyclerViewLibrary = recyclerViewLibrary;
    this.rlRealtimeBar = rlRealtimeBar;
    this.sectionTabButton = sectionTabButton;
    this.simpleListView = simpleListView;
    this.sortLayout = sortLayout;
    this.sourceTabButton = sourceTabButton;
    this.subjectTabButton = subjectTabButton;
    this.switchView = switchView;
    this.tabLayout = tabLayout;
    this.tabbar = tabbar;
    this.tvResultCount = tvResultCount;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the
   * coordinator API without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree without parent layout parameters; the caller must add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is left to the addView below so that
    // bind receives the CoordinatorLayout root rather than the parent, which inflate would return
    // if attachToRoot were true. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in declaration order with id reassigned each time. If bottomBar and
      // tv_result_count are both missing, only bottomBar is reported, since the first break leaves
      // the block and later ids are never reached.
      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_get_more;
      Button btnGetMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it can never take the missing-view path. The
      // cast throws ClassCastException if the layout's root is not a CoordinatorLayout, before any
      // later lookup runs.
      CoordinatorLayout contentSearchCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filterLayout;
      // Typed as Button, so a view of another class under filterLayout fails the typed assignment
      // with ClassCastException rather than reaching the null check; the same holds for
      // sortLayout.
      Button filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.get_more_progress;
      ProgressBar getMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (getMoreProgress == null) {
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

      id = R.id.iv_save_search;
      ImageView ivSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveSearch == null) {
        break missingId;
      }

      id = R.id.ll_realtime_bar;
      LinearLayout llRealtimeBar = ViewBindings.findChildViewById(rootView, id);
      if (llRealtimeBar == null) {
        break missingId;
      }

      id = R.id.noRecordFoundView;
      RelativeLayout noRecordFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFoundView == null) {
        break missingId;
      }

      id = R.id.opacTabButton;
      RadioButton opacTabButton = ViewBindings.findChildViewById(rootView, id);
      if (opacTabButton == null) {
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

      id = R.id.rl_realtime_bar;
      RelativeLayout rlRealtimeBar = ViewBindings.findChildViewById(rootView, id);
      if (rlRealtimeBar == null) {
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

      id = R.id.tv_result_count;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root is passed twice in effect:
      // cast here for rootView and already held as contentSearchCoordinatorLayout.
      return new ContentSearchBinding((CoordinatorLayout) rootView, bottomBar, btnGetMore,
          contentSearch, contentSearchCoordinatorLayout, filterLayout, getMoreProgress, hsvTabbar,
          ivError, ivSaveSearch, llRealtimeBar, noRecordFoundView, opacTabButton, realtimeTabButton,
          recentSearchText, recyclerViewLibrary, rlRealtimeBar, sectionTabButton, simpleListView,
          sortLayout, sourceTabButton, subjectTabButton, switchView, tabLayout, tabbar,
          tvResultCount);
    }
    // Converts the id kept from the failed lookup into its resource name of the form
    // package:id/entry, so a missing tabbar yields a message ending in id/tabbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
