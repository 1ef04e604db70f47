/*
 * Keeps the user's photo notes in a grid backed by the Room DAO. Every database call runs on one
 * shared background thread and posts back to the main thread. Every change ends by queuing
 * loadNotes, which replaces the in-memory list the adapter shows. Deleting asks first and also
 * removes the image file when that file lies in the app's own storage.
 */
package com.app.knimbusnewapp.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.NoteDetailsActivity;
import com.app.knimbusnewapp.adapter.NotesRecyclerViewAdapter;
import com.app.knimbusnewapp.dao.NotesDataEntityDao;
import com.app.knimbusnewapp.databinding.AddNoteFormBinding;
import com.app.knimbusnewapp.databinding.LayoutDeleteNoteBinding;
import com.app.knimbusnewapp.fragments.dialogs.ImagePickerDialog;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.GridAutofitLayoutManager;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.TwoItemSpaceDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * The user's photo notes, kept in the Room database: the first tile adds a note (a photo from the
 * camera or the gallery, then a title, subject, semester and year); a note opens in
 * NoteDetailsActivity and can be edited or deleted.
 */
public class NotesFragment extends Fragment {

    /**
     * One static single-thread executor is shared by every instance, so DAO calls run one at a
     * time in the order they were queued, and a write always finishes before a reload queued after
     * it reads.
     */
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The adapter is given this very list, so it is only cleared and refilled, never replaced.
     */
    private final List<NotesDataEntity> notes = new ArrayList<>();
    private NotesRecyclerViewAdapter adapter;
    private NotesDataEntityDao dao;
    private String loginId;

    public NotesFragment() {
    }

    /** A photo picker that the system made again with this screen (after a rotation) gets its listener back. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This matches the tag used in addNewNote. Returning Unit.INSTANCE satisfies the Kotlin
        // function type the listener takes.
        Fragment picker = getChildFragmentManager().findFragmentByTag("imagePicker");
        if (picker instanceof ImagePickerDialog) ((ImagePickerDialog) picker).setImagePickerListener(path -> {
            showNoteForm(null, path);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notes_fragment_layout, container, false);
        dao = KnimbusRoomDatabase.getDatabase(requireContext()).notesDataEntityDao();
        // Notes are stored and queried per loginId, so loadNotes shows only this user's notes.
        loginId = new PreferenceManager(requireContext()).getUserDetailsData().get("loginId");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_notes);
        // The width passed is half the device width less 100; for example, a device width of 1080
        // gives 440.
        recyclerView.setLayoutManager(new GridAutofitLayoutManager(requireContext(), (MyApplication.getDeviceWidth() / 2) - 100));
        recyclerView.addItemDecoration(new TwoItemSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.grid_spacing), 2));
        adapter = new NotesRecyclerViewAdapter(requireContext(), notes, this);
        recyclerView.setAdapter(adapter);
        loadNotes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView header = requireActivity().findViewById(R.id.textview_title);
        if (header != null) {
            header.setVisibility(View.VISIBLE);
            header.setText(R.string.title_activity_notes);
        }
    }

    private void loadNotes() {
        DB.execute(() -> {
            // The query runs on the DB thread, but notes is changed only on the main thread, so
            // the adapter never sees it change off that thread.
            List<NotesDataEntity> list = dao.getNotes(loginId);
            main.post(() -> {
                notes.clear();
                notes.addAll(list);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /** The add tile: pick a photo, then fill in the note. */
    public void addNewNote() {
        new ImagePickerDialog(path -> {
            showNoteForm(null, path);
            return Unit.INSTANCE;
        }).show(getChildFragmentManager(), "imagePicker");
    }

    public void clickOnOpenNote(NotesDataEntity note) {
        Bundle bundle = new Bundle();
        // The year is passed as -1 when the note has none, which is the value the form stores for
        // a blank year.
        bundle.putString("note_image_url", note.getFilepath());
        bundle.putString("note_title", note.getTitle());
        bundle.putInt("note_year", note.getYear());
        bundle.putString("note_subject", note.getSubject());
        bundle.putString("note_semester", note.getSemester());
        startActivity(new Intent(requireContext(), NoteDetailsActivity.class).putExtra("NoteDetails", bundle));
    }

    public void clickOnEditNote(NotesDataEntity note) {
        showNoteForm(note, note.getFilepath());
    }

