/*
 * Opens partner content by posting the user, the resource and the item to a server path, then
 * loading the launch page it answers into a web view. onCreate reads the extras, fills the title
 * from the item's docAttrs, sets up the web view and calls launch. launch's callback chooses
 * between a launch URL and inline HTML, or shows a message. setUpWebView is also used by the
 * playlist screen, and back walks the web history before closing.
 */
package com.app.knimbusnewapp.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.ActivityWebviewForVideeyaContentBinding;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Partner (LTI) content: asks the server, at the path in the extra ltiFlag ("/ltiLauncher" for a
 * magicbox item, which the lists send without one), to launch the resource web_url (with productId
 * and the item's docAttr) for this user, then shows the launch page it answers (data.launchUrl, or
 * the page itself as data.launchHtml).
 */
public class WebviewActivityForVideeyaContent extends AppCompatActivity {

    private ActivityWebviewForVideeyaContentBinding binding;
    private String webUrl, productId, ltiFlag;
    /**
     * Item attributes from the docAttr extra; null if that extra is missing or can't be parsed.
     */
    private JSONObject docAttrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewForVideeyaContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        webUrl = getIntent().getStringExtra("web_url");
        productId = getIntent().getStringExtra("productId");
        ltiFlag = getIntent().getStringExtra("ltiFlag");
        // A missing or invalid ltiFlag falls back to the default path.
        if (Utils.isStringInvalid(ltiFlag)) ltiFlag = "/ltiLauncher";
        try {
            docAttrs = new JSONObject(getIntent().getStringExtra("docAttr"));
            binding.textViewTitle.setText(docAttrs.getJSONArray("doc_title").getString(0));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        setUpWebView(binding.webView);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.closeButton.setOnClickListener(v -> finish());
        binding.swipe.setOnRefreshListener(() -> {
            binding.webView.reload();
            binding.swipe.setRefreshing(false);
        });
        launch();
    }

    /**
     * Package-private so the playlist screen can reuse it.
     */
    static void setUpWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // JavaScript, DOM storage and playback without a tap are on; a plain WebViewClient keeps
        // page loads inside this view.
        webView.setWebViewClient(new WebViewClient());
    }

    private void launch() {
        PreferenceManager preference = new PreferenceManager(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("orgId", preference.getUserDetailsData().get("orgId"));
        // The device id is read under the key deviceID.
        map.put("deviceId", preference.getUserDetailsData().get("deviceID"));
        map.put("loginId", preference.getUserDetailsData().get("loginId"));
        map.put("resourceUrl", webUrl);
        map.put("productId", productId);
        // docAttrs may be null here when the extra could not be parsed.
        map.put("itemData", Utils.parseDocAttrs(docAttrs));
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                JSONObject data = results == null ? null : results.optJSONObject("data");
                // With a null default, a missing key gives null for isStringInvalid to reject;
                // launchUrl wins over launchHtml.
                if (data != null && !Utils.isStringInvalid(data.optString("launchUrl", null))) {
                    binding.webView.loadUrl(data.getString("launchUrl"));
                } else if (data != null && !Utils.isStringInvalid(data.optString("launchHtml", null))) {
                    // webUrl as base URL lets relative links in the HTML resolve against the
                    // resource.
                    binding.webView.loadDataWithBaseURL(webUrl, data.getString("launchHtml"), "text/html", "UTF-8", null);
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to open this content", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                // Shows the server's responseMessage, or the default text when it has none.
                Toast.makeText(getApplicationContext(), results.optString("responseMessage", "Unable to open this content"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {
            }
        }, true).execute(ltiFlag, new Gson().toJson(map));
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
