/*
 * Drives the search screens end to end under Robolectric, against the test server that AppTestCase
 * supplies. Each test logs in and builds the home activity. It then reaches SearchActivity through
 * the same click that starts it in the app: it reads the next started intent and builds that
 * activity from it. Results are read from the recycler view's adapter and its laid-out view
 * holders, and what the app sent is checked through the last request the server recorded for an
 * endpoint. Filter screens are started for a result, and that result is handed back by hand. The
 * field blank is set by home(), and every later tap from the home screen depends on it.
 */
package com.app.knimbusnewapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyLinearLayoutManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search, sort, filter, saved searches and bookmarks, each started where the app starts it. */
public class SearchTest extends AppTestCase {

    /**
     * Set by home(). openMyLibrary and every tap from the home screen read it, so home() or
     * keywordSearch must run first in each test.
     */
    private BlankActivity blank;

    /** The home screen of ana (ORG1) once its organisation settings are stored. */
    private BlankActivity home() throws IOException {
        // Logs in before the activity is built, so the home screen starts with a session. The
        // organisation's settings arrive later, hence the wait below.
        logIn("ana@northfield.edu", "Library@123", "ORG1");
        blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        PreferenceManager preference = new PreferenceManager(context);
        // getIgnoredMenuItems stays null until the settings are stored, so a non-null value
        // signals that later taps see the organisation's menus.
        waitUntil("the organisation's settings", () -> preference.getIgnoredMenuItems() != null);
        return blank;
    }

    /** Taps a view of the screen and opens the SearchActivity the tap starts. */
    private static SearchActivity tapToSearch(Activity from, View view) {
        // Under Robolectric the click only records the intent in the activity's shadow. Nothing is
        // launched, so the intent is taken and built here.
        view.performClick();
        // getNextStartedActivity consumes the intent. A second call without another click gives
        // null, and the next line would then throw.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the screen has read its intent and laid
        // itself out before it is returned.
        return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    private static RecyclerView results(Activity search) {
        return search.findViewById(R.id.recycler_view_library);
    }

    private static int shown(Activity search) {
        RecyclerView list = results(search);
        // Counts 0 both before an adapter is set and while the list is hidden, so a hidden list
        // that still holds an old adapter reads as empty.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** The titles of the rows laid out, in list order. */
    private static List<String> titles(Activity screen) {
        RecyclerView list = results(screen);
        List<String> out = new ArrayList<>();
        // Walks every adapter position but keeps only rows that have a view holder, that is, rows
        // laid out. The result can therefore be shorter than the item count.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.add(((TextView) row.itemView.findViewById(R.id.textViewTitle)).getText().toString());
        }
        return out;
    }

    private static void type(SearchActivity search, String text) {
        EditText box = search.findViewById(R.id.search_edit_text);
        box.setText(text);
        // The search is fired by sending IME_ACTION_SEARCH through the box, as the keyboard's
        // search key would. setText alone is used elsewhere to get suggestions without searching.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A title search typed into the search screen opened from the home's search box. */
    private SearchActivity keywordSearch(String query, int hits) throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        type(search, query);
        // Waits for an exact count, so hits must be at most one page: "economics" gives 3,
        // "medicine" 1.
        waitUntil("the results of " + query, () -> shown(search) == hits);
        return search;
    }

    /** The child of a list showing this text (its first line). */
    private static View row(ViewGroup list, String text) {
        // Measures and lays out the list first so that its adapter's rows exist as children. In a
        // box 480 wide and at most 2000 high, rows past that height are never created and can't be
        // matched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row is either a bare TextView or a layout holding android.R.id.text1. Matching by
            // prefix lets "Content Types" find "Content Types (1)" and "Open Anatomy" find the
            // full title.
            TextView label = child instanceof TextView ? (TextView) child : child.findViewById(android.R.id.text1);
            if (label != null && label.getText().toString().startsWith(text)) return child;
        }
        throw new AssertionError("no row " + text);
    }

    private static JsonObject last(String path) {
        // At least one call must have been recorded for the path; on an empty list get(-1) throws
        // IndexOutOfBoundsException.
        List<JsonObject> calls = server().calls(path);
        return calls.get(calls.size() - 1);
    }

