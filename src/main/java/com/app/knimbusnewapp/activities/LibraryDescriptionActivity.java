/*
 * Lists the documents behind one publisher, subject or section in a paged grid loaded from
 * /performSearch. onCreate builds the list's fixed filter with filterOf and gives everything to a
 * DocList. DocList posts the requests, turns each doclist into LibraryDescriptionData through
 * toItems, and builds the filter screen's groups from the facet map. The static maps are shared
 * with the filter screen: DocList fills filterMap and filterMapWithoutCount, and reads the sort
 * from selectedFilters. A filter result reloads from the first page; a favourite result flips one
 * item.
 */
package com.app.knimbusnewapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.LibraryDescriptionRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.ContentLibraryDescriptionBinding;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The documents of one publisher, subject or section, as its grid's tap names it ("searchedFrom"
 * source, subject or sectionTab, with "title" and for a section "sectionId" and "secDesc"). A
 * document opens its details; the filter screen (ItemListActivity) narrows and sorts the list.
 */
public class LibraryDescriptionActivity extends AppCompatActivity {
    /** The last page of documents received. */
    public static JSONArray json_arrayDocList;
    /** The filter screen's picks for this list, by facet key (the sort under FILTER_SORT_KEY). */
    public static HashMap<String, List<String>> selectedFilters = new HashMap<>();
    /** The filter screen's groups by index ("0" the sort options): values with counts, and bare. */
    public static HashMap<String, List<String>> filterMap = new HashMap<>();
    public static HashMap<String, List<String>> filterMapWithoutCount = new HashMap<>();
    /** The filter screen's result code; equal to SearchActivity's. */
    public static int FILTER_CODE = 2;
    /**
     * Result type sent to performSearch; onCreate resets it on every opening, KEY_SECTION for a
     * section and KEY_ECATALOG for everything else.
     */
    public static String SERVICE_TAG = AppConstant.KEY_ECATALOG;

    private DocList docList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentLibraryDescriptionBinding binding = ContentLibraryDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        String searchedFrom = intent.getStringExtra("searchedFrom");
        String title = intent.getStringExtra("title");
        String sectionId = intent.getStringExtra("sectionId");
        String secDesc = intent.getStringExtra("secDesc");
        // Only the section tab switches both the result type and the filter field; any other or
        // missing searchedFrom is treated as a catalogue list.
        boolean section = AppConstant.KEY_SECTION_TAB.equals(searchedFrom);
        SERVICE_TAG = section ? AppConstant.KEY_SECTION : AppConstant.KEY_ECATALOG;
        // Example: a subject tap titled Physics filters sub_category_name on Physics; any other
        // non-section tap filters KEY_SOURCE_DATA on its title; a section filters KEY_LIST_NAME on
        // sectionId, not on its title.
        String filter = section ? filterOf(AppConstant.KEY_LIST_NAME, sectionId)
                : filterOf(AppConstant.KEY_SUBJECT.equals(searchedFrom) ? "sub_category_name" : AppConstant.KEY_SOURCE_DATA, title);
        // The description goes on a second line only when secDesc is present.
        binding.recentSearchText.setText(Utils.isStringInvalid(secDesc) ? title : title + "\n" + secDesc);
        // The static picks outlive an earlier list, so they are cleared before this list's DocList
        // reads its sort from them.
        selectedFilters.clear();
        docList = new DocList(this, intent.getStringExtra("orgId"), intent.getStringExtra("loginId"), intent.getStringExtra("deviceId"),
                searchedFrom, SERVICE_TAG, filter, selectedFilters, filterMap, filterMapWithoutCount,
                binding.recyclerViewLibrary, binding.noRecordFoundView, binding.filterLayout);
        View.OnClickListener openFilter = v -> {
            // A section passes its id to the filter screen; other lists send an empty string.
            Intent filterIntent = docList.filterIntent("library", section ? sectionId : "");
            // Null until the first page's facets arrive; DocList has already shown the message.
            if (filterIntent != null) {
                startActivityForResult(filterIntent, FILTER_CODE);
            }
        };
        binding.filterLayout.setOnClickListener(openFilter);
        binding.sortLayout.setOnClickListener(openFilter);
        docList.load(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code, not the request code, because the filter screen answers with
        // FILTER_CODE as its result.
        if (resultCode == FILTER_CODE) {
            docList.applyFilter(data);
        } else if (requestCode == 420 && resultCode != RESULT_OK && resultCode != RESULT_CANCELED && data != null) {
            docList.updateFavourite(data);
        }
    }

