/*
 * Binds the layout_home_static_items tree: four LinearLayout entries, three header TextViews and
 * four Guidelines, plus the root ConstraintLayout exposed both as llHomePageMenu and through
 * getRoot. Inflate builds the tree, then bind resolves 11 children by id in field order and stops
 * at the first one absent, naming it in a NullPointerException. A returned binding therefore has
 * all 12 public fields non-null.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LayoutHomeStaticItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Not found by id: bind stores the root here, so it and rootView always refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llHomePageMenu;

  @NonNull
  public final LinearLayout llMySelf;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llOnlineClassroom;

  @NonNull
  public final LinearLayout llUsefulLinks;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvMyLibHeader;

  @NonNull
  public final TextView tvOnlineClassHeader;

  @NonNull
  public final TextView tvWeblinksHeader;

  /**
   * Parameters are positional with repeated types (four Guidelines, four LinearLayouts, three
   * TextViews), so a swapped argument in bind compiles and silently binds the wrong view.
   */
  private LayoutHomeStaticItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout llHomePageMenu,
      @NonNull LinearLayout llMySelf, @NonNull LinearLayout llNotes,
      @NonNull LinearLayout llOnlineClassroom, @NonNull LinearLayout llUsefulLinks,
      @NonNull Guideline middleGuideline, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline, @NonNull TextView tvMyLibHeader,
      @NonNull TextView tvOnlineClassHeader, @NonNull TextView tvWeblinksHeader) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.llHomePageMenu = llHomePageMenu;
    this.llMySelf = llMySelf;
    this.llNotes = llNotes;
    this.llOnlineClassroom = llOnlineClassroom;
    this.llUsefulLinks = llUsefulLinks;
    this.middleGuideline = middleGuideline;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.tvMyLibHeader = tvMyLibHeader;
    this.tvOnlineClassHeader = tvOnlineClassHeader;
    this.tvWeblinksHeader = tvWeblinksHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, supplies layout params, and the add below runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_static_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeStaticItemsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root doubles as llHomePageMenu, so no lookup runs and id still holds end_guideline;
      // because this cast comes after that check, an absent end_guideline is reported before a
      // wrong root type can raise ClassCastException.
      ConstraintLayout llHomePageMenu = (ConstraintLayout) rootView;

      id = R.id.llMySelf;
      // The result is cast to LinearLayout at this assignment, so a view of another type under
      // llMySelf throws ClassCastException instead of reaching the missing-view message.
      LinearLayout llMySelf = ViewBindings.findChildViewById(rootView, id);
      if (llMySelf == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llOnlineClassroom;
      LinearLayout llOnlineClassroom = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineClassroom == null) {
        break missingId;
      }

      id = R.id.llUsefulLinks;
      LinearLayout llUsefulLinks = ViewBindings.findChildViewById(rootView, id);
      if (llUsefulLinks == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // top_guideline is checked after start_guideline; when several views are absent, only the
      // first in this order is named.
      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_my_lib_header;
      TextView tvMyLibHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLibHeader == null) {
        break missingId;
      }

      id = R.id.tv_online_class_header;
      TextView tvOnlineClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineClassHeader == null) {
        break missingId;
      }

      id = R.id.tv_weblinks_header;
      TextView tvWeblinksHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWeblinksHeader == null) {
        break missingId;
      }

      // The root is cast again for rootView; llHomePageMenu was set from the same cast above.
      return new LayoutHomeStaticItemsBinding((ConstraintLayout) rootView, endGuideline,
          llHomePageMenu, llMySelf, llNotes, llOnlineClassroom, llUsefulLinks, middleGuideline,
          startGuideline, topGuideline, tvMyLibHeader, tvOnlineClassHeader, tvWeblinksHeader);
    }
    // Example: an absent tv_weblinks_header, with all else present, yields a message ending in
    // id/tv_weblinks_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
