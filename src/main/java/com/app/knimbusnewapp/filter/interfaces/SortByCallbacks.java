/*
 * The single method takes no arguments, so the listener must reread its own data to get the new
 * counts.
 */
package com.app.knimbusnewapp.filter.interfaces;

/**
 * Told by the filter screen when a value was picked or dropped, so the group list can redraw its
 * "(n)" counts.
 */
public interface SortByCallbacks {
    void dataChange();
}
