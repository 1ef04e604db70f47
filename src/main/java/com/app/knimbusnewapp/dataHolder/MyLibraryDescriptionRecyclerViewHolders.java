/*
 * Caches the views of one favourite in My Library so the adapter binds recycled rows without
 * repeated lookups. It mirrors LibraryDescriptionRecyclerViewHolders, but it keeps the year view
 * under its layout id's name, has no subscribed icon and adds a cross image view.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for my_library_item_layout (a favourite in My Library)
public class MyLibraryDescriptionRecyclerViewHolders extends RecyclerView.ViewHolder {
    public TextView textViewTitle;
    public TextView textViewYearAndConnector;
    public TextView textViewAuthorName;
    public TextView tvSource;
    public ImageView itemThumbnailImageview;
    public ImageView playImageView;
    public ImageView accessTypeImageView;
    public ImageView favoriteImageView;
    public ImageView crossBtnImageView;
    public Button read;
    public Button details;
    public View rootLayout;

    /**
     * A view the layout lacks comes back null from findViewById, so each field is present only if
     * my_library_item_layout has that id.
     */
    public MyLibraryDescriptionRecyclerViewHolders(View itemView) {
        super(itemView);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        textViewYearAndConnector = itemView.findViewById(R.id.textViewYearAndConnector);
        textViewAuthorName = itemView.findViewById(R.id.textViewAuthorName);
        tvSource = itemView.findViewById(R.id.textViewSourceAndCat);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        playImageView = itemView.findViewById(R.id.imageViewCenter);
        accessTypeImageView = itemView.findViewById(R.id.imageViewAccessType);
        favoriteImageView = itemView.findViewById(R.id.imageViewFavorite);
        crossBtnImageView = itemView.findViewById(R.id.imageViewCrossBtn);
        read = itemView.findViewById(R.id.buttonRead);
        details = itemView.findViewById(R.id.buttonDetails);
        // This is the item view itself rather than a lookup, so it is never null.
        rootLayout = itemView;
    }
}
