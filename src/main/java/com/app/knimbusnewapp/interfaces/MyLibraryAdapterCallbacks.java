/*
 * Adapter-to-host callbacks for removing a favourite or a saved search.
 */
package com.app.knimbusnewapp.interfaces;

public interface MyLibraryAdapterCallbacks {

    void clickOnRemoveFavourite(String itemId, String url);

    void clickOnRemoveSavedSearch(String itemId, String url);
}
