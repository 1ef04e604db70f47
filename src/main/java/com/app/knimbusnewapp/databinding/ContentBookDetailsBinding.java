/*
 * Holds typed references to the views of the content_book_details layout, so callers reach them
 * through fields instead of repeated findViewById calls. An instance comes either from inflate,
 * which inflates the layout and hands its root to bind, or from bind called directly on a root
 * that is already inflated. bind looks up each required view by id under the root and passes them
 * all, in field order, to the private constructor. The first id it can't find ends the lookups
 * with a NullPointerException naming that id. Every field is final and there is no other state, so
 * the references stay fixed for the life of the binding.
 */
package com.app.knimbusnewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.knimbusnewapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ContentBookDetailsBinding implements ViewBinding {
  /**
   * The layout's top RelativeLayout, returned by getRoot. bind stores the same object in
   * contentArticleDescription, so the two fields always hold one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final LinearLayout accesstypeLayout;

  /**
   * This is typed as plain View, so bind accepts whatever view class the layout uses for
   * additional_view_last, and callers get only View methods without a cast.
   */
  @NonNull
  public final View additionalViewLast;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * The layout element for buttonRead must be a Button or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button buttonRead;

  /**
   * This is rootView itself, cast to RelativeLayout, and not a lookup result. Changing one field's
   * view changes the other's.
   */
  @NonNull
  public final RelativeLayout contentArticleDescription;

  @NonNull
  public final LinearLayout contentTypeLayout;

  @NonNull
  public final LinearLayout courseLayout;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final LinearLayout eligenLayout;

  @NonNull
  public final ImageView imageViewAccessType;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library, so the thumbnail element
   * in the layout must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final RoundedImageView imageViewBookThumbnail;

  /**
   * Despite the name, this is typed and bound as a Button. ImageView-only methods such as
   * setImageResource are not reachable through this field, and the layout element must be a Button
   * or a subclass.
   */
  @NonNull
  public final Button imageViewFavorite;

  @NonNull
  public final LinearLayout impactLayout;

  @NonNull
  public final LinearLayout isbnLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final LinearLayout llTopPanel;

  /**
   * A RelativeLayout found by R.id.mainLayout under the root. It is separate from the root field,
   * which bind takes from the argument and does not look up.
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
  public final LinearLayout publicationNameLayout;

  @NonNull
  public final LinearLayout repositoryLayout;

  @NonNull
  public final LinearLayout sjrLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  /**
   * Like additionalViewLast, this is held as a plain View, so any view class in the layout
   * satisfies bind's lookup for subject_view.
   */
  @NonNull
  public final View subjectView;

  /**
   * The textViewDetail fields that follow are bound from camel-case ids of the same spelling, for
   * example R.id.textViewDetailIsbn. The tv fields further down come from snake-case ids such as
   * R.id.tv_isbn.
   */
  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDetailAuthor;

  @NonNull
  public final TextView textViewDetailContentType;

  @NonNull
  public final TextView textViewDetailCourse;

  @NonNull
  public final TextView textViewDetailDepartment;

  @NonNull
  public final TextView textViewDetailEigenFactor;

  @NonNull
  public final TextView textViewDetailIsbn;

  @NonNull
  public final TextView textViewDetailLanguage;

  @NonNull
  public final TextView textViewDetailOnlineISSN;

  @NonNull
  public final TextView textViewDetailPeerReview;

  @NonNull
  public final TextView textViewDetailPrintISSN;

  @NonNull
  public final TextView textViewDetailPublication;

  @NonNull
  public final TextView textViewDetailPublicationYear;

  @NonNull
  public final TextView textViewDetailRepository;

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
   * Bound from R.id.tv_access_type. Each tv field maps its snake-case id to a camel-case name, so
   * renaming an id in the layout renames the field and breaks callers that use the old name.
   */
  @NonNull
  public final TextView tvAccessType;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContentType;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEigenFactor;

  @NonNull
  public final TextView tvImpactFactor;

  @NonNull
  public final TextView tvIsbn;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvOnlineIssn;

  @NonNull
  public final TextView tvPeerReview;

  @NonNull
  public final TextView tvPrintIssn;

  @NonNull
  public final TextView tvPublication;

  @NonNull
  public final TextView tvPublicationYear;

  @NonNull
  public final TextView tvRepository;

  @NonNull
  public final TextView tvSjrRank;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSubjects;

  /**
   * Private, so the only way to get an instance is through bind, directly or through inflate. The
   * constructor stores its arguments and checks nothing; bind has already made sure none of them
   * is null.
   */
  private ContentBookDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView ScrollView01,
      @NonNull LinearLayout accesstypeLayout, @NonNull View additionalViewLast,
      @NonNull LinearLayout authorLayout, @NonNull LinearLayout bottomLl, @NonNull Button buttonRead,
      @NonNull RelativeLayout contentArticleDescription, @NonNull LinearLayout contentTypeLayout,
      @NonNull LinearLayout courseLayout, @NonNull LinearLayout departmentLayout,
      @NonNull LinearLayout descriptionLayout, @NonNull LinearLayout eligenLayout,
      @NonNull ImageView imageViewAccessType, @NonNull RoundedImageView imageViewBookThumbnail,
      @NonNull Button imageViewFavorite, @NonNull LinearLayout impactLayout,
      @NonNull LinearLayout isbnLayout, @NonNull LinearLayout languageLayout,
      @NonNull LinearLayout llBottomPanel, @NonNull LinearLayout llTopPanel,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout onlineLayout,
      @NonNull LinearLayout peerLayout, @NonNull LinearLayout printLayout,
      @NonNull LinearLayout publicationLayout, @NonNull LinearLayout publicationNameLayout,
      @NonNull LinearLayout repositoryLayout, @NonNull LinearLayout sjrLayout,
      @NonNull LinearLayout sourceLayout, @NonNull LinearLayout subjectLayout,
      @NonNull View subjectView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewDetailAuthor, @NonNull TextView textViewDetailContentType,
      @NonNull TextView textViewDetailCourse, @NonNull TextView textViewDetailDepartment,
      @NonNull TextView textViewDetailEigenFactor, @NonNull TextView textViewDetailIsbn,
      @NonNull TextView textViewDetailLanguage, @NonNull TextView textViewDetailOnlineISSN,
      @NonNull TextView textViewDetailPeerReview, @NonNull TextView textViewDetailPrintISSN,
      @NonNull TextView textViewDetailPublication, @NonNull TextView textViewDetailPublicationYear,
      @NonNull TextView textViewDetailRepository, @NonNull TextView textViewDetailSJRRank,
      @NonNull TextView textViewDetailSource, @NonNull TextView textViewDetailSubject,
      @NonNull TextView textViewDetailSubscribedContent, @NonNull TextView textViewImpactFactor,
      @NonNull TextView textViewTitle, @NonNull TextView textviewAdditional,
      @NonNull TextView tvAccessType, @NonNull TextView tvAuthor,
      @NonNull TextView tvContentType, @NonNull TextView tvCourse,
      @NonNull TextView tvDepartment, @NonNull TextView tvDescription,
      @NonNull TextView tvEigenFactor, @NonNull TextView tvImpactFactor,
      @NonNull TextView tvIsbn, @NonNull TextView tvLanguage, @NonNull TextView tvOnlineIssn,
      @NonNull TextView tvPeerReview, @NonNull TextView tvPrintIssn,
      @NonNull TextView tvPublication, @NonNull TextView tvPublicationYear,
      @NonNull TextView tvRepository, @NonNull TextView tvSjrRank, @NonNull TextView tvSource,
      @NonNull TextView tvSubjects) {
    // Arguments are positional, and many share a type: most are LinearLayout or TextView. Swapping
    // two same-typed arguments in bind's call would still compile but bind the wrong views, so the
    // order in bind's constructor call must match this parameter list.
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.accesstypeLayout = accesstypeLayout;
    this.additionalViewLast = additionalViewLast;
    this.authorLayout = authorLayout;
    this.bottomLl = bottomLl;
    this.buttonRead = buttonRead;
    this.contentArticleDescription = contentArticleDescription;
    this.contentTypeLayout = contentTypeLayout;
    this.courseLayout = courseLayout;
    this.departmentLayout = departmentLayout;
    this.descriptionLayout = descriptionLayout;
    this.eligenLayout = eligenLayout;
    this.imageViewAccessType = imageViewAccessType;
    this.imageViewBookThumbnail = imageViewBookThumbnail;
    this.imageViewFavorite = imageViewFavorite;
    this.impactLayout = impactLayout;
    this.isbnLayout = isbnLayout;
    this.languageLayout = languageLayout;
    this.llBottomPanel = llBottomPanel;
    this.llTopPanel = llTopPanel;
    this.mainLayout = mainLayout;
    this.onlineLayout = onlineLayout;
    this.peerLayout = peerLayout;
    this.printLayout = printLayout;
    this.publicationLayout = publicationLayout;
    this.publicationNameLayout = publicationNameLayout;
    this.repositoryLayout = repositoryLayout;
    this.sjrLayout = sjrLayout;
    this.sourceLayout = sourceLayout;
    this.subjectLayout = subjectLayout;
    this.subjectView = subjectView;
    this.textViewDescription = textViewDescription;
    this.textViewDetailAuthor = textViewDetailAuthor;
    this.textViewDetailContentType = textViewDetailContentType;
    this.textViewDetailCourse = textViewDetailCourse;
    this.textViewDetailDepartment = textViewDetailDepartment;
    this.textViewDetailEigenFactor = textViewDetailEigenFactor;
    this.textViewDetailIsbn = textViewDetailIsbn;
    this.textViewDetailLanguage = textViewDetailLanguage;
    this.textViewDetailOnlineISSN = textViewDetailOnlineISSN;
    this.textViewDetailPeerReview = textViewDetailPeerReview;
    this.textViewDetailPrintISSN = textViewDetailPrintISSN;
    this.textViewDetailPublication = textViewDetailPublication;
    this.textViewDetailPublicationYear = textViewDetailPublicationYear;
    this.textViewDetailRepository = textViewDetailRepository;
    this.textViewDetailSJRRank = textViewDetailSJRRank;
    this.textViewDetailSource = textViewDetailSource;
    this.textViewDetailSubject = textViewDetailSubject;
    this.textViewDetailSubscribedContent = textViewDetailSubscribedContent;
    this.textViewImpactFactor = textViewImpactFactor;
    this.textViewTitle = textViewTitle;
    this.textviewAdditional = textviewAdditional;
    this.tvAccessType = tvAccessType;
    this.tvAuthor = tvAuthor;
    this.tvContentType = tvContentType;
    this.tvCourse = tvCourse;
    this.tvDepartment = tvDepartment;
    this.tvDescription = tvDescription;
    this.tvEigenFactor = tvEigenFactor;
    this.tvImpactFactor = tvImpactFactor;
    this.tvIsbn = tvIsbn;
    this.tvLanguage = tvLanguage;
    this.tvOnlineIssn = tvOnlineIssn;
    this.tvPeerReview = tvPeerReview;
    this.tvPrintIssn = tvPrintIssn;
    this.tvPublication = tvPublication;
    this.tvPublicationYear = tvPublicationYear;
    this.tvRepository = tvRepository;
    this.tvSjrRank = tvSjrRank;
    this.tvSource = tvSource;
    this.tvSubjects = tvSubjects;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because LayoutInflater has no parent to build
   * LayoutParams from, the root's layout_ attributes in the XML are not applied until the caller
   * adds the root to a container.
   */
  @NonNull
  public static ContentBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. With attachToParent false, parent may be null; when it is given, it only shapes the
   * root's LayoutParams.
   */
  @NonNull
  public static ContentBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. That keeps root
    // pointing at the inflated layout's own top view, which bind needs, since attaching during
    // inflate would make the call return the parent instead.
    View root = inflater.inflate(R.layout.content_book_details, parent, false);
    // Attaching happens here, after inflation, so the root is added to parent as its last child. A
    // null parent with attachToParent true throws NullPointerException at this line before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a layout missing any required id fails here, after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Can bind any view tree whose root is a RelativeLayout and which holds every required id below
   * it. The root need not come from inflate, for example when the layout is pulled in with an
   * include tag. The method never returns null: it either returns a full binding or throws.
   */
  @NonNull
  public static ContentBookDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set, for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // with a single break. Leaving the block normally is impossible, because it ends in a return.
    missingId: {
      // id is set before each lookup, not after it, so that at any break it already holds the id
      // that failed. The error message depends on this order.
      id = R.id.ScrollView01;
      // findChildViewById is generic in its return type, so the cast to ScrollView happens at this
      // assignment. A view with this id but a different class throws ClassCastException here, not
      // the NullPointerException used for missing views.
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. When several ids are missing, only
      // the first in this sequence is reported.
      id = R.id.accesstype_layout;
      LinearLayout accesstypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accesstypeLayout == null) {
        break missingId;
      }

      // The target is View, so any view class with this id passes. Only a missing id can fail this
      // step.
      id = R.id.additional_view_last;
      View additionalViewLast = ViewBindings.findChildViewById(rootView, id);
      if (additionalViewLast == null) {
        break missingId;
      }

      id = R.id.author_layout;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.buttonRead;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      // The root is cast, not looked up, and it needs no null check. It does not touch id, which
      // still holds R.id.buttonRead, but no break can happen at this step. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout contentArticleDescription = (RelativeLayout) rootView;

      id = R.id.content_type_layout;
      LinearLayout contentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeLayout == null) {
        break missingId;
      }

      id = R.id.course_layout;
      LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseLayout == null) {
        break missingId;
      }

      id = R.id.department_layout;
      LinearLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.eligen_layout;
      LinearLayout eligenLayout = ViewBindings.findChildViewById(rootView, id);
      if (eligenLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAccessType;
      ImageView imageViewAccessType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccessType == null) {
        break missingId;
      }

      id = R.id.imageViewBookThumbnail;
      // The target type is RoundedImageView, so a plain ImageView under this id would fail the
      // cast at this assignment.
      RoundedImageView imageViewBookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookThumbnail == null) {
        break missingId;
      }

      id = R.id.imageViewFavorite;
      // The target type is Button here even though the id names an image view. The layout element
      // must be a Button or a subclass of it.
      Button imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.impact_layout;
      LinearLayout impactLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactLayout == null) {
        break missingId;
      }

      id = R.id.isbn_layout;
      LinearLayout isbnLayout = ViewBindings.findChildViewById(rootView, id);
      if (isbnLayout == null) {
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
      // A nested RelativeLayout found by id. It is a different lookup from the root cast earlier,
      // which is stored in both rootView and contentArticleDescription.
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

      id = R.id.publication_name_layout;
      LinearLayout publicationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicationNameLayout == null) {
        break missingId;
      }

      id = R.id.repository_layout;
      LinearLayout repositoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (repositoryLayout == null) {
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

      id = R.id.subject_view;
      // subject_view is accepted as any View, matching the field's plain View type.
      View subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      // From here on, every target is TextView, so a Button or EditText under these ids also
      // passes, since both extend TextView. An ImageView would throw ClassCastException.
      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDetailAuthor;
      TextView textViewDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailAuthor == null) {
        break missingId;
      }

      id = R.id.textViewDetailContentType;
      TextView textViewDetailContentType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailContentType == null) {
        break missingId;
      }

      id = R.id.textViewDetailCourse;
      TextView textViewDetailCourse = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailCourse == null) {
        break missingId;
      }

      id = R.id.textViewDetailDepartment;
      TextView textViewDetailDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailDepartment == null) {
        break missingId;
      }

      id = R.id.textViewDetailEigenFactor;
      TextView textViewDetailEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailEigenFactor == null) {
        break missingId;
      }

      id = R.id.textViewDetailIsbn;
      TextView textViewDetailIsbn = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailIsbn == null) {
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

      id = R.id.textViewDetailPublication;
      TextView textViewDetailPublication = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublication == null) {
        break missingId;
      }

      id = R.id.textViewDetailPublicationYear;
      TextView textViewDetailPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailPublicationYear == null) {
        break missingId;
      }

      id = R.id.textViewDetailRepository;
      TextView textViewDetailRepository = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailRepository == null) {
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

      // The id spelling is textview_additional, lower-case with an underscore, and it maps to the
      // field textviewAdditional. A layout that renames it to textViewAdditional would fail this
      // lookup.
      id = R.id.textview_additional;
      TextView textviewAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textviewAdditional == null) {
        break missingId;
      }

      id = R.id.tv_access_type;
      TextView tvAccessType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessType == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content_type;
      TextView tvContentType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentType == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_eigen_factor;
      TextView tvEigenFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvEigenFactor == null) {
        break missingId;
      }

      id = R.id.tv_impact_factor;
      TextView tvImpactFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvImpactFactor == null) {
        break missingId;
      }

      id = R.id.tv_isbn;
      TextView tvIsbn = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbn == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_online_issn;
      TextView tvOnlineIssn = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineIssn == null) {
        break missingId;
      }

      id = R.id.tv_peer_review;
      TextView tvPeerReview = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerReview == null) {
        break missingId;
      }

      id = R.id.tv_print_issn;
      TextView tvPrintIssn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintIssn == null) {
        break missingId;
      }

      id = R.id.tv_publication;
      TextView tvPublication = ViewBindings.findChildViewById(rootView, id);
      if (tvPublication == null) {
        break missingId;
      }

      id = R.id.tv_publication_year;
      TextView tvPublicationYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationYear == null) {
        break missingId;
      }

      id = R.id.tv_repository;
      TextView tvRepository = ViewBindings.findChildViewById(rootView, id);
      if (tvRepository == null) {
        break missingId;
      }

      id = R.id.tv_sjr_rank;
      TextView tvSjrRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSjrRank == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local holds a non-null view and control
      // reaches the constructor call.
      id = R.id.tv_subjects;
      TextView tvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjects == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time for the first argument. It is the same
      // object already stored in contentArticleDescription, so both fields refer to one view. The
      // arguments follow the constructor's parameter order exactly.
      return new ContentBookDetailsBinding((RelativeLayout) rootView, ScrollView01, accesstypeLayout,
          additionalViewLast, authorLayout, bottomLl, buttonRead, contentArticleDescription,
          contentTypeLayout, courseLayout, departmentLayout, descriptionLayout, eligenLayout,
          imageViewAccessType, imageViewBookThumbnail, imageViewFavorite, impactLayout, isbnLayout,
          languageLayout, llBottomPanel, llTopPanel, mainLayout, onlineLayout, peerLayout,
          printLayout, publicationLayout, publicationNameLayout, repositoryLayout, sjrLayout,
          sourceLayout, subjectLayout, subjectView, textViewDescription, textViewDetailAuthor,
          textViewDetailContentType, textViewDetailCourse, textViewDetailDepartment,
          textViewDetailEigenFactor, textViewDetailIsbn, textViewDetailLanguage,
          textViewDetailOnlineISSN, textViewDetailPeerReview, textViewDetailPrintISSN,
          textViewDetailPublication, textViewDetailPublicationYear, textViewDetailRepository,
          textViewDetailSJRRank, textViewDetailSource, textViewDetailSubject,
          textViewDetailSubscribedContent, textViewImpactFactor, textViewTitle, textviewAdditional,
          tvAccessType, tvAuthor, tvContentType, tvCourse, tvDepartment, tvDescription,
          tvEigenFactor, tvImpactFactor, tvIsbn, tvLanguage, tvOnlineIssn, tvPeerReview,
          tvPrintIssn, tvPublication, tvPublicationYear, tvRepository, tvSjrRank, tvSource,
          tvSubjects);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, if
    // tv_isbn is absent but every earlier id is found, id is R.id.tv_isbn, and getResourceName
    // gives the package-qualified form ending in id/tv_isbn.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the resource name in its
    // message, so bind and both inflate overloads never hand back a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
