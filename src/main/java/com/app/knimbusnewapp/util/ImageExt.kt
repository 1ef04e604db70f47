/*
 * Glide-based ImageView extensions that load either a drawable resource or a URL, and can crop the
 * image to a circle.
 */
package com.app.knimbusnewapp.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.app.knimbusnewapp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The launcher icon shows until the resource loads, and any exception raised while building the
 * request is swallowed.
 */
fun ImageView.setImage(resId: Int, isCircle: Boolean = false) {
    try {
        if (isCircle) {
            Glide.with(context).load(resId).apply(
                RequestOptions().placeholder(R.mipmap.ic_launcher).circleCrop()
            ).into(this)
        } else {
            Glide.with(context).load(resId).apply(
                RequestOptions().placeholder(R.mipmap.ic_launcher)
            ).into(this)
        }
    } catch (e: Exception) {
    }
}

/**
 * The error drawable, which defaults to the launcher icon, is shown if the URL fails to load.
 */
fun ImageView.setImage(
    url: String,
    isCircle: Boolean = false,
    error: Int = R.mipmap.ic_launcher,
) {
    // A blue spinning ring serves as the placeholder and is started here so that it animates until
    // Glide replaces it.
    val circularProgressDrawable = CircularProgressDrawable(this.context).apply {
        strokeWidth = 5f
        setColorSchemeColors(
            ContextCompat.getColor(this@setImage.context, R.color.blue)
        )
        centerRadius = 30f
        start()
    }
    try {
        // The two branches differ only in circleCrop(); any exception is silently ignored, as in
        // the resource version.
        if (isCircle) {
            Glide.with(context).load(url).apply(
                RequestOptions().placeholder(circularProgressDrawable)
                    .error(error).circleCrop()
            ).into(this)
        } else {
            Glide.with(context).load(url).apply(
                RequestOptions().placeholder(circularProgressDrawable).error(error)
            ).into(this)
        }
    } catch (e: Exception) {
    }
}
