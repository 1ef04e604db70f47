/*
 * Binds the filter_tab layout to typed fields so callers reach its pager and selvalue views
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child and fails fast with the resource name of the first absent
 * id; otherwise it returns an instance holding all views. The root is cast to RelativeLayout, so
 * the layout's top element must be one.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.knimbusnewapp.R;

public final class FilterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root view, since bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout fltmmain;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView selvalue;

  private FilterTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fltmmain,
      @NonNull ViewPager pager, @NonNull TextView selvalue) {
    this.rootView = rootView;
    this.fltmmain = fltmmain;
    this.pager = pager;
    this.selvalue = selvalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTabBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    RelativeLayout fltmmain = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.selvalue;
      TextView selvalue = ViewBindings.findChildViewById(rootView, id);
      if (selvalue == null) {
        break missingId;
      }

      return new FilterTabBinding((RelativeLayout) rootView, fltmmain, pager, selvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
