/*
 * Runs a search screen with two modes: a query bar offering server autocomplete and a
 * recent-search history kept in preferences, and a tabbed results view. getDataFromActivity picks
 * the mode from the searchedFrom extra, initialize binds views for that mode, and onCreate either
 * lists history or asks the server which tabs have hits and loads one of them. Each tab load goes
 * through getDataFromWebService, which posts query, offset, page size, sort and filters, appends
 * parsed documents to catalogListMain and rebuilds the facet maps read by the sort dialog and
 * filter screen. Scrolling pages on through loadMore, and the real-time and OPAC tabs also poll a
 * refresh endpoint.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.CustomDropDownAdapter;
import com.app.knimbusnewapp.adapter.LibraryDescriptionRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.MyCheckedItemAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.models.AdvanceSearchDO;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.LinearSpaceDecoration;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.MyLinearLayoutManager;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements CustomDropDownAdapter.Callback {

    /**
     * A history entry is stored as the query plus BY_PREFIX, the search-field label and BY_SUFFIX,
     * for example "cells\n(By: Title)". The _REGEX forms escape the parenthesis so String.split
     * can take such an entry apart again: splitting on BY_PREFIX_REGEX gives "cells" and "Title)",
     * and splitting the second part on BY_SUFFIX_REGEX leaves "Title".
     */
    private static String BY_PREFIX = "\n(By: ";
    private static String BY_SUFFIX = ")";
    private static String BY_PREFIX_REGEX = "\n\\(By: ";

    private static String BY_SUFFIX_REGEX = "\\)";

    /**
     * Wait in milliseconds between two polls of the refresh endpoint in callAgainAfterSeconds, so
     * an unfinished real-time or OPAC crawl is rechecked every three seconds.
     */
    private static final long delay = 3000;
    /**
     * Result type of the tab being shown. It is sent as resultType, picks between the OPAC and the
     * normal search and refresh endpoints, and decides which sort options
     * initializeFilterDataFromWebService offers; getAvailableTABFromService sets it to searchFrom
     * while the tab list is fetched. Being static, it outlives this instance.
     */
    public static String SERVICE_TAG;

    /**
     * Created in onCreate on the main thread, so runnables posted to it run there; it carries only
     * the delayed refresh polls and is emptied in callAgainAfterSeconds and onDestroy.
     */
    private Handler handler;

    // Callback
    @Override
    public void onSearchFilterClick(String item) {
        // Invoked by CustomDropDownAdapter when a row of the field dropdown is picked. The row
        // text becomes the label written into history entries, and Utils.getSelectedFilter turns
        // it into the field name sent as searchField, so the two stay in step; the dropdown is
        // hidden again here.
        searchDropDownTv.setText(item);
        searchFilterRv.setVisibility(View.GONE);
        SELECTED_SEARCH_FILTER = getSelectedFilter(item);
        SELECTED_SEARCH_FILTER_UI = item;
    }

    private String getSelectedFilter(String item) {
        return Utils.getSelectedFilter(item);
    }

    public SplashScreen splashScreen;
    private ListView simpleList;
    private LinearLayout tabLayout;
    private TextView recentTextViewHeader;
    private TextView textViewTitle;
    private View noRecordFoundView;
    private ImageView backButton;
    private ArrayList<String> recentSearchList;
    private PreferenceManager preference;
    private Set searrchHashSet;
    /**
     * Every document loaded for the current tab, page after page. The results adapter is built
     * over this same list, so later pages only need notifyDataSetChanged; tab switches, sorting
     * and filtering clear it and drop the adapter.
     */
    private List<LibraryDescriptionData> catalogListMain;
    /**
     * Tab keys from the last /searchAvlTabs answer; json_arrayData holds only the doclist of the
     * most recent page, while json_arrayDocList collects the doc objects of every page received
     * since onCreate replaced it.
     */
    public JSONArray jsonArrayTabData = null;
    public JSONArray json_arrayData = null;
    public static JSONArray json_arrayDocList = null;
    Button filterLayout, sortLayout;
    private ImageView searchButton;
    private EditText searchEditText;
    /**
     * Set when a search, refresh or section request is sent and cleared when a search or tab
     * answer arrives or a request fails; loadMore checks it so one end-of-list scroll can't
     * request the same next page twice.
     */
    boolean isRequestInFlight = false;
    /**
     * Account identifiers copied from the launching intent; the search icon hands them on to the
     * fresh instance it starts.
     */
    public static String loginId,
            orgId,
            deviceId,
            searchFrom;
    private String searchInputData = null;
    /**
     * Holds the query text sent as searchTermFilter and shown in the title, not a field choice;
     * the subscribed and open modes put a fixed marker there and advanced search an empty string.
     */
    public static String searchFilter;
    LibraryDescriptionRecyclerViewAdapter rcAdapter;
    private RecyclerView recyclerView;
    private GridAutofitLayoutManager gridLayoutManager;

    private MyLinearLayoutManager linearLayoutManager;

    private int mColumnWidth;
    /**
     * Offset of the last page requested; loadMore advances it by one page size and every fresh
     * load resets it to 0.
     */
    int count;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Set by the scroll listener when the last item is visible and totalHits exceeds the items
     * loaded; while it is true the listener calls loadMore on each scroll event.
     */
    private boolean isLoading = false;
    private ImageView switchView;
    List<String> tabListData;
    /**
     * Facet lists keyed "0", "1", "2" and so on in build order: "0" holds the sort options and
     * each later key holds one facet as "value (count)" labels, while filterMapWithoutCount keeps
     * the same keys with the bare values. Both are rebuilt from each search answer.
     */
    public static HashMap<String, List<String>> filterMap = new HashMap<>();
    public static HashMap<String, List<String>> filterMapWithoutCount = new HashMap<>();
    boolean isGridView = true;
    /**
     * The user's sort and filter choices keyed by facet; the sort choice sits under
     * AppConstant.FILTER_SORT_KEY as a one-element list, and getRequestParam fills in a default
     * when the map is empty.
     */
    public static HashMap<String, List<String>> selectedFilters = new HashMap<>();
    private RadioButton sectionTabButton, calalogTabButton, multimediaTabButton,realtimeTabButton, opacTabButton;
    private LoaderAnimation dialog = null;
    private HorizontalScrollView hsvTabs;

    /**
     * Offset handed to the real-time or OPAC crawler, separate from the paging offset; Get More
     * raises it by 50 and switching to either tab sets it back to 0. A value of 0 also makes a
     * newly built adapter open in list view.
     */
    int RTSEARCH_OFFSET = 0;
    /**
     * facetMap object of the last search answer, passed as text to the filter screen.
     */
    public static JSONObject filterJsonObject;
    public static String SELECTED_TAB_NAME = "";
    /**
     * Used both as the request code when starting the filter screen and as the result code
     * onActivityResult expects back from it.
     */
    public static int FILTER_CODE = 2;
    public boolean isTablet = false;
    /**
     * Launch mode: "subscribed", "open", "advancedSearch", "saved_search_text", or "searchBar" for
     * any other searchedFrom value; it decides the layout in initialize, the first request in
     * onCreate, and whether searchField or the advanced-search fields are sent.
     */
    private String callFrom;
    private AdvanceSearchDO advanceSearchDO;
    /**
     * totalHits of the last answer; compared with the loaded count it decides whether more pages
     * exist.
     */
    int totalListOfElement = 0;
    /**
     * totalHits recorded when the previous non-empty page arrived; a change in a later real-time
     * or OPAC answer triggers a full reload.
     */
    int oldTotalListOfElement = 0;
    /**
     * Page sizes read from integer resources; depending on isTablet one of them is sent as limit
     * and added to count per page.
     */
    int numberOfItemsOnTablet, numberOfItemsOnMobile, totalPublishers;
    private ConstraintLayout bottomBar;
    private TextView tvResultCount;
    private TextView searchDropDownTv;
    private Button btnGetMore;
    private ImageView ivSaveSearch;
    private RecyclerView searchFilterRv;
    private CustomDropDownAdapter customDropDownAdapter;
    private LinearLayout llSearchBar;
    private LinearLayout llRealtimeBar;
    private ProgressBar progessGetMore;
    /**
     * Filter clauses the filter screen returns under "FilterRequest"; when non-empty they are sent
     * under AppConstant.KEY_FILTER and stop the reload on growing real-time totals.
     */
    private ArrayList<String> filterDataString = new ArrayList<>();
    /**
     * totalSearchResults of the last real-time or OPAC answer; above zero it switches the count
     * banner to the "of N total results" form.
     */
    private int totalRealtimeResults = 0;
    /**
     * Server field name sent as searchField, paired with the label in SELECTED_SEARCH_FILTER_UI;
     * it starts on doc_title while the label starts on the Title label set in initialize.
     */
    private String SELECTED_SEARCH_FILTER = "doc_title";
    private String SELECTED_SEARCH_FILTER_UI = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Log.d("LibraryApp", "onCreate");
        setSupportActionBar(toolbar);

        recentSearchList = new ArrayList<>();
        catalogListMain = new ArrayList<>();
        // Starts a fresh collection of raw doc objects; every page parsed later appends to it.
        json_arrayDocList = new JSONArray();
        searrchHashSet = new HashSet();
        splashScreen = new SplashScreen();
        rcAdapter = null;
        handler = new Handler();
        preference = new PreferenceManager(getApplicationContext());

        // Target column width for the grid: half the device width less 100, so a width of 1080
        // gives 440. initialize builds GridAutofitLayoutManager with it, so it must be set first.
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        // getDataFromActivity must run before initialize, which reads callFrom to choose the
        // layout, and both must precede the mode branch below, which uses the bound views and the
        // ids.
        getDataFromActivity();
        initialize();

        searchDropDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFilterRv.setVisibility(View.VISIBLE);
            }
        });

        // The subscribed mode skips the tab lookup and loads the catalog tab's first page at once,
        // with its tab name taken from the ignored-menu-items map when present.
        if (callFrom.equals("subscribed")) {
            searchFilter = "subscribed";
            searchFrom = "home";
            textViewTitle.setText("Subscribed");
            SERVICE_TAG = AppConstant.KEY_ECATALOG;
            if (preference.getIgnoredMenuItems().containsKey("eCatalog"))
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("eCatalog").toString();
            // The tab list gets the catalog key alone, since no tab lookup runs in this mode, and
            // the filter and view-switch buttons test this list.
            tabListData = new ArrayList<>();
            tabListData.add(AppConstant.KEY_ECATALOG);
            getDataFromWebService(0, SERVICE_TAG, false);
        } else if (callFrom.equals("open")) {
            searchFilter = "open";
            searchFrom = "home";
            getAvailableTABFromService();
        } else if (callFrom.equals("advancedSearch")) {
            SERVICE_TAG = AppConstant.KEY_ECATALOG;
            searchFrom = "advancedSearch";
            searchFilter = "";
            getAvailableTABFromService();
        } else if (callFrom.equals("saved_search_text")) {
            // default searchfilter is title
            callToSearchService(searchFilter);
        } else {
            // Plain search bar: show the recent searches
            ArrayList<String> recentSearches = getRecentHistoryElement();
            // History is saved oldest first, since callToSearchService appends, so reversing shows
            // the newest search at the top. With no saved history only the header is hidden.
            if (recentSearches != null) {
                Collections.reverse(recentSearches);
                String[] finalConcatResult = recentSearches.toArray(new String[recentSearches.size()]);
                simpleList.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                recentTextViewHeader.setVisibility(View.VISIBLE);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchActivity.this,
                        R.layout.search_listview, R.id.textView, finalConcatResult);
                simpleList.setAdapter(adapter);
            } else {
                recentTextViewHeader.setVisibility(View.GONE);
            }
        }

        simpleList.setNestedScrollingEnabled(true);

        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemClicked, int position,
                                    long l) {
                String listItemText = ((TextView) itemClicked.findViewById(R.id.textView)).getText().toString();
                // Switches the screen from the query bar to the results layout before the search
                // runs.
                bottomBar.setVisibility(View.VISIBLE);
                llSearchBar.setVisibility(View.GONE);
                textViewTitle.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                switchView.setVisibility(View.VISIBLE);
                // The tapped row is either a history entry carrying the "\n(By: label)" suffix or
                // a plain autocomplete suggestion. For "cells\n(By: Author)" the split yields the
                // query "cells" and the label "Author"; a row without the suffix yields one part,
                // so the label falls back to Title. The field name is looked up from the label
                // before the search, which writes that label into the new history entry.
                String[] arr = listItemText.split(BY_PREFIX_REGEX);
                if(arr.length > 1) {
                    listItemText = arr[0];
                    SELECTED_SEARCH_FILTER_UI = arr[1].split(BY_SUFFIX_REGEX)[0];
                }else{
                    SELECTED_SEARCH_FILTER_UI = Utils.getSearchLabelName("Title");
                }
                SELECTED_SEARCH_FILTER = getSelectedFilter(SELECTED_SEARCH_FILTER_UI);
                callToSearchService(listItemText);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and only when the text has more than two
                // characters once spaces are removed: "a b" becomes "ab", length 2, and is
                // ignored. The action is consumed either way, so the keyboard's default handling
                // does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(v.getText().toString().replace(" ", "").length() > 2)
                        performSearch(v);
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change with more than two characters, spaces counted, fetches suggestions;
                // shorter text shows the history again unless its header is already visible.
                if (charSequence.length() > 2) {
                    callSearchAutoSuggestService(charSequence);
                } else {
                    if(recentTextViewHeader.getVisibility() != View.VISIBLE)
                        onNoResultsFound();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multimediaTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tab button resets the filter button's label, since the tab loaders clear
                // the filter selection that a "Filter (n)" label would count.
                filterLayout.setText(getString(R.string.filter_text));
                getMultimediaData();
            }
        });

        ivSaveSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentSearch();
            }
        });

        btnGetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get More asks the crawler for the next 50 results: the raised offset goes into
                // both requests, the refresh poll that waits for the crawl and an immediate reload
                // of the tab's first page.
                RTSEARCH_OFFSET += 50;
                refreshRealTimeCrawlerApi();
                getRealTimeData(false);
            }
        });

        calalogTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                filterLayout.setText(getString(R.string.filter_text));
                getCatelogData();
            }
        });

        sectionTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Section tab: scroll the tab strip to its right end, fetch every section so its
                // id-to-name map is saved in preferences for the list facet labels, and load the
                // section results.
                hsvTabs.fullScroll(View.FOCUS_RIGHT);
                filterLayout.setText(getString(R.string.filter_text));
                getAllSectionDataFromWebService(AppConstant.KEY_SECTION);
                getSectionData();
            }
        });

        realtimeTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                filterLayout.setText(getString(R.string.filter_text));
                // SERVICE_TAG must be set before getRealTimeData, which reads it to choose between
                // the real-time and OPAC handling.
                SERVICE_TAG = AppConstant.KEY_REALTIME;
                RTSEARCH_OFFSET = 0;
                getRealTimeData(true);

                //Refresh the real-time data
                refreshRealTimeCrawlerApi();
            }
        });

        opacTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                filterLayout.setText(getString(R.string.filter_text));
                // Set to OPAC first, because getOpacData loads at once and
                // refreshRealTimeCrawlerApi picks the OPAC refresh endpoint and its progress
                // display from SERVICE_TAG.
                SERVICE_TAG = AppConstant.KEY_OPAC;
                RTSEARCH_OFFSET = 0;
                getOpacData(true);

                //Refresh OPAC data
                refreshRealTimeCrawlerApi();
            }
        });

        // The grid manager is the starting layout; switchToListView and switchToGridView swap it
        // later, and isGridView tells the scroll listener which manager to query.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isGridView) {
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                } else {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                // End of list is reached when the last visible position is the last item. With 20
                // items loaded of 57 totalHits and position 19 visible, 57 > 20 sets isLoading and
                // loadMore requests the next page; with all 57 loaded the flag is cleared instead.
                // The check is skipped while isLoading is already true.
                if (!isLoading && (totalItemCount == (lastVisibleItem + 1))) {
                    if (totalListOfElement > totalItemCount)
                        isLoading = true;
                    else
                        isLoading = false;
                }
                if (isLoading) {
                    loadMore(SERVICE_TAG);
                }
            }
        });

        // Click on filter button
        filterLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Filtering needs at least one tab; when MyApplication's app flag is set it also
                // needs the section tab.
                if (tabListData.size() > 0) {
                    if (MyApplication.isCredaiApp) {
                        if (tabListData.contains(AppConstant.KEY_SECTION)) {
                            startFilter();
                        } else {
                            showErrorForFilter();
                        }
                    } else {
                        startFilter();
                    }
                } else
                    showErrorForFilter();

            }

        });

        // Click on sort button
        sortLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The sort options are the list under key "0" of filterMap, built from the last
                // answer; without it there is nothing to sort by.
                if (filterMap != null) {
                    List<String> sortList = filterMap.get("0");
                    if (sortList != null) {
                        String[] sortArr = sortList.toArray(new String[sortList.size()]);
                        List<String> tempSort = selectedFilters.get(AppConstant.FILTER_SORT_KEY);
                        // index of the currently selected sort option
                        int position;
                        // Walks to the first option that the current sort selection contains; when
                        // none matches it ends at the list size.
                        for (position = 0; position < sortList.size() && !tempSort.contains(sortList.get(position)); position++) {
                        }

                        SearchActivity activityNew = SearchActivity.this;
                        LayoutInflater layoutInflater = LayoutInflater.from(activityNew);
                        View myCustomAlertDialog = layoutInflater.inflate(R.layout.dialog_sort, null);

                        MyCheckedItemAdapter adapter = new MyCheckedItemAdapter(activityNew,
                                R.layout.layout_sort_item, android.R.id.text1, sortArr);
                        final Dialog dialog = new AlertDialog.Builder(SearchActivity.this)
                                .setView(myCustomAlertDialog)
                                .setCancelable(true)
                                .create();

                        // Removing dialog box gray border
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ListView list = myCustomAlertDialog.findViewById(R.id.lv_items);
                        list.setAdapter(adapter);
                        // Pre-checks and scrolls to the current sort option in the single-choice
                        // list.
                        if (position > -1) {
                            list.setItemChecked(position, true);
                            list.setSelection(position);
                        }
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                            // The row index picks the option from the same array
                                                            // the adapter shows; the new sort reloads results
                                                            // from the first page.
                                                            onSortBySelected(position, sortArr);
                                                            dialog.dismiss();
                                                        }
                                                    }
                        );
                        dialog.show();

                    } else {
                        showErrorForSort();
                    }
                } else
                    showErrorForSort();
            }
        });

        // Click on search icon
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts a new instance in search-bar mode with the same ids and finishes this one
                // first, so back from the new query bar does not return to these results.
                Intent intentToOpenSearchActivity = new Intent(getApplicationContext(),
                        SearchActivity.class);
                intentToOpenSearchActivity.putExtra("orgId", SearchActivity.orgId);
                intentToOpenSearchActivity.putExtra("deviceId", SearchActivity.deviceId);
                intentToOpenSearchActivity.putExtra("loginId", SearchActivity.loginId);
                intentToOpenSearchActivity.putExtra("searchedFrom", "searchBar");
                finish();
                startActivity(intentToOpenSearchActivity);
            }

        });

        switchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                clickOnSwitchViewButton();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open field dropdown; only when it is hidden does it close the
        // screen.
        if (searchFilterRv.getVisibility() == View.VISIBLE) {
            searchFilterRv.setVisibility(View.GONE);
        } else
            this.finish();
    }

    private void saveCurrentSearch() {
        // Posts the current query to /saveSearch; any server error answer is shown as the message
        // that the query was already saved.
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {
                Toast.makeText(getApplicationContext(),"Search has been saved successfully",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                Toast.makeText(getApplicationContext(), "You already have saved this search query",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {

            }
        }, false).execute("/saveSearch", getRequestParam());
    }

    /**
     * Builds the save request from BlankActivity's ids, with searchKeyword taken from the static
     * searchFilter that holds the query text.
     */
    private String getRequestParam() {
        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("orgId", BlankActivity.orgId);
        postParameters.put("deviceId", BlankActivity.deviceId);
        postParameters.put("loginId", BlankActivity.loginId);
        postParameters.put("searchKeyword", searchFilter);

        Gson gson = new Gson();
        return gson.toJson(postParameters);
    }

    /**
     * Stores the chosen option as the only sort value, replacing any earlier sort choice while
     * other keys of selectedFilters stay. It then empties the results, drops the adapter so the
     * next answer builds a new one, and reloads the current tab from offset 0.
     */
    private void onSortBySelected(int menuItemIndex, String[] sortOptions) {
        List<String> sortBy = new ArrayList<>();
        sortBy.add(sortOptions[menuItemIndex]);
        List<String> sortBySet = new ArrayList<>(new HashSet(sortBy));
        selectedFilters.put(AppConstant.FILTER_SORT_KEY, sortBySet);

        catalogListMain.clear();
        rcAdapter = null;
        count = 0;
        lastVisibleItem = 0;
        getDataFromWebService(0, SERVICE_TAG, false);
    }

    private void showErrorForFilter() {
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.no_filter_available), Toast.LENGTH_LONG).show();
    }

    private void showErrorForSort() {
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.no_sort_available), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the filter screen with the last facetMap and the current tab; its answer comes back
     * through onActivityResult with FILTER_CODE.
     */
    private void startFilter() {
        Intent intent = new Intent(getApplicationContext(), ItemListActivity.class);
        if (filterJsonObject != null) {
            intent.putExtra("FILTER_JSON_OBJECT", filterJsonObject.toString());
        }
        intent.putExtra("FILTER_TAG", AppConstant.KEY_FILTER_SEARCH_TAG);
        intent.putExtra("SECTION_ID", "");
        intent.putExtra("TAB", SERVICE_TAG);
        startActivityForResult(intent, FILTER_CODE);
    }

    private void callSearchAutoSuggestService(CharSequence text) {
        // Needs a connection; without one SplashScreen shows its alert and no request is sent.
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getSearchAutoSuggestorData(text);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    private void getSearchAutoSuggestorData(CharSequence text) {

        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {
                // The answer's "data" array holds suggestion strings: a non-empty one replaces the
                // list, an empty one brings back the history. A null answer changes nothing.
                if (data != null) {
                    JSONArray arr = (JSONArray) data.get("data");
                    if (arr.length() > 0) {
                        onResultsFound(arr);
                    } else {
                        onNoResultsFound();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                errorHandlerAutoSearch(data);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {

            }
        }, false).execute("/getAutoSuggestSearch", getRequestParamAutoSuggest(text.toString()));
    }

    /**
     * Switching needs a loaded tab list; the swap itself also needs an adapter, so nothing changes
     * before the first page arrives.
     */
    private void clickOnSwitchViewButton() {
        if (tabListData.size() > 0) {
            if (isGridView)
                switchToListView();
            else
                switchToGridView();
        } else
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_switch_view_available),
                    Toast.LENGTH_LONG).show();
    }

    /**
     * Grid and list swaps mirror each other: change the layout manager, replace the spacing
     * decoration at index 0 with the one for the new layout, and tell the adapter which item
     * layout to use. Only one decoration is kept, so index 0 is the one added in initialize or by
     * the previous swap. Skipped while rcAdapter is null.
     */
    private void switchToGridView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            if (recyclerView.getItemDecorationCount()>0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing),2));
            rcAdapter.toggleViewType(true);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_list));
            isGridView = true;
        }
    }

    /**
     * List counterpart of switchToGridView, with single-column spacing and the grid icon on the
     * switch button.
     */
    private void switchToListView() {
        if (rcAdapter != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            if (recyclerView.getItemDecorationCount()>0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new LinearSpaceDecoration(
                    getResources().getDimensionPixelSize(R.dimen.grid_spacing)));
            rcAdapter.toggleViewType(false);
            switchView.setImageDrawable(getResources().getDrawable(R.drawable.btn_view_grid));
            isGridView = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("LibraryApp", "onResume");
        // Hides the keyboard each time the screen comes back to the front.
        Utils.hideSoftKeyboard(this);
    }

    /**
     * Copies ids and the launch mode from the intent into static fields. searchedFrom must be
     * present: a switch on a null String throws NullPointerException.
     */
    private void getDataFromActivity() {
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        deviceId = intent.getStringExtra("deviceId");
        loginId = intent.getStringExtra("loginId");
        searchFrom = intent.getStringExtra("searchedFrom");
        switch (searchFrom) {
            case "subscribed":
                callFrom = "subscribed";
                break;
            case "open":
                callFrom = "open";
                break;
            case "advancedSearch":
                callFrom = "advancedSearch";
                // Advanced mode keeps the search form's values; addAdvanceSearchParam reads them
                // on every request, so this object must be set whenever callFrom is
                // advancedSearch.
                advanceSearchDO = (AdvanceSearchDO) intent.getSerializableExtra("ADVANCE_SEARCH");
                break;
            case "saved_search_text":
                callFrom = "saved_search_text";
                // A saved search runs as a search-bar search: requests carry searchedFrom
                // "searchBar" while callFrom keeps the saved mode for layout and dispatch, and the
                // saved query text arrives in the searchFilter extra.
                SearchActivity.searchFrom = "searchBar";
                searchFilter = intent.getStringExtra("searchFilter");
                break;
            default:
                callFrom = "searchBar";
                break;
        }
    }

    /**
     * Runs a typed query: switches to the results layout and hands the text to
     * callToSearchService.
     */
    private void performSearch(TextView v) {
        bottomBar.setVisibility(View.VISIBLE);
        searchInputData = v.getText().toString();
        llSearchBar.setVisibility(View.GONE);
        textViewTitle.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        switchView.setVisibility(View.VISIBLE);
        callToSearchService(searchInputData);
    }

    private void callToSearchService(String searchInputDataactual) {
        // The static searchFilter gets the bare text, which requests send as searchTermFilter,
        // while history gets the text with the field label appended.
        SearchActivity.searchFilter = searchInputDataactual;
        searchInputDataactual = searchInputDataactual + BY_PREFIX + SELECTED_SEARCH_FILTER_UI + BY_SUFFIX;
        ArrayList<String> recentSearches = getRecentHistoryElement();
        if (recentSearches == null)
            recentSearches = new ArrayList<>();

        // A repeated entry is removed and re-added at the end, so it moves to the newest slot
        // without growing the list. With 20 entries saved and a new one added, the size reaches 21
        // and the oldest, at index 0, is dropped, keeping at most 20.
        if (recentSearches.contains(searchInputDataactual))
            recentSearches.remove(searchInputDataactual);

        recentSearches.add(searchInputDataactual);

        if (recentSearches.size() > 20)
            recentSearches.remove(0);


        preference.saveRecentHistoryDataOnPreferences(recentSearches);
        // The tab lookup needs a connection; without one the history is still saved but only the
        // alert is shown.
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getAvailableTABFromService();
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    /**
     * Reads the history saved as a JSON string array and returns it as a new list, or null when
     * nothing has been saved yet.
     */
    private ArrayList<String> getRecentHistoryElement() {
        String recent_hist;
        ArrayList<String> recentSearches = new ArrayList<>();
        recent_hist = preference.getRecentSearchHistory();
        if (recent_hist != null) {
            Collections.addAll(recentSearches, new Gson().fromJson(recent_hist, String[].class));
            return recentSearches;
        } else
            return null;
    }

    private void initialize() {

        // Dropdown rows in a fixed order, Title, Author, Everything, each through
        // Utils.getSearchLabelName; the first row is shown as the initial choice.
        ArrayList<String> searchFilters = new ArrayList();
        searchFilters.add(Utils.getSearchLabelName("Title"));
        searchFilters.add(Utils.getSearchLabelName("Author"));
        searchFilters.add(Utils.getSearchLabelName("Everything"));

        SELECTED_SEARCH_FILTER_UI = Utils.getSearchLabelName("Title");

        llSearchBar = findViewById(R.id.ll_search_bar);
        customDropDownAdapter = new CustomDropDownAdapter(this);
        searchDropDownTv = findViewById(R.id.search_drop_down_tv);
        searchFilterRv = findViewById(R.id.search_dropdown_rv);
        searchFilterRv.setLayoutManager(new LinearLayoutManager(this));
        searchFilterRv.setAdapter(customDropDownAdapter);
        customDropDownAdapter.setData(searchFilters);
        searchEditText = findViewById(R.id.search_edit_text);
        backButton = findViewById(R.id.back);
        simpleList = findViewById(R.id.simpleListView);
        tabLayout = findViewById(R.id.tab_layout);
        recentTextViewHeader = findViewById(R.id.recentSearchText);
        noRecordFoundView = findViewById(R.id.noRecordFoundView);
        textViewTitle = findViewById(R.id.textViewTitle);
        filterLayout = findViewById(R.id.filterLayout);
        sortLayout = findViewById(R.id.sortLayout);
        searchButton = findViewById(R.id.searchImageView);
        switchView = findViewById(R.id.switchView);
        hsvTabs = findViewById(R.id.hsv_tabbar);
        isTablet = Utils.isTablet(this);
        gridLayoutManager = new GridAutofitLayoutManager(this, mColumnWidth);
        linearLayoutManager = new MyLinearLayoutManager(this);

        recyclerView = findViewById(R.id.recycler_view_library);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing),2));

        multimediaTabButton = findViewById(R.id.sourceTabButton);
        sectionTabButton = findViewById(R.id.sectionTabButton);
        realtimeTabButton = findViewById(R.id.realtimeTabButton);
        opacTabButton = findViewById(R.id.opacTabButton);
        calalogTabButton = findViewById(R.id.subjectTabButton);
        bottomBar = findViewById(R.id.bottomBar);
        llRealtimeBar = findViewById(R.id.ll_realtime_bar);
        tvResultCount = findViewById(R.id.tv_result_count);
        btnGetMore = findViewById(R.id.btn_get_more);
        ivSaveSearch = findViewById(R.id.iv_save_search);
        progessGetMore = findViewById(R.id.get_more_progress);

        String msgSearchPlaceholder = Utils.getSearchLabelName("Search Bar Placeholder");
        // When the lookup returns its own key unchanged, the built-in placeholder resource is used
        // instead.
        if (msgSearchPlaceholder.equalsIgnoreCase("Search Bar Placeholder")) {
            searchEditText.setHint(R.string.default_search_placeholder);
        } else {
            searchEditText.setHint(msgSearchPlaceholder);
        }
        searchDropDownTv.setText("" + searchFilters.get(0));
        // Modes that arrive with a query open straight on the results layout and hide the save
        // icon; the plain search-bar mode shows the query bar and save icon and hides the result
        // controls until a search runs.
        if (callFrom.equals("subscribed")
                || callFrom.equals("open")
                || callFrom.equals("saved_search_text")
                || callFrom.equals("advancedSearch")) {
            bottomBar.setVisibility(View.VISIBLE);
            llSearchBar.setVisibility(View.GONE);
            textViewTitle.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            switchView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            sectionTabButton.setChecked(false);
            // Subscribed mode shows only the catalog tab, labelled from the ignored-menu-items map
            // when it has an eCatalog entry.
            if (callFrom.equals("subscribed")) {
                calalogTabButton.setVisibility(View.VISIBLE);

                if (preference.getIgnoredMenuItems().containsKey("eCatalog"))
                    calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());

                calalogTabButton.setChecked(true);
                multimediaTabButton.setChecked(false);
            } else {
                // Advanced search leaves the multimedia tab hidden; the other query modes show it.
                if(!callFrom.equals("advancedSearch"))
                    multimediaTabButton.setVisibility(View.VISIBLE);

                if (preference.getIgnoredMenuItems().containsKey("Multimedia"))
                    multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());

                calalogTabButton.setChecked(true);
                multimediaTabButton.setChecked(false);
            }
            ivSaveSearch.setVisibility(View.GONE);

        } else {
            multimediaTabButton.setChecked(false);
            sectionTabButton.setChecked(false);
            realtimeTabButton.setChecked(false);
            bottomBar.setVisibility(View.GONE);
            llSearchBar.setVisibility(View.VISIBLE);
            ivSaveSearch.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks /searchAvlTabs which tabs have hits. On an answer the tab keys are sorted
     * case-insensitively, each known key reveals its tab with an optional label from the
     * ignored-menu-items map, and one tab is loaded. The checked states set in these blocks are
     * overwritten by the tab loader that runs at the end.
     */
    private void getAvailableTABFromService() {
        SERVICE_TAG = searchFrom;
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {
                json_arrayData=null;
                if (data != null) {
                    noRecordFoundView.setVisibility(View.GONE);
                    recentTextViewHeader.setVisibility(View.VISIBLE);
                    simpleList.setVisibility(View.VISIBLE);
                    isRequestInFlight = false;
                    tabListData = new ArrayList<>();
                    jsonArrayTabData = (JSONArray) data.get("data");
                    // An empty tab array means nothing matched and shows the no-record view;
                    // otherwise the history list gives way to the tab bar.
                    if (jsonArrayTabData.length() > 0) {
                        for (int i = 0; i < jsonArrayTabData.length(); i++) {
                            tabListData.add(jsonArrayTabData.getString(i));
                        }
                        Collections.sort(tabListData, new SortIgnoreCase());
                            recentTextViewHeader.setVisibility(View.GONE);
                            simpleList.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                            if (tabListData.contains(AppConstant.KEY_ECATALOG)) {
                                calalogTabButton.setVisibility(View.VISIBLE);
                                calalogTabButton.setChecked(true);

                                if (preference.getIgnoredMenuItems().containsKey("eCatalog"))
                                    calalogTabButton.setText(preference.getIgnoredMenuItems().get("eCatalog").toString());

                                calalogTabButton.setChecked(true);
                                multimediaTabButton.setChecked(false);
                            }
                            if (tabListData.contains(AppConstant.KEY_NEWS_MULTIMEDIA)) {
                                multimediaTabButton.setVisibility(View.VISIBLE);
                                if (preference.getIgnoredMenuItems().containsKey("Multimedia"))
                                    multimediaTabButton.setText(preference.getIgnoredMenuItems().get("Multimedia").toString());

                                calalogTabButton.setChecked(true);
                                multimediaTabButton.setChecked(false);
                            }
                            if (tabListData.contains(AppConstant.KEY_SECTION)) {
                                sectionTabButton.setVisibility(View.VISIBLE);

                                if (preference.getIgnoredMenuItems().containsKey("Section"))
                                    sectionTabButton.setText(preference.getIgnoredMenuItems().get("Section").toString());

                                calalogTabButton.setChecked(false);
                                multimediaTabButton.setChecked(true);
                            }
                            if (tabListData.contains(AppConstant.KEY_OPAC)) {
                                opacTabButton.setVisibility(View.VISIBLE);

                                if (preference.getIgnoredMenuItems().containsKey("OPAC"))
                                    opacTabButton.setText(preference.getIgnoredMenuItems().get("OPAC").toString());

                                calalogTabButton.setChecked(true);
                                multimediaTabButton.setChecked(false);
                            }
                            if (tabListData.contains(AppConstant.KEY_REALTIME)) {
                                realtimeTabButton.setVisibility(View.VISIBLE);

                                if (preference.getIgnoredMenuItems().containsKey("Research"))
                                    realtimeTabButton.setText(preference.getIgnoredMenuItems().get("Research").toString());
                            }
                            // The tab loaded first follows this fixed priority, catalog, section,
                            // multimedia, real-time, OPAC, not the sorted order of tabListData.
                            if (tabListData.contains(AppConstant.KEY_ECATALOG))
                                getCatelogData();
                            else if (tabListData.contains(AppConstant.KEY_SECTION))
                                getSectionData();
                            else if (tabListData.contains(AppConstant.KEY_NEWS_MULTIMEDIA))
                                getMultimediaData();
                            else if (tabListData.contains(AppConstant.KEY_REALTIME))
                                getRealTimeData(true);
                            else if(tabListData.contains(AppConstant.KEY_OPAC))
                                getOpacData(true);
                    } else {
                        simpleList.setVisibility(View.GONE);
                        recentTextViewHeader.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                    }
                    // The title reads "Open Access" in open mode; otherwise it shows the quoted
                    // query, or "Search" when Utils.isStringInvalid rejects the query.
                    if (callFrom.equals("open")){
                        textViewTitle.setText("Open Access");
                    } else {
                        if (!Utils.isStringInvalid(searchFilter))
                            textViewTitle.setText(AppConstant.SEARCH_QUERY_TEXT_HEADER + "\"" + searchFilter + "\"");
                        else
                            textViewTitle.setText("Search");
                        textViewTitle.setSelected(true);
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                errorHandler(data);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {

            }
        }, true).execute("/searchAvlTabs", getRequestParamAvailableTAB());
    }

    /**
     * Handles error answers from the tab, search and refresh requests. Codes KEY_CODE_105, 107 and
     * 108 end this screen and open Login with a task-clearing intent carrying the matching
     * message; other codes change nothing on screen. A missing responseCode throws inside the try
     * and is only logged.
     */
    private void errorHandler(JSONObject data) {

        try {
            int codeError = 0;
            if (data instanceof JSONObject) {
                if (data != null) {
                    codeError = data.getInt("responseCode");
                }
            }
            String errorMsg = null;

            if (codeError == AppConstant.KEY_CODE_105) errorMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            else if (codeError == AppConstant.KEY_CODE_107) errorMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            else if (codeError == AppConstant.KEY_CODE_108) errorMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            else if (codeError == AppConstant.KEY_CODE_500) errorMsg = AppConstant.CODE_500_SERVER_ERROR;

            if ((codeError == AppConstant.KEY_CODE_105) ||
                    (codeError == AppConstant.KEY_CODE_107) ||
                    (codeError == AppConstant.KEY_CODE_108)) {
                Intent loginIntent = new Intent(this, Login.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.putExtra("responseMsg", errorMsg);
                finish();
                startActivity(loginIntent);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same login handling as errorHandler for the autocomplete request; codes KEY_CODE_101, 116
     * and 109 also fall back to showing the recent history.
     */
    private void errorHandlerAutoSearch(JSONObject data) {

        try {
            int codeError = 0;
            if (data instanceof JSONObject) {
                if (data != null) {
                    codeError = data.getInt("responseCode");
                }
            }
            String errorMsg = null;

            if (codeError == AppConstant.KEY_CODE_105) errorMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            else if (codeError == AppConstant.KEY_CODE_107) errorMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            else if (codeError == AppConstant.KEY_CODE_108) errorMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            else if (codeError == AppConstant.KEY_CODE_500) errorMsg = AppConstant.CODE_500_SERVER_ERROR;
            else if (codeError == AppConstant.KEY_CODE_101 ||
                    codeError == AppConstant.KEY_CODE_116 ||
                    codeError == AppConstant.KEY_CODE_109) {
                onNoResultsFound();
            }

            if ((codeError == AppConstant.KEY_CODE_105) ||
                    (codeError == AppConstant.KEY_CODE_107) ||
                    (codeError == AppConstant.KEY_CODE_108)) {
                Intent loginIntent = new Intent(this, Login.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.putExtra("responseMsg", errorMsg);
                finish();
                startActivity(loginIntent);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows the saved history, newest first, in place of the tab bar; with no history nothing
     * changes.
     */
    private void onNoResultsFound() {
        ArrayList<String> recentSearches = getRecentHistoryElement();
        if (recentSearches != null) {
            Collections.reverse(recentSearches);
            String[] finalConcatResult = recentSearches.toArray(new String[recentSearches.size()]);
            simpleList.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            recentTextViewHeader.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchActivity.this,
                    R.layout.search_listview, R.id.textView, finalConcatResult);
            simpleList.setAdapter(adapter);
        }
    }

    /**
     * Lists the suggestion strings in the order received and hides the history header, since these
     * rows are not history.
     */
    private void onResultsFound(JSONArray arr) throws JSONException {
        List<String> textList = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            textList.add(arr.getString(i));
        }
        String[] finalConcatResult = textList.toArray(new String[textList.size()]);
        simpleList.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        recentTextViewHeader.setVisibility(View.GONE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(SearchActivity.this,
                R.layout.search_listview, R.id.textView, finalConcatResult);
        simpleList.setAdapter(adapter);
    }

    /**
     * Tab lookup request: crawler offset 0 and resultType eCatalog, which addAdvanceSearchParam
     * replaces with the real-time type in advanced mode. searchField is left out in advanced mode,
     * where the form's own fields go instead.
     */
    private String getRequestParamAvailableTAB() {

        Map<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("searchedFrom", searchFrom);
        postParameters.put("RTSEARCH_OFFSET", 0);
        postParameters.put("searchTermFilter", searchFilter);
        postParameters.put("resultType", AppConstant.KEY_ECATALOG);
        if(!callFrom.equals("advancedSearch"))
            postParameters.put("searchField", SELECTED_SEARCH_FILTER);
        addAdvanceSearchParam(postParameters);
        Gson gson = new Gson();
        return gson.toJson(postParameters);
    }

    private String getRequestParamAutoSuggest(String queryString) {

        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("queryString", queryString);

        Gson gson = new Gson();
        return gson.toJson(postParameters);
    }

    /**
     * Each tab loader follows one pattern: check its own button and disable it so a second tap
     * can't reload it, enable and uncheck the rest, reset paging, clear the list and drop the
     * adapter, set SERVICE_TAG and the tab name from the ignored-menu-items map, then load offset
     * 0.
     */
    private void getCatelogData() {
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        calalogTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        calalogTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        // getRequestParam stores a default sort whenever selectedFilters is empty, so after the
        // first request this map is non-empty and switching tabs clears the sort, facets and
        // filter clauses; one tab's choices are therefore not sent with another tab.
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            filterMap.clear();
            filterMapWithoutCount.clear();
            if(filterDataString != null)
                filterDataString.clear();
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_ECATALOG;
        if (preference.getIgnoredMenuItems().containsKey("eCatalog"))
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("eCatalog").toString();
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getDataFromWebService(count, SERVICE_TAG, false);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    /**
     * OPAC loader; clear goes through to getDataFromWebService, where it, or a crawler offset of
     * 0, makes the new adapter start in list view.
     */
    private void getOpacData(boolean clear){
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        opacTabButton.setEnabled(false);
        calalogTabButton.setChecked(false);
        multimediaTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(true);

        count = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            filterMap.clear();
            filterMapWithoutCount.clear();
            if(filterDataString != null)
                filterDataString.clear();
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_OPAC;
        if (preference.getIgnoredMenuItems().containsKey("OPAC"))
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("OPAC").toString();
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getDataFromWebService(count,SERVICE_TAG,clear);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    /**
     * Shared reload for the real-time and OPAC tabs, used by the tab buttons, Get More, the growth
     * check and the finished refresh poll. It keeps OPAC when that is the current tab and
     * otherwise switches to the real-time tab; it leaves RTSEARCH_OFFSET alone, so Get More's
     * raised offset is kept.
     */
    private void getRealTimeData(boolean clear) {
        // For OPAC the OPAC button is checked and disabled while real-time stays enabled; for
        // real-time it is the other way round.
        boolean isOpac = SERVICE_TAG.equals(AppConstant.KEY_OPAC);
        calalogTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        multimediaTabButton.setChecked(false);
        realtimeTabButton.setChecked(!isOpac);
        opacTabButton.setChecked(isOpac);

        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        realtimeTabButton.setEnabled(isOpac);
        opacTabButton.setEnabled(!isOpac);

        count = 0;
        // Zeroing the totals matters: getDataFromWebService reloads again only when
        // oldTotalListOfElement is non-zero, so the first answer after this reset cannot start
        // another reload.
        totalListOfElement = 0;
        totalRealtimeResults = 0;
        oldTotalListOfElement = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            filterMap.clear();
            filterMapWithoutCount.clear();
            if(filterDataString != null)
                filterDataString.clear();
        }
        rcAdapter = null;
        if (SERVICE_TAG.equals(AppConstant.KEY_OPAC)) {
            if (preference.getIgnoredMenuItems().containsKey("OPAC"))
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("OPAC").toString();
        }else{
            SERVICE_TAG = AppConstant.KEY_REALTIME;
            if (preference.getIgnoredMenuItems().containsKey("Research"))
                SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Research").toString();
        }

        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getDataFromWebService(count, SERVICE_TAG, clear);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    private void getMultimediaData() {
        realtimeTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        calalogTabButton.setChecked(false);
        sectionTabButton.setChecked(false);
        multimediaTabButton.setChecked(true);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            filterMap.clear();
            filterMapWithoutCount.clear();
            if(filterDataString != null)
                filterDataString.clear();
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_NEWS_MULTIMEDIA;
        if (preference.getIgnoredMenuItems().containsKey("Multimedia"))
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Multimedia").toString();
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getDataFromWebService(count, SERVICE_TAG, false);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    private void getSectionData() {
        realtimeTabButton.setEnabled(true);
        multimediaTabButton.setEnabled(true);
        calalogTabButton.setEnabled(true);
        sectionTabButton.setEnabled(false);
        opacTabButton.setEnabled(true);
        sectionTabButton.setChecked(true);
        multimediaTabButton.setChecked(false);
        calalogTabButton.setChecked(false);
        realtimeTabButton.setChecked(false);
        opacTabButton.setChecked(false);
        count = 0;
        catalogListMain.clear();
        if (selectedFilters.size() > 0) {
            selectedFilters.clear();
            filterMap.clear();
            filterMapWithoutCount.clear();
            if(filterDataString != null)
                filterDataString.clear();
        }
        rcAdapter = null;
        SERVICE_TAG = AppConstant.KEY_SECTION;
        if (preference.getIgnoredMenuItems().containsKey("Section"))
            SELECTED_TAB_NAME = preference.getIgnoredMenuItems().get("Section").toString();
        if (splashScreen.haveNetworkConnection(this)) {
            isRequestInFlight = false;
            getDataFromWebService(count, SERVICE_TAG, false);
        } else {
            splashScreen.setAlertMessage(this);
        }
    }

    /**
     * Asks the crawler whether its real-time or OPAC results are ready, with offset 0 in the
     * paging fields. A "data" value of "true" means done: the progress bar gives way to Get More
     * and the tab's first page reloads. Any other answer schedules another call in three seconds,
     * so polling goes on until "true" or an error answer.
     */
    private void refreshRealTimeCrawlerApi() {

        // While polling, the progress bar replaces the Get More button on the real-time and OPAC
        // tabs.
        if(SERVICE_TAG.equals(AppConstant.KEY_REALTIME) || SERVICE_TAG.equals(AppConstant.KEY_OPAC)) {
            progessGetMore.setVisibility(View.VISIBLE);
            btnGetMore.setVisibility(View.GONE);
        }

        isRequestInFlight = true;
        KnimbusAsyncLoader asyncWebService = new KnimbusAsyncLoader(SearchActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {

                if(data.has("data") && data.getString("data") != null){
                    if(data.getString("data").equals("true")) {

                        // Only a real-time or OPAC tab that is current when the answer arrives is
                        // reloaded.
                        if(SERVICE_TAG.equals(AppConstant.KEY_REALTIME) || SERVICE_TAG.equals(AppConstant.KEY_OPAC)) {
                            progessGetMore.setVisibility(View.GONE);
                            btnGetMore.setVisibility(View.VISIBLE);
                            getRealTimeData(false);
                        }
                    }else{
                        callAgainAfterSeconds();
                    }
                }else{
                    callAgainAfterSeconds();
                }
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                errorHandler(data);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {
                // An error answer, or none, ends the polling: the first page's loader goes too.
                if (!isSuccess) {
                    isRequestInFlight = false;
                    hideLoader();
                }
            }
        }, false);
        // SERVICE_TAG at call time picks the endpoint and the resultType, and so which offset
        // field carries RTSEARCH_OFFSET.
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC))
            asyncWebService.execute("/refreshForOpacSearchOrAdvSearch", getRequestParam(0,AppConstant.KEY_OPAC));
        else
            asyncWebService.execute("/refreshForSearchOrAdvSearch", getRequestParam(0,AppConstant.KEY_REALTIME));
    }

    /**
     * The Runnable is posted on the activity's Handler, so each retry runs on the main thread. It
     * replaces a retry still waiting, so one chain of polls runs, and none once the screen is gone.
     */
    private void callAgainAfterSeconds() {
        handler.removeCallbacksAndMessages(null);
        if (isDestroyed())
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRealTimeCrawlerApi();
            }
        }, delay);
    }

    /**
     * Loads one page for serviceTAG at offset offSetData. The answer must have
     * data.documentList.doclist with totalHits and data.facetMap; totalSearchResults is optional.
     * Facets are rebuilt, the count banner updated, each doc turned into a LibraryDescriptionData
     * and appended to catalogListMain, and the adapter is created on the first non-empty page.
     */
    private void getDataFromWebService(int offSetData, final String serviceTAG, final boolean clear) {
        // Only the first OPAC page shows the full-screen loader; it is hidden when a page builds
        // an adapter, on an empty or failed answer, or when polling stops on an error.
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC) && offSetData == 0)
            showLoader();
        isRequestInFlight = true;
        KnimbusAsyncLoader asyncWebService = new KnimbusAsyncLoader(SearchActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {
                json_arrayData=null;
                if (data != null) {
                    try {
                        isRequestInFlight = false;
                        // A missing data field skips parsing and shows the no-record view in the
                        // else branch further down.
                        if(data.has("data") && data.get("data")!="null" && data.get("data") != null) {
                            JSONObject dataObj = (JSONObject) data.get("data");
                            JSONObject doclistObj = (JSONObject) dataObj.get("documentList");
                            json_arrayData = (JSONArray) doclistObj.get("doclist");
                            totalListOfElement = doclistObj.getInt("totalHits");
                            // The facet object is kept in a static field for the filter screen and
                            // rebuilt into filterMap and filterMapWithoutCount on every page.
                            filterJsonObject = (JSONObject) dataObj.get("facetMap");
                            if(dataObj.has("totalSearchResults") && !dataObj.get("totalSearchResults").equals(null))
                                totalRealtimeResults = dataObj.getInt("totalSearchResults");
                            initializeFilterDataFromWebService();

                            for(int i = 0; i < json_arrayData.length(); i++)
                            {
                                JSONObject jsonObjectNew = (JSONObject) json_arrayData.get(i);
                                json_arrayDocList.put(jsonObjectNew);
                            }

                            // For real-time and OPAC answers with a total, the banner reads
                            // "Showing N of M total results". If totalHits changed since the
                            // previous non-empty page, for example from 40 to 55 as the crawler
                            // adds results, and no filter is applied, the tab reloads from its
                            // first page so the list matches the new total.
                            if(totalRealtimeResults > 0 && (serviceTAG.equals(AppConstant.KEY_REALTIME) || serviceTAG.equals(AppConstant.KEY_OPAC))) {
                                llRealtimeBar.setVisibility(View.VISIBLE);
                                String textToShow = getColoredSpanned("Showing",getResources().getString(R.color.checked_tab_color))+" "
                                        +getColoredSpanned(String.valueOf(totalListOfElement),"#2E75B6")+" "
                                        +getColoredSpanned("of",getResources().getString(R.color.checked_tab_color))+" "
                                        +getColoredSpanned(String.valueOf(totalRealtimeResults),"#2E75B6")+" "
                                        +getColoredSpanned("total results",getResources().getString(R.color.checked_tab_color));
                                tvResultCount.setText(Html.fromHtml(textToShow));

                                if(totalListOfElement != oldTotalListOfElement && oldTotalListOfElement != 0 && isFilterNull())
                                    getRealTimeData(false);
                            }else{

                                // Other tabs, or no total: the banner reads "Showing N results
                                // for" the query in bold, and Get More with its progress bar is
                                // hidden.
                                llRealtimeBar.setVisibility(View.VISIBLE);
                                btnGetMore.setVisibility(View.GONE);
                                progessGetMore.setVisibility(View.GONE);
                                String textToShow = getColoredSpanned("Showing",getResources().getString(R.color.checked_tab_color))+" "
                                        +getColoredSpanned(String.valueOf(totalListOfElement),"#2E75B6")+" "
                                        +getColoredSpanned("results for",getResources().getString(R.color.checked_tab_color))+" "
                                        + "<b>"+getColoredSpanned(SearchActivity.searchFilter, getResources().getString(R.color.checked_tab_color))+"</b>";
                                tvResultCount.setText(Html.fromHtml(textToShow));
                            }

                            List<LibraryDescriptionData> catalogListCurrentList = new ArrayList<>();

                            // Most attributes are JSON arrays of which only the first element is
                            // used; absent ones stay null or false.
                            if (json_arrayData != null && json_arrayData.length() > 0) {
                                for (int i = 0; i < json_arrayData.length(); i++) {
                                    JSONObject eachObj = (JSONObject) json_arrayData.get(i);
                                    JSONObject docAttrs = (JSONObject) eachObj.get("docAttrs");

                                    String docTitle = null;
                                    String FullTextUrl = null;
                                    String type = null;
                                    String author = null;
                                    String subCategory = null;
                                    String subCategoryCode = null;
                                    String thumbnail = null;
                                    String year = null;
                                    boolean orgCheck = false;
                                    boolean consCheck = false;
                                    String accessType = null;
                                    String publisherName = null;
                                    String subType = null;
                                    String connectorName = null;
                                    String irCourseName = null;
                                    String irDept = null;
                                    String tag = null;

                                    if (docAttrs.has("doc_title"))
                                        docTitle = ((JSONArray) docAttrs.get("doc_title")).get(0).toString();

                                    // Author values are joined with ", " and no trailing
                                    // separator, so ["A","B","C"] gives "A, B, C"; subject names
                                    // below use the same join.
                                    if (docAttrs.has("author")) {
                                        StringBuilder authorString = new StringBuilder();
                                        JSONArray authorJsonArray = (JSONArray) docAttrs.get("author");
                                        for (int tempCont = 0; tempCont < authorJsonArray.length(); tempCont++) {
                                            if (tempCont == (authorJsonArray.length() - 1))
                                                authorString.append(authorJsonArray.get(tempCont));
                                            else
                                                authorString.append(authorJsonArray.get(tempCont) + ", ");
                                        }
                                        author = authorString.toString();
                                    }

                                    if (docAttrs.has("sub_category_name")) {
                                        JSONArray subCategoryJsonArray = (JSONArray) docAttrs.get("sub_category_name");
                                        StringBuilder subCategoryString = new StringBuilder();
                                        for (int tempCont = 0; tempCont < subCategoryJsonArray.length(); tempCont++) {
                                            if (tempCont == (subCategoryJsonArray.length() - 1))
                                                subCategoryString.append(subCategoryJsonArray.get(tempCont));
                                            else
                                                subCategoryString.append(subCategoryJsonArray.get(tempCont) + ", ");
                                        }
                                        subCategory = subCategoryString.toString();
                                    }

                                    if (docAttrs.has("thumbnail_url"))
                                        thumbnail = ((JSONArray) docAttrs.get("thumbnail_url")).get(0).toString();

                                    if (docAttrs.has("publication_year"))
                                        year = ((JSONArray) docAttrs.get("publication_year")).get(0).toString();

                                    // orgCheck is set when the org_id array's JSON text contains
                                    // BlankActivity.ORG_ID as a substring, or when the
                                    // consortia_id text contains one of
                                    // BlankActivity.CONSORTIUM_IDS.
                                    if (docAttrs.has("org_id")) {
                                        JSONArray jsonarrayOrgId = (JSONArray) docAttrs.get("org_id");
                                        if (jsonarrayOrgId != null) {
                                            if (jsonarrayOrgId.toString().contains(BlankActivity.ORG_ID)) {
                                                orgCheck = true;
                                            }
                                        }
                                    }
                                    if (docAttrs.has("consortia_id")) {
                                        JSONArray jsonarrayConsId = (JSONArray) docAttrs.get("consortia_id");
                                        if (jsonarrayConsId != null) {
                                            for (String consortium : BlankActivity.CONSORTIUM_IDS)
                                            {
                                                if(jsonarrayConsId.toString().contains(consortium))
                                                {
                                                    consCheck = true;
                                                    break;
                                                }
                                            }
                                            if (consCheck) {
                                                orgCheck = true;
                                            }
                                        }
                                    }

                                    // The first access_type value picks one of three string
                                    // resources; any other value leaves accessType null.
                                    if (docAttrs.has("access_type")) {
                                        JSONArray accessDataJSONArray = (JSONArray) docAttrs.get("access_type");
                                        if (accessDataJSONArray != null) {
                                            if (accessDataJSONArray.get(0).equals("1")) {
                                                accessType = getResources().getString(R.string.Premium);
                                            } else if (accessDataJSONArray.get(0).equals("2")) {
                                                accessType = getResources().getString(R.string.Open);
                                            }else if (accessDataJSONArray.get(0).equals("5")) {
                                                accessType = getResources().getString(R.string.opac);
                                            }
                                        }
                                    }

                                    // Read as the whole value's text, not the first array element
                                    // as for the other fields.
                                    if (docAttrs.has("sub_category_code"))
                                        subCategoryCode = docAttrs.getString("sub_category_code");

                                    if (docAttrs.has("publication_name"))
                                        publisherName = ((JSONArray) docAttrs.get("publication_name")).get(0).toString();

                                    // Connector names are kept only on the real-time tab.
                                    if (serviceTAG.equals(AppConstant.KEY_REALTIME) && docAttrs.has("connector_name"))
                                        connectorName = ((JSONArray) docAttrs.get("connector_name")).get(0).toString();

                                    if (docAttrs.has("source_type_code"))
                                        type = ((JSONArray) docAttrs.get("source_type_code")).get(0).toString();

                                    // subType prefers the source_type_name attribute; otherwise
                                    // the type code is looked up in the content-type map saved in
                                    // preferences, and the first key whose value equals the code
                                    // becomes subType.
                                    if (docAttrs.has("source_type_name"))
                                        subType = ((JSONArray) docAttrs.get("source_type_name")).get(0).toString();
                                    else
                                    {
                                        if(type != null)
                                        {
                                            // look up the content type name by its code
                                            JSONObject contentTypeJSON = getContentTypeValueFromPreferences();
                                            Iterator<String> keys = contentTypeJSON.keys();

                                            while( keys.hasNext() ){
                                                try {
                                                    String key = keys.next();
                                                    if( type.equals(contentTypeJSON.getString(key)) ) {
                                                        subType = key;
                                                        break;
                                                    }

                                                } catch ( Exception e ) {
                                                    e.printStackTrace();
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Link priority: full text, then publication page, then
                                    // abstract page.
                                    if (docAttrs.has("fulltext_url"))
                                        FullTextUrl = ((JSONArray) docAttrs.get("fulltext_url")).get(0).toString();
                                    else if (docAttrs.has("publication_url"))
                                        FullTextUrl = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
                                    else if (docAttrs.has("abstract_url"))
                                        FullTextUrl = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();

                                    String publisherSource = null;
                                    if (docAttrs.has("publisher_source"))
                                        publisherSource = ((JSONArray) docAttrs.get("publisher_source")).get(0).toString();

                                    String snippet = null;
                                    // A usable snippet wins over body; a value rejected by
                                    // Utils.isStringInvalid leaves snippet null.
                                    if(docAttrs.has("body") || docAttrs.has("snippet")){
                                        if(docAttrs.has("snippet")) {

                                            JSONArray snippetArray = (JSONArray) docAttrs.get("snippet");
                                            if(snippetArray.length() > 0 && !Utils.isStringInvalid(snippetArray.get(0).toString()))
                                                snippet = snippetArray.get(0).toString();
                                        }else if(docAttrs.has("body")){

                                            JSONArray docBodyArray = (JSONArray) docAttrs.get("body");
                                            if(docBodyArray.length() > 0 && !Utils.isStringInvalid(docBodyArray.get(0).toString()))
                                                snippet = docBodyArray.get(0).toString();
                                        }
                                    }

                                    String isbn = null;
                                    if (docAttrs.has("isbn"))
                                        isbn = ((JSONArray) docAttrs.get("isbn")).get(0).toString();

                                    String language = null;
                                    if (docAttrs.has("language"))
                                        language = ((JSONArray) docAttrs.get("language")).get(0).toString();

                                    String sjrRank = null;
                                    if (docAttrs.has("sjrrank"))
                                        sjrRank = ((JSONArray) docAttrs.get("sjrrank")).get(0).toString();

                                    String publicationUrl = null;
                                    if (docAttrs.has("publication_url"))
                                        publicationUrl = ((JSONArray) docAttrs.get("publication_url")).get(0).toString();
                                    else if (docAttrs.has("abstract_url"))
                                        publicationUrl = ((JSONArray) docAttrs.get("abstract_url")).get(0).toString();

                                    String issnPrint = null;
                                    if (docAttrs.has("issn_print"))
                                        issnPrint = ((JSONArray) docAttrs.get("issn_print")).get(0).toString();

                                    String eissn = null;
                                    if (docAttrs.has("eissn"))
                                        eissn = ((JSONArray) docAttrs.get("eissn")).get(0).toString();

                                    String eigenFactor = null;
                                    if (docAttrs.has("eigen_factor"))
                                        eigenFactor = ((JSONArray) docAttrs.get("eigen_factor")).get(0).toString();

                                    String impactFactor = null;
                                    if (docAttrs.has("impact_factor"))
                                        impactFactor = ((JSONArray) docAttrs.get("impact_factor")).get(0).toString();

                                    String peerReviewed = null;
                                    if (docAttrs.has("peer_reviewed"))
                                        peerReviewed = ((JSONArray) docAttrs.get("peer_reviewed")).get(0).toString();

                                    boolean isFavourite = false;
                                    if(docAttrs.has("favourite"))
                                        isFavourite = docAttrs.getBoolean("favourite");

                                    String uniqueId = null;
                                    // Documents with a unique_id never carry peerReviewed, even
                                    // when that attribute exists.
                                    if (docAttrs.has("unique_id")){
                                        uniqueId = ((JSONArray) docAttrs.get("unique_id")).get(0).toString();
                                        peerReviewed = null;
                                    }

                                    String contentType = null;

                                    if(type != null) {
                                        try {
                                             // Numeric source type codes map to a content type
                                             // name through Utils; other codes leave it null.
                                             contentType = Utils.getContentTypeName(Integer.parseInt(type));
                                        } catch (NumberFormatException e) {
                                            // non-numeric type code: no content type name
                                        }
                                    }

                                    if(docAttrs.has("ir_course_name"))
                                        irCourseName = ((JSONArray) docAttrs.get("ir_course_name")).get(0).toString();
                                    if(docAttrs.has("tag"))
                                        tag = ((JSONArray) docAttrs.get("tag")).get(0).toString();
                                    if(docAttrs.has("ir_dept"))
                                        irDept = ((JSONArray) docAttrs.get("ir_dept")).get(0).toString();

                                    LibraryDescriptionData catalogItem = null;
                                    if(serviceTAG.equals(AppConstant.KEY_REALTIME))
                                     catalogItem = new LibraryDescriptionData(year, author, docTitle,
                                                subCategory, thumbnail, orgCheck, accessType, publisherName, type,
                                                publisherSource, isbn, language, sjrRank, publicationUrl, issnPrint,
                                                eissn, eigenFactor, impactFactor, peerReviewed, subType, FullTextUrl,
                                                subCategoryCode, connectorName, isFavourite, snippet,
                                                docAttrs, uniqueId, contentType, irCourseName, tag, irDept);
                                    else
                                        catalogItem = new LibraryDescriptionData(year, author, docTitle,
                                                subCategory, thumbnail, orgCheck, accessType, publisherName, type,
                                                publisherSource, isbn, language, sjrRank, publicationUrl, issnPrint,
                                                eissn, eigenFactor, impactFactor, peerReviewed, subType, FullTextUrl,
                                                subCategoryCode, connectorName, isFavourite, snippet,
                                                docAttrs, uniqueId, contentType, irCourseName, tag, irDept);
                                    catalogListCurrentList.add(catalogItem);
                                }
                                // An answer with documents makes the results visible and appends
                                // them. The first page creates the adapter over catalogListMain
                                // itself, so later pages only notify; rcAdapter must be assigned
                                // before the view switch because switchToListView and
                                // switchToGridView do nothing while it is null. Real-time and OPAC
                                // start in list view when clear is set or the crawler offset is 0,
                                // other tabs in grid view.
                                if (catalogListCurrentList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    catalogListMain.addAll(catalogListCurrentList);

                                    if (rcAdapter == null) {
                                        rcAdapter = new LibraryDescriptionRecyclerViewAdapter(SearchActivity.this,
                                                catalogListMain, SERVICE_TAG, searchFrom, SearchActivity.this, isGridView);
                                        rcAdapter.setDataFromContentTypeFragment(json_arrayData);

                                        if(serviceTAG.equals(AppConstant.KEY_REALTIME) || serviceTAG.equals(AppConstant.KEY_OPAC)) {
                                            if (clear || RTSEARCH_OFFSET == 0)
                                                switchToListView();
                                        }else
                                            switchToGridView();
                                        //Remove pre loader
                                        hideLoader();

                                        recyclerView.setAdapter(rcAdapter);
                                    } else {
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                    // Recorded only for non-empty pages, for the growth check on
                                    // the next answer.
                                    oldTotalListOfElement = totalListOfElement;
                                } else if (catalogListMain.isEmpty()) {
                                    recyclerView.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                    if(tabListData.contains(AppConstant.KEY_REALTIME))
                                        tabListData.remove(AppConstant.KEY_REALTIME);
                                }
                            }else{
                                // An empty OPAC page at crawler offset 0 starts the refresh poll,
                                // which reloads once the crawl reports done; past offset 0 the
                                // loader is hidden and the empty state shown if nothing was
                                // loaded.
                                if(serviceTAG.equals(AppConstant.KEY_OPAC)){
                                    if(RTSEARCH_OFFSET == 0)
                                        refreshRealTimeCrawlerApi();
                                    else{
                                        hideLoader();
                                        if (catalogListMain.isEmpty()) {
                                            recyclerView.setVisibility(View.GONE);
                                            noRecordFoundView.setVisibility(View.VISIBLE);
                                            if(tabListData.contains(AppConstant.KEY_REALTIME))
                                                tabListData.remove(AppConstant.KEY_REALTIME);
                                        }
                                    }
                                }
                                else if (catalogListMain.isEmpty()) {
                                    recyclerView.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                    if(tabListData.contains(AppConstant.KEY_REALTIME))
                                        tabListData.remove(AppConstant.KEY_REALTIME);
                                }
                            }

                        } else {
                            // hide recyclerview when there is no data
                            hideLoader();
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                            if(tabListData.contains(AppConstant.KEY_REALTIME))
                                tabListData.remove(AppConstant.KEY_REALTIME);
                        }
                    } catch (Exception e) {
                        // hide recyclerview if exception occurred
                        hideLoader();
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                        if(tabListData.contains(AppConstant.KEY_REALTIME))
                            tabListData.remove(AppConstant.KEY_REALTIME);
                    }
                }
                // The tab strip is revealed once any result is on screen.
                if (catalogListMain.size() > 0)
                    hsvTabs.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                errorHandler(data);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {
                // An error answer, or none, ends the request too: the loader goes and paging may ask again.
                if (!isSuccess) {
                    isRequestInFlight = false;
                    hideLoader();
                }
            }
        },SERVICE_TAG.equals(AppConstant.KEY_OPAC) ? false : true);

        // Endpoint follows the tab at call time: /performOpacSearch for OPAC, /performSearch
        // otherwise.
        if(SERVICE_TAG.equals(AppConstant.KEY_OPAC))
            asyncWebService.execute("/performOpacSearch", getRequestParam(offSetData,serviceTAG));
        else
            asyncWebService.execute("/performSearch", getRequestParam(offSetData,serviceTAG));
    }

    /**
     * Creates and shows a new non-cancelable loader unless one is already showing, so repeated
     * calls leave one dialog on screen.
     */
    private void showLoader() {

        if(dialog != null) {
            if (!dialog.isShowing()) {
                dialog = new LoaderAnimation(this, "");
                dialog.setCancelable(false);
                dialog.show();
            }
        }else{
            dialog = new LoaderAnimation(this, "");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Does nothing when no loader exists or it is already dismissed.
     */
    private void hideLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Wraps text in a font tag for Html.fromHtml: ("of", "#2E75B6") gives "<font
     * color=#2E75B6>of</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * True when no filter clause is set, including when filterDataString is null.
     */
    private boolean isFilterNull(){
        return filterDataString != null && filterDataString.size()>0 ? false : true;
    }

    /**
     * Runs only when no sort or filter choice exists at all and stores a default sort: newest
     * first on the section tab, FILTER_SORT_DETAILS on the other four tabs, and an empty list for
     * any other tag, which makes getRequestParam send an empty sortBy.
     */
    private void prepareDefaultSortIfEmpty(String serviceTAG) {
        if (selectedFilters.size() == 0) {
            List<String> sortBy = new ArrayList<>();
            if (AppConstant.KEY_ECATALOG.equals(serviceTAG)) {
                sortBy.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_SECTION.equals(serviceTAG)) {
                sortBy.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
            } else if (AppConstant.KEY_NEWS_MULTIMEDIA.equals(serviceTAG)) {
                sortBy.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_REALTIME.equals(serviceTAG)) {
                sortBy.add(AppConstant.FILTER_SORT_DETAILS);
            } else if (AppConstant.KEY_OPAC.equals(serviceTAG)) {
                sortBy.add(AppConstant.FILTER_SORT_DETAILS);
            }
            selectedFilters.put(AppConstant.FILTER_SORT_KEY, sortBy);
        }
    }

    /**
     * In advanced mode overwrites resultType with the real-time type and adds the search form's
     * content items, connectors, selected tab and optional from and to values as text.
     */
    private void addAdvanceSearchParam(Map<String, Object> postParameters){
        if (callFrom.equals("advancedSearch")) {
            postParameters.put("resultType", AppConstant.KEY_REALTIME);
            postParameters.put("contentItems", advanceSearchDO.getContentItems());
            postParameters.put("connectorIds", advanceSearchDO.getConnectorIds());
            postParameters.put("connectorNames", advanceSearchDO.getConnectorNames());
            postParameters.put("selectedTab", advanceSearchDO.getSelectedTab());

            if (advanceSearchDO.getFrom() != null)
                postParameters.put("from", advanceSearchDO.getFrom().toString());

            if (advanceSearchDO.getTo() != null)
                postParameters.put("to", advanceSearchDO.getTo().toString());
        }
    }


    /**
     * Builds the search and refresh body. offset pages through results while RTSEARCH_OFFSET, sent
     * as OPAC_RTSEARCH_OFFSET for OPAC, steers the crawler; limit is the page size for the device
     * class.
     */
    private String getRequestParam(int offSetData, String serviceTAG) {

        Map<String, Object> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);
        postParameters.put("searchedFrom", searchFrom);
        postParameters.put("searchTermFilter", searchFilter);
        postParameters.put("resultType", serviceTAG);
        //For realTime crawler
        if(serviceTAG.equals(AppConstant.KEY_OPAC))
            postParameters.put("OPAC_RTSEARCH_OFFSET", RTSEARCH_OFFSET);
        else
            postParameters.put("RTSEARCH_OFFSET", RTSEARCH_OFFSET);
        if (!callFrom.equals("advancedSearch"))
            postParameters.put("searchField", SELECTED_SEARCH_FILTER);
        postParameters.put("offset", offSetData);
        addAdvanceSearchParam(postParameters);
        if (isTablet)
            postParameters.put("limit", numberOfItemsOnTablet);
        else
            postParameters.put("limit", numberOfItemsOnMobile);

        List<Map<String, String>> sortByList = new ArrayList<>();
        Map<String, String> mapSortBy = new HashMap<>();
        // Puts a sort entry in place when nothing is selected, so sortBy is normally sent.
        prepareDefaultSortIfEmpty(SERVICE_TAG);
        if (selectedFilters.containsKey(AppConstant.FILTER_SORT_KEY) && selectedFilters.size() > 0) {
            List<String> tempSort = selectedFilters.get(AppConstant.FILTER_SORT_KEY);

            // FILTER_SORT_DETAILS sends an empty sortBy list; any other choice becomes one
            // field-to-direction map, checked in the order written, so newest first gives
            // [{KEY_PUBLICATION_YEAR: KEY_SORT_DESC}].
            if (!tempSort.contains(AppConstant.FILTER_SORT_DETAILS)) {
                if (tempSort.contains(AppConstant.KEY_NEWEST_FIRST_VALUE)) {
                    mapSortBy.put(AppConstant.KEY_PUBLICATION_YEAR, AppConstant.KEY_SORT_DESC);
                } else if (tempSort.contains(AppConstant.KEY_ALPHABETICAL_VALUE)) {
                    mapSortBy.put(AppConstant.KEY_ALPHABETICALLY, AppConstant.KEY_SORT_ASC);
                } else if (tempSort.contains(AppConstant.KEY_SEQUENCE_VALUE)) {
                    mapSortBy.put(AppConstant.KEY_SEQUENCE, AppConstant.KEY_SORT_ASC);
                } else if (tempSort.contains(AppConstant.KEY_SOURCE_VALUE)) {
                    mapSortBy.put(AppConstant.KEY_SOURCE_DATA, AppConstant.KEY_SORT_ASC);
                } else if (tempSort.contains(AppConstant.KEY_SJR_VALUE)) {
                    mapSortBy.put(AppConstant.KEY_SJR_DATA, AppConstant.KEY_SORT_DESC);
                }
            }
            if (!mapSortBy.isEmpty()) {
                sortByList.add(mapSortBy);
            }
            postParameters.put(AppConstant.KEY_SORT_BY, sortByList);
        }
        if(filterDataString != null && filterDataString.size()>0)
        {
            postParameters.put(AppConstant.KEY_FILTER, filterDataString);
        }
        // Not sent for OPAC searches
        if(!serviceTAG.equals(AppConstant.KEY_OPAC)) {
            postParameters.put("isNewRemoteAccess", "true");
        }

        Gson gson = new Gson();
        return gson.toJson(postParameters);
    }

    /**
     * Rebuilds both facet maps from filterJsonObject. Key "0" holds the sort options:
     * FILTER_SORT_DETAILS and newest first on every tab, plus alphabetical and SJR on the catalog
     * tab, alphabetical and sequence on the section tab, and source on real-time and OPAC. Each
     * later facet with values takes the next key.
     */
    private void initializeFilterDataFromWebService() {
        filterMap = new HashMap<>();
        filterMapWithoutCount = new HashMap<>();
        int index = 0;
        if (filterMap.size() == 0) {
            List<String> listSort = new ArrayList<>();
            listSort.add(AppConstant.FILTER_SORT_DETAILS);
            listSort.add(AppConstant.KEY_NEWEST_FIRST_VALUE);
            if (SERVICE_TAG.equals(AppConstant.KEY_ECATALOG)) {
                listSort.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                listSort.add(AppConstant.KEY_SJR_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                listSort.add(AppConstant.KEY_ALPHABETICAL_VALUE);
                listSort.add(AppConstant.KEY_SEQUENCE_VALUE);
            } else if (SERVICE_TAG.equals(AppConstant.KEY_REALTIME) || SERVICE_TAG.equals(AppConstant.KEY_OPAC)) {
                listSort.add(AppConstant.KEY_SOURCE_VALUE);
            }
            filterMap.put(String.valueOf(index), listSort);
            filterMapWithoutCount.put(String.valueOf(index), listSort);
            index += 1;
        }
        // connector_name is removed from the shared facet object itself, so it is also absent from
        // what startFilter passes on.
        if(filterJsonObject.has("connector_name"))
            filterJsonObject.remove("connector_name");
        Iterator<String> keys = filterJsonObject.keys();
        while (keys.hasNext()) {
            Map<String, String> sectionNames = new HashMap<>();
            List<String> labelsWithCount = new ArrayList<>();
            List<String> valuesWithoutCount = new ArrayList<>();
            String key = keys.next();
            // Skipped facets: the added type on the section tab, and the list name when
            // MyApplication's app flag is set.
            if (SERVICE_TAG.equals(AppConstant.KEY_SECTION) && key.equals(AppConstant.KEY_ADDED_TYPE)) {
                continue;
            }
            if (MyApplication.isCredaiApp && key.equals(AppConstant.KEY_LIST_NAME)) {
                continue;
            }
            try {
                JSONArray jsonArray = filterJsonObject.getJSONArray(key);
                // On the section tab the list facet holds section ids; they are shown by name
                // through the id-to-name map getAllSectionDataFromWebService saved in preferences.
                if (SERVICE_TAG.equals(AppConstant.KEY_SECTION) && key.equals(AppConstant.KEY_LIST_NAME)) {
                    String sectionJson = preference.getSectionMap();
                    if (sectionJson != null && !sectionJson.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(sectionJson);
                            Iterator<String> jsonObjectKeys = jsonObject.keys();
                            while (jsonObjectKeys.hasNext()) {
                                String sectionID = jsonObjectKeys.next();
                                sectionNames.put(sectionID, jsonObject.getString(sectionID));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each value becomes a label like "Book (12)" in filterMap and bare "Book" in
                // filterMapWithoutCount under the same key. A facet with no values, or one that
                // throws while being read, takes no key, so the keys stay consecutive.
                if (jsonArray.length() > 0) {
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(k);
                        String facetCount = jsonObject.getString("count");
                        String facetValue = jsonObject.getString("value");
                        if (SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                            if (key.equals(AppConstant.KEY_LIST_NAME)) {
                                facetValue = sectionNames.get(facetValue);
                            }
                            if(key.equals(AppConstant.KEY_ADDED_TYPE) && facetValue.equals(AppConstant.KEY_LP))
                                facetValue = AppConstant.KEY_LP_VALUE;
                        }
                        labelsWithCount.add(facetValue + " (" + facetCount + ")");
                        valuesWithoutCount.add(facetValue);
                    }
                    filterMap.put(String.valueOf(index), labelsWithCount);
                    filterMapWithoutCount.put(String.valueOf(index++), valuesWithoutCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders tab keys by their lowercase form, so "eCatalog" sorts before "OPAC" because
     * "ecatalog" < "opac". Elements must be Strings, since each is cast.
     */
    public class SortIgnoreCase implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    // Loads the next page when the list has been scrolled to its end
    public void loadMore(String serviceTAG) {
        // isRequestInFlight is true while a search request is outstanding, so repeated scroll callbacks don't
        // advance count twice. count is the next offset and moves by one page size: with a page of
        // 10, the offsets are 0, 10, 20 and so on.
        if (catalogListMain.size() < totalListOfElement) {
            // isLoading is cleared after each attempt so the scroll listener checks the end of the
            // list again; once every result is loaded it is set instead.
            if (!isRequestInFlight) {
                if (isTablet)
                    count += numberOfItemsOnTablet;
                else
                    count += numberOfItemsOnMobile;
                getDataFromWebService(count, serviceTAG, false);
            }
            Log.d("LibraryApp", "@@@@@@ after Load " + catalogListMain.size());
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

    /**
     * Parses the saved content-type map; returns null when the stored text can't be parsed.
     */
    private JSONObject getContentTypeValueFromPreferences() {

        PreferenceManager preference = new PreferenceManager(getApplicationContext());
        String contentTypeJSON = preference.getContentTypeDetails();

        JSONObject contentTypeJSONObj = null;
        try {
            contentTypeJSONObj = new JSONObject(contentTypeJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentTypeJSONObj;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter screen answers with FILTER_CODE as its result code. A "FilterRequest" list
        // reloads the tab from offset 0 with those clauses and shows the count kept in
        // ItemListActivity.selectedFilterCount; no list clears every sort and filter choice and
        // reloads unfiltered. Without a connection nothing reloads, though count is already reset.
        if (resultCode == FILTER_CODE) {
            count = 0;
            lastVisibleItem = 0;
            if (data != null) {
                filterDataString = data.getStringArrayListExtra("FilterRequest");
                data.getStringExtra("clearFilter");
                if (filterDataString != null) {
                    if (new SplashScreen().haveNetworkConnection(this)) {
                        catalogListMain.clear();
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViewsInLayout();
                        rcAdapter = null;
                        getDataFromWebService(count, SERVICE_TAG, false);
                        filterLayout.setText("Filter (" + ItemListActivity.selectedFilterCount + ")");
                    }
                } else {
                    if (new SplashScreen().haveNetworkConnection(this)) {
                        count = 0;
                        totalListOfElement = 0;
                        oldTotalListOfElement = 0;
                        catalogListMain.clear();
                        selectedFilters.clear();
                        filterMap.clear();
                        filterMapWithoutCount.clear();
                        if(filterDataString != null)
                            filterDataString.clear();
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViewsInLayout();
                        rcAdapter = null;
                        getDataFromWebService(count, SERVICE_TAG, false);
                        filterLayout.setText("Filter");
                    }
                }
            }

        }else if(resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED && requestCode == 420){
            int posFav = data.getIntExtra("favourited",-1);
            int posUnFav = data.getIntExtra("unfavourited",-1);

            if(posFav != -1){
                catalogListMain.get(posFav).setFavourite(true);
                rcAdapter.notifyDataSetChanged();
            }

            if(posUnFav != -1){
                catalogListMain.get(posUnFav).setFavourite(false);
                rcAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static sort and filter state so the next instance starts clean, and drops any
        // pending refresh poll so it can't run after the screen is gone.
        Log.d("LibraryApp", "onDestroy");
        selectedFilters.clear();
        if (filterMap != null) {
            filterMap.clear();
            filterMapWithoutCount.clear();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fetches every section and saves a sectionId-to-sectionName map in preferences for the
     * section facet labels. Only the section tag sends a request.
     */
    private void getAllSectionDataFromWebService(final String serviceTAG) {
        isRequestInFlight = true;
        KnimbusAsyncLoader asyncWebService = new KnimbusAsyncLoader(SearchActivity.this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject data) throws Exception {
                if (data != null) {
                    isRequestInFlight = false;
                    try {
                        String sectionDefaultLogo = null;
                        // Each entry must carry every section field read below; one missing field
                        // throws and the map is not saved.
                        JSONArray jArray = (JSONArray) data.get("data");
                        if(data.has("sectionDefaultLogo"))
                            sectionDefaultLogo = data.getString("sectionDefaultLogo");
                        if (jArray != null && jArray instanceof JSONArray) {
                            if (serviceTAG.equals(AppConstant.KEY_SECTION)) {
                                SectionData sectionData;
                                PreferenceManager preference = new PreferenceManager(getApplicationContext());
                                List<SectionData> sectionDataList = new ArrayList<>();
                                Map<String, String> sectionDataMap = new HashMap<>();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject sectionObj = (JSONObject) jArray.get(i);
                                    sectionDataMap.put(sectionObj.getString("sectionId"), sectionObj.getString("sectionName"));
                                    sectionData = new SectionData(sectionObj.getString("sectionId"), sectionObj.getString("orgId"),
                                            sectionObj.getString("sectionName"), sectionObj.getString("sectionDesc"),
                                            sectionObj.getString("sectionCoverImage"), sectionObj.getString("sectionLogo"),
                                            sectionObj.getInt("createdDate"), sectionObj.getString("modifiedDate"), sectionObj.getInt("sequence"), sectionDefaultLogo);
                                    sectionDataList.add(sectionData);
                                }
                                preference.saveSectionMap(sectionDataMap);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject data) throws Exception {
                errorHandling(data);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isSuccess, JSONObject data) throws Exception {

            }
        }, true);

        if (serviceTAG.equals(AppConstant.KEY_SECTION)) {
            asyncWebService.execute("/getAllSection", getAllSectionDataRequestParam());
        }


    }

    /**
     * Same login handling as errorHandler for the three login codes, without the other code
     * mappings.
     */
    private void errorHandling(JSONObject data) {

        try {
            int codeError = 0;
            if (data instanceof JSONObject) {
                if (data != null) {
                    codeError = data.getInt("responseCode");
                }
            }
            String errorMsg = null;

            if (codeError == AppConstant.KEY_CODE_105) {
                errorMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (codeError == AppConstant.KEY_CODE_107) {
                errorMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (codeError == AppConstant.KEY_CODE_108) {
                errorMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if ((codeError == AppConstant.KEY_CODE_105) ||
                    (codeError == AppConstant.KEY_CODE_107) ||
                    (codeError == AppConstant.KEY_CODE_108)) {
                Intent loginIntent = new Intent(getApplicationContext(), Login.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.putExtra("responseMsg", errorMsg);
                finish();
                startActivity(loginIntent);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the three ids are sent.
     */
    private String getAllSectionDataRequestParam() {

        Map<String, String> postParameters = new HashMap<>();
        postParameters.put("orgId", orgId);
        postParameters.put("deviceId", deviceId);
        postParameters.put("loginId", loginId);

        Gson gson = new Gson();
        return gson.toJson(postParameters);
    }
}
