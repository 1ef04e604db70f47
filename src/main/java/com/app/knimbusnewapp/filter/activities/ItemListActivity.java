/*
 * Runs a filter screen for one of three callers, chosen by the FILTER_TAG intent extra: a content
 * type list, search, or, for any other tag, a library description screen. onCreate first copies
 * the intent extras into static fields and builds filterKeyList, then wires the clear, close and
 * apply buttons, and in a two-pane layout sets up the list fragment so that a selection opens a
 * detail fragment beside it. The selections live in the caller's static selectedFilters map, not
 * here. Clear-all empties that map, and apply turns each non-sort entry into a JSON filter string
 * and returns the list under the caller's FILTER_CODE before finishing.
 */
package com.app.knimbusnewapp.filter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.filter.fragments.ItemDetailFragment;
import com.app.knimbusnewapp.filter.fragments.ItemListFragment;
import com.app.knimbusnewapp.filter.interfaces.SortByCallbacks;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity representing a list of filter items. When a detail container is present, the
 * activity presents the list of items and item details side-by-side using two panes.
 * <p/>
 * The list of items is a {@link ItemListFragment} and the item details (if present) is a
 * {@link ItemDetailFragment}.
 * <p/>
 * This activity also implements the required {@link ItemListFragment.Callbacks} interface to listen
 * for item selections.
 */
public class ItemListActivity extends FragmentActivity implements ItemListFragment.Callbacks, ItemDetailFragment.Callback {
    /**
     * Rebuilt by getFilterDataFromActivity when parsing succeeds. It always starts with the sort
     * key, followed by the keys from filterJsonObj that pass the emptiness, tab, section and app
     * checks.
     */
    public static List<String> filterKeyList;
    /**
     * Static, so a value parsed for an earlier launch stays in place when a later intent carries
     * no FILTER_JSON_OBJECT extra.
     */
    public static JSONObject filterJsonObj = new JSONObject();

    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;
    /**
     * Becomes the operation name inside every string getFiltersString builds; nothing in this
     * class changes it from "=".
     */
    private String filterOparetor = "=";
    private Button applyFilterButton;
    private TextView clearAllTextview;
    private TextView tv_selected_filters;
    private ImageView closeFilterButton;
    private TextView title;
    /**
     * Selects which caller's map and FILTER_CODE this screen uses: exactly "content type", the
     * search tag matched ignoring case, or anything else for the library caller. Static, so it
     * keeps the previous launch's value when the intent has no FILTER_TAG.
     */
    public static String FILTER_TAG = "";
    public static String sectionId = "";
    /**
     * tab decides which filter keys are offered and is handed to the list fragment in two-pane
     * mode; like sectionId it persists between launches.
     */
    public static String tab = "";
    private SortByCallbacks sortByCallbacks;

