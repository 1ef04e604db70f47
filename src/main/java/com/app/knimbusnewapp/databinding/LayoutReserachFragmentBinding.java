/*
 * Gives typed access to the views of the research fragment layout: two buttons, a search field, a
 * RecyclerView and a text view, all under a LinearLayout root. Either inflate overload builds the
 * tree from R.layout.layout_reserach_fragment and passes it to bind, which can also wrap a tree
 * inflated elsewhere. bind looks up the five children in a fixed order and throws naming the first
 * one missing, so a returned binding never holds null. The fields are final and hold views only;
 * the RecyclerView's adapter and the field's text stay with whoever uses the binding.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LayoutReserachFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final Button btnSelectAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDefault;

  @NonNull
  public final TextView tvNoSelection;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null views.
   */
  private LayoutReserachFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearAll, @NonNull Button btnSelectAll, @NonNull EditText etSearch,
      @NonNull RecyclerView rvDefault, @NonNull TextView tvNoSelection) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnSelectAll = btnSelectAll;
    this.etSearch = etSearch;
    this.rvDefault = rvDefault;
    this.tvNoSelection = tvNoSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReserachFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReserachFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the new root is returned, not parent; attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_reserach_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReserachFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id holds the id being tried, so a break reports the first missing view; without
    // btn_select_all and rv_default, the message ends in :id/btn_select_all.
    missingId: {
      id = R.id.btn_clear_all;
      Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      Button btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_default;
      RecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.tv_no_selection;
      TextView tvNoSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSelection == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutReserachFragmentBinding((LinearLayout) rootView, btnClearAll, btnSelectAll,
          etSearch, rvDefault, tvNoSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
