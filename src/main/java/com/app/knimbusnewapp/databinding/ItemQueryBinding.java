/*
 * Gives typed access to the item_query layout: three TextInputEditTexts, three TextInputLayouts
 * and one TextView, held in final fields. The inflate overloads build the tree and pass its root
 * to bind. bind finds each required child, then calls the private constructor, or throws naming
 * the first view it could not find. Callers may also call bind on a tree inflated by other means,
 * such as a list adapter that inflates rows itself.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemQueryBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etEnterSearchQuery;

  @NonNull
  public final TextInputEditText etMatch;

  @NonNull
  public final TextInputEditText etQueryType;

  @NonNull
  public final TextInputLayout tilEnterSearchQuery;

  @NonNull
  public final TextInputLayout tilMatch;

  @NonNull
  public final TextInputLayout tilQueryType;

  @NonNull
  public final TextView tvQueryCount;

  private ItemQueryBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etEnterSearchQuery, @NonNull TextInputEditText etMatch,
      @NonNull TextInputEditText etQueryType, @NonNull TextInputLayout tilEnterSearchQuery,
      @NonNull TextInputLayout tilMatch, @NonNull TextInputLayout tilQueryType,
      @NonNull TextView tvQueryCount) {
    this.rootView = rootView;
    this.etEnterSearchQuery = etEnterSearchQuery;
    this.etMatch = etMatch;
    this.etQueryType = etQueryType;
    this.tilEnterSearchQuery = tilEnterSearchQuery;
    this.tilMatch = tilMatch;
    this.tilQueryType = tilQueryType;
    this.tvQueryCount = tvQueryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so any layout params the root declares for a container are not resolved
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the view is added
    // afterwards, so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // The three edit texts are checked before the three layouts. If both et_match and til_match
    // are absent, the message names et_match, because the search stops at the first miss.
    missingId: {
      id = R.id.et_enter_search_query;
      TextInputEditText etEnterSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etEnterSearchQuery == null) {
        break missingId;
      }

      id = R.id.et_match;
      TextInputEditText etMatch = ViewBindings.findChildViewById(rootView, id);
      if (etMatch == null) {
        break missingId;
      }

      id = R.id.et_query_type;
      TextInputEditText etQueryType = ViewBindings.findChildViewById(rootView, id);
      if (etQueryType == null) {
        break missingId;
      }

      id = R.id.til_enter_search_query;
      TextInputLayout tilEnterSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterSearchQuery == null) {
        break missingId;
      }

      id = R.id.til_match;
      TextInputLayout tilMatch = ViewBindings.findChildViewById(rootView, id);
      if (tilMatch == null) {
        break missingId;
      }

      id = R.id.til_query_type;
      TextInputLayout tilQueryType = ViewBindings.findChildViewById(rootView, id);
      if (tilQueryType == null) {
        break missingId;
      }

      id = R.id.tv_query_count;
      TextView tvQueryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryCount == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every constructor argument is non-null as the annotations
      // require.
      return new ItemQueryBinding((LinearLayout) rootView, etEnterSearchQuery, etMatch, etQueryType,
          tilEnterSearchQuery, tilMatch, tilQueryType, tvQueryCount);
    }
    // Builds the message from the name of the id left in id, such as
    // com.app.knimbusnewapp:id/et_match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
