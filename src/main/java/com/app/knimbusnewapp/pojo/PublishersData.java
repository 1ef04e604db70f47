/*
 * An immutable publisher. The constructor fixes the id, name and description, and the id and name
 * are read back through getters.
 */
package com.app.knimbusnewapp.pojo;

public class PublishersData {
    private final String publisherId;
    private final String publisherName;
    private final String publisherDesc;

    public PublishersData(String publisherId, String publisherName, String publisherDesc) {
        this.publisherId = publisherId;
        this.publisherName = publisherName;
        this.publisherDesc = publisherDesc;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
