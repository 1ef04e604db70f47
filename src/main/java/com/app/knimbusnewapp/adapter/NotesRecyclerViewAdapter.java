/*
 * Shows saved notes as tiles led by one tile for adding a new note, binding each note's thumbnail,
 * title and optional details into a row view. getItemCount and getItemViewType reserve adapter
 * position 0 for the add tile and shift every note by one. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder reads itemList at position minus one. Every tap on a tile
 * or its buttons goes back to the NotesFragment given to the constructor, which handles opening,
 * editing, deleting and creating notes; the adapter never changes itemList itself.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.dataHolder.AddNoteRecyclerViewHolder;
import com.app.knimbusnewapp.dataHolder.NotesRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.squareup.picasso.Transformation;

import java.util.List;

public class NotesRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Notes shown after the add tile, held by reference; changes made by the owner only appear
     * once the adapter is notified.
     */
    private List<NotesDataEntity> itemList;
    private final Context context;
    private final NotesFragment notesFragment;
    /**
     * View-type codes returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private static final int ADD_NOTE = 0;
    private static final int NOTE_ITEM = 1;

    public NotesRecyclerViewAdapter(Context context, List<NotesDataEntity> itemList, NotesFragment notesFragment) {
        this.itemList = itemList;
        this.context = context;
        this.notesFragment = notesFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ADD_NOTE gets the note layout, so a new type added to
        // getItemViewType also needs its own branch here.
        if (viewType == ADD_NOTE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_note_layout, null);
            view.setClickable(true);
            view.setFocusableInTouchMode(true);
            return new AddNoteRecyclerViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_item_layout, null);
            view.setClickable(true);
            view.setFocusableInTouchMode(true);
            return new NotesRecyclerViewHolders(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's view type, not on the position; the two agree because
        // getItemViewType maps position 0 to ADD_NOTE and every other position to NOTE_ITEM.
        switch (holder.getItemViewType()){
            // The add tile carries no data; binding only wires its tap through to the fragment's
            // addNewNote.
            case ADD_NOTE:
                ((AddNoteRecyclerViewHolder)holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickOnAddNote();
                    }
                });
                break;
            // For adapter position 3, for example, the note bound is itemList index 2.
            case NOTE_ITEM:
                // Adapter position 0 is the add-note tile, so notes are offset by one
                PicassoTrustAll.getInstance(context).load("file:///"+itemList.get(position - 1).getFilepath())
                        .transform(new ResizeTransformation())
                        .placeholder(R.drawable.default_image)
                        .into(((NotesRecyclerViewHolders)holder).itemThumbnailImageview);

                // Subject and semester must be non-null, because equals is called on them directly
                // below.
                String noteTitle = itemList.get(position - 1).getTitle();
                String subject = itemList.get(position - 1).getSubject();
                int yearOfCreation = itemList.get(position - 1).getYear();
                String semester = itemList.get(position - 1).getSemester();
                ((NotesRecyclerViewHolders)holder).textViewTitle.setText(noteTitle);
                // Empty fields use INVISIBLE rather than GONE, so the view keeps its space and
                // every row keeps the same layout.
                if (!subject.equals("")) {
                    ((NotesRecyclerViewHolders)holder).textViewAuthorName.setVisibility(View.VISIBLE);
                    ((NotesRecyclerViewHolders)holder).textViewAuthorName.setText(subject);
                } else {
                    ((NotesRecyclerViewHolders)holder).textViewAuthorName.setVisibility(View.INVISIBLE);
                }

                // A year of -1 means no year; any other value, including 0, is shown as its
                // digits, so year 3 shows as "3".
                if (yearOfCreation != -1) {
                    ((NotesRecyclerViewHolders)holder).textViewYear.setVisibility(View.VISIBLE);
                    ((NotesRecyclerViewHolders)holder).textViewYear.setText(String.valueOf(yearOfCreation));
                } else {
                    ((NotesRecyclerViewHolders)holder).textViewYear.setVisibility(View.INVISIBLE);
                }

                if (!semester.equals("")) {
                    ((NotesRecyclerViewHolders)holder).textViewSubcategory.setVisibility(View.VISIBLE);
                    ((NotesRecyclerViewHolders)holder).textViewSubcategory.setText(semester);
                } else {
                    ((NotesRecyclerViewHolders)holder).textViewSubcategory.setVisibility(View.INVISIBLE);
                }
                ((NotesRecyclerViewHolders)holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The note is looked up in itemList at tap time, using the bind-time
                        // position minus one.
                        clickOnOpenNote(itemList.get(position - 1));
                    }
                });

                ((NotesRecyclerViewHolders)holder).delNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion is left entirely to the fragment; this adapter neither removes
                        // the entity from itemList nor notifies itself.
                        clickOnDeleteNote(itemList.get(position - 1));
                    }
                });

                ((NotesRecyclerViewHolders)holder).editNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickOnEditNote(itemList.get(position - 1));
                    }
                });

                break;
        }
    }

    /**
     * The four click helpers only forward to NotesFragment, which keeps every note action in one
     * place.
     */
    private void clickOnOpenNote(NotesDataEntity noteToOpen){
        notesFragment.clickOnOpenNote(noteToOpen);
    }

    private void clickOnEditNote(NotesDataEntity noteToEdit){
        notesFragment.clickOnEditNote(noteToEdit);
    }

    private void clickOnDeleteNote(NotesDataEntity noteToDelete){
        notesFragment.clickOnDeleteNote(noteToDelete);
    }

    private void clickOnAddNote(){
        notesFragment.addNewNote();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        // One more than the note count because of the add tile, so an empty list still shows a
        // single add tile.
        return itemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the add tile.
        if (position == 0)
            return ADD_NOTE;
        return NOTE_ITEM;
    }

    // Scales thumbnails down to a third of their original size
    private class ResizeTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // Integer division, so a 1000x750 bitmap becomes 333x250; a side shorter than 3 pixels
            // would come out as 0.
            Bitmap result = Bitmap.createScaledBitmap(source, source.getWidth() / 3, source.getHeight() / 3, false);
            // The source is recycled once the scaled copy exists, as Picasso expects when a
            // transformation returns a new bitmap.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso folds this key into its cache key, so every load using this transformation
            // shares this constant.
            return "square()";
        }
    }

}
