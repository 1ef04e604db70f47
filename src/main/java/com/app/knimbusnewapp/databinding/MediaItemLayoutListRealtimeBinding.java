/*
 * Wraps one inflated copy of the media_item_layout_list_realtime layout and keeps typed references
 * to its RelativeLayout root and seventeen descendant views, so callers can fill them without
 * looking each one up again. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves each required child by id in a fixed order and either returns a complete binding or
 * throws, naming the first id it could not find. The constructor is private, so inflate and bind
 * are the only ways to get an instance.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each public field below is set once in the constructor. bind will not build an instance while
 * any lookup returns null, so none of these fields is ever null on a constructed binding.
 */
public final class MediaItemLayoutListRealtimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewAccessType;

  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final RoundedImageView imageViewGridItemThumbnail;

  @NonNull
  public final ImageView imageViewIsSubscribed;

  @NonNull
  public final TextView myImageViewText;

  @NonNull
  public final RelativeLayout relativeLayoutGridItem;

  @NonNull
  public final LinearLayout relativeLayoutTextviews;

  /**
   * This FrameLayout is found among the root's descendants under the root_layout id. It is a
   * different view from rootView, which is the RelativeLayout at the top of the tree.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewSource;

  @NonNull
  public final TextView textViewSubCategory;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final View view1;

  /**
   * The parameter order must match the single call in bind. Many neighbouring parameters share a
   * type, such as the six TextViews, so swapping two of them would still compile and bind the
   * wrong views.
   */
  private MediaItemLayoutListRealtimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewAccessType, @NonNull ImageView imageViewCenter,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewFavorite,
      @NonNull RoundedImageView imageViewGridItemThumbnail,
      @NonNull ImageView imageViewIsSubscribed, @NonNull TextView myImageViewText,
      @NonNull RelativeLayout relativeLayoutGridItem,
      @NonNull LinearLayout relativeLayoutTextviews, @NonNull FrameLayout rootLayout,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewSource, @NonNull TextView textViewSubCategory,
      @NonNull TextView textViewTitle, @NonNull TextView textViewYear, @NonNull View view1) {
    this.rootView = rootView;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewCenter = imageViewCenter;
    this.imageViewContentType = imageViewContentType;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewGridItemThumbnail = imageViewGridItemThumbnail;
    this.imageViewIsSubscribed = imageViewIsSubscribed;
    this.myImageViewText = myImageViewText;
    this.relativeLayoutGridItem = relativeLayoutGridItem;
    this.relativeLayoutTextviews = relativeLayoutTextviews;
    this.rootLayout = rootLayout;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewSource = textViewSource;
    this.textViewSubCategory = textViewSubCategory;
    this.textViewTitle = textViewTitle;
    this.textViewYear = textViewYear;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout attributes are
   * not resolved against a container.
   */
  @NonNull
  public static MediaItemLayoutListRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so the root's layout attributes can be
   * resolved against it. Attaching is done separately afterwards.
   */
  @NonNull
  public static MediaItemLayoutListRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attachment. If the inflater attached the view itself, it would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.media_item_layout_list_realtime, parent, false);
    // Attaching happens only here. A caller passing true must therefore also pass a non-null
    // parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a RelativeLayout
   * containing every required id. Otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static MediaItemLayoutListRealtimeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Any failed lookup jumps past the return to the error path, and id keeps the value of that
    // lookup. Lookups run in the order written, so when several views are absent, only the first
    // in this order is reported.
    missingId: {
      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewCenter;
      ImageView imageViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCenter == null) {
        break missingId;
      }

      id = R.id.imageViewContentType;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageView_grid_item_Thumbnail;
      RoundedImageView imageViewGridItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridItemThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewIsSubscribed;
      ImageView imageViewIsSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIsSubscribed == null) {
        break missingId;
      }

      id = R.id.myImageViewText;
      TextView myImageViewText = ViewBindings.findChildViewById(rootView, id);
      if (myImageViewText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_grid_item;
      RelativeLayout relativeLayoutGridItem = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutGridItem == null) {
        break missingId;
      }

      id = R.id.relative_layout_textviews;
      LinearLayout relativeLayoutTextviews = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTextviews == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.textViewAuthorName;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewSource;
      TextView textViewSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewSource == null) {
        break missingId;
      }

      id = R.id.textViewSubCategory;
      TextView textViewSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubCategory == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // This cast runs only after all seventeen lookups succeed. It throws ClassCastException if
      // the layout's root is a different view type.
      return new MediaItemLayoutListRealtimeBinding((RelativeLayout) rootView, imageViewAccessType,
          imageViewCenter, imageViewContentType, imageViewFavorite, imageViewGridItemThumbnail,
          imageViewIsSubscribed, myImageViewText, relativeLayoutGridItem, relativeLayoutTextviews,
          rootLayout, textViewAuthorName, textViewConnectorName, textViewSource, textViewSubCategory,
          textViewTitle, textViewYear, view1);
    }
    // getResourceName turns the numeric id into its resource name. For example, if textViewYear is
    // absent, id is still R.id.textViewYear at this point, and the message ends with that name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
