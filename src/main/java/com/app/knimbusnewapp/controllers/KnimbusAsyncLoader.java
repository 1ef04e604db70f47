/*
 * Runs every request through one shared OkHttp client and one shared single-thread executor, then
 * posts the outcome back to the main looper. execute shows the optional loader, call builds and
 * runs the HTTP request off the main thread and packs its status, cookies and parsed JSON into a
 * Reply, and deliver picks which listener methods fire. The loader dialog belongs to each
 * instance; deliver dismisses it before anything else, so no listener runs under it.
 */
package com.app.knimbusnewapp.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Calls one endpoint of the mobile API (MyApplication.baseUrl + path) and hands the JSON reply to
 * the listener on the main thread.
 * <ul>
 * <li>execute(path, jsonBody) POSTs the body; execute(path, "GET", "?query") GETs.</li>
 * <li>A reply with response code 100 goes to onPostExecute, then onOtherWebserviceExecute(true);
 * any other code goes to onErrorExecute, then onOtherWebserviceExecute(false). responseCode,
 * responseMessage and remainingAttempt of the "response" object are copied to the top level, where
 * the listeners read them.</li>
 * <li>No reply, or one that isn't JSON, gives onPostExecute(null), then
 * onOtherWebserviceExecute(false, null).</li>
 * <li>Set-Cookie values of the reply are kept in MyApplication.cookiesApis before the listener
 * runs.</li>
 * </ul>
 * Requests run one at a time on a background thread, in the order they were started.
 */
public class KnimbusAsyncLoader {

    public interface KnimbusAsyncListener {
        void onPostExecute(JSONObject results) throws Exception;

        void onErrorExecute(JSONObject results) throws Exception;

        void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception;
    }

    private static final String TAG = "KnimbusAsyncLoader";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by all instances so connections are pooled; a connect over 15 s or a read over 60 s
     * fails the call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * A daemon thread named after TAG, so a queued request never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final KnimbusAsyncListener listener;
    private final boolean showLoader;
    private LoaderAnimation dialog;

    public KnimbusAsyncLoader(Context context, KnimbusAsyncListener listener, boolean showLoader) {
        this.context = context;
        this.listener = listener;
        this.showLoader = showLoader;
    }

    /**
     * Forms: (path) POSTs "{}", (path, json) POSTs json, (path, "GET", query) GETs; the loader is
     * shown on the caller's thread before the work is queued.
     */
    public void execute(String... params) {
        showDialog();
        EXECUTOR.execute(() -> {
            Reply reply = call(params);
            new Handler(Looper.getMainLooper()).post(() -> deliver(reply));
        });
    }

    /**
     * Status 0 and null cookies mean no HTTP response arrived; a null body means no usable JSON.
     */
    private static final class Reply {
        int status;
        JSONObject body;
        List<String> cookies;
    }

    private static Reply call(String[] params) {
        Reply reply = new Reply();
        try {
            String path = params[0];
            String base = MyApplication.baseUrl;
            // Example: a base ending in "/api/" with path "/login" gives ".../api/login" rather
            // than a double slash.
            if (base.endsWith("/") && path.startsWith("/")) {
                path = path.substring(1);
            }
            Request.Builder request = new Request.Builder();
            if (params.length > 1 && "GET".equals(params[1])) {
                // The third argument is appended verbatim, such as "?id=5", so it must already be
                // encoded; null adds nothing.
                request.url(base + path + (params.length > 2 && params[2] != null ? params[2] : ""));
            } else {
                request.url(base + path).post(RequestBody.create(params.length > 1 ? params[1] : "{}", JSON));
            }
            try (okhttp3.Response response = CLIENT.newCall(request.build()).execute()) {
                reply.status = response.code();
                // Status and cookies are stored before parsing, so they are kept even when the
                // body isn't JSON.
                reply.cookies = response.headers("Set-Cookie");
                reply.body = new JSONObject(response.body().string());
            }
        } catch (Exception e) {
            Log.w(TAG, "No usable reply from " + params[0] + ": " + e);
            reply.body = null;
        }
        return reply;
    }

