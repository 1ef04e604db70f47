/*
 * Keeps its own copy of the filter labels, binds one row per label and reports the tapped row's
 * label text to the Callback given at construction.
 */
package com.app.knimbusnewapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.databinding.ItemSearchFilterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The search field drop-down (Title, Author, Everything): a tapped label is passed to the callback.
 */
public class CustomDropDownAdapter extends RecyclerView.Adapter<CustomDropDownAdapter.ViewHolder> {

    public interface Callback {
        void onSearchFilterClick(String item);
    }

    private final Callback callback;
    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's list don't
     * show until setData is called again.
     */
    private final List<String> items = new ArrayList<>();

    public CustomDropDownAdapter(Callback callback) {
        this.callback = callback;
    }

    public void setData(ArrayList<String> data) {
        // Clearing first makes setData a full replacement; data must be non-null, and duplicate
        // labels stay as separate rows.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSearchFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = items.get(position);
        holder.binding.itemTv.setText(item);
        // The label is captured at bind time, so a recycled row reports the label it currently
        // shows.
        holder.binding.itemTv.setOnClickListener(v -> callback.onSearchFilterClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSearchFilterBinding binding;

        ViewHolder(ItemSearchFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
