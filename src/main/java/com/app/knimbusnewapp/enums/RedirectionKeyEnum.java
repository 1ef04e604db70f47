/*
 * Each target has a fixed int code, read through getValue, that stays the same even if the
 * constants are reordered.
 */
package com.app.knimbusnewapp.enums;

/**
 * Where a link from a notification leads: an item's details, search results, a static page, or the
 * web view.
 */
public enum RedirectionKeyEnum {
    DEFAULT(0),
    DETAIL_PAGE(1),
    SEARCH_RESULT(2),
    STATIC_PAGE(3);

    private final int value;

    RedirectionKeyEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
