/*
 * Shows the documents of one content type and lets the user filter them. onCreateView builds a
 * LibraryDescriptionActivity.DocList over the fragment's views, hands it the static filter maps
 * and a filter for this content type, and starts loading. The filter and sort areas both open the
 * filter screen for a result, and onActivityResult passes that result back to the DocList. The
 * maps are static so that ItemDetailFragment can read them while the filter screen runs under the
 * "content type" tag.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.databinding.ContentTypeFragmentLayoutBinding;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The documents of one content type (a tile of ContentListFragment, shown by BlankActivity), with
 * the filter screen under the "content type" tag.
 */
public class ContentTypeFragment extends Fragment {
    /**
     * Cleared in onCreateView, so a newly opened content type starts with no picks.
     */
    public static HashMap<String, List<String>> selectedFilters = new HashMap<>();
    public static HashMap<String, List<String>> filterMap = new HashMap<>();
    public static HashMap<String, List<String>> filterMapWithoutCount = new HashMap<>();
    /**
     * This serves both as the request code and as the result code the filter screen must return
     * for its data to be applied.
     */
    public static int FILTER_CODE = 2;
    public static String SERVICE_TAG = AppConstant.KEY_ECATALOG;

    private String contentType;
    private LibraryDescriptionActivity.DocList docList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContentTypeFragmentLayoutBinding binding = ContentTypeFragmentLayoutBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // The arguments must be set, with contentType, orgId, loginId and deviceId, before the
        // view is built.
        contentType = args.getString("contentType");
        binding.recentSearchText.setText(contentType);
        selectedFilters.clear();
        docList = new LibraryDescriptionActivity.DocList(requireActivity(), args.getString("orgId"), args.getString("loginId"),
                args.getString("deviceId"), "contentType", SERVICE_TAG, contentTypeFilter(), selectedFilters, filterMap,
                filterMapWithoutCount, binding.recyclerViewLibrary, binding.noRecordFoundView, binding.filterLayout);
        View.OnClickListener openFilter = v -> {
            Intent intent = docList.filterIntent("content type", "");
            if (intent != null) {
                startActivityForResult(intent, FILTER_CODE);
            }
        };
        binding.filterLayout.setOnClickListener(openFilter);
        binding.sortLayout.setOnClickListener(openFilter);
        docList.load(true);
        return binding.getRoot();
    }

    /** The content type's code as AppSyncService saved it, else its name. */
    private String contentTypeFilter() {
        // An unparseable saved string throws JSONException and falls through to the name filter,
        // and so does a name absent from the saved codes.
        try {
            JSONObject codes = new JSONObject(new PreferenceManager(getContext()).getContentTypeDetails());
            if (codes.has(contentType)) {
                return LibraryDescriptionActivity.filterOf(AppConstant.KEY_SOURCE_TYPE_CODE, codes.getString(contentType));
            }
        } catch (JSONException notSaved) {
            // filter by the name
        }
        return LibraryDescriptionActivity.filterOf("source_type_name", contentType);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView title = getActivity().findViewById(R.id.textview_title);
        title.setText(contentType);
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any other code, such as a cancel, leaves the list as
        // it is.
        if (resultCode == FILTER_CODE) {
            docList.applyFilter(data);
        }
    }
}
