/*
 * Gives typed access to the views of the item_premium_content layout: one Button, four inner
 * LinearLayouts and five TextViews, held in final fields set once by the private constructor. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child
 * and fails if any is absent. bind can also be called directly on a tree inflated elsewhere, and
 * each instance stays tied to the one tree it was bound from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ItemPremiumContentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException after all the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llPurchased;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPurchasedAmount;

  private ItemPremiumContentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llDate, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llPurchased, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvGroupDesc, @NonNull TextView tvGroupName,
      @NonNull TextView tvPurchasedAmount) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llItem = llItem;
    this.llPurchased = llPurchased;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupName = tvGroupName;
    this.tvPurchasedAmount = tvPurchasedAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container, and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemPremiumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done by hand below. attachToParent true therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_premium_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumContentBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if btn_action is
    // found but ll_amount and tv_date are both absent, id is left at ll_amount and only that view
    // is reported.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_purchased;
      LinearLayout llPurchased = ViewBindings.findChildViewById(rootView, id);
      if (llPurchased == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_purchased_amount;
      TextView tvPurchasedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ItemPremiumContentBinding((LinearLayout) rootView, btnAction, llAmount, llDate,
          llItem, llPurchased, tvAmount, tvDate, tvGroupDesc, tvGroupName, tvPurchasedAmount);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.app.knimbusnewapp:id/ll_amount, which becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