    /** One filter as the filter screen writes them: the docAttrs field has this value. */
    public static String filterOf(String field, String value) {
        // Builds {field: {type: "string", filter: {field: {operations: {"=": {values: [value],
        // joinOpr: "OR"}}}}}}, with the field name used at two levels.
        try {
            JSONObject operation = new JSONObject().put("values", new JSONArray().put(value)).put("joinOpr", "OR");
            JSONObject filter = new JSONObject().put(field, new JSONObject().put("operations", new JSONObject().put("=", operation)));
            return new JSONObject().put(field, new JSONObject().put("type", "string").put("filter", filter)).toString();
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not declare JSONException.
            throw new IllegalArgumentException(e);
        }
    }

    /** The first value of a docAttrs field (the values are arrays, sub_category_code a plain string). */
    private static String first(JSONObject attrs, String key) {
        // opt gives null for a missing key.
        Object value = attrs.opt(key);
        if (value instanceof JSONArray) {
            // An empty array counts as missing; otherwise its first element is used, e.g. ["2019"]
            // gives "2019".
            value = ((JSONArray) value).length() > 0 ? ((JSONArray) value).opt(0) : null;
        }
        // JSON null also gives null rather than the text "null".
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private static String joined(JSONObject attrs, String key) {
        // If the value is not an array, this falls back to first, so a plain string or a missing
        // key still yields a value or null.
        JSONArray values = attrs.optJSONArray(key);
        if (values == null) {
            return first(attrs, key);
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            parts.add(values.optString(i));
        }
        // e.g. ["A","B"] gives "A, B"; an empty array gives an empty string.
        return TextUtils.join(", ", parts);
    }

    /** The documents of a doclist as the result screens read them (as SearchActivity does outside the realtime tab). */
    public static List<LibraryDescriptionData> toItems(Context context, JSONArray docs) throws JSONException {
        List<LibraryDescriptionData> items = new ArrayList<>();
        for (int i = 0; i < docs.length(); i++) {
            JSONObject attrs = docs.getJSONObject(i).getJSONObject("docAttrs");
            // Subscribed when the org id, or any consortium id held in BlankActivity, appears in
            // the JSON text of the item's org_id or consortia_id array.
            boolean subscribed = attrs.has("org_id") && attrs.getJSONArray("org_id").toString().contains(BlankActivity.ORG_ID);
            if (attrs.has("consortia_id")) {
                for (String consortium : BlankActivity.CONSORTIUM_IDS) {
                    // The |= keeps an earlier match, so one hit among the consortia is enough.
                    subscribed |= attrs.getJSONArray("consortia_id").toString().contains(consortium);
                }
            }
            String access = first(attrs, "access_type");
            // Codes 1, 2 and 5 become display labels; any other or missing code leaves access
            // null.
            access = "1".equals(access) ? context.getString(R.string.Premium) : "2".equals(access) ? context.getString(R.string.Open)
                    : "5".equals(access) ? context.getString(R.string.opac) : null;
            String type = first(attrs, "source_type_code");
            String contentType = null;
            try {
                // A non-numeric source_type_code leaves contentType null instead of failing the
                // whole page.
                contentType = type == null ? null : Utils.getContentTypeName(Integer.parseInt(type));
            } catch (NumberFormatException notACode) {
                // no content type name
            }
            // The stored subtype name wins; otherwise the content type name is used.
            String subType = attrs.has("source_type_name") ? first(attrs, "source_type_name") : contentType;
            // Links fall back in a chain: publication_url, else abstract_url; then fulltext_url,
            // else that publication link.
            String publicationUrl = attrs.has("publication_url") ? first(attrs, "publication_url") : first(attrs, "abstract_url");
            String fullText = attrs.has("fulltext_url") ? first(attrs, "fulltext_url") : publicationUrl;
            // Snippet falls back to body, and an invalid result becomes null.
            String snippet = attrs.has("snippet") ? first(attrs, "snippet") : first(attrs, "body");
            if (Utils.isStringInvalid(snippet)) {
                snippet = null;
            }
            String uniqueId = first(attrs, "unique_id");
            // as in the search results, an item with a unique_id shows no peer-review value
            String peerReviewed = uniqueId != null ? null : first(attrs, "peer_reviewed");
            // The arguments are positional, so a new field must go in the matching place of
            // LibraryDescriptionData's constructor.
            items.add(new LibraryDescriptionData(first(attrs, "publication_year"), joined(attrs, "author"), first(attrs, "doc_title"),
                    joined(attrs, "sub_category_name"), first(attrs, "thumbnail_url"), subscribed, access,
                    first(attrs, "publication_name"), type, first(attrs, "publisher_source"), first(attrs, "isbn"),
                    first(attrs, "language"), first(attrs, "sjrrank"), publicationUrl, first(attrs, "issn_print"),
                    first(attrs, "eissn"), first(attrs, "eigen_factor"), first(attrs, "impact_factor"), peerReviewed, subType,
                    fullText, first(attrs, "sub_category_code"), null, attrs.optBoolean("favourite"), snippet, attrs, uniqueId,
                    contentType, first(attrs, "ir_course_name"), first(attrs, "tag"), first(attrs, "ir_dept")));
        }
        return items;
    }

    /**
     * A document list from performSearch: the fixed filter of the list (publisher, subject, section
     * or content type) with the filters and sort picked in the filter screen. The next page loads
     * when the grid is scrolled to its end.
     */
    public static class DocList {
        private final Activity activity;
        private final String orgId, loginId, deviceId, searchedFrom, serviceTag, listFilter;
        /**
         * Maps owned by the activity: selected is read for the sort, while groups and
         * groupsWithoutCount are rewritten after every page.
         */
        private final Map<String, List<String>> selected, groups, groupsWithoutCount;
        private final View noRecordFoundView;
        private final Button filterButton;
        private final GridAutofitLayoutManager layoutManager;
        private final List<LibraryDescriptionData> items = new ArrayList<>();
        private final LibraryDescriptionRecyclerViewAdapter adapter;
        /**
         * The filter screen's last filters, sent with every request ahead of listFilter.
         */
        private ArrayList<String> pickedFilters = new ArrayList<>();
        /**
         * Facet map of the latest page; null until one loads, which keeps the filter screen
         * closed.
         */
        private JSONObject facets;
        /**
         * totalHits from the server; paging stops once the item count reaches it.
         */
        private int total;
        /**
         * True while a request is in flight, so scrolling starts no second one.
         */
        private boolean loading;

        public DocList(Activity activity, String orgId, String loginId, String deviceId, String searchedFrom, String serviceTag,
                       String listFilter, Map<String, List<String>> selected, Map<String, List<String>> groups,
                       Map<String, List<String>> groupsWithoutCount, RecyclerView recyclerView, View noRecordFoundView,
                       Button filterButton) {
            this.activity = activity;
            this.orgId = orgId;
            this.loginId = loginId;
            this.deviceId = deviceId;
            this.searchedFrom = searchedFrom;
            this.serviceTag = serviceTag;
            this.listFilter = listFilter;
            this.selected = selected;
            this.groups = groups;
            this.groupsWithoutCount = groupsWithoutCount;
            this.noRecordFoundView = noRecordFoundView;
            this.filterButton = filterButton;
            adapter = new LibraryDescriptionRecyclerViewAdapter(activity, items, serviceTag, searchedFrom, activity, true);
            adapter.setDataFromSearchFragment(orgId, loginId, deviceId);
            layoutManager = new GridAutofitLayoutManager(activity, MyApplication.getDeviceWidth() / 2 - 100);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new TwoItemSpaceDecoration(activity.getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Example: 20 items of 45, with the last visible position at 19, loads the
                    // next page at offset 20.
                    if (!loading && items.size() < total && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                        load(false);
                    }
                }
            });
        }

