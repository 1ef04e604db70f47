/*
 * Shows resource tiles, each with a connector logo loaded from a path built from the connector id.
 * If that logo fails to load, the tile falls back to defaultLogo. Tapping the image opens the
 * resource's domain URL in WebViewActivity. setDataFromFragment must run before binding, because
 * it supplies connectorImagePath and defaultLogo; without it the image path begins with the text
 * "null".
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.dataHolder.RaResourcesRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.RaResourcesData;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

public class RaResourcesRecyclerViewAdapter extends RecyclerView.Adapter<RaResourcesRecyclerViewHolders> {
    private List<RaResourcesData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    /**
     * Filled only by setDataFromFragment.
     */
    private String orgId, loginId, deviceId, connectorImagePath, defaultLogo;

    public interface OnCheckListener{
        void onChecked(boolean bool_isChecked);
    }

    public RaResourcesRecyclerViewAdapter(Context context, List<RaResourcesData> items) {
        this.itemList = items;
        this.context = context;
    }

    @Override
    public RaResourcesRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        return new RaResourcesRecyclerViewHolders(layoutView);
    }


    @Override
    public void onBindViewHolder(final RaResourcesRecyclerViewHolders holder, final int position) {
        // For a connectorImagePath ending in a slash and connector id 42, the path ends in
        // /42.jpg; the extension is always jpg.
        String imagePath = connectorImagePath + itemList.get(position).getConnectorId() + ".jpg";
        // The name is set first so it serves as a label while the image loads; both image
        // callbacks hide it afterwards.
        holder.textView.setText(itemList.get(position).getDisplayName());
        holder.textView.setTextColor(Color.BLACK);

        PicassoTrustAll.getInstance(context)
                .load(imagePath)
                .placeholder(R.drawable.default_ra_image)
                .into(holder.itemThumbnailImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("Subject", "SUCCESS");
                        holder.textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // On failure the tile loads defaultLogo instead, with its own placeholder,
                        // and still hides the name text.
                        holder.textView.setVisibility(View.GONE);
                        PicassoTrustAll.getInstance(context)
                                .load(defaultLogo)
                                .placeholder(R.drawable.default_library)
                                .into(holder.itemThumbnailImageview);
                    }
                });

        // When MyApplication.isCredaiApp is set, the section name label is hidden. Otherwise the
        // label shows the display name and the text over the image is hidden whatever the image
        // result.
        if(MyApplication.isCredaiApp) {
            holder.sectionNameTv.setVisibility(View.GONE);
        }else{
            holder.sectionNameTv.setVisibility(View.VISIBLE);
            holder.sectionNameTv.setText(itemList.get(position).getDisplayName());
            holder.textView.setVisibility(View.GONE);
        }

        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display name is sent as both title and publication, and isProxyEnabled is
                // always true from this adapter.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("web_url",itemList.get(position).getDomainUrl());
                intent.putExtra("isProxyEnabled",true);
                intent.putExtra("title",itemList.get(position).getDisplayName());
                intent.putExtra("publication",itemList.get(position).getDisplayName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        // One tile per resource, with no extra tiles.
        return this.itemList.size();
    }

    /**
     * defaultLogo comes before connectorImagePath in the arguments, unlike the field declaration
     * order.
     */
    public void setDataFromFragment(String orgId, String loginId, String deviceId,String defaultLogo,String connectorImagePath) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
        this.defaultLogo = defaultLogo;
        this.connectorImagePath = connectorImagePath;

    }
}
