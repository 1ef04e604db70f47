/*
 * Binds the forgot_passwd layout to typed fields: a logo image, login and req buttons, a status
 * text, a username field, a toolbar layout and a nested toolbar binding. Inflation produces the
 * view tree and passes its root to bind, which checks ids in a fixed order and throws on the first
 * one missing. Only when all seven are found does it build the instance. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class ForgotPasswdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Button login;

  @NonNull
  public final Button req;

  @NonNull
  public final TextView status;

  /**
   * Holds the included toolbar as its own binding rather than as the raw view, so its children are
   * reached through that binding's fields.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final EditText username;

  private ForgotPasswdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewLogo,
      @NonNull Button login, @NonNull Button req, @NonNull TextView status,
      @NonNull ToolBarBinding toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.login = login;
    this.req = req;
    this.status = status;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly;
   * the single-argument overload avoids this by passing null and false.
   */
  @NonNull
  public static ForgotPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswdBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.req;
      Button req = ViewBindings.findChildViewById(rootView, id);
      if (req == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because only its binding, not the view itself, is
      // kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before toolbar_layout is checked, so any exception from ToolBarBinding.bind
      // propagates and takes precedence over a later missing id.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ForgotPasswdBinding((RelativeLayout) rootView, imageViewLogo, login, req, status,
          binding_toolbar, toolbarLayout, username);
    }
    // id still holds the last id tried, so getResourceName yields the name of the missing view for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
