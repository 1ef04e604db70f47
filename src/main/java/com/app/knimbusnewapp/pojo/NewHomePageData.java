/*
 * Immutable: each of the three values is set once by the constructor and returned unchanged, so
 * instances can be shared freely.
 */
package com.app.knimbusnewapp.pojo;

// One content type on the content list: its id, the name shown, and its image
public class NewHomePageData {
    private final String id;
    private final String name;
    private final String imageUrl;

    public NewHomePageData(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
