/*
 * Receives the outcome of inserting one row into the local database.
 */
package com.app.knimbusnewapp.interfaces;

public interface InsertDBListener {

    // The new row id, or -1 when the insert failed
    void onInsertCallback(Long rowId);
}
