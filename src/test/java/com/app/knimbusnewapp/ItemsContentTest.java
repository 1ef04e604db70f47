/*
 * Robolectric tests that drive the app's home, search, details, web view, download service, My
 * Library, notes and video screens end to end against a local HTTP server whose JSON data the
 * tests read and edit. The helpers at the top start from a logged-in home screen, run a search,
 * find a list row by its title after forcing a layout, and build each next activity from the
 * intent the previous one recorded, so every test follows the path a user's taps take. Server data
 * is read and changed only inside synchronized(server()) blocks, and one test holds that lock on
 * purpose to delay a server answer. forgetEarlierTests runs before and after every test to drain
 * recorded intents and clear static search filters. Download tests call phoneStorage first so
 * saved files land where FileProvider can share them.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.NoteDetailsActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.VideoPlaylistWebViewActivity;
import com.app.knimbusnewapp.activities.ViewImageActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.adapter.DownloadFileListRecyclerAdapter;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.service.DownloadService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Issue 10: opening items, reading, downloads, favourites, notes and video, against the replacement server. */
public class ItemsContentTest extends AppTestCase {

    /**
     * Expected URLs are built from this prefix and compared with equals, so it must match the host
     * and port the app's requests reach; the direct favourite save uses MyApplication.baseUrl
     * instead.
     */
    private static final String BASE = "http://localhost:18080";
    /** The page of "Open Anatomy Web Atlas", a web resource. */
    private static final String OPEN_ANATOMY = BASE + "/pages/web/open-anatomy.html";

    /**
     * Robolectric keeps the app's started activities and services across tests, and a search screen an
     * earlier test left open (never destroyed) keeps its filters: each test starts from its own.
     */
    @Before
    @After
    public void forgetEarlierTests() {
        // selectedFilters is static, so a filter chosen in one test's search would otherwise
        // narrow the next test's results.
        SearchActivity.selectedFilters.clear();
        // Each loop drains one queue of recorded starts. next() and details() read the head of
        // these queues, so a start left over from an earlier test would be taken for this test's
        // start and fail the class-name assertion.
        ShadowApplication app = shadowOf((Application) context);
        while (app.getNextStartedActivity() != null) ;
        while (app.getNextStartedActivityForResult() != null) ;
        while (app.getNextStartedService() != null) ;
    }

    // ---------------------------------------------------------------- where the app starts the jobs

    /** Logged in as Ana (ORG1), on the home screen with the organisation's settings loaded. */
    private BlankActivity home() throws IOException {
        // Server-side helpers such as favourites() read the user with loginId U1001, and the later
        // assertions expect that user to be the one logged in here.
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        // setup() runs create, start, resume and visible, so the home screen's views exist before
        // the caller clicks them.
        BlankActivity home = Robolectric.buildActivity(BlankActivity.class, new Intent(context, BlankActivity.class)).setup().get();
        // The home screen fetches these settings after setup. Waiting here means every test starts
        // with the organisation's LTI list in preferences; a null list means the fetch has not
        // finished.
        waitUntil("the organisation's settings", () -> new PreferenceManager(context).getOrgLtiInfoDtoList() != null);
        return home;
    }

    /** Searches from the home screen's search bar; answers the results screen once it lists the title. */
    private SearchActivity search(BlankActivity home, String query, String title) {
        // The two-argument overload types the query and sends the search action; the wait is
        // needed because results come from the server after the editor action returns.
        SearchActivity search = search(home, query);
        // item() returns null until a row with this title is bound, so a search that never lists
        // the title fails this wait under its label.
        waitUntil("a result " + title, () -> item(search.findViewById(R.id.recycler_view_library), title) != null);
        return search;
    }

    /** Reads "Open Anatomy Web Atlas" from a search's results; answers the web view once its page loaded. */
    private WebViewActivity readOpenAnatomy(BlankActivity home) {
        SearchActivity search = search(home, "Open Anatomy", "Open Anatomy Web Atlas");
        // Tapping Read records a plain activity start on the search activity's shadow, which
        // next() then consumes.
        item(search.findViewById(R.id.recycler_view_library), "Open Anatomy Web Atlas").findViewById(R.id.buttonRead).performClick();
        // next() asserts the started class, so a result that opened a different viewer fails here
        // rather than later.
        WebViewActivity web = next(search, WebViewActivity.class);
        // The URL is loaded some time after the activity is built, so returning earlier could hand
        // callers a web view that has loaded nothing yet.
        waitUntil("the page loaded", () -> OPEN_ANATOMY.equals(loaded(web)));
        return web;
    }

    /**
     * Goes through the home screen's search bar rather than starting SearchActivity directly, so
     * the intent the home screen builds, with its extras, is the one under test.
     */
    private SearchActivity search(BlankActivity home, String query) {
        home.findViewById(R.id.search_edit_text).performClick();
        // The click only records a start; building an activity from that recorded intent is what
        // creates the search screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.search_edit_text);
        box.setText(query);
        // IME_ACTION_SEARCH stands for pressing the keyboard's search key; the text is set first
        // so the action finds the query in the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** The home screen's item (My Library, Notes) shown, answers its fragment. */
    private static Fragment open(BlankActivity home, int item) {
        // The item is a view of the home activity itself, so the click goes through the activity's
        // view tree, not a fragment's.
        home.findViewById(item).performClick();
        // Waiting for isResumed as well as presence means the fragment's view exists and its
        // lifecycle has run before callers use getView().
        waitUntil("the screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent) != null
                && home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent).isResumed());
        // Looked up again rather than captured, since the lambda above can only read effectively
        // final locals.
        return home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
    }

