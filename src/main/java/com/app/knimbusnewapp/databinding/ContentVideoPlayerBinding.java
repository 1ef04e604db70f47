/*
 * Gives typed access to the views of the content_video_player layout, a YouTubePlayerView among
 * many LinearLayout and TextView fields, so callers skip their own id lookups. Both inflate
 * overloads read that layout and pass its root to bind. bind searches for each required id in a
 * fixed order, stopping and throwing at the first one it cannot find. When every lookup succeeds,
 * bind hands the views to the private constructor, so a built instance never has a null field. The
 * root has to be a RelativeLayout, since bind casts it twice, and the object keeps no state beyond
 * the view references.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * All public fields are final and assigned once; bind's checks mean each holds a view actually
 * present in the bound tree.
 */
public final class ContentVideoPlayerBinding implements ViewBinding {
  /**
   * Private root behind getRoot; the same object as contentVideoPlayer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly as its id, with a leading capital, so this field breaks the lowerCamelCase
   * pattern of the others.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout accesstypeLayout;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries the
   * additional_view_last id.
   */
  @NonNull
  public final View additionalViewLast;

  /**
   * Filled from the root itself rather than a search, so it and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout contentVideoPlayer;

  @NonNull
  public final LinearLayout eligenLayout;

  @NonNull
  public final LinearLayout impactLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * Found by the mainLayout id rather than taken from the root, unlike contentVideoPlayer.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout onlineLayout;

  @NonNull
  public final LinearLayout peerLayout;

  @NonNull
  public final LinearLayout printLayout;

  @NonNull
  public final LinearLayout publicationLayout;

  @NonNull
  public final LinearLayout sjrLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * Also a plain View, so any view type with the subject_view id satisfies the check.
   */
  @NonNull
  public final View subjectView;

  @NonNull
  public final TextView textViewDetailEigenFactor;

  @NonNull
  public final TextView textViewDetailLanguage;

  @NonNull
  public final TextView textViewDetailOnlineISSN;

  @NonNull
  public final TextView textViewDetailPeerReview;

  @NonNull
  public final TextView textViewDetailPrintISSN;

  @NonNull
  public final TextView textViewDetailPublicationYear;

  @NonNull
  public final TextView textViewDetailSJRRank;

  @NonNull
  public final TextView textViewDetailSource;

  @NonNull
  public final TextView textViewDetailSubject;

  @NonNull
  public final TextView textViewDetailSubscribedContent;

  @NonNull
  public final TextView textViewImpactFactor;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textviewAdditional;

  /**
   * The player widget from the YouTube Android Player API; this class only looks it up and does no
   * player setup.
   */
  @NonNull
  public final YouTubePlayerView youtubeView;

  /**
   * Private so only bind, after checking every lookup, can create an instance; arguments are
   * stored in the order given.
   */
  private ContentVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull LinearLayout accesstypeLayout,
      @NonNull View additionalViewLast, @NonNull RelativeLayout contentVideoPlayer,
      @NonNull LinearLayout eligenLayout, @NonNull LinearLayout impactLayout,
      @NonNull LinearLayout languageLayout, @NonNull LinearLayout llBottomPanel,
      @NonNull LinearLayout llTopPanel, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout onlineLayout, @NonNull LinearLayout peerLayout,
      @NonNull LinearLayout printLayout, @NonNull LinearLayout publicationLayout,
      @NonNull LinearLayout sjrLayout, @NonNull LinearLayout sourceLayout,
      @NonNull LinearLayout subjectLayout, @NonNull View subjectView,
      @NonNull TextView textViewDetailEigenFactor, @NonNull TextView textViewDetailLanguage,
      @NonNull TextView textViewDetailOnlineISSN, @NonNull TextView textViewDetailPeerReview,
      @NonNull TextView textViewDetailPrintISSN, @NonNull TextView textViewDetailPublicationYear,
      @NonNull TextView textViewDetailSJRRank, @NonNull TextView textViewDetailSource,
      @NonNull TextView textViewDetailSubject, @NonNull TextView textViewDetailSubscribedContent,
      @NonNull TextView textViewImpactFactor, @NonNull TextView textViewTitle,
      @NonNull TextView textviewAdditional, @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.accesstypeLayout = accesstypeLayout;
    this.additionalViewLast = additionalViewLast;
    this.contentVideoPlayer = contentVideoPlayer;
    this.eligenLayout = eligenLayout;
    this.impactLayout = impactLayout;
    this.languageLayout = languageLayout;
    this.llBottomPanel = llBottomPanel;
    this.llTopPanel = llTopPanel;
    this.mainLayout = mainLayout;
    this.onlineLayout = onlineLayout;
    this.peerLayout = peerLayout;
    this.printLayout = printLayout;
    this.publicationLayout = publicationLayout;
    this.sjrLayout = sjrLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDetailEigenFactor = textViewDetailEigenFactor;
    this.textViewDetailLanguage = textViewDetailLanguage;
    this.textViewDetailOnlineISSN = textViewDetailOnlineISSN;
    this.textViewDetailPeerReview = textViewDetailPeerReview;
    this.textViewDetailPrintISSN = textViewDetailPrintISSN;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailSJRRank = textViewDetailSJRRank;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewDetailSubscribedContent = textViewDetailSubscribedContent;
    this.textViewImpactFactor = textViewImpactFactor;
    this.textViewTitle = textViewTitle;
    this.textviewAdditional = textviewAdditional;
    this.youtubeView = youtubeView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent-derived layout
   * params; the caller must add getRoot() to a tree.
   */
  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params; attachToRoot stays
    // false, and any attach happens on the next lines.
    View root = inflater.inflate(R.layout.content_video_player, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing id throws after the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on a tree already inflated from this layout; a root that is not a RelativeLayout fails
   * with ClassCastException, and a missing id fails with NullPointerException.
   */
  @NonNull
  public static ContentVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break carries the failing id out of the block; the order
    // of the checks decides which id is reported when more than one is absent.
    missingId: {
      // Searched first, so a missing ScrollView01 is always the one reported, whatever later ids
      // are absent.
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // Ids with underscores such as accesstype_layout map to camelCase locals and fields, while
      // ids already in camelCase keep their spelling.
      id = R.id.accesstype_layout;
      // If the view found for accesstype_layout were not a LinearLayout, the generic return would
      // fail with ClassCastException on this assignment instead of reaching the null check.
      LinearLayout accesstypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accesstypeLayout == null) {
        break missingId;
      }

      id = R.id.additional_view_last;
      View additionalViewLast = ViewBindings.findChildViewById(rootView, id);
      if (additionalViewLast == null) {
        break missingId;
      }

      // Cast from the root rather than searched; if rootView is not a RelativeLayout, this throws
      // before the remaining lookups run.
      RelativeLayout contentVideoPlayer = (RelativeLayout) rootView;

      id = R.id.eligen_layout;
      LinearLayout eligenLayout = ViewBindings.findChildViewById(rootView, id);
      if (eligenLayout == null) {
        break missingId;
      }

      id = R.id.impact_layout;
      LinearLayout impactLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactLayout == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_panel;
      LinearLayout llBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPanel == null) {
        break missingId;
      }

