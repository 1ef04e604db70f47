// Stand-in for DroidNinja FilePicker's FilePickerConst (droidninja.filepicker), written for this project from
// its callers (FileUploadFragment): the result key of the picked items and the picker's request code.
package droidninja.filepicker

object FilePickerConst {
    /** Extra of the picker's result: an ArrayList<Uri> of the chosen items. */
    const val KEY_SELECTED_MEDIA = "SELECTED_PHOTOS"
    const val REQUEST_CODE_PHOTO = 233
}
