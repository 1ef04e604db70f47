/*
 * Shows a web page in a WebView, choosing the address from intent extras, first logging a "Read"
 * action and, except in the sign-in flow, calling "/setCookieOnApp" before the page is loaded.
 * MyWebViewClient watches requests and navigations, and any address that looks like a file goes to
 * DownloadFileAsync, which connects to it and reads only the response headers. If the headers show
 * a file, the user is asked to confirm, the downloads repository is searched by the MD5 of the
 * address, and the file is either opened or handed to DownloadService. Progress broadcasts go to
 * MyBroadRequestReceiver, which drives the shared progressDialog and, on OPEN_FILE, inserts a
 * record whose insert callback opens the PDF. A sign-in callback address ends the activity with
 * the tokens as its result.
 */
package com.app.knimbusnewapp.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.InsertDBListener;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.repository.DownloadsDataEntityRepository;
import com.app.knimbusnewapp.service.DownloadService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.AsyncResponse;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, FetchDownloadsDBServiceListener, InsertDBListener {

    /**
     * Starts as the launch address, unless pull-to-refresh is disabled, and onPageFinished
     * replaces it with each finished page, so onRefresh reloads the last page. It is static, so
     * every instance of this activity shares one value.
     */
    public static String refreshURL;
    RelativeLayout layout_2;
    public WebView webView;
    private String webUrl;
    private ImageView back;
    private ImageView closeButton;
    private TextView titleTextView;
    /**
     * Written by DownloadFileAsync on its background thread with the status code of the last
     * probe.
     */
    public int responseCode = 0;
    /**
     * All four are the same class and dispatch on the intent action. onDestroy unregisters all
     * four, so registerRecievers must run before onDestroy can.
     */
    private MyBroadRequestReceiver receiver1, receiver2, receiver3, receiver4;
    /**
     * The first three are copied in by DownloadFileAsync.proceed when the user confirms a
     * download, then read by startDownloadService and saveDataInDatabase. publicationName comes
     * from the intent.
     */
    private String downloadCookieVal, downloadServiceUrl, downloadTextTitle, publicationName;
    private CookieManager cookieMgr = CookieManager.getInstance();
    /**
     * One dialog serves page loading, the probe and download progress; showDownloadingProgress()
     * replaces it with a new instance.
     */
    public ProgressDialog progressDialog;
    private boolean isCourse = false;
    /**
     * Starts as an empty object, so the has() checks in onCreate see no keys when the extra is
     * missing or can't be parsed.
     */
    private JSONObject docAttrs = new JSONObject();
    private String selectedTabTag;
    private boolean isDirectPdf = false;
    /**
     * Built anew by DownloadFileAsync for each confirmation. While it is showing, the probe does
     * not show the loading dialog and a second confirmation is not opened.
     */
    private Dialog downloadDialog;
    /**
     * Set by saveDataInDatabase and opened by onInsertCallback once the record is inserted.
     */
    private String downloadedFileName;
    private boolean yesClicked = false;
    /**
     * Holds the sanitised title, with '/' replaced by '_' or the app name as fallback. It becomes
     * the download title and is shown again in onResume.
     */
    private String title;
    private DownloadsDataEntityRepository downloadsDataEntityRepository;
    private SwipeRefreshLayout swipe;
    private PreferenceManager preference;
    private boolean isMsLogin = false;
    /**
     * Becomes true once the generated video-player page has been loaded. It stops
     * shouldInterceptRequest from building the page again and makes pull-to-refresh a no-op.
     */
    private boolean html5loaded = false;
    /**
     * An address that the probe found not to be a file and loaded as a page. checkAndDownload lets
     * that address through once without probing it again.
     */
    private String pageUrl;

    /**
     * WebView history is saved only for the streaming-media host. webUrl is set in onCreate, so
     * this relies on onCreate having run.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webUrl.contains("streaming.media.azure.net")) {
            webView.saveState(outState);
        }
    }

    /**
     * Restores what onSaveInstanceState stored, and only for the same streaming host.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (webUrl.contains("streaming.media.azure.net")) {
            webView.restoreState(savedInstanceState);
        }
    }

    /**
     * The order is: bind views, read extras, pick the address, configure the WebView and its
     * clients, choose the user agent, seed the cookies, then load the page either directly or
     * after the cookie call. The receivers are registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The activity is passed as both listeners, so repository results come back through
        // onFetchDownloadWithID and onInsertCallback.
        downloadsDataEntityRepository = new DownloadsDataEntityRepository(this.getApplication(), this, this);
        webView = findViewById(R.id.webView);
        back = findViewById(R.id.back);
        titleTextView = findViewById(R.id.textViewTitle);
        closeButton = findViewById(R.id.closeButton);
        swipe = findViewById(R.id.swipe);
        swipe.setOnRefreshListener(this);
        closeButton.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        preference = new PreferenceManager(WebViewActivity.this);
        // The code goes on to call contains() on webUrl many times without a null check, so the
        // launching intent must supply "web_url".
        webUrl = intent.getStringExtra("web_url");
        isMsLogin = intent.getBooleanExtra("is_ms_login", false);
        isCourse = intent.getBooleanExtra("isCourse", false);
        selectedTabTag = intent.getStringExtra("selectedTabTag");
        String docAttrString = intent.getStringExtra("docAttr");
        // A value that is null or fails to parse leaves docAttrs as the empty object.
        if (!Utils.isStringInvalid(docAttrString)) {
            try {
                docAttrs = new JSONObject(docAttrString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Addresses containing either substring anywhere get pull-to-refresh fully switched off,
        // and refreshURL is left as it was.
        if(webUrl.contains("stratfor")|| webUrl.contains("aps")){
            swipe.setOnRefreshListener(null);
            swipe.setRefreshing(false);
            swipe.setEnabled(false);
        }else{
            refreshURL= webUrl;
        }
        // The raw title is displayed here. The stored copy is sanitised below, so "A/B" shows as
        // "A/B" now and as "A_B" after onResume.
        title = intent.getStringExtra("title");
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
        if(!Utils.isStringInvalid(title)){
            title = title.replace("/","_");
        }else {
            title = getResources().getString(R.string.app_name);
        }
        // The second assignment replaces the first, so publicationName ends up as the
        // "publication" extra, which is null when that extra is absent.
        publicationName = getResources().getString(R.string.app_name);
        publicationName = intent.getStringExtra("publication");

        // Course pages are not logged.
        if(!isCourse) {
            callAddLoggingService(docAttrs);
        }
        try {
            // For the realtime tab, the address is replaced by the first element of one of four
            // docAttrs arrays, picked in order of priority.
            if (!TextUtils.isEmpty(selectedTabTag) && selectedTabTag.equals(AppConstant.KEY_REALTIME)
                    && docAttrs != null) {
                String daUrl = "";
                String fullTextUrl = "";
                String abstractUrl = "";
                String publicationUrl = "";

                if (docAttrs.has("da_url")) {
                    JSONArray daUrlArr = docAttrs.getJSONArray("da_url");
                    daUrl = (String) daUrlArr.get(0);
                }
                if (docAttrs.has("fulltext_url")) {
                    JSONArray fullTextUrlArr = docAttrs.getJSONArray("fulltext_url");
                    fullTextUrl = (String) fullTextUrlArr.get(0);
                }
                if (docAttrs.has("abstract_url")) {
                    JSONArray abstractUrlArr = docAttrs.getJSONArray("abstract_url");
                    abstractUrl = (String) abstractUrlArr.get(0);
                }
                if (docAttrs.has("publication_url")) {
                    JSONArray publicationUrlArr = docAttrs.getJSONArray("publication_url");
                    publicationUrl = (String) publicationUrlArr.get(0);
                }
                // Priority: da_url when da_format exists, then fulltext_url only when da_format is
                // absent, then publication_url, then abstract_url. "{EMPTY}" counts as empty.
                // Example: da_url "{EMPTY}" with da_format present skips both of the first two, so
                // publication_url wins if set. If nothing qualifies, webUrl stays unchanged.
                if (!daUrl.equalsIgnoreCase("{EMPTY}") && !daUrl.isEmpty() && docAttrs.has("da_format")) {
                    webUrl = daUrl;
                } else if (!fullTextUrl.equalsIgnoreCase("{EMPTY}") && !fullTextUrl.isEmpty() && !docAttrs.has("da_format")) {
                    webUrl = fullTextUrl;
                } else if (!publicationUrl.equalsIgnoreCase("{EMPTY}") && !publicationUrl.isEmpty()) {
                    webUrl = publicationUrl;
                } else if (!abstractUrl.equalsIgnoreCase("{EMPTY}") && !abstractUrl.isEmpty()) {
                    webUrl = abstractUrl;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webUrl = appendHttpInURL(webUrl);
        Log.d("Web URL", "Web URL :" + webUrl);

        // JavaScript, DOM storage and content access are on. File-URL cross-access is off and
        // mixed content is never allowed, so an https page can't pull http resources.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Third-party cookies are enabled per WebView above Lollipop. Earlier releases only get
        // the global accept flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieMgr.acceptThirdPartyCookies(webView);
            cookieMgr.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieMgr.setAcceptCookie(true);
        }
        // MyWebViewClient handles downloads, the custom schemes and SSL errors. The chrome client
        // below handles fullscreen video and progress.
        webView.setWebViewClient(new MyWebViewClient());
        // The fullscreen-video support works only while webUrl is the streaming-media host. On
        // other pages both custom-view callbacks return at once.
        webView.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;
            protected FrameLayout mFullscreenContainer;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            // Undoes onShowCustomView: it removes the video view from the decor view and restores
            // the saved UI flags and orientation before telling the WebView the view is gone.
            @Override
            public void onHideCustomView() {
                if (!webUrl.contains("streaming.media.azure.net")) {
                    return;
                }
                ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
                this.mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                setRequestedOrientation(this.mOriginalOrientation);
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (!webUrl.contains("streaming.media.azure.net")) {
                    return;
                }
                if (this.mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                this.mCustomView = view;
                // The current UI visibility and orientation are saved before they change, so
                // onHideCustomView can put them back.
                this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = getRequestedOrientation();
                this.mCustomViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Sets a fixed set of system UI flags for fullscreen; onHideCustomView restores
                // the value saved above.
                getWindow().getDecorView().setSystemUiVisibility(3846);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("MyApplication", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            // On reaching 100 it stops the refresh spinner and closes the loading dialog. It does
            // the same job as onPageFinished for loads that finish through this path.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("onProgressChanged", "" + newProgress);
                if (newProgress == 100) {
                    swipe.setRefreshing(false);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
        // Later assignments override earlier ones. The mobile agent applies unless one host
        // substring appears, and three other host groups replace it with a desktop agent. Because
        // the last match wins, the order matters.
        if (!webUrl.contains("degruyter")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
        }
        if (webUrl.contains("icevirtual")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }
        if (webUrl.contains("wiley") || webUrl.contains("manupatra")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }
        if (webUrl.contains("jstor")) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
        }
        // Puts every cookie in MyApplication.cookiesApis into the CookieManager before the first
        // load.
        setUserDetailsInCookies(appendHttpInURL(webUrl));
        // For this host nothing is loaded at all: the only way out is the non-cancelable alert,
        // which closes the activity.
        if (webUrl.contains("ipublishcentral")) {
            Utils.makeConfirmationAlertCancelableFalse(this, getResources().getString(R.string.url_not_supported), getResources().getString(R.string.dialog_title),
                    getResources().getString(R.string.ok_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            // The sign-in flow loads straight away and skips the cookie call.
            if (isMsLogin) {
                webView.loadUrl(webUrl);
            } else {
                // The page is loaded only from onPostExecute of the "/setCookieOnApp" call. The
                // error callbacks do nothing, so in that case the WebView never gets a URL.
                String requestParam = getCookieApiParams();
                KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
                    @Override
                    public void onPostExecute(JSONObject results) throws Exception {
                        // Cookies are applied again after the call returns and before the first
                        // load.
                        setUserDetailsInCookies("");
                        webView.loadUrl(webUrl);
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(WebViewActivity.this);
                        }
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCanceledOnTouchOutside(false);
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onErrorExecute(JSONObject results) throws Exception {
                    }

                    @Override
                    public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
                    }
                }, true);
                knimbusAsyncLoader.execute(new String[]{
                        "/setCookieOnApp", requestParam});
            }
        }
        // Back steps through WebView history first and closes only when there is none left; see
        // onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Close skips the history and tears down the WebView before finishing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.removeAllViews();
                    webView.destroy();
                }
                finish();
            }
        });
        registerRecievers();
    }

    /**
     * Builds the body for "/setCookieOnApp": a JSON object with orgId, deviceId and loginId taken
     * from the stored user details. Because it is a HashMap, the key order in the JSON is not
     * fixed.
     */
    private String getCookieApiParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", preference.getUserDetailsData().get("orgId"));
        map.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        map.put("loginId", preference.getUserDetailsData().get("loginId"));
        return new Gson().toJson(map);
    }

    /**
     * One receiver per action. RECEIVER_NOT_EXPORTED stops other apps from sending these action
     * names to this activity.
     */
    private void registerRecievers() {
        IntentFilter intentFilter = new IntentFilter("SHOW_DIALOG");
        receiver1 = new MyBroadRequestReceiver();
        registerReceiver(receiver1, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilter2 = new IntentFilter("UPDATE_PROGRESS");
        receiver2 = new MyBroadRequestReceiver();
        registerReceiver(receiver2, intentFilter2, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilter3 = new IntentFilter("DISMISS_DIALOG");
        receiver3 = new MyBroadRequestReceiver();
        registerReceiver(receiver3, intentFilter3, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter intentFilter4 = new IntentFilter("OPEN_FILE");
        receiver4 = new MyBroadRequestReceiver();
        registerReceiver(receiver4, intentFilter4, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Re-seeds the cookies and reloads refreshURL, which is the last finished page rather than the
     * launch address.
     */
    @Override
    public void onRefresh() {
        swipe.setRefreshing(true);
        cookieMgr.setAcceptCookie(true);
        setUserDetailsInCookies(appendHttpInURL(webUrl));
        ReLoadWebView(refreshURL);
    }

    /**
     * The generated player page has no real URL to reload, so after it loads only the spinner is
     * stopped.
     */
    private void ReLoadWebView(String currentURL) {
            if (!html5loaded){
                webView.loadUrl(currentURL);
            }else {
                swipe.setRefreshing(false);
            }
    }

    /**
     * Sends the "/addLogging" request and ignores the result, since all three callbacks are empty.
     */
    private void callAddLoggingService(JSONObject docAttrs) {
        KnimbusAsyncLoader knimbusAsyncLoader = new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                //no process
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                // no process
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
                // no process
            }
        }, false);
        knimbusAsyncLoader.execute(new String[]{
                "/addLogging", getRequestParam(docAttrs,
                preference.isBackgroundMode())});
    }

    /**
     * Builds the "/addLogging" body. actionValue is the address being opened, itemData is the
     * flattened docAttrs, and backgroundLoginStatus is always "true".
     */
    private String getRequestParam(JSONObject docAttrs, boolean isBackgroundMode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", preference.getUserDetailsData().get("orgId"));
        map.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        map.put("loginId", preference.getUserDetailsData().get("loginId"));
        map.put("action", "Read");
        map.put("actionValue", webUrl);
        map.put("itemData", Utils.parseDocAttrs(docAttrs));
        map.put("backgroundLoginStatus", "true");
        map.put("backgroundMode", isBackgroundMode ? "true" : "false");
        return new Gson().toJson(map);
    }

    /**
     * For each stored Set-Cookie string, takes the text after the first "Domain=" up to the next
     * ';' (or to the end) and sets the whole string against that domain. Example: "sid=1;
     * Domain=.host.org; Path=/" is stored under ".host.org". Strings without "Domain=" are
     * skipped.
     */
    public void setUserDetailsInCookies(String url) {
        if (MyApplication.cookiesApis != null && !MyApplication.cookiesApis.isEmpty()) {
            for (String cookie : MyApplication.cookiesApis) {
                if (cookie.contains("Domain=")) {
                    String[] domainSplit = cookie.split("Domain=");
                    if (!domainSplit[1].isEmpty()) {
                        int index = domainSplit[1].indexOf(";");
                        // Domain may be the last attribute without a trailing ';'
                        String domain = index >= 0 ? domainSplit[1].substring(0, index) : domainSplit[1];
                        if (!domain.isEmpty()) {
                            cookieMgr.setCookie(domain, cookie);
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring test, so "/pdfviewer?id=1" counts. It also resets isDirectPdf.
     */
    private boolean isPdfInUrl(String url) {
        isDirectPdf = false;
        return url.toLowerCase().contains("pdf");
    }

    /**
     * True only when the address ends in ".pdf", so "/a.pdf?x=1" is false. The result is also kept
     * in isDirectPdf.
     */
    private boolean isPdfExtension(String url) {
        isDirectPdf = url.toLowerCase().endsWith(".pdf");
        return isDirectPdf;
    }

    /**
     * Needs the media host substring and excludes any address that contains "thum".
     */
    private boolean isValidProquestUrl(String url) {
        return url.toLowerCase().contains("media.proquest") && !url.toLowerCase().contains("thum");
    }

    /**
     * Both substrings must appear somewhere in the address, in any order.
     */
    private boolean isValidKnimbusOpenBooksDownloadUrl(String url) {
        //library.oapen.org/download
        return url.contains("download") && url.contains("library.oapen.org");
    }

    /**
     * Receives the repository lookup started in proceed. A stored record is opened at once.
     * Otherwise the address is routed: the first branch needs all three substrings, and every
     * other address starts DownloadService.
     */
    @Override
    public void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity) {
        if (downloadsDataEntity != null) {
            Toast.makeText(getBaseContext(), "Item already exists", Toast.LENGTH_LONG).show();
            openFile(downloadsDataEntity.getFilepath());
            yesClicked=false;
        } else {
            if (downloadServiceUrl.contains("ebsco") && downloadServiceUrl.contains("viewer") && downloadServiceUrl.contains("sciencedirect")) {
                showInWebView(downloadServiceUrl);
            } else if (downloadServiceUrl.contains("jstor")) {
                showJstor(downloadServiceUrl);
            } else {
                startDownloadService();
            }
        }
    }

    /**
     * Despite the name, the address goes to an external viewer through ACTION_VIEW, not to this
     * WebView.
     */
    private void showInWebView(String downloadServiceUrl) {
        Uri uri = Uri.parse(downloadServiceUrl);
        openDocxInChrome(uri);
    }

    /**
     * Does the same as the default branch: it starts DownloadService with the fields set in
     * proceed.
     */
    private void showJstor(String downloadServiceUrl) {
        startDownloadService();
    }

    /**
     * An id of -1 is treated as a failed insert. Otherwise the file named by the last OPEN_FILE
     * broadcast is opened.
     */
    @Override
    public void onInsertCallback(Long inserted) {
        dismissDownloadingProgress();
        if (inserted == -1) {
            Toast.makeText(getBaseContext(), "Download Failed", Toast.LENGTH_LONG).show();
        } else {
            openFile(downloadedFileName);
        }
    }

    /**
     * Also acts as the AsyncResponse delegate for DownloadFileAsync, which sends back the content
     * length it read.
     */
    public class MyWebViewClient extends WebViewClient implements AsyncResponse {
        int downloadSize = 0;

        /**
         * Stores the Content-Length from the probe; this is -1 when the server sent none.
         */
        @Override
        public void processFinish(int output) {
            downloadSize = output;
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
            Log.i("shouldIntercept", request.getUrl().toString() + "Type: " + request.getMethod());
            // Any request whose address contains "docx" is sent to an external app, and the
            // activity closes.
            if (request.getUrl().toString().contains("docx")) {
                openDocxInChrome(request.getUrl());
                finish();
            } else if (request.getUrl().toString().contains("streaming.media.azure.net") && !html5loaded) {
                runOnUiThread(() -> {
                    String html5 = "<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp.options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", \"flashSS\", \"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], \"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>";
                    html5 = html5.replace("android_azure_video_url", request.getUrl().toString());
                    html5loaded = true;
                    view.loadDataWithBaseURL("", html5, "text/html; charset=utf-8", "UTF-8", null);
                });
            } else if (isCourse && isPdfInUrl(request.getUrl().toString()) || isPdfExtension(request.getUrl().toString())
                    || isValidProquestUrl(request.getUrl().toString())
                    || isValidKnimbusOpenBooksDownloadUrl(request.getUrl().toString())) {
                runOnUiThread(() -> checkAndDownload(request.getUrl().toString()));
            }
            return super.shouldInterceptRequest(view, request);
        }


        /**
         * Takes the text after the callback scheme, splits it on '&' and URL-decodes each key and
         * value at the first '='. Example: "accessToken=a%2Bb&email=x%40y" gives accessToken "a+b"
         * and email "x@y". With a repeated key, the last value wins, and insertion order is kept.
         */
        public Map<String, String> splitMsCallbackUrl(String query) throws UnsupportedEncodingException {
            Map<String, String> query_pairs = new LinkedHashMap<String, String>();
            String[] split = query.split("com.app.mlibrary://");
            String[] pairs = split[1].split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
            return query_pairs;
        }

        /**
         * Returning true means the app has handled the navigation and the WebView doesn't load it;
         * returning false lets the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.i("shouldOverride", url);
            // The app scheme is always consumed. Only the "navigateToHomePage" action does
            // anything, and other actions are silently dropped.
            if (url.contains("knimbusmobileapp://")) {
                if (url.contains("navigateToHomePage")) {
                    navigateToHomePage();
                }
                return true;
            } else if (url.contains("com.app.mlibrary://") && isMsLogin) {
                try {
                    Map<String, String> queryValueMap = splitMsCallbackUrl(url);
                    String accessToken = queryValueMap.get("accessToken");
                    String refreshToken = queryValueMap.get("refreshToken");
                    String loginType = queryValueMap.get("loginType");
                    String email = queryValueMap.get("email");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("accessToken", accessToken);
                    returnIntent.putExtra("refreshToken", refreshToken);
                    returnIntent.putExtra("loginType", loginType);
                    returnIntent.putExtra("email", email);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (webUrl.contains("streaming.media.azure.net")) {
                view.loadData("<!DOCTYPE html> <html lang=\"en\"> <head> <meta charset=\"utf-8\"> <title>Premium Video</title> <link href=\"https://amp.azure.net/libs/amp/latest/skins/amp-default/azuremediaplayer.min.css\" rel=\"stylesheet\"> <script src= \"https://amp.azure.net/libs/amp/latest/azuremediaplayer.min.js\"></script> <script> amp.options.flashSS.swf = \"//amp.azure.net/libs/amp/latest/techs/StrobeMediaPlayback.2.0.swf\" amp.options.silverlightSS.xap = \"//amp.azure.net/libs/amp/latest/techs/SmoothStreamingPlayer.xap\" </script> </head> <body> <video id=\"vid1\" class=\"azuremediaplayer amp-default-skin\" autoplay controls width=\"100%\" height=\"700\" poster=\"poster.jpg\" data-setup='{\"techOrder\": [\"azureHtml5JS\", \"flashSS\", \"html5FairPlayHLS\",\"silverlightSS\", \"html5\"], \"nativeControlsForTouch\": false}'> <source src=\"android_azure_video_url\" type=\"application/vnd.ms-sstr+xml\" /> <p class=\"amp-no-js\"> To view this video please enable JavaScript, and consider upgrading to a web browser that supports HTML5 video </p> </video> </body> </html>"
                        .replace("android_azure_video_url", webUrl), "text/html", "UTF-8");
                return true;
            } else {
                // A navigation is cancelled only when checkAndDownload starts a probe. The probe
                // then either asks to download the file or loads the address itself as a page.
                boolean isPdf = false;
                cookieMgr.setAcceptCookie(true);
                if (url.contains("about:blank")) {
                    isPdf = false;
                } else {
                    setUserDetailsInCookies(url);
                    if (isPdfExtension(url)) {
                        isPdf = checkAndDownload(url);
                    } else if (isPdfInUrl(url)) {
                        isPdf = checkAndDownload(url);
                    }
                }
                return isPdf;
            }
        }

        /**
         * Ends with COURSES_CODE_RESULT so the caller can tell this apart from a normal close.
         */
        private void navigateToHomePage() {
            setResult(AppConstant.COURSES_CODE_RESULT);
            finish();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Shows the shared loading dialog for each page start except on one host. Any failure here
         * is logged and ignored.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("onPageStarted", url);
            try {
                if (progressDialog == null && url != null) {
                    progressDialog = new ProgressDialog(WebViewActivity.this);
                }
                if (!webUrl.contains("ipublishcentral") && !progressDialog.isShowing()) {
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @TargetApi(21)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Log.i("onReceivedHttpErr", request.getUrl().toString() + errorResponse.getReasonPhrase());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @TargetApi(21)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.i("onReceivedError", request.getUrl().toString() + request.getMethod());
            super.onReceivedError(view, request, error);
        }

        /**
         * refreshURL follows the finished page, so pull-to-refresh reloads where the user is.
         */
        @Override
        public void onPageFinished(final WebView view, final String url) {
            Log.i("onPageFinished", url);
            refreshURL = url;
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (url.contains("ebsco") && url.contains("pdfviewer")) {
                    Utils.makeAlert(WebViewActivity.this, getString(R.string.download_pdf_message), null, getString(R.string.ok_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Example: "/a.pdf" is probed and the server answers text/html, so onPostExecute sets
         * pageUrl and loads it. The intercepted request for that same address then matches
         * pageUrl, which clears it, and no second probe runs. Addresses containing "asme" are
         * never probed.
         */
        public boolean checkAndDownload(final String url) {
            Log.i("checkAndDownload", url);
            boolean isDownloaded = false;
            if (url != null && url.equals(pageUrl)) {
                pageUrl = null; // checked already and loaded as a page: its own request is not checked again
            } else if (url != null && !url.contains("asme")) {
                callDownloadService(url);
                isDownloaded = true;
            }
            return isDownloaded;
        }

        /**
         * Reads the WebView's cookies for this address after re-seeding them, so the probe sends
         * the same session. This client is the delegate that receives the content length.
         */
        private void callDownloadService(String url) {
            String cookieVal = null;
            cookieMgr.setAcceptCookie(true);
            setUserDetailsInCookies(url);
            cookieVal = cookieMgr.getCookie(url);
            DownloadFileAsync async = new DownloadFileAsync(this, webView);
            async.set(url, cookieVal, title,publicationName);
            async.execute(new String[]{url});
        }

        /**
         * For the listed certificate errors, the generic message is replaced by an offer to open
         * the address externally. Yes hands it to another app and closes; No cancels and closes.
         * The default handler called at the end also cancels the load, so the page never shows
         * here.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            Log.i("onReceivedSslErr", error.getUrl());
            final AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivity.this).create();
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                case SslError.SSL_EXPIRED:
                case SslError.SSL_IDMISMATCH:
                case SslError.SSL_NOTYETVALID:
                case SslError.SSL_DATE_INVALID:
                case SslError.SSL_INVALID:
                    message = "The selected resource could not be displayed within this app due to security considerations. Do you want to open this resource in an external browser instead? ";
                    break;
            }
            alertDialog.setTitle("Security Warning!");
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (dialog, which) -> {
                alertDialog.dismiss();
                openDocxInChrome(Uri.parse(error.getUrl()));
                finish();
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (dialog, which) -> {
                handler.cancel();
                alertDialog.dismiss();
                finish();
            });
            alertDialog.show();
            super.onReceivedSslError(view, handler, error);
        }

    }

    /**
     * Sends a plain ACTION_VIEW in a new task, so the system picks whichever app handles the URI.
     */
    private void openDocxInChrome(Uri uri) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Uses the download fields that proceed filled in, plus the user's loginId.
     */
    private void startDownloadService() {
        Intent intent = new Intent(getApplicationContext(), DownloadService.class);
        intent.putExtra("cookieVal", downloadCookieVal);
        intent.putExtra("downloadUrl", downloadServiceUrl);
        intent.putExtra("titleText", downloadTextTitle);
        intent.putExtra("publication", publicationName);
        intent.putExtra("loginId", preference.getUserDetailsData().get("loginId"));
        startService(intent);
    }

    /**
     * Also called by openFile after a PDF is launched, so the page steps back or closes behind the
     * viewer.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unregisters all four receivers. After a sign-in it also clears the shared cookies, cache and
     * history, so the sign-in session doesn't stay in the CookieManager.
     */
    @Override
    protected void onDestroy() {
        Log.d("knimbus", "On Destroy ()");
        unregisterReceiver(receiver1);
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver3);
        unregisterReceiver(receiver4);
        if(webView!=null) {
            if (isMsLogin) {
                clearCookies(this);
                webView.clearCache(true);
                webView.clearHistory();
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * From API 22 on it removes all cookies and flushes. Older releases go through
     * CookieSyncManager to remove and sync.
     */
    @SuppressWarnings("deprecation")
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("C.TAG", "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            android.webkit.CookieManager.getInstance().flush();
        } else {
            Log.d("C.TAG", "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Shows the sanitised title, which can differ from the raw one onCreate displayed ('/' becomes
     * '_').
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Utils.isStringInvalid(title)) {
            titleTextView.setText(title);
        }
    }

    /**
     * Handles the four download actions: SHOW_DIALOG opens a fresh indeterminate dialog,
     * UPDATE_PROGRESS moves its bar, DISMISS_DIALOG closes it, and OPEN_FILE records the file so
     * that the insert callback opens it.
     */
    public class MyBroadRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String broadcastAction = intent.getAction();

            // 100 is also the fallback when the PROGRESS extra is absent.
            int progress = 100;
            switch (broadcastAction) {
                case "SHOW_DIALOG":

                    showDownloadingProgress();
                    break;
                case "UPDATE_PROGRESS":
                    try {
                        progress = intent.getIntExtra("PROGRESS", 100);
                    } catch (ClassCastException e) {
                        progress = Integer.parseInt(intent.getStringExtra("PROGRESS"));
                    }

                    Log.d("mlibrary", "progress: " + progress);

                    showDownloadingProgress(progress);
                    break;
                case "DISMISS_DIALOG":
                    // Ends a download without opening anything and clears the confirmation flag.
                    dismissDownloadingProgress();
                    yesClicked = false;
                    break;
                case "OPEN_FILE":
                    String filename = intent.getStringExtra("FILE_NAME");
                    // Opening happens later, in onInsertCallback, once the record has been
                    // written.
                    saveDataInDatabase(filename);
                    yesClicked = false;
                    break;
            }
        }
    }

    private String appendHttpInURL(String webUrl) {
        if (!webUrl.contains("http://") && !webUrl.contains("https://")) {
            webUrl = "http://" + webUrl;
        }
        return webUrl;
    }

    @Override
    public void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> downloadsDataEntities) {

    }

    /**
     * Decides whether an address is a file by connecting and reading only the headers. The verdict
     * goes into checkPDFContentType and downloadSize, and onPostExecute acts on it on the UI
     * thread; doInBackground always returns null.
     */
    private class DownloadFileAsync extends AsyncTask<String, String, String> {

        public AsyncResponse delegate;
        /**
         * This is the activity's WebView, passed in so onPostExecute can load or leave the page.
         */
        WebView webView;
        int downloadSize = 0;
        boolean checkPDFContentType = false;
        boolean isSpecialPdfContent = false;
        String downloadUrl, cookieVal, textTitle, publicationName;


        public DownloadFileAsync(AsyncResponse asyncResponse, WebView webView) {
            delegate = asyncResponse;
            this.webView = webView;
        }


        /**
         * Must be called before execute(). downloadUrl is read by isDownloadableFile,
         * onPostExecute and proceed.
         */
        public void set(String url, String cookie, String text, String mpublicationName) {
            downloadUrl = url;
            cookieVal = cookie;
            textTitle = text;
            publicationName = mpublicationName;
        }

        /**
         * The loading dialog is shown unless one of two hosts matches or a download confirmation
         * is already on screen.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(WebViewActivity.this);
            }
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            if (!webUrl.contains("ipublishcentral") && !webUrl.contains("sciencedirect") && !progressDialog.isShowing()) {
                if(downloadDialog != null){
                    if(!downloadDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else {
                    progressDialog.show();
                }
            }
        }

        /**
         * Checks the content type of the URL in a background thread
         */
        @Override
        protected String doInBackground(String... aurl) {
            try {
                Log.d("knimbus", "doInbackground Url :" + aurl[0]);
                String decodedUrl = URLDecoder.decode(aurl[0], "UTF-8");
                decodedUrl = appendHttpInURL(decodedUrl);
                URL url = new URL(decodedUrl);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.addRequestProperty("Accept", "application/pdf,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
                connection.addRequestProperty("Accept-Language", "en-US,en;q=0.5");
                connection.addRequestProperty("Connection", "keep-alive");
                // The cookies come from the CookieManager snapshot taken in callDownloadService,
                // so the probe shares the WebView's session; the Referer is the address itself.
                connection.addRequestProperty("Cookie", cookieVal);
                connection.addRequestProperty("Referer", decodedUrl);
                // Uses the same user-agent choice as the WebView for the matching hosts.
                if (!webUrl.contains("degruyter")) {
                    if (decodedUrl.contains("icevirtual"))
                        connection.addRequestProperty("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
                    else
                        connection.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36");
                }
                setUserDetailsInCookies(decodedUrl);
                // With no output the request stays a GET. Only the headers are read, and the body
                // is never consumed before disconnect.
                connection.setDoOutput(false);

                connection.connect();

                Log.d("Knimbus", "response code : " + connection.getResponseCode());

                String contentType = connection.getContentType();
                if (contentType != null) {

                    // A file means a PDF content type, a content type exactly
                    // "application/octet-stream", or an address that isDownloadableFile accepts.
                    // Example: "text/html" for "/a.pdf" still counts, but with no content type at
                    // all even "/a.pdf" is treated as a page.
                    checkPDFContentType = (contentType != null && (contentType.contains("application/pdf") || contentType.equals("application/octet-stream"))) || isDownloadableFile();
                    downloadSize = connection.getContentLength();
                } else {
                    checkPDFContentType = false;
                }

                WebViewActivity.this.responseCode = connection.getResponseCode();

                Log.d("Knimbus", "response code : " + connection.getResponseCode() + " CONTENT TYPE :" + connection.getContentType() + " PDF TYPE : " + checkPDFContentType + " base url :" + connection.getURL() + " Download URL:" + decodedUrl);
                connection.disconnect();


            } catch (Exception e) {
                Log.d("Knimbus", "Connection Time out" + e.getMessage());
                Log.d("Knimbus", "Connection Time out error for Url: " + aurl[0]);
                e.printStackTrace();
            }
            return null;
        }

        private boolean isDownloadableFile() {
            String[] urlParts = downloadUrl.split("\\?");
            boolean isDesiredExtensionForDownload = false;
            String[] files = urlParts[0].split("\\.");
            if (files.length > 0) {
                String extension = files[files.length - 1].trim();
                if (extension.equals("pdf")) {
                    isDesiredExtensionForDownload = true;
                }
            }

            // On this host any "pdf" substring counts; isSpecialPdfContent records that this rule
            // matched.
            if (!isDesiredExtensionForDownload && downloadUrl.contains("projecteuclid.org") && downloadUrl.contains("pdf")) {
                isDesiredExtensionForDownload = true;
                isSpecialPdfContent = true;
            }


            //check if proquest.com and media opens it
            if (isValidProquestUrl(downloadUrl) || isValidKnimbusOpenBooksDownloadUrl(downloadUrl)) {
                return true;
            }
            return isDesiredExtensionForDownload;
        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            try {

                if (checkPDFContentType) {
                    Log.d("ANDRO_ASYNC", " onPost : " + downloadSize);
                    // The loading dialog is closed first so the check below can open the
                    // confirmation.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    delegate.processFinish(downloadSize);

                    // At most one confirmation at a time, and none while a progress dialog is up.
                    if ((downloadDialog == null || !downloadDialog.isShowing()) && (progressDialog == null || !progressDialog.isShowing())) {

                        downloadDialog = new Dialog(WebViewActivity.this);

                        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        downloadDialog.setCancelable(false);
                        downloadDialog.setContentView(R.layout.dialog_layout);
                        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                        Button btnOk = downloadDialog.findViewById(R.id.button1);
                        Button btnCancel = downloadDialog.findViewById(R.id.button2);

                        TextView message = downloadDialog.findViewById(R.id.title);
                        TextView tvHeader = downloadDialog.findViewById(R.id.header);
                        tvHeader.setText(R.string.header_alert);
                        double kb = downloadSize / 1024;
                        message.setText("Do you want to download this file ?");
                        btnOk.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                // Confirming leads to proceed, which checks the repository before
                                // anything is downloaded.
                                yesClicked = true;
                                downloadDialog.dismiss();

                                try {
                                    Log.d("Knimbus", " onPost : go back webView");
                                    proceed(cookieVal, downloadUrl, textTitle);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btnCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                yesClicked = false;
                                downloadDialog.dismiss();

                                try {
                                    // Declining goes back one page, or closes the activity when
                                    // there is no history.
                                    if (webView.canGoBack())
                                        webView.goBack();
                                    else {
                                        if (webView != null) {
                                            webView.removeAllViews();
                                            webView.destroy();
                                        }
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        downloadDialog.show();

                    }

                } else {
                    // The address is marked so that checkAndDownload lets this load through
                    // without another probe.
                    pageUrl = downloadUrl;
                    webView.loadUrl(downloadUrl);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Copies the values into the activity fields that the later steps read, then looks up the
         * record keyed by the MD5 of downloadUrl. saveDataInDatabase uses the same key, so a
         * repeated download is found here. The answer arrives in onFetchDownloadWithID.
         */
        private void proceed(String cookieVal, String webUrl, String title) {
            WebViewActivity.this.downloadCookieVal = cookieVal;
            WebViewActivity.this.downloadServiceUrl = webUrl;
            WebViewActivity.this.downloadTextTitle = title;
            downloadsDataEntityRepository.getDownloadsDataEntityWithId(Utils.getMD5Code(this.downloadUrl));
        }

    }

    /**
     * The file is expected in the public Downloads folder, under the app's downloadsFolder
     * subfolder. From API 24 on it is shared through this package's ".provider" FileProvider with
     * read and write grants; older releases use a file URI.
     */
    private void openFile(String name) {
        File filename = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).toString() + "/" + getResources().getString(R.string.downloadsFolder), name);
        Intent pdfintent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", filename);

            pdfintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            pdfintent.setDataAndType(uri, "application/pdf");
        } else {
            pdfintent.setDataAndType(Uri.fromFile(filename), "application/pdf");
        }
        pdfintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pdfintent);
        onBackPressed();

    }

    /**
     * The record is keyed by the MD5 of downloadServiceUrl, matching the lookup in proceed. The
     * title is the part of the name before the first '~', e.g. "Title~123.pdf" gives "Title", and
     * both timestamps are now.
     */
    private void saveDataInDatabase(String name) {
        downloadedFileName = name;
        String[] titleArr = name.split("~");
        String loginId = preference.getUserDetailsData().get("loginId");
        DownloadsDataEntity downloadsDataEntity = new DownloadsDataEntity(Utils.getMD5Code(downloadServiceUrl),
                loginId, name, titleArr[0],
                Calendar.getInstance().getTimeInMillis(), Calendar.getInstance().getTimeInMillis(),
                downloadServiceUrl, name, DownloadsDataEntity.Status.ACT,publicationName);
        downloadsDataEntityRepository.insert(downloadsDataEntity);

    }

    /**
     * Shared by the insert callback and DISMISS_DIALOG; it does nothing when no dialog is showing.
     */
    private void dismissDownloadingProgress(){
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only a progress above 0 switches the dialog to a determinate bar out of 100; 0 leaves it
     * indeterminate. With no dialog it does nothing.
     */
    private void showDownloadingProgress(int progress){
        if(progressDialog!=null) {
            if (progress > 0) {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Always replaces the shared dialog with a new indeterminate "Downloading Content..." one, so
     * later updates move this instance's bar.
     */
    private void showDownloadingProgress(){
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        progressDialog = new ProgressDialog(WebViewActivity.this);

        progressDialog.setMessage("Downloading Content...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


}
