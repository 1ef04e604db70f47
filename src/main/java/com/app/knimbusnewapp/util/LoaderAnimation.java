/*
 * Builds its whole view in code at construction: a vertical, centred layout with a ProgressBar and
 * an optional white TextView, on a dialog with no title and a transparent window. Touches outside
 * never dismiss it. Back can dismiss it unless setCancelable(false) is called, and that choice is
 * remembered for getCancelable.
 */
package com.app.knimbusnewapp.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading spinner on a transparent window, with the message under it when there is one.
 */
public class LoaderAnimation extends Dialog {

    private boolean cancelable = true;

    public LoaderAnimation(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        setContentView(layout);
        // The window can be null; the default background then stays.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setCancelable(boolean flag) {
        // Dialog has no public getter for this flag, so it is mirrored here before being passed
        // on.
        cancelable = flag;
        super.setCancelable(flag);
    }

    /** With setCancelable, this makes "cancelable" a property for Kotlin callers. */
    public boolean getCancelable() {
        return cancelable;
    }
}
