/*
 * Keeps three lists: fullList from setData, shownList holding the rows drawn after filtering, and
 * selectedList, which outlives both filtering and setData. Each row's mark comes from membership
 * in selectedList, so Connector equality decides what counts as selected. Filtering reads fullList
 * on the Filter's worker thread, then swaps shownList on the main thread and calls
 * onFilterApplied.
 */
package com.app.knimbusnewapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.databinding.ItemResearchBinding;
import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse.Connector;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The connectors of a research lookup tab, each with a check mark. A tap toggles its selection;
 * the filter shows the connectors whose name contains the text typed. Every change of the
 * selection is reported to the callback with the full list and the selection.
 */
public class ResearchLookupAdapter extends RecyclerView.Adapter<ResearchLookupAdapter.Holder> implements Filterable {

    public interface Callback {
        void onItemSelectionChanged(ArrayList<Connector> fullList, ArrayList<Connector> selectedList);

        void onFilterApplied();
    }

    private final Callback callback;
    private ArrayList<Connector> fullList = new ArrayList<>();
    private ArrayList<Connector> shownList = new ArrayList<>();
    private final ArrayList<Connector> selectedList = new ArrayList<>();

    public ResearchLookupAdapter(ArrayList<Connector> data, Callback callback) {
        this.callback = callback;
        if (data != null) {
            setData(data);
        }
    }

    public void setData(ArrayList<Connector> data) {
        // Copies, so filtering never touches the caller's list; any filter in effect is dropped
        // and the selection is left as it was.
        fullList = new ArrayList<>(data);
        shownList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setSelectedData(ArrayList<Connector> selected) {
        selectedList.clear();
        for (Connector connector : selected) {
            // Example: full [A, B] with selected [A, A, Z] leaves [A]; entries outside fullList
            // and repeats are dropped.
            if (fullList.contains(connector) && !selectedList.contains(connector)) {
                selectedList.add(connector);
            }
        }
        notifyDataSetChanged();
        // The callback receives fullList itself but a copy of the selection, so it can't alter the
        // adapter's selectedList.
        callback.onItemSelectionChanged(fullList, new ArrayList<>(selectedList));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemResearchBinding binding;

        Holder(ItemResearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemResearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Connector connector = shownList.get(position);
        holder.binding.tvTitle.setText(connector.getConnectorName());
        holder.binding.ivCheck.setImageResource(selectedList.contains(connector)
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.binding.getRoot().setOnClickListener(v -> {
            // remove returns false when the connector wasn't selected, which turns this single
            // call into a toggle.
            if (!selectedList.remove(connector)) {
                selectedList.add(connector);
            }
            notifyDataSetChanged();
            callback.onItemSelectionChanged(fullList, new ArrayList<>(selectedList));
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows, so a position always indexes shownList.
        return shownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Example: " Nat " becomes "nat" and matches "Nature"; null or blank text matches
                // everything, even connectors with no name, while any real text never matches a
                // null name.
                String text = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<Connector> found = new ArrayList<>();
                for (Connector connector : fullList) {
                    String name = connector.getConnectorName();
                    if (text.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(text))) {
                        found.add(connector);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Replaced rather than edited, so the list being drawn is never one that
                // performFiltering is still filling.
                shownList = (ArrayList<Connector>) results.values;
                notifyDataSetChanged();
                callback.onFilterApplied();
            }
        };
    }
}
