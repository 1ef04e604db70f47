/*
 * Shows a paged grid of subjects fetched from the /getSubjects web service and lets the user
 * switch between the default "bql" set and all subjects. onCreateView reads the org, login and
 * device ids from the fragment arguments and sends the first request at offset 0. It also wires a
 * scroll listener that calls loadMore when the last item is visible and the server reports more
 * rows. Each accepted reply appends its page to subjectsListMain and refreshes a single adapter.
 * The fields flag, count, filters and isLoading keep paging in order, so loadMore waits for a
 * pending reply and replies from an earlier filter are ignored. Error codes either send the user
 * back to Login or show the no-record view.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.SubjectRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.SubjectsData;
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

public class SubjectFragment extends Fragment {
    RecyclerView recyclerView;
    RelativeLayout noRecordFoundView;
    SubjectRecyclerViewAdapter rcAdapter;
    PreferenceManager preference;
    TextView resultText;
    private int mColumnWidth;

    private String orgId = null;
    private String loginId;
    private String deviceId;
    private int firstVisibleItem, lastVisibleItem, totalItemCount;
    public String squarImagesPath, rectangleImagesPath, imageExtension;
    private Button showAllButton;

    /**
     * Load More functionality
     */
    private GridAutofitLayoutManager gridLayoutManager;
    /**
     * Set by the scroll listener when the last item is visible and totalSubjects exceeds the items
     * held. loadMore clears it after trying to request a page and sets it again once every row is
     * loaded.
     */
    private boolean isLoading = false;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private int next = 0;
    private int totalItem = 0;

    /**
     * Offset of the most recent page request. loadMore advances it by one page size, and a
     * show-all tap resets it to 0.
     */
    int count = 0;
    /** Counts the show-all taps; a reply is shown only if no tap came after its request. */
    int filters;
    /**
     * The server's totalCount from the latest accepted reply. It stays 0 until the first reply
     * arrives, so no scroll can reach loadMore before then.
     */
    int totalSubjects;
    int numberOfItemsOnTablet;
    int numberOfItemsOnMobile;
    boolean isTablet = false;
    /**
     * True while a request's reply is pending; loadMore reads it so it does not send a second page
     * request.
     */
    boolean flag = false;
    /**
     * When true, each request carries show=bql; the show-all button flips it.
     */
    private boolean showBqlData = true;

    /**
     * Every accepted page is appended here, and it is cleared only by a show-all tap.
     */
    private List<SubjectsData> subjectsListMain;
    private List<String> rowListItem;

    public SubjectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.subjects_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = v.findViewById(R.id.noRecordFoundView);
        showAllButton = v.findViewById(R.id.show_all_btn);

        // Half the device width less 100 pixels, so a 1080-pixel width gives 440. The result is
        // handed to the grid layout manager as its column width.
        mColumnWidth = MyApplication.getDeviceWidth() / 2 - 100;
        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);
        Log.d("TAG", mColumnWidth + ",Mob : " + numberOfItemsOnMobile + ", Tab:" + numberOfItemsOnTablet);
        subjectsListMain = new ArrayList<>();
        // The ids must be read before the first request, because getRequestParam puts them in the
        // request body.
        getDataFromActivity();

        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();
        // Without a network the first page is never requested and only an alert is shown.
        // Scrolling cannot load either, since totalSubjects stays 0.
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            getDataFromWebService(count, showBqlData);
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);
        recyclerView = v.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing),2));
        recyclerView.setLayoutManager(gridLayoutManager);
        // The label read at tap time decides which filter comes next.
        showAllButton.setOnClickListener(view -> {
            clickOnShowAllButton(showAllButton.getText());
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("Knimbus", "onScrollStateChanged");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                Log.d("Knimbus", "onScrolled Last Visible Count :" + lastVisibleItem);

                // True when the last adapter position is visible, for example 10 items with the
                // last visible position at 9. isLoading then records whether the server holds more
                // rows than are present.
                if (!isLoading
                        && (totalItemCount == (lastVisibleItem + 1))) {
                    if (totalSubjects > totalItemCount) {
                        isLoading = true;
                    } else {
                        isLoading = false;
                    }
                }

                // Runs on every scroll event while isLoading is set, not only on the event that
                // set it.
                if (isLoading) {
                    loadMore();
                }
            }

        });

        return v;
    }

    /**
     * Toggles between the two button labels. Either way the accumulated list is cleared (and the
     * adapter told) and the offset reset to 0, so the first page of the new filter replaces the
     * old rows instead of being appended to them; replies still due for the old filter are dropped.
     */
    private void clickOnShowAllButton(CharSequence text) {
        if(text.equals(getContext().getString(R.string.show_all_btn_text_1))){
            showAllButton.setText(R.string.show_all_btn_text_2);
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_left_circled, 0);
            showBqlData = false;
            subjectsListMain.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            filters++;
            count = 0;
            getDataFromWebService(0,showBqlData);
        }
        if(text.equals(getContext().getString(R.string.show_all_btn_text_2))){
            showAllButton.setText(R.string.show_all_btn_text_1);
            showAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_show_all, 0);
            showBqlData = true;
            subjectsListMain.clear();
            if (rcAdapter != null) rcAdapter.notifyDataSetChanged();
            filters++;
            count = 0;
            getDataFromWebService(0, showBqlData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Setting Title
        TextView textviewTitle = getActivity().findViewById(R.id.textview_title);
        // Replaces the fixed title set in onViewCreated, which runs earlier, with the label stored
        // for the Subject menu item.
        textviewTitle.setText(preference.getVisibleMenuItems().get("Subject").toString());
        textviewTitle.setVisibility(View.VISIBLE);
    }

    /**
     * flag stays true from here until a reply arrives; loadMore issues no new request while it is
     * set. A reply to a request sent before the last show-all tap is dropped.
     */
    private void getDataFromWebService(int offSetData, boolean showBqlData) {
        flag = true;
        // Snapshot of the tap counter, compared with filters when the reply arrives.
        final int filter = filters;
        KnimbusAsyncLoader task = new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                if (filter != filters) return;
                // Cleared only after the filter check, so a stale reply leaves the flag alone
                // while the newer request is still pending.
                flag = false;
                if (result != null) {
                    try {
                        if (result.has("data")) {
                            JSONArray jsonArray = (JSONArray) result.get("data");
                            // totalCount and the three image fields are read before the array is
                            // used. If any of them is missing, the JSONException is caught below
                            // and the whole page is discarded with the views unchanged.
                            totalSubjects = result.getInt("totalCount");
                            squarImagesPath = result.getString("squarePath");
                            rectangleImagesPath = result.getString("cdnRectanglePath");
                            imageExtension = result.getString("imgExtension");
                            if (jsonArray != null && jsonArray instanceof JSONArray) {
                                List<SubjectsData> subjectsList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject subject = (JSONObject) jsonArray.get(i);
                                    subjectsList.add(new SubjectsData(subject.getString("subjectCode"), subject.getString("subjectName"), subject.getString("subjectDesc")));
                                }
                                // An empty page shows the no-record view and hides the show-all
                                // button, even when earlier pages are already listed.
                                if (subjectsList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noRecordFoundView.setVisibility(View.GONE);
                                    subjectsListMain.addAll(subjectsList);
                                    // The adapter is built once, from the first non-empty page and
                                    // that reply's image paths; later pages only notify it.
                                    if (rcAdapter == null) {
                                        rcAdapter = new SubjectRecyclerViewAdapter(getContext(), subjectsListMain, squarImagesPath, rectangleImagesPath, imageExtension);
                                        rcAdapter.setDataFromSubjectFragment(orgId, loginId, deviceId);
                                        recyclerView.setAdapter(rcAdapter);
                                        recyclerView.invalidate();
                                    } else {
                                        rcAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    showAllButton.setVisibility(View.GONE);
                                    noRecordFoundView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                showAllButton.setVisibility(View.GONE);
                                noRecordFoundView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            showAllButton.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged. flag is already cleared, so the next
                        // scroll can still request the following page.
                        e.printStackTrace();
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    showAllButton.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {
                // Unlike onPostExecute, errors skip the filter check, so an error for an older
                // request still clears flag and may redirect to Login.
                flag = false;
                errorHandler(result);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) throws Exception {
            }
        }, true);
        // Sends the JSON body built by getRequestParam to the /getSubjects path; the reply comes
        // back through the listener above.
        task.execute("/getSubjects", getRequestParam(offSetData,showBqlData));
    }

    private void errorHandler(JSONObject jsonObject) {
        try {
            int responseCode = 0;
            String errMessage = null;
            // responseCode stays 0 when no reply object is given.
            if (jsonObject instanceof JSONObject && jsonObject != null) {
                responseCode = jsonObject.getInt("responseCode");
            }
            if (responseCode == AppConstant.KEY_CODE_105) {
                errMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                errMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                errMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_109) {
                // show No RecordFound UI
                recyclerView.setVisibility(View.GONE);
                showAllButton.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }
            // Codes 105, 107 and 108 end the session: the host activity is finished and Login is
            // started with the matching message in responseMsg. Other codes besides 109 cause no
            // action here.
            if (responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                Intent loginIntent = new Intent(getContext(), Login.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginIntent.putExtra("responseMsg", errMessage);
                getActivity().finish();
                startActivity(loginIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body. For example, offset 20 on a phone whose page size is 10 gives offset
     * 20 and limit 10, plus show=bql when that filter is on; otherwise the show key is left out.
     */
    private String getRequestParam(int offset,boolean showBqlData) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("deviceId", deviceId);
        params.put("loginId", loginId);
        params.put("offset", offset);
        if (isTablet) {
            params.put("limit", numberOfItemsOnTablet);
        } else {
            params.put("limit", numberOfItemsOnMobile);
        }
        if(showBqlData){
            params.put("show", "bql");
        }
        return new Gson().toJson(params);
    }

    private void getDataFromActivity() {
        // Throws if the fragment was created without arguments; a missing key gives a null id.
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textViewTitle = getActivity().findViewById(R.id.textview_title);
        textViewTitle.setText("Subject");
    }

    /**
     * Pages forward only while fewer rows are held than totalSubjects. With a page size of 10 and
     * a totalCount of 25, count goes 0, 10, 20. After the third reply the list holds 25 rows and
     * isLoading is set true, so later scrolls call this again without sending anything. While flag
     * is set count is not advanced, so no offset is skipped.
     */
    public void loadMore() {
        //Maximum records on the server
        if (subjectsListMain.size() < totalSubjects) {
            //skip while a request is still in progress
            if (!flag) {
                if (isTablet) {
                    count = count + numberOfItemsOnTablet;
                } else {
                    count = count + numberOfItemsOnMobile;
                }
                getDataFromWebService(count, showBqlData);
            }
            isLoading = false;
        } else {
            isLoading = true;
        }
    }

}
