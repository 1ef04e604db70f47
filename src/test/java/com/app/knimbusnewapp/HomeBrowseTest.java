/*
 * Tests the home screen (BlankActivity) that opens after login, and the screens reached from it,
 * against the replacement server. Each test logs in through AppTestCase.logIn. It builds
 * activities from the intents the app started, taken off the application's queue by nextStarted.
 * It then polls with waitUntil until lists are filled from the server's answers. Assertions cover
 * view texts, intent extras, stored preferences and the requests the server recorded
 * (server().calls). Some tests edit the server's data under its lock before logging in, and the
 * reset before each test undoes those edits. The helpers texts and tap walk view trees
 * recursively, and item lays a list out at phone size so its rows are bound.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.activities.AboutLibrarySubPage;
import com.app.knimbusnewapp.activities.AdvanceSearchActivity;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.LaunchWebViewActivity;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.models.AdvanceSearchDO;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The home screen after login and the browse screens it opens, against the replacement server. */
public class HomeBrowseTest extends AppTestCase {

    /** Logs in and opens the home screen with the intent PreferenceManager.checkLogin builds. */
    private BlankActivity home(String email, String password, String orgId) throws Exception {
        // checkLogin starts the home screen, and the intent it started is what builds the
        // activity, so the activity gets the same extras the app gives it.
        logIn(email, password, orgId);
        new PreferenceManager(context).checkLogin(new Intent(), false);
        BlankActivity activity = Robolectric.buildActivity(BlankActivity.class, nextStarted()).setup().get();
        // The drawer is only counted as loaded once it shows more than five texts; Ana's
        // organisation shows eleven.
        waitUntil("the organisation's menu", () -> texts(activity.findViewById(R.id.drawer_items)).size() > 5);
        return activity;
    }

    private BlankActivity anaHome() throws Exception {
        return home("ana@northfield.edu", "Library@123", "ORG1");
    }

