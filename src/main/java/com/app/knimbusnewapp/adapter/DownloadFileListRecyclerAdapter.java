/*
 * Binds each download row to its title, optional publication and creation date, and routes taps to
 * openFile and the bin to confirmDelete. Both resolve the file the same way through file(), under
 * a sub-folder of the public Downloads directory. Deleting removes the file, calls the fragment's
 * deleteFromDatabase, and edits the list the fragment handed in, not a copy. When the last row
 * goes, the fragment receives an empty list.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.databinding.LayoutDeleteItemBinding;
import com.app.knimbusnewapp.databinding.MyLibraryDownloadItemLayoutBinding;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * My Library's downloads: each file with its publication and date; a tap opens it in a viewer
 * app, the bin deletes it (after a confirmation) from the device and from the downloads table.
 */
public class DownloadFileListRecyclerAdapter extends RecyclerView.Adapter<DownloadFileListRecyclerAdapter.Holder> {

    private final Activity activity;
    /**
     * Held by reference, so removals in confirmDelete change the caller's list too.
     */
    private final List<DownloadsDataEntity> itemList;
    private final MyLibraryFragment fragment;

    public DownloadFileListRecyclerAdapter(Activity activity, List<DownloadsDataEntity> itemList, MyLibraryFragment fragment) {
        this.activity = activity;
        this.itemList = itemList;
        this.fragment = fragment;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MyLibraryDownloadItemLayoutBinding binding;

        Holder(MyLibraryDownloadItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(MyLibraryDownloadItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadsDataEntity item = itemList.get(position);
        holder.binding.textViewFileName.setText(item.getTitle());
        holder.binding.textViewPublisher.setText(item.getPublication());
        holder.binding.textViewPublisher.setVisibility(item.getPublication() == null ? View.GONE : View.VISIBLE);
        // createdAt is read as milliseconds since the epoch and printed in the device's medium
        // date format for its locale.
        holder.binding.textViewDate.setText(DateFormat.getMediumDateFormat(activity).format(new Date(item.getCreatedAt())));
        // The whole row and the open icon both lead to openFile; the entity, not the position, is
        // captured, so a later delete still finds it after other rows move.
        holder.binding.getRoot().setOnClickListener(v -> openFile(item));
        holder.binding.imageViewOpenFile.setOnClickListener(v -> openFile(item));
        holder.binding.imageViewDeleteFile.setOnClickListener(v -> confirmDelete(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private File file(DownloadsDataEntity item) {
        // The path is the public Downloads directory, then the downloadsFolder string resource,
        // then the entry's filepath; a filepath of "a.pdf" lands directly inside that folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + activity.getString(R.string.downloadsFolder), item.getFilepath());
    }

    private void openFile(DownloadsDataEntity item) {
        File file = file(item);
        // A file removed outside the app keeps its row; the tap only shows a toast.
        if (!file.exists()) {
            Toast.makeText(activity, R.string.download_file_missing, Toast.LENGTH_LONG).show();
            return;
        }
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, item.getFilepath().endsWith(".xls") ? "application/vnd.ms-excel" : "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_viewer_app, Toast.LENGTH_LONG).show();
        }
    }

    private void confirmDelete(DownloadsDataEntity item) {
        LayoutDeleteItemBinding binding = LayoutDeleteItemBinding.inflate(LayoutInflater.from(activity));
        // Not cancelable, so only the two buttons close it; the transparent window background
        // leaves only the inflated layout's own drawing visible.
        Dialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        binding.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The file goes before the row, and a file that is already missing doesn't stop the
            // row from being removed.
            file(item).delete();
            fragment.deleteFromDatabase(item);
            // Looked up by equals at tap time because positions may have shifted since bind; -1,
            // an entry already gone, skips the removal and notify.
            int index = itemList.indexOf(item);
            if (index >= 0) {
                itemList.remove(index);
                notifyItemRemoved(index);
            }
            // Once the last download is removed, the fragment gets an empty list through
            // onFetchDownloadsServiceSuccess, as if a fetch had returned nothing.
            if (itemList.isEmpty()) {
                fragment.onFetchDownloadsServiceSuccess(new ArrayList<>());
            }
        });
        dialog.show();
    }
}
