package com.app.knimbusnewapp.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.markMandatory() {
    val ssb = SpannableStringBuilder()
    ssb.append(hint ?: return)

    // A null hint is left as it is, and one already holding '*' is set back unchanged, so repeated
    // calls add only one star.
    if (hint?.contains("*") == false) {
        // ssb.length is read before the append in the next argument, so the red span covers
        // exactly " *".
        ssb.setSpan(
            ForegroundColorSpan(Color.RED),
            ssb.length,
            ssb.append(" *").length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        hint = SpannedString(ssb)
    }else{
        hint = SpannedString(ssb)
    }
}

/**
 * There is no check here, so each call appends another star.
 */
fun TextView.markMandatory() {
    val ssb = SpannableStringBuilder()
    ssb.append(text)

    ssb.setSpan(
        ForegroundColorSpan(Color.RED),
        ssb.length,
        ssb.append(" *").length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    text = SpannedString(ssb)
}

fun TextInputLayout.removeMandatory() {
    // The star becomes a space and the red span is lost. A null hint turns into "null".
    hint = hint.toString().replace(" *"," ")
}
