/*
 * Shows library sections as tiles with an image, a name and an optional coloured document count,
 * and opens LibraryDescriptionActivity for the tapped section. onBindViewHolder picks the image in
 * priority order: cover image, then logo, then default logo, resolving relative paths against the
 * base_url string resource. The ids given to setDataFromSectionFragment are copied into the launch
 * intent, so they should be set before any tile is tapped; otherwise those extras are null.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.LibraryDescriptionActivity;
import com.app.knimbusnewapp.dataHolder.SectionRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.SectionData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;

import java.util.List;

public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewHolders> {
    private List<SectionData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    private String orgId, loginId,deviceId;

    public interface OnCheckListener{
        void onChecked(boolean bool_isChecked);
    }

    public SectionRecyclerViewAdapter(Context context, List<SectionData> items) {
        this.itemList = items;
        this.context = context;
    }

    @Override
    public SectionRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_library_item_layout, null);
        return new SectionRecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final SectionRecyclerViewHolders holder, final int position) {
        String imagePath;
        // Both a Java null and the literal text "null" count as absent, so a cover of "null" falls
        // through to the logo.
        if (itemList.get(position).getSectionCoverImage() != null && !"null".equals(itemList.get(position).getSectionCoverImage())) {
            imagePath = context.getResources().getString(R.string.base_url)+"/"+itemList.get(position).getSectionCoverImage();
        }else if (itemList.get(position).getSectionLogo() != null && !"null".equals(itemList.get(position).getSectionLogo())) {

            // Logos may already be absolute: anything starting with "http", which includes https,
            // is used as is. Covers and default logos are always prefixed with base_url and a
            // slash.
            if(itemList.get(position).getSectionLogo().startsWith("http")){
                imagePath = itemList.get(position).getSectionLogo();
            }else{
                imagePath = context.getResources().getString(R.string.base_url)+"/"+itemList.get(position).getSectionLogo();
            }
        }else{
            // The default logo is not checked, so a null default gives a path ending in "/null".
            imagePath = context.getResources().getString(R.string.base_url)+"/"+itemList.get(position).getSectionDefaultLogo();
        }

        PicassoTrustAll.getInstance(context)
                .load(imagePath)
                .placeholder(R.drawable.default_library)
                .into(holder.itemThumbnailImageview);

        holder.sectionNameTv.setVisibility(View.VISIBLE);
        holder.sectionNameTv.setText(itemList.get(position).getSectionName());

        String includesSpan,docCountSpan,docsSpan;
        // A zero count hides the line; a count of 12 renders as Includes 12 Document(s), with only
        // the number in #2E75B6.
        if (itemList.get(position).getDocCount() != 0) {
            holder.sectionCount.setVisibility(View.VISIBLE);

            // getString on a colour resource returns the colour's value as text, which then goes
            // into the font tag.
            includesSpan = getColoredSpanned("Includes",context.getResources().getString(R.color.checked_tab_color));
            docCountSpan = getColoredSpanned(String.valueOf(itemList.get(position).getDocCount()),"#2E75B6");
            docsSpan = getColoredSpanned("Document(s)",context.getResources().getString(R.color.checked_tab_color));

            // The three spans are joined with spaces and parsed as HTML, so each part keeps its
            // own colour.
            holder.sectionCount.setText(Html.fromHtml(includesSpan+" "+docCountSpan+" "+docsSpan));
        }else{
            holder.sectionCount.setVisibility(View.GONE);
        }

        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchedFrom tells LibraryDescriptionActivity which tab launched it; the section
                // id and description are also sent so the section can be shown.
                Intent intent = new Intent(v.getContext(), LibraryDescriptionActivity.class);
                intent.putExtra("orgId",orgId);
                intent.putExtra("loginId",loginId);
                intent.putExtra("deviceId",deviceId);
                intent.putExtra("searchedFrom", AppConstant.KEY_SECTION_TAB);
                intent.putExtra("sectionId",itemList.get(position).getSectionId());
                intent.putExtra("title",itemList.get(position).getSectionName());
                intent.putExtra("secDesc",itemList.get(position).getSectionDesc());

                v.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Wraps text in a font tag: ("Includes", "#2E75B6") gives <font color=#2E75B6>Includes</font>,
     * with the colour unquoted.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Stores the ids that each tile's tap later puts into the intent.
     */
    public void setDataFromSectionFragment(String orgId, String loginId, String deviceId) {

        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }
}