    /** The list entry showing this title, laid out. */
    private static View item(RecyclerView list, String title) {
        // RecyclerView creates child views only for the area it lays out, so an exact
        // 20000-pixel-tall measure at 1080 wide makes every row of a short list a child; a row
        // below that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only attached children are scanned, not the adapter's data, so a match means the row is
        // actually bound and showing the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Rows carry the title under one of these two ids; findViewById gives null for an id a
            // row lacks, hence the null check before comparing.
            for (int id : new int[]{R.id.textViewTitle, R.id.textViewFileName}) {
                TextView t = child.findViewById(id);
                // contentEquals compares with any CharSequence, so styled text in the TextView
                // still matches the plain title.
                if (t != null && title.contentEquals(t.getText())) return child;
            }
        }
        // null means not listed yet; waiters poll on it, while other callers dereference the
        // result directly and must only call after such a wait succeeded.
        return null;
    }

    /**
     * Consumes the head of the activity's started-activity queue, so calls must follow the order
     * in which the app starts screens.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The start must be explicit: the intent's component class name is compared with the
        // expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras are exactly those the
        // previous screen put there.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The item's details, which the list started for a result (request 420). */
    private static BookDetailsActivity details(Activity list) {
        // Details are started for a result, which Robolectric records in a queue separate from
        // plain starts.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Any other request code means a different start was taken from the queue.
        assertEquals(420, started.requestCode);
        Intent plain = shadowOf(list).peekNextStartedActivity();   // Robolectric may list the same start among plain starts
        // The duplicate is dropped only when the components match, so a genuinely different plain
        // start stays queued for the test's later next() calls.
        if (plain != null && started.intent.getComponent().equals(plain.getComponent())) shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(BookDetailsActivity.class, started.intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass; an id missing from the
        // layout throws NullPointerException rather than giving empty text.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // The same lookup scoped to one row, so ids that repeat across rows resolve inside the
        // given row.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** What the web view was last told to load. */
    private static String loaded(Activity a) {
        // Reads the shadow's record of the last loadUrl; nothing is rendered. It stays null until
        // the activity calls loadUrl and only ever reflects the newest URL.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    // ---------------------------------------------------------------- server state

    private JsonObject ana() {
        // The returned object is the element inside server().data(), not a copy, so callers see
        // current server state and should hold the server lock, as favourites() does.
        for (JsonElement u : server().data().getAsJsonArray("users")) {
            // Matched on loginId, the identifier saveFavourite also sends in its request body.
            if ("U1001".equals(u.getAsJsonObject().get("loginId").getAsString())) return u.getAsJsonObject();
        }
        // An AssertionError makes a missing user fail the test like any other assertion.
        throw new AssertionError("no user U1001");
    }

    private List<String> favourites() {
        // The lock keeps the read consistent while server requests may be editing the same JSON;
        // waiters call this repeatedly.
        synchronized (server()) {
            List<String> ids = new ArrayList<>();
            // A user with no favourites key yields an empty list, not null, which the isEmpty
            // waits rely on; ids keep the server's order.
            if (ana().has("favourites")) for (JsonElement f : ana().getAsJsonArray("favourites")) ids.add(f.getAsJsonObject().get("id").getAsString());
            return ids;
        }
    }

    /**
     * A missing key gives an empty array, so size assertions report 0 instead of failing with a
     * NullPointerException.
     */
    private JsonArray array(String key) {
        synchronized (server()) {
            // deepCopy detaches the result, so requests the app makes afterwards do not change
            // what the test is asserting on.
            return server().data().has(key) ? server().data().getAsJsonArray(key).deepCopy() : new JsonArray();
        }
    }

    /** Ana's favourite, saved as the app saves one (saveIndividualItem with the item's docAttrs). */
    private void saveFavourite(String uniqueId) throws IOException {
        // Stays null if no document has this unique_id.
        String attrs = null;
        synchronized (server()) {
            // The loop does not stop at a match, so with duplicate ids the last matching document
            // wins.
            for (JsonElement d : server().data().getAsJsonArray("documents")) {
                JsonObject a = d.getAsJsonObject().getAsJsonObject("docAttrs");
                // unique_id is stored as an array whose first element is the id, the same shape
                // the other helpers and tests read.
                if (uniqueId.equals(a.getAsJsonArray("unique_id").get(0).getAsString())) attrs = a.toString();
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("orgId", "ORG1");
        body.addProperty("deviceId", DEVICE_ID);
        body.addProperty("loginId", "U1001");
        // docAttrs goes in as a string holding the serialized object, so the server receives it
        // encoded inside the body rather than as a nested object.
        body.addProperty("docAttrs", attrs);
        // Posts straight to the endpoint, bypassing the UI, so favourites can be arranged before
        // any screen loads them.
        HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.baseUrl + "saveIndividualItem").openConnection();
        // With doOutput set, HttpURLConnection sends a POST carrying the bytes written below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the exchange; success is judged only by the raw substring
        // "responseCode":100, so an answer with different spacing would fail this assertion.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"responseCode\":100"));
    }

    /** Takes the access type off a document, as the server sends an item whose access type it doesn't know. */
    private void withoutAccessType(String uniqueId) {
        // Edits the server's document in place, so every later search or list returns the item
        // without that key.
        synchronized (server()) {
            for (JsonElement d : server().data().getAsJsonArray("documents")) {
                JsonObject a = d.getAsJsonObject().getAsJsonObject("docAttrs");
                // Only a matching document loses the key; an unknown id leaves the data unchanged
                // and raises no error.
                if (uniqueId.equals(a.getAsJsonArray("unique_id").get(0).getAsString())) a.remove("access_type");
            }
        }
    }

    /**
     * Shared storage as on a phone: the public Download folder lies inside the external storage root
     * (FileProvider's external-path); FileProvider forgets the roots it read for an earlier test's folders.
     */
    private static void phoneStorage() {
        // Sets the external root to the parent of the public Download folder, so files the app
        // writes under Download fall inside the external path FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // sCache is FileProvider's static map of parsed path roots; replacing it makes the roots
        // be read again against this test's storage directory instead of an earlier test's.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Runs the call on a new thread and waits for it, because Room rejects database queries on the
     * main thread, which is the thread the tests run on.
     */
    private static <T> T inBackground(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        t.start();
        try {
            // join makes the helper synchronous, so callers get the result as if the query had run
            // inline.
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A failing call surfaces its exception wrapped in an AssertionError; a call that returns
        // null yields null, not a failure.
        if (failure.get() != null) throw new AssertionError(failure.get());
        return result.get();
    }

    // ---------------------------------------------------------------- 1. item details

    @Test
    public void searchResultOpensDetailsAndTheFavouriteToggleSavesAndRemovesIt() throws IOException {
        // search() waits for the row, so the Details button clicked next belongs to a bound row.
        SearchActivity search = search(home(), "Software Testing", "Software Testing in Practice");
        item(search.findViewById(R.id.recycler_view_library), "Software Testing in Practice").findViewById(R.id.buttonDetails).performClick();
        // details() checks the request code and builds the screen from the same intent, so the
        // fields asserted below come from the extras the results list passed.
        BookDetailsActivity details = details(search);
        assertEquals("Software Testing in Practice", text(details, R.id.textViewTitle));
        assertEquals("Lea Novak, Ravi Menon", text(details, R.id.textViewDetailAuthor));
        assertEquals("2023", text(details, R.id.textViewDetailPublicationYear));
        assertEquals("9780000001233", text(details, R.id.textViewDetailIsbn));

        // The first tap should save one favourite. Waiting on the server's list rather than on the
        // label means the label is checked only after the request has completed.
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("the favourite saved", () -> favourites().size() == 1);
        assertEquals("D123", favourites().get(0));
        // The favourite control is read as text, so its label is what shows the saved state.
        assertEquals("Favourited", text(details, R.id.imageViewFavorite));

        // A second tap on the same control removes the favourite.
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("the favourite removed", () -> favourites().isEmpty());
        assertEquals("Favourite", text(details, R.id.imageViewFavorite));
        // The removal is checked through the recorded deleteDataFromLc call, whose first itemId
        // must be the same D123 that was saved.
        assertEquals("D123", server().calls("deleteDataFromLc").get(0).get("itemId").getAsString());
    }

    @Test
    public void aNotificationLinkWithAFlagParameterOpensTheItemsDetails() throws IOException {
        // Logs in without building a home screen; the notification tap builds it instead, with the
        // extras a notification carries.
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        // bodyText holds a viewDetail link whose query ends in a bare fromNotification flag with
        // no value; the test checks that such a link still resolves to the item.
        Intent tapped = new Intent(context, BlankActivity.class).putExtra("title", "New in the library")
                .putExtra("bodyHtml", "<p>Software Testing in Practice</p>")
                .putExtra("bodyText", BASE + "/viewDetail?searchResultType=book&unique_id=D123&fromNotification");
        // setup() alone triggers handling of the link; nothing is clicked.
        Robolectric.buildActivity(BlankActivity.class, tapped).setup();
        // A one-element array lets the lambda store the found intent, since a lambda cannot assign
        // a local.
        Intent[] details = new Intent[1];
        waitUntil("the item's details", () -> {
            // Starts are drained from the application, not the activity, and every start other
            // than the details screen is discarded; the loop stops as soon as details are found.
            for (Intent i; details[0] == null && (i = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
                if (BookDetailsActivity.class.getName().equals(i.getComponent().getClassName())) details[0] = i;
            }
            return details[0] != null;
        });
        // The details screen gets the item in a BooksDetails bundle; its doc_title shows the
        // link's unique_id was resolved to the right document.
        assertEquals("Software Testing in Practice", details[0].getBundleExtra("BooksDetails").getString("doc_title"));
    }

    // ---------------------------------------------------------------- 2. read

    @Test
    public void readOpensAWebResourceInTheWebViewAndAnOpacItemAfterItsWarning() throws IOException {
        BlankActivity home = home();
        WebViewActivity web = readOpenAnatomy(home);
        // Exactly one cookie call: opening the resource must set the cookie once, not once per
        // load.
        assertEquals(1, server().calls("setCookieOnApp").size());
        // The cookie manager must hold the user's kn_user cookie for the resource's URL, so the
        // page loads for that user.
        assertTrue(CookieManager.getInstance().getCookie(OPEN_ANATOMY).contains("kn_user=U1001"));
        // array() copies, so the log is checked as it stood at this moment.
        JsonArray logs = array("logs");
        assertEquals(1, logs.size());
        // The single log entry records the Read action, with the resource's URL as its value.
        assertEquals("Read", logs.get(0).getAsJsonObject().get("action").getAsString());
        assertEquals(OPEN_ANATOMY, logs.get(0).getAsJsonObject().get("actionValue").getAsString());
        assertEquals("Open Anatomy Web Atlas", text(web, R.id.textViewTitle));

        // The same home screen serves a second search, so the read above must have left it usable.
        SearchActivity neurology = search(home, "Neurology");
        // performClick fires even on a hidden view, so this wait is what proves the catalogue tab
        // is actually offered for this search.
        waitUntil("the library catalogue's tab", () -> neurology.findViewById(R.id.opacTabButton).getVisibility() == View.VISIBLE);
        neurology.findViewById(R.id.opacTabButton).performClick();
        RecyclerView list = neurology.findViewById(R.id.recycler_view_library);
        waitUntil("the library catalogue", () -> item(list, "Neurology Notes (print copy)") != null);
        item(list, "Neurology Notes (print copy)").findViewById(R.id.buttonRead).performClick();
        // getLatestDialog returns the newest dialog shown anywhere, so it is the warning only if
        // nothing else opened a dialog after the click.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // No screen starts before the warning is confirmed, so a catalogue item is never opened
        // without it.
        assertNull(shadowOf(neurology).getNextStartedActivity());
        // button1 confirms; only then does the web view start with the catalogue URL for D201.
        warning.findViewById(R.id.button1).performClick();
        WebViewActivity opac = next(neurology, WebViewActivity.class);
        waitUntil("the catalogue page loaded", () -> (BASE + "/opac/D201").equals(loaded(opac)));
    }

    @Test
    public void anItemWithoutAccessTypeReadsFromTheResultsAndFromMyLibrary() throws IOException {
        // Done before home(), so the very first search already returns D116 without its access
        // type.
        withoutAccessType("D116");
        BlankActivity home = home();
        // readOpenAnatomy's own wait proves the results screen loads the page for an item lacking
        // its access type.
        WebViewActivity web = readOpenAnatomy(home);

        // The item is favourited directly on the server so My Library has it to list.
        saveFavourite("D116");
        Fragment library = open(home, R.id.llMySelf);
        // The favourites tab is chosen so the item is read from the favourites list rather than
        // from downloads.
        library.getView().findViewById(R.id.favoriteTabButton).performClick();
        RecyclerView list = library.getView().findViewById(R.id.recycler_view_library);
        waitUntil("the favourite listed", () -> item(list, "Open Anatomy Web Atlas") != null);
        item(list, "Open Anatomy Web Atlas").findViewById(R.id.buttonRead).performClick();
        // My Library is a fragment of the home screen, so the web view start is recorded on home.
        WebViewActivity fromLibrary = next(home, WebViewActivity.class);
        waitUntil("the page loaded from My Library", () -> OPEN_ANATOMY.equals(loaded(fromLibrary)));
    }

    // ---------------------------------------------------------------- 3. download

    @Test
    public void aPdfLinkInTheWebViewDownloadsAndIsListedOpenedAndDeletedInMyLibrary() throws Exception {
        // Storage is set before any screen opens so the download path and FileProvider's roots
        // agree.
        phoneStorage();
        BlankActivity home = home();
        WebViewActivity web = readOpenAnatomy(home);
        String pdf = BASE + "/files/anatomy-guide.pdf";

        // the user taps the page's PDF link
        WebView webView = web.findViewById(R.id.webView);
        // Called directly, as the web view would for a link tap; true means the app handles the
        // URL itself instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, pdf));
        // shownDialogWith is given an id the wanted dialog contains, which picks the download
        // question among the dialogs shown.
        Dialog question = shownDialogWith(R.id.button1);
        assertEquals("Do you want to download this file ?", ((TextView) question.findViewById(R.id.title)).getText().toString());
        question.findViewById(R.id.button1).performClick();
        // Confirming starts DownloadService, which Robolectric only records; the wait and the
        // manual build below are what run it.
        waitUntil("the download service started", () -> shadowOf(web).peekNextStartedService() != null);
        Intent start = shadowOf(web).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // create then startCommand delivers the recorded intent with start id 1, running the
        // service's download against the server.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        // The expected file is named after the item's title, with no extension, inside mLibrary
        // under Download.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mLibrary/Open Anatomy Web Atlas");
        // When done, the service opens the file with an ACTION_VIEW start recorded on the web
        // activity; peeking leaves it queued for the next line.
        waitUntil("the file opened", () -> {
            Intent view = shadowOf(web).peekNextStartedActivity();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction());
        });
        Intent view = shadowOf(web).getNextStartedActivity();
        // The viewer is chosen by MIME type, so the file must be typed as PDF even though its name
        // has no extension.
        assertEquals("application/pdf", view.getType());
        // ISO-8859-1 maps each byte to one char, so the file's raw PDF header can be compared as
        // text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
        // Queried off the main thread; the user's single row must keep the link the file came
        // from.
        List<DownloadsDataEntity> rows = inBackground(() -> KnimbusRoomDatabase.getDatabase(context).downloadsDataEntityDao().getDownloadsDataEntityWithQuery("U1001"));
        assertEquals(1, rows.size());
        assertEquals(pdf, rows.get(0).getUrl());

        Fragment library = open(home, R.id.llMySelf);
        RecyclerView list = library.getView().findViewById(R.id.recycler_view_library);
        waitUntil("the download listed", () -> item(list, "Open Anatomy Web Atlas") != null);
        View row = item(list, "Open Anatomy Web Atlas");
        // The row also shows the publisher stored with the download.
        assertEquals("Open Commons Press", text(row, R.id.textViewPublisher));
        // Opening from My Library is recorded on home because the list is one of its fragments.
        row.findViewById(R.id.imageViewOpenFile).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // Both opens must hand the viewer the same content URI, so the library reopens the very
        // file the download produced.
        assertEquals(view.getData(), opened.getData());

        row.findViewById(R.id.imageViewDeleteFile).performClick();
        // Deleting asks for confirmation first; positiveButton confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Each poll runs the query again off the main thread until the user's rows are gone.
        waitUntil("the download deleted", () -> inBackground(() -> KnimbusRoomDatabase.getDatabase(context).downloadsDataEntityDao()
                .getDownloadsDataEntityWithQuery("U1001")).isEmpty());
        // The file on disk goes with the row, not only the database entry.
        assertFalse(file.exists());
        // With its only download deleted, the list shows its empty view.
        assertEquals(View.VISIBLE, library.getView().findViewById(R.id.noRecordFoundView).getVisibility());
    }

    @Test
    public void aDownloadThatFailsIsShownAsFailedAndEndsTheService() throws Exception {
        WebViewActivity web = readOpenAnatomy(home());
        WebView webView = web.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, BASE + "/files/anatomy-atlas.pdf"); // the server has no such file
        shownDialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        waitUntil("the download service started", () -> shadowOf(web).peekNextStartedService() != null);
        // get() returns the service itself so its shadow can be asked whether it stopped.
        DownloadService service = Robolectric.buildService(DownloadService.class, shadowOf(web).getNextStartedService()).create().startCommand(0, 1).get();
        // The failure is reported by a toast; polled because the download ends after startCommand
        // has returned.
        waitUntil("the failure shown", () -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // No progress dialog may still be showing once the download has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // isStoppedBySelf shows the service called stopSelf, so a failed download does not leave
        // it running.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aWordFileTheDownloaderIsRefusedIsFetchedAgainAndKeptAsAWordFile() {
        phoneStorage();
        // The service is started directly with the extras a download start carries: the link, the
        // title that names the file, and a cookie value, here an empty string.
        Intent start = new Intent(context, DownloadService.class).putExtra("downloadUrl", BASE + "/jstor/stable/survey-methods.docx")
                .putExtra("titleText", "Survey Methods").putExtra("cookieVal", "");
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Completion is judged by the toast, polled until it appears.
        waitUntil("the file saved", () -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
        // The filter keeps names that begin with the title followed by a tilde, whatever comes
        // after.
        String[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mLibrary")
                .list((folder, name) -> name.startsWith("Survey Methods~"));
        assertEquals(1, saved.length);
        // The saved name must keep the .docx extension; the name is the assertion message so a
        // wrong one shows in the failure.
        assertTrue(saved[0], saved[0].endsWith(".docx"));
    }

    @Test
    public void theDownloadServiceRestartedWithoutItsRequestStops() {
        // Only created, with no start intent, so the call below passes null as a system restart
        // does.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        service.onStartCommand(null, 0, 1); // as the system restarts a sticky service it killed
        // A null intent must end the service rather than start any download.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aPdfLinkWhoseCheckFailsIsCheckedOnceAndLeavesNoLoadingDialog() throws Exception {
        String pdf = "http://localhost:1/files/anatomy-guide.pdf"; // nothing listens there: the check fails
        WebViewActivity web = readOpenAnatomy(home());
        WebView webView = web.findViewById(R.id.webView);
        // MIXED_CONTENT_NEVER_ALLOW means a secure page in this web view cannot load plain HTTP
        // subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the client took the link to check it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, pdf));
        // After the failed check, the link is handed back to the web view to load.
        waitUntil("the link handed to the web view", () -> pdf.equals(loaded(web)));
        // Called by hand because Robolectric's web view never finishes a page load on its own.
        client.onPageFinished(webView, pdf);
        // No ProgressDialog may still be showing after the failed check and the finished page.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // the web view's request for that link starts no new check
        client.shouldInterceptRequest(webView, new WebResourceRequest() {
            // A minimal GET for the same link as a main-frame request with no headers, the request
            // the web view makes when it loads the link itself.
            public Uri getUrl() { return Uri.parse(pdf); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        // Still no showing progress dialog: a second check started for this request would have
        // shown one.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    // ---------------------------------------------------------------- 4. favourites in My Library

    @Test
    public void myLibraryListsTheFavouritesOpensOneAndRemovesOne() throws IOException {
        BlankActivity home = home();
        // Both favourites are saved on the server before My Library opens, so its first load lists
        // both.
        saveFavourite("D125");
        saveFavourite("D123");
        Fragment library = open(home, R.id.llMySelf);
        library.getView().findViewById(R.id.favoriteTabButton).performClick();
        RecyclerView list = library.getView().findViewById(R.id.recycler_view_library);
        // Both titles must be bound rows before either one is touched.
        waitUntil("the favourites", () -> item(list, "Software Testing in Practice") != null && item(list, "Organic Chemistry Essentials") != null);

        // The cross button on a favourite row removes it.
        item(list, "Software Testing in Practice").findViewById(R.id.imageViewCrossBtn).performClick();
        // Waits on the server and the list together: only D125 remains, the removed row is gone
        // and the other row is still shown.
        waitUntil("the favourite removed", () -> favourites().equals(List.of("D125")) && item(list, "Software Testing in Practice") == null
                && item(list, "Organic Chemistry Essentials") != null);

        item(list, "Organic Chemistry Essentials").findViewById(R.id.buttonDetails).performClick();
        // Details started from My Library are recorded on home, with the request code details()
        // checks.
        BookDetailsActivity details = details(home);
        assertEquals("Organic Chemistry Essentials", text(details, R.id.textViewTitle));
        // Opened from the favourites list, the details screen shows the item as already
        // favourited.
        assertEquals("Favourited", text(details, R.id.imageViewFavorite));
        // unfavourite and favourite it again from its details: the same item is saved back
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("unfavourited", () -> favourites().isEmpty());
        // Favouriting again must save the same document, so the list ends as D125 alone.
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("favourited again", () -> !favourites().isEmpty());
        assertEquals(List.of("D125"), favourites());
    }

    @Test
    public void aFavouritesAnswerComingAfterTheSwitchToDownloadsLeavesTheDownloadsShown() throws IOException {
        String pdf = BASE + "/files/anatomy-guide.pdf";
        // The same time fills both time columns of the row.
        long now = System.currentTimeMillis();
        // A download row is inserted directly, keyed by Utils.getMD5Code of the link, so the
        // downloads tab has content when My Library opens.
        inBackground(() -> KnimbusRoomDatabase.getDatabase(context).downloadsDataEntityDao().insert(new DownloadsDataEntity(
                Utils.getMD5Code(pdf), "U1001", "Anatomy guide", "Anatomy guide", now, now, pdf,
                "Anatomy guide", DownloadsDataEntity.Status.ACT, "Open Commons Press")));
        BlankActivity home = home();
        saveFavourite("D123");
        Fragment library = open(home, R.id.llMySelf);
        RecyclerView list = library.getView().findViewById(R.id.recycler_view_library);
        // The downloads tab shows first; its adapter is kept to spot the next one.
        waitUntil("the downloads", () -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // While the lock is held the switch to favourites and back happens, so the favourites
        // request can be answered only after the downloads tab was reopened.
        synchronized (server()) {   // the favourites' answer waits until the downloads show again
            library.getView().findViewById(R.id.favoriteTabButton).performClick();
            library.getView().findViewById(R.id.downloadTabButton).performClick();
            // A new adapter means the downloads list was rebuilt; this wait happens while the lock
            // is still held.
            waitUntil("the downloads again", () -> list.getAdapter() != first);
        }
        // Once the lock is released the favourites call reaches the server and the loader closes;
        // only then is the outcome final.
        waitUntil("the favourites' answer", () -> !server().calls("getDocsFromLc").isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoaderAnimation && d.isShowing()));
        // The late favourites answer must not have replaced the downloads adapter.
        assertTrue(list.getAdapter() instanceof DownloadFileListRecyclerAdapter);
    }

    // ---------------------------------------------------------------- 5. notes

    @Test
    public void notesAreAddedWithAPickedPhotoListedOpenedEditedAndDeleted() throws Exception {
        BlankActivity home = home();
        // The camera permission is granted beforehand so the picker's camera path does not stop
        // for a permission request.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        // A real 60 by 60 PNG under Pictures is written to be chosen as the note's photo.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "board.png");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Fragment notes = open(home, R.id.llNotes);
        RecyclerView list = notes.getView().findViewById(R.id.recycler_view_notes);
        // A new user's notes list holds exactly one entry, the add tile.
        waitUntil("the add tile", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Laid out by hand so position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Tapping the add tile opens the image picker as a child fragment tagged imagePicker.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the photo picker", () -> notes.getChildFragmentManager().findFragmentByTag("imagePicker") != null);
        Fragment picker = notes.getChildFragmentManager().findFragmentByTag("imagePicker");
        // tapLabel sends a real touch to the gallery label, the way the picker's choices are
        // reached.
        tapLabel(picker.getView(), context.getString(R.string.gallery));
        waitUntil("the gallery", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(photo));
        // The gallery result is delivered with the chosen URIs in the SELECTED_PHOTOS list extra.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", chosen));
        // The note form is the shown dialog that contains a title field.
        Dialog form = shownDialogWith(R.id.titleEditText);

        // Saving with no title must keep the form open and set the required-title error on the
        // input layout.
        form.findViewById(R.id.saveButton).performClick();
        assertTrue(form.isShowing());
        assertEquals(context.getString(R.string.note_title_required),
                ((TextInputLayout) form.findViewById(R.id.titleInputLayout)).getError().toString());
        ((EditText) form.findViewById(R.id.titleEditText)).setText("Cell biology board");
        ((EditText) form.findViewById(R.id.subjectEditText)).setText("Biology");
        ((EditText) form.findViewById(R.id.semesterEditText)).setText("Semester 2");
        ((EditText) form.findViewById(R.id.yearEditText)).setText("2024");
        // With all four fields filled, saving lists the note.
        form.findViewById(R.id.saveButton).performClick();
        waitUntil("the note listed", () -> item(list, "Cell biology board") != null);
        View note = item(list, "Cell biology board");
        // Note rows reuse book-row ids: the subject shows in textViewAuthorName, the year in
        // textViewYear and the semester in textViewSubCategory.
        assertEquals("Biology", text(note, R.id.textViewAuthorName));
        assertEquals("2024", text(note, R.id.textViewYear));
        assertEquals("Semester 2", text(note, R.id.textViewSubCategory));

        // Tapping the row starts NoteDetailsActivity, recorded on home.
        note.performClick();
        NoteDetailsActivity details = next(home, NoteDetailsActivity.class);
        assertEquals("Cell biology board", text(details, R.id.textViewTitle));
        assertEquals("Biology", text(details, R.id.textViewDetailSubject));
        assertEquals("2024", text(details, R.id.textViewDetailPublicationYear));
        // Read on a note opens the image viewer with the picked photo's own file path.
        details.findViewById(R.id.buttonRead).performClick();
        ViewImageActivity image = next(details, ViewImageActivity.class);
        assertEquals(photo.getPath(), image.getIntent().getStringExtra("image_path"));
        assertEquals("Notes", text(image, R.id.title));

        // Edit opens a dialog prefilled with the note's fields; only the title is changed.
        item(list, "Cell biology board").findViewById(R.id.edit_note_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Biology", ((EditText) edit.findViewById(R.id.subjectEditText)).getText().toString());
        ((EditText) edit.findViewById(R.id.titleEditText)).setText("Cell biology, week 3");
        edit.findViewById(R.id.saveButton).performClick();
        // The new title must show and the old one must not, so the edit replaced the note rather
        // than adding another.
        waitUntil("the note renamed", () -> item(list, "Cell biology, week 3") != null && item(list, "Cell biology board") == null);

        item(list, "Cell biology, week 3").findViewById(R.id.delete_note_btn).performClick();
        // The confirmation's positive button deletes the note.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Back to one entry: only the add tile is left.
        waitUntil("the note deleted", () -> list.getAdapter().getItemCount() == 1);
        // The note is gone from the database too, not only from the list.
        assertTrue(inBackground(() -> KnimbusRoomDatabase.getDatabase(context).notesDataEntityDao().getNotes("U1001")).isEmpty());
        assertTrue("the user's own photo stays", photo.exists());
    }

    /** Lays the view out on a phone's width and taps where the label shows, as a finger does. */
    private static void tapLabel(View root, String label) {
        // AT_MOST lets the view take its natural height up to 1920, and layout then uses that
        // measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may match, so an ambiguous label fails instead of tapping the wrong
        // view.
        assertEquals(label, 1, found.size());
        View shown = found.get(0);
        // A hidden or zero-height view would take the touch at a point where nothing is drawn.
        assertTrue(label + " shows", shown.isShown() && shown.getHeight() > 0);
        int[] at = new int[2], origin = new int[2];
        shown.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        // Centre of the label in root coordinates: its window position minus the root's, plus half
        // its size; a label at window x 300 and 200 wide in a root at 0 gives x 400.
        float x = at[0] - origin[0] + shown.getWidth() / 2f, y = at[1] - origin[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the same point make a tap for whichever view handles
        // touches there.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click the tap posted, so callers see its effects at
        // once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoPickedOrTakenWhileTheScreenTurnsStillOpensTheNoteForm() throws Exception {
        phoneStorage();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        // The controller is kept so the activity can be recreated, as turning the screen does.
        ActivityController<BlankActivity> home = Robolectric.buildActivity(BlankActivity.class, new Intent(context, BlankActivity.class)).setup();
        // photoPicker opens the notes screen this first time and returns its picker.
        tapLabel(photoPicker(home.get()).getView(), context.getString(R.string.gallery));
        // Only the request code is kept; the result is later delivered under it to the recreated
        // activity.
        int gallery = shadowOf(home.get()).getNextStartedActivityForResult().requestCode;
        // recreate destroys and rebuilds the activity; the new instance must not ask for the
        // gallery again.
        home.recreate();
        assertNull("a second gallery", shadowOf(home.get()).getNextStartedActivityForResult());
        ArrayList<Uri> chosen = new ArrayList<>();
        // A cache-dir URI this test never writes; the form must open on the URI alone.
        chosen.add(Uri.fromFile(new File(context.getCacheDir(), "board.png")));
        // callOnActivityResult hands the result to the new instance, which must still open the
        // note form.
        shadowOf(home.get()).callOnActivityResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", chosen));
        // Dismissed so the camera path below starts with no form already showing.
        shownDialogWith(R.id.titleEditText).dismiss();

        // photoPicker now finds the notes fragment already in the content frame and reuses it.
        tapLabel(photoPicker(home.get()).getView(), context.getString(R.string.camera));
        ShadowActivity.IntentForResult camera = shadowOf(home.get()).getNextStartedActivityForResult();
        // The camera start carries EXTRA_OUTPUT; the test writes a JPEG under the app's Pictures
        // files folder named by that URI's last path segment.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Recreated again while the camera is out.
        home.recreate();
        // The camera answers with a null data intent; the new instance must still open the form.
        shadowOf(home.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        shownDialogWith(R.id.titleEditText);
    }

    /** Taps the notes' add tile; answers the photo picker it shows. */
    private static Fragment photoPicker(BlankActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
        // A fragment already in the content frame is reused and taken to be the notes screen;
        // otherwise Notes is opened.
        Fragment notes = shown != null ? shown : open(home, R.id.llNotes);
        RecyclerView list = notes.getView().findViewById(R.id.recycler_view_notes);
        // Greater than zero rather than exactly one, since notes may already be listed after the
        // add tile.
        waitUntil("the add tile", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the photo picker", () -> notes.getChildFragmentManager().findFragmentByTag("imagePicker") != null);
        return notes.getChildFragmentManager().findFragmentByTag("imagePicker");
    }

    // ---------------------------------------------------------------- 6. video

    @Test
    public void aYouTubeItemPlaysInThePlayerAndAPlaylistOpensInItsWebView() throws IOException {
        BlankActivity home = home();
        SearchActivity search = search(home, "Heart Sounds", "Heart Sounds Explained");
        item(search.findViewById(R.id.recycler_view_library), "Heart Sounds Explained").findViewById(R.id.buttonRead).performClick();
        // A YouTube item's Read starts the player activity, not a web view.
        VideoPlayerActivity player = next(search, VideoPlayerActivity.class);
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        // The video is cued some time after the player starts, so the id is polled until set.
        waitUntil("the video cued", () -> view.getCuedVideoId() != null);
        // The cued id must be the one carried in the item's link.
        assertEquals("hs1Xq7Lm2pA", view.getCuedVideoId());
        assertEquals("Heart Sounds Explained", text(player, R.id.textViewTitle));

        SearchActivity lectures = search(home, "Engineering Mechanics", "Engineering Mechanics Lecture Series");
        item(lectures.findViewById(R.id.recycler_view_library), "Engineering Mechanics Lecture Series").findViewById(R.id.buttonRead).performClick();
        // A playlist item opens its playlist URL in a web view instead of the player.
        VideoPlaylistWebViewActivity playlist = next(lectures, VideoPlaylistWebViewActivity.class);
        assertEquals("https://www.youtube.com/playlist?list=PLem0Lectures", loaded(playlist));
        // In this screen textViewTitle shows a value other than the item's title.
        assertEquals("Northwind Media", text(playlist, R.id.textViewTitle));
    }

    @Test
    public void videoLinksWithMoreParametersCueTheVideosId() throws IOException {
        BlankActivity home = home();
        // Two link shapes: a watch link with a time parameter after the id, and an embed link with
        // a query; both must cue the bare id.
        for (String link : new String[]{"https://www.youtube.com/watch?v=hs1Xq7Lm2pA&t=42s", "https://www.youtube.com/embed/hs1Xq7Lm2pA?start=42"}) {
            // The document's link is replaced in place before each search, so the second round
            // sees the second link.
            synchronized (server()) {
                for (JsonElement d : server().data().getAsJsonArray("documents")) {
                    JsonObject a = d.getAsJsonObject().getAsJsonObject("docAttrs");
                    if ("D118".equals(a.getAsJsonArray("unique_id").get(0).getAsString())) a.getAsJsonArray("fulltext_url").set(0, new JsonPrimitive(link));
                }
            }
            SearchActivity search = search(home, "Heart Sounds", "Heart Sounds Explained");
            item(search.findViewById(R.id.recycler_view_library), "Heart Sounds Explained").findViewById(R.id.buttonRead).performClick();
            YouTubePlayerView view = next(search, VideoPlayerActivity.class).findViewById(R.id.youtube_view);
            waitUntil("the video cued", () -> view.getCuedVideoId() != null);
            // The link is the assertion message, naming the shape that failed.
            assertEquals(link, "hs1Xq7Lm2pA", view.getCuedVideoId());
        }
    }

    // ---------------------------------------------------------------- 7. partner (LTI) content

    @Test
    public void ltiContentOpensWithTheLaunchPageFromTheServer() throws IOException {
        SearchActivity search = search(home(), "Interactive Physiology", "Interactive Physiology Course");
        item(search.findViewById(R.id.recycler_view_library), "Interactive Physiology Course").findViewById(R.id.buttonRead).performClick();
        WebviewActivityForVideeyaContent lti = next(search, WebviewActivityForVideeyaContent.class);
        // The launcher's path is passed in the ltiFlag extra.
        assertEquals("/ltiLauncherGeneric", lti.getIntent().getStringExtra("ltiFlag"));
        waitUntil("the launch page", () -> loaded(lti) != null);
        // The server records one launch per request; exactly one means the launch page was fetched
        // once.
        JsonArray launches = array("ltiLaunches");
        assertEquals(1, launches.size());
        JsonObject launch = launches.get(0).getAsJsonObject();
        assertEquals("ltiLauncherGeneric", launch.get("launcher").getAsString());
        assertEquals("U1001", launch.get("loginId").getAsString());
        // The loaded URL carries the launchId the server recorded, so the view loads the page
        // built for this very launch.
        assertEquals(BASE + "/lti/content/physiology-101?lti_launch=" + launch.get("launchId").getAsString(), loaded(lti));
        assertEquals("Interactive Physiology Course", text(lti, R.id.textViewTitle));
    }

    @Test
    public void readOnMagicboxLinkWithoutQuery() throws IOException {
        // The item's publication_url is replaced by a magicbox link with no query string.
        String link = BASE + "/magicbox/physiology-101";
        synchronized (server()) {
            for (JsonElement d : server().data().getAsJsonArray("documents")) {
                JsonObject a = d.getAsJsonObject().getAsJsonObject("docAttrs");
                if ("D120".equals(a.getAsJsonArray("unique_id").get(0).getAsString())) a.getAsJsonArray("publication_url").set(0, new com.google.gson.JsonPrimitive(link));
            }
        }
        SearchActivity search = search(home(), "Interactive Physiology", "Interactive Physiology Course");
        View row = item(search.findViewById(R.id.recycler_view_library), "Interactive Physiology Course");
        row.findViewById(R.id.buttonRead).performClick();
        // Read from the results starts the LTI view with no productId extra.
        assertNull(next(search, WebviewActivityForVideeyaContent.class).getIntent().getStringExtra("productId"));
        // The same row is reused after that start to reach the details screen.
        row.findViewById(R.id.buttonDetails).performClick();
        BookDetailsActivity details = details(search);
        details.findViewById(R.id.buttonRead).performClick();
        WebviewActivityForVideeyaContent lti = next(details, WebviewActivityForVideeyaContent.class);
        // From details, Read passes the link unchanged as web_url, with the /ltiLauncher flag and
        // again no productId.
        assertEquals(link, lti.getIntent().getStringExtra("web_url"));
        assertEquals("/ltiLauncher", lti.getIntent().getStringExtra("ltiFlag"));
        assertNull(lti.getIntent().getStringExtra("productId"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aFileAlreadyDownloadedIsOpenedAgainNotDownloadedTwice() throws Exception {
        phoneStorage();
        String pdf = BASE + "/files/anatomy-guide.pdf";
        // The file is made beforehand under the name the row's title gives, with the PDF header as
        // its content.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mLibrary/Anatomy guide");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        long now = System.currentTimeMillis();
        inBackground(() -> KnimbusRoomDatabase.getDatabase(context).downloadsDataEntityDao().insert(new DownloadsDataEntity(
                Utils.getMD5Code(pdf), "U1001", "Anatomy guide", "Anatomy guide", now, now, pdf,
                "Anatomy guide", DownloadsDataEntity.Status.ACT, "Open Commons Press")));
        WebViewActivity web = readOpenAnatomy(home());

        WebView webView = web.findViewById(R.id.webView);
        // The same link and confirmation as a fresh download.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, pdf);
        shownDialogWith(R.id.button1).findViewById(R.id.button1).performClick();
        waitUntil("the file opened", () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets the existing file's path.
        assertTrue(view.getData().getPath().endsWith("/mLibrary/Anatomy guide"));
        // The toast reports the existing item, and no download service start is recorded.
        assertEquals("Item already exists", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getNextStartedService());
    }

    @Test
    public void unfavouritingAfterAnotherDeviceTookTheSessionReturnsToLogin() throws IOException {
        SearchActivity search = search(home(), "Software Testing", "Software Testing in Practice");
        item(search.findViewById(R.id.recycler_view_library), "Software Testing in Practice").findViewById(R.id.buttonDetails).performClick();
        BookDetailsActivity details = details(search);
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("the favourite saved", () -> favourites().size() == 1);

        synchronized (server()) {
            // The server is told another device opened a session for the user, under the lock.
            server().openSession("U1001", "another-phone");
        }
        // This removal request now meets the other device's session.
        details.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("back to login", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Login receives the different-device response code in its responseMsg extra.
        assertEquals(AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE, login.getStringExtra("responseMsg"));
        // The details screen finishes when it sends the user back to login.
        assertTrue(details.isFinishing());
        // The favourite is still on the server because the removal did not go through.
        assertEquals(List.of("D123"), favourites());
    }
}
