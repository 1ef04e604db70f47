/*
 * Lists the facet groups on the filter screen and reports taps to the host activity. On attach it
 * takes the activity as its Callbacks and registers itself through setInstance, so the activity
 * can later call dataChange to redraw the counts. The list stays empty until the activity calls
 * setTab.
 */
package com.app.knimbusnewapp.filter.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.adapters.FilterAdapter;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.filter.interfaces.SortByCallbacks;

/**
 * The filter screen's list of facet groups. A tapped group is reported to the activity, which shows
 * its values beside the list.
 */
public class ItemListFragment extends ListFragment implements SortByCallbacks {

    public interface Callbacks {
        void onItemSelected(String id);

        void setInstance(SortByCallbacks sortByCallbacks);
    }

    private Callbacks callbacks;
    private FilterAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement Callbacks, or this cast throws ClassCastException when the
        // fragment attaches.
        callbacks = (Callbacks) context;
        callbacks.setInstance(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With callbacks cleared, onListItemClick ignores taps once the fragment is detached.
        callbacks = null;
    }

    /** With true, the tapped group stays marked. */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // getListView needs the list's content view to exist, so this can only be called after the
        // view is created.
        getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    /**
     * Builds the groups. The activity calls this once it has read this launch's facet keys; the
     * tab picks the group labels.
     */
    public void setTab(String tab) {
        DummyContent.load(ItemListActivity.filterKeyList);
        // The adapter wraps DummyContent.ITEMS itself, so a later load changes what it shows once
        // it is notified.
        adapter = new FilterAdapter(getActivity(), R.layout.filter_list_layout, android.R.id.text1, DummyContent.ITEMS, tab);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (callbacks != null) {
            // The position indexes the shared item list, and the id reported is that position as
            // text; for example, the third group reports "2".
            callbacks.onItemSelected(DummyContent.ITEMS.get(position).id);
        }
    }

    @Override
    public void dataChange() {
        // Before setTab there is no adapter, so the call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
