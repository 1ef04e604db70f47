/*
 * Shows publishers in two grids, a subscribed one and an open one, filled page by page from the
 * /getSources service. onCreateView reads the ids passed to init, sends the first request, and
 * wires up the grids and the show-all button. Each reply is parsed in getDataFromWebService and
 * appended to two lists that the adapters share, so the lists are only changed in place. loadMore
 * asks for the next page, using count as the offset and the static flag to avoid overlapping
 * requests. The show-all button toggles the "show" request parameter, empties both lists and
 * starts again at offset zero, while error replies go to errorHandler.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.LibraryRecyclerViewAdapter;
import com.app.knimbusnewapp.adapter.SourceRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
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

public class PublisherFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView openRecyclerView;
    LibraryRecyclerViewAdapter rcAdapter;
    SourceRecyclerViewAdapter openAdapter;
    /**
     * Subscribed publishers from every page loaded so far in the current mode. The same list
     * object is handed to rcAdapter, which is why it is cleared and appended rather than
     * reassigned.
     */
    private List<PublishersData> publishersListMain;
    private List<PublishersData> publisherOpenList;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading = false;
    /**
     * Offset sent with the next request. It starts at 0, grows by one page size in loadMore, and
     * goes back to 0 on each show-all tap.
     */
    int count;
    private String orgId = null, loginId, deviceId;
    private Group linearLayoutSubscribe,linearLayoutOpen;
    private int mColumnWidth;
    /**
     * Static, so it is shared by every instance of this fragment. loadMore reads it to tell
     * whether a page request is still outstanding.
     */
    public static boolean flag;
    private PreferenceManager preference;
    TextView resultText;
    public boolean isTablet = false;
    public String imageExtension, squarImagesPath, rectangleImagesPath;
    public JSONArray json_arrayDataOpen = null;
    /**
     * totalPublishers comes from the reply's totalCount, and loadMore compares it with the
     * subscribed list size. The two page sizes come from integer resources and are sent as the
     * request limit.
     */
    int totalPublishers, numberOfItemsOnTablet, numberOfItemsOnMobile;
    private GridAutofitLayoutManager gridLayoutManager;
    private GridAutofitLayoutManager openGridLayoutManager;
    RelativeLayout noRecordFoundView;
    private Button showAllButton;
    /**
     * When true, getRequestParam adds "show": "bql" to the request. It starts true and is flipped
     * by the show-all button.
     */
    private boolean showBqlData = true;
    /** Counts the show-all taps; a reply is shown only if no tap came after its request. */
    int filters;
    /**
     * Per-section totals from the latest reply. A zero hides that section, and both zero shows the
     * no-record view.
     */
    int subscribedTotalCount,openTotalCount;

    /**
     * Builds the fragment with the three ids in its argument bundle. getDataFromActivity reads
     * them back, so a fragment made without init has null arguments and fails there.
     */
    static PublisherFragment init(String orgId, String deviceId, String loginId) {
        PublisherFragment fragment = new PublisherFragment();

        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.publisher_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = layoutView.findViewById(R.id.noRecordFoundView);
        showAllButton = layoutView.findViewById(R.id.show_all_btn);
        // Half the device width less 100 pixels, e.g. a width of 1080 gives 440. Both grid layout
        // managers below get this as their column width.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;
        count = 0;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        publishersListMain = new ArrayList<>();
        publisherOpenList = new ArrayList<>();

        // Must run before the first request, because getRequestParam puts these ids in the body.
        getDataFromActivity();

        // Set before the first request, because getRequestParam picks the tablet or mobile page
        // size from it.
        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        // Without a connection, only an alert is shown and no request is sent from here.
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            // The request is sent before the views below are looked up, and its reply handler uses
            // the fields assigned there.
            getDataFromWebService(count, showBqlData);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        openGridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);

        linearLayoutSubscribe = layoutView.findViewById(R.id.linearLayoutSubscribe);
        linearLayoutOpen = layoutView.findViewById(R.id.linearLayoutOpen);
        recyclerView = layoutView.findViewById(R.id.recycler_view_library);//Subscribed Data
        openRecyclerView = layoutView.findViewById(R.id.recycler_view_library2);//Open Data
        recyclerView.setNestedScrollingEnabled(false);
        openRecyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2));
        openRecyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2));

        // The label read at tap time decides which mode the tap switches to.
        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOnShowAllButton(showAllButton.getText());
            }
        });

        return layoutView;
    }

    /**
     * Switches modes by label: the first label moves to requests without the show parameter, and
     * the second moves back to requests with it. Each branch resets the offset to 0, empties both
     * grids, and bumps filters so that replies still pending are ignored. It then requests the
     * first page of the new mode.
     */
    private void clickOnShowAllButton(CharSequence text) {
        if (text.equals(getContext().getString(R.string.show_all_btn_text_1))) {
            showAllButton.setText(R.string.show_all_btn_text_2);
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_left_circled, 0);
            showBqlData = false;
            count = 0;
            // Both lists are cleared in place because the adapters keep references to these same
            // lists (and are told). Assigning new lists would leave the adapters showing the old
            // ones. A reply still due for the old mode is dropped.
            publishersListMain.clear();
            publisherOpenList.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            if (openAdapter != null) openAdapter.notifyDataSetChanged();
            filters++;
            getDataFromWebService(count, showBqlData);
        }
        if (text.equals(getContext().getString(R.string.show_all_btn_text_2))) {
            showAllButton.setText(R.string.show_all_btn_text_1);
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_show_all, 0);
            showBqlData = true;
            count = 0;
            publishersListMain.clear();
            publisherOpenList.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            if (openAdapter != null) openAdapter.notifyDataSetChanged();
            filters++;
            getDataFromWebService(count, showBqlData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final TextView titleTextview = getActivity().findViewById(R.id.textview_title);
        // onResume runs after onViewCreated, so this title from the preference menu items replaces
        // the fixed "Source" set there.
        titleTextview.setText(preference.getVisibleMenuItems().get("Source").toString());
        titleTextview.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one page request to /getSources with the given offset and mode. filter takes a copy of
     * the tap counter so the reply can tell whether the mode changed meanwhile. For a current
     * reply, each section's array becomes PublishersData items appended to that section's list.
     * The first non-empty page creates the section's adapter and attaches its grid layout, and
     * later pages only notify the adapter.
     */
    private void getDataFromWebService(int offSetData, final boolean showBqlData) {
        // Cleared by the error handler and by a reply for the current mode. A reply dropped as
        // stale returns before clearing it.
        flag = true;
        final int filter = filters;
        new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject object) throws Exception {
                JSONArray json_arrayData = null;
                // A reply sent for the mode before the last show-all tap is dropped.
                if (filter != filters) return;
                // A null response changes no view.
                flag = false;
                if (object != null) {
                    try {
                        // One key is enough to pass this check, but both arrays and every count
                        // and path are then read. A missing or mistyped value throws, and the
                        // outer catch leaves the views as they were.
                        if (object.has("subscribedData") || object.has("openData")) {
                            json_arrayData = (JSONArray) object.get("subscribedData");
                            json_arrayDataOpen = (JSONArray) object.get("openData");
                            totalPublishers = object.getInt("totalCount");
                            squarImagesPath = object.getString("squarePath");
                            rectangleImagesPath = object.getString("cdnRectanglePath");
                            imageExtension = object.getString("imgExtension");
                            subscribedTotalCount = object.getInt("subscribedTotalCount");
                            openTotalCount = object.getInt("openTotalCount");

                            // Both totals are zero, so the branches below also take their
                            // zero-total paths and keep both sections hidden.
                            if (subscribedTotalCount == 0 && openTotalCount == 0) {
                                linearLayoutSubscribe.setVisibility(View.GONE);
                                linearLayoutOpen.setVisibility(View.GONE);
                                showAllButton.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                            }

                            //display subscribed Data
                            if (subscribedTotalCount > 0){
                                // A positive total with a missing or empty array hides the section
                                // and the show-all button.
                                if (json_arrayData != null && json_arrayData instanceof JSONArray) {
                                    List<PublishersData> publishers = new ArrayList<>();
                                    // A malformed item throws out of this loop to the outer catch.
                                    // Nothing from this page is added, and the open section is not
                                    // processed for this reply.
                                    for (int i = 0; i < json_arrayData.length(); i++) {
                                        JSONObject json = (JSONObject) json_arrayData.get(i);
                                        publishers.add(new PublishersData(json.getString("publisherId"), json.getString("publisherName"), json.getString("publisherDesc")));
                                    }
                                    if (publishers.size() > 0) {
                                        linearLayoutSubscribe.setVisibility(View.VISIBLE);
                                        noRecordFoundView.setVisibility(View.GONE);
                                        publishersListMain.addAll(publishers);
                                        // The adapter is created once, around the list itself.
                                        // Later pages and mode switches only change that list and
                                        // notify the adapter.
                                        if (rcAdapter == null) {
                                            rcAdapter = new LibraryRecyclerViewAdapter(getContext(), publishersListMain, squarImagesPath, rectangleImagesPath, imageExtension);
                                            rcAdapter.setDataFromPublisherFragment(orgId, loginId, deviceId);
                                            recyclerView.setLayoutManager(gridLayoutManager);
                                            recyclerView.setAdapter(rcAdapter);
                                        } else {
                                            rcAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        linearLayoutSubscribe.setVisibility(View.GONE);
                                        showAllButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearLayoutSubscribe.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                }
                            } else {
                                linearLayoutSubscribe.setVisibility(View.GONE);
                            }

                            //display open Data
                            if (openTotalCount > 0){
                                if (json_arrayDataOpen != null) {
                                    List<PublishersData> publishers = new ArrayList<>();
                                    // Unlike the subscribed loop, a bad item here is caught
                                    // locally, so items parsed before it are kept. For example, if
                                    // the third item lacks publisherDesc, the first two are still
                                    // shown.
                                    try {
                                        for (int i = 0; i < json_arrayDataOpen.length(); i++) {
                                            JSONObject json = (JSONObject) json_arrayDataOpen.get(i);
                                            publishers.add(new PublishersData(json.getString("publisherId"), json.getString("publisherName"), json.getString("publisherDesc")));
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    if (publishers.size() > 0) {
                                        linearLayoutOpen.setVisibility(View.VISIBLE);
                                        publisherOpenList.addAll(publishers);
                                        if (openAdapter == null) {
                                            openAdapter = new SourceRecyclerViewAdapter(getContext(), publisherOpenList, squarImagesPath, rectangleImagesPath, imageExtension);
                                            openAdapter.setDataFromPublisherFragment(orgId, loginId, deviceId);
                                            openRecyclerView.setLayoutManager(openGridLayoutManager);
                                            openRecyclerView.setAdapter(openAdapter);
                                        } else {
                                            openAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        linearLayoutOpen.setVisibility(View.GONE);
                                        showAllButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    linearLayoutOpen.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                }
                            } else {
                                linearLayoutOpen.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply with neither key is shown as no records.
                            linearLayoutSubscribe.setVisibility(View.GONE);
                            linearLayoutOpen.setVisibility(View.GONE);
                            showAllButton.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject object) throws Exception {
                flag = false;
                errorHandler(object);
            }
            @Override
            public void onOtherWebserviceExecute(Boolean executed, JSONObject jsonObject) throws Exception {
            }
        }, true).execute("/getSources", getRequestParam(offSetData, showBqlData));
    }

    /**
     * Reads responseCode, keeping 0 when object is null, and acts on four codes. For 105, 107 and
     * 108 it finishes the host activity and opens Login with the matching message, using the
     * CLEAR_TOP and NEW_TASK flags. For 109 it hides both sections and the button and shows the
     * no-record view. Other codes change nothing, and a missing responseCode throws into the
     * catch.
     */
    private void errorHandler(JSONObject object) {
        try {
            int code = 0;
            if (object instanceof JSONObject && object != null) {
                code = object.getInt("responseCode");
            }
            String message = null;
            if (code == AppConstant.KEY_CODE_105) {
                message = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (code == AppConstant.KEY_CODE_107) {
                message = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (code == AppConstant.KEY_CODE_108) {
                message = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (code == AppConstant.KEY_CODE_109) {
                showAllButton.setVisibility(View.GONE);
                linearLayoutSubscribe.setVisibility(View.GONE);
                linearLayoutOpen.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }

            if (code == AppConstant.KEY_CODE_105 || code == AppConstant.KEY_CODE_107 || code == AppConstant.KEY_CODE_108) {
                Intent intent = new Intent(getContext(), Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("responseMsg", message);
                // The host activity is finished so that it is not left running behind the Login
                // screen.
                getActivity().finish();
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body as JSON with Gson. For example, on a phone whose page size were 10,
     * at offset 20 in the default mode, the body holds orgId, deviceId, loginId, offset 20, limit
     * 10 and show "bql". After a show-all tap, the show key is left out.
     */
    private String getRequestParam(int offSetData, boolean showBqlData) {
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("deviceId", deviceId);
        map.put("loginId", loginId);
        map.put("offset", offSetData);
        if (isTablet) {
            map.put("limit", numberOfItemsOnTablet);
        } else {
            map.put("limit", numberOfItemsOnMobile);
        }
        if (showBqlData) {
            map.put("show", "bql");
        }
        return new Gson().toJson(map);
    }

    /**
     * Copies the three ids from the bundle set by init. The request body and both adapters use
     * them.
     */
    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //set title
        TextView titleTextview = getActivity().findViewById(R.id.textview_title);
        titleTextview.setText("Source");
    }

    /**
     * Requests the next page while fewer subscribed publishers are held than totalPublishers. Only
     * the subscribed list is compared, so the open list has no say in whether more pages are
     * requested. The offset grows by the page size before each request, e.g. if the tablet page
     * size were 12, offsets go 0, 12, 24. isLoading ends false while more remain and true once all
     * are loaded.
     */
    public void loadMore() {
        if (publishersListMain.size() < totalPublishers) {
            // flag is true from the moment a request is sent until a reply arrives.
            // While it is set, no further page is requested, so offsets are not skipped by
            // overlapping calls.
            if (!flag) {
                if (isTablet) {
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count, showBqlData);
            }
            Log.d("Knimbus", "@@@@@@ after Load " + publishersListMain.size());
            isLoading = false;
        } else {
            isLoading = true;
        }
    }
}
