/*
 * Caches the single image view of one publisher tile, looked up once when the holder is made, so
 * an adapter can load a recycled tile's image without another lookup.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for library_item_layout as the publisher grid uses it (the image only)
public class SourceRecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView itemThumbnailImageview;

    public SourceRecyclerViewHolders(View itemView) {
        super(itemView);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
    }
}