    private List<DummyContent.DummyItem> cacheList = new ArrayList<>();
    /**
     * This class only ever sets this to 0, in prepareFilterCount and on clear-all;
     * updateFilterCount displays whatever value it holds.
     */
    public static int selectedFilterCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        applyFilterButton = findViewById(R.id.applyButton);
        clearAllTextview = findViewById(R.id.clearAllTextview);
        closeFilterButton = findViewById(R.id.closeFilterButton);
        title = findViewById(R.id.title);
        tv_selected_filters = findViewById(R.id.tv_selected_filters);
        // Extras must be read first, because prepareFilterCount branches on FILTER_TAG and
        // updateFilterCount then shows the count it may have reset.
        getFilterDataFromActivity();
        prepareFilterCount();
        updateFilterCount();
        clearAllTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFilterCount = 0;
                // Each branch empties the matching caller's selection map, returns a null
                // FilterRequest list with that caller's FILTER_CODE as the result code, and closes
                // the screen. Only the library branch also adds a clearFilter extra.
                if (FILTER_TAG.equals("content type")) {
                    ContentTypeFragment.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + ContentTypeFragment.selectedFilters.size());
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("FilterRequest", null);
                    setResult(ContentTypeFragment.FILTER_CODE, mIntent);
                    finish();
                } else if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                    SearchActivity.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + SearchActivity.selectedFilters.size());
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("FilterRequest", null);
                    setResult(SearchActivity.FILTER_CODE, mIntent);
                    finish();
                } else {
                    LibraryDescriptionActivity.selectedFilters.clear();
                    Log.d("Clear Filter", "Clear Filter data :" + LibraryDescriptionActivity.selectedFilters.size());
                    Intent mIntent = new Intent();
                    mIntent.putExtra("clearFilter", "clear");
                    mIntent.putStringArrayListExtra("FilterRequest", null);
                    setResult(LibraryDescriptionActivity.FILTER_CODE, mIntent);
                    finish();
                }
            }
        });

        closeFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller receives the default canceled result
                // and its selection map is left untouched.
                finish();
            }
        });
        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read once per tap and shared by all three branches. The map is searched by value
                // so that a chosen list name can be swapped for its key.
                Map<String, String> sectionIdWithName = getSectionDataFromPreferences();
                // The three branches differ only in which caller's map, SERVICE_TAG and
                // FILTER_CODE they use, and in the search branch also stripping counts from
                // values.
                if (FILTER_TAG.equals("content type")) {
                    ArrayList<String> filterRequest = new ArrayList<>();
                    for (Map.Entry<String, List<String>> entry : ContentTypeFragment.selectedFilters.entrySet()) {
                        String key = entry.getKey();
                        // The sort entry never becomes a request entry; only real filters are sent
                        // back.
                        if (!key.equals(AppConstant.FILTER_SORT_KEY)) {
                            List<String> value = entry.getValue();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < value.size(); i++) {
                                String v = value.get(i);
                                // A comma goes before every value except the first, so the joined
                                // values form a JSON array body.
                                if (sb.length() != 0) {
                                    sb.append(",");
                                }
                                // The name-to-key and LP substitutions apply only when the
                                // caller's service tag equals the section key.
                                if (ContentTypeFragment.SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                                    if (key.equals(AppConstant.KEY_LIST_NAME)) {
                                        if (sectionIdWithName.containsValue(v)) {
                                            // The scan does not stop at the first match, so if two
                                            // keys share the same name, the one the HashMap visits
                                            // last wins.
                                            for (Map.Entry<String, String> secDataEntry : sectionIdWithName.entrySet()) {
                                                if (secDataEntry.getValue().equals(v)) {
                                                    v = secDataEntry.getKey();
                                                }
                                            }
                                        }
                                    }
                                    if (key.equals(AppConstant.KEY_ADDED_TYPE) && v.equals(AppConstant.KEY_LP_VALUE)) {
                                        v = AppConstant.KEY_LP;
                                    }
                                }
                                // quote adds the surrounding quotes and escapes characters such as
                                // quotes and backslashes; the values a and b join as "a","b".
                                sb.append(JSONObject.quote(v));
                            }
                            // A key whose value list is empty produces no entry instead of an
                            // empty [] filter.
                            if (sb.length() > 0) {
                                filterRequest.add(getFiltersString(key, "[" + sb.toString() + "]"));
                            }
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :" + filterRequest);
                    Intent mIntent = new Intent();
                    // When nothing is selected, an empty list is still sent, whereas clear-all
                    // sends null.
                    mIntent.putStringArrayListExtra("FilterRequest", filterRequest);
                    setResult(ContentTypeFragment.FILTER_CODE, mIntent);
                    finish();
                } else if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                    ArrayList<String> filterRequest = new ArrayList<>();
                    for (Map.Entry<String, List<String>> entry : SearchActivity.selectedFilters.entrySet()) {
                        String key = entry.getKey();
                        if (!key.equals(AppConstant.FILTER_SORT_KEY)) {
                            List<String> value = entry.getValue();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < value.size(); i++) {
                                String v = value.get(i);
                                // Removes a space followed by a parenthesised number, so a search
                                // value such as "Books (12)" becomes "Books" before the section
                                // mapping and quoting.
                                v = v.replaceAll("\\s\\([0-9]+\\)", "");
                                if (sb.length() != 0) {
                                    sb.append(",");
                                }
                                if (SearchActivity.SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                                    if (key.equals(AppConstant.KEY_LIST_NAME)) {
                                        if (sectionIdWithName.containsValue(v)) {
                                            for (Map.Entry<String, String> secDataEntry : sectionIdWithName.entrySet()) {
                                                if (secDataEntry.getValue().equals(v)) {
                                                    v = secDataEntry.getKey();
                                                }
                                            }
                                        }
                                    }
                                    if (key.equals(AppConstant.KEY_ADDED_TYPE)) {
                                        if (v.equals(AppConstant.KEY_LP_VALUE)) {
                                            v = AppConstant.KEY_LP;
                                        }
                                    }
                                }
                                sb.append(JSONObject.quote(v));
                            }
                            if (sb.length() > 0) {
                                filterRequest.add(getFiltersString(key, "[" + sb.toString() + "]"));
                            }
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :" + filterRequest);
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("FilterRequest", filterRequest);
                    setResult(SearchActivity.FILTER_CODE, mIntent);
                    finish();
                } else {
                    // Any tag other than the two above is treated as the library description
                    // caller.
                    ArrayList<String> filterRequest = new ArrayList<>();
                    for (Map.Entry<String, List<String>> entry : LibraryDescriptionActivity.selectedFilters.entrySet()) {
                        String key = entry.getKey();
                        if (!key.equals(AppConstant.FILTER_SORT_KEY)) {
                            List<String> value = entry.getValue();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < value.size(); i++) {
                                String v = value.get(i);
                                if (sb.length() != 0) {
                                    sb.append(",");
                                }
                                if (LibraryDescriptionActivity.SERVICE_TAG.equals(AppConstant.KEY_SECTION)) {
                                    if (key.equals(AppConstant.KEY_LIST_NAME)) {
                                        if (sectionIdWithName.containsValue(v)) {
                                            for (Map.Entry<String, String> secDataEntry : sectionIdWithName.entrySet()) {
                                                if (secDataEntry.getValue().equals(v)) {
                                                    v = secDataEntry.getKey();
                                                }
                                            }
                                        }
                                    }
                                    if (key.equals(AppConstant.KEY_ADDED_TYPE) && v.equals(AppConstant.KEY_LP_VALUE)) {
                                        v = AppConstant.KEY_LP;
                                    }
                                }
                                sb.append(JSONObject.quote(v));
                            }
                            if (sb.length() > 0) {
                                filterRequest.add(getFiltersString(key, "[" + sb.toString() + "]"));
                            }
                        }
                    }
                    Log.d("Apply Filter", "Apply Filter Request :" + filterRequest);
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("FilterRequest", filterRequest);
                    setResult(LibraryDescriptionActivity.FILTER_CODE, mIntent);
                    finish();
                }
            }
        });
        // The list fragment is configured only when the layout has a detail container; in
        // single-pane layouts mTwoPane stays false and onItemSelected does nothing.
        if (findViewById(R.id.item_detail_container) != null) {
            // If the detail container view is present, the activity
            // runs in two-pane mode.
            mTwoPane = true;
            // In two-pane mode, list items should be given the
            // 'activated' state when touched.
            ((ItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.item_list)).setActivateOnItemClick(true);
            ((ItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.item_list)).setTab(tab);
        }
    }

    /**
     * Resets the count to 0 when the caller's map holds at most one entry. With two or more
     * entries it leaves the static count as it was from earlier.
     */
    private void prepareFilterCount() {
        if (FILTER_TAG.equals("content type")) {
            if (ContentTypeFragment.selectedFilters.size() <= 1) {
                selectedFilterCount = 0;
            }
        } else if (FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            if (SearchActivity.selectedFilters.size() <= 1) {
                selectedFilterCount = 0;
            }
        } else {
            if (LibraryDescriptionActivity.selectedFilters.size() <= 1) {
                selectedFilterCount = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses the stored section JSON into a key-to-string map. A null or empty string gives an
     * empty map, and a JSONException keeps only the pairs read before the failure, so the apply
     * handler then finds fewer or no name matches.
     */
    private Map<String, String> getSectionDataFromPreferences() {
        Map<String, String> sectionIdWithName = new HashMap<>();
        PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
        String sectionData = preferenceManager.getSectionMap();
        if (null != sectionData && !sectionData.isEmpty()) {
            JSONObject json;
            try {
                json = new JSONObject(sectionData);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    sectionIdWithName.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sectionIdWithName;
    }

    /**
     * Because FILTER_JSON_OBJECT is parsed first, a JSONException there also skips reading
     * FILTER_TAG, SECTION_ID and TAB and leaves filterKeyList as it was; all of them keep their
     * earlier static values.
     */
    private void getFilterDataFromActivity() {
        if (getIntent() != null) {
            try {
                if (getIntent().hasExtra("FILTER_JSON_OBJECT")) {
                    filterJsonObj = new JSONObject(getIntent().getStringExtra("FILTER_JSON_OBJECT"));
                }
                if (getIntent().hasExtra("FILTER_TAG")) {
                    FILTER_TAG = getIntent().getStringExtra("FILTER_TAG");
                }
                if (getIntent().hasExtra("SECTION_ID")) {
                    sectionId = getIntent().getStringExtra("SECTION_ID");
                }
                if (getIntent().hasExtra("TAB")) {
                    tab = getIntent().getStringExtra("TAB");
                }
                Iterator<String> keys = filterJsonObj.keys();
                filterKeyList = new ArrayList<>();
                // The sort key is added unconditionally and ahead of the other keys, so it is
                // always the first entry.
                filterKeyList.add(AppConstant.FILTER_SORT_KEY);
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value is an empty array are left out.
                    if (filterJsonObj.get(key) != null && ((JSONArray) filterJsonObj.get(key)).length() > 0) {
                        // Off the section tab every key passes. On the section tab, the added-type
                        // key is always dropped, and the list-name key passes only while sectionId
                        // is empty; with sectionId "12", for example, list-name is excluded.
                        if ((!tab.equals(AppConstant.KEY_SECTION)) || (tab.equals(AppConstant.KEY_SECTION) && ((!key.equals(AppConstant.KEY_ADDED_TYPE) && !key.equals(AppConstant.KEY_LIST_NAME)) || (key.equals(AppConstant.KEY_LIST_NAME) && sectionId.equals(""))))) {
                            // When MyApplication.isCredaiApp is true, the list-name key is dropped
                            // even if it passed the checks above.
                            if (MyApplication.isCredaiApp) {
                                if (!key.equals(AppConstant.KEY_LIST_NAME))
                                    filterKeyList.add(key);
                            } else {
                                filterKeyList.add(key);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback method from {@link ItemListFragment.Callbacks} indicating that
     * the item with the given ID was selected.
     */
    @Override
    public void onItemSelected(String id) {
        if (mTwoPane) {
            // In two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a
            // fragment transaction.
            Bundle arguments = new Bundle();
            // The detail fragment gets the selected id under the "item_id" argument key.
            arguments.putString("item_id", id);
            ItemDetailFragment fragment = new ItemDetailFragment();
            fragment.setArguments(arguments);
            // Hands this activity to the detail fragment as its callback.
            fragment.setCallBack(this);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.item_detail_container, fragment)
                    .commit();

        }
    }

    @Override
    public void setInstance(SortByCallbacks sortByCallbacks) {
        // dataChanged forwards to the object last registered here; the mode argument is not passed
        // on.
        this.sortByCallbacks = sortByCallbacks;
    }


    private String getFiltersString(String key, String value) {
        return "{\"" + key + "\":{\"type\":\"string\",\"filter\":{\"" + key + "\":{\"operations\":{" +
                "\"\u200b" + filterOparetor + "\":{\"values\":" + value +
                ",\"joinOpr\":\"OR\"}}}}}}";
    }

    public void updateFilterCount() {
        // Shows the static count as it stands, for example Selected Filters (0) right after
        // prepareFilterCount resets it.
        tv_selected_filters.setText("Selected Filters (" + selectedFilterCount + ")");
    }

    @Override
    public void dataChanged(int mode) {
        sortByCallbacks.dataChange();
    }
}