        /** Loads the first page again (restart), else the next one. */
        public void load(boolean restart) {
            // A restart empties the grid at once, so the request below is built with offset 0.
            if (restart) {
                items.clear();
                total = 0;
                adapter.notifyDataSetChanged();
            }
            // Set before the request and cleared in both callbacks.
            loading = true;
            new KnimbusAsyncLoader(activity, new KnimbusAsyncLoader.KnimbusAsyncListener() {
                @Override
                public void onPostExecute(JSONObject result) throws Exception {
                    loading = false;
                    // A null result or a closing activity drops the page; loading is already
                    // reset, so a later scroll can try again.
                    if (result == null || activity.isFinishing()) {
                        return;
                    }
                    JSONObject data = result.getJSONObject(AppConstant.KEY_DATA);
                    JSONObject documents = data.getJSONObject("documentList");
                    // The static is overwritten by every page, so it holds only the latest one.
                    json_arrayDocList = documents.getJSONArray("doclist");
                    total = documents.getInt("totalHits");
                    facets = data.optJSONObject("facetMap");
                    // Pages are appended; the next request's offset is the new items.size().
                    items.addAll(toItems(activity, json_arrayDocList));
                    adapter.notifyDataSetChanged();
                    noRecordFoundView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    // The groups are rebuilt from each page's facets.
                    groupFacets();
                }

                @Override
                public void onErrorExecute(JSONObject result) {
                    loading = false;
                    noRecordFoundView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
                }
            }, true).execute("/performSearch", request(items.size()));
        }

