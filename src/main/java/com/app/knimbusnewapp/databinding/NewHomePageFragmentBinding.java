/*
 * Binds the home page fragment layout, a RelativeLayout root whose fields mix plain views with
 * three nested bindings for included sub-layouts. bind looks up each id in a fixed order. For an
 * included layout it finds that layout's root view and wraps it with the included layout's own
 * bind, so callers reach the inner views through the nested binding's fields. The first id not
 * found ends the lookups and is reported by name in a NullPointerException.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NewHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a View. Its root is the view found under browse_by_category.
   */
  @NonNull
  public final LayoutBrowseByCategoryBinding browseByCategory;

  @NonNull
  public final LayoutBrowseByContentTypeBinding browseByContentType;

  /**
   * Guideline views are found and held like any other child, even though they only mark positions
   * for other views.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout flLoadFragment;

  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final TextView homeLibName;

  @NonNull
  public final RoundedImageView ivDp;

  @NonNull
  public final LayoutHomeStaticItemsBinding llHomePageMenu;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final RelativeLayout svDefaultContainer;

  @NonNull
  public final TextView welcomeHeader;

  private NewHomePageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBrowseByCategoryBinding browseByCategory,
      @NonNull LayoutBrowseByContentTypeBinding browseByContentType,
      @NonNull Guideline endGuideline, @NonNull FrameLayout flLoadFragment,
      @NonNull LinearLayout homeHeader, @NonNull TextView homeLibName,
      @NonNull RoundedImageView ivDp, @NonNull LayoutHomeStaticItemsBinding llHomePageMenu,
      @NonNull EditText searchEditText, @NonNull Guideline startGuideline,
      @NonNull RelativeLayout svDefaultContainer, @NonNull TextView welcomeHeader) {
    this.rootView = rootView;
    this.browseByCategory = browseByCategory;
    this.browseByContentType = browseByContentType;
    this.endGuideline = endGuideline;
    this.flLoadFragment = flLoadFragment;
    this.homeHeader = homeHeader;
    this.homeLibName = homeLibName;
    this.ivDp = ivDp;
    this.llHomePageMenu = llHomePageMenu;
    this.searchEditText = searchEditText;
    this.startGuideline = startGuideline;
    this.svDefaultContainer = svDefaultContainer;
    this.welcomeHeader = welcomeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to the parent by hand when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id on the view that was missing. Views
    // after it are never looked up.
    missingId: {
      id = R.id.browse_by_category;
      // Looked up as a plain View, because only its presence is checked here. Its typed children
      // are resolved by the nested bind on the next step.
      View browseByCategory = ViewBindings.findChildViewById(rootView, id);
      if (browseByCategory == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutBrowseByCategoryBinding binding_browseByCategory = LayoutBrowseByCategoryBinding.bind(browseByCategory);

      id = R.id.browse_by_content_type;
      View browseByContentType = ViewBindings.findChildViewById(rootView, id);
      if (browseByContentType == null) {
        break missingId;
      }
      LayoutBrowseByContentTypeBinding binding_browseByContentType = LayoutBrowseByContentTypeBinding.bind(browseByContentType);

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fl_load_fragment;
      FrameLayout flLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (flLoadFragment == null) {
        break missingId;
      }

      id = R.id.home_header;
      LinearLayout homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_lib_name;
      TextView homeLibName = ViewBindings.findChildViewById(rootView, id);
      if (homeLibName == null) {
        break missingId;
      }

      id = R.id.iv_dp;
      RoundedImageView ivDp = ViewBindings.findChildViewById(rootView, id);
      if (ivDp == null) {
        break missingId;
      }

      id = R.id.ll_home_page_menu;
      // The same two-step pattern as the browse blocks: a presence check, then wrapping by
      // LayoutHomeStaticItemsBinding.
      View llHomePageMenu = ViewBindings.findChildViewById(rootView, id);
      if (llHomePageMenu == null) {
        break missingId;
      }
      LayoutHomeStaticItemsBinding binding_llHomePageMenu = LayoutHomeStaticItemsBinding.bind(llHomePageMenu);

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.sv_default_container;
      RelativeLayout svDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDefaultContainer == null) {
        break missingId;
      }

      id = R.id.welcome_header;
      TextView welcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and each nested binding is passed in place of the raw
      // view found for its include.
      return new NewHomePageFragmentBinding((RelativeLayout) rootView, binding_browseByCategory,
          binding_browseByContentType, endGuideline, flLoadFragment, homeHeader, homeLibName, ivDp,
          binding_llHomePageMenu, searchEditText, startGuideline, svDefaultContainer,
          welcomeHeader);
    }
    // Example: if search_edit_text is absent, id holds R.id.search_edit_text and the message names
    // it. Later views such as welcome_header are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
