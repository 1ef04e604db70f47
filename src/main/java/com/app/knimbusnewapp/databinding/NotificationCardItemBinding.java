/*
 * Gives typed access to the views of an inflated notification_card_item layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and passes its root to bind. bind
 * then searches the tree for five required child views, one after another. If any is absent, it
 * stops and throws an exception that names it. Otherwise it returns a binding whose public fields
 * all hold non-null views, and getRoot returns the same root the tree was bound from.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class NotificationCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlItemIcon;

  @NonNull
  public final TextView textviewNotificationDate;

  @NonNull
  public final TextView textviewNotificationMessage;

  @NonNull
  public final TextView textviewNotificationTitle;

  private NotificationCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout rlItemIcon, @NonNull TextView textviewNotificationDate,
      @NonNull TextView textviewNotificationMessage, @NonNull TextView textviewNotificationTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.rlItemIcon = rlItemIcon;
    this.textviewNotificationDate = textviewNotificationDate;
    this.textviewNotificationMessage = textviewNotificationMessage;
    this.textviewNotificationTitle = textviewNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_ attributes are not resolved against
    // any container, and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // forced off so the call returns the layout root rather than the parent. Attaching is then
    // done by hand when requested.
    View root = inflater.inflate(R.layout.notification_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching. So when a search returns null, the
    // break leaves id naming exactly the view that was not found.
    missingId: {
      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only among the
      // root's descendants. A root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.rl_item_icon;
      RelativeLayout rlItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlItemIcon == null) {
        break missingId;
      }

      id = R.id.textviewNotificationDate;
      TextView textviewNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationDate == null) {
        break missingId;
      }

      id = R.id.textviewNotificationMessage;
      TextView textviewNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationMessage == null) {
        break missingId;
      }

      id = R.id.textviewNotificationTitle;
      TextView textviewNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotificationTitle == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null, which is what lets every
      // field carry @NonNull.
      return new NotificationCardItemBinding((LinearLayout) rootView, cardView, mainLayout,
          rlItemIcon, textviewNotificationDate, textviewNotificationMessage,
          textviewNotificationTitle);
    }
    // For example, if only rl_item_icon is absent, card_view is found first, then id still holds
    // R.id.rl_item_icon. The message ends with that view's full resource name in
    // package:id/rl_item_icon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
