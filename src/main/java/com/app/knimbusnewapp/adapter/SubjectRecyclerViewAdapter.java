/*
 * Shows subject tiles with an image named after the subject code, using the subject name as a text
 * fallback when the image cannot load. Tapping a tile opens LibraryDescriptionActivity for that
 * subject. The image location comes from the constructor. The org, login and device ids come later
 * from setDataFromSubjectFragment and are read only when a tile is tapped.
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
import com.app.knimbusnewapp.dataHolder.LibraryRecyclerViewHolders;
import com.app.knimbusnewapp.pojo.SubjectsData;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Callback;

import java.util.List;

public class SubjectRecyclerViewAdapter extends RecyclerView.Adapter<LibraryRecyclerViewHolders> {
    private List<SubjectsData> itemList;
    private final Context context;
    public String squarImagesPath;
    public String rectangleImagesPath;
    public String imageExtension;
    LibraryRecyclerViewAdapter.OnCheckListener listener;
    private String orgId, loginId, deviceId;


    /**
     * Sets the ids that go into the launch intent; taps made before this call send null extras.
     */
    public void setDataFromSubjectFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    public SubjectRecyclerViewAdapter(Context context, List<SubjectsData> items, String squarImagesPath, String rectangleImagesPath, String imageExtension) {
        this.itemList = items;
        this.context = context;
        this.squarImagesPath = squarImagesPath;
        this.rectangleImagesPath = rectangleImagesPath;
        this.imageExtension = imageExtension;
    }

    /**
     * Uses the same library_item_layout as the publisher and resource tiles, with
     * LibraryRecyclerViewHolders for its views.
     */
    @Override
    public LibraryRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_item_layout, null);
        return new LibraryRecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final LibraryRecyclerViewHolders holder, final int position) {
        // For subject code MATH, prefix "/img/" and extension "jpg", the path is /img/MATH.jpg.
        String imagePath = rectangleImagesPath + itemList.get(position).getSubjectCode() + "." + imageExtension;

        // The name is set before loading so it can serve as the fallback label.
        holder.textView.setText(itemList.get(position).getSubjectName());
        PicassoTrustAll.getInstance(context)
                .load(imagePath)
                .placeholder(R.drawable.default_image)
                .into(holder.itemThumbnailImageview, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("Subject", "SUCCESS");
                        // A loaded image replaces the label. On error the label is made visible
                        // again, so a recycled holder that hid it before shows it once more.
                        holder.textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        Log.d("Subject", "ERROR");
                        holder.textView.setVisibility(View.VISIBLE);
                    }
                });
        holder.itemThumbnailImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LibraryDescriptionActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("loginId", loginId);
                intent.putExtra("deviceId", deviceId);
                // searchedFrom carries the subject tab key and title carries the subject name; the
                // subject code is not sent.
                intent.putExtra("searchedFrom", AppConstant.KEY_SUBJECT);
                intent.putExtra("title", itemList.get(position).getSubjectName());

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
        // One tile per subject, with no extra tiles.
        return this.itemList.size();
    }

    public interface OnCheckListener {
        void onChecked(boolean bool_isChecked);
    }


}
