/*
 * Recomputes the span count from the usable width just before each layout, so rotating or resizing
 * changes the number of columns. The grid starts with one span until the first layout measures a
 * width.
 */
package com.app.knimbusnewapp.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid with as many columns of at least columnWidth pixels as the width holds, and at
 * least one.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    private final int columnWidth;
    private int lastWidth = -1;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        // a width of 0 or less (a narrow screen's width / 2 - 100) falls back to 48dp
        this.columnWidth = columnWidth > 0 ? columnWidth : (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A width of 0 comes before measurement and is skipped, and caching lastWidth avoids
        // resetting spans on every pass. Example: 1000 px usable with 300 px columns gives 3
        // columns.
        if (width > 0 && width != lastWidth) {
            setSpanCount(Math.max(1, width / columnWidth));
            lastWidth = width;
        }
        super.onLayoutChildren(recycler, state);
    }
}
