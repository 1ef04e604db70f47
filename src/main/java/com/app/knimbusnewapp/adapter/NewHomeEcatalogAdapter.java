/*
 * Shows each item's name and image, loading through Picasso only when Utils.isStringInvalid
 * accepts the URL, and sends the item's id on a tap. The constructor fixes where the tap goes: a
 * non-null ContentListFragment receives it, otherwise the Context itself must be a BlankActivity.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.databinding.HomeItemLayoutBinding;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;

import java.util.List;

/**
 * Tiles of home_item_layout, each an image and a name. A tap hands the tile's id to the
 * ContentListFragment given, or, on the home screen (no fragment), to BlankActivity.
 */
public class NewHomeEcatalogAdapter extends RecyclerView.Adapter<NewHomeEcatalogAdapter.Holder> {
    private final Context context;
    private final List<NewHomePageData> items;
    /**
     * Null selects the BlankActivity route in onBindViewHolder.
     */
    private final ContentListFragment fragment;

    public NewHomeEcatalogAdapter(Context context, List<NewHomePageData> items, ContentListFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final HomeItemLayoutBinding binding;

        Holder(HomeItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(HomeItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewHomePageData item = items.get(position);
        holder.binding.imageViewText.setText(item.getName());
        // Setting the default directly also replaces any picture a recycled holder still shows
        // from a previous item.
        if (Utils.isStringInvalid(item.getImageUrl())) {
            holder.binding.imageViewGridItemThumbnail.setImageResource(R.drawable.default_image);
        } else {
            // default_image covers the tile while the download runs; Picasso's into() on the same
            // view supersedes a load started there for an earlier item.
            PicassoTrustAll.getInstance(context).load(item.getImageUrl()).placeholder(R.drawable.default_image)
                    .into(holder.binding.imageViewGridItemThumbnail);
        }
        // The id is captured per bind, so a recycled tile reports the item it now shows; with no
        // fragment, a Context that isn't a BlankActivity throws ClassCastException at this cast.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (fragment != null) {
                fragment.tapOnItem(item.getId());
            } else {
                ((BlankActivity) context).tapOnItem(item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
