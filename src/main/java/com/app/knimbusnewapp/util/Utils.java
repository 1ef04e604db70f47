/*
 * Static helpers in three groups. Lookups read the organisation's custom labels and content types
 * from the ElibPref preferences and the section filters from MyApplication; link and document
 * helpers test, parse and open URLs, hash text and save images; screen helpers close the keyboard
 * and show alerts. None keep state of their own: the lookups parse the stored JSON on every call
 * and fall back to the given default when the context, store or entry is missing.
 */
package com.app.knimbusnewapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.knimbusnewapp.models.CustomLabelFields;
import com.app.knimbusnewapp.models.SectionFilter;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class Utils {

    // PreferenceManager's file and keys for what the label and content-type lookups read
    private static final String PREF_NAME = "ElibPref";
    private static final String KEY_CUSTOM_LABELS = "eLibCustomLabelFields";
    private static final String KEY_CONTENT_TYPES = "orgContentTypeData";

    /** True for null, blank, and the text "null" that JSON values turn into. */
    public static boolean isStringInvalid(String s) {
        // Example: "  NULL " trims to "NULL", which matches when case is ignored, so it counts as
        // invalid; "0" does not.
        return s == null || s.trim().isEmpty() || s.trim().equalsIgnoreCase("null");
    }

    public static boolean isTablet(Context context) {
        // Compares the masked size class, so both large and xlarge screens count; pixels and
        // density play no part.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // ---- labels: the organisation's own name for a label, else the label itself

    public static CustomLabelFields parseELibCustomLabelFields(String json) {
        // Null, blank or "null" input and unparsable JSON all end as an empty CustomLabelFields,
        // so callers never get null.
        CustomLabelFields fields = null;
        if (!isStringInvalid(json)) {
            try {
                fields = new Gson().fromJson(json, CustomLabelFields.class);
            } catch (RuntimeException e) {
                fields = null;
            }
        }
        return fields != null ? fields : new CustomLabelFields();
    }

    /**
     * Reads and parses the stored labels on every lookup, so a newly stored set takes effect at
     * once; before onCreate sets the context, every label is its default.
     */
    private static CustomLabelFields customLabels() {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return new CustomLabelFields();
        }
        return parseELibCustomLabelFields(prefs(context).getString(KEY_CUSTOM_LABELS, null));
    }

    private static String label(Map<String, String> labels, String defaultName) {
        // A missing map, a missing key or an invalid stored name all give the default. Example:
        // with {"Author":"Writer"}, Author gives Writer and Title gives Title.
        String label = labels != null ? labels.get(defaultName) : null;
        return isStringInvalid(label) ? defaultName : label;
    }

    public static String getSearchLabelName(String defaultName) {
        return label(customLabels().getSearchLabels(), defaultName);
    }

    public static String getFilterLabelName(String defaultName) {
        return label(customLabels().getFilterLabels(), defaultName);
    }

    public static String getMyLibLabelName(String defaultName) {
        return label(customLabels().getMyLibLabels(), defaultName);
    }

    public static String getHeaderLabelName(String defaultName) {
        return label(customLabels().getHeaderLabels(), defaultName);
    }

    /** The search field for a search-option label, shown under its default or custom name. */
    public static String getSelectedFilter(String uiLabel) {
        // Compares against the current display names, so a renamed option still maps: if Author is
        // shown as Writer, "Writer" gives author. Anything unmatched, null included, searches
        // doc_title.
        if (uiLabel == null) {
            return "doc_title";
        }
        if (uiLabel.equals(getSearchLabelName("Author"))) {
            return "author";
        }
        if (uiLabel.equals(getSearchLabelName("Everything"))) {
            return "everything";
        }
        return "doc_title";
    }

    /** The Section's name for a docAttrs field, else the field name. */
    public static String getSectionFilter(String fieldName) {
        // Matching ignores case and skips entries with no usable display name, so the first valid
        // match wins; a null fieldName returns null.
        if (MyApplication.sectionFilters != null) {
            for (SectionFilter filter : MyApplication.sectionFilters) {
                if (filter != null && fieldName != null && fieldName.equalsIgnoreCase(filter.getFieldName())
                        && !isStringInvalid(filter.getFieldDisplayName())) {
                    return filter.getFieldDisplayName();
                }
            }
        }
        return fieldName;
    }

    /** The organisation's content type with this code, from the stored getContentTypes map. */
    public static String getContentTypeName(int code) {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            // The stored JSON maps names to codes, and a missing store reads as {}. Example:
            // {"Book":1,"Video":2} with code 2 gives Video; a value that isn't a number reads as
            // MIN_VALUE and so matches no ordinary code.
            JSONObject types = new JSONObject(prefs(context).getString(KEY_CONTENT_TYPES, "{}"));
            for (Iterator<String> names = types.keys(); names.hasNext(); ) {
                String name = names.next();
                if (types.optInt(name, Integer.MIN_VALUE) == code) {
                    return name;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // ---- links and documents

    /** A YouTube link VideoPlayerActivity can take the video id from. */
    public static boolean isValidYouTubeUrl(String url) {
        // Only checks the text: the link must contain youtube and also watch?v= or embed/, so
        // short links without the word youtube fail.
        return url != null && url.contains("youtube") && (url.contains("watch?v=") || url.contains("embed/"));
    }

    /** A magicbox link's product id: the value of its second query parameter, or null when it has none. */
    public static String getMagicboxProductId(String url) {
        // Example: a?x=1&id=42&y=3 gives 42, the second parameter whatever its name, and id=a=b
        // would give a. With one parameter or none the result is null, and a null url throws.
        String[] parts = url.split("\\?");
        String[] separated = parts.length > 1 ? parts[1].split("&") : new String[0];
        return separated.length > 1 && separated[1].contains("=") ? separated[1].split("=", -1)[1] : null;
    }

    /** No link to open: empty, "null", or the server's "{EMPTY}" placeholder. */
    public static boolean isPubUrlInvalid(String url) {
        // The placeholder check trims and ignores case, so " {empty} " also counts.
        return isStringInvalid(url) || url.trim().equalsIgnoreCase("{EMPTY}");
    }

    /**
     * Whether a link's host is on a local network: a name without a dot, a .local name, or a
     * loopback, link-local or private IPv4 address. Looks up no name.
     */
    public static boolean isLocalNetwork(String url) {
        if (isStringInvalid(url)) {
            return false;
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // Single-label names such as localhost have no dot and count as local.
        if (!host.contains(".") || host.endsWith(".local")) {
            return true;
        }
        String[] parts = host.split("\\.");
        // Other dotted names, such as example.com or a.b.c.d, either lack four parts or fail to
        // parse as numbers, and are not local.
        if (parts.length != 4) {
            return false;
        }
        int[] ip = new int[4];
        for (int i = 0; i < 4; i++) {
            try {
                ip[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // The ranges are 10/8, 127/8, 172.16/12, 192.168/16 and link-local 169.254/16, matched on
        // the first one or two octets.
        return ip[0] == 10 || ip[0] == 127 || (ip[0] == 172 && ip[1] >= 16 && ip[1] <= 31)
                || (ip[0] == 192 && ip[1] == 168) || (ip[0] == 169 && ip[1] == 254);
    }

    /** An IPv4 address as its unsigned 32-bit value, in decimal. */
    public static String ipToLong(InetAddress ip) {
        long value = 0;
        for (byte b : ip.getAddress()) {
            value = (value << 8) | (b & 0xff);
        }
        return String.valueOf(value);
    }

    /** The doc attributes as JSON text. */
    public static String parseDocAttrs(JSONObject docAttrs) {
        return docAttrs == null ? null : docAttrs.toString();
    }

    public static String getMD5Code(String text) {
        try {
            // The text is encoded as UTF-8, and each digest byte becomes two lowercase hex digits,
            // giving 32 characters. A null text ends in IllegalStateException through the catch.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a Classroom link, as the given Google account where there is one. */
    public static void proceedWithClassroomCourse(Context context, String url, String userEmail) {
        Uri uri = Uri.parse(url);
        // authuser is added only when an email is given; buildUpon keeps the link's existing
        // parameters.
        if (!isStringInvalid(userEmail)) {
            uri = uri.buildUpon().appendQueryParameter("authuser", userEmail).build();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A context that is not an activity has no task to start in, so NEW_TASK is needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens web links
        }
    }

    /** This app's page in the store app, else on the store's web site. */
    public static void openPlayStore(Context context) {
        String id = context.getPackageName();
        // The store scheme is tried first; if no app handles it, the same intent is retried with
        // the web page, and if that fails too, nothing happens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser
            }
        }
    }

    // ---- screen helpers

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view, the decor view's token is used so the keyboard can still be
        // closed.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Asks before a step: the listener hears which button was pressed. */
    public static void makeDelAlert(Activity activity, String message, String title, String positiveText,
                                    String negativeText, DialogInterface.OnClickListener listener) {
        // A finishing activity gets no dialog, since showing one there can fail with a window
        // error.
        if (activity.isFinishing()) {
            return;
        }
        // Both buttons share one listener, and its which argument is BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, listener).setNegativeButton(negativeText, listener).show();
    }

    public static void makeConfirmationAlert(Activity activity, String message, String title, String okText) {
        // Same as makeAlert: one button that closes the dialog.
        makeAlert(activity, message, title, okText);
    }

    public static void makeConfirmationAlertCancelableFalse(Activity activity, String message, String title,
                                                            String okText, DialogInterface.OnClickListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // Back and outside touches can't close it; only the button does, after its listener runs.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(okText, listener).show();
    }

    /** A message with one button that closes it; a null title shows none. */
    public static void makeAlert(Activity activity, String message, String title, String okText) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Copies a picked or captured image into the app's pictures folder as a JPEG named after time.
     * Returns its path, or null when the image can't be read or written.
     */
    public static String decodeUriToBitmap(Context context, Uri uri, long time) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        // decodeStream returns null for data it can't read as an image.
        if (bitmap == null) {
            return null;
        }
        // External app storage can be unavailable (null), and the internal files folder is then
        // used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // Two saves with the same time write to one file; time 42 gives IMG_42.jpg.
        File file = new File(dir, "IMG_" + time + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, so a picked PNG is re-encoded and loses its transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
