/*
 * Gives typed access to the views of an inflated permission_user layout, whose root is a
 * RelativeLayout. inflate creates the tree and passes it to bind. bind requires seven views: three
 * text views, three edit fields and a button. It returns a binding only when every lookup finds a
 * view, and otherwise throws an exception naming the first ID that was not found.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class PermissionUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adv;

  @NonNull
  public final EditText dept;

  @NonNull
  public final TextView errfield;

  @NonNull
  public final TextView errormsg;

  /**
   * Typed as a Button. A view with ID req of another type makes bind fail with a
   * ClassCastException rather than a null result.
   */
  @NonNull
  public final Button req;

  @NonNull
  public final EditText studentid;

  @NonNull
  public final EditText username;

  private PermissionUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView adv,
      @NonNull EditText dept, @NonNull TextView errfield, @NonNull TextView errormsg,
      @NonNull Button req, @NonNull EditText studentid, @NonNull EditText username) {
    this.rootView = rootView;
    this.adv = adv;
    this.dept = dept;
    this.errfield = errfield;
    this.errormsg = errormsg;
    this.req = req;
    this.studentid = studentid;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the call returns the layout root, which is what bind expects.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.permission_user, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionUserBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a null result the break carries the ID of the
    // view that was not found to the throw.
    missingId: {
      id = R.id.adv;
      TextView adv = ViewBindings.findChildViewById(rootView, id);
      if (adv == null) {
        break missingId;
      }

      id = R.id.dept;
      // The edit fields are bound like any other view. bind reads no text from them, so their
      // content is whatever the layout and later code supply.
      EditText dept = ViewBindings.findChildViewById(rootView, id);
      if (dept == null) {
        break missingId;
      }

      id = R.id.errfield;
      TextView errfield = ViewBindings.findChildViewById(rootView, id);
      if (errfield == null) {
        break missingId;
      }

      id = R.id.errormsg;
      TextView errormsg = ViewBindings.findChildViewById(rootView, id);
      if (errormsg == null) {
        break missingId;
      }

      id = R.id.req;
      Button req = ViewBindings.findChildViewById(rootView, id);
      if (req == null) {
        break missingId;
      }

      id = R.id.studentid;
      EditText studentid = ViewBindings.findChildViewById(rootView, id);
      if (studentid == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // All seven lookups returned non-null here. The only remaining failure is the cast, if the
      // root is not a RelativeLayout.
      return new PermissionUserBinding((RelativeLayout) rootView, adv, dept, errfield, errormsg,
          req, studentid, username);
    }
    // For example, if studentid is the only absent view, five earlier lookups succeed and the
    // message ends with the resource name for studentid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
