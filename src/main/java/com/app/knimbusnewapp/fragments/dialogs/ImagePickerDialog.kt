/*
 * Lets the user take a photo or pick one from the gallery, and passes back a single file path. The
 * camera button builds a permission helper and requests storage and camera access. A grant calls
 * takePhoto, which makes a timestamped file under the app's external Pictures folder and starts
 * the camera with that file as its output. The gallery button hands the work to a
 * FileUploadFragment child through galleryCallback. When the camera returns, onActivityResult
 * either saves a returned Uri through Utils or downsamples, rotates and re-encodes the capture
 * file, then calls returnPath and dismisses.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import com.app.knimbusnewapp.databinding.LayoutImagePickerDialogBinding
import com.app.knimbusnewapp.util.PermissionUtils
import com.app.knimbusnewapp.util.Utils
import java.io.File
import java.io.InputStream
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Offers camera or gallery and passes exactly one file path to imagePickerListener. The system
 * makes it again (after a rotation) with no listener, which its parent then sets again; photo and
 * time are kept in the saved state.
 */
class ImagePickerDialog(var imagePickerListener: ((path: String) -> Unit) = {}) :
    BaseDialogFragment(), PermissionUtils.PermissionCallback {
    // Null until the camera button is pressed; each press builds a new helper.
    private var permissionHelper: PermissionUtils? = null
    // The file named as the camera's output; saved as a path so onActivityResult can still read it
    // if the dialog is recreated while the camera is open.
    private var photo: File? = null
    // Set by takePhoto and sent to Utils; replaced when a re-encoded file is created.
    private var time: Long = 0
    private var binding: LayoutImagePickerDialogBinding? = null

    /**
     * The gallery's answer, also given to a FileUploadFragment made again with this dialog.
     */
    private val galleryCallback = object : FileUploadFragment.FileSelectionCallback {
        override fun onFileSelectedByUser(fileURI: ArrayList<String>, thumbnail: String) {
            // Only the first path is used; FileUploadFragment is created here with its default
            // maxCount of 1.
            returnPath(fileURI[0])
            dismiss()
        }

        // Any error, including no network or denied permission, ends with this toast and closes
        // the dialog.
        override fun onError(msg: String, code: Int) {
            Toast.makeText(requireContext(), "Error fetching image", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            photo = it.getString("photo")?.let { path -> File(path) }
            time = it.getLong("time")
        }
        // Runs after super.onCreate has restored child fragments; a restored FileUploadFragment
        // has a null callBack and is hooked to this instance here.
        childFragmentManager.fragments.filterIsInstance<FileUploadFragment>().forEach { it.callBack = galleryCallback }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo", photo?.path)
        outState.putLong("time", time)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inside binding?.run, this refers to the binding, so the dialog is captured first.
        val dialog = this

        binding = LayoutImagePickerDialogBinding.inflate(inflater)

        binding?.run {

            tvCamera.setOnClickListener {
                permissionHelper = PermissionUtils.Builder(
                    dialog, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ), 100
                ).setFragment(dialog)
                    .build()
                permissionHelper?.request()
            }
            tvGallery.setOnClickListener {
                FileUploadFragment.getInstance(true, galleryCallback).show(childFragmentManager)
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
        }


        // binding was assigned just above, so it is not null here.
        return binding?.root!!
    }

    fun handleSamplingAndRotationBitmap(
        context: Context, selectedImage: Uri?
    ): Bitmap? {
        val MAX_HEIGHT = 1024
        val MAX_WIDTH = 1024

        // First decode with inJustDecodeBounds=true to check dimensions
        var options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        var imageStream: InputStream? = if (selectedImage != null) {
            context.contentResolver
                .openInputStream(selectedImage)
        } else {
            null
        }
        BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The first stream was read to its end and closed, so a new one is opened for the real
        // decode.
        imageStream = if (selectedImage != null) {
            context.contentResolver
                .openInputStream(selectedImage)
        } else {
            null
        }
        val img: Bitmap? = BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()
        return rotateImageIfRequired(context, img, selectedImage)
    }

    // Exif is read from a third stream when SDK_INT is above M, otherwise from the Uri's path. The
    // result is null unless both the bitmap and the Exif data were obtained.
    private fun rotateImageIfRequired(
        context: Context, img: Bitmap?, selectedImage: Uri?
    ): Bitmap? {
        val imageStream = if (selectedImage != null) {
            context.contentResolver
                .openInputStream(selectedImage)
        } else {
            null
        }
        val ei: ExifInterface?
        ei = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageStream?.let { ExifInterface(it) }
        } else {
            selectedImage?.path?.let { ExifInterface(it) }
        }
        imageStream?.close()
        if (img != null) {
            if (ei != null) {
                // Missing tags count as normal; any orientation other than the three rotations,
                // flips included, leaves the image as it is.
                return when (ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                    else -> img
                }
            }
        }

        return null
    }

    private fun rotateImage(img: Bitmap, degree: Int): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // A 90 or 270 rotation swaps width and height. The source is recycled, so callers must not
        // use img afterwards.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    // Example with requested 1024×1024: for 4000×3000 the ratios round to 3 and 4, giving 3;
    // 12,000,000/9 ≈ 1,333,333 is under the 2,097,152 cap, so the result is 3. For an 8000×1000
    // panorama the smaller ratio is 1, and the loop raises it to 2 because 8,000,000/4 = 2,000,000
    // is under the cap.
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        // 1 decodes at full size and is kept when the image already fits within both limits.
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).
            val totalPixels = (width * height).toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    private fun takePhoto() {
        // The same timestamp names the capture file and is handed to saveImageAndGetPath.
        time = Calendar.getInstance().timeInMillis

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            // An existing file with the same name is deleted so the camera writes to a fresh file.
            photo = createFile(time)

            if (photo != null && photo!!.exists()
            ) {
                photo!!.delete()
            }
        } catch (e: Exception) {
            return
        }
        var uri: Uri?
        if (photo != null) {
            // The getter always returns true, so a FileProvider Uri is always used; its authority,
            // package name plus ".provider", has to match the provider the app declares.
            uri = if (isCurrentVersionLollipopAndAbove) {
                FileProvider.getUriForFile(
                    requireContext(),
                    requireActivity().applicationContext.packageName + ".provider", photo!!
                )
            } else {
                Uri.fromFile(photo)
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        try {
            // Request code 1 is the only one onActivityResult handles.
            startActivityForResult(takePictureIntent, 1)
        } catch (e: ActivityNotFoundException) {
        }
    }

    // mkdirs creates the Pictures folder on first use; the name is the timestamp, so two calls in
    // the same millisecond name the same file.
    private fun createFile(time: Long): File? {
        val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (dir != null && !dir.exists()) dir.mkdirs()
        return File(dir, "$time.jpg")
    }


    override fun onPermissionGranted(requestCode: Int) {
        takePhoto()
    }

    override fun onPermissionDenied(requestCode: Int) {
        Toast.makeText(requireContext(), "Permission not granted.", Toast.LENGTH_SHORT).show()
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        Toast.makeText(requireContext(), "Permission not granted.", Toast.LENGTH_SHORT).show()
    }

    override fun onIndividualPermissionGranted(requestCode: Int, grantedPermission: Array<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun saveImageAndGetPath(
        data: Uri?,
        context: Context,
        time: Long
    ): String? {
        return Utils.decodeUriToBitmap(context, data, time)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery results go to the child FileUploadFragment instead; any other request code only
        // dismisses.
        if (requestCode == 1) {
            // MAKE SURE THE ACTIVITY WAS SUCCESSFUL
            if (resultCode == Activity.RESULT_OK) {
                // If the camera returns a Uri, it goes to Utils with the capture timestamp;
                // otherwise the file given as EXTRA_OUTPUT is read.
                if (data != null && data.data != null) {
                    val imageUri = data.data
                    val path = saveImageAndGetPath(
                        imageUri, requireContext(), time
                    )
                    // A null path returns nothing, and the dialog is still dismissed below.
                    if (path != null) {
                        returnPath(path)
                    }
                } else {
                    // The captured photo is downsampled, rotated upright and re-encoded as JPEG
                    // (quality 85) to a new .jpg file.
                    val bitmap =
                        handleSamplingAndRotationBitmap(requireContext(), Uri.fromFile(photo))
                    var file: File?=null
                    if(bitmap!=null){
                        // A new timestamp gives the re-encoded copy a name distinct from the
                        // capture file unless both fall in the same millisecond.
                        time = Calendar.getInstance().timeInMillis
                        try {
                             file = createFile(time)
                            if (file != null && file.exists()
                            ) {
                                file.delete()
                            }
                            if(file!=null){
                                writeBitmap(file, bitmap, Bitmap.CompressFormat.JPEG, 85)
                            }

                        }catch (e : Exception){
                            // A failed write shows the error below and closes the dialog.
                            file = null
                        }
                    }
                    if(file!=null){
                        returnPath(file.absolutePath)
                    }else {
                        Toast.makeText(requireContext(),"Unknown Error Occurred" ,Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
        // Runs after every result, including cancellations and other request codes.
        dismiss()
    }

    // The default listener is empty, so the path is lost if the parent has not set a listener.
    fun returnPath(path: String) {
        imagePickerListener.invoke(path)
    }

    private val isCurrentVersionLollipopAndAbove: Boolean
        get() = true

}

// Compresses the bitmap into the given file
fun writeBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    // use closes the stream even when compress throws.
    file.outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
