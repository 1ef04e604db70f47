// Stand-in for DroidNinja FilePicker's ContentUriUtils (droidninja.filepicker.utils), written for this project
// from its callers (FileUploadFragment): the file path of a picked Uri. A file:// Uri gives its path; a
// content:// Uri's data is copied to a file in the app's cache (cacheDir/picked/<its display name>), whose
// path is given. Null when the data can't be read.
package droidninja.filepicker.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

object ContentUriUtils {
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        if (uri.scheme != "content") return null
        val name = (displayName(context, uri) ?: uri.lastPathSegment ?: "picked").replace('/', '_')
        val file = File(File(context.cacheDir, "picked").apply { mkdirs() }, name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
            file.path
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String? =
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
            }
        } catch (e: RuntimeException) {
            null
        }
}
