/*
 * Reads the organisation's courses from the JSON kept in preferences and shows them in a grid, or
 * shows a no-record view when there are none. Each "ByCourses" entry must have courseId,
 * courseName, courseDesc, courseUrl and courseImageUrl to become a CoursesData. The arguments are
 * read first, because the adapter is given the login id, email and user name when it is created.
 * The toolbar title is set to "Courses" when the view is created and may be replaced by the menu
 * title in onResume.
 */
package com.app.knimbusnewapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.CourseRecyclerViewAdapter;
import com.app.knimbusnewapp.pojo.CoursesData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.app.knimbusnewapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesFragment extends Fragment {
    private int mColumnWidth;
    private GridAutofitLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    CourseRecyclerViewAdapter rcAdapter;
    private List<String> rowListItem;
    private List<CoursesData> coursesListMain;

    PreferenceManager preference;
    private String loginId;
    private String username;

    RelativeLayout noRecordFoundView;
    TextView resultText;

    public String rectangleImagesPath, squarImagesPath, imageExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courses_fragment_layout, container, false);
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);

        preference = new PreferenceManager(getContext());
        // The minimum column width is half the screen minus 100 px, for example 440 px on a 1080
        // px wide screen.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;

        coursesListMain = new ArrayList<CoursesData>();
        // A view made again (back from the back stack) gets a new adapter over the new list.
        rcAdapter = null;
        getDataFromActivity();
        isTablet = Utils.isTablet(getActivity());
        SplashScreen splashScreen = new SplashScreen();

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);

        recyclerView = view.findViewById(R.id.recycler_view_library);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int spanCount = 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        // The decoration spaces items for a 2-column grid using the grid_spacing dimension.
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(spacing, spanCount));

        // The courses come from preferences, yet they are loaded only when there is a connection.
        // Without one, the alert is shown and the views keep the visibility set in the layout.
        if (splashScreen.haveNetworkConnection(getActivity())) {
            flag = false;
            getCoursesData();
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        return view;
    }

    private void getCoursesData() {
        try {
            String orgCourses = preference.getOrgCourses();
            JSONObject coursesJson = null;


            // A missing preference string leaves coursesJson null, which leads to the no-record
            // view.
            if (orgCourses != null) {
                coursesJson = new JSONObject(orgCourses);
            }
            if (coursesJson != null) {
                flag = false;
                if (!coursesJson.has("ByCourses")) {
                    recyclerView.setVisibility(View.GONE);
                    noRecordFoundView.setVisibility(View.VISIBLE);
                } else {
                    JSONArray jsonArray = coursesJson.getJSONArray("ByCourses");
                    if (jsonArray != null && jsonArray instanceof JSONArray) {
                        List<CoursesData> coursesList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // The cast throws for an element that is not an object, and getString
                            // throws when a key is missing; either aborts the whole load.
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            coursesList.add(new CoursesData(jsonObject.getString("courseId"),
                                    jsonObject.getString("courseName"),
                                    jsonObject.getString("courseDesc"),
                                    jsonObject.getString("courseUrl"),
                                    jsonObject.getString("courseImageUrl")));

                        }
                        // The courses are gathered in a temporary list first, so a failure part
                        // way through leaves coursesListMain unchanged.
                        if (coursesList.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordFoundView.setVisibility(View.GONE);
                            coursesListMain.addAll(coursesList);

                            // The first load of each view creates the adapter and gives it the
                            // user details. Later loads only notify it.
                            if (rcAdapter == null) {
                                rcAdapter = new CourseRecyclerViewAdapter(getActivity(), coursesListMain);
                                // email, loginId and username must already be set, which
                                // getDataFromActivity does earlier in onCreateView.
                                rcAdapter.setDataFromCoursesFragment(email, loginId, username);
                                recyclerView.setAdapter(rcAdapter);
                                recyclerView.invalidate();
                            } else {
                                rcAdapter.notifyDataSetChanged();
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noRecordFoundView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noRecordFoundView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noRecordFoundView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On an exception neither view's visibility is changed.
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        TextView tv = getActivity().findViewById(R.id.textview_title);
        // onResume runs after onViewCreated, so this menu title replaces "Courses" when the
        // visible menu items hold a "Course" entry (the home's classroom tile opens this screen
        // without one).
        if (preference.getVisibleMenuItems().containsKey("Course")) {
            String title = preference.getVisibleMenuItems().get("Course").toString();
            tv.setText(title);
        }
        tv.setVisibility(View.VISIBLE);

    }

    private void getDataFromActivity() {
        loginId = getArguments().getString("loginId");
        // The email comes from the "emailId" argument and the user name from "userName".
        email = getArguments().getString("emailId");
        username = getArguments().getString("userName");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv = getActivity().findViewById(R.id.textview_title);
        tv.setText("Courses");
    }


    private boolean isLoading = false;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private int firstVisibleItem, lastVisibleItem, totalItemCount;
    private int next = 0;
    private int totalItem = 0;
    /**
     * Filled from the arguments and passed to the adapter when it is created.
     */
    private String email = null;

    boolean isTablet = false;
    /**
     * Unlike ContentListFragment's static flag, this one is an instance field.
     */
    boolean flag = false;
    private boolean showBqlData = true;
}
