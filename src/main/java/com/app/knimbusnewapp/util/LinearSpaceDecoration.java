/*
 * Gives top spacing to adapter position 0 only and bottom spacing to every item, so neighbouring
 * rows are one spacing apart, not two.
 */
package com.app.knimbusnewapp.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * spacing pixels above the first row and below every row of a list.
 */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public LinearSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), so it gets no top spacing.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? spacing : 0;
        outRect.bottom = spacing;
    }
}
