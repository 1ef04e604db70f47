/*
 * Wraps a photo/video picker in a fragment with no view, gated by a network check and a runtime
 * permission request. show adds the fragment only when a network is available and otherwise
 * reports the error at once. Once added, onCreate builds the permission helper and asks for
 * storage and camera access. A grant leads to pickImageVideo, which starts the picker for a
 * result. onActivityResult turns the returned Uris into file paths for callBack, and each failure
 * shown here is reported through onError with a code from ErrorCode.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.util.InternetUtils
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.PermissionUtils
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

/**
 * Headless fragment: it asks for permissions as soon as it is created, then opens the picker and
 * reports the outcome through callBack. Made again by the system (after a rotation) it keeps its
 * settings, asks nothing and opens no second picker; its parent sets callBack again.
 */
class FileUploadFragment : Fragment(), PermissionUtils.PermissionCallback {

    /**
     * Not kept in the saved state, so it is null after recreation until the parent sets it again;
     * every report is skipped while it is null.
     */
    var callBack: FileSelectionCallback? = null

    private var permissionHelper: PermissionUtils? = null

    /**
     * True enables only the image picker, false only the video picker.
     */
    private var pickImageClick = false
    private var maxCount = 1
    /**
     * Filled in onActivityResult and handed to callBack as this same list.
     */
    private val filePaths: ArrayList<String> = ArrayList()

    /**
     * PERMISSION_DENIED_BY_SYSTEM is sent only from onPermissionDeniedBySystem, so the caller can
     * tell that case apart from every other error, which uses MSG_ONLY.
     */
    private object ErrorCode {
        const val MSG_ONLY = 1
        const val PERMISSION_DENIED_BY_SYSTEM = 2
    }

    companion object {
        fun getInstance(
            isImage: Boolean,
            listener: FileSelectionCallback,
            maxCount: Int = 1
        ): FileUploadFragment {
            // These values live in fields, kept across recreation by onSaveInstanceState.
            return FileUploadFragment().apply {
                callBack = listener
                pickImageClick = isImage
                this.maxCount = maxCount
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Passes the result to the helper built in onCreate; nothing happens while it is null.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            pickImageClick = it.getBoolean("pickImageClick")
            maxCount = it.getInt("maxCount")
        }
        permissionHelper =
            PermissionUtils.Builder(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 100
            ).setFragment(this)
                .build()
        // Only a first creation requests permissions, so a recreated fragment starts no second
        // picker.
        if (savedInstanceState == null) permissionHelper?.request()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pickImageClick", pickImageClick)
        outState.putInt("maxCount", maxCount)
    }

    /**
     * A network is required even to pick local files; without one the fragment is never added,
     * onCreate never runs, and the error reaches callBack synchronously.
     */
    fun show(fm: FragmentManager) {
        if (InternetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            // Adding the fragment runs onCreate, which starts the permission request; the empty
            // tag means no lookup by tag is relied on.
            fm.beginTransaction().add(this, "")
                .commitAllowingStateLoss()
        } else {
            callBack?.onError(
                MyApplication.getAppContext().getString(R.string.no_internet_no_attachment),
                ErrorCode.MSG_ONLY
            )
        }
    }

    override fun onPermissionGranted(requestCode: Int) {
        pickImageVideo(pickImageClick)
    }

    override fun onPermissionDenied(requestCode: Int) {
        callBack?.onError(
            getString(R.string.no_storage_permission),
            ErrorCode.MSG_ONLY
        )
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        callBack?.onError(
            getString(R.string.no_storage_permission),
            ErrorCode.PERMISSION_DENIED_BY_SYSTEM
        )
    }

    override fun onIndividualPermissionGranted(requestCode: Int, grantedPermission: Array<String>) {
    }

    private fun pickImageVideo(pickImageClick: Boolean = true) {
        // Image and video are toggled oppositely, so only one kind is enabled; pickPhoto(this)
        // delivers the result to this fragment's onActivityResult.
        FilePickerBuilder.instance.setMaxCount(maxCount)
            .enableVideoPicker(!pickImageClick)
            .enableImagePicker(pickImageClick)
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK with null data also falls to the else branch and is reported as cancelled.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.forEach {
                // A Uri with no resolvable file path is left out.
                ContentUriUtils.getFilePath(requireContext(), it)?.let { path -> filePaths.add(path) }
            }
            // The list is empty when the extra is missing or holds no Uri with a file path.
            if (filePaths.isEmpty()) {
                callBack?.onError(
                    "No Media Selected", ErrorCode.MSG_ONLY
                )
                return
            }
            callBack?.onFileSelectedByUser(filePaths)
        } else {
            callBack?.onError("Cancelled By User", ErrorCode.MSG_ONLY)
        }
    }


    interface FileSelectionCallback {
        /**
         * This fragment never passes a thumbnail, so callers always get the default.
         */
        fun onFileSelectedByUser(fileURI: ArrayList<String>, thumbnail: String = "")
        fun onError(msg: String, code: Int)
    }
}