        private String request(int offset) {
            // Gson serialises this map, so each filter, already a JSON string, goes as a string
            // inside the filters array.
            Map<String, Object> body = new HashMap<>();
            body.put("orgId", orgId);
            body.put("deviceId", deviceId);
            body.put("loginId", loginId);
            body.put("searchedFrom", searchedFrom);
            body.put("resultType", serviceTag);
            body.put("offset", offset);
            // Page size comes from resources, with one value for tablets and one for phones.
            body.put("limit", activity.getResources().getInteger(Utils.isTablet(activity)
                    ? R.integer.get_number_of_item_tablets : R.integer.get_number_of_item_mobiles));
            ArrayList<String> filters = new ArrayList<>(pickedFilters);
            // The list's own filter is always added last, so clearing the picks never widens the
            // list past its publisher, subject or section.
            filters.add(listFilter);
            body.put(AppConstant.KEY_FILTER, filters);
            List<String> sort = selected.get(AppConstant.FILTER_SORT_KEY);
            List<Map<String, String>> sortBy = new ArrayList<>();
            // Only the first pick counts; a missing or unknown pick sends an empty sortBy.
            if (sort != null && !sort.isEmpty()) {
                String choice = sort.get(0);
                // Each row holds the option label, the field to sort on and the direction.
                String[][] fields = {{AppConstant.KEY_NEWEST_FIRST_VALUE, AppConstant.KEY_PUBLICATION_YEAR, AppConstant.KEY_SORT_DESC},
                        {AppConstant.KEY_ALPHABETICAL_VALUE, AppConstant.KEY_ALPHABETICALLY, AppConstant.KEY_SORT_ASC},
                        {AppConstant.KEY_SEQUENCE_VALUE, AppConstant.KEY_SEQUENCE, AppConstant.KEY_SORT_ASC},
                        {AppConstant.KEY_SJR_VALUE, AppConstant.KEY_SJR_DATA, AppConstant.KEY_SORT_DESC}};
                for (String[] field : fields) {
                    if (field[0].equals(choice)) {
                        Map<String, String> order = new HashMap<>();
                        order.put(field[1], field[2]);
                        sortBy.add(order);
                    }
                }
            }
            body.put(AppConstant.KEY_SORT_BY, sortBy);
            return new Gson().toJson(body);
        }

