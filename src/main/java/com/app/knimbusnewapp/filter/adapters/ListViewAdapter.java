/*
 * Shows the values of a single filter category, identified by mId, as tappable rows, and
 * highlights those already stored in the shared selectedFilters map for the current FILTER_TAG.
 * Each tap toggles the value in the adapter's working list and adjusts the global
 * ItemListActivity.selectedFilterCount. It then asks the activity to refresh its count, writes the
 * working list back to the shared map without duplicates, and reports the category index to the
 * callback. Category "0" also uses a per-row flag array for its highlight.
 */
package com.app.knimbusnewapp.filter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.filter.activities.ItemListActivity;
import com.app.knimbusnewapp.filter.fragments.ItemDetailFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.util.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ListViewAdapter extends ArrayAdapter {

    Context context;
    int layoutResourceId;
    /**
     * Row labels, one per position, which may carry a trailing " (count)" part.
     */
    String data[] = null;
    /**
     * Category index as a string. It is parsed into an int for filterKeyList and also used as is
     * as the key into each filterMapWithoutCount.
     */
    String mId;
    Map<String, String> tempMap;
    /**
     * The adapter's own working set of picked values. It is seeded from the shared store when a
     * row is drawn and edited on each click.
     */
    List<String> selectedList;
    /**
     * One highlight flag per row, all false at construction; it is consulted only when mId is "0".
     */
    boolean[] sortByMarkupList;
    ItemListActivity activity;
    /**
     * May be null; the click handler checks for that before notifying.
     */
    ItemDetailFragment.Callback callback;

    public void setCallback(ItemDetailFragment.Callback callback) {
        this.callback = callback;
    }

    public ListViewAdapter(ItemListActivity activity, Context context, int layoutResourceId, String[] data, String mId, ItemDetailFragment.Callback callback) {
        super(context, layoutResourceId, data);
        this.activity = activity;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.mId = mId;
        this.callback = callback;
        this.selectedList = new ArrayList<>();
        this.tempMap = new HashMap<>();
        // Sized to data so that any row position is a valid index.
        this.sortByMarkupList = new boolean[data.length];
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPosition(Object item) {
        return super.getPosition(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder filterViewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filter_detail_list_view, null);

            // The holder caches the TextView so recycled rows skip findViewById.
            filterViewHolder = new FilterViewHolder();
            filterViewHolder.txtTitle = convertView.findViewById(R.id.textView);
            convertView.setTag(filterViewHolder);
        } else {
            filterViewHolder = (FilterViewHolder) convertView.getTag();

        }
        // This local hides the field of the same name: it is the shared stored list, while
        // this.selectedList is the adapter's working copy.
        List<String> selectedList;
        if (ItemListActivity.FILTER_TAG.equals("content type")) {
            selectedList = ContentTypeFragment.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)));

        } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
            selectedList = SearchActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)));

        } else {
            selectedList = LibraryDescriptionActivity.selectedFilters.get(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)));

        }
        // When nothing is stored for the category, the highlight step is skipped.
        if (selectedList != null) {
            // Seeds the working set with every stored value, on rows drawn or not, so a click keeps
            // the others and a click on an already stored value deselects it instead of adding it twice.
            for (String stored : selectedList) {
                if (!this.selectedList.contains(stored))
                    this.selectedList.add(stored);
            }
            // Value lists are keyed by mId itself, not by filterKeyList, and are read by the same
            // position as data.
            List<String> valuesWithoutCount;
            if (ItemListActivity.FILTER_TAG.equals("content type")) {
                valuesWithoutCount = ContentTypeFragment.filterMapWithoutCount.get(mId);
            } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {
                valuesWithoutCount = SearchActivity.filterMapWithoutCount.get(mId);
            } else {
                valuesWithoutCount = LibraryDescriptionActivity.filterMapWithoutCount.get(mId);
            }
            // Compares against the bare value rather than the displayed label, so a stored "Books"
            // highlights the row labelled "Books (12)".
            if (selectedList.contains(valuesWithoutCount.get(position))) {
                filterViewHolder.txtTitle.setBackgroundColor(this.context.getResources().getColor(R.color.c_1966af));
                filterViewHolder.txtTitle.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            } else {
                filterViewHolder.txtTitle.setBackgroundColor(Color.TRANSPARENT);
                filterViewHolder.txtTitle.setTextColor(this.context.getResources().getColor(R.color.checked_tab_color));
            }
        }
        // Runs after the stored-value highlight, so for category "0" the flag array decides the
        // final colours; the length check keeps position inside the array.
        if ("0".equals(mId)) {
            if (sortByMarkupList.length == data.length) {
                if (sortByMarkupList[position]) {
                    filterViewHolder.txtTitle.setBackgroundColor(this.context.getResources().getColor(R.color.c_1966af));
                    filterViewHolder.txtTitle.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
                } else {
                    filterViewHolder.txtTitle.setBackgroundColor(Color.TRANSPARENT);
                    filterViewHolder.txtTitle.setTextColor(this.context.getResources().getColor(R.color.checked_tab_color));
                }
            }
        }

        filterViewHolder.txtTitle.setText(data[position]);
        filterViewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text from the clicked view itself rather than from data[position].
                String title = ((TextView) view.findViewById(R.id.textView)).getText().toString();
                // drop the trailing " (count)" part of the label
                if (title.contains("(")) {
                    // Cuts at the last "(" and also drops the space before it: for "Books (12)",
                    // lastIndexOf("(") is 6 and substring(0, 5) gives "Books".
                    title = title.substring(0, title.lastIndexOf("(") - 1);
                }
                // Toggles the value: if it is absent it is highlighted, added and the global count
                // goes up by one; if it is present it is cleared, its first occurrence removed and
                // the count goes down by one.
                if (!ListViewAdapter.this.selectedList.contains(title)) {
                    ((TextView) view.findViewById(R.id.textView)).setBackgroundColor(ListViewAdapter.this.context.getResources().getColor(R.color.c_1966af));
                    ((TextView) view.findViewById(R.id.textView)).setTextColor(ListViewAdapter.this.context.getResources().getColor(R.color.colorWhite));
                    ListViewAdapter.this.selectedList.add(title);
                    // This counter is static and shared by all adapters, so each adapter's taps
                    // add into one total.
                    ItemListActivity.selectedFilterCount = ItemListActivity.selectedFilterCount + 1;

                } else {
                    ((TextView) view.findViewById(R.id.textView)).setBackgroundColor(Color.TRANSPARENT);
                    ((TextView) view.findViewById(R.id.textView)).setTextColor(ListViewAdapter.this.context.getResources().getColor(R.color.checked_tab_color));
                    ListViewAdapter.this.selectedList.remove(title);
                    ItemListActivity.selectedFilterCount = ItemListActivity.selectedFilterCount - 1;
                }
                // Called after the counter changes so the activity shows the new total.
                activity.updateFilterCount();
                if (ItemListActivity.FILTER_TAG.equals("content type")) {
                    // Stored under the same key it was read from, passed through a HashSet to drop
                    // duplicates, so the stored order is not the tap order.
                    ContentTypeFragment.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));

                } else if (ItemListActivity.FILTER_TAG.equalsIgnoreCase(AppConstant.KEY_FILTER_SEARCH_TAG)) {

                    SearchActivity.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));

                } else {
                    LibraryDescriptionActivity.selectedFilters.put(ItemListActivity.filterKeyList.get(Integer.parseInt(mId)), new ArrayList<String>(new HashSet<String>(ListViewAdapter.this.selectedList)));

                }
                // Passes the category index as an int so the receiver knows which category
                // changed.
                if (callback != null) {
                    callback.dataChanged(Integer.parseInt(mId));
                }
            }
        });

        return convertView;
    }


    /**
     * Inner, non-static holder that keeps only the label view of a row.
     */
    class FilterViewHolder {
        TextView txtTitle;

    }

}
