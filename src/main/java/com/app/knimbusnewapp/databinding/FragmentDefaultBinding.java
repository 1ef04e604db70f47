/*
 * Binds the fragment_default layout to a RecyclerView rv_default and a tv_desc text view under a
 * LinearLayout root. Inflation hands the root to bind, which requires both ids, checking
 * rv_default before tv_desc, and throws naming the first one absent.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class FragmentDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDefault;

  @NonNull
  public final TextView tvDesc;

  private FragmentDefaultBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDefault,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.rvDefault = rvDefault;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The bound instance, not the view, is returned; callers reach the view tree through getRoot.
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    // If both views are missing, id is R.id.rv_default at the break, so the message names
    // rv_default only.
    missingId: {
      id = R.id.rv_default;
      RecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a root of another ViewGroup type passes both lookups and
      // fails here with a ClassCastException.
      return new FragmentDefaultBinding((LinearLayout) rootView, rvDefault, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