    private void deliver(Reply reply) {
        dismissDialog();
        if (reply.cookies != null) {
            keepCookies(reply.cookies);
        }
        JSONObject body = reply.body;
        if (body == null) {
            notify(() -> listener.onPostExecute(null));
            notify(() -> listener.onOtherWebserviceExecute(false, null));
            return;
        }
        JSONObject response = body.optJSONObject("response");
        for (String key : new String[]{"responseCode", "responseMessage", "remainingAttempt"}) {
            // A key already at the top level wins; only missing ones are filled from "response".
            if (response != null && response.has(key) && !body.has(key)) {
                try {
                    body.put(key, response.get(key));
                } catch (Exception ignored) {
                    // has(key) was true, so get and put can't fail
                }
            }
        }
        // Without a responseCode, HTTP 2xx counts as KEY_CODE_100 and any other status is used as
        // the code: a JSON 404 without one becomes code 404 and takes the error path.
        int code = body.optInt("responseCode", reply.status / 100 == 2 ? AppConstant.KEY_CODE_100 : reply.status);
        if (code == AppConstant.KEY_CODE_100) {
            notify(() -> listener.onPostExecute(body));
            notify(() -> listener.onOtherWebserviceExecute(true, body));
        } else {
            try {
                // Writes the derived code back, so onErrorExecute can read responseCode even when
                // it came from the HTTP status.
                body.put("responseCode", code);
            } catch (Exception ignored) {
                // a non-null key can't fail
            }
            notify(() -> listener.onErrorExecute(body));
            notify(() -> listener.onOtherWebserviceExecute(false, body));
        }
    }

    private interface Callback {
        void run() throws Exception;
    }

    /** A listener that throws doesn't stop the next callback. */
    private static void notify(Callback callback) {
        try {
            callback.run();
        } catch (Exception e) {
            Log.e(TAG, "Listener failed", e);
        }
    }

    /** A new value replaces the kept one with the same name and Domain. */
    private static void keepCookies(List<String> cookies) {
        if (MyApplication.cookiesApis == null) {
            MyApplication.cookiesApis = new ArrayList<>();
        }
        for (String cookie : cookies) {
            String key = cookieKey(cookie);
            // removeIf before add keeps one entry per name and Domain, newest last; two values for
            // one key in a single reply leave the later one.
            MyApplication.cookiesApis.removeIf(kept -> cookieKey(kept).equals(key));
            MyApplication.cookiesApis.add(cookie);
        }
    }

    private static String cookieKey(String cookie) {
        int eq = cookie.indexOf('=');
        // Example: "SID=x; Path=/; Domain=Example.com" gives "SID|example.com"; with no Domain
        // attribute the key is "SID|".
        String name = eq < 0 ? cookie : cookie.substring(0, eq).trim();
        String domain = "";
        int at = cookie.toLowerCase(Locale.ROOT).indexOf("domain=");
        if (at >= 0) {
            int end = cookie.indexOf(';', at);
            // at + 7 skips the seven characters of "domain="; the value runs to the next ';' or
            // the end.
            domain = cookie.substring(at + 7, end < 0 ? cookie.length() : end).trim().toLowerCase(Locale.ROOT);
        }
        return name + "|" + domain;
    }

    /** Only on the main thread, over an Activity that is still running. */
    private void showDialog() {
        // Skipped when not requested, off the main thread, or without a live Activity; the request
        // itself still runs.
        if (!showLoader || Looper.myLooper() != Looper.getMainLooper() || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            dialog = new LoaderAnimation(context, "");
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            // Null makes dismissDialog do nothing when showing failed.
            dialog = null;
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the activity's window is already gone
            }
        }
        // Cleared even when nothing was showing, so a later dismiss has nothing stale to act on.
        dialog = null;
    }
}
