/*
 * Shows publisher tiles whose images are built from a path prefix, the publisher id and an
 * extension, all given in the constructor. Tapping a tile opens LibraryDescriptionActivity with
 * the source tab key and the publisher name. setDataFromPublisherFragment supplies the org, login
 * and device ids put into that intent, so it should run before any tap.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.dataHolder.SourceRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.PublishersData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;

import java.util.List;

public class SourceRecyclerViewAdapter extends RecyclerView.Adapter<SourceRecyclerViewHolders> {
    private List<PublishersData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    OnCheckListener listener;
    private String orgId, loginId,deviceId;

    public interface OnCheckListener{
        void onChecked(boolean bool_isChecked);
    }


    /**
     * Only these ids change after construction; they are read when a tile is tapped, not while
     * binding.
     */
    public void setDataFromPublisherFragment(String orgId, String loginId,String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }


    public SourceRecyclerViewAdapter(Context context, List<PublishersData> items, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = items;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    @Override
    public SourceRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        return new SourceRecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final SourceRecyclerViewHolders holder, final int position) {
        // Only the rectangle prefix is used: prefix "/img/", id 7 and extension "png" give
        // /img/7.png, so the extension must come without its dot.
        String imagePath = rectangleImagesPath+itemList.get(position).getPublisherId()+"."+imageExtension;

        PicassoTrustAll.getInstance(context)
                .load(imagePath)
                .placeholder(R.drawable.default_library)
                .into(holder.itemThumbnailImageview);
        // No title text is set or toggled here, so the tile shows only the image or the
        // placeholder.
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LibraryDescriptionActivity.class );
                intent.putExtra("orgId",orgId);
                intent.putExtra("loginId",loginId);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("searchedFrom", AppConstant.KEY_SOURCE);
                // Only the publisher name identifies the choice; no publisher id is sent.
                intent.putExtra("title",itemList.get(position).getPublisherName());

                v.getContext().startActivity(intent);

            }
        });

    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often, so the log repeats
        // during layout and scrolling.
        Log.d("knimbus", "Open ItemCount :" + itemList.size() );
        return this.itemList.size();
    }

}
