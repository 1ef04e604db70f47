/*
 * Binds each publisher to a tile whose image Picasso loads from rectangleImagesPath, with the
 * publisher's name as a text fallback that the load result hides or reveals. The org, login and
 * device ids set through setDataFromPublisherFragment are copied into every
 * LibraryDescriptionActivity launch, so that setter must run before the first tap; until then
 * those extras are null.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

/**
 * The subscribed publishers' grid: each publisher's image (its name until the image loads); a tap
 * opens the publisher's document list.
 */
public class LibraryRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {
    private final List<PublishersData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    private String orgId, loginId, deviceId;

    public interface OnCheckListener {
        void onChecked(boolean bool_isChecked);
    }

    public LibraryRecyclerViewAdapter(Context context, List<PublishersData> items, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = items;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    public void setDataFromPublisherFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryRecyclerViewHolders(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null));
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, int position) {
        PublishersData publisher = itemList.get(position);
        holder.textView.setText(publisher.getPublisherName());
        // Reset to visible on every bind, because a recycled holder may still carry GONE from an
        // earlier successful load.
        holder.textView.setVisibility(View.VISIBLE);
        PicassoTrustAll.getInstance(context)
                .load(rectangleImagesPath + publisher.getPublisherId() + "." + imageExtension)
                .placeholder(R.drawable.default_library)
                .into(holder.itemThumbnailImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The image arrived, so the name is hidden and only the picture shows.
                        holder.textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // A failed load keeps the name visible over the placeholder as the tile's
                        // only label.
                        holder.textView.setVisibility(View.VISIBLE);
                    }
                });
        // Only the image is clickable; the tap opens LibraryDescriptionActivity titled with the
        // publisher's name and tagged with AppConstant.KEY_SOURCE as the search source.
        holder.itemThumbnailImageview.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), LibraryDescriptionActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("loginId", loginId);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("searchedFrom", AppConstant.KEY_SOURCE);
            intent.putExtra("title", publisher.getPublisherName());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
