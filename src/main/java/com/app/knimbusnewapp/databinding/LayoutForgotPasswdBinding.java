/*
 * Collects typed references to 19 views of the layout_forgot_passwd tree: three buttons, an email
 * EditText and its TextInputLayout, two Group helpers, two images, four Guidelines, a separator
 * and four TextViews. Inflate builds the tree, and bind resolves 18 of them by id, one after
 * another in the order the fields are declared, stopping at the first absent one. clRoot is not
 * looked up but is the root itself. Callers receive a binding only when every view exists, so all
 * fields are non-null.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutForgotPasswdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReSend;

  @NonNull
  public final Button btnSignIn;

  /**
   * Same object as rootView: bind assigns the root here rather than searching by id, so both
   * fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etEmail;

  /**
   * ConstraintLayout Group helper: visibility set on it is applied to each view it references, so
   * one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupStage1;

  @NonNull
  public final Group groupStage2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RoundedImageView imageViewLogo;

  /**
   * Guidelines only position other views and are never drawn, yet bind still requires them, so
   * removing one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Typed as plain View, so whatever widget carries this id binds, but callers see only View
   * methods.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvGoBack;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvResendMsg;

  @NonNull
  public final TextView tvSubheader;

  /**
   * Arguments are positional and several share a type, such as four Guidelines and four TextViews,
   * so swapping two in the bind call compiles but binds the wrong views.
   */
  private LayoutForgotPasswdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnReSend, @NonNull Button btnSignIn, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etEmail, @NonNull Group groupStage1, @NonNull Group groupStage2,
      @NonNull ImageView imageView3, @NonNull RoundedImageView imageViewLogo,
      @NonNull Guideline leftGuideline, @NonNull Guideline middleGuideline,
      @NonNull Guideline rightGuideline, @NonNull View separator,
      @NonNull TextInputLayout tilEmail, @NonNull Guideline topGuideline,
      @NonNull TextView tvGoBack, @NonNull TextView tvHeader, @NonNull TextView tvResendMsg,
      @NonNull TextView tvSubheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReSend = btnReSend;
    this.btnSignIn = btnSignIn;
    this.clRoot = clRoot;
    this.etEmail = etEmail;
    this.groupStage1 = groupStage1;
    this.groupStage2 = groupStage2;
    this.imageView3 = imageView3;
    this.imageViewLogo = imageViewLogo;
    this.leftGuideline = leftGuideline;
    this.middleGuideline = middleGuideline;
    this.rightGuideline = rightGuideline;
    this.separator = separator;
    this.tilEmail = tilEmail;
    this.topGuideline = topGuideline;
    this.tvGoBack = tvGoBack;
    this.tvHeader = tvHeader;
    this.tvResendMsg = tvResendMsg;
    this.tvSubheader = tvSubheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the manual addView below attaches instead,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_forgot_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotPasswdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with btn_re_send absent, the block exits here
      // with id set to btn_re_send, and later views are never checked.
      id = R.id.btn_re_send;
      Button btnReSend = ViewBindings.findChildViewById(rootView, id);
      if (btnReSend == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The root itself is clRoot, so this line does no lookup and leaves id at btn_sign_in; if
      // the root is not a ConstraintLayout, the cast throws ClassCastException here before
      // et_email is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.group_stage_1;
      Group groupStage1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStage1 == null) {
        break missingId;
      }

      id = R.id.group_stage_2;
      Group groupStage2 = ViewBindings.findChildViewById(rootView, id);
      if (groupStage2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      // If the XML puts a view of another type under this id, the assignment throws
      // ClassCastException rather than reaching the NullPointerException below.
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

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      TextView tvGoBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_resend_msg;
      TextView tvResendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResendMsg == null) {
        break missingId;
      }

      id = R.id.tv_subheader;
      TextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; clRoot already holds the same object.
      return new LayoutForgotPasswdBinding((ConstraintLayout) rootView, btnNext, btnReSend,
          btnSignIn, clRoot, etEmail, groupStage1, groupStage2, imageView3, imageViewLogo,
          leftGuideline, middleGuideline, rightGuideline, separator, tilEmail, topGuideline,
          tvGoBack, tvHeader, tvResendMsg, tvSubheader);
    }
    // Example: if only tv_subheader is absent, id holds its id and the message ends in
    // id/tv_subheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
