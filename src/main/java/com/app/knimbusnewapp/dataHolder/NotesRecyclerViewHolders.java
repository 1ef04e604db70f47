/*
 * Caches the views of one note tile so an adapter can bind a recycled tile without new lookups,
 * because all of them are found once in the constructor.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;

// Holder for notes_item_layout (one note on the notes grid)
public class NotesRecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView itemThumbnailImageview;
    public TextView textViewTitle;
    public TextView textViewAuthorName;
    public TextView textViewYear;
    public TextView textViewSubcategory;
    public ImageView delNoteBtn;
    public ImageView editNoteBtn;
    public View rootLayout;

    /**
     * The delete and edit controls are plain image views, so the code that binds the holder has to
     * wire their clicks. rootLayout is the item view passed in and is never null.
     */
    public NotesRecyclerViewHolders(View itemView) {
        super(itemView);
        itemThumbnailImageview = itemView.findViewById(R.id.imageView_grid_item_Thumbnail);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        textViewAuthorName = itemView.findViewById(R.id.textViewAuthorName);
        textViewYear = itemView.findViewById(R.id.textViewYear);
        textViewSubcategory = itemView.findViewById(R.id.textViewSubCategory);
        delNoteBtn = itemView.findViewById(R.id.delete_note_btn);
        editNoteBtn = itemView.findViewById(R.id.edit_note_btn);
        rootLayout = itemView;
    }
}
