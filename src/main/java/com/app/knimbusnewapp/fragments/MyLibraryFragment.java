/*
 * Shows the user's library on one RecyclerView under three tabs: downloads come from
 * DownloadsDataEntityRepository, while favourites and saved searches are fetched page by page from
 * the /getDocsFromLc service. A tab click swaps the layout manager and spacing decoration, then
 * loads that tab's data. Favourites and saved-search replies are parsed into
 * LibraryDescriptionData and appended to one shared list, which backs whichever adapter the reply
 * belongs to. A scroll listener asks for the next page once the last item is visible and the
 * server's hit total is not yet reached, with the static flag and the reloads counter guarding
 * against overlapping requests and stale replies. Removing an item posts to /deleteDataFromLc and
 * reloads its tab, and session error codes send the user to the login screen.
 */
package com.app.knimbusnewapp.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.DownloadFileListRecyclerAdapter;
import com.app.knimbusnewapp.adapter.MyLibraryListRecyclerAdapter;
import com.app.knimbusnewapp.adapter.SavedSearchRecyclerAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.repository.DownloadsDataEntityRepository;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.LinearSpaceDecoration;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLibraryFragment extends Fragment implements AbsListView.OnScrollListener, MyLibraryAdapterCallbacks, FetchDownloadsDBServiceListener {
    /**
     * Offset of the latest page requested for favourites or saved searches. Each tab load resets
     * it to 0, and loadMore advances it by one page size.
     */
    int count;
    private static String SERVICE_TAG;
   private String title;
    private RecyclerView recyclerView;
   /**
    * Read from the fragment arguments in onCreate and sent with every list and delete request.
    * They are static, so the most recently created instance sets them for all instances.
    */
   public static String orgId, loginId, deviceId;
    private int page;
    private GridAutofitLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private TwoItemSpaceDecoration twoItemSpaceDecoration;
    MyLibraryListRecyclerAdapter rcAdapter;
    SavedSearchRecyclerAdapter savedSearchRecyclerAdapter;
    /**
     * The same list instance is handed to both the favourites and the saved-search adapter. A tab
     * load clears it and each reply appends a page, so an existing adapter only needs
     * notifyDataSetChanged to show the new rows.
     */
    private List<LibraryDescriptionData> libraryListMain;
    /**
     * Set by the scroll listener when the last row is visible and more hits remain. loadMore sets
     * it back to false after it runs, or leaves it true once the list holds every hit.
     */
    private boolean isLoading = false;
    private int lastVisibleItem, totalItemCount;
    int numberOfItemsOnMobile,numberOfItemsOnTablet;
    /**
     * Static, so it is shared by every instance of this fragment, and loadMore checks it before
     * requesting a page.
     */
    public static boolean flag;
    /**
     * Every result object parsed from a list reply is appended here across all loads and tabs;
     * nothing in this class reads it back.
     */
    public static JSONArray json_arrayDocList = new JSONArray();
    /**
     * Target column width in pixels for the grid layout manager, worked out from the device width
     * in onCreateView.
     */
    private int mColumnWidth;
    public static String imageExtension;
    public static String rectangleImagesPath;
    public static String squarImagesPath ;
    /**
     * Chooses between the tablet and mobile page sizes, both for the request limit and for how far
     * loadMore moves the offset.
     */
    public boolean isTablet = false;
    private PreferenceManager preferenceManager;

    private LinearSpaceDecoration linearSpaceDecoration;
    @Override
    public void onResume() {
        super.onResume();
        TextView headerTextView = getActivity().findViewById(R.id.textview_title);
        headerTextView.setVisibility(View.VISIBLE);
        headerTextView.setText(Utils.getHeaderLabelName("My Library"));
        // Reloads favourites every time the fragment resumes with that tab checked.
        // favoriteTabButton is assigned in onCreateView, which runs before onResume.
        if(favoriteTabButton.isChecked()){
            getFavoritesData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = 0;
        // Needs arguments holding orgId, loginId and deviceId. Because this runs in onCreate,
        // before onCreateView, the ids are in place before the first request.
        getDataFromActivity();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 420 reloads favourites only if the result reports an item as favourited or
        // unfavourited (either extra not -1) and the favourites tab is checked. A screen left with
        // no result intent reports nothing.
        if(requestCode == 420 && data != null){
            int favourited = data.getIntExtra("favourited" , -1);
            int unfavourited = data.getIntExtra("unfavourited" , -1);
            if(favourited==-1&&unfavourited==-1) return;
            if(favoriteTabButton.isChecked()){
                getFavoritesData();
            }
        }
    }

    TextView contentNotAvailableTextview;
    RelativeLayout noRecordFoundView;
    private RadioButton downloadTabButton, favoriteTabButton, savedSearchTabButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mylibrary_fragment_layout, container, false);

        // The fragment is passed in as the listener, so downloads asked for through this
        // repository come back in onFetchDownloadsServiceSuccess.
        downloadsDataEntityRepository = new DownloadsDataEntityRepository(getActivity().getApplication(), this);
        preferenceManager = new PreferenceManager(getContext());

        // Half the device width less 100 pixels; a 1080 pixel wide device gives 540 - 100 = 440.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        libraryListMain = new ArrayList<LibraryDescriptionData>();
        isTablet = Utils.isTablet(getActivity());

        // Grid spacing for the downloads and favourites tabs. The saved-search tab uses the linear
        // decoration built on the next line.
        twoItemSpaceDecoration = new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2);
        linearSpaceDecoration = new LinearSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dp8));

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view_library);
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        downloadTabButton = view.findViewById(R.id.downloadTabButton);
        favoriteTabButton = view.findViewById(R.id.favoriteTabButton);
        savedSearchTabButton = view.findViewById(R.id.savedSearchTabButton);
        contentNotAvailableTextview = view.findViewById(R.id.textview_content_not_available);

        // The downloads tab starts checked, which matches the grid layout and the getDownloadsData
        // call made further down.
        favoriteTabButton.setChecked(false);
        savedSearchTabButton.setChecked(false);
        downloadTabButton.setChecked(true);
        favoriteTabButton.setText(Utils.getMyLibLabelName("Favourites"));
        savedSearchTabButton.setText(Utils.getMyLibLabelName("Saved Searches"));
        
        // Returning true consumes any touch that reaches the root view, so taps on empty areas do
        // not fall through to views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Created only so its haveNetworkConnection check can be called here and in the tab click
        // listeners.
        SplashScreen splashScreen = new SplashScreen();
        recyclerView.addItemDecoration(twoItemSpaceDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        getDownloadsData();

        // Favourites tab visibility is changed only when showRAresources is set; otherwise the tab
        // keeps the visibility given in the layout.
        if(MyApplication.showRAresources){
            if(MyApplication.isSectionAvailable){
                favoriteTabButton.setVisibility(View.VISIBLE);
            }else {
                favoriteTabButton.setVisibility(View.GONE);
            }
        }

        favoriteTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites are fetched from the server, so with no connection the tab does not
                // switch, downloads is marked checked again and a toast is shown.
                if (splashScreen.haveNetworkConnection(getActivity())) {
                    removeExistingItemsDecor();
                    recyclerView.addItemDecoration(twoItemSpaceDecoration);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // Disabling the button of the active tab stops a second click on it from
                    // clearing and reloading the same list, and the other two buttons are
                    // re-enabled.
                    favoriteTabButton.setEnabled(false);
                    downloadTabButton.setEnabled(true);
                    downloadTabButton.setChecked(false);
                    savedSearchTabButton.setEnabled(true);
                    savedSearchTabButton.setChecked(false);
                    favoriteTabButton.setChecked(true);
                    getFavoritesData();
                } else {
                    downloadTabButton.setChecked(true);
                    showToast("No internet connection");
                }
            }
        });

        savedSearchTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved searches are shown one per row: the linear decoration and layout manager
                // replace the grid before the data is requested, so the new adapter attaches to
                // the right layout.
                if (splashScreen.haveNetworkConnection(getActivity())) {
                    removeExistingItemsDecor();
                    recyclerView.addItemDecoration(linearSpaceDecoration);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    savedSearchTabButton.setEnabled(false);
                    downloadTabButton.setEnabled(true);
                    downloadTabButton.setChecked(false);
                    savedSearchTabButton.setChecked(true);
                    favoriteTabButton.setEnabled(true);
                    favoriteTabButton.setChecked(false);
                    getSavedSearchData();
                } else {
                    downloadTabButton.setChecked(true);
                    showToast("No internet connection");
                }
            }
        });

        downloadTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network check here, because download data comes from the repository callback
                // and not from the web service.
                removeExistingItemsDecor();
                recyclerView.addItemDecoration(twoItemSpaceDecoration);
                recyclerView.setLayoutManager(gridLayoutManager);
                downloadTabButton.setEnabled(false);
                favoriteTabButton.setEnabled(true);
                savedSearchTabButton.setEnabled(true);
                savedSearchTabButton.setChecked(false);
                downloadTabButton.setChecked(true);
                favoriteTabButton.setChecked(false);
                getDownloadsData();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
               
                // The static isLoadingFavourite picks the layout manager to measure: the grid for
                // favourites, the linear manager otherwise.
                if(isLoadingFavourite){
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                }else {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);
                if (!isLoading) {
                    // Example: with 10 rows loaded and totalHits 25, the last visible position 9
                    // gives 10 == 9 + 1, and 25 > 10 sets isLoading, so the next page is fetched.
                    if (totalItemCount == (lastVisibleItem + 1)) {
                        if (totalListOfElement > totalItemCount) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }
                // Runs on every scroll event while isLoading is true; loadMore itself checks the
                // list size and the static flag before sending anything.
                if (isLoading) {
                    loadMore();
                }
            }
        });
        return view;
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tab clicks call this before adding the decoration for the new layout, so spacing from the
     * grid and the list layouts does not stack.
     */
    private void removeExistingItemsDecor() {
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        for(int i = 0; i< itemDecorationCount; i++){
            recyclerView.removeItemDecorationAt(i);
        }
    }

    private void getSavedSearchData() {
        // Bumping reloads makes any reply still in flight for an earlier load be ignored when it
        // arrives.
        reloads++;
        count = 0;
        libraryListMain.clear();
        // Dropping the adapter makes the first reply build a fresh SavedSearchRecyclerAdapter on
        // the cleared list; later pages then only notify it.
        savedSearchRecyclerAdapter = null;
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // Static field read by the scroll listener and by loadMore, so paging continues with
            // the saved-search type and the linear layout manager.
            isLoadingFavourite = false;
            getDataFromWebService(count, false);
        }
    }

    private void getFavoritesData() {
        reloads++;
        count = 0;
        libraryListMain.clear();
        // Dropping the adapter makes the first reply build a fresh MyLibraryListRecyclerAdapter
        // and attach it in place of whatever the recycler showed.
        rcAdapter = null;
        SplashScreen splashScreen = new SplashScreen();
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // Read by loadMore, so later pages are requested as SAVED_ITEM and the scroll listener
            // measures the grid layout.
            isLoadingFavourite = true;
            getDataFromWebService(count, true);
        }
    }

    private void getDownloadsData(){
        reloads++;
        // Incrementing reloads here also discards a favourites or saved-search reply that arrives
        // after switching to downloads. The login id is taken from the stored user details.
        downloadsDataEntityRepository.getDownloadsDataEntity(preferenceManager.getUserDetailsData().get("loginId"));
    }

    /**
     * This isLoadingFavourite parameter hides the static field of the same name. The response
     * handler below reads the parameter, so each reply goes to the adapter of the tab that sent
     * the request, even if the static field has changed since. A reply that comes after a tab
     * was loaded again (onResume and a result both reload favourites) or switched is dropped.
     */
    private void getDataFromWebService(int offSetData, final boolean isLoadingFavourite) {
        // flag marks a list request as in flight, and loadMore sends no further page while it is
        // true. A non-null response to the latest load, or an error reply, clears it.
        flag = true;
        // Snapshot of the load counter; the reply handler compares it with the current value to
        // tell whether a newer load has started since.
        final int reload = reloads;

        new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject res) throws Exception {
                // A null reply or a stale one leaves the list and the flag untouched. The newer
                // load that made it stale has set the flag itself and clears it with its own
                // reply.
                if (res != null && reload == reloads) {
                    flag = false;
                    JSONArray hitArray, orgIdArray, consortiumIdArray;
                    JSONObject data = (JSONObject) res.get("data");

                    hitArray = (JSONArray) data.get("doclist");

                    // Server-side total across all pages. The scroll listener and loadMore compare
                    // it with the rows held to decide whether another page exists.
                    totalListOfElement = data.getInt("totalHits");
                    if (hitArray != null && hitArray.length() > 0) {
                        List<LibraryDescriptionData> newData = new ArrayList<LibraryDescriptionData>();
                        for (int i = 0; i < hitArray.length(); i++) {
                            JSONObject document;
                            String authors = null, titleName = null, subCategoryName = null,
                                    thumbnailUrl = null, publicationYear = null, isHoldingPresent = null, accessType = null, publicationName = null,
                                    sourceType = null, publisherSource = null, impactFactor = null, language = null, sjrRank = null, publicationUrl = null,
                                    issnPrint = null, eigenFactor = null, eissn = null, isbn = null, snippet = null, peerReview = null, sourceTypeName = null,
                                    fullTextUrl = null, subCategoryCode = null, uniqueId=null;
                            boolean isFavorite = false;
                            JSONObject result = (JSONObject) hitArray.get(i);
                            json_arrayDocList.put(result);
                            document = (JSONObject) result.get("docAttrs");
                            if (document.has("doc_title")) {
                                // Most document attributes arrive as JSON arrays, and only their
                                // first element is kept; a missing key leaves the field null.
                                titleName = ((JSONArray) document.get("doc_title")).get(0).toString();
                            }
                            if (document.has("author")) {
                                // Every author is joined with ", " and no separator follows the
                                // last one, so ["A", "B", "C"] gives "A, B, C" and a single author
                                // stays as is.
                                StringBuilder stringBuilder = new StringBuilder();
                                JSONArray jsonArray = ((JSONArray) document.get("author"));
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    if (j == jsonArray.length()-1) {
                                        stringBuilder.append(jsonArray.get(j));
                                    } else {
                                        stringBuilder.append(jsonArray.get(j)+", ");
                                    }
                                }
                                authors = stringBuilder.toString();
                            }
                            if (document.has("sub_category_name")) {
                                JSONArray jsonArray = ((JSONArray) document.get("sub_category_name"));
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    if (j == jsonArray.length()-1) {
                                        stringBuilder.append(jsonArray.get(j));
                                    } else {
                                        stringBuilder.append(jsonArray.get(j)+", ");
                                    }
                                }
                                subCategoryName = stringBuilder.toString();
                            }
                            if (document.has("thumbnail_url")) {

                                thumbnailUrl = ((JSONArray) document.get("thumbnail_url")).get(0).toString();
                            }
                            if (document.has("publication_year")) {
                                publicationYear = ((JSONArray) document.get("publication_year")).get(0).toString();
                            }
                            if (document.has("org_id")) {

                                orgIdArray = (JSONArray) document.get("org_id");
                                if (orgIdArray != null) {
                                    // Matches by substring search on the array's JSON text. Any
                                    // hit on the organisation id, or on any consortium id in the
                                    // next block, marks the item as held.
                                    if (orgIdArray.toString().contains(BlankActivity.ORG_ID)) {
                                        isHoldingPresent = "Holdings";
                                    }
                                }
                            }
                            if (document.has("consortia_id")) {

                                consortiumIdArray = (JSONArray) document.get("consortia_id");
                                if (consortiumIdArray != null) {
                                    for (String consortiumId : BlankActivity.CONSORTIUM_IDS) {
                                        if (consortiumIdArray.toString().contains(consortiumId)) {
                                            isHoldingPresent = "Holdings";
                                        }
                                    }
                                }
                            }
                            if (document.has("access_type")) {
                                JSONArray access_type_array = (JSONArray) document.get("access_type");
                                if (access_type_array != null) {
                                    // The first element is compared with the strings "1", "2" and
                                    // "5", which map to the Premium, Open and opac labels. Any
                                    // other value leaves accessType null.
                                    if (access_type_array.get(0).equals("1")) {
                                        accessType = getResources().getString(R.string.Premium);
                                    } else if (access_type_array.get(0).equals("2")) {
                                        accessType = getResources().getString(R.string.Open);
                                    } else if (access_type_array.get(0).equals("5")) {
                                        accessType = getResources().getString(R.string.opac);
                                    } else {
                                        accessType = null;
                                    }
                                }
                            }
                            if (document.has("publication_name")) {
                                publicationName = ((JSONArray) document.get("publication_name")).get(0).toString();
                            }
                            // The snippet key wins whenever it exists: body is read only when
                            // there is no snippet key. A snippet array that is empty or invalid
                            // leaves the snippet null without falling back to body.
                            if (document.has("body") || document.has("snippet")) {

                                if (document.has("snippet")) {
                                    JSONArray snippetArray = (JSONArray) document.get("snippet");
                                    if (snippetArray.length() > 0) {
                                        if (!Utils.isStringInvalid(snippetArray.get(0).toString())) {
                                            snippet = snippetArray.get(0).toString();
                                        }
                                    }
                                } else if (document.has("body")) {
                                    JSONArray bodyArray = (JSONArray) document.get("body");
                                    if (bodyArray.length() > 0) {
                                        if (!Utils.isStringInvalid(bodyArray.get(0).toString())) {
                                            snippet = bodyArray.get(0).toString();
                                        }
                                    }
                                }
                            }

                            if (document.has("source_type_code")) {
                                sourceType = ((JSONArray) document.get("source_type_code")).get(0).toString();
                            }
                            if (document.has("sub_category_code")) {
                                // Unlike the other attributes, sub_category_code is read as a
                                // plain string and not as an array.
                                subCategoryCode = document.getString("sub_category_code");
                            }
                            if (document.has("source_type_name")) {
                                sourceTypeName = ((JSONArray) document.get("source_type_name")).get(0).toString();
                            }
                            if (document.has("fulltext_url")) {
                                fullTextUrl = ((JSONArray) document.get("fulltext_url")).get(0).toString();
                            }
                            if (document.has("publisher_source")) {
                                publisherSource = ((JSONArray) document.get("publisher_source")).get(0).toString();
                            }
                            if(document.has("isbn")){
                                isbn = ((JSONArray) document.get("isbn")).get(0).toString();
                            }
                            if (document.has("language")) {
                                language = ((JSONArray) document.get("language")).get(0).toString();
                            }
                            if (document.has("sjrrank")) {
                                sjrRank = ((JSONArray) document.get("sjrrank")).get(0).toString();
                            }
                            if (document.has("publication_url")) {
                                publicationUrl = ((JSONArray) document.get("publication_url")).get(0).toString();
                            }
                            if (document.has("issn_print")) {
                                issnPrint = ((JSONArray) document.get("issn_print")).get(0).toString();
                            }
                            if (document.has("eissn")) {
                                eissn = ((JSONArray) document.get("eissn")).get(0).toString();
                            }
                            if (document.has("eigen_factor")) {
                                eigenFactor = ((JSONArray) document.get("eigen_factor")).get(0).toString();
                            }
                            if (document.has("impact_factor")) {
                                impactFactor = ((JSONArray) document.get("impact_factor")).get(0).toString();
                            }
                            if (document.has("peer_reviewed")) {
                                peerReview = ((JSONArray) document.get("peer_reviewed")).get(0).toString();
                            }
                            if(document.has("unique_id")){
                                uniqueId = ((JSONArray) document.get("unique_id")).get(0).toString();
                                // items with a unique id carry no peer review value
                                peerReview = null;
                            }

                            if(document.has("favourite")){
                                // Stays false when the document has no favourite key.
                                isFavorite = document.getBoolean("favourite");
                            }

                            // The holdings result is passed as a boolean: true only if the
                            // organisation or consortium check set isHoldingPresent.
                            newData.add(new LibraryDescriptionData(
                                    publicationYear,
                                    authors,
                                    titleName,
                                    subCategoryName,
                                    thumbnailUrl,
                                    isHoldingPresent!=null,
                                    accessType,
                                    publicationName,
                                    sourceType,
                                    publisherSource,
                                    isbn,
                                    language,
                                    sjrRank,
                                    publicationUrl,
                                    issnPrint,
                                    eissn,
                                    eigenFactor,
                                    impactFactor,
                                    peerReview,
                                    sourceTypeName,
                                    fullTextUrl,
                                    subCategoryCode,
                                    null,
                                    isFavorite,
                                    snippet, document, uniqueId));
                        }
                        // Rows are appended and not replaced, so a load-more reply adds its page
                        // after the rows already shown.
                        if(newData.size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordFoundView.setVisibility(View.GONE);
                            libraryListMain.addAll(newData);

                            if(isLoadingFavourite){
                                // A null adapter means this is the first page since the tab was
                                // loaded, so a new adapter is built and attached. Later pages
                                // reuse it.
                                if (rcAdapter == null) {
                                    rcAdapter = new MyLibraryListRecyclerAdapter(getActivity(), libraryListMain, MyLibraryFragment.this);
                                    rcAdapter.setDataFromSearchFragment(orgId, loginId, deviceId);
                                    recyclerView.setAdapter(rcAdapter);
                                } else {
                                    rcAdapter.notifyDataSetChanged();
                                }
                            }else {
                                if(savedSearchRecyclerAdapter == null){
                                    savedSearchRecyclerAdapter = new SavedSearchRecyclerAdapter(getActivity(), libraryListMain, MyLibraryFragment.this);
                                    savedSearchRecyclerAdapter.setDataFromSearchFragment(orgId, loginId, deviceId);
                                    recyclerView.setAdapter(savedSearchRecyclerAdapter);
                                }else {
                                    savedSearchRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);

                            // Empty view text depends on which tab made the request, and not on
                            // the tab that is checked now.
                            if(isLoadingFavourite){
                                SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.favourites_message_no_data));
                                ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_bookmark_o_small);
                                // Swaps the character at index 3 of the favourites empty-message
                                // resource for the bookmark icon, so that resource needs a
                                // placeholder character at that position.
                                builder.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                contentNotAvailableTextview.setText(builder, TextView.BufferType.SPANNABLE);
                            }else {
                                contentNotAvailableTextview.setText("No saved searches!");
                            }
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);

                        if(isLoadingFavourite){
                            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.favourites_message_no_data));
                            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_bookmark_o_small);
                            builder.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            contentNotAvailableTextview.setText(builder, TextView.BufferType.SPANNABLE);
                        }else {
                            contentNotAvailableTextview.setText("No saved searches!");
                        }
                    }
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject res) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject res) throws Exception {
                // Clears the in-flight mark so that loadMore can send requests again after a
                // failed page.
                flag = false;
                errorHandler(res);
            }

        }, true).execute("/getDocsFromLc", getRequestParam(offSetData, isLoadingFavourite));

    }

    private void errorHandler(JSONObject res) {
        try {
            int responseCode = 0;
            // A null reply gives code 0, which matches none of the session codes, and so does
            // nothing.
            if(res instanceof JSONObject && res != null){
                 responseCode = res.getInt("responseCode");
            }
            String responseMessage = null;
            if (responseCode == AppConstant.KEY_CODE_105) {
                responseMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                responseMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                responseMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }
            // These codes mean the session is not valid on this device. The login screen opens
            // with the matching message, and the host activity is finished so it leaves the back
            // stack.
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                Intent intent = new Intent(getContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("responseMsg", responseMessage);
                getActivity().finish();
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body for /getDocsFromLc. For example, favourites at offset 0 on a phone with
     * a page size of 10 give orgId, deviceId, loginId, "type":"SAVED_ITEM", "offset":0 and
     * "limit":10, with keys in no fixed order.
     */
    private String getRequestParam(int offsetNumbering, boolean isFavourite) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orgId", orgId);
        params.put("deviceId", deviceId);
        params.put("loginId", loginId);
        if(isFavourite){
            params.put("type", "SAVED_ITEM");
        }else {
            params.put("type", "SAVED_SEARCH");
        }
        params.put("offset", offsetNumbering);
        // The limit matches the step loadMore adds to count, so consecutive offsets ask for
        // consecutive pages without gaps or overlap.
        if (isTablet) {

            params.put("limit", numberOfItemsOnTablet);

        } else {

            params.put("limit", numberOfItemsOnMobile);
        }

        return new Gson().toJson(params);
    }

    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }


    /**
     * Static, and set by getFavoritesData or getSavedSearchData. It tells the scroll listener and
     * loadMore which tab is being paged.
     */
    public static boolean isLoadingFavourite = false;
    /** Counts the loads of a tab; a list reply is shown only if no load came after its request. */
    private int reloads;
    int totalPublishers;
    /**
     * Taken from totalHits in each list reply, and 0 until the first one arrives.
     */
    int totalListOfElement = 0;
    private DownloadsDataEntityRepository downloadsDataEntityRepository;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The title view belongs to the host activity, so the header is set from there; onResume
        // sets it again and also makes it visible.
        TextView headerTextView = getActivity().findViewById(R.id.textview_title);
        headerTextView.setText(Utils.getHeaderLabelName("My Library"));
    }

    /**
     * Callbacks required by AbsListView.OnScrollListener. Paging here is driven by the
     * RecyclerView listener registered in onCreateView.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void loadMore() {
        // Example: with 20 rows held, totalHits 25, no request in flight and a mobile page size of
        // 10, count goes from 10 to 20 and offset 20 is requested. The reply brings the list to
        // 25.
        if (libraryListMain.size() < totalListOfElement) {
            // While flag is true, a request is already running, so this scroll event adds nothing
            // and count stays put.
            if (!flag) {
                if (isTablet) {
                    count += numberOfItemsOnTablet;
                } else {
                    count += numberOfItemsOnMobile;
                }
                getDataFromWebService(count, isLoadingFavourite);
            }
            Log.d("Knimbus", "@@@@@@ after Load " + libraryListMain.size());
            // Cleared so that the scroll listener must see the last row again before it triggers
            // another page.
            isLoading = false;
        } else {
            // All hits are loaded; isLoading stays true, and later calls land back here without
            // sending a request.
            isLoading = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("Knimbus", "@@@ onScroll");
    }

    @Override
    public void clickOnRemoveFavourite(String itemId, String url) {
        // Favourites are removed at once, without the confirmation dialog that saved searches get.
        deleteItem(itemId, url, true);
    }

    @Override
    public void clickOnRemoveSavedSearch(final String itemId, final String url) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_saved_search, null);
        // Not cancelable, so back and outside taps do not close it; only its two buttons dismiss
        // it.
        final Dialog dialog = new AlertDialog.Builder(getContext()).setView(dialogView).setCancelable(false).create();
        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button negativeButton = dialogView.findViewById(R.id.negativeButton);
        Button positiveButton = dialogView.findViewById(R.id.positiveButton);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the delete request starts, so the request and the later reload run
                // with the dialog already gone.
                dialog.dismiss();
                deleteItem(itemId, url, false);
            }
        });
        dialog.show();
    }

    private String getRequestParamRemoveFav(String itemId, String url, boolean isFavourite) {
        Map<String, Object> params = new HashMap<String, Object>();
        // An item id that fails Utils.isStringInvalid is replaced by the current time in
        // milliseconds, as a string.
        if (Utils.isStringInvalid(itemId)) {
            itemId = System.currentTimeMillis() + "";
        }
        params.put("orgId", orgId);
        params.put("deviceId", deviceId);
        params.put("loginId", loginId);
        params.put("itemId", itemId);
        // The second argument goes out under different keys: itemUrl for a favourite, itemData for
        // a saved search, each with the matching itemType.
        if(isFavourite){
            params.put("itemUrl", url);
            params.put("itemType", "SAVED_ITEM");
        }else {
            params.put("itemData", url);
            params.put("itemType", "SAVED_SEARCH");
        }
        return new Gson().toJson(params);
    }

    private void deleteItem(String itemID, String url, final boolean isFavoriteTab) {
        // Marks a request as in flight, so loadMore sends no page while the delete runs. The tab
        // reload after success sets the flag again and clears it.
        flag = true;
        new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject res) throws Exception {
                // On any non-null reply the removal toast is shown and the tab the item came from
                // is reloaded from offset 0.
                if (res != null) {
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.removeFavoriteItem),
                            Toast.LENGTH_LONG).show();
                    if(isFavoriteTab){
                    getFavoritesData();
                    }else {
                        getSavedSearchData();
                    }
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject res) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject res) throws Exception {
                errorHandler(res);
            }

        }, true).execute("/deleteDataFromLc", getRequestParamRemoveFav(itemID, url, isFavoriteTab));
    }

    @Override
    public void onFetchDownloadWithID(DownloadsDataEntity downloadsDataEntity) {

    }

    @Override
    public void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> downloadsDataEntities) {
        // Null and empty results both show the download empty message and hide the list.
        if(downloadsDataEntities!=null) {
            if (downloadsDataEntities.size()>0) {
                recyclerView.setVisibility(View.VISIBLE);
                noRecordFoundView.setVisibility(View.GONE);
                // A new adapter is built on every callback, so each downloads load fully replaces
                // whatever adapter the recycler held.
                DownloadFileListRecyclerAdapter downloadFileListRecyclerAdapter = new DownloadFileListRecyclerAdapter(getActivity(), downloadsDataEntities, this);
                recyclerView.setAdapter(downloadFileListRecyclerAdapter);
            }else {
                recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
                contentNotAvailableTextview.setText(R.string.download_message_no_data);
            }
        }else {
            recyclerView.setVisibility(View.GONE);
            noRecordFoundView.setVisibility(View.VISIBLE);
            contentNotAvailableTextview.setText(R.string.download_message_no_data);
        }
    }

    public void deleteFromDatabase(DownloadsDataEntity downloadsDataEntity) {
        // Delegates the removal to the repository shared with getDownloadsData.
        downloadsDataEntityRepository.deleteDownload(downloadsDataEntity);
    }
}
