/*
 * Gives typed access to Button01 and TextView01 in the dialog layout. Both inflate overloads read
 * the layout and pass its root to bind. bind looks up Button01 then TextView01, throwing a
 * NullPointerException that names the first missing id, and otherwise builds an instance with both
 * fields non-null. The root must be a RelativeLayout, since bind casts it.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button Button01;

  @NonNull
  public final TextView TextView01;

  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull Button Button01,
      @NonNull TextView TextView01) {
    this.rootView = rootView;
    this.Button01 = Button01;
    this.TextView01 = TextView01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only; attachToParent set to true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Button01;
      Button Button01 = ViewBindings.findChildViewById(rootView, id);
      if (Button01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      return new DialogBinding((RelativeLayout) rootView, Button01, TextView01);
    }
    // If Button01 is found but TextView01 is not, id holds R.id.TextView01, and its resource name,
    // of the form package:id/TextView01, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
