/*
 * Hands out one Retrofit instance shared by all callers, rebuilt whenever MyApplication.baseUrl
 * changes.
 */
package com.app.knimbusnewapp.network;

import android.os.Handler;
import android.os.Looper;

import com.app.knimbusnewapp.util.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the mobile API base (MyApplication.baseUrl), with Gson. enqueue callbacks run on the
 * main thread.
 */
public class ApiManager {

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetroFit() {
        // Retrofit rejects a base URL without a trailing slash, so one is added when missing. The
        // cache check below also compares this normalised value.
        String base = MyApplication.baseUrl.endsWith("/") ? MyApplication.baseUrl : MyApplication.baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        // An instance fetched before baseUrl changed keeps the old base.
        return retrofit;
    }
}
