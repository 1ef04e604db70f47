/*
 * Catches only IndexOutOfBoundsException from the normal layout pass and logs it as a warning
 * instead of crashing; any other exception still propagates.
 */
package com.app.knimbusnewapp.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that survives a layout pass over data that changed under it: the search results
 * are cleared and refilled while the list scrolls.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is added to the message text rather than passed as a throwable, so no
            // stack trace is logged.
            Log.w("MyLinearLayoutManager", "Layout over changed data: " + e);
        }
    }
}
