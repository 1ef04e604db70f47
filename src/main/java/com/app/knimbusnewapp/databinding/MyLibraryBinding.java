/*
 * Binds the views of R.layout.my_library, whose RelativeLayout root holds the catalogs grid, a
 * delete button and a nodata text view. inflate builds the tree and bind resolves each child by id
 * in field order, throwing a NullPointerException with the resource name of the first id it cannot
 * find.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class MyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView catalogs;

  /**
   * Not a child: bind casts the root to fill this, so it is the same RelativeLayout getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout checklayout;

  @NonNull
  public final Button delete;

  @NonNull
  public final TextView nodata;

  private MyLibraryBinding(@NonNull RelativeLayout rootView, @NonNull GridView catalogs,
      @NonNull RelativeLayout checklayout, @NonNull Button delete, @NonNull TextView nodata) {
    this.rootView = rootView;
    this.catalogs = catalogs;
    this.checklayout = checklayout;
    this.delete = delete;
    this.nodata = nodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the id that failed; the lookups run
    // catalogs, then delete, then nodata.
    missingId: {
      id = R.id.catalogs;
      GridView catalogs = ViewBindings.findChildViewById(rootView, id);
      if (catalogs == null) {
        break missingId;
      }

      RelativeLayout checklayout = (RelativeLayout) rootView;

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      return new MyLibraryBinding((RelativeLayout) rootView, catalogs, checklayout, delete, nodata);
    }
    // Example: if delete is absent, id is R.id.delete and the message ends with
    // com.app.knimbusnewapp:id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
