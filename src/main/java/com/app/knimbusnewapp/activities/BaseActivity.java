/*
 * Serves as a shared Activity base that handles in-app update prompts, app-rating prompts, Google
 * sign-in setup and the routing of notification content or tapped links to the right screen.
 * Routing starts from intent extras or from HTML links, is classified by URL pattern in
 * checkRedirectionFromUrl, and then opens a web view, shows a toast, or, for detail links, parses
 * the query, posts it to /viewItemDetails and turns the returned document list into a
 * BookDetailsActivity launch. For flexible updates the activity registers itself as an
 * install-state listener, so onStateUpdate and onResume can offer a restart once the download
 * finishes. onDestroy unregisters that listener. The single dialog field holds whichever dialog
 * was shown last, so every dismiss action works on that one.
 */
package com.app.knimbusnewapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.enums.RedirectionKeyEnum;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    /**
     * Holds only the most recently shown dialog. Each show method replaces it, and the click
     * listeners and link handlers dismiss whatever it points to at that moment.
     */
    Dialog dialog;
    /**
     * Ties the Play Core update flow started in checkIfAppNeedsAnUpdate to the result handled in
     * onActivityResult. Both places must use the same value.
     */
    private static final int APP_UPDATE_REQUEST_CODE = 8;
    /**
     * These keys are used for lookups in the stored user-details map. The login and org keys are
     * also reused as field names in the /viewItemDetails request. The device id is sent under
     * "deviceId" instead.
     */
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_LOGIN_ID = "loginId";
    public static final String KEY_ORG_ID = "orgId";
    PreferenceManager preferenceManager;
    protected GoogleSignInClient mGoogleSignInClient;
    /**
     * Stays null until a non-forced update check runs. For that reason onResume and onDestroy test
     * it before use.
     */
    AppUpdateManager appUpdateManager;

    /**
     * This two-argument overload is called by the platform only for activities that persist across
     * reboots. It just delegates, so ordinary setup belongs in the one-argument onCreate of
     * subclasses.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * monitor() records this launch. The rating dialog then appears only once the install-day,
     * launch-count and remind-interval thresholds set above are all met. The Later button is shown
     * and the Never button is hidden.
     */
    protected void triggerAppRateDialogIfNeed(){
        AppRate.with(this)
                .setInstallDays(7)
                .setLaunchTimes(10)
                .setRemindInterval(4)
                .setShowLaterButton(true)
                .setDebug(false)
                .setShowNeverButton(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Logs which dialog button was pressed, as the integer the library
                        // reports. Nothing else reacts to the choice.
                        Log.d(BaseActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Builds the sign-in options with the same server client id resource for both the ID token and
     * the server auth code. Subclasses must call this before using mGoogleSignInClient, which is
     * otherwise null.
     */
    protected void createGoogleLoginRequest(){

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .requestServerAuthCode(getString(R.string.server_client_id))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    /**
     * Reads the title, bodyHtml and bodyText extras. Nothing happens unless bodyHtml is non-empty.
     * bodyText then decides between showing the HTML in a dialog and redirecting straight to a
     * URL.
     */
    protected void checkRedirectionFromIntent(){

        if (getIntent() != null){

            String title = getIntent().getStringExtra("title");
            String bodyHtml = getIntent().getStringExtra("bodyHtml");
            String bodyText = getIntent().getStringExtra("bodyText");
            if (!TextUtils.isEmpty(bodyHtml)){
                //checking Url
                if (TextUtils.isEmpty(bodyText)
                        || !bodyText.startsWith("http")
                        || bodyText.contains(" ")) {
                    showMessageDialog(title, bodyHtml);
                }else{
                    checkRedirectionFromUrl(bodyText);
                }
            }
        }
    }

    /**
     * A forced update blocks the screen with a non-cancelable dialog that sends the user to the
     * store. Otherwise the Play Core flexible flow is started in the background when an update is
     * available and the flexible type is allowed.
     */
    protected void checkIfAppNeedsAnUpdate(boolean isForceUpdate){

        if (isForceUpdate){

            // The activity is captured here because, inside the anonymous listener below, this
            // would refer to the listener rather than to a Context.
            final Context context = this;

            showForcedUpdateForApp(String.format(getString(R.string.msg_forced_update), getString(R.string.app_name)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null){
                        dialog.dismiss();
                    }

                    // Dismissing first keeps the forced dialog from remaining on screen behind the
                    // store. The actual store navigation is left to Utils.openPlayStore.
                    Utils.openPlayStore(context);
                }
            });

        } else {

            appUpdateManager = AppUpdateManagerFactory.create(this);

            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            // The listener is registered before the info task completes, so onStateUpdate receives
            // install-state changes, including DOWNLOADED, for the download this flow starts.
            appUpdateManager.registerListener(this);

            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // The flow starts only when both checks pass. If no update is available or the
                    // flexible type is not allowed, nothing is shown and the listener simply stays
                    // registered.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.FLEXIBLE,
                                    BaseActivity.this,
                                    APP_UPDATE_REQUEST_CODE);

                        } catch (IntentSender.SendIntentException e) {
                            // If the update intent cannot be sent, only its message is toasted. No
                            // retry is attempted.
                            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the update request code are handled here. Other request codes pass
        // through to super untouched. A declined or cancelled update gives a reminder toast and no
        // further action.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                appUpdateManager.registerListener(this);
            } else {
                Toast.makeText(this, "You will be reminded later!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tells the user the flexible download is complete. The button's completeUpdate call hands
     * over to Play Core to install and restart the app.
     */
    private void popupForCompleteUpdate() {

        showAppUpdateDownloadedDialog("Update Downloaded",
                "An update has been downloaded, please click RESTART button to install the update",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null){
                    dialog.dismiss();
                }

                appUpdateManager.completeUpdate();
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();

        // This covers a download that finished while the activity was in the background. Each
        // resume re-queries the install status and prompts again as long as the update is
        // downloaded and still not installed.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupForCompleteUpdate();
                }
            });
        }


    }

    /**
     * The description is rendered as HTML through setTextViewHTML, so any links in it route
     * through checkRedirectionFromUrl. The dialog can be cancelled, and its button only dismisses
     * it.
     */
    private void showMessageDialog(String title,String desc)
    {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout_redirection);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button = dialog.findViewById(R.id.button1);
        TextView textDescription = dialog.findViewById(R.id.title);
        TextView headerTitle = dialog.findViewById(R.id.header);

        headerTitle.setText(title);

        setTextViewHTML(textDescription, desc);

        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Unlike showMessageDialog, this dialog shows the description as plain text. Its button
     * behaviour comes entirely from the caller's listener, which is expected to dismiss the dialog
     * itself.
     */
    private void showAppUpdateDownloadedDialog(String title,String desc,View.OnClickListener listener)
    {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_layout_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button = dialog.findViewById(R.id.button1);
        TextView textDescription = dialog.findViewById(R.id.title);
        TextView headerTitle = dialog.findViewById(R.id.header);

        headerTitle.setText(title);
        textDescription.setText(desc);
        button.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * The dialog cannot be cancelled, so the caller's listener is the only way out. Here the
     * message goes into the header view and the fixed label into the title view, the reverse of
     * the other two dialogs.
     */
    protected void showForcedUpdateForApp(String desc,View.OnClickListener listener)
    {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_forced_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button button = dialog.findViewById(R.id.button1);
        TextView textDescription = dialog.findViewById(R.id.title);
        TextView headerTitle = dialog.findViewById(R.id.header);

        headerTitle.setText(desc);
        textDescription.setText("Mandatory Update!");
        button.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Uses a short duration. rootView must be attached to a window so that Snackbar can find a
     * parent to show in.
     */
    protected void showSnackbar(String errorMsg, View rootView)
    {
        Snackbar snackbar =  Snackbar.make(rootView, errorMsg, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Html.fromHtml turns each anchor into a URLSpan. Every one is swapped for a ClickableSpan
     * that routes the link through this activity's redirection logic rather than the default URL
     * handling.
     */
    protected void setTextViewHTML(TextView text, String html)
    {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // Without LinkMovementMethod, taps on the spans would not reach their onClick handlers.
        text.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * The patterns are checked in order, and the first match wins. For example, a URL containing
     * both "/searchresult?" and "viewDetail?" is classed as a search result. A URL with none of
     * the patterns falls back to DEFAULT and opens in the web view.
     */
    protected void checkRedirectionFromUrl(String uri) {

        int key = RedirectionKeyEnum.DEFAULT.getValue();

        if (uri.contains("/searchresult?")) {

            key = RedirectionKeyEnum.SEARCH_RESULT.getValue();

        } else if (uri.contains("/static/")) {

            key = RedirectionKeyEnum.STATIC_PAGE.getValue();

        } else if (uri.contains("viewDetail?")) {

            key = RedirectionKeyEnum.DETAIL_PAGE.getValue();

        } else {

            key = RedirectionKeyEnum.DEFAULT.getValue();
        }


        startActivity(key,uri);
    }


    /**
     * The new span copies the start, end and flags of the URLSpan so it covers exactly the same
     * text. The URLSpan is then removed because it is itself a ClickableSpan and would otherwise
     * compete with the replacement for the tap.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span)
    {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {

                final String uri = span.getURL();
                // Closing the dialog before redirecting keeps the message dialog from lingering
                // over the screen being opened.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }

                checkRedirectionFromUrl(uri);

            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }


    /**
     * Everything after the first "viewDetail" is treated as the query. The leading "?" therefore
     * stays on the first key. For example, ".../viewDetail?searchResultType=book&unique_id=42"
     * gives {"?searchResultType"="book", "unique_id"="42"}. The input must contain "viewDetail",
     * or parts has a single element and parts[1] throws.
     */
    public static Map<String, String> splitDetailUrl(String query) throws UnsupportedEncodingException {

        Map<String, String> queryPairs = new LinkedHashMap<String, String>();

        String[] parts = query.split("viewDetail");
        String[] pairs = parts[1].split("&");

        int indexOf = -1;

        for (String pair : pairs) {

            // A pair without "=" is a key with an empty value.
            indexOf = pair.indexOf("=");

            // Keys and values are URL-decoded as UTF-8, so "%20" and "+" both become a space. A
            // malformed escape throws IllegalArgumentException. A repeated key keeps its last
            // value. LinkedHashMap keeps the pairs in URL order.
            queryPairs.put(URLDecoder.decode(indexOf < 0 ? pair : pair.substring(0, indexOf), "UTF-8"),
                    indexOf < 0 ? "" : URLDecoder.decode(pair.substring(indexOf + 1), "UTF-8"));
        }

        return queryPairs;
    }


    /**
     * This private overload of startActivity dispatches on the key from checkRedirectionFromUrl.
     * Detail links become a details API call, static and search-result links are refused with a
     * toast, and everything else opens in the web view.
     */
    private void startActivity(int key, String uri) {

        if (key == RedirectionKeyEnum.DETAIL_PAGE.getValue()) {

            Map<String, String> queryPairs = null;

            try {

                queryPairs = splitDetailUrl(uri);

                // The "?" prefix matches how splitDetailUrl leaves the first key. If either key is
                // missing, a null value is passed on to the request.
                String searchResultType = queryPairs.get("?searchResultType");
                String unique_id = queryPairs.get("unique_id");

                callDetailsAPI(searchResultType, unique_id);

            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }


        } else if (key == RedirectionKeyEnum.STATIC_PAGE.getValue() ||
                key == RedirectionKeyEnum.SEARCH_RESULT.getValue()) {
            Toast.makeText(this, "URL Not Supported", Toast.LENGTH_LONG).show();
        } else {
            startWebViewActivity(uri);
        }
    }

    /**
     * When externalUrl is empty, the LAUNCH_URL extra of the current intent is used instead. If
     * that extra is also absent, the web view is started with a null web_url.
     */
    protected void startWebViewActivity(String externalUrl){

        if (TextUtils.isEmpty(externalUrl)){
            externalUrl = getIntent().getStringExtra("LAUNCH_URL");
        }

        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("web_url", externalUrl);
        startActivity(intent);
    }

    /**
     * Posts a JSON body built by getRequestParameter to /viewItemDetails. The listener's
     * onPostExecute turns the response into a list of LibraryDescriptionData and opens the first
     * entry. The error and other-service callbacks do nothing, so a failed call shows nothing.
     */
    private void callDetailsAPI(String searchResultType, final String unique_id) {

        KnimbusAsyncLoader mKnimbusAsyncLoader = new KnimbusAsyncLoader(this,
                new KnimbusAsyncLoader.KnimbusAsyncListener() {


                    @Override
                    public void onOtherWebserviceExecute(Boolean serviceStatus, JSONObject serviceData) {

                    }

                    @Override
                    public void onPostExecute(JSONObject serviceData) throws Exception {

                        if (serviceData != null) {

                            JSONObject payloadObject = null;
                            JSONArray json_arrayDocList = null;
                            List<LibraryDescriptionData> mBookList = null;

                            payloadObject = (JSONObject) serviceData.get("data");
                            if (null != payloadObject) {

                                JSONObject jsonObjectDocuments = (JSONObject) payloadObject.get("documentList");
                                if (null != jsonObjectDocuments) {
                                    json_arrayDocList = (JSONArray) jsonObjectDocuments.get("doclist");

                                    if (json_arrayDocList != null && json_arrayDocList instanceof JSONArray) {

                                        String publication_year = null;
                                        String author = null;
                                        String doc_title = "";
                                        String sub_category_name = null;
                                        String thumbnail_url = null;
                                        String access_type = null;
                                        String publication_name = null;
                                        String source_type_code = null;
                                        String publisher_source = null;
                                        String isbn = null;
                                        String language = null;
                                        String sjrrank = null;
                                        String publication_url = null;
                                        String issn_print = null;
                                        String eissn = null;
                                        String eigen_factor = null;
                                        String impact_factor = null;
                                        String peer_reviewed = null;
                                        String source_type_name = null;
                                        String youtube_link_url = null;
                                        String sub_category_code = null;
                                        String snipet = null;
                                        // Once a document is found subscribed, the flag stays set for the following ones
                                        boolean org_idStat = false;
                                        JSONObject jo_docAttrs  ;
                                        JSONArray jsonArray_docTitle ;
                                        JSONArray jsonArray_author ;
                                        JSONArray jsonArray_SubCatName;
                                        JSONArray jsonArray_ThumPrintUrl;
                                        JSONArray jsonArray_published_yr;
                                        JSONArray jsonArray_org_id ;
                                        JSONArray jsonArray_consortia_id;

                                        JSONArray jsonArray_AccessType ;
                                        JSONArray jsonArray_publication_name ;
                                        JSONArray jsonArray_source_type_code ;
                                        JSONArray jsonArray_publisher_source ;
                                        JSONArray jsonArray_isbn ;
                                        JSONArray jsonArray_language ;
                                        JSONArray jsonArray_sjrrank ;
                                        JSONArray jsonArray_publication_url ;
                                        JSONArray jsonArray_issn_print ;
                                        JSONArray jsonArray_eissn ;
                                        JSONArray jsonArray_eigen_factor ;
                                        JSONArray jsonArray_publication_ur_link ;
                                        JSONArray jsonArray_impact_factor ;
                                        JSONArray jsonArray_peer_reviewed ;
                                        JSONArray jsonArray_youtube_link_url ;
                                        JSONArray jsonArray_docAttrs ;
                                        JSONArray jsonArray_source_type_name ;

                                        mBookList = new ArrayList<>();

                                        for (int iCurrentDocCount = 0; iCurrentDocCount < json_arrayDocList.length(); iCurrentDocCount++) {

                                            JSONObject jo_doc = (JSONObject) json_arrayDocList.get(iCurrentDocCount);

                                            jo_docAttrs = (JSONObject) jo_doc.get("docAttrs");

                                            // Resetting the title per document matters because the
                                            // variable is declared outside the loop. A document
                                            // with no doc_title must carry publication_name
                                            // instead, or the get throws.
                                            doc_title = "";

                                            if (jo_docAttrs.has("doc_title")) {
                                                jsonArray_docTitle = (JSONArray) jo_docAttrs.get("doc_title");
                                                doc_title = jsonArray_docTitle.get(0).toString();
                                            } else {
                                                jsonArray_publication_name = (JSONArray) jo_docAttrs.get("publication_name");
                                                doc_title = jsonArray_publication_name.get(0).toString();
                                            }

                        /* author */
                                            StringBuilder joined = null;
                                            // Authors are joined with ", " between entries and
                                            // none after the last. For example, ["A","B","C"]
                                            // becomes "A, B, C". A blank result judged invalid by
                                            // Utils.isStringInvalid becomes "", while an absent
                                            // key gives null, so callers can tell
                                            // present-but-empty from missing.
                                            if (jo_docAttrs.has("author")) {
                                                jsonArray_author = (JSONArray) jo_docAttrs.get("author");
                                                joined = new StringBuilder();

                                                for (int i = 0; i < jsonArray_author.length(); i++) {

                                                    if (i == jsonArray_author.length() - 1) {
                                                        joined.append(jsonArray_author.get(i));
                                                    } else {
                                                        joined.append(jsonArray_author.get(i) + ", ");
                                                    }
                                                }

                                                if (Utils.isStringInvalid(joined.toString())) {
                                                    author = "";
                                                } else {
                                                    author = joined.toString();
                                                }
                                            } else {
                                                author = null;
                                            }

                        /* sub category name */
                                            if (jo_docAttrs.has("sub_category_name")) {
                                                jsonArray_SubCatName = (JSONArray) jo_docAttrs.get("sub_category_name");
                                                joined = new StringBuilder();
                                                for (int i = 0; i < jsonArray_SubCatName.length(); i++) {
                                                    if (i == jsonArray_SubCatName.length() - 1) {
                                                        joined.append(jsonArray_SubCatName.get(i));
                                                    } else {
                                                        joined.append(jsonArray_SubCatName.get(i) + ", ");
                                                    }
                                                }

                                                if (Utils.isStringInvalid(joined.toString())) {
                                                    sub_category_name = "";
                                                } else {
                                                    sub_category_name = joined.toString();
                                                }

                                            } else {
                                                sub_category_name = null;
                                            }

                        /* Thumm nail param */
                                            if (jo_docAttrs.has("thumbnail_url")) {
                                                jsonArray_ThumPrintUrl = (JSONArray) jo_docAttrs.get("thumbnail_url");
                                                thumbnail_url = jsonArray_ThumPrintUrl.get(0).toString();

                                            } else {
                                                thumbnail_url = null;
                                            }

                        /* byeArray_published_yr; */
                                            if (jo_docAttrs.has("publication_year")) {
                                                jsonArray_published_yr = (JSONArray) jo_docAttrs.get("publication_year");
                                                publication_year = jsonArray_published_yr.get(0).toString();

                                            } else {
                                                publication_year = null;
                                            }


                                            // The match is a substring test on the array's JSON
                                            // text. For example, an org_id of ["101","202"]
                                            // matches when BlankActivity.ORG_ID is "101".
                                            if (jo_docAttrs.has("org_id")) {
                                                jsonArray_org_id = (JSONArray) jo_docAttrs.get("org_id");

                                                if (null != jsonArray_org_id) {
                                                    if (jsonArray_org_id.toString().contains(BlankActivity.ORG_ID)) {
                                                        org_idStat = true;
                                                    }
                                                }
                                            }

                                            // Any one entry of BlankActivity.CONSORTIUM_IDS found
                                            // in the consortia array's JSON text is enough. A
                                            // match sets org_idStat, which is later passed to the
                                            // data object as the subscription flag.
                                            if (jo_docAttrs.has("consortia_id")) {
                                                jsonArray_consortia_id = (JSONArray) jo_docAttrs.get("consortia_id");

                                                boolean consortia_idStat = false;
                                                if (null != jsonArray_consortia_id) {
                                                    for (String aConsortium : BlankActivity.CONSORTIUM_IDS) {
                                                        if (jsonArray_consortia_id.toString().contains(aConsortium)) {
                                                            consortia_idStat = true;
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    consortia_idStat = false;
                                                }

                                                if (org_idStat || consortia_idStat) {
                                                    org_idStat = true;
                                                }
                                            }

                        /* access_type*/
                                            if (jo_docAttrs.has("access_type")) {
                                                jsonArray_AccessType = (JSONArray) jo_docAttrs.get("access_type");

                                                if (jsonArray_AccessType != null) {
                                                    if (jsonArray_AccessType.get(0).equals("1")) {
                                                        access_type = BaseActivity.this.getResources().getString(R.string.Premium);
                                                    } else if (jsonArray_AccessType.get(0).equals("2")) {
                                                        access_type = BaseActivity.this.getResources().getString(R.string.Open);
                                                    } else if (jsonArray_AccessType.get(0).equals("5")) {
                                                        access_type = BaseActivity.this.getResources().getString(R.string.opac);
                                                    }
                                                }
                                            } else {
                                                access_type = null;
                                            }

                                            boolean is_favourite = false;
                                            if (jo_docAttrs.has("favourite")) {
                                                // org.json's getBoolean accepts a JSON boolean or
                                                // the strings "true" and "false". Any other value
                                                // throws JSONException.
                                                is_favourite = jo_docAttrs.getBoolean("favourite");
                                            } else {
                                                is_favourite = false;
                                            }


                        /* publication_name param*/
                                            if (jo_docAttrs.has("publication_name")) {
                                                jsonArray_publication_name = (JSONArray) jo_docAttrs.get("publication_name");
                                                publication_name = jsonArray_publication_name.get(0).toString();

                                            } else {
                                                publication_name = null;
                                            }
                        /* source_type_code*/
                                            if (jo_docAttrs.has("source_type_code")) {
                                                jsonArray_source_type_code = (JSONArray) jo_docAttrs.get("source_type_code");
                                                source_type_code = jsonArray_source_type_code.get(0).toString();

                                            } else {
                                                source_type_code = null;
                                            }

                        /* sub_category_code */
                                            if (jo_docAttrs.has("sub_category_code")) {
                                                // Unlike its neighbours, this value is read as a
                                                // plain string rather than as the first array
                                                // element. If the value is an array, getString
                                                // yields its JSON text.
                                                sub_category_code = jo_docAttrs.getString("sub_category_code");
                                            } else {
                                                sub_category_code = null;
                                            }

                        /* source_type_name param*/
                                            if (jo_docAttrs.has("source_type_name")) {
                                                jsonArray_source_type_name = (JSONArray) jo_docAttrs.get("source_type_name");
                                                source_type_name = jsonArray_source_type_name.get(0).toString();

                                            } else {
                                                source_type_name = null;
                                            }

                        /* Youtube Url*/
                                            if (jo_docAttrs.has("fulltext_url")) {
                                                jsonArray_youtube_link_url = (JSONArray) jo_docAttrs.get("fulltext_url");
                                                youtube_link_url = jsonArray_youtube_link_url.get(0).toString();

                                            } else if (jo_docAttrs.has("publication_url")) {
                                                jsonArray_publication_ur_link = (JSONArray) jo_docAttrs.get("publication_url");
                                                youtube_link_url = jsonArray_publication_ur_link.get(0).toString();
                                            } else if (jo_docAttrs.has("abstract_url")) {
                                                jsonArray_publication_ur_link = (JSONArray) jo_docAttrs.get("abstract_url");
                                                youtube_link_url = jsonArray_publication_ur_link.get(0).toString();
                                            } else {
                                                youtube_link_url = null;
                                            }

                        /* publisher_source param*/
                                            if (jo_docAttrs.has("publisher_source")) {
                                                jsonArray_publisher_source = (JSONArray) jo_docAttrs.get("publisher_source");
                                                publisher_source = jsonArray_publisher_source.get(0).toString();

                                            } else {
                                                publisher_source = null;
                                            }

                         /* snipet */
                                            if (jo_docAttrs.has("body") || jo_docAttrs.has("snippet")) {

                                                // The snippet key is preferred over body. The value
                                                // is taken only when the array is non-empty and its
                                                // first element passes Utils.isStringInvalid.
                                                if (jo_docAttrs.has("snippet")) {
                                                    jsonArray_docAttrs = (JSONArray) jo_docAttrs.get("snippet");
                                                    if (jsonArray_docAttrs.length() > 0 && !Utils.isStringInvalid(jsonArray_docAttrs.get(0).toString())) {
                                                        snipet = jsonArray_docAttrs.get(0).toString();
                                                    }
                                                } else {
                                                    jsonArray_docAttrs = (JSONArray) jo_docAttrs.get("body");
                                                    if (jsonArray_docAttrs.length() > 0 && !Utils.isStringInvalid(jsonArray_docAttrs.get(0).toString())) {
                                                        snipet = jsonArray_docAttrs.get(0).toString();
                                                    }
                                                }

                                            } else {
                                                snipet = null;
                                            }

                        /* isbn param*/
                                            if (jo_docAttrs.has("isbn")) {
                                                jsonArray_isbn = (JSONArray) jo_docAttrs.get("isbn");
                                                isbn = jsonArray_isbn.get(0).toString();

                                            } else {
                                                isbn = null;
                                            }

                        /* language param*/
                                            if (jo_docAttrs.has("language")) {
                                                jsonArray_language = (JSONArray) jo_docAttrs.get("language");
                                                language = jsonArray_language.get(0).toString();

                                            } else {
                                                language = null;
                                            }

                        /* sjrrank param*/
                                            if (jo_docAttrs.has("sjrrank")) {
                                                jsonArray_sjrrank = (JSONArray) jo_docAttrs.get("sjrrank");
                                                sjrrank = jsonArray_sjrrank.get(0).toString();

                                            } else {
                                                sjrrank = null;
                                            }

                        /* publication_url param*/
                                            if (jo_docAttrs.has("publication_url")) {
                                                jsonArray_publication_url = (JSONArray) jo_docAttrs.get("publication_url");
                                                publication_url = jsonArray_publication_url.get(0).toString();

                                            } else if (jo_docAttrs.has("abstract_url")) {
                                                jsonArray_publication_url = (JSONArray) jo_docAttrs.get("abstract_url");
                                                publication_url = jsonArray_publication_url.get(0).toString();

                                            } else {
                                                publication_url = null;
                                            }

                        /* issn_print param*/
                                            if (jo_docAttrs.has("issn_print")) {
                                                jsonArray_issn_print = (JSONArray) jo_docAttrs.get("issn_print");
                                                issn_print = jsonArray_issn_print.get(0).toString();

                                            } else {
                                                issn_print = null;
                                            }

                        /* eissn param*/
                                            if (jo_docAttrs.has("eissn")) {
                                                jsonArray_eissn = (JSONArray) jo_docAttrs.get("eissn");
                                                eissn = jsonArray_eissn.get(0).toString();

                                            } else {
                                                eissn = null;
                                            }

                        /* eigen_factor param*/
                                            if (jo_docAttrs.has("eigen_factor")) {
                                                jsonArray_eigen_factor = (JSONArray) jo_docAttrs.get("eigen_factor");
                                                eigen_factor = jsonArray_eigen_factor.get(0).toString();

                                            } else {
                                                eigen_factor = null;
                                            }

                        /* impact_factor param*/
                                            if (jo_docAttrs.has("impact_factor")) {
                                                jsonArray_impact_factor = (JSONArray) jo_docAttrs.get("impact_factor");
                                                impact_factor = jsonArray_impact_factor.get(0).toString();

                                            } else {
                                                impact_factor = null;
                                            }

                        /* peer_reviewed param*/
                                            if (jo_docAttrs.has("peer_reviewed")) {
                                                jsonArray_peer_reviewed = (JSONArray) jo_docAttrs.get("peer_reviewed");
                                                peer_reviewed = jsonArray_peer_reviewed.get(0).toString();

                                            } else {
                                                peer_reviewed = null;
                                            }

                        /* Adding Data to Data Class */
                                            mBookList.add(new LibraryDescriptionData(publication_year, author,
                                                    doc_title, sub_category_name, thumbnail_url, org_idStat, access_type,
                                                    publication_name, source_type_code, publisher_source, isbn, language, sjrrank,
                                                    publication_url, issn_print, eissn, eigen_factor, impact_factor, peer_reviewed,
                                                    source_type_name, youtube_link_url, sub_category_code, null, is_favourite, snipet
                                                    , jo_docAttrs, unique_id));

                                        }

                                        // Only a non-empty result opens the details screen. An
                                        // empty doclist ends the tap silently.
                                        if (mBookList.size() > 0){
                                            startBookDetailsActivity(mBookList);
                                        }

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorExecute(JSONObject serviceData) {

                    }
                }, true);

        String paramObject = getRequestParameter(searchResultType, unique_id);

        mKnimbusAsyncLoader.execute("/viewItemDetails", paramObject);


    }

    /**
     * Builds a flat JSON object from the two document identifiers and the stored device, login and
     * org ids. For example, it produces {"searchResultType":"book","unique_id":"42","deviceId":…}.
     * By default Gson omits map entries whose value is null.
     */
    private String getRequestParameter(String searchResultType, String unique_id) {

        // A fresh PreferenceManager is created on each call and replaces the field, so the stored
        // user details are always reread.
        preferenceManager = new PreferenceManager(this);
        HashMap<String,String> requestParam= new HashMap<>();
        HashMap<String, String> userDetailsData = preferenceManager.getUserDetailsData();

        requestParam.put("searchResultType", searchResultType);
        requestParam.put("unique_id", unique_id);
        requestParam.put("deviceId", userDetailsData.get(KEY_DEVICE_ID));
        requestParam.put(KEY_LOGIN_ID, userDetailsData.get(KEY_LOGIN_ID));
        requestParam.put(KEY_ORG_ID, userDetailsData.get(KEY_ORG_ID));

        Gson gson = new Gson();

        return gson.toJson(requestParam);
    }


    /**
     * Only the first list element is used, and its position is always sent as 0. The list must be
     * non-empty. The caller in callDetailsAPI checks this before calling.
     */
    protected void startBookDetailsActivity(List<LibraryDescriptionData> mBookList){


        Intent intent = new Intent(this, BookDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("publication_year", mBookList.get(0).getPublication_year());
        bundle.putString("author", mBookList.get(0).getAuthor());
        bundle.putString("doc_title", mBookList.get(0).getDoc_title());
        bundle.putString("sub_category_name", mBookList.get(0).getSub_category_name());
        bundle.putString("imageUrl", mBookList.get(0).getImageUrl());
        bundle.putString("access_type", mBookList.get(0).getAccess_type());
        bundle.putBoolean("is_subscribed_content", mBookList.get(0).getIsSubscribedContent());
        bundle.putBoolean("is_favourite", mBookList.get(0).isFavourite());
        bundle.putString("publication_name", mBookList.get(0).getPublication_name());
        bundle.putString("source_type_code", mBookList.get(0).getSource_type_code());
        bundle.putString("publisher_source", mBookList.get(0).getPublisher_source());
        bundle.putString("isbn", mBookList.get(0).getIsbn());
        bundle.putString("language", mBookList.get(0).getLanguage());
        bundle.putString("sjrrank", mBookList.get(0).getSjrrank());
        bundle.putString("publication_url", mBookList.get(0).getPublication_url());
        bundle.putString("unique_id", mBookList.get(0).getUnique_id());
        bundle.putString("issn_print", mBookList.get(0).getPrintIssn());
        bundle.putString("eissn", mBookList.get(0).getOnlineIssn());
        bundle.putString("eigen_factor", mBookList.get(0).getEignFactor());
        bundle.putString("impact_factor", mBookList.get(0).getImpactFactor());
        bundle.putString("peer_reviewed", mBookList.get(0).getPeerReview());
        bundle.putString("source_type_name", mBookList.get(0).getSource_type_name());
        bundle.putString("youtube_link_url", mBookList.get(0).getYoutube_link_url());
        bundle.putString("sub_category_code", mBookList.get(0).getSub_category_code());
        bundle.putString("description", mBookList.get(0).getDescription());
        bundle.putInt("position_in_list", 0);

        // docAttrs is sent as JSON text because a Bundle cannot hold a JSONObject. The receiver
        // has to parse it back.
        bundle.putString("docAttrs",mBookList.get(0).getDocAttrs().toString());

        if (LibraryDescriptionActivity.json_arrayDocList != null){
            try {
                JSONObject json = (JSONObject) LibraryDescriptionActivity.json_arrayDocList.get(0);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All values travel inside one nested Bundle under the "BooksDetails" extra, not as
        // top-level extras.
        intent.putExtra("BooksDetails", bundle);
        startActivity(intent);
    }

    /**
     * Play Core calls this for each install-state change of a flexible update. Only the DOWNLOADED
     * state triggers the restart prompt, and pending or downloading states are ignored.
     */
    @Override
    public void onStateUpdate(InstallState state) {

        if (InstallStatus.DOWNLOADED == state.installStatus()) {
            popupForCompleteUpdate();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops Play Core from calling back into this activity after it is
        // destroyed. The null check covers activities that never started a flexible update check.
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(this);
    }
}
