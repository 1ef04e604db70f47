/*
 * Gives typed access to the landing_screen layout: a RelativeLayout root holding a LinearLayout,
 * two Buttons and a TextView. The inflate overloads build the tree and pass it to bind. bind finds
 * each child, then calls the private constructor, or throws naming the first child it could not
 * find. bind can also be used on a tree the caller inflated, such as an activity's content view.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class LandingScreenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that class; any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mLlayoutBottomButtons;

  @NonNull
  public final Button newuser;

  @NonNull
  public final TextView newusertext;

  @NonNull
  public final Button signin;

  private LandingScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mLlayoutBottomButtons, @NonNull Button newuser,
      @NonNull TextView newusertext, @NonNull Button signin) {
    this.rootView = rootView;
    this.mLlayoutBottomButtons = mLlayoutBottomButtons;
    this.newuser = newuser;
    this.newusertext = newusertext;
    this.signin = signin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params for a container are not resolved at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.landing_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingScreenBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Lookups stop at the first miss in the order mLlayoutBottomButtons, newuser, newusertext,
    // signin. If newuser and signin are both absent, only newuser is reported.
    missingId: {
      id = R.id.mLlayoutBottomButtons;
      LinearLayout mLlayoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (mLlayoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.newuser;
      Button newuser = ViewBindings.findChildViewById(rootView, id);
      if (newuser == null) {
        break missingId;
      }

      id = R.id.newusertext;
      TextView newusertext = ViewBindings.findChildViewById(rootView, id);
      if (newusertext == null) {
        break missingId;
      }

      id = R.id.signin;
      Button signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // would be.
      return new LandingScreenBinding((RelativeLayout) rootView, mLlayoutBottomButtons, newuser,
          newusertext, signin);
    }
    // The message carries the id's full resource name, for example
    // com.app.knimbusnewapp:id/newuser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