    private static Intent nextStarted() {
        // Takes the oldest start that has not been consumed from the application's queue, or null
        // when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the TextViews under a view, in order. */
    private static List<String> texts(View view) {
        // Depth-first in child order; Button and EditText are TextViews, so their texts count too.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the drawer item or button under this view that shows the label. */
    private static void tap(View root, String label) {
        // A Button is clicked itself; for any other TextView the parent row, which carries the
        // listener, is clicked.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
            ((View) (root instanceof Button ? root : root.getParent())).performClick();
            return;
        }
        // The recursion does not stop after a match, so every view under root that shows the label
        // is tapped.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), label);
    }

    private static void openFromDrawer(BlankActivity activity, String label) {
        tap(activity.findViewById(R.id.drawer_items), label);
        // A back stack of one or more entries means the screen for the item was pushed as a
        // fragment.
        waitUntil(label, () -> activity.getSupportFragmentManager().getBackStackEntryCount() > 0);
    }

    /** The item view at this position, after laying the list out. */
    private static View item(RecyclerView list, int position) {
        // A phone-sized measure and layout (1080 by 1920 px) makes the list bind view holders. A
        // position that is not laid out has no holder, and the next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView filled(Activity activity, int id) {
        // The list is looked up again on each pass because its fragment or view may not exist yet.
        waitUntil("the list " + activity.getResources().getResourceEntryName(id), () -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(id);
    }

    /** The document list the last tap started: every document has the docAttrs value; its first opens the details. */
    private LibraryDescriptionActivity documentsOpenDetails(String field, String value) throws Exception {
        Intent started = nextStarted();
        // The tapped tile must have started the document list screen.
        assertEquals(LibraryDescriptionActivity.class.getName(), started.getComponent().getClassName());
        LibraryDescriptionActivity documents = Robolectric.buildActivity(LibraryDescriptionActivity.class, started).setup().get();
        RecyclerView list = filled(documents, R.id.recycler_view_library);
        if (field != null) assertEveryDocument(field, value);
        item(list, 0).performClick();
        // The details open for a result, so the intent is taken from the document list's own
        // queue.
        Intent details = shadowOf(documents).getNextStartedActivityForResult().intent;
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The title in the details bundle must be the first entry of json_arrayDocList, which the
        // test treats as the document list that was loaded.
        assertEquals(LibraryDescriptionActivity.json_arrayDocList.getJSONObject(0).getJSONObject("docAttrs").getJSONArray("doc_title").get(0),
                details.getBundleExtra("BooksDetails").getString("doc_title"));
        return documents;
    }

    private static void assertEveryDocument(String field, String value) throws Exception {
        JSONArray docs = LibraryDescriptionActivity.json_arrayDocList;
        assertTrue(docs.length() > 0);
        for (int i = 0; i < docs.length(); i++) {
            // Matching on the quoted value checks for a whole array element, e.g. "\"Medicine\"",
            // so a value that only contains it does not count.
            assertTrue(field + " " + value, docs.getJSONObject(i).getJSONObject("docAttrs").getJSONArray(field).toString().contains("\"" + value + "\""));
        }
    }

    @Test
    public void homeShowsUserOrganisationDrawerAndSectionsAndSyncSavesOrgData() throws Exception {
        BlankActivity activity = anaHome();
        // The organisation id and consortium ids are read from static fields on BlankActivity
        // after the home loads.
        assertEquals("ORG1", BlankActivity.ORG_ID);
        assertEquals("[CONS1]", BlankActivity.CONSORTIUM_IDS.toString());
        assertTrue(texts(activity.findViewById(R.id.nav_header)).containsAll(List.of("Ana Silva", "Northfield University Library")));
        assertEquals("[Home, Publishers, Subjects, Sections, Content Types, Courses, My Library, Notes, About eLibrary, Research lookup, Logout]",
                texts(activity.findViewById(R.id.drawer_items)).toString());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_view_category)).getAdapter().getItemCount());
        assertTrue(texts(activity.findViewById(R.id.ll_home_page_menu)).containsAll(List.of("My Library", "Notes", "Online classroom")));
        PreferenceManager preference = new PreferenceManager(context);
        // A non-empty proxy resource list is the sign that the sync has finished; the other stored
        // organisation data is checked after it.
        waitUntil("the sync", () -> !preference.getProxyEnableResourses().isEmpty());
        assertTrue(preference.getOrgDetails().get(PreferenceManager.KEY_ORG_IP_ADDRESS_DATA).contains(AppConstant.KEY_FROM_IP));
        // The content types are stored as a JSON string, so the Journals count is checked as the
        // text "Journals":2.
        assertTrue(preference.getContentTypeDetails().contains("\"Journals\":2"));
        assertTrue(preference.getProxyEnableResourses().contains("health-archive"));
        waitUntil("the content types on the home", () -> ((RecyclerView) activity.findViewById(R.id.recycler_view_content_type)).getAdapter().getItemCount() == 8);
        // the row's tiles sit side by side on a phone's width
        RecyclerView types = activity.findViewById(R.id.recycler_view_content_type);
        // Tile 1 starting at or after tile 0's right edge shows the row runs horizontally.
        assertTrue(item(types, 1).getLeft() >= item(types, 0).getRight());
    }

    @Test
    public void syncSavesTheIpRangesOfALibraryWithoutAPublicIp() throws Exception {
        // The data is edited while holding the server's monitor. Removing publicIp from the first
        // organisation leaves only its IP ranges.
        synchronized (server()) {
            server().data().getAsJsonArray("orgs").get(0).getAsJsonObject().remove("publicIp");
        }
        anaHome();
        PreferenceManager preference = new PreferenceManager(context);
        waitUntil("the sync", () -> !preference.getProxyEnableResourses().isEmpty());
        // String.valueOf turns a missing entry into "null", so the test fails on contains instead
        // of throwing.
        assertTrue(String.valueOf(preference.getOrgDetails().get(PreferenceManager.KEY_ORG_IP_ADDRESS_DATA)).contains(AppConstant.KEY_FROM_IP));
    }

    @Test
    public void syncErrorShowsTheServersMessage() throws Exception {
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        // the library id stored at login is one the server no longer knows
        context.getSharedPreferences("ElibPref", 0).edit().putString(PreferenceManager.KEY_ORG_ID, "ORG9").commit();
        // Started with a plain intent rather than the one checkLogin builds; the toast text
        // checked below is the server's.
        Robolectric.buildActivity(BlankActivity.class, new Intent(context, BlankActivity.class)).setup();
        waitUntil("the server's message", () -> org.robolectric.shadows.ShadowToast.showedToast("Invalid organisation"));
    }

    @Test
    public void publishersSubscribedAndOpenOpenTheirDocumentsAndDetails() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Publishers");
        RecyclerView subscribed = filled(activity, R.id.recycler_view_library);
        // Publishers are split into two lists: subscribed (5) and open (1).
        RecyclerView open = filled(activity, R.id.recycler_view_library2);
        assertEquals("Publishers", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(5, subscribed.getAdapter().getItemCount());
        assertEquals(1, open.getAdapter().getItemCount());
        // The thumbnail is what carries the click, not the whole grid row.
        item(subscribed, 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        // Every document of the first subscribed publisher must name it as publisher_source, and
        // the first document must open its details.
        documentsOpenDetails("publisher_source", "Harbor Academic Press");
        item(open, 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        documentsOpenDetails("publisher_source", "Open Commons Press");
    }

    @Test
    public void subjectsLoadMoreOnScrollAndOpenTheirDocumentsAndDetails() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Subjects");
        RecyclerView subjects = filled(activity, R.id.recycler_view_library);
        // Laying the list out up to its last item is what starts the second page; 14 subjects come
        // from two getSubjects calls.
        item(subjects, subjects.getAdapter().getItemCount() - 1);
        waitUntil("the second page of subjects", () -> subjects.getAdapter().getItemCount() == 14);
        assertEquals(2, server().calls("getSubjects").size());
        item(subjects, 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        documentsOpenDetails("sub_category_name", "Medicine");
    }

    @Test
    public void sectionsOpenTheirDocumentsAndDetails() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Sections");
        RecyclerView sections = filled(activity, R.id.recycler_view_library);
        assertEquals(3, sections.getAdapter().getItemCount());
        item(sections, 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        // Passes null because the documents of a section share no docAttrs value. The count and
        // the second id are checked separately below.
        documentsOpenDetails(null, null);
        // the section "New Arrivals" holds D101, D105 and D122
        assertEquals(3, LibraryDescriptionActivity.json_arrayDocList.length());
        assertEquals("D105", LibraryDescriptionActivity.json_arrayDocList.getJSONObject(1).getJSONObject("docAttrs").getJSONArray("unique_id").get(0));
    }

    @Test
    public void contentTypesOpenTheirDocumentsAndDetails() throws Exception {
        BlankActivity activity = anaHome();
        // The content type screen reads the synced details, so the test waits for them before
        // opening it.
        waitUntil("the sync", () -> !new PreferenceManager(context).getContentTypeDetails().isEmpty());
        openFromDrawer(activity, "Content Types");
        RecyclerView types = filled(activity, R.id.recycler_view_library);
        assertEquals("Content Types", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        int journals = texts(types).size();
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            // Keeps the index of the last row whose texts include Journals.
            if (texts(item(types, i)).contains("Journals")) journals = i;
        }
        item(types, journals).performClick();
        // Opening a type pushes a second fragment in the same activity, so the back stack grows to
        // two.
        waitUntil("the journals", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
        RecyclerView documents = filled(activity, R.id.recycler_view_library);
        assertEquals("Journals", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
        // Journals have source_type_code "2", the same code as "Journals":2 in the synced details.
        assertEveryDocument("source_type_code", "2");
        item(documents, 0).performClick();
        assertEquals(BookDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void contentTypesOpenFromTheHomeHeaderWhenTheMenuHasNoContentEntry() throws Exception {
        synchronized (server()) {
            // Without the "Content" menu entry the drawer has no Content Types item, so the header
            // tile is the only way in; it lists all 8 types.
            server().data().getAsJsonArray("orgs").get(0).getAsJsonObject().getAsJsonObject("appConfig")
                    .getAsJsonObject("visibleMenuItems").remove("Content");
        }
        BlankActivity activity = anaHome();
        waitUntil("the sync", () -> !new PreferenceManager(context).getContentTypeDetails().isEmpty());
        activity.findViewById(R.id.header_content_type).performClick();
        assertEquals(8, filled(activity, R.id.recycler_view_library).getAdapter().getItemCount());
    }

    @Test
    public void coursesListAndOpenOneWhoseHomeLinkReturnsHome() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Courses");
        RecyclerView courses = filled(activity, R.id.recycler_view_library);
        assertEquals(2, courses.getAdapter().getItemCount());
        item(courses, 0).performClick();
        // The course opens in a WebViewActivity started for a result and marked as a course.
        Intent course = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getBooleanExtra("isCourse", false));
        assertTrue(course.getStringExtra("web_url").endsWith("/pages/courses/research-methods.html"));
        // Returning COURSES_CODE_RESULT, which is what the course page's home link sends, must pop
        // every fragment and show the home again.
        shadowOf(activity).receiveResult(course, AppConstant.COURSES_CODE_RESULT, null);
        waitUntil("the home again", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    @Test
    public void coursesShowAgainWhenTheUserComesBackToThem() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Courses");
        filled(activity, R.id.recycler_view_library);
        // About is opened over Courses without clearing it, so the stack reaches two; Back then
        // returns to Courses, which must list 2 courses again.
        tap(activity.findViewById(R.id.drawer_items), "About eLibrary");
        waitUntil("the about pages", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
        activity.onBackPressed();
        waitUntil("the courses again", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals(2, filled(activity, R.id.recycler_view_library).getAdapter().getItemCount());
    }

    @Test
    public void aboutTheLibraryPagesOpenInWebViewOrSubPages() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "About eLibrary");
        // Waits for the server's three page labels before tapping any of them.
        waitUntil("the pages", () -> texts(activity.findViewById(R.id.linear_layout)).size() == 3);
        assertEquals("[About the Library, Library Rules, Services]", texts(activity.findViewById(R.id.linear_layout)).toString());
        tap(activity.findViewById(R.id.linear_layout), "Library Rules");
        Intent rules = nextStarted();
        assertEquals(LaunchWebViewActivity.class.getName(), rules.getComponent().getClassName());
        // Library Rules is a link page, so the web view loads a URL on the server. startsWith is
        // used because a query string follows.
        assertTrue(rules.getBooleanExtra("isLinkAvailable", false));
        LaunchWebViewActivity page = Robolectric.buildActivity(LaunchWebViewActivity.class, rules).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("http://localhost:18080/pages/library/rules.html"));

        tap(activity.findViewById(R.id.linear_layout), "Services");
        Intent services = nextStarted();
        assertEquals(AboutLibrarySubPage.class.getName(), services.getComponent().getClassName());
        AboutLibrarySubPage subPages = Robolectric.buildActivity(AboutLibrarySubPage.class, services).setup().get();
        assertEquals("[Inter-library Loan, Opening Hours]", texts(subPages.findViewById(R.id.linear_layout)).toString());
        tap(subPages.findViewById(R.id.linear_layout), "Opening Hours");
        Intent hours = nextStarted();
        assertEquals(LaunchWebViewActivity.class.getName(), hours.getComponent().getClassName());
        // Opening Hours is a subpage of Services and carries its page path in htmlString.
        assertEquals("pages/library/hours.html", hours.getStringExtra("htmlString"));
    }

    @Test
    public void aboutPagesSendTheProfileOnlyToTheLibraryAndKeepTheirPlaceOnReturn() throws Exception {
        synchronized (server()) {
            // Turns the first static page into an external link so that its loaded URL can be
            // compared with the library's own page.
            JsonObject about = server().data().getAsJsonArray("orgs").get(0).getAsJsonObject().getAsJsonArray("staticPages").get(0).getAsJsonObject();
            about.addProperty("isLink", true);
            about.addProperty("staticPageBlob", "https://www.northfield-alumni.org/about");
        }
        BlankActivity activity = anaHome();
        activity.findViewById(R.id.tv_edit_profile).performClick(); // the profile screen keeps the profile on the phone
        // The profile screen must be opened once so that the profile is stored on the phone; the
        // library page's query is built from it.
        Robolectric.buildActivity(EditProfileActivity.class, nextStarted()).setup();
        waitUntil("the profile kept", () -> new PreferenceManager(context).getUserProfile() != null);
        openFromDrawer(activity, "About eLibrary");
        waitUntil("the pages", () -> texts(activity.findViewById(R.id.linear_layout)).size() == 3);
        tap(activity.findViewById(R.id.linear_layout), "About the Library");
        LaunchWebViewActivity about = Robolectric.buildActivity(LaunchWebViewActivity.class, nextStarted()).setup().get();
        // The external link loads exactly as given, with no profile fields added.
        assertEquals("https://www.northfield-alumni.org/about", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(activity.findViewById(R.id.linear_layout), "Library Rules");
        ActivityController<LaunchWebViewActivity> rules = Robolectric.buildActivity(LaunchWebViewActivity.class, nextStarted()).setup();
        WebView page = rules.get().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The library's own page gets the user's email, URL-encoded (@ becomes %40).
        assertTrue(url, url.startsWith("http://localhost:18080/pages/library/rules.html?email=ana%40northfield.edu"));
        // Pausing, stopping, restarting and resuming the page must not load a different URL.
        rules.pause().stop().restart().resume();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void remoteAccessResourceOpensInWebViewThroughTheProxy() throws Exception {
        BlankActivity activity = anaHome();
        RecyclerView resources = filled(activity, R.id.recycler_view_ra_resources);
        // the tile's name has a width of its own, not its image's (which cut names to three letters)
        View tile = item(resources, 0);
        // Checks that the name under the tile has its own width, wider than the thumbnail beside
        // it.
        assertTrue(tile.findViewById(R.id.section_name_tv).getWidth() > tile.findViewById(R.id.imageView_grid_item_Thumbnail).getWidth());
        item(resources, 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The resource goes through the proxy, and the intent carries its server URL.
        assertTrue(web.getBooleanExtra("isProxyEnabled", false));
        assertEquals("http://localhost:18080/pages/ra/health-archive.html", web.getStringExtra("web_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // Polls until the web view has loaded exactly the URL the intent carries.
        waitUntil("the resource's page", () -> web.getStringExtra("web_url").equals(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()));
    }

    @Test
    public void researchLookupListsSearchesSelectsAndRunsTheAdvancedSearch() throws Exception {
        BlankActivity activity = anaHome();
        tap(activity.findViewById(R.id.drawer_items), "Research lookup");
        AdvanceSearchActivity research = Robolectric.buildActivity(AdvanceSearchActivity.class, nextStarted()).setup().get();
        RecyclerView all = filled(research, R.id.rv_default);
        assertEquals(3, all.getAdapter().getItemCount());
        ((EditText) research.findViewById(R.id.et_search)).setText("prep");
        waitUntil("the connectors found", () -> all.getAdapter().getItemCount() == 1);
        item(all, 0).performClick();
        ((Button) research.findViewById(R.id.rb_open)).performClick();
        // The Open, Subscribed and All tabs list 2, 1 and 3 connectors.
        waitUntil("the open connectors", () -> ((RecyclerView) research.findViewById(R.id.rv_default)).getAdapter().getItemCount() == 2);
        ((Button) research.findViewById(R.id.rb_subscribed)).performClick();
        waitUntil("the subscribed connectors", () -> ((RecyclerView) research.findViewById(R.id.rv_default)).getAdapter().getItemCount() == 1);
        ((Button) research.findViewById(R.id.rb_all)).performClick();
        waitUntil("the all tab", () -> ((RecyclerView) research.findViewById(R.id.rv_default)).getAdapter().getItemCount() == 3);

        ((EditText) research.findViewById(R.id.et_enter_search_query)).setText("networks");
        research.findViewById(R.id.btn_advance_search).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("advancedSearch", search.getStringExtra("searchedFrom"));
        AdvanceSearchDO advanced = (AdvanceSearchDO) search.getSerializableExtra("ADVANCE_SEARCH");
        // the default selection (the subscribed connector) and the one picked
        assertEquals("[K2, K3]", advanced.getConnectorIds().toString());
        Robolectric.buildActivity(SearchActivity.class, search).setup();
        waitUntil("the advanced search", () -> !server().calls("performSearch").isEmpty());
        JsonObject sent = server().calls("performSearch").get(0);
        // The first performSearch request must ask for realtime results and send both connector
        // ids as a JSON array.
        assertEquals(AppConstant.KEY_REALTIME, sent.get("resultType").getAsString());
        assertEquals("[\"K2\",\"K3\"]", sent.get("connectorIds").toString());
    }

    @Test
    public void organisationWithoutSubjectsShowsNoRecords() throws Exception {
        // Fay's organisation is ORG4, whose drawer lacks Sections and Research lookup and which
        // has no subjects.
        BlankActivity activity = home("fay@hillcrest.org", "Hill@123", "ORG4");
        // the school's menu has no sections and no research lookup
        assertEquals("[Home, Publishers, Subjects, Content Types, Courses, My Library, Notes, About eLibrary, Logout]",
                texts(activity.findViewById(R.id.drawer_items)).toString());
        openFromDrawer(activity, "Subjects");
        waitUntil("the no-records view", () -> activity.findViewById(R.id.noRecordFoundView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_library)).getChildCount());
        // The empty view must come from an answer the server gave, not from skipping the request.
        assertFalse(server().calls("getSubjects").isEmpty());
    }

    // ---------------------------------------------------------------- rules, branches and error paths

    @Test
    public void publishersShowAllDropsTheHoldingsFilterAndShowLessRestoresIt() throws Exception {
        BlankActivity activity = home("fay@hillcrest.org", "Hill@123", "ORG4");
        openFromDrawer(activity, "Publishers");
        // The school has no subscriptions, so only the open list is used.
        RecyclerView open = filled(activity, R.id.recycler_view_library2);
        // a school with no subscriptions: only the publishers with open items, then all six
        assertEquals(4, open.getAdapter().getItemCount());
        Button showAll = activity.findViewById(R.id.show_all_btn);
        showAll.performClick();
        waitUntil("all publishers", () -> open.getAdapter().getItemCount() == 6);
        assertEquals(activity.getString(R.string.show_all_btn_text_2), showAll.getText().toString());
        // getSources calls 0, 1 and 2 are the first load, Show all and Show less. Show all leaves
        // out "show", while Show less sends show=bql.
        assertFalse(server().calls("getSources").get(1).has("show"));
        showAll.performClick();
        waitUntil("the publishers with content", () -> open.getAdapter().getItemCount() == 4);
        assertEquals("bql", server().calls("getSources").get(2).get("show").getAsString());
    }

    @Test
    public void subjectsShowAllTappedTwiceShowOnlyTheLastChoice() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Subjects");
        RecyclerView subjects = filled(activity, R.id.recycler_view_library);
        item(subjects, subjects.getAdapter().getItemCount() - 1);
        waitUntil("the second page of subjects", () -> subjects.getAdapter().getItemCount() == 14);
        Button showAll = activity.findViewById(R.id.show_all_btn);
        showAll.performClick();
        // Two taps in a row send two requests. The wait needs four getSubjects calls (two pages
        // plus two taps) and no loader still showing.
        showAll.performClick();
        waitUntil("both answers", () -> server().calls("getSubjects").size() >= 4 && !loading());
        // Laying the list out again after the last answer must leave exactly 14 subjects, with no
        // page appended on top of an earlier answer.
        item(subjects, subjects.getAdapter().getItemCount() - 1);
        waitUntil("the next page", () -> !loading());
        assertEquals(14, subjects.getAdapter().getItemCount());
    }

    /** Whether a request's loader still shows (each request shows one until its answer is handled). */
    private static boolean loading() {
        // A LoaderAnimation dialog still showing means some request's answer has not been handled
        // yet.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof com.app.knimbusnewapp.util.LoaderAnimation && d.isShowing());
    }

    @Test
    public void documentListFilterNarrowsItAndClearRestoresIt() throws Exception {
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Publishers");
        RecyclerView subscribed = filled(activity, R.id.recycler_view_library);
        // Stays 0 when no tile names Riverside University Press.
        int riverside = 0;
        for (int i = 0; i < subscribed.getAdapter().getItemCount(); i++) {
            if (texts(item(subscribed, i)).contains("Riverside University Press")) riverside = i;
        }
        item(subscribed, riverside).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        LibraryDescriptionActivity documents = Robolectric.buildActivity(LibraryDescriptionActivity.class, nextStarted()).setup().get();
        RecyclerView list = filled(documents, R.id.recycler_view_library);
        int all = list.getAdapter().getItemCount();
        documents.findViewById(R.id.filterLayout).performClick();
        // The filter screen opens for a result, and its result is passed back by hand with
        // receiveResult below.
        Intent filterIntent = shadowOf(documents).getNextStartedActivityForResult().intent;
        Activity filter = Robolectric.buildActivity(com.app.knimbusnewapp.filter.activities.ItemListActivity.class, filterIntent).setup().get();
        // the pick the filter screen's value list stores, then Apply
        LibraryDescriptionActivity.selectedFilters.put("source_type_name", new ArrayList<>(List.of("Theses")));
        filter.findViewById(R.id.applyButton).performClick();
        shadowOf(documents).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil("the theses", () -> list.getAdapter().getItemCount() == 1);
        assertEveryDocument("source_type_name", "Theses");
        // The filter adds to the publisher restriction rather than replacing it.
        assertEveryDocument("publisher_source", "Riverside University Press");

        documents.findViewById(R.id.filterLayout).performClick();
        filterIntent = shadowOf(documents).getNextStartedActivityForResult().intent;
        filter = Robolectric.buildActivity(com.app.knimbusnewapp.filter.activities.ItemListActivity.class, filterIntent).setup().get();
        // Clear all returns a result that brings the list back to the count from before filtering.
        filter.findViewById(R.id.clearAllTextview).performClick();
        shadowOf(documents).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil("all the publisher's documents", () -> list.getAdapter().getItemCount() == all);
    }

    @Test
    public void aRowThatHeldACatalogueRecordWithoutLinkShowsReadAndBookmarkForTheNextDocument() throws Exception {
        synchronized (server()) {
            // New Arrivals' first document, D101, as a library catalogue record that has no link
            for (com.google.gson.JsonElement d : server().data().getAsJsonArray("documents")) {
                JsonObject attrs = d.getAsJsonObject().getAsJsonObject("docAttrs");
                if ("D101".equals(attrs.getAsJsonArray("unique_id").get(0).getAsString())) {
                    attrs.getAsJsonArray("access_type").set(0, new com.google.gson.JsonPrimitive("5"));
                    attrs.remove("publication_url");
                }
            }
        }
        BlankActivity activity = anaHome();
        openFromDrawer(activity, "Sections");
        item(filled(activity, R.id.recycler_view_library), 0).findViewById(R.id.imageView_grid_item_Thumbnail).performClick();
        LibraryDescriptionActivity documents = Robolectric.buildActivity(LibraryDescriptionActivity.class, nextStarted()).setup().get();
        RecyclerView list = filled(documents, R.id.recycler_view_library);
        // A catalogue record without a link has no Read button.
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.buttonRead).getVisibility());
        documents.findViewById(R.id.filterLayout).performClick();
        Intent filterIntent = shadowOf(documents).getNextStartedActivityForResult().intent;
        Activity filter = Robolectric.buildActivity(com.app.knimbusnewapp.filter.activities.ItemListActivity.class, filterIntent).setup().get();
        LibraryDescriptionActivity.selectedFilters.put("source_type_name", new ArrayList<>(List.of("Journals")));
        filter.findViewById(R.id.applyButton).performClick();
        shadowOf(documents).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The Journals filter leaves only D105, which is bound into the row that held D101.
        waitUntil("the journal", () -> list.getAdapter().getItemCount() == 1);
        // D105 is shown in the row that held D101
        View row = item(list, 0);
        // The Read button and bookmark must be shown again in that row and not stay hidden from
        // D101.
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttonRead).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewFavorite).getVisibility());
    }

    @Test
    public void contentTypesNotYetSyncedToastAndReturnHome() throws Exception {
        synchronized (server()) {
            for (com.google.gson.JsonElement org : server().data().getAsJsonArray("orgs")) {
                // Every organisation gets an empty content type list, so the sync stores "{}".
                org.getAsJsonObject().add("contentTypes", new com.google.gson.JsonArray());
            }
        }
        BlankActivity activity = anaHome();
        waitUntil("the sync", () -> "{}".equals(new PreferenceManager(context).getContentTypeDetails()));
        tap(activity.findViewById(R.id.drawer_items), "Content Types");
        // With no content types, the tap returns to the home with nothing on the back stack and
        // the category list showing.
        waitUntil("the home again", () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0
                && activity.findViewById(R.id.recycler_view_category).isShown());
        assertEquals("No content present", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Going back to the home must not close the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sessionTakenByAnotherDeviceSendsABrowseScreenToLogin() throws Exception {
        BlankActivity activity = anaHome();
        // Opens a session for U1001 on another device, so the next request made with this device's
        // session is refused.
        server().openSession("U1001", "another-phone");
        tap(activity.findViewById(R.id.drawer_items), "Subjects");
        waitUntil("the login screen", activity::isFinishing);
        Intent login = nextStarted();
        while (login != null && !login.getComponent().getClassName().endsWith(".Login")) login = nextStarted();
        // The Login screen receives the code for a login from a different device as its
        // responseMsg.
        assertEquals(AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE, login.getStringExtra("responseMsg"));
    }

    @Test
    public void researchTabSelectAllDefaultClearAndSearchNeedsQueryAndConnectors() throws Exception {
        BlankActivity activity = anaHome();
        tap(activity.findViewById(R.id.drawer_items), "Research lookup");
        AdvanceSearchActivity research = Robolectric.buildActivity(AdvanceSearchActivity.class, nextStarted()).setup().get();
        filled(research, R.id.rv_default);
        Button selectAll = research.findViewById(R.id.btn_select_all);
        View clearAll = research.findViewById(R.id.btn_clear_all);
        // A provider for the same activity returns the screen's own ResearchVM, so its selected
        // list is the screen's state.
        com.app.knimbusnewapp.vm.ResearchVM vm = new androidx.lifecycle.ViewModelProvider(research).get(com.app.knimbusnewapp.vm.ResearchVM.class);
        assertEquals("[K2]", ids(vm.getSelAllList()));
        assertEquals(research.getString(R.string.select_all), selectAll.getText().toString());
        // The first tap selects all three connectors and relabels the button. The second tap
        // returns to the default selection.
        selectAll.performClick();
        assertEquals("[K1, K2, K3]", ids(vm.getSelAllList()));
        assertEquals(research.getString(R.string.default_tab_title), selectAll.getText().toString());
        selectAll.performClick();
        assertEquals("[K2]", ids(vm.getSelAllList()));
        clearAll.performClick();
        assertEquals("[]", ids(vm.getSelAllList()));
        // With nothing selected, Clear all is disabled and the no-selection text shows.
        assertFalse(clearAll.isEnabled());
        assertEquals(View.VISIBLE, research.findViewById(R.id.tv_no_selection).getVisibility());

        research.findViewById(R.id.btn_advance_search).performClick();
        // An empty query is refused with a toast before connectors are checked; with a query but
        // no connector a second toast shows. Neither starts a screen.
        assertEquals(research.getString(R.string.enter_search_query), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) research.findViewById(R.id.et_enter_search_query)).setText("networks");
        research.findViewById(R.id.btn_advance_search).performClick();
        assertEquals(research.getString(R.string.no_resource_selected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    private static String ids(List<com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector> connectors) {
        List<String> out = new ArrayList<>();
        for (com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector c : connectors) out.add(c.getConnectorId());
        // Sorted so the selection order does not affect the comparison.
        java.util.Collections.sort(out);
        return out.toString();
    }
}