        /** The filter screen's groups: "0" the sort options, then each facet with values, in the facet map's order. */
        private void groupFacets() {
            // Cleared first, so keys from an earlier page with more facets do not linger.
            groups.clear();
            groupsWithoutCount.clear();
            // The fourth option is sequence for a section and SJR otherwise, matching the rows in
            // request.
            List<String> sorts = new ArrayList<>(Arrays.asList(AppConstant.FILTER_SORT_DETAILS, AppConstant.KEY_NEWEST_FIRST_VALUE,
                    AppConstant.KEY_ALPHABETICAL_VALUE, AppConstant.KEY_SECTION.equals(serviceTag) ? AppConstant.KEY_SEQUENCE_VALUE : AppConstant.KEY_SJR_VALUE));
            groups.put("0", sorts);
            groupsWithoutCount.put("0", sorts);
            if (facets == null) {
                return;
            }
            // in a section's list the filter screen leaves out the section and added-type facets
            if (AppConstant.KEY_SECTION.equals(serviceTag)) {
                // remove changes facets itself, so filterIntent also sends the map without these
                // two.
                facets.remove(AppConstant.KEY_LIST_NAME);
                facets.remove(AppConstant.KEY_ADDED_TYPE);
            }
            // Indexes count only the facets kept, so a skipped empty facet leaves no gap.
            int index = 1;
            for (Iterator<String> keys = facets.keys(); keys.hasNext(); ) {
                JSONArray values = facets.optJSONArray(keys.next());
                if (values == null || values.length() == 0) {
                    continue;
                }
                List<String> labels = new ArrayList<>(), names = new ArrayList<>();
                for (int i = 0; i < values.length(); i++) {
                    JSONObject value = values.optJSONObject(i);
                    names.add(value.optString("value"));
                    // e.g. value Science with count 12 gives the label "Science (12)" and the bare
                    // name Science.
                    labels.add(value.optString("value") + " (" + value.optString("count") + ")");
                }
                groups.put(String.valueOf(index), labels);
                groupsWithoutCount.put(String.valueOf(index++), names);
            }
        }

        /** The filter screen for this list, or null (with a message) before its facets are known. */
        public Intent filterIntent(String filterTag, String sectionId) {
            if (facets == null) {
                Toast.makeText(activity, R.string.no_filter_available, Toast.LENGTH_LONG).show();
                return null;
            }
            Intent intent = new Intent(activity, ItemListActivity.class);
            // The filter screen gets the raw facet map, not the groups.
            intent.putExtra("FILTER_JSON_OBJECT", facets.toString());
            intent.putExtra("FILTER_TAG", filterTag);
            intent.putExtra("SECTION_ID", sectionId);
            intent.putExtra("TAB", serviceTag);
            return intent;
        }

        /** The filter screen's result: its filters (none after "clear") replace the picked ones. */
        public void applyFilter(Intent data) {
            // Null data or no FilterRequest extra counts as a clear: picks, sort and the button's
            // count are reset.
            ArrayList<String> filters = data == null ? null : data.getStringArrayListExtra("FilterRequest");
            if (filters == null) {
                selected.clear();
                filters = new ArrayList<>();
                filterButton.setText(R.string.filter_text);
            } else {
                // The count comes from ItemListActivity's static, which the filter screen sets.
                filterButton.setText(activity.getString(R.string.filter_text) + " (" + ItemListActivity.selectedFilterCount + ")");
            }
            pickedFilters = filters;
            // Any result restarts from the first page with the new filters.
            load(true);
        }

        /** The details screen's favourite change, by the item's position. */
        public void updateFavourite(Intent data) {
            // Each extra is -1 when absent, and a position outside the list is skipped.
            int favourited = data.getIntExtra("favourited", -1), unfavourited = data.getIntExtra("unfavourited", -1);
            if (favourited >= 0 && favourited < items.size()) {
                items.get(favourited).setFavourite(true);
            }
            if (unfavourited >= 0 && unfavourited < items.size()) {
                items.get(unfavourited).setFavourite(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
