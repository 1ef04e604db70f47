/*
 * Shows the stored content types as a grid of tiles and sends a tapped tile's data to the host
 * BlankActivity. The type names are read from the content-type JSON kept in preferences, sorted
 * without regard to case, and each becomes one NewHomePageData with a fixed image. The list is
 * filled at once, before the adapter is built. In onResume an empty list shows a toast and leaves
 * the screen, and a full list sets the toolbar title from the "Content" menu entry when showTitle
 * allows it.
 */
package com.app.knimbusnewapp.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.adapter.NewHomeEcatalogAdapter;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ContentListFragment extends Fragment implements AbsListView.OnScrollListener {
    private String orgId = null, deviceId, loginId;
    public boolean isTablet = false;
    private int mColumnWidth;
    int numberOfItemsOnTablet;
    int numberOfItemsOnMobile;
    private GridAutofitLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    private List<NewHomePageData> dataListContent;
    int count;

    private PreferenceManager preference;
    private boolean showTitle = false;
    RelativeLayout noRecordFoundView;

    int totalPublishers;

    /**
     * The bundle has no "showTitle" key, so fragments made here always show the title.
     */
    static ContentListFragment init(String orgId, String deviceId, String loginId) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_list_fragment_layout, container, false);
        preference = new PreferenceManager(getContext());
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        // The minimum column width is half the screen minus 100 px; for example, a 1080 px wide
        // screen gives 440 px.
        mColumnWidth = (MyApplication.getDeviceWidth() / 2) - 100;

        numberOfItemsOnTablet = getResources().getInteger(R.integer.get_number_of_item_tablets);
        numberOfItemsOnMobile = getResources().getInteger(R.integer.get_number_of_item_mobiles);

        dataListContent = new ArrayList<>();
        getDataFromActivity();

        isTablet = Utils.isTablet(getActivity());
        // SplashScreen is created only to use its connection check and its alert.
        SplashScreen splashScreen = new SplashScreen();

        if (splashScreen.haveNetworkConnection(getActivity())) {
            // flag is static, so this reset affects every instance of the class.
            flag = false;
            // The list is filled before the adapter below is created, so no change notice is
            // needed. Without a connection the list stays empty, and onResume then leaves the
            // screen.
            getContentListData();
        } else {
            splashScreen.setAlertMessage(getActivity());
        }

        gridLayoutManager = new GridAutofitLayoutManager(getActivity(), mColumnWidth);

        recyclerView = view.findViewById(R.id.recycler_view_library);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The spacing decoration always works with 2 columns, whatever column count the autofit
        // layout manager picks.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp8), 2));
        recyclerView.setLayoutManager(gridLayoutManager);
        NewHomeEcatalogAdapter mAdapter = new NewHomeEcatalogAdapter(getContext(), dataListContent, this);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    public static boolean flag;

    private void getContentListData() {
        try {
            // The content type names are the keys of the stored JSON object
            String contentTypes = preference.getContentTypeDetails();
            JSONObject json = new JSONObject(contentTypes);

            // The key order of an org.json object is not fixed, so the keys are copied into a list
            // and sorted to give a stable order.
            Iterator<String>  itr= json.keys();
            List<String> keys = new ArrayList<>();
            while(itr.hasNext()){
                keys.add(itr.next());
            }
            // Example: "journals", "Books", "audio" sort to "audio", "Books", "journals".
            Collections.sort(keys,new SortIgnoreCase());

            for (String key : keys) {
                // The key is passed as both of the first two constructor arguments, and every tile
                // gets the same image URL.
                dataListContent.add(new NewHomePageData(key,key, "https://images.example/images/dbmssdsdsds1.jpg"));
            }
        } catch (Exception e) {
            // Keys are added only after the JSON parses, so a null or malformed preference string
            // leaves the list empty.
            e.printStackTrace();
        }
    }

    public void tapOnItem(String data) {
        ((BlankActivity) getActivity()).tapOnItem(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataListContent.size() == 0) {
            Toast.makeText(getContext(), "No content present", Toast.LENGTH_SHORT).show();
            // The back press happens only when the host is a BlankActivity; any other host just
            // shows the toast.
            if (getActivity() instanceof BlankActivity){
                ((BlankActivity) getActivity()).onBackPressed();
            }
        } else {
            TextView tv = getActivity().findViewById(R.id.textview_title);
            // As in onViewCreated, the title is set only when the visible menu items hold a
            // "Content" entry (the home's content type header opens this screen without one).
            if (showTitle && preference.getVisibleMenuItems().containsKey("Content")) {
                // The menu map is read again here rather than kept, so it reflects the preferences
                // at the time of each resume.
                String title = preference.getVisibleMenuItems().get("Content").toString();
                tv.setText(title);
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getDataFromActivity() {
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        // showTitle defaults to true when the bundle has no such key.
        showTitle = getArguments().getBoolean("showTitle", true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv = getActivity().findViewById(R.id.textview_title);
        if (showTitle) {
            HashMap<String, String> titlesForTabs = preference.getVisibleMenuItems();
            if (titlesForTabs.containsKey("Content")) {
                String title = titlesForTabs.get("Content");
                tv.setText(title);
            }
        }
    }

    public class SortIgnoreCase implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String s1 = (String) o1;
            String s2 = (String) o2;
            // Both arguments must be Strings. Keys equal apart from case compare as 0, and
            // Collections.sort is stable, so they keep their original order.
            return s1.toLowerCase().compareTo(s2.toLowerCase());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // This callback only logs; it does no work.
        Log.d("AppLog", "@@@  onScroll");
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int columnCount;

        public SpacesItemDecoration(int space, int columnCount) {
            this.space = space;
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // With columnCount 2 and space 8: position 0 gets left 0, right 8, top 0; position 1
            // gets left 8, right 0, top 0; position 2 gets left 0, right 8, top 8. Every item gets
            // bottom 8.
            int position = parent.getChildLayoutPosition(view);

            if (position == 0 || position % columnCount == 0) {
                outRect.left = 0;
            } else {
                outRect.left = space;
            }

            if ((position + 1) % columnCount == 0) {
                outRect.right = 0;
            } else {
                outRect.right = space;
            }

            if (isFirstRow(position)) {
                outRect.top = 0;
            } else {
                outRect.top = space;
            }
            outRect.bottom = space;
        }

        private boolean isFirstRow(int position) {
            // The position >= 0 test means a view with no position (-1) is not treated as part of
            // the first row, so it gets top spacing.
            return position >= 0 && position < columnCount;
        }
    }
}
