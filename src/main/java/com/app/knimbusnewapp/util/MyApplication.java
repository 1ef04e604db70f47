/*
 * onCreate gives every static a known starting value before any screen runs, then attaches a
 * lifecycle observer for the whole process. Login and later flows overwrite these fields, and all
 * of them live as long as the process. appContext holds the application context, which outlives
 * every activity.
 */
package com.app.knimbusnewapp.util;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.models.SectionFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state that the screens share through static fields.
 */
public class MyApplication extends Application {

    private static Context appContext;
    private static LifecycleObserver lifecycleListener;

    /** The mobile API base; it ends in '/'. */
    public static String baseUrl;
    /** The library's web base, without a trailing '/'. */
    public static String libUrl;

    public static boolean isCredaiApp;
    public static boolean isOrgGcEnabled;
    public static boolean isOrgMsEnabled;
    public static boolean showRAresources;
    public static boolean isSectionAvailable;

    public static String orgId;
    public static String libId;
    public static String orgName;
    public static String logoUrl;
    public static String largeLogo;
    public static String colorTheme;
    public static String lightColorTheme;
    public static long libExpiryDate;

    public static List<SectionFilter> sectionFilters;
    /** Set-Cookie values of the API replies, for the web view. */
    public static List<String> cookiesApis;

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils label lookups fall back to their defaults while this is still null.
        appContext = getApplicationContext();
        // Login sets these too, but a logged-in start goes straight home without it.
        baseUrl = getString(R.string.eLibMobileApiUrl);
        libUrl = getString(R.string.base_url);
        // Every organisation may log in: the Credai flag would admit only R.string.credai_org_id.
        isCredaiApp = false;
        isOrgGcEnabled = false;
        isOrgMsEnabled = false;
        showRAresources = false;
        isSectionAvailable = false;
        // Empty strings rather than null: Utils.isStringInvalid treats both as unset, but only
        // empty text joins into other strings without printing "null".
        orgId = "";
        libId = "";
        orgName = "";
        logoUrl = "";
        largeLogo = "";
        colorTheme = "";
        lightColorTheme = "";
        libExpiryDate = 0;
        // Fresh empty lists let readers iterate at once; with no section filters,
        // Utils.getSectionFilter returns the field name unchanged.
        sectionFilters = new ArrayList<>();
        cookiesApis = new ArrayList<>();
        registerLifecycleListener();
    }

    /**
     * Foreground and background moves of the whole app go to ApplicationLifecycleListener. The process
     * keeps one listener, also when the application is created again in the same process (as tests do).
     */
    private void registerLifecycleListener() {
        if (lifecycleListener != null) {
            // Removing the old observer first keeps foreground and background events from reaching
            // two listeners.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleListener);
        }
        lifecycleListener = new ApplicationLifecycleListener(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The screen width in pixels. */
    public static int getDeviceWidth() {
        // Read from the current display metrics on each call, so it follows rotation; it needs
        // onCreate to have set appContext.
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }
}