      id = R.id.ll_top_panel;
      LinearLayout llTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTopPanel == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.online_layout;
      LinearLayout onlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.peer_layout;
      LinearLayout peerLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerLayout == null) {
        break missingId;
      }

      id = R.id.print_layout;
      LinearLayout printLayout = ViewBindings.findChildViewById(rootView, id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.publication_layout;
      LinearLayout publicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationLayout == null) {
        break missingId;
      }

      id = R.id.sjr_layout;
      LinearLayout sjrLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjrLayout == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.subject_layout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      // Searched with the plain View type, so no cast to a narrower class can fail for
      // subject_view.
      id = R.id.subject_view;
      View subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      id = R.id.textViewDetailEigenFactor;
      TextView textViewDetailEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailEigenFactor == null) {
        break missingId;
      }

      id = R.id.textViewDetailLanguage;
      TextView textViewDetailLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailLanguage == null) {
        break missingId;
      }

      id = R.id.textViewDetailOnlineISSN;
      TextView textViewDetailOnlineISSN = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailOnlineISSN == null) {
        break missingId;
      }

      id = R.id.textViewDetailPeerReview;
      TextView textViewDetailPeerReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPeerReview == null) {
        break missingId;
      }

      id = R.id.textViewDetailPrintISSN;
      TextView textViewDetailPrintISSN = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPrintISSN == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      TextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailSJRRank;
      TextView textViewDetailSJRRank = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSJRRank == null) {
        break missingId;
      }

      id = R.id.textViewDetailSource;
      TextView textViewDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSource == null) {
        break missingId;
      }

      id = R.id.textViewDetailSubject;
      TextView textViewDetailSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSubject == null) {
        break missingId;
      }

      id = R.id.textViewDetailSubscribedContent;
      TextView textViewDetailSubscribedContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailSubscribedContent == null) {
        break missingId;
      }

      id = R.id.textViewImpactFactor;
      TextView textViewImpactFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewImpactFactor == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_additional;
      TextView textviewAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdditional == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      // Checked last: youtube_view is reported missing only when every id above it was found.
      YouTubePlayerView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the private rootView
      // field, and the arguments follow the constructor's parameter order.
      return new ContentVideoPlayerBinding((RelativeLayout) rootView, ScrollView01, accesstypeLayout,
          additionalViewLast, contentVideoPlayer, eligenLayout, impactLayout, languageLayout,
          llBottomPanel, llTopPanel, mainLayout, onlineLayout, peerLayout, printLayout,
          publicationLayout, sjrLayout, sourceLayout, subjectLayout, subjectView,
          textViewDetailEigenFactor, textViewDetailLanguage, textViewDetailOnlineISSN,
          textViewDetailPeerReview, textViewDetailPrintISSN, textViewDetailPublicationYear,
          textViewDetailSJRRank, textViewDetailSource, textViewDetailSubject,
          textViewDetailSubscribedContent, textViewImpactFactor, textViewTitle, textviewAdditional,
          youtubeView);
    }
    // Example: if ScrollView01 through eligen_layout are present but impact_layout is absent, id
    // holds R.id.impact_layout, and the exception message ends with that id's resource name, of
    // the form package:id/impact_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
