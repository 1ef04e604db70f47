/*
 * Turns the filter keys of one launch into the group list the filter screen shows. load clears and
 * refills two static collections: a list in key order and a map from id to item. label gives each
 * item its display text. Because both collections are static, every reader sees whatever the last
 * load produced.
 */
package com.app.knimbusnewapp.filter.contents;

import com.app.knimbusnewapp.util.AppConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter screen's left column: one item per facet group, in the order of the filter keys the
 * screen was opened with.
 */
public class DummyContent {

    /**
     * The list's contents are replaced in place rather than the list itself, so an adapter already
     * holding it sees the new items once notified.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<>();
    public static final Map<String, DummyItem> ITEM_MAP = new HashMap<>();

    /**
     * Rebuilds the groups from the keys: item i has id "i", its index in the keys and in the
     * screen's filter maps.
     */
    public static void load(List<String> filterKeys) {
        ITEMS.clear();
        ITEM_MAP.clear();
        // Null keys leave both collections empty rather than keeping the previous launch's groups.
        if (filterKeys == null) {
            return;
        }
        for (int i = 0; i < filterKeys.size(); i++) {
            // For example, keys [language, x] give the items (0, language, Language) and (1, x,
            // x), because an unknown key is shown as itself.
            addItem(new DummyItem(String.valueOf(i), filterKeys.get(i), label(filterKeys.get(i))));
        }
    }

    private static void addItem(DummyItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    /** The label a facet key is shown under (the organisation may rename it). */
    private static String label(String key) {
        switch (key) {
            case "sub_category_name":
                return "Subject";
            case AppConstant.KEY_SOURCE_DATA:
                return "Source";
            case "source_type_name":
                return "Content";
            case AppConstant.KEY_PUBLICATION_YEAR:
                return "Year";
            case "language":
                return "Language";
            case AppConstant.KEY_LIST_NAME:
                return "Section";
            case AppConstant.KEY_COURSE_NAME:
                return AppConstant.KEY_COURSE_NAME_VALUE;
            case AppConstant.KEY_TAG:
                return AppConstant.KEY_TAG_VALUE;
            case AppConstant.KEY_DEPT:
                return AppConstant.KEY_DEPT_VALUE;
            default:
                return key;
        }
    }

    public static class DummyItem {
        public final String id;
        public final String key;
        public final String content;

        public DummyItem(String id, String key, String content) {
            this.id = id;
            this.key = key;
            this.content = content;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
