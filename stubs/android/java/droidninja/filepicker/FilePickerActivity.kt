// Stand-in for DroidNinja FilePicker's picker screen (droidninja.filepicker), written for this project from its
// callers (FileUploadFragment, through FilePickerBuilder): it opens the system's picker (ACTION_GET_CONTENT for
// images, videos or both) and answers RESULT_OK with the chosen Uris (at most the max count) as an
// ArrayList<Uri> under FilePickerConst.KEY_SELECTED_MEDIA, or RESULT_CANCELED when nothing was chosen.
// Declared in src/main/AndroidManifest.xml.
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class FilePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra(EXTRA_THEME, 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val images = intent.getBooleanExtra(EXTRA_IMAGES, true)
        val videos = intent.getBooleanExtra(EXTRA_VIDEOS, false)
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(EXTRA_MAX_COUNT, 1) > 1)
        if (images && videos) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        } else {
            pick.setType(if (videos) "video/*" else "image/*")
        }
        startActivityForResult(pick, PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val chosen = ArrayList<Uri>()
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { chosen.add(it) }
            } else {
                data.data?.let { chosen.add(it) }
            }
        }
        val max = intent.getIntExtra(EXTRA_MAX_COUNT, 1)
        // The system picker cannot cap the count, so picks past the max are dropped from the end;
        // the library's own picker stops the user at the max.
        while (chosen.size > max) chosen.removeAt(chosen.size - 1)
        if (chosen.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, chosen))
        }
        finish()
    }

    companion object {
        private const val PICK = 1
        const val EXTRA_MAX_COUNT = "filepicker.maxCount"
        const val EXTRA_IMAGES = "filepicker.images"
        const val EXTRA_VIDEOS = "filepicker.videos"
        const val EXTRA_THEME = "filepicker.theme"
    }
}
