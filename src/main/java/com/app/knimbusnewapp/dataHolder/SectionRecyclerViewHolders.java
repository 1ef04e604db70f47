/*
 * Caches the three views of one section tile so an adapter can set a recycled tile's image, name
 * and document count without looking them up again. The lookups happen once, in the constructor.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for section_library_item_layout: a section's image, name and document count
public class SectionRecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView itemThumbnailImageview;
    public TextView sectionNameTv;
    public TextView sectionCount;

    public SectionRecyclerViewHolders(View itemView) {
        super(itemView);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        sectionNameTv = itemView.findViewById(R.id.section_name_tv);
        sectionCount = itemView.findViewById(R.id.section_count_tv);
    }
}
