/*
 * Exposes the tile's whole item view as rootLayout, the same view the holder was built with, so
 * the adapter can attach the tap handler.
 */
package com.app.knimbusnewapp.dataHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Holder for add_note_layout, the "add a note" tile first on the notes grid
public class AddNoteRecyclerViewHolder extends RecyclerView.ViewHolder {
    public View rootLayout;

    public AddNoteRecyclerViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView;
    }
}
