/*
 * Caches the two views of one library tile for an adapter: the image and the text view that
 * carries the name. Both are looked up once, when the holder is made.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for library_item_layout: an image, with its name shown when the image fails
public class LibraryRecyclerViewHolders extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView itemThumbnailImageview;

    public LibraryRecyclerViewHolders(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.imageViewText);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
    }
}
