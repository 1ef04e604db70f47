/*
 * Gives typed access to every view of the login layout, which is rooted at a ConstraintLayout. An
 * inflate overload builds the tree from R.layout.layout_login and hands its root to bind, and bind
 * can also wrap a tree inflated elsewhere. bind runs 33 id lookups in a fixed order and throws on
 * the first that finds nothing. Only when all succeed does it pass them, together with the root,
 * to the private constructor. The resulting fields are final, so a binding never changes which
 * views it points at.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBackGsuite;

  @NonNull
  public final Button btnBackMs;

  @NonNull
  public final Button btnLoginGsuite;

  @NonNull
  public final Button btnLoginMs;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final CardView cardViewLogo;

  /**
   * Same object as rootView; bind casts the root instead of looking it up, so both fields stay
   * typed ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  /**
   * Each Group field is a ConstraintLayout helper with no content of its own; setting its
   * visibility applies to every view the layout lists for it.
   */
  @NonNull
  public final Group groupGsuite;

  @NonNull
  public final Group groupLoginStage1;

  @NonNull
  public final Group groupLoginStage2;

  @NonNull
  public final Group groupMs;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RoundedImageView imageViewLogo;

  /**
   * Each Guideline field is an invisible positioning anchor that draws nothing, yet bind still
   * requires it and fails if it is missing.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView poweredByKnimbus;

  @NonNull
  public final ImageView poweredByKnimbusGsuite;

  @NonNull
  public final ImageView poweredByKnimbusMs;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView textViewRegister;

  @NonNull
  public final TextView textViewRegisterHeader;

  /**
   * The TextInputLayout and EditText fields are held separately, and bind finds each by its own
   * id, so neither is reached through the other.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgotPswd;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSubheader;

  /**
   * Called only from bind, after every lookup has passed, so each field is non-null. Arguments are
   * positional, so a new view has to be added to the fields, this parameter list and the call in
   * bind in the same order.
   */
  private LayoutLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnBackGsuite, @NonNull Button btnBackMs, @NonNull Button btnLoginGsuite,
      @NonNull Button btnLoginMs, @NonNull Button btnNext, @NonNull Button btnSignIn,
      @NonNull CardView cardViewLogo, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout errorView, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull Group groupGsuite, @NonNull Group groupLoginStage1, @NonNull Group groupLoginStage2,
      @NonNull Group groupMs, @NonNull ImageView imageView3, @NonNull RoundedImageView imageViewLogo,
      @NonNull Guideline leftGuideline, @NonNull Guideline middleGuideline,
      @NonNull ImageView poweredByKnimbus, @NonNull ImageView poweredByKnimbusGsuite,
      @NonNull ImageView poweredByKnimbusMs, @NonNull Guideline rightGuideline,
      @NonNull TextView textViewRegister, @NonNull TextView textViewRegisterHeader,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull Guideline topGuideline, @NonNull TextView tvError, @NonNull TextView tvForgotPswd,
      @NonNull TextView tvHeader, @NonNull TextView tvOr, @NonNull TextView tvSubheader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackGsuite = btnBackGsuite;
    this.btnBackMs = btnBackMs;
    this.btnLoginGsuite = btnLoginGsuite;
    this.btnLoginMs = btnLoginMs;
    this.btnNext = btnNext;
    this.btnSignIn = btnSignIn;
    this.cardViewLogo = cardViewLogo;
    this.clRoot = clRoot;
    this.errorView = errorView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.groupGsuite = groupGsuite;
    this.groupLoginStage1 = groupLoginStage1;
    this.groupLoginStage2 = groupLoginStage2;
    this.groupMs = groupMs;
    this.imageView3 = imageView3;
    this.imageViewLogo = imageViewLogo;
    this.leftGuideline = leftGuideline;
    this.middleGuideline = middleGuideline;
    this.poweredByKnimbus = poweredByKnimbus;
    this.poweredByKnimbusGsuite = poweredByKnimbusGsuite;
    this.poweredByKnimbusMs = poweredByKnimbusMs;
    this.rightGuideline = rightGuideline;
    this.textViewRegister = textViewRegister;
    this.textViewRegisterHeader = textViewRegisterHeader;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.topGuideline = topGuideline;
    this.tvError = tvError;
    this.tvForgotPswd = tvForgotPswd;
    this.tvHeader = tvHeader;
    this.tvOr = tvOr;
    this.tvSubheader = tvSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the XML layout_ attributes on the root are not turned into layout
   * params until a container adds it.
   */
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not parent, is returned, and parent only
    // supplies layout params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and id always holds the id being tried. A break therefore reports
    // the first missing view even when later ones are missing too; without btn_next and tv_or, the
    // message names btn_next.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_gsuite;
      Button btnBackGsuite = ViewBindings.findChildViewById(rootView, id);
      if (btnBackGsuite == null) {
        break missingId;
      }

      id = R.id.btn_back_ms;
      Button btnBackMs = ViewBindings.findChildViewById(rootView, id);
      if (btnBackMs == null) {
        break missingId;
      }

      id = R.id.btn_login_gsuite;
      Button btnLoginGsuite = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGsuite == null) {
        break missingId;
      }

      id = R.id.btn_login_ms;
      Button btnLoginMs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMs == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cardView_logo;
      CardView cardViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLogo == null) {
        break missingId;
      }

      // Not looked up: the root itself is clRoot, and the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Group ids resolve through the same lookup as other views because a Group is itself a View
      // placed in the tree.
      id = R.id.group_gsuite;
      Group groupGsuite = ViewBindings.findChildViewById(rootView, id);
      if (groupGsuite == null) {
        break missingId;
      }

      id = R.id.group_login_stage_1;
      Group groupLoginStage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginStage1 == null) {
        break missingId;
      }

      id = R.id.group_login_stage_2;
      Group groupLoginStage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginStage2 == null) {
        break missingId;
      }

      id = R.id.group_ms;
      Group groupMs = ViewBindings.findChildViewById(rootView, id);
      if (groupMs == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      // The found view is cast to RoundedImageView, so the layout must declare that class for this
      // id.
      RoundedImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.powered_by_knimbus;
      ImageView poweredByKnimbus = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbus == null) {
        break missingId;
      }

      id = R.id.powered_by_knimbus_gsuite;
      ImageView poweredByKnimbusGsuite = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbusGsuite == null) {
        break missingId;
      }

      id = R.id.powered_by_knimbus_ms;
      ImageView poweredByKnimbusMs = ViewBindings.findChildViewById(rootView, id);
      if (poweredByKnimbusMs == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.textViewRegister;
      TextView textViewRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegister == null) {
        break missingId;
      }

      id = R.id.textViewRegisterHeader;
      TextView textViewRegisterHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterHeader == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pswd;
      TextView tvForgotPswd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPswd == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_subheader;
      TextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and clRoot end up as the same
      // object.
      return new LayoutLoginBinding((ConstraintLayout) rootView, btnBack, btnBackGsuite, btnBackMs,
          btnLoginGsuite, btnLoginMs, btnNext, btnSignIn, cardViewLogo, clRoot, errorView, etEmail,
          etPassword, groupGsuite, groupLoginStage1, groupLoginStage2, groupMs, imageView3,
          imageViewLogo, leftGuideline, middleGuideline, poweredByKnimbus, poweredByKnimbusGsuite,
          poweredByKnimbusMs, rightGuideline, textViewRegister, textViewRegisterHeader, tilEmail,
          tilPassword, topGuideline, tvError, tvForgotPswd, tvHeader, tvOr, tvSubheader);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_or yields a name
    // ending in :id/tv_or.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so a mismatch between layout and binding fails as soon as the binding is
    // made rather than at first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
