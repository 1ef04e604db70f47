/*
 * Each row shows a saved search's keyword, taken from the item's doc title. The cross hands the
 * item's unique id and keyword to the MyLibraryAdapterCallbacks receiver; the row tap starts
 * SearchActivity with that keyword and the ids set through setDataFromSearchFragment.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.activities.SearchActivity;
import com.app.knimbusnewapp.databinding.SavedSearchItemLayoutBinding;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;

import java.util.List;

/**
 * My Library's saved searches: each row shows the saved keyword; tapping it runs the search again,
 * the cross removes it.
 */
public class SavedSearchRecyclerAdapter extends RecyclerView.Adapter<SavedSearchRecyclerAdapter.ViewHolder> {

    private final Activity context;
    /**
     * Held by reference; the caller's changes appear once the adapter is notified.
     */
    private final List<LibraryDescriptionData> itemList;
    private final MyLibraryAdapterCallbacks view;
    /**
     * Null until setDataFromSearchFragment runs, and SearchActivity then receives null extras.
     */
    private String orgId, loginId, deviceId;

    public SavedSearchRecyclerAdapter(Activity context, List<LibraryDescriptionData> itemList, MyLibraryAdapterCallbacks view) {
        this.context = context;
        this.itemList = itemList;
        this.view = view;
    }

    public void setDataFromSearchFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SavedSearchItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LibraryDescriptionData item = itemList.get(position);
        final String keyword = item.getDoc_title();
        holder.binding.textViewTitle.setText(keyword);
        // The adapter never edits itemList itself, so the row stays until the receiver changes the
        // list and notifies the adapter.
        holder.binding.imageViewCrossBtn.setOnClickListener(v -> view.clickOnRemoveSavedSearch(item.getUnique_id(), keyword));
        holder.binding.rootLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("loginId", loginId);
            // The source tag is the literal "saved_search_text", and the keyword travels under
            // "searchFilter".
            intent.putExtra("searchedFrom", "saved_search_text");
            intent.putExtra("searchFilter", keyword);
            // Started from the Activity given at construction, so no new-task flag is needed.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SavedSearchItemLayoutBinding binding;

        ViewHolder(SavedSearchItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
