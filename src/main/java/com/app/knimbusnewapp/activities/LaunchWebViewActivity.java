/*
 * Shows either a web address or an HTML fragment in a WebView, chosen by the isLinkAvailable extra
 * read in onCreate. onCreate only reads the extras and configures the view, and onResume does the
 * loading once, guarded by the loader dialog, which the WebViewClient dismisses when a page
 * finishes. For links, relative paths are resolved against base_url and PDFs go through an
 * embedded online viewer. Other pages get the user's profile fields appended as query parameters,
 * but only when the link is on the app's server or the library's site. A fragment is wrapped in a
 * minimal HTML page instead.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.models.OrganizationDTO;
import com.app.knimbusnewapp.models.UserExperienceDetailDTO;
import com.app.knimbusnewapp.models.UserProfileDTO;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.LoaderAnimation;

import java.net.URI;

public class LaunchWebViewActivity extends AppCompatActivity {
	private WebView webView;
	private String titleName,htmlString;
	private ImageView back;
	private LoaderAnimation dialog = null;
	private TextView titleTextView;
	/**
	 * When true, htmlString holds an address to load; when false, it holds HTML markup to render.
	 */
	boolean isLinkAvailable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch_web_view);

		webView = findViewById(R.id.webView);
		back = findViewById(R.id.back);
		titleTextView = findViewById(R.id.textViewTitle);

		Intent intent = getIntent();
		titleName = intent.getStringExtra("staticPageName");
		htmlString = intent.getStringExtra("htmlString");
		isLinkAvailable=intent.getBooleanExtra("isLinkAvailable",false);

		// A wide viewport with overview mode fits wide pages to the screen width. JavaScript and
		// DOM storage are on for scripted pages, while file access stays off.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccess(false);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// dialog doubles as a first-resume flag: nothing here sets it back to null, so only the
		// first onResume loads anything.
		if (dialog == null) {
			dialog = new LoaderAnimation(LaunchWebViewActivity.this, "");
			dialog.setCancelable(false);
			dialog.show();
		} else {
			return; // the page loaded on the first resume: coming back keeps the user's place in it
		}
		
		if(isLinkAvailable){
			try{
				titleTextView.setText(titleName);
			}catch (Exception e){
				e.printStackTrace();
			}

			// Relative links (no host) are resolved against the base URL
			String hostName = getDomainName(htmlString);
			// getDomainName returns WebView for a string with no host, such as /terms, so it
			// becomes base_url followed by /terms. A string without the leading slash, such as
			// terms, gives the same result, and null means the string did not parse as a URI.
			if (hostName == null || hostName.equals("WebView")) {
				htmlString = getResources().getString(R.string.base_url) + (htmlString.startsWith("/") ? htmlString : "/" + htmlString);
			}
			// This matches .pdf anywhere in the address, query included; the address is encoded so
			// its own query characters stay inside the viewer's url parameter.
			if(htmlString.contains(".pdf")){
				webView.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(htmlString));
			}else{
				PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
				Uri.Builder uriBuilder = Uri.parse(htmlString).buildUpon();
				UserExperienceDetailDTO profile = preferenceManager.getUserProfile();
				// The link and both sites are parsed as Uri so isSameSite can compare scheme and
				// host.
				Uri link = Uri.parse(htmlString), base = Uri.parse(getResources().getString(R.string.base_url));
				// If no library URL is stored, String.valueOf yields the text null, which parses
				// with no host, so isSameSite against it is false.
				Uri lib = Uri.parse(String.valueOf(preferenceManager.getUserDetailsData().get(PreferenceManager.LIB_URL)));
				// The user's details go only to the app's server and the library's own site, never to another site a link names
				if(profile != null && (isSameSite(link, base) || isSameSite(link, lib))){
					UserProfileDTO userProfileDTO = profile.getUserProfileDTO();
					if(userProfileDTO != null){
						String email = userProfileDTO.getEmail();
						if (email != null && !email.isEmpty()) {
							// Each field is appended only when it is non-null and non-empty;
							// appendQueryParameter encodes the value and adds it after any query
							// the link already has.
							uriBuilder.appendQueryParameter("email", email);
						}
						String userName = userProfileDTO.getUserName();
						if (userName != null && !userName.isEmpty()) {
							uriBuilder.appendQueryParameter("name", userName);
						}
						String mobilePhone = userProfileDTO.getOfficePhone();
						if (mobilePhone != null && !mobilePhone.isEmpty()) {
							uriBuilder.appendQueryParameter("mobile",mobilePhone);
						}
						String orgId = userProfileDTO.getOrgId();
						if (orgId != null && !orgId.isEmpty()) {
							uriBuilder.appendQueryParameter("orgId", orgId);
						}
						OrganizationDTO organizationDTO = profile.getOrganizationDTO();
						if (organizationDTO != null) {
							String orgName = organizationDTO.getOrgName();
							if (orgName != null && !orgName.isEmpty()) {
								uriBuilder.appendQueryParameter("orgName", orgName);
							}
						}
						String department = userProfileDTO.getDepartment();
						if (department != null && !department.isEmpty()) {
							uriBuilder.appendQueryParameter("department", department);
						}
						String userType = userProfileDTO.getUserType();
						if (userType != null && !userType.isEmpty()) {
							uriBuilder.appendQueryParameter("userType", userType);
						}
						String staffId = userProfileDTO.getStaffId();
						if (staffId != null && !staffId.isEmpty()) {
							uriBuilder.appendQueryParameter("staffId", staffId);
						}
						// htmlString is replaced only when a profile DTO exists; otherwise the
						// link is loaded unchanged.
						htmlString = uriBuilder.build().toString();
					}
				}
				webView.loadUrl(htmlString);
			}
		}else{
			titleTextView.setText(titleName);
			String htmlPage= "<html lang=\"en\">\n"+ "<head>\n" + "    <meta charset=\"utf-8\">\n" +
					"    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
					"    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"+
					"    </head>"+
					"<body style=\"background-color:#FFFFFF;\">"+
					htmlString+"</body></html>";
			// The fragment gets an empty base URL, so relative references in it have no site to
			// resolve against.
			webView.loadDataWithBaseURL("", htmlPage, "text/html; charset=utf-8", "UTF-8",null);
		}
		
		// onPageFinished dismisses the loader but leaves dialog non-null, which is what stops
		// later resumes from reloading.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (dialog != null)
					dialog.dismiss();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
				// Returning true cancels navigation to any address starting with ftp and shows a
				// toast; all others fall through to the default, which lets the WebView load them
				// itself.
				if(webResourceRequest.getUrl().toString().startsWith("ftp")){
					Toast.makeText(getApplicationContext(), "FTP protocol is not supported in Android.", Toast.LENGTH_SHORT).show();
					return true;
				}
				return super.shouldOverrideUrlLoading(view, webResourceRequest);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}
	
	/**
	 * True only when the site has a host and both host and scheme match, ignoring case. An http
	 * link to an https site does not match, and a link with no host never matches.
	 */
	private static boolean isSameSite(Uri link, Uri site) {
		return site.getHost() != null && site.getHost().equalsIgnoreCase(link.getHost())
				&& site.getScheme() != null && site.getScheme().equalsIgnoreCase(link.getScheme());
	}

	public static String getDomainName(String url) {
		try {
			url = new URI(url).getHost();
			if (url != null) {
				return url.startsWith("www.") ? url.substring(4) : url;
			}else {
				return "WebView";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
