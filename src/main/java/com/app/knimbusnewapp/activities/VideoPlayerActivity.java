/*
 * Shows a YouTube video together with a panel of publication details. onCreate starts the player
 * initializing, binds the views, parses the content-type JSON from preferences, then reads the
 * "videoDetails" bundle from the launching intent and fills in the panel, hiding any row whose
 * value is missing. When the player library reports success, the stored link is reduced to a video
 * id and cued. On failure the library's recovery dialog is shown and the player is initialized
 * again when it closes; otherwise a toast is shown. The success callback reads the link, so
 * getDataFromBundle must have set it by then.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.json.JSONObject;

public class VideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	
	/**
	 * Ties the recovery dialog opened in onInitializationFailure to the retry in onActivityResult.
	 */
	private static final int RECOVERY_REQUEST = 1;
	private YouTubePlayerView youTubeView;
	/**
	 * Set from the bundle in getDataFromBundle and turned into an id by getVideoId; a null value
	 * makes validYouTubeURL throw.
	 */
	private String YOUTUBE_LINK_URL = null;
	
	private boolean isTablet = false;
	private ImageView back;
	private TextView pageTitle;
	private ImageView BookThumbnail;
	private TextView Title;
	private TextView AuthorName;
	private TextView DetailPublicationYear;
	private TextView detailSubscribedContent;
	private TextView DetailLanguage;
	private TextView DetailSource;
	private TextView DetailSubject;
	private TextView DetailPrintISSN;
	private TextView DetailOnlineISSN;
	private TextView DetailSJRRank;
	private TextView DetailEigenFactor;
	private TextView ImpactFactor;
	private TextView DetailPeerReview;
	private TextView Read;
	private Button readButton;
	private String doc_title;
	private String sub_category_name;
	private String publisher_source;
	private String publication_year;
	private String access_type;
	private boolean isSubscribedContent;
	private String language;
	private String isbn;
	private String print_issn;
	private String online_issn;
	private String sjrrank;
	private String eigen_factor;
	private String impact_factor;
	private String peer_review;
	private String imageUrl;
	/**
	 * Stays null when the stored preference text fails to parse.
	 */
	private JSONObject jsonObject;
	private String publication_name;
	private String source_type_code;
	private String publication_url;
	private String author;

	private boolean isVideoFullscreen = false; //Video would be full-screen if true

	private PreferenceManager preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before the layout is inflated because init uses it to choose whether the back arrow
		// is shown.
		isTablet = Utils.isTablet(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);

		youTubeView = findViewById(R.id.youtube_view);
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
		// init must run before getDataFromBundle, because setDataOnLayout writes into the views
		// that init binds.
		init();
		getContentTypeValueFromPreferences();
		getDataFromBundle();
        // Checked only after getDataFromBundle, since the flag comes from the bundle's
        // "full_support" value and defaults to false when that key is absent.
        if(isVideoFullscreen){
            openVideoOnFullScreen();
        }
	}

    /**
     * Copies the player's current RelativeLayout parameters, so its parent must be a
     * RelativeLayout or the cast fails. It then clears the margins, makes both sizes MATCH_PARENT
     * and centers the view.
     */
    private void openVideoOnFullScreen(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)youTubeView.getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);

        params.setMargins(0, 0, 0, 0);
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        youTubeView.setLayoutParams(params);
    }

	/**
	 * A parse failure only prints the stack trace, so the activity keeps running with jsonObject
	 * left null.
	 */
	private void getContentTypeValueFromPreferences() {
		preference = new PreferenceManager(getApplicationContext());
		String contentTypeDetails = preference.getContentTypeDetails();
		try {
			jsonObject = new JSONObject(contentTypeDetails);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getDataFromBundle() {
		// The launching intent must carry this bundle; if it does not, the reads below throw on
		// null. A missing string key yields null and a missing boolean yields false.
		Bundle videoDetails = getIntent().getBundleExtra("videoDetails");
		publication_year = videoDetails.getString("publication_year");
		doc_title = videoDetails.getString("doc_title");
		sub_category_name = videoDetails.getString("sub_category_name");
		imageUrl = videoDetails.getString("imageUrl");
		access_type = videoDetails.getString("access_type");
		isSubscribedContent = videoDetails.getBoolean("is_subscribed_content");
		publication_name = videoDetails.getString("publication_name");
		source_type_code = videoDetails.getString("source_type_code");
		publisher_source = videoDetails.getString("publisher_source");
		language = videoDetails.getString("language");
		sjrrank = videoDetails.getString("sjrrank");
		publication_url = videoDetails.getString("publication_url");
		author = videoDetails.getString("author");
		isbn = videoDetails.getString("isbn");
		print_issn = videoDetails.getString("issn_print");
		online_issn = videoDetails.getString("eissn");
		eigen_factor = videoDetails.getString("eigen_factor");
		impact_factor = videoDetails.getString("impact_factor");
		peer_review = videoDetails.getString("peer_reviewed");
		YOUTUBE_LINK_URL = videoDetails.getString("youtube_link_url");
		isVideoFullscreen = videoDetails.getBoolean("full_support");
		Log.d("youtubeLink", "Link URL = " + YOUTUBE_LINK_URL);

		// A failure while filling the panel only shows a toast. The player, already initializing,
		// is not stopped.
		try{
			setDataOnLayout();
		}catch(Exception e){
			Toast.makeText(VideoPlayerActivity.this, "Error while playing video", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each detail row is shown with its value when Utils.isStringInvalid rejects it as invalid,
	 * and its enclosing layout is hidden otherwise, so absent data leaves no empty label.
	 */
	private void setDataOnLayout() {
		if (!Utils.isStringInvalid(doc_title)) {
			Title.setText(doc_title);
			Title.setMovementMethod(new ScrollingMovementMethod());
		} else {
			Title.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(sub_category_name)) {
			DetailSubject.setText(sub_category_name);
			DetailSubject.setMovementMethod(new ScrollingMovementMethod());
		} else {
			LinearLayout linearLayout = findViewById(R.id.subject_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(publisher_source)) {
			DetailSource.setText(publisher_source);
			DetailSource.setMovementMethod(new ScrollingMovementMethod());
		} else {
			LinearLayout linearLayout = findViewById(R.id.source_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(publication_year)) {
			DetailPublicationYear.setText(publication_year);
		} else {
			LinearLayout linearLayout = findViewById(R.id.publication_layout);
			linearLayout.setVisibility(View.GONE);
		}

		LinearLayout accessTypeLayout = findViewById(R.id.accesstype_layout);
		accessTypeLayout.setVisibility(View.VISIBLE);
		detailSubscribedContent.setVisibility(View.VISIBLE);

		// When the content is subscribed, the label becomes the Subscribed string with its icon,
		// and the access type below is appended after ", ".
		if (isSubscribedContent) {
			detailSubscribedContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.subscribed, 0, 0, 0);
			detailSubscribedContent.setText(getString(R.string.Subscribed));
		}

		// Any access type other than "Open", in any letter case, is shown as Premium. For example,
		// subscribed content with "open" reads Subscribed, then ", ", then the Open string.
		// Content that is neither subscribed nor has an access type hides the whole access row.
		if (!Utils.isStringInvalid(access_type)) {

			String label = detailSubscribedContent.getText().toString();

			if (!label.isEmpty()) {
				label += ", ";
			}

			if (access_type.equalsIgnoreCase("Open")) {
				detailSubscribedContent.setText(label + getString(R.string.Open));
			} else {
				detailSubscribedContent.setText(label + getString(R.string.Premium));
			}

		} else if (!isSubscribedContent) {
			accessTypeLayout.setVisibility(View.GONE);
			detailSubscribedContent.setVisibility(View.GONE);
		}
		
		// Both a null language and an invalid one hide the language row.
		if (language != null) {
			if (!Utils.isStringInvalid(language)) {
				DetailLanguage.setText(language);
			} else {
				LinearLayout linearLayoutLanguage = findViewById(R.id.language_layout);
				linearLayoutLanguage.setVisibility(View.GONE);
			}
		} else {
			LinearLayout linearLayoutLanguage = findViewById(R.id.language_layout);
			linearLayoutLanguage.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(print_issn)) {
			DetailPrintISSN.setText(print_issn);
		} else {
			LinearLayout linearLayoutPrintISSN = findViewById(R.id.print_layout);
			linearLayoutPrintISSN.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(online_issn)) {
			DetailOnlineISSN.setText(online_issn);
		} else {
			LinearLayout linearLayoutOnlineISSN = findViewById(R.id.online_layout);
			linearLayoutOnlineISSN.setVisibility(View.GONE);
		}
		
		// An SJR rank of exactly "0.0" counts as absent. The same rule is repeated in the
		// bottom-panel check below.
		if (!Utils.isStringInvalid(sjrrank) && !sjrrank.equals("0.0")) {
			DetailSJRRank.setText(sjrrank);
		} else {
			LinearLayout linearLayout = findViewById(R.id.sjr_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(eigen_factor)) {
			DetailEigenFactor.setText(eigen_factor);
		} else {
			LinearLayout linearLayout = findViewById(R.id.eligen_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		if (!Utils.isStringInvalid(impact_factor)) {
			ImpactFactor.setText(impact_factor);
		} else {
			LinearLayout linearLayout = findViewById(R.id.impact_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		// A peer-review value of exactly "0" counts as absent, matching the condition used for the
		// bottom panel.
		if (!Utils.isStringInvalid(peer_review) && !peer_review.equals("0")) {
			DetailPeerReview.setText(peer_review);
		} else {
			LinearLayout linearLayout = findViewById(R.id.peer_layout);
			linearLayout.setVisibility(View.GONE);
		}
		
		// Hide the bottom panel only when none of its details are available
		if ((Utils.isStringInvalid(sjrrank) || sjrrank.equals("0.0")) && (Utils.isStringInvalid(print_issn)) && (Utils.isStringInvalid(online_issn)) && (Utils.isStringInvalid(eigen_factor)) && (Utils.isStringInvalid(impact_factor)) && (Utils.isStringInvalid(peer_review) || peer_review.equals("0"))) {
			findViewById(R.id.ll_bottom_panel).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Binds the views that setDataOnLayout fills in and sets up touch handling between the outer
	 * scroll view and the two scrollable text fields.
	 */
	private void init() {
		back = findViewById(R.id.back);
		pageTitle = findViewById(R.id.title);
		BookThumbnail = findViewById(R.id.imageViewBookThumbnail);
		Title = findViewById(R.id.textViewTitle);
		AuthorName = findViewById(R.id.textViewAuthorName);
		DetailSubject = findViewById(R.id.textViewDetailSubject);
		DetailPublicationYear = findViewById(R.id.textViewDetailPublicationYear);
		DetailSource = findViewById(R.id.textViewDetailSource);
		detailSubscribedContent = findViewById(R.id.textViewDetailSubscribedContent);
		DetailLanguage = findViewById(R.id.textViewDetailLanguage);
		DetailPrintISSN = findViewById(R.id.textViewDetailPrintISSN);
		DetailOnlineISSN = findViewById(R.id.textViewDetailOnlineISSN);
		DetailSJRRank = findViewById(R.id.textViewDetailSJRRank);
		DetailEigenFactor = findViewById(R.id.textViewDetailEigenFactor);
		ImpactFactor = findViewById(R.id.textViewImpactFactor);
		DetailPeerReview = findViewById(R.id.textViewDetailPeerReview);
		readButton = findViewById(R.id.buttonRead);

		ScrollView mainScrollView = findViewById(R.id.ScrollView01);
		// A touch on the outer scroll view lets the text view's parent intercept touches again,
		// undoing the block set by the text listeners, so the page scrolls. Returning false leaves
		// normal scrolling in place.
		mainScrollView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.textViewDetailSubject).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		mainScrollView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.textViewDetailSource).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		// Subject and source use ScrollingMovementMethod, so touching them stops the parent from
		// intercepting the gesture and the text scrolls inside its own box. Returning false lets
		// the TextView still handle the event.
		DetailSubject.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		DetailSource.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// The title text is the same on both layouts. Tablets hide the back arrow with INVISIBLE,
		// so it still takes up its space.
		if (isTablet) {
			pageTitle.setText("Video");
			back.setVisibility(View.INVISIBLE);
		} else {
			pageTitle.setText("Video");
			back.setVisibility(View.VISIBLE);
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its own state, so the video is cued only on a fresh start.
		// Cueing loads the video without starting playback.
		if (!wasRestored) {
			player.cueVideo(getVideoId());
		}
	}

	/**
	 * Turns a link into a video id. ".../watch?v=abc&t=10" gives "abc" from the "v" parameter.
	 * ".../embed/abc?start=10" gives "abc". A YouTube link with neither marker is returned whole. A
	 * link without "youtube" is passed through as if it were already an id.
	 */
	private String getVideoId() {
		if (validYouTubeURL(YOUTUBE_LINK_URL)) {
			String[] parts = YOUTUBE_LINK_URL.split("[?&]v=");
			if(parts.length < 2) {
				String[] streamParts = YOUTUBE_LINK_URL.split("embed/");
				if(streamParts.length < 2) {
					return streamParts[0];
				}
				return streamParts[1].split("[?&#]")[0];
			}
			return parts[1].split("[&#]")[0];
		}

		return YOUTUBE_LINK_URL;
	}

	/**
	 * A plain, case-sensitive substring test. "YouTube" in capitals does not match.
	 */
	private boolean validYouTubeURL(String youtubeURL) {
		return youtubeURL.contains("youtube");
	}

	/**
	 * Errors the user can fix get the library's own dialog under RECOVERY_REQUEST. Any other error
	 * shows the player_error string formatted with the reason.
	 */
	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			String errorMessage = String.format(getString(R.string.player_error), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result from the recovery dialog triggers a new initialize on the same view, and its
		// callbacks arrive at this activity again. Other request codes are ignored.
		if (requestCode == RECOVERY_REQUEST) {
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	/**
	 * Gives onActivityResult the player view to initialize again.
	 */
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return youTubeView;
	}
}