    @Test
    public void keywordSearchShowsTabsAndPagesAndSwitchesLayout() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        // search every field, chosen in the drop-down
        search.findViewById(R.id.search_drop_down_tv).performClick();
        row(search.findViewById(R.id.search_dropdown_rv), "Everything").performClick();
        assertEquals("Everything", ((TextView) search.findViewById(R.id.search_drop_down_tv)).getText().toString());
        type(search, "press");

        waitUntil("the first page", () -> shown(search) > 0);
        // Choosing "Everything" in the drop-down is sent to the tab query as the lower-case field
        // everything.
        assertEquals("everything", last("searchAvlTabs").get("searchField").getAsString());
        RadioButton catalogue = search.findViewById(R.id.subjectTabButton);
        assertEquals(View.VISIBLE, catalogue.getVisibility());
        assertEquals("Catalogue", catalogue.getText().toString());
        // The catalogue tab is the one checked once the tabs arrive.
        assertTrue(catalogue.isChecked());
        // the tabs offered for "press": catalogue, sections and the library catalogue; no media, no research
        assertEquals(View.VISIBLE, search.findViewById(R.id.sectionTabButton).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.opacTabButton).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.sourceTabButton).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.realtimeTabButton).getVisibility());
        // The first page holds 10 items.
        assertEquals(10, shown(search));

        RecyclerView list = results(search);
        // Scrolling to position 9, the last row of page one, makes the screen fetch the next page,
        // whose request must start at offset 10.
        list.scrollToPosition(9);
        waitUntil("the second page", () -> shown(search) > 10);
        assertEquals(10, last("performSearch").get("offset").getAsInt());

        // switchView toggles the list between MyLinearLayoutManager and another manager. Two taps
        // bring back the starting layout, which is not the linear one.
        search.findViewById(R.id.switchView).performClick();
        assertTrue(list.getLayoutManager() instanceof MyLinearLayoutManager);
        search.findViewById(R.id.switchView).performClick();
        assertFalse(list.getLayoutManager() instanceof MyLinearLayoutManager);
    }

    @Test
    public void showAllBrowsesTheSubscribedAndTheOpenCollections() throws IOException {
        home();
        SearchActivity subscribed = tapToSearch(blank, blank.findViewById(R.id.btn_subscribed_show_all));
        waitUntil("the subscribed items", () -> shown(subscribed) == 10);
        assertEquals("Subscribed", ((TextView) subscribed.findViewById(R.id.textViewTitle)).getText().toString());
        // Show All on the subscribed collection searches with the term subscribed and sends no tab
        // query. The open collection below does query tabs.
        assertEquals("subscribed", last("performSearch").get("searchTermFilter").getAsString());
        assertEquals(0, server().calls("searchAvlTabs").size());
        // 13 results are reported but only 10 are shown, since only the first page is loaded.
        assertTrue(((TextView) subscribed.findViewById(R.id.tv_result_count)).getText().toString().startsWith("Showing 13 results"));

        // The home activity is reused; getNextStartedActivity returns only the intent from this
        // second click, because the first was already consumed.
        SearchActivity open = tapToSearch(blank, blank.findViewById(R.id.btn_open_show_all));
        waitUntil("the open items", () -> shown(open) == 10);
        assertEquals("Open Access", ((TextView) open.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("open", last("searchAvlTabs").get("searchTermFilter").getAsString());
        assertTrue(((TextView) open.findViewById(R.id.tv_result_count)).getText().toString().startsWith("Showing 14 results"));
    }

    @Test
    public void typingShowsSuggestionsThatSearch() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        // "tom" is in two titles and in an author's name (Tom Becker): only titles are suggested, as a pick searches titles
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("tom");
        ListView suggestions = search.findViewById(R.id.simpleListView);
        // Waits for both the suggest request and the adapter's first item, since the adapter alone
        // does not show that the server's answer has arrived.
        waitUntil("the suggestions", () -> suggestions.getAdapter() != null && !server().calls("getAutoSuggestSearch").isEmpty()
                && suggestions.getAdapter().getItem(0).equals("Human Anatomy Atlas"));
        assertEquals("tom", last("getAutoSuggestSearch").get("queryString").getAsString());
        assertEquals(2, suggestions.getAdapter().getCount());
        assertEquals("Open Anatomy Web Atlas", suggestions.getAdapter().getItem(1));

        // Position and id are both 1, the second suggestion. performItemClick also needs that
        // row's view, found by its text.
        suggestions.performItemClick(row(suggestions, "Open Anatomy"), 1, 1);
        waitUntil("the suggestion's results", () -> shown(search) == 1);
        assertEquals("Open Anatomy Web Atlas", last("performSearch").get("searchTermFilter").getAsString());
        // A picked suggestion searches titles, with the whole title as the term rather than the
        // typed "tom".
        assertEquals("doc_title", last("performSearch").get("searchField").getAsString());
    }

    @Test
    public void opacTabRefreshesTheCrawlerAndShowsItsResults() throws IOException {
        SearchActivity search = keywordSearch("medicine", 1);
        search.findViewById(R.id.opacTabButton).performClick();
        // The wait needs one crawler refresh, two OPAC searches and the single row all at once;
        // the order of the calls is not checked.
        waitUntil("the library catalogue's results", () -> shown(search) == 1
                && server().calls("refreshForOpacSearchOrAdvSearch").size() == 1 && server().calls("performOpacSearch").size() == 2);
        assertEquals("opac", last("refreshForOpacSearchOrAdvSearch").get("resultType").getAsString());
        // The last OPAC request asks from offset 0, the first page.
        assertEquals(0, last("performOpacSearch").get("OPAC_RTSEARCH_OFFSET").getAsInt());
        assertEquals(Arrays.asList("History of Medicine (print copy)"), titles(search));
        // OPAC results use the linear layout manager, which the catalogue tab does not start with.
        assertTrue(results(search).getLayoutManager() instanceof MyLinearLayoutManager);
        assertEquals("Showing 1 of 1 total results", ((TextView) search.findViewById(R.id.tv_result_count)).getText().toString());
        // The get-more button shows even when 1 of 1 results is already listed.
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_get_more).getVisibility());
    }

    @Test
    public void opacPageThatFailsTakesItsLoaderAway() throws IOException {
        SearchActivity search = keywordSearch("medicine", 1);
        // a print copy whose ISBN came empty: the app can't read the catalogue's page
        synchronized (server()) {
            for (com.google.gson.JsonElement d : server().data().getAsJsonArray("documents")) {
                JsonObject a = d.getAsJsonObject().getAsJsonObject("docAttrs");
                // Each document's unique_id is an array whose first element is the id. For D203
                // the isbn becomes an empty array.
                if ("D203".equals(a.getAsJsonArray("unique_id").get(0).getAsString())) a.add("isbn", new com.google.gson.JsonArray());
            }
        }
        search.findViewById(R.id.opacTabButton).performClick();
        // Passes only once the second OPAC search is done and no loader dialog is still showing,
        // so the failed page must have dismissed its loader.
        waitUntil("the unreadable page", () -> server().calls("performOpacSearch").size() == 2 && !loading());
        // the server fails from here on (the organisation's record loses its sections)
        synchronized (server()) {
            server().data().getAsJsonArray("orgs").get(0).getAsJsonObject().remove("sections");
        }
        // Switching to the catalogue tab and back runs the OPAC search a third time, now against
        // the failing server.
        search.findViewById(R.id.subjectTabButton).performClick();
        search.findViewById(R.id.opacTabButton).performClick();
        waitUntil("the server error", () -> server().calls("performOpacSearch").size() == 3 && !loading());
    }

    private static boolean loading() {
        // Scans every dialog Robolectric has recorded as shown, not just the latest. Only a
        // LoaderAnimation that is still showing counts as loading.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof com.app.knimbusnewapp.util.LoaderAnimation && d.isShowing()) return true;
        return false;
    }

    @Test
    public void sortChoicesReorderTheResults() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.btn_subscribed_show_all));
        // Relevance is both the starting order and the order the test returns to at the end.
        List<String> relevance = Arrays.asList("Principles of Clinical Medicine", "Human Anatomy Atlas", "Structural Engineering Basics");
        waitUntil("the subscribed items", () -> firstThree(search).equals(relevance));

        // The third argument is the position marked before the tap: 0 for Relevance first, then 2
        // after Alphabetical, 1 after Newest First and 3 after SJR Rank.
        sortBy(search, "Alphabetical", 0);
        waitUntil("the alphabetical order", () -> firstThree(search).equals(
                Arrays.asList("Advances in Machine Learning", "Annual Library Report 2023", "Applied Psychology Quarterly")));
        // Alphabetical sends sortBy as a list whose first entry maps doc_title to asc.
        assertEquals("asc", last("performSearch").getAsJsonArray("sortBy").get(0).getAsJsonObject().get("doc_title").getAsString());
        sortBy(search, "Newest First", 2);
        waitUntil("the newest first", () -> firstThree(search).equals(
                Arrays.asList("Annual Library Report 2023", "Software Testing in Practice", "Climate and Ecosystems")));
        sortBy(search, "SJR Rank", 1);
        waitUntil("the SJR order", () -> firstThree(search).equals(
                Arrays.asList("Advances in Machine Learning", "Applied Psychology Quarterly", "Constitutional Law Review")));
        sortBy(search, "Relevance", 3);
        waitUntil("the relevance order", () -> firstThree(search).equals(relevance));
        // Going back to Relevance sends an empty sortBy list rather than leaving the key out.
        assertEquals(0, last("performSearch").getAsJsonArray("sortBy").size());
    }

    private static List<String> firstThree(SearchActivity search) {
        List<String> titles = titles(search);
        // With fewer than three rows laid out, the whole list is returned, so the waits keep
        // polling until three titles are present.
        return titles.size() < 3 ? titles : titles.subList(0, 3);
    }

    /** Opens the sort dialog, checks the choice in use is marked, and taps another. */
    private static void sortBy(SearchActivity search, String choice, int checkedNow) {
        search.findViewById(R.id.sortLayout).performClick();
        // The latest dialog is the one the sort click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = dialog.findViewById(R.id.lv_items);
        assertEquals(checkedNow, options.getCheckedItemPosition());
        // Positions follow this fixed list, and the next line checks that the dialog's adapter has
        // the same order; for example, SJR Rank is at 3.
        int position = Arrays.asList("Relevance", "Newest First", "Alphabetical", "SJR Rank").indexOf(choice);
        assertEquals(choice, options.getAdapter().getItem(position));
        options.performItemClick(row(options, choice), position, position);
        // A pick closes the dialog at once.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void filterValuesNarrowTheResultsAndClearRemovesThem() throws IOException {
        SearchActivity search = keywordSearch("economics", 3);
        ItemListActivity filter = openFilter(search);
        // Value labels carry their counts: Books (2) keeps 2 of the 3 economics hits.
        pick(filter, "Content Types", "Books (2)");
        ListView groups = filter.findViewById(android.R.id.list);
        assertEquals("Selected Filters (1)", ((TextView) filter.findViewById(R.id.tv_selected_filters)).getText().toString());
        // Both the summary line and the group's row count the picks in brackets.
        assertEquals("Content Types (1)", ((TextView) row(groups, "Content Types").findViewById(android.R.id.text1)).getText().toString());
        filter.findViewById(R.id.applyButton).performClick();
        // The filter screen finishes with a result, and returnResult feeds that result to the
        // search screen.
        returnResult(search, filter);
        waitUntil("the filtered results", () -> shown(search) == 2);
        assertEquals(Arrays.asList("Introduction to Economics", "Microeconomics Workbook"), titles(search));
        assertEquals("Filter (1)", ((TextView) search.findViewById(R.id.filterLayout)).getText().toString());
        // Each filter entry is sent as a string of JSON naming its field, here source_type_name.
        assertTrue(last("performSearch").getAsJsonArray("filter").get(0).getAsString().contains("\"source_type_name\""));

        ItemListActivity again = openFilter(search);
        again.findViewById(R.id.clearAllTextview).performClick();
        // selectedFilters is static on SearchActivity. Clear All empties it at once, before any
        // result reaches the search screen.
        assertTrue(SearchActivity.selectedFilters.isEmpty());
        returnResult(search, again);
        waitUntil("the results again", () -> shown(search) == 3);
        assertEquals("Filter", ((TextView) search.findViewById(R.id.filterLayout)).getText().toString());
        // With no filters, the filter key is left out of the request.
        assertFalse(last("performSearch").has("filter"));
    }

    @Test
    public void aGroupOpenedAgainKeepsItsPicksNotYetShown() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.btn_subscribed_show_all));
        waitUntil("the subscribed items", () -> shown(search) == 10);
        ItemListActivity filter = openFilter(search);
        pick(filter, "Subject", "Psychology (1)");
        // another group, then the subjects again: the screen shows their first values only
        ListView groups = filter.findViewById(android.R.id.list);
        for (String group : new String[]{"Year", "Subject"}) {
            View row = row(groups, group);
            // The index among the children is used as the position. It equals the adapter position
            // only while the list is not scrolled; the id passed is 0.
            groups.performItemClick(row, groups.indexOfChild(row), 0);
            // Runs the work posted on the main looper, so the group's values are shown before the
            // next step reads them.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The values list is the first child of the detail container.
        ViewGroup values = (ViewGroup) ((ViewGroup) filter.findViewById(R.id.item_detail_container)).getChildAt(0);
        assertEquals("Medicine (4)", ((TextView) values.getChildAt(0)).getText().toString());
        // Fewer than 10 values are built, so the earlier Psychology pick need not be on screen for
        // it to survive.
        assertTrue(values.getChildCount() < 10);
        // Adds Medicine as a second pick: 1 Psychology item plus 4 Medicine items gives the 5
        // waited for.
        values.getChildAt(0).performClick();
        filter.findViewById(R.id.applyButton).performClick();
        returnResult(search, filter);
        waitUntil("the psychology and medicine items", () -> shown(search) == 5);
        assertEquals("Filter (2)", ((TextView) search.findViewById(R.id.filterLayout)).getText().toString());
    }

    private static ItemListActivity openFilter(SearchActivity search) {
        search.findViewById(R.id.filterLayout).performClick();
        // The request code that comes with the intent is ignored; only the intent is checked and
        // built.
        Intent started = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ItemListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ItemListActivity.class, started).setup().get();
    }

    private static void returnResult(SearchActivity search, ItemListActivity filter) {
        // The filter screen must have finished itself. Its result code and intent, read from its
        // shadow, reach the search screen's onActivityResult through a new intent naming
        // ItemListActivity.
        assertTrue(filter.isFinishing());
        shadowOf(search).receiveResult(new Intent(search, ItemListActivity.class), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void savedSearchShowsInMyLibraryRunsAgainAndIsDeleted() throws IOException {
        SearchActivity search = keywordSearch("economics", 3);
        search.findViewById(R.id.iv_save_search).performClick();
        waitUntil("the saved search", () -> "Search has been saved successfully".equals(ShadowToast.getTextOfLatestToast()));

        // My Library is a fragment inside the home activity, opened here on the saved-search tab.
        View library = openMyLibrary(R.id.savedSearchTabButton);
        RecyclerView saved = library.findViewById(R.id.recycler_view_library);
        waitUntil("the saved searches", () -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        View row = saved.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("economics", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());

        // The saved row lives in the home activity, so tapping it starts a new search screen from
        // blank that runs the saved query again.
        SearchActivity again = tapToSearch(blank, row);
        waitUntil("the saved search's results", () -> shown(again) == 3);
        assertEquals("Results for \"economics\"", ((TextView) again.findViewById(R.id.textViewTitle)).getText().toString());

        // The row is still the one from the My Library list. Its cross asks before deleting.
        row.findViewById(R.id.imageViewCrossBtn).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        ArrayList<View> asked = new ArrayList<>();
        // Finds the question by its text anywhere in the dialog's view tree; exactly one view must
        // show it.
        question.getWindow().getDecorView().findViewsWithText(asked, context.getString(R.string.delete_saved_search_question), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, asked.size());
        question.findViewById(R.id.positiveButton).performClick();
        waitUntil("the list without it", () -> library.findViewById(R.id.noRecordFoundView).getVisibility() == View.VISIBLE
                && "No saved searches!".equals(((TextView) library.findViewById(R.id.textview_content_not_available)).getText().toString()));
        // The delete request names the saved search by its query text.
        assertEquals("economics", last("deleteDataFromLc").get("itemData").getAsString());
    }

    /** My Library from the home, on one of its tabs. */
    private View openMyLibrary(int tab) {
        // The fragment transaction runs on the main looper, so it is idled before the fragment's
        // view is read.
        blank.tapOnItem("MyLibrary");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View library = blank.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent).getView();
        library.findViewById(tab).performClick();
        return library;
    }

    @Test
    public void bookmarkedResultShowsInFavouritesUntilRemoved() throws IOException {
        SearchActivity search = keywordSearch("economics", 3);
        // Only a laid-out row has a view holder, so this taps the favourite icon on the first
        // visible result.
        results(search).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewFavorite).performClick();
        waitUntil("the bookmark", () -> server().calls("saveIndividualItem").size() == 1);

        View library = openMyLibrary(R.id.favoriteTabButton);
        RecyclerView favourites = library.findViewById(R.id.recycler_view_library);
        waitUntil("the favourites", () -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 1);
        View row = favourites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Introduction to Economics", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());

        row.findViewById(R.id.imageViewCrossBtn).performClick();
        // Removing the item reloads the favourites, so the wait needs a second getDocsFromLc call
        // as well as the empty view.
        waitUntil("no favourites", () -> server().calls("getDocsFromLc").size() == 2
                && library.findViewById(R.id.noRecordFoundView).getVisibility() == View.VISIBLE);
        // The server's record for the first user must have no favourites left.
        assertEquals(0, server().data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favourites").size());
        assertEquals("D110", last("deleteDataFromLc").get("itemId").getAsString());
    }

    @Test
    public void searchWithoutHitsShowsTheNoRecordsView() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        type(search, "zebrafish");
        // With no hits in any tab, the screen stops after the tab query, so no performSearch is
        // sent.
        waitUntil("the answer", () -> server().calls("searchAvlTabs").size() == 1
                && search.findViewById(R.id.noRecordFoundView).getVisibility() == View.VISIBLE);
        assertEquals(0, shown(search));
        assertEquals(0, server().calls("performSearch").size());
        // The message is the first child of the no-records view.
        TextView message = (TextView) ((ViewGroup) search.findViewById(R.id.noRecordFoundView)).getChildAt(0);
        assertTrue(message.isShown());
        assertEquals(context.getString(R.string.no_record_found), message.getText().toString());
    }

    /** Filters the OPAC tab to a year and a subject that no copy has together: its first page is empty, so the app asks the crawler. */
    private void filterOpacToNothing(SearchActivity search) {
        ItemListActivity filter = openFilter(search);
        pick(filter, "Year", "2008 (1)");
        pick(filter, "Subject", "History (1)");
        filter.findViewById(R.id.applyButton).performClick();
        returnResult(search, filter);
        // The crawler is asked once, and the get-more spinner shows while the app waits for it.
        waitUntil("the crawler asked", () -> server().calls("refreshForOpacSearchOrAdvSearch").size() == 1
                && search.findViewById(R.id.get_more_progress).getVisibility() == View.VISIBLE);
    }

    @Test
    public void opacCrawlThatFindsNothingEndsAndReloadsTheTab() throws IOException {
        // "copy" is only in the library catalogue's print copies, so the OPAC tab opens first with all three
        SearchActivity search = keywordSearch("copy", 3);
        // With hits only in the library catalogue, that tab is checked from the start.
        assertTrue(((RadioButton) search.findViewById(R.id.opacTabButton)).isChecked());
        filterOpacToNothing(search);
        // Both picks, year and subject, reach the crawler as two filter entries.
        assertEquals(2, last("refreshForOpacSearchOrAdvSearch").getAsJsonArray("filter").size());
        // the app asks again every 3 s: the crawl ends at the second ask and the tab reloads
        waitUntil("the crawl's end", () -> {
            // Each poll moves the main looper's clock on by 1 s, so the 3-second re-ask comes due
            // within a few polls; without this it would never run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The crawl's end shows as the spinner gone and the tab reloaded with its three
            // copies.
            return search.findViewById(R.id.get_more_progress).getVisibility() == View.GONE && shown(search) == 3;
        });
        // Exactly two asks: the first one and a single repeat.
        assertEquals(2, server().calls("refreshForOpacSearchOrAdvSearch").size());
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_get_more).getVisibility());
    }

    @Test
    public void opacCrawlStopsAskingWhenTheScreenCloses() throws Exception {
        home();
        blank.findViewById(R.id.search_edit_text).performClick();
        org.robolectric.android.controller.ActivityController<SearchActivity> screen =
                Robolectric.buildActivity(SearchActivity.class, shadowOf(blank).getNextStartedActivity()).setup();
        SearchActivity search = screen.get();
        type(search, "copy");
        waitUntil("the print copies", () -> shown(search) == 3);
        filterOpacToNothing(search);
        // Closes the screen after the first ask. The loop then adds 7 simulated seconds, enough
        // for two 3-second repeats, with real pauses so answers from other threads can arrive.
        screen.pause().stop().destroy();
        // the crawler's answer may come after the close; the app asked again every 3 s
        for (int second = 0; second < 7; second++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        // Still one ask; any repeat made after the close would have raised this count.
        assertEquals(1, server().calls("refreshForOpacSearchOrAdvSearch").size());
    }

    /** Checks a value of a filter group on the filter screen. */
    private static void pick(ItemListActivity filter, String group, String value) {
        ListView groups = filter.findViewById(android.R.id.list);
        View row = row(groups, group);
        // Opens the group first, since its values are only then shown in the detail container.
        groups.performItemClick(row, groups.indexOfChild(row), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The value must be among the rows that fit in the 2000-pixel layout of row().
        row((ViewGroup) ((ViewGroup) filter.findViewById(R.id.item_detail_container)).getChildAt(0), value).performClick();
    }

    // ---- the rules and error paths these jobs rest on

    @Test
    public void recentSearchesRunAgainWithTheirField() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        search.findViewById(R.id.search_drop_down_tv).performClick();
        // Picks the Author field before typing, so the history entry records it.
        row(search.findViewById(R.id.search_dropdown_rv), "Author").performClick();
        type(search, "maya rao");
        waitUntil("the author's items", () -> shown(search) == 2);

        // The search icon on a results screen starts a fresh search screen and finishes the
        // current one.
        SearchActivity again = tapToSearch(search, search.findViewById(R.id.searchImageView));
        assertTrue(search.isFinishing());
        ListView history = again.findViewById(R.id.simpleListView);
        // A history entry joins the query and its field on two lines.
        assertEquals("maya rao\n(By: Author)", history.getAdapter().getItem(0));
        history.performItemClick(row(history, "maya rao"), 0, 0);
        waitUntil("the author's items again", () -> shown(again) == 2);
        // Picking the entry brings back both the field and the term.
        assertEquals("author", last("performSearch").get("searchField").getAsString());
        assertEquals("maya rao", last("performSearch").get("searchTermFilter").getAsString());
    }

    @Test
    public void savingASearchTwiceSaysItIsAlreadySaved() throws IOException {
        SearchActivity search = keywordSearch("economics", 3);
        search.findViewById(R.id.iv_save_search).performClick();
        waitUntil("the first save", () -> "Search has been saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The second save still reaches the server, and it is the server's answer that says the
        // search is already saved.
        search.findViewById(R.id.iv_save_search).performClick();
        waitUntil("the second save", () -> "You already have saved this search query".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server().calls("saveSearch").size());
    }

    @Test
    public void searchOnADeviceThatLostItsSessionGoesToLogin() throws IOException {
        home();
        SearchActivity search = tapToSearch(blank, blank.findViewById(R.id.search_edit_text));
        // A session opened for the same user on another device makes this device's session stale
        // before the search is typed.
        server().openSession("U1001", "another-phone");
        type(search, "economics");
        // The screen finishes itself and starts Login with the code for a login on a different
        // device.
        waitUntil("the session error", search::isFinishing);
        Intent login = shadowOf(search).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertEquals(AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE, login.getStringExtra("responseMsg"));
        // No results request is sent once the session error arrives.
        assertEquals(0, server().calls("performSearch").size());
    }
}