    public void clickOnDeleteNote(NotesDataEntity note) {
        LayoutDeleteNoteBinding binding = LayoutDeleteNoteBinding.inflate(getLayoutInflater());
        Dialog dialog = dialog(binding.getRoot());
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        binding.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The file and its ownership are worked out here on the main thread. isOwnFile calls
            // requireContext, which throws once the fragment is detached, and it may be detached
            // by the time the DB thread runs.
            File image = new File(note.getFilepath());
            boolean ownImage = isOwnFile(image);
            DB.execute(() -> {
                dao.delete(note);
                // Only the app's own copy is deleted, so an image outside its storage is left
                // alone.
                if (ownImage) image.delete();
                // Posting loadNotes queues the reload on the DB thread after this task, so the
                // reload reads the list with the note already gone.
                main.post(this::loadNotes);
            });
        });
        dialog.show();
    }

    /** Adds a note with the picked image (note null), or edits the given note. */
    private void showNoteForm(@Nullable NotesDataEntity note, String imagePath) {
        AddNoteFormBinding form = AddNoteFormBinding.inflate(getLayoutInflater());
        form.title.setText(note == null ? R.string.add_note : R.string.edit_note);
        if (note != null) {
            form.titleEditText.setText(note.getTitle());
            form.subjectEditText.setText(note.getSubject());
            form.semesterEditText.setText(note.getSemester());
            // -1 marks no year, so the year field is left blank instead of showing -1.
            if (note.getYear() != -1) form.yearEditText.setText(String.valueOf(note.getYear()));
        }
        Dialog dialog = dialog(form.getRoot());
        form.cancelButton.setOnClickListener(v -> dialog.dismiss());
        form.saveButton.setOnClickListener(v -> {
            String title = text(form.titleEditText);
            String yearText = text(form.yearEditText);
            form.titleInputLayout.setError(null);
            form.yearInputLayout.setError(null);
            // A title of only whitespace counts as empty because text trims it. The dialog stays
            // open and shows the error.
            if (title.isEmpty()) {
                form.titleInputLayout.setError(getString(R.string.note_title_required));
                return;
            }
            // A blank year stores -1 and "2023" stores 2023, while "20x" shows an error and keeps
            // the dialog open.
            int year = -1;
            if (!yearText.isEmpty()) {
                try {
                    year = Integer.parseInt(yearText);
                } catch (NumberFormatException e) {
                    form.yearInputLayout.setError(getString(R.string.note_year_invalid));
                    return;
                }
            }
            dialog.dismiss();
            String subject = text(form.subjectEditText), semester = text(form.semesterEditText);
            // This is an effectively final copy of year, because the lambda below cannot capture a
            // local that is reassigned.
            int noteYear = year;
            DB.execute(() -> {
                if (note == null) {
                    dao.insert(new NotesDataEntity(loginId, title, subject, semester, noteYear, imagePath));
                } else {
                    note.setTitle(title);
                    note.setSubject(subject);
                    note.setSemester(semester);
                    note.setYear(noteYear);
                    dao.update(note);
                }
                main.post(this::loadNotes);
            });
        });
        dialog.show();
    }

    private Dialog dialog(View view) {
        // The dialog is not cancelable, so back presses and outside taps don't close it; only the
        // layout's buttons do.
        Dialog dialog = new AlertDialog.Builder(requireContext()).setView(view).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private static String text(TextView view) {
        // Null text becomes an empty string, and trimming turns "  Notes " into "Notes".
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    /** Whether the image is the app's own copy (camera photos, picked copies), which goes with its note. */
    private boolean isOwnFile(File file) {
        try {
            // Canonical paths resolve ".." and symbolic links, so a path that only starts like an
            // app folder but leads elsewhere does not match.
            String path = file.getCanonicalPath();
            File external = requireContext().getExternalFilesDir(null);
            // The separator is appended so that a sibling folder sharing a prefix, such as files2
            // beside files, does not match. The external folder is null when that storage is
            // unavailable.
            return (external != null && path.startsWith(external.getCanonicalPath() + File.separator))
                    || path.startsWith(requireContext().getCacheDir().getCanonicalPath() + File.separator)
                    || path.startsWith(requireContext().getFilesDir().getCanonicalPath() + File.separator);
        } catch (IOException e) {
            // If a path cannot be resolved, the image is treated as not the app's own, so it is
            // kept.
            return false;
        }
    }
}
