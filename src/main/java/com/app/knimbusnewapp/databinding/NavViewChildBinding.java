/*
 * Binds the nav view child layout: a LinearLayout root that holds one required text view,
 * childTitle.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class NavViewChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childTitle;

  private NavViewChildBinding(@NonNull LinearLayout rootView, @NonNull TextView childTitle) {
    this.rootView = rootView;
    this.childTitle = childTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavViewChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavViewChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to the parent by hand when asked. Doing so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_view_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewChildBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A failed lookup throws straight away and names
    // the childTitle resource.
    int id = R.id.childTitle;
    TextView childTitle = ViewBindings.findChildViewById(rootView, id);
    if (childTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast of the root assumes that the layout's top element is a LinearLayout; any other type
    // throws ClassCastException.
    return new NavViewChildBinding((LinearLayout) rootView, childTitle);
  }
}
