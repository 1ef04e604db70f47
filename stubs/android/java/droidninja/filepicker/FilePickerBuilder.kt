// Stand-in for DroidNinja FilePicker's FilePickerBuilder (droidninja.filepicker), written for this project
// from its callers (FileUploadFragment). pickPhoto(fragment) starts FilePickerActivity for result
// (FilePickerConst.REQUEST_CODE_PHOTO); it opens the system's picker and answers RESULT_OK with the chosen
// Uris under FilePickerConst.KEY_SELECTED_MEDIA.
package droidninja.filepicker

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Only these options here; the library's builder also has others, such as preselected files and
 * camera support.
 */
class FilePickerBuilder {
    private var maxCount = 1
    private var images = true
    private var videos = false
    private var theme = 0

    fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }

    fun enableVideoPicker(enable: Boolean) = apply { videos = enable }

    fun enableImagePicker(enable: Boolean) = apply { images = enable }

    fun setActivityTheme(theme: Int) = apply { this.theme = theme }

    @Suppress("DEPRECATION")
    fun pickPhoto(fragment: Fragment) {
        val intent = Intent(fragment.requireContext(), FilePickerActivity::class.java)
            .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
            .putExtra(FilePickerActivity.EXTRA_IMAGES, images)
            .putExtra(FilePickerActivity.EXTRA_VIDEOS, videos)
            .putExtra(FilePickerActivity.EXTRA_THEME, theme)
        fragment.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_PHOTO)
    }

    companion object {
        /** A new builder each time, with one image and no video as the start. */
        val instance: FilePickerBuilder
            get() = FilePickerBuilder()
    }
}
