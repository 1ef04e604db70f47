/*
 * Caches the views of one remote-access resource tile: the image and name text of
 * library_item_layout plus a section name view. Each is found once, when the holder is made.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for library_item_layout as the remote-access resources grid uses it
public class RaResourcesRecyclerViewHolders extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView itemThumbnailImageview;
    public TextView sectionNameTv;

    public RaResourcesRecyclerViewHolders(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.imageViewText);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        // This is null when the inflated layout has no section_name_tv, since findViewById returns
        // null rather than throwing.
        sectionNameTv = itemView.findViewById(R.id.section_name_tv);
    }
}
