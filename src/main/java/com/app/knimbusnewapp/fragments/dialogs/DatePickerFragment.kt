/*
 * newInstance writes dob and the callback into plain fields, not the argument bundle.
 * onCreateDialog reads dob to choose the opening day, and the dialog's listener turns the chosen
 * day into a timestamp for the callback.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker opened on dob (epoch milliseconds; today when null). The picked day, at local
 * midnight in epoch milliseconds, goes to onPicked. The callback isn't kept across re-creation, so a
 * re-created picker closes.
 */
class DatePickerFragment : DialogFragment() {

    private var onPicked: ((Long) -> Unit)? = null
    private var dob: Long? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        dob?.let { calendar.timeInMillis = it }
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = Calendar.getInstance()
            // clear() zeroes every field from hour to millisecond, so the set below lands on
            // midnight. DatePickerDialog's month is 0-based like Calendar's, so it passes through
            // unchanged.
            picked.clear()
            picked.set(year, month, day)
            onPicked?.invoke(picked.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a picker made by newInstance has the callback set.
        if (onPicked == null) dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(dob: Long?, context: Context, onPicked: (Long) -> Unit) =
            DatePickerFragment().apply {
                this.dob = dob
                this.onPicked = onPicked
            }
    }
}
