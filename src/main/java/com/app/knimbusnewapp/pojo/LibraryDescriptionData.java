/*
 * A passive holder. The long constructor copies every argument into its field, the short one
 * forwards to it, and the getters return the fields as stored. Nothing is parsed or defaulted, so
 * numeric-looking values such as the year, rank and impact factor stay strings, and a null passed
 * in comes back null. Only favourite can change after construction.
 */
package com.app.knimbusnewapp.pojo;

import org.json.JSONObject;

/**
 * One catalogue item as the result, My Library and details screens show it. The 27-argument form
 * (favourites, deep links) leaves content type, course, repository and department null.
 */
public class LibraryDescriptionData {
    /**
     * The field names keep the snake_case spelling, and the getters repeat it, as in getDoc_title.
     */
    private String publication_year;
    private String author;
    private String doc_title;
    private String sub_category_name;
    private String imageUrl;
    /**
     * Read through getIsSubscribedContent, not the is- prefix that the favourite flag uses.
     */
    private boolean isSubscribedContent;
    private String access_type;
    private String publication_name;
    private String source_type_code;
    private String publisher_source;
    /**
     * isbn, printIssn and onlineIssn are kept as separate strings, and no format is checked.
     */
    private String isbn;
    private String language;
    private String sjrrank;
    private String publication_url;
    private String printIssn;
    private String onlineIssn;
    /**
     * Spelled eignFactor throughout: in the field, the parameter and the getter alike.
     */
    private String eignFactor;
    private String impactFactor;
    private String peerReview;
    private String source_type_name;
    /**
     * Stored like any other text; the class never opens or checks the link.
     */
    private String youtube_link_url;
    private String sub_category_code;
    /**
     * Holds the connector's display name only; no connector id is stored on this item.
     */
    private String connector_name;
    /**
     * The one field with a setter, so toggling a favourite changes this object in place for every
     * list that holds it.
     */
    private boolean favourite;
    private String description;
    /**
     * Kept and returned as the same JSONObject with no copy, so a change made through the getter
     * is seen by every later reader.
     */
    private JSONObject docAttrs;
    private String unique_id;
    /**
     * Nothing here tells apart a null that means absent on the server from one left by the shorter
     * constructor.
     */
    private String content_type;
    private String course;
    private String repository;
    private String department;

    /**
     * The first 27 parameters match the long form's in the same order, so the two constructors
     * differ only by the trailing four.
     */
    public LibraryDescriptionData(String publication_year, String author, String doc_title, String sub_category_name,
                                  String imageUrl, boolean isSubscribedContent, String access_type,
                                  String publication_name, String source_type_code, String publisher_source,
                                  String isbn, String language, String sjrrank, String publication_url,
                                  String printIssn, String onlineIssn, String eignFactor, String impactFactor,
                                  String peerReview, String source_type_name, String youtube_link_url,
                                  String sub_category_code, String connector_name, boolean favourite,
                                  String description, JSONObject docAttrs, String unique_id) {
        // The four nulls fill content_type, course, repository and department, in that order.
        this(publication_year, author, doc_title, sub_category_name, imageUrl, isSubscribedContent, access_type,
                publication_name, source_type_code, publisher_source, isbn, language, sjrrank, publication_url,
                printIssn, onlineIssn, eignFactor, impactFactor, peerReview, source_type_name, youtube_link_url,
                sub_category_code, connector_name, favourite, description, docAttrs, unique_id,
                null, null, null, null);
    }

    /**
     * Most parameters are Strings in a long positional run. Passing two neighbours swapped,
     * printIssn and onlineIssn for example, still compiles and stores each value in the other's
     * field.
     */
    public LibraryDescriptionData(String publication_year, String author, String doc_title, String sub_category_name,
                                  String imageUrl, boolean isSubscribedContent, String access_type,
                                  String publication_name, String source_type_code, String publisher_source,
                                  String isbn, String language, String sjrrank, String publication_url,
                                  String printIssn, String onlineIssn, String eignFactor, String impactFactor,
                                  String peerReview, String source_type_name, String youtube_link_url,
                                  String sub_category_code, String connector_name, boolean favourite,
                                  String description, JSONObject docAttrs, String unique_id,
                                  String content_type, String course, String repository, String department) {
        this.publication_year = publication_year;
        this.author = author;
        this.doc_title = doc_title;
        this.sub_category_name = sub_category_name;
        this.imageUrl = imageUrl;
        this.isSubscribedContent = isSubscribedContent;
        this.access_type = access_type;
        this.publication_name = publication_name;
        this.source_type_code = source_type_code;
        this.publisher_source = publisher_source;
        this.isbn = isbn;
        this.language = language;
        this.sjrrank = sjrrank;
        this.publication_url = publication_url;
        this.printIssn = printIssn;
        this.onlineIssn = onlineIssn;
        this.eignFactor = eignFactor;
        this.impactFactor = impactFactor;
        this.peerReview = peerReview;
        this.source_type_name = source_type_name;
        this.youtube_link_url = youtube_link_url;
        this.sub_category_code = sub_category_code;
        this.connector_name = connector_name;
        // The two flags are primitives, so unlike every String field they can never be null.
        this.favourite = favourite;
        this.description = description;
        this.docAttrs = docAttrs;
        this.unique_id = unique_id;
        this.content_type = content_type;
        this.course = course;
        this.repository = repository;
        this.department = department;
    }

    public String getPublication_year() {
        return publication_year;
    }

    public String getAuthor() {
        return author;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the flag the constructor was given; there is no setter for it.
     */
    public boolean getIsSubscribedContent() {
        return isSubscribedContent;
    }

    public String getAccess_type() {
        return access_type;
    }

    public String getPublication_name() {
        return publication_name;
    }

    public String getSource_type_code() {
        return source_type_code;
    }

    public String getPublisher_source() {
        return publisher_source;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getLanguage() {
        return language;
    }

    public String getSjrrank() {
        return sjrrank;
    }

    public String getPublication_url() {
        return publication_url;
    }

    public String getPrintIssn() {
        return printIssn;
    }

    public String getOnlineIssn() {
        return onlineIssn;
    }

    public String getEignFactor() {
        return eignFactor;
    }

    public String getImpactFactor() {
        return impactFactor;
    }

    public String getPeerReview() {
        return peerReview;
    }

    public String getSource_type_name() {
        return source_type_name;
    }

    public String getYoutube_link_url() {
        return youtube_link_url;
    }

    public String getSub_category_code() {
        return sub_category_code;
    }

    public String getConnector_name() {
        return connector_name;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored object itself, or null when the caller passed none.
     */
    public JSONObject getDocAttrs() {
        return docAttrs;
    }

    /**
     * Stored as given; nothing here checks that the value is actually unique.
     */
    public String getUnique_id() {
        return unique_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCourse() {
        return course;
    }

    public String getRepository() {
        return repository;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Changes only favourite; every other field keeps its constructor value.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
