/*
 * Passes its arguments straight to ArrayAdapter, which inflates resource for each row and writes
 * each string into the TextView whose id is textViewResourceId.
 */
package com.app.knimbusnewapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The sort dialog's options, one checkable row each; the list's single choice marks the one in use.
 */
public class MyCheckedItemAdapter extends ArrayAdapter<String> {

    public MyCheckedItemAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
