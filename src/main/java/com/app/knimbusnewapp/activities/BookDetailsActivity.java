/*
 * Shows the details of one catalogue item passed in through an Intent bundle, and lets the user
 * open it or toggle it as a favourite. onCreate sets the layout and calls init. init binds the
 * views and calls getDataFromBundle, which copies the "BooksDetails" bundle into fields and then
 * calls setDataOnLayout to fill each row or hide it. init then relabels the row headings from
 * preferences or section filters and wires the listeners. The read button routes publication_url
 * to one of two web-view activities by substring checks, and the favourite button flips
 * isFavourite and sends a save or delete request through KnimbusAsyncLoader. On back, the
 * favourite state and the item's list position go back to the caller as the activity result.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailsActivity extends BaseActivity {
    public long deviceIP;
    /**
     * Set to this activity in onCreate before init runs, because setDataOnLayout, the dialogs and
     * the loaders read resources and post toasts through it.
     */
    private Activity context;
    /**
     * Raw JSON text from the bundle key "docAttrs". It is forwarded unchanged as the "docAttr"
     * extra to every web view this screen opens, even when parsing it failed.
     */
    private String docAttrs_string;
    /**
     * Parsed form of docAttrs_string and the payload of the save-favourite request. It stays null
     * when the string is invalid or is not a JSON object.
     */
    private JSONObject docAttrs = null;
    private String publication_year;
    private String department;
    private String publication_url;
    private String publication_name;
    private String content_type;
    private String repository;
    private String course;
    /**
     * Drives the fallback thumbnail: it picks an image under the bundled asset folder when no
     * usable imageUrl was supplied.
     */
    private String source_type_code;
    private String doc_title;
    private String language;
    private String author;
    private String sub_category_name;
    private String publisher_source;
    private String eigen_factor;
    private String peer_review;
    private String print_issn;
    private String isbn;
    private String impact_factor;
    private String sjrrank;
    private String online_issn;
    private String sub_category_code;
    private String unique_id;

    private PreferenceManager preference;

    private ImageView back, BookThumbnail;
    private TextView pageTitle, Title, DetailAuthorName, DetailSubject, DetailPublicationYear, DetailSource, DetailContentType, DetailLanguage, DetailRepository, DetailDepartment, tvDescription, DetailCourse, DetailSJRRank, DetailEigenFactor, ImpactFactor, DetailPeerReview, DetailPublicationName, DetailIsbn, DetailPrintISSN, DetailOnlineISSN, detailSubscribedContent;
    private ImageView DetailAccessType;
    private Button readButton;
    private boolean isTablet = false;
    private Button favoriteImageView;
    /**
     * Seeded from the bundle, flipped by each favourite click, and read in onBackPressed to decide
     * which result key carries positionInList.
     */
    private boolean isFavourite;
    /**
     * Never reassigned in this class, so the "isProxyEnabled" extra sent to WebViewActivity always
     * carries its initial false.
     */
    private boolean isProxyEnabledOnResourse=false;
    private String imageUrl;
    private String access_type;
    private boolean isSubscribedContent;
    private String description;
    private String searchFrom;
    /**
     * Index of the item in the caller's list, read from the bundle and handed back unchanged as
     * the value of the result extra.
     */
    private int positionInList;
    /**
     * When this equals "section" ignoring case, headings come from MyApplication.sectionFilters;
     * any other value uses the saved menu labels instead.
     */
    private String selectedTabTag;
    private TextView tv_subjects, tv_author, tv_source, tv_publication_year, tv_access_type, tv_language, tv_publication,
            tv_isbn, tv_description, tv_print_issn, tv_sjr_rank, tv_eigen_factor, tv_impact_factor, tv_peer_review, tv_online_issn, tv_content_type, tv_repository, tv_course, tv_department;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Computed before the layout exists and consulted only in init, where a tablet hides the
        // back arrow and blanks the page title.
        isTablet = Utils.isTablet(BookDetailsActivity.this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The preference and context fields must be set before init, since init reads menu labels
        // and LTI info from preference, and the layout code uses context for resources.
        preference = new PreferenceManager(getApplicationContext());
        context = BookDetailsActivity.this;
        init();
    }

    /**
     * Runs once, from the end of getDataFromBundle, after every field holds its bundle value. Any
     * row whose value Utils.isStringInvalid rejects is set to GONE rather than left empty. The
     * favourite button's look is synced last.
     */
    private void setDataOnLayout() {
        // Resolves the thumbnail URL. An invalid value becomes null, and a value not starting with
        // "http" is treated as a path under R.string.base_url. For example, "covers/a b.jpg"
        // becomes base_url + "/covers/a b.jpg", and the space is encoded further down.
        if (Utils.isStringInvalid(imageUrl)) {
            imageUrl = null;
        } else {
            if (!imageUrl.startsWith("http")) {
                imageUrl = context.getResources().getString(R.string.base_url) + "/" + imageUrl;
            }
        }
        // Fallback image taken from the app's assets, named after the source type. For example,
        // code "X" with no usable URL loads con_type_img/X.png. Because an invalid URL was nulled
        // above, this check sees it as invalid.
        if (Utils.isStringInvalid(imageUrl) && !Utils.isStringInvalid(source_type_code)) {
            imageUrl = "file:///android_asset/con_type_img/" + source_type_code + ".png";
        }
        if (imageUrl != null) {
            // Only spaces are percent-encoded here; every other character is passed to the image
            // loader as it is.
            imageUrl = imageUrl.replaceAll(" ", "%20");
        }

        // With a null imageUrl, Picasso makes no request and just shows the placeholder.
        // centerInside with fit scales the image to the ImageView's bounds.
        PicassoTrustAll.getInstance(context).load(imageUrl)
                .centerInside()
                .fit()
                .placeholder(R.drawable.subject_details_default)
                .into(BookThumbnail);


        if (!Utils.isStringInvalid(doc_title)) {
            Title.setText(doc_title);
            // Title, author, subject and source get a scrolling movement method so long text
            // scrolls inside its own TextView. The touch listeners set up in init keep the outer
            // ScrollView from stealing those drags.
            Title.setMovementMethod(new ScrollingMovementMethod());
        } else {
            Title.setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(author)) {
            DetailAuthorName.setText(author);
            DetailAuthorName.setMovementMethod(new ScrollingMovementMethod());
        } else {
            findViewById(R.id.author_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(sub_category_name)) {
            DetailSubject.setText(sub_category_name);
            DetailSubject.setMovementMethod(new ScrollingMovementMethod());
        } else {
            findViewById(R.id.subject_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(publication_year)) {
            DetailPublicationYear.setText(publication_year);
        } else {
            findViewById(R.id.publication_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(publisher_source)) {
            DetailSource.setText(publisher_source);
            DetailSource.setMovementMethod(new ScrollingMovementMethod());
        } else {
            findViewById(R.id.source_layout).setVisibility(View.GONE);
        }
        // Subscribed content forces the access-type row visible and seeds the label with "
        // Subscribed"; the leading space separates the text from the icon. The access_type block
        // below may then append to this text.
        if (isSubscribedContent) {
            LinearLayout accLayout = findViewById(R.id.accesstype_layout);
            accLayout.setVisibility(View.VISIBLE);

            detailSubscribedContent.setVisibility(View.VISIBLE);
            detailSubscribedContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.subscribed, 0, 0, 0);
            detailSubscribedContent.setText(" Subscribed");
        }

        // The access type picks the ribbon image. "opac" also relabels the read button and hides
        // both the read and favourite buttons when Utils.isPubUrlInvalid rejects publication_url.
        // Otherwise those buttons are shown with the OPAC tint.
        if (!Utils.isStringInvalid(access_type)) {
            Drawable openRibbon = context.getDrawable(R.drawable.open_ribbon);
            Drawable opacRibbon = context.getDrawable(R.drawable.opac_ribbon);
            DetailAccessType.setVisibility(View.VISIBLE);
            if (access_type.equalsIgnoreCase("Open")) {
                DetailAccessType.setImageDrawable(openRibbon);
            } else if (access_type.equalsIgnoreCase("opac")) {
                DetailAccessType.setImageDrawable(opacRibbon);
                readButton.setText(context.getString(R.string.opac));
                if (Utils.isPubUrlInvalid(publication_url)) {
                    favoriteImageView.setVisibility(View.GONE);
                    readButton.setVisibility(View.GONE);

                } else {
                    favoriteImageView.setVisibility(View.VISIBLE);
                    readButton.setVisibility(View.VISIBLE);
                    readButton.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector));
                }

            }

            // Builds the label text from the current subscribed text and the access type. For
            // example, subscribed with "Open" gives " Subscribed, Open", and unsubscribed with
            // "Open" gives "Open". A value equal to R.string.Premium, ignoring case, is never
            // appended, so a premium item that is not subscribed ends with an empty label.
            String subscribedVal = "";
            if (detailSubscribedContent.getText() != null && !detailSubscribedContent.getText().toString().isEmpty()) {
                subscribedVal = detailSubscribedContent.getText().toString();
            }
            if (!getString(R.string.Premium).equalsIgnoreCase(access_type)) {
                subscribedVal = subscribedVal.isEmpty() ? access_type : subscribedVal + ", " + access_type;
            }
            detailSubscribedContent.setText(subscribedVal);

        } else {
            // Without an access type, only the ribbon is hidden when the item is subscribed, so
            // the " Subscribed" label stays. The whole row disappears only when the item is
            // neither typed nor subscribed.
            DetailAccessType.setVisibility(View.GONE);
            if (!isSubscribedContent) {
                detailSubscribedContent.setVisibility(View.GONE);
                LinearLayout accLayout = findViewById(R.id.accesstype_layout);
                accLayout.setVisibility(View.GONE);
            }
        }
        if (!Utils.isStringInvalid(language)) {
            if (!Utils.isStringInvalid(language)) {
                DetailLanguage.setText(language);
            } else {
                findViewById(R.id.language_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.language_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(publication_name)) {
            if (!Utils.isStringInvalid(publication_name)) {
                DetailPublicationName.setText(publication_name);
            } else {
                findViewById(R.id.publication_name_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.publication_name_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(description)) {
            if (!Utils.isStringInvalid(description)) {
                tvDescription.setText(description);
            } else {
                findViewById(R.id.description_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.description_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(print_issn)) {

            DetailPrintISSN.setText(print_issn);

        } else {
            findViewById(R.id.print_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(online_issn)) {
            DetailOnlineISSN.setText(online_issn);
        } else {
            findViewById(R.id.online_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(isbn)) {
            DetailIsbn.setText(isbn);
        } else {
            findViewById(R.id.isbn_layout).setVisibility(View.GONE);
        }
        // An SJR rank of exactly "0.0" counts as absent, the same as an invalid string, so the row
        // is hidden.
        if (sjrrank != null && !sjrrank.equals("0.0") && !Utils.isStringInvalid(sjrrank)) {
            DetailSJRRank.setText(sjrrank);
        } else {
            findViewById(R.id.sjr_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(eigen_factor)) {
            DetailEigenFactor.setText(eigen_factor);
        } else {
            findViewById(R.id.eligen_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(impact_factor)) {
            ImpactFactor.setText(impact_factor);
        } else {
            findViewById(R.id.impact_layout).setVisibility(View.GONE);
        }
        // A valid peer_review must be an integer string because it goes through Integer.parseInt.
        // A value of 0 hides the row like a missing one.
        if (!Utils.isStringInvalid(peer_review) && Integer.parseInt(peer_review) != 0) {
            DetailPeerReview.setText(peer_review);
        } else {
            findViewById(R.id.peer_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(content_type)) {
            DetailContentType.setText(content_type);
        } else {
            findViewById(R.id.content_type_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(course)) {
            DetailCourse.setText(course);
        } else {
            findViewById(R.id.course_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(repository)) {
            DetailRepository.setText(repository);
        } else {
            findViewById(R.id.repository_layout).setVisibility(View.GONE);
        }
        if (!Utils.isStringInvalid(department)) {
            DetailDepartment.setText(department);
        } else {
            findViewById(R.id.department_layout).setVisibility(View.GONE);
        }
        // Hides the whole metrics panel when every one of its rows was hidden above, using the
        // same tests. The short-circuit || means Integer.parseInt only sees a peer_review that
        // passed the validity check.
        if ((Utils.isStringInvalid(sjrrank) || sjrrank.equals("0.0")) && (Utils.isStringInvalid(print_issn))
                && (Utils.isStringInvalid(online_issn)) && (Utils.isStringInvalid(isbn)) && (Utils.isStringInvalid(eigen_factor))
                && (Utils.isStringInvalid(impact_factor)) && (Utils.isStringInvalid(peer_review) || Integer.parseInt(peer_review) == 0)) {
            findViewById(R.id.ll_bottom_panel).setVisibility(View.GONE);

        }
        // Applies the bundle's favourite flag to the button text and icon, using the same pair
        // that the click handler sets.
        markUIFavourite(isFavourite);
    }

    /**
     * Copies the "BooksDetails" bundle into fields; the bundle must be present, since extras is
     * used without a null check. Some keys differ from field names: "issn_print" fills print_issn,
     * "eissn" fills online_issn and "peer_reviewed" fills peer_review. Missing string keys give
     * null, missing booleans false, and a missing int gives 0.
     */
    private void getDataFromBundle() {
        final Intent intent = getIntent();
        final Bundle extras = intent.getBundleExtra("BooksDetails");

        publication_year = extras.getString("publication_year");
        doc_title = extras.getString("doc_title");
        sub_category_name = extras.getString("sub_category_name");
        imageUrl = extras.getString("imageUrl");
        access_type = extras.getString("access_type");
        isSubscribedContent = extras.getBoolean("is_subscribed_content");
        publication_name = extras.getString("publication_name");
        description = extras.getString("description");
        source_type_code = extras.getString("source_type_code");
        publisher_source = extras.getString("publisher_source");
        language = extras.getString("language");
        sjrrank = extras.getString("sjrrank");
        publication_url = extras.getString("publication_url");
        unique_id = extras.getString("unique_id");
        author = extras.getString("author");
        isbn = extras.getString("isbn");
        print_issn = extras.getString("issn_print");
        online_issn = extras.getString("eissn");
        eigen_factor = extras.getString("eigen_factor");
        impact_factor = extras.getString("impact_factor");
        peer_review = extras.getString("peer_reviewed");
        sub_category_code = extras.getString("sub_category_code");
        searchFrom = extras.getString("searchFrom");
        isFavourite = extras.getBoolean("is_favourite");

        positionInList = extras.getInt("position_in_list");
        selectedTabTag = extras.getString("selectedTabTag");
        content_type = extras.getString("content_type");
        course = extras.getString("course");
        repository = extras.getString("repository");
        department = extras.getString("department");
        docAttrs_string = extras.getString("docAttrs");
        // A malformed docAttrs only shows a toast. docAttrs then stays null, while the raw string
        // is still forwarded on read.
        if (!Utils.isStringInvalid(docAttrs_string)) {
            try {
                docAttrs = new JSONObject(docAttrs_string);
            } catch (JSONException e) {
                Toast.makeText(BookDetailsActivity.this, "docattrs was invalid", Toast.LENGTH_LONG).show();
            }
        }
        // Filling the layout here means all field values are already set before init goes on to
        // change headings and attach listeners.
        setDataOnLayout();


    }

    /**
     * Sets the favourite button text and its bookmark icon, filled when fav is true and outlined
     * when false.
     */
    private void markUIFavourite(boolean fav) {
        if (fav) {
            favoriteImageView.setText("Favourited");
            favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_filled_small, 0, 0, 0);
        } else {
            favoriteImageView.setText("Favourite");
            favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_o_small, 0, 0, 0);
        }
    }


    /**
     * Binds every view after setContentView, loads the bundle data, sets the row headings and then
     * attaches the listeners. The data load has to come before the heading logic, because
     * selectedTabTag is read from the bundle.
     */
    private void init() {
        favoriteImageView = findViewById(R.id.imageViewFavorite);
        back = findViewById(R.id.back);
        pageTitle = findViewById(R.id.title);
        BookThumbnail = findViewById(R.id.imageViewBookThumbnail);
        Title = findViewById(R.id.textViewTitle);
        DetailAuthorName = findViewById(R.id.textViewDetailAuthor);
        DetailSubject = findViewById(R.id.textViewDetailSubject);
        DetailPublicationYear = findViewById(R.id.textViewDetailPublicationYear);
        DetailSource = findViewById(R.id.textViewDetailSource);
        DetailAccessType = findViewById(R.id.imageViewAccessType);
        detailSubscribedContent = findViewById(R.id.textViewDetailSubscribedContent);
        DetailLanguage = findViewById(R.id.textViewDetailLanguage);
        DetailPublicationName = findViewById(R.id.textViewDetailPublication);
        DetailIsbn = findViewById(R.id.textViewDetailIsbn);
        DetailPrintISSN = findViewById(R.id.textViewDetailPrintISSN);
        DetailOnlineISSN = findViewById(R.id.textViewDetailOnlineISSN);
        DetailSJRRank = findViewById(R.id.textViewDetailSJRRank);
        DetailEigenFactor = findViewById(R.id.textViewDetailEigenFactor);
        ImpactFactor = findViewById(R.id.textViewImpactFactor);
        DetailPeerReview = findViewById(R.id.textViewDetailPeerReview);
        DetailContentType = findViewById(R.id.textViewDetailContentType);
        DetailCourse = findViewById(R.id.textViewDetailCourse);
        DetailRepository = findViewById(R.id.textViewDetailRepository);
        DetailDepartment = findViewById(R.id.textViewDetailDepartment);
        tvDescription = findViewById(R.id.textViewDescription);
        // The description text scrolls internally, but unlike the title rows it gets no touch
        // listener to stop the outer ScrollView from intercepting.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());


        //Code for change label using preference
        readButton = findViewById(R.id.buttonRead);
        // The tv_ views are row headings, not values; the code below replaces their layout text
        // with configurable labels.
        tv_subjects = findViewById(R.id.tv_subjects);
        tv_author = findViewById(R.id.tv_author);
        tv_source = findViewById(R.id.tv_source);
        tv_publication_year = findViewById(R.id.tv_publication_year);
        tv_access_type = findViewById(R.id.tv_access_type);
        tv_language = findViewById(R.id.tv_language);
        tv_publication = findViewById(R.id.tv_publication);
        tv_isbn = findViewById(R.id.tv_isbn);
        tv_description = findViewById(R.id.tv_description);
        tv_print_issn = findViewById(R.id.tv_print_issn);
        tv_sjr_rank = findViewById(R.id.tv_sjr_rank);
        tv_eigen_factor = findViewById(R.id.tv_eigen_factor);
        tv_impact_factor = findViewById(R.id.tv_impact_factor);
        tv_peer_review = findViewById(R.id.tv_peer_review);
        tv_online_issn = findViewById(R.id.tv_online_issn);

        tv_content_type = findViewById(R.id.tv_content_type);
        tv_course = findViewById(R.id.tv_course);
        tv_repository = findViewById(R.id.tv_repository);
        tv_department = findViewById(R.id.tv_department);
        getDataFromBundle();

        // Outside the "section" tab, the Subject and Source headings come from the saved visible
        // menu labels when present. Author, year, access type, publication, ISBN, description and
        // SJR headings always come from Utils.getFilterLabelName. Headings not set here keep their
        // layout text.
        if (!"section".equalsIgnoreCase(selectedTabTag)) {
            HashMap<String, String> visibleMenuLabels = preference.getVisibleMenuItems();
            if (!visibleMenuLabels.isEmpty()) {
                if (visibleMenuLabels.containsKey("Subject")) {
                    tv_subjects.setText(visibleMenuLabels.get("Subject"));
                }
                if (visibleMenuLabels.containsKey("Source")) {
                    tv_source.setText(visibleMenuLabels.get("Source"));
                }
            }
            tv_author.setText(Utils.getFilterLabelName("Author"));
            tv_publication_year.setText(Utils.getFilterLabelName("Publication Year"));
            tv_access_type.setText(Utils.getFilterLabelName("Access Type"));
            tv_publication.setText(Utils.getFilterLabelName("Publication"));
            tv_isbn.setText(Utils.getFilterLabelName("Isbn"));
            tv_description.setText(Utils.getFilterLabelName("Description"));
            tv_sjr_rank.setText(Utils.getFilterLabelName("SJR Rank"));
        } else {
            // Each section filter is matched by its field name, ignoring case. A heading with no
            // matching filter keeps its layout text, and when two filters share a field name the
            // later one wins.
            for (SectionFilter sectionFilter : MyApplication.sectionFilters) {
                if ("publication_year".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_publication_year.setText(sectionFilter.getFieldDisplayName());
                }
                if ("access_type".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_access_type.setText(sectionFilter.getFieldDisplayName());
                }
                if ("publication_name".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_publication.setText(sectionFilter.getFieldDisplayName());
                }
                if ("isbn".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_isbn.setText(sectionFilter.getFieldDisplayName());
                }
                if ("description".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_description.setText(sectionFilter.getFieldDisplayName());
                }
                if ("publisher_source".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_source.setText(sectionFilter.getFieldDisplayName());
                }
                if ("language".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_language.setText(sectionFilter.getFieldDisplayName());
                }
                if ("sjrrank".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_sjr_rank.setText(sectionFilter.getFieldDisplayName());
                }
                if ("author".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_author.setText(sectionFilter.getFieldDisplayName());
                }
                if ("issn_print".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_print_issn.setText(sectionFilter.getFieldDisplayName());
                }
                if ("eigen_factor".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_eigen_factor.setText(sectionFilter.getFieldDisplayName());
                }
                if ("impact_factor".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_impact_factor.setText(sectionFilter.getFieldDisplayName());
                }
                if ("peer_reviewed".equalsIgnoreCase(sectionFilter.getFieldName())) {
                    tv_peer_review.setText(sectionFilter.getFieldDisplayName());
                }

            }
        }


        // A second heading pass for content type, repository, course and department, keyed on
        // AppConstant.KEY_SECTION. Outside it, a saved menu label is preferred, and
        // Utils.getFilterLabelName is the fallback for each heading.
        if (AppConstant.KEY_SECTION.equalsIgnoreCase(selectedTabTag)) {
            tv_content_type.setText(Utils.getSectionFilter(AppConstant.KEY_SOURCE_TYPE_CODE));
            tv_repository.setText(Utils.getSectionFilter(AppConstant.KEY_TAG));
            tv_course.setText(Utils.getSectionFilter(AppConstant.KEY_COURSE_NAME));
            tv_department.setText(Utils.getSectionFilter(AppConstant.KEY_DEPT));
        } else {
            HashMap<String, String> visibleMenuLabels = preference.getVisibleMenuItems();

            if (visibleMenuLabels.containsKey("Content")) {
                tv_content_type.setText(visibleMenuLabels.get("Content"));
            } else {
                tv_content_type.setText(Utils.getFilterLabelName("Content"));
            }
            if (visibleMenuLabels.containsKey(AppConstant.KEY_TAG_VALUE)) {
                tv_repository.setText(visibleMenuLabels.get(AppConstant.KEY_TAG_VALUE));
            } else {
                tv_repository.setText(Utils.getFilterLabelName(AppConstant.KEY_TAG_VALUE));
            }
            if (visibleMenuLabels.containsKey(AppConstant.KEY_COURSE_NAME_VALUE)) {
                tv_course.setText(visibleMenuLabels.get(AppConstant.KEY_COURSE_NAME_VALUE));
            } else {
                tv_course.setText(Utils.getFilterLabelName(AppConstant.KEY_COURSE_NAME_VALUE));
            }
            if (visibleMenuLabels.containsKey(AppConstant.KEY_DEPT_VALUE)) {
                tv_department.setText(visibleMenuLabels.get(AppConstant.KEY_DEPT_VALUE));
            } else {
                tv_department.setText(Utils.getFilterLabelName(AppConstant.KEY_DEPT_VALUE));
            }
        }


        ScrollView scrollView = findViewById(R.id.ScrollView01);

        // Any touch on the page clears the intercept block on the parents of the four scrolling
        // text views, so the page scrolls again after an inner scroll. Returning false leaves
        // normal ScrollView handling in place.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.textViewTitle).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailSubject).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailAuthor).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.textViewDetailSource).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                return false;

            }
        });

        // Touching a scrolling TextView asks its parent not to intercept, so the drag scrolls the
        // text rather than the page. Returning false still lets the TextView process the event
        // itself.
        Title.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });
        DetailAuthorName.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        DetailSource.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        DetailSubject.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // On tablets the page title is blanked and the back arrow is hidden but keeps its space
        // (INVISIBLE); phones show "Information" and the arrow.
        if (isTablet) {
            pageTitle.setText("");
            back.setVisibility(View.INVISIBLE);
        } else {
            pageTitle.setText("Information");
            back.setVisibility(View.VISIBLE);
        }
        // Goes through onBackPressed so the favourite result is set before the activity closes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Routes publication_url in a fixed order: a null URL shows an "Invalid URL" toast; a
        // classroom link goes to Utils; a ".pdf" URL opens WebViewActivity; next come the
        // fixed-marker and organisation LTI launchers; finally OPAC links on a local network show
        // a confirmation dialog. All other links open through proceed().
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeUrlSession();
                if (publication_url != null) {
                    if (publication_url.contains("classroom.google.com")) {
                        // Classroom links are handed to Utils together with the "emailId" entry
                        // from the saved user details.
                        Utils.proceedWithClassroomCourse(BookDetailsActivity.this.context, publication_url, preference.getUserDetailsData().get("emailId"));
                    } else {
                        OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO = null;
                        // Takes the first organisation LTI entry whose non-null domain pattern is
                        // a substring of the URL. Null entries and null patterns are skipped, and
                        // no match leaves orgLtiInfoDTO null.
                        List<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoDtoList = preference.getOrgLtiInfoDtoList();
                        for (OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfo : orgLtiInfoDtoList) {
                            if (orgLtiInfo != null && orgLtiInfo.getDomainPattern() != null) {
                                if (publication_url.contains(orgLtiInfo.getDomainPattern())) {
                                    orgLtiInfoDTO = orgLtiInfo;
                                    break;
                                }
                            }
                        }
                        // The ".pdf" test is a plain substring check made before the LTI branches,
                        // so a PDF link on an LTI domain still opens in WebViewActivity.
                        if (publication_url.contains(".pdf")) {
                            Intent in = new Intent(getApplicationContext(), WebViewActivity.class);
                            in.putExtra("web_url", publication_url);
                            in.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                            in.putExtra("title", doc_title);
                            in.putExtra("selectedTabTag", selectedTabTag);
                            in.putExtra("publication", publisher_source);
                            in.putExtra("docAttr", docAttrs_string);
                            startActivity(in);
                        } else {
                            // The three launcher branches all open
                            // WebviewActivityForVideeyaContent and differ in the "ltiFlag" path
                            // they pass. Only this first one also passes a productId, which
                            // Utils.getMagicboxProductId extracts from the URL.
                            if (publication_url.contains("magicbox")) {
                                String productId = Utils.getMagicboxProductId(publication_url);
                                Intent in = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                                in.putExtra("productId", productId);
                                in.putExtra("web_url", publication_url);
                                in.putExtra("docAttr", docAttrs_string);
                                in.putExtra("ltiFlag", "/ltiLauncher");
                                startActivity(in);
                            } else if (publication_url.contains("members.physio-pedia.com")) {
                                Intent in = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                                in.putExtra("web_url", publication_url);
                                in.putExtra("docAttr", docAttrs_string);
                                in.putExtra("ltiFlag", "/ltiLauncherCustom");
                                startActivity(in);

                            } else if (orgLtiInfoDTO != null && publication_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                Intent in = new Intent(getApplicationContext(), WebviewActivityForVideeyaContent.class);
                                in.putExtra("web_url", publication_url);
                                in.putExtra("docAttr", docAttrs_string);
                                in.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                startActivity(in);
                            } else {
                                // Only OPAC links for which Utils.isLocalNetwork returns true go
                                // through the confirmation dialog; every other case goes straight
                                // to proceed().
                                if ("opac".equalsIgnoreCase(access_type)) {
                                    if (publication_url != null) {
                                        if (Utils.isLocalNetwork(publication_url)) {
                                            showDialogForOpacAccess();
                                        } else {
                                            proceed();
                                        }

                                    } else {
                                        proceed();
                                    }


                                } else {
                                    proceed();
                                }


                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid URL", Toast.LENGTH_LONG).show();
                }
            }
        });


        favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreen splashScreen = new SplashScreen();
                if (splashScreen.haveNetworkConnection(context)) {
                    if (!isFavourite) {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.AddFavoriteItem), Toast.LENGTH_LONG).show();
                        // Sends the parsed docAttrs, which is null when the bundle had no valid
                        // JSON for it.
                        callFavoriteWebService(docAttrs);
                        favoriteImageView.setText("Favourited");
                        favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_filled_small, 0, 0, 0);
                        isFavourite = true;
                    } else {
                        // The item to unfavourite is identified by unique_id and publication_url
                        // rather than by docAttrs.
                        markUnfavourite(unique_id, publication_url);
                        favoriteImageView.setText("Favourite");
                        favoriteImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bookmark_o_small, 0, 0, 0);
                        isFavourite = false;
                    }
                } else {
                    splashScreen.setAlertMessage(context);
                }
            }
        });

    }

    /**
     * Opens publication_url in WebViewActivity with the title, tab tag, source and raw docAttrs.
     * These are the same extras as the PDF branch, and both the general path and the OPAC dialog's
     * proceed button use this method.
     */
    private void proceed() {
        Intent in = new Intent(getApplicationContext(), WebViewActivity.class);

        in.putExtra("web_url", publication_url);
        in.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
        in.putExtra("selectedTabTag" , selectedTabTag);
        in.putExtra("title", doc_title);
        in.putExtra("publication", publisher_source);
        in.putExtra("docAttr", docAttrs_string);
        startActivity(in);
    }

    /**
     * Modal confirmation shown before opening an OPAC link that Utils reports as local network. It
     * cannot be cancelled by back or an outside touch, so the user must press a button: button1
     * dismisses and calls proceed(), while button2 only dismisses.
     */
    private void showDialogForOpacAccess() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_opac_access);
        // A transparent window background lets the custom dialog layout supply its own shape
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button proceed = dialog.findViewById(R.id.button1);
        Button cancel = dialog.findViewById(R.id.button2);

        proceed.setOnClickListener(view -> {
            dialog.dismiss();
            proceed();
        });
        cancel.setOnClickListener(view -> dialog.dismiss());

        dialog.show();

    }

    private void initializeUrlSession() {
    }

    /**
     * Returns result code 420 with exactly one extra, "favourited" or "unfavourited", that holds
     * positionInList, so the caller knows which row changed. setResult must come before
     * super.onBackPressed, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (isFavourite) {
            intent.putExtra("favourited", positionInList);
        } else {
            intent.putExtra("unfavourited", positionInList);
        }
        setResult(420, intent);
        super.onBackPressed();
    }

    /**
     * Posts the delete request to "/deleteDataFromLc". A non-null reply shows the removal toast,
     * and errors are passed to errorHandler, which may send the user to Login.
     */
    private void markUnfavourite(final String itemId, final String itemUrl) {
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    Toast.makeText(context, getResources().getString(R.string.removeFavoriteItem), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onErrorExecute(JSONObject errorCode) throws Exception {
                errorHandler(errorCode);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject resultsJsonObject) throws Exception {

            }
        }, true);
        knimbusAsyncLoader.execute("/deleteDataFromLc",
                getRequestParamRemoveFav(itemId, itemUrl));
    }

    /**
     * Reads "responseCode" from the error. KEY_CODE_105, 107 and 108 finish this screen and open
     * Login on a cleared task with the matching message; any other code is ignored. A missing or
     * non-integer "responseCode" throws JSONException, which is caught and printed, leaving the
     * screen as it is.
     */
    private void errorHandler(JSONObject errorCode) {
        int statusCode = 0;

        try {
            if (errorCode instanceof JSONObject) {
                if (errorCode != null) {
                    statusCode = errorCode.getInt("responseCode");
                }
            }
            String message = null;

            if (statusCode == AppConstant.KEY_CODE_105) {
                message = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (statusCode == AppConstant.KEY_CODE_107) {
                message = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (statusCode == AppConstant.KEY_CODE_108) {
                message = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (statusCode == AppConstant.KEY_CODE_105 ||
                    statusCode == AppConstant.KEY_CODE_107 ||
                    statusCode == AppConstant.KEY_CODE_108) {
                // FLAG_ACTIVITY_CLEAR_TOP with NEW_TASK removes the activities above Login.
                // finish() runs first so this screen is not left behind.
                Intent login = new Intent(context, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                login.putExtra("responseMsg", message);
                finish();
                startActivity(login);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body for removal from the ids held in BlankActivity's static fields. When
     * itemId is invalid, the decimal string of System.currentTimeMillis() is sent instead, so the
     * request always has an id. itemType is always "SAVED_ITEM".
     */
    private String getRequestParamRemoveFav(final String itemId, final String itemUrl) {
        String idFav = itemId;
        HashMap<String, Object> mapData = new HashMap<>();
        if (Utils.isStringInvalid(itemId)) {
            idFav = System.currentTimeMillis() + "";
        }
        mapData.put("orgId", BlankActivity.orgId);
        mapData.put("deviceId", BlankActivity.deviceId);
        mapData.put("loginId", BlankActivity.loginId);
        mapData.put("itemId", idFav);
        mapData.put("itemUrl", itemUrl);
        mapData.put("itemType", "SAVED_ITEM");
        return new Gson().toJson(mapData);
    }

    /**
     * Posts the save request to "/saveIndividualItem". A successful reply is ignored, and only an
     * error whose responseCode equals KEY_CODE_500 shows a toast; other errors are silent.
     */
    private void callFavoriteWebService(JSONObject docAttr) {

        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject errorCode) throws Exception {
                int statusCode = 0;
                if (errorCode instanceof JSONObject) {
                    if (errorCode != null)
                        statusCode = errorCode.getInt("responseCode");
                }
                if (statusCode == AppConstant.KEY_CODE_500) {
                    Toast.makeText(context.getApplicationContext(), AppConstant.CODE_500_SERVER_ERROR, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject resultsJsonObject) throws Exception {

            }
        }, false);
        knimbusAsyncLoader.execute("/saveIndividualItem",
                getRequestParam(docAttr));

    }

    /**
     * Builds the JSON body for saving. docAttrs is converted by Utils.parseDocAttrs before Gson
     * serialises the map.
     */
    private String getRequestParam(JSONObject docAttr) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("orgId", BlankActivity.orgId);
        mapData.put("deviceId", BlankActivity.deviceId);
        mapData.put("loginId", BlankActivity.loginId);
        mapData.put("docAttrs", Utils.parseDocAttrs(docAttr));
        return new Gson().toJson(mapData);
    }

    public static String getDomainName(String url) {
        URI uri;
        try {
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = "http://" + url;
            }
            uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception e) {
            return null;
        }

    }
}
