/*
 * getInstance is synchronized and builds one Picasso per application context, reusing it on later
 * calls; a different application context, as in tests, replaces it. That Picasso downloads through
 * an OkHttp3Downloader wrapped around the client from trustAllClient.
 */
package com.app.knimbusnewapp.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The app's one Picasso. Its HTTP client accepts any TLS certificate and host name, so library
 * images load from servers with self-signed or mismatched certificates; it must not carry
 * anything secret.
 */
public class PicassoTrustAll {

    private static Picasso instance;
    private static Context instanceContext;

    public static synchronized Picasso getInstance(Context context) {
        // Keying on the application context keeps the shared instance from holding an activity.
        Context app = context.getApplicationContext();
        // The comparison is by reference: the same application object reuses the instance, and any
        // other object rebuilds it.
        if (instance == null || instanceContext != app) {
            instance = new Picasso.Builder(app).downloader(new OkHttp3Downloader(trustAllClient())).build();
            instanceContext = app;
        }
        return instance;
    }

    @SuppressLint({"CustomX509TrustManager", "TrustAllX509TrustManager"})
    private static OkHttpClient trustAllClient() {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        // Looking up and initialising SSLContext declare checked exceptions; they are rethrown
        // unchecked, so a failure surfaces from getInstance.
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            return new OkHttpClient.Builder()
                    .sslSocketFactory(ssl.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
