/*
 * Shows one facet group's values as a list on the filter screen. onCreateView reads the group's
 * index from its arguments and finds the values in the static filter map of the screen that
 * launched the filter, chosen by ItemListActivity.FILTER_TAG. It then hands them to
 * ListViewAdapter together with the change callback. The callback comes from setCallBack or,
 * failing that, from the host activity at attach time.
 */
package com.app.knimbusnewapp.filter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.adapters.ListViewAdapter;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.util.AppConstant;

import java.util.List;
import java.util.Map;

/**
 * The values of one facet group ("item_id", the group's index), each with its count; tapping one
 * picks or drops it.
 */
public class ItemDetailFragment extends Fragment {

    public static final String ARG_ITEM_ID = "item_id";

    public interface Callback {
        void dataChanged(int mode);
    }

    private Callback callback;

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // a fragment restored by the system has no callback set: the activity is the one
        if (callback == null && context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        String id = getArguments() != null ? getArguments().getString(ARG_ITEM_ID) : null;
        List<String> values = values(id);
        // A null map or a group index with no entry leaves the ListView without an adapter, so the
        // panel shows empty instead of failing.
        if (values != null) {
            // The cast requires the host to be ItemListActivity. The callback passed on may still
            // be null if neither setCallBack nor the activity supplied one.
            list.setAdapter(new ListViewAdapter((ItemListActivity) getActivity(), getActivity(),
                    R.layout.filter_detail_list_view, values.toArray(new String[0]), id, callback));
        }
        return list;
    }

    /** The group's labels with counts, from the screen that opened the filter. */
    private static List<String> values(String id) {
        Map<String, ? extends List<String>> filterMap;
        // The content type tag is matched exactly, while the search tag ignores case. Any other
        // tag falls back to LibraryDescriptionActivity's map.
        if (ItemListActivity.FILTER_TAG.equals("content type")) {
            filterMap = ContentTypeFragment.filterMap;
        } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            filterMap = SearchActivity.filterMap;
        } else {
            filterMap = LibraryDescriptionActivity.filterMap;
        }
        return filterMap == null ? null : filterMap.get(id);
    }
}
