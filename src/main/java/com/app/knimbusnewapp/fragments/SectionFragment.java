/*
 * Fetches the organisation's sections once per view creation and shows them in a grid. The ids
 * from the fragment arguments go into the request body and to the adapter alike. Parsed rows are
 * appended to a list the adapter already holds, so one notify redraws the grid. onResume sets the
 * activity's toolbar title each time the screen comes back.
 */
package com.app.knimbusnewapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.SectionRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The organisation's sections (getAllSection) as a grid; a section opens its document list. The
 * id-to-name map is saved for the filter screen, which shows section ids by name.
 */
public class SectionFragment extends Fragment {
    private String orgId, loginId, deviceId;
    private RecyclerView recyclerView;
    private View noRecordFoundView;
    /**
     * Shared by reference with the adapter: rows are only added here, never handed over as a new
     * list.
     */
    private final List<SectionData> sections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courses_fragment_layout, container, false);
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
        noRecordFoundView = view.findViewById(R.id.noRecordFoundView);
        recyclerView = view.findViewById(R.id.recycler_view_library);
        // The layout manager gets half the device width less 100 as its column width; a device
        // width of 1080 gives 440.
        recyclerView.setLayoutManager(new GridAutofitLayoutManager(getActivity(), MyApplication.getDeviceWidth() / 2 - 100));
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2));
        SectionRecyclerViewAdapter adapter = new SectionRecyclerViewAdapter(getContext(), sections);
        adapter.setDataFromSectionFragment(orgId, loginId, deviceId);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so that the reply handler's getAdapter() has an adapter to notify.
        loadSections();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> labels = new PreferenceManager(getContext()).getVisibleMenuItems();
        TextView title = getActivity().findViewById(R.id.textview_title);
        // Uses the organisation's label for the Section menu item when the map has one, otherwise
        // the literal Section.
        title.setText(labels != null && labels.containsKey("Section") ? labels.get("Section") : "Section");
        title.setVisibility(View.VISIBLE);
    }

    private void loadSections() {
        Map<String, String> body = new HashMap<>();
        body.put("orgId", orgId);
        body.put("deviceId", deviceId);
        body.put("loginId", loginId);
        new KnimbusAsyncLoader(getContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                // A detached fragment has no context or live views, so a late reply is dropped.
                if (result == null || !isAdded()) {
                    return;
                }
                // A reply without a data array throws here, before any row is added or the map is
                // saved.
                JSONArray data = result.getJSONArray("data");
                String defaultLogo = result.optString("sectionDefaultLogo", null);
                Map<String, String> names = new HashMap<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject s = data.getJSONObject(i);
                    // sectionId and sectionName must be present or getString throws. Other text
                    // fields fall back to an empty string, or to null where a null fallback is
                    // given, and ints fall back to 0.
                    SectionData section = new SectionData(s.getString("sectionId"), s.optString("orgId"), s.getString("sectionName"),
                            s.optString("sectionDesc"), s.optString("sectionCoverImage", null), s.optString("sectionLogo", null),
                            s.optInt("createdDate"), s.optString("modifiedDate"), s.optInt("sequence"), defaultLogo);
                    section.setDocCount(s.optInt("docCount"));
                    sections.add(section);
                    // If two rows share an id, both enter the grid, but the map keeps the later
                    // name.
                    names.put(section.getSectionId(), section.getSectionName());
                }
                new PreferenceManager(getContext()).saveSectionMap(names);
                recyclerView.getAdapter().notifyDataSetChanged();
                // Zero rows show the no-record view instead of an empty grid.
                noRecordFoundView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorExecute(JSONObject result) {
                // A failed call shows the no-record view, again only while the fragment is
                // attached.
                if (isAdded()) {
                    noRecordFoundView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
            }
        }, true).execute("/getAllSection", new Gson().toJson(body));
    }
}
