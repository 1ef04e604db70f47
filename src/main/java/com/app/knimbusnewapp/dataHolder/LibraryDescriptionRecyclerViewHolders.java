/*
 * Caches the views of one media item so an adapter can bind a recycled row without looking them up
 * again. The constructor runs every findViewById once, and the public fields hand out the results.
 * The same holder serves four layouts, so which fields are filled depends on the layout that was
 * inflated.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

/**
 * Holder for media_item_layout, media_item_layout_list, media_item_layout_video and
 * media_item_layout_video_list. A view the inflated layout lacks stays null: the thumbnail in
 * the list layout, the play icon outside the video layouts, the subscribed icon in the video
 * layouts and the details button in the video list layout.
 */
public class LibraryDescriptionRecyclerViewHolders extends RecyclerView.ViewHolder {
    public TextView textViewTitle;
    public TextView textViewYear;
    public TextView textViewAuthorName;
    public TextView tvSource;
    public ImageView itemThumbnailImageview;
    public ImageView playImageView;
    public ImageView isSubscribedImageView;
    public ImageView accessTypeImageView;
    public ImageView favoriteImageView;
    public Button read;
    public Button details;
    public View rootLayout;

    /**
     * Any id missing from the inflated layout leaves its field null, because findViewById returns
     * null rather than throwing, so code that binds this holder has to check the optional views
     * first.
     */
    public LibraryDescriptionRecyclerViewHolders(View itemView) {
        super(itemView);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        textViewYear = itemView.findViewById(R.id.textViewYearAndConnector);
        textViewAuthorName = itemView.findViewById(R.id.textViewAuthorName);
        tvSource = itemView.findViewById(R.id.textViewSourceAndCat);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        playImageView = itemView.findViewById(R.id.imageViewCenter);
        isSubscribedImageView = itemView.findViewById(R.id.imageViewIsSubscribed);
        accessTypeImageView = itemView.findViewById(R.id.imageViewAccessType);
        favoriteImageView = itemView.findViewById(R.id.imageViewFavorite);
        read = itemView.findViewById(R.id.buttonRead);
        details = itemView.findViewById(R.id.buttonDetails);
        // Unlike the other fields this is not a child lookup but the item view passed in, so it is
        // never null.
        rootLayout = itemView;
    }
}
