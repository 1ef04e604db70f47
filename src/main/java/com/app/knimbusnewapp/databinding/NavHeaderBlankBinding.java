/*
 * Binds the navigation header layout, whose root is a LinearLayout, to five typed child views: a
 * profile image and four text views. The inflate methods build the layout and pass it to bind.
 * bind looks up each child by id in order, then either returns a filled binding or throws, naming
 * the first id it could not find.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;

public final class NavHeaderBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orgnizationName;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView textViewUsername;

  @NonNull
  public final TextView textViewWelcome;

  @NonNull
  public final TextView tvEditProfile;

  private NavHeaderBlankBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orgnizationName, @NonNull ImageView profileImage,
      @NonNull TextView textViewUsername, @NonNull TextView textViewWelcome,
      @NonNull TextView tvEditProfile) {
    this.rootView = rootView;
    this.orgnizationName = orgnizationName;
    this.profileImage = profileImage;
    this.textViewUsername = textViewUsername;
    this.textViewWelcome = textViewWelcome;
    this.tvEditProfile = tvEditProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching happens separately below. So
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBlankBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, with id left at the failing view's id.
    // For example, it holds R.id.textView_welcome if that is the first view that is absent.
    missingId: {
      id = R.id.orgnizationName;
      TextView orgnizationName = ViewBindings.findChildViewById(rootView, id);
      if (orgnizationName == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView_username;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      id = R.id.textView_welcome;
      TextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      // The root is cast, not searched for. It must be a LinearLayout, or this throws
      // ClassCastException.
      return new NavHeaderBlankBinding((LinearLayout) rootView, orgnizationName, profileImage,
          textViewUsername, textViewWelcome, tvEditProfile);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
