/*
 * Holds only static values, and LOGIN_WITH_CONSORTIUM_ID is the one field that can change; every
 * screen shares it for the life of the process. Response codes and their messages pair by the
 * number in both names, so a KEY_CODE_108 reply goes with CODE_108_LOGGED_IN_DIFFERENT_DEVICE. The
 * sort labels shown to the user pair with the field names sent through the shared word in their
 * constant names. The string values are the keys exchanged with the server, so they must match it
 * exactly.
 */
package com.app.knimbusnewapp.util;

/**
 * Constants shared by the screens and the server: response codes and their messages, request and
 * response keys, search tab ids, sort and filter keys and labels.
 */
public class AppConstant {

    // Server response codes: each is the number in its name.
    public static final int KEY_CODE_100 = 100;
    public static final int KEY_CODE_101 = 101;
    public static final int KEY_CODE_104 = 104;
    public static final int KEY_CODE_105 = 105;
    public static final int KEY_CODE_106 = 106;
    public static final int KEY_CODE_107 = 107;
    public static final int KEY_CODE_108 = 108;
    public static final int KEY_CODE_109 = 109;
    public static final int KEY_CODE_110 = 110;
    public static final int KEY_CODE_111 = 111;
    public static final int KEY_CODE_112 = 112;
    public static final int KEY_CODE_113 = 113;
    public static final int KEY_CODE_116 = 116;
    public static final int KEY_CODE_118 = 118;
    public static final int KEY_CODE_120 = 120;
    public static final int KEY_CODE_124 = 124;
    public static final int KEY_CODE_128 = 128;
    public static final int KEY_CODE_500 = 500;

    /**
     * Only codes 101, 105 to 108, 118 and 500 have a message here; the other codes above have none
     * in this class.
     */
    public static final String CODE_101_INVALID_INPUT = "Please enter valid login details.";
    public static final String CODE_105_ALREADY_LOGGED_IN = "Your session has ended. Please log in again.";
    public static final String CODE_106_DUPLICATE_CONTACT_NO = "This contact number is already registered.";
    public static final String CODE_107_NOT_LOGGED_ON_DEVICE = "You are not logged in on this device. Please log in again.";
    public static final String CODE_108_LOGGED_IN_DIFFERENT_DEVICE = "You are logged in on another device. Please log in again.";
    public static final String CODE_118_INVALID_CONSORTIUM_ID = "Invalid consortium id.";
    public static final String CODE_500_SERVER_ERROR = "Something went wrong. Please try again later.";

    /** Set by Login when the user has no organisation id. */
    public static boolean LOGIN_WITH_CONSORTIUM_ID = false;

    /** Intent extra: the profile screen was opened by the login flow. */
    public static final String isFromLogin = "isFromLogin";
    /** Result of a course page that asks to go back to the home page. */
    public static final int COURSES_CODE_RESULT = 3;

    // Search tabs: the resultType values sent to the server and listed by searchAvlTabs.
    public static final String KEY_ECATALOG = "eCatalog";
    /**
     * KEY_SECTION "section" is a search tab, unlike KEY_SECTION_TAB "sectionTab" below, which is a
     * searchedFrom value.
     */
    public static final String KEY_SECTION = "section";
    public static final String KEY_NEWS_MULTIMEDIA = "multimedia";
    public static final String KEY_REALTIME = "realtime";
    public static final String KEY_OPAC = "opac";

    // "searchedFrom" values of the item lists opened from the home screen.
    public static final String KEY_SECTION_TAB = "sectionTab";
    /**
     * KEY_SOURCE "source" is a searchedFrom value, not the sort field KEY_SOURCE_DATA
     * "publisher_source" or the label KEY_SOURCE_VALUE "Source".
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SUBJECT = "subject";

    /** FILTER_TAG of the filter screen when SearchActivity opens it. */
    public static final String KEY_FILTER_SEARCH_TAG = "search";
    /**
     * Ends in a space so the query can follow directly: the prefix plus "physics" reads "Results
     * for physics".
     */
    public static final String SEARCH_QUERY_TEXT_HEADER = "Results for ";

    // Sort: the key of the sort entry among the selected filters, the labels shown, and the
    // fields and directions sent.
    public static final String FILTER_SORT_KEY = "Sort By";
    /**
     * Relevance is the one sort label with no field name among these constants.
     */
    public static final String FILTER_SORT_DETAILS = "Relevance";
    /**
     * A label and its field share a word in their constant names: KEY_SJR_VALUE "SJR Rank" goes
     * with KEY_SJR_DATA "sjrrank", and KEY_ALPHABETICAL_VALUE goes with KEY_ALPHABETICALLY
     * "doc_title".
     */
    public static final String KEY_NEWEST_FIRST_VALUE = "Newest First";
    public static final String KEY_ALPHABETICAL_VALUE = "Alphabetical";
    public static final String KEY_SEQUENCE_VALUE = "Sequence";
    public static final String KEY_SOURCE_VALUE = "Source";
    public static final String KEY_SJR_VALUE = "SJR Rank";
    public static final String KEY_PUBLICATION_YEAR = "publication_year";
    /**
     * Utils.getSelectedFilter returns doc_title as plain text, not through this constant, so the
     * two must be changed together.
     */
    public static final String KEY_ALPHABETICALLY = "doc_title";
    public static final String KEY_SEQUENCE = "sequence";
    public static final String KEY_SOURCE_DATA = "publisher_source";
    public static final String KEY_SJR_DATA = "sjrrank";
    public static final String KEY_SORT_ASC = "asc";
    public static final String KEY_SORT_DESC = "desc";
    public static final String KEY_SORT_BY = "sortBy";
    public static final String KEY_FILTER = "filter";

    // Facet keys, and the added-type value shown under another name.
    public static final String KEY_LIST_NAME = "list_name";
    public static final String KEY_ADDED_TYPE = "added_type";
    /**
     * An added_type facet value equal to KEY_LP ("LP") is shown as KEY_LP_VALUE ("Learning Path").
     */
    public static final String KEY_LP = "LP";
    public static final String KEY_LP_VALUE = "Learning Path";

    // Item detail fields (docAttrs keys) and the label keys of their rows.
    public static final String KEY_SOURCE_TYPE_CODE = "source_type_code";
    public static final String KEY_TAG = "tag";
    public static final String KEY_COURSE_NAME = "ir_course_name";
    public static final String KEY_DEPT = "ir_dept";
    /**
     * Each label text is also a lookup key: passed to a Utils label lookup with no custom name
     * stored, the same text comes back.
     */
    public static final String KEY_TAG_VALUE = "Repository";
    public static final String KEY_COURSE_NAME_VALUE = "Course";
    public static final String KEY_DEPT_VALUE = "Department";

    // Response keys of getOrgIpDetails, getContentTypes and getUserMobileRAResources.
    public static final String KEY_DATA = "data";
    public static final String KEY_ORG_IP_ADDRESS_DATA = "orgIpAddressData";
    public static final String KEY_ORG_PUBLIC_IP_DATA = "orgPublicIpData";
    /**
     * Constant names and key texts differ here: KEY_IP_ADDRESS reads "publicIpAddress" and
     * KEY_ENABLE_PROXY_URL reads "domainUrl", so the JSON holds the value, not the name.
     */
    public static final String KEY_IP_ADDRESS = "publicIpAddress";
    public static final String KEY_IP_ALLOCATION_DATE = "ipAllocationDate";
    public static final String KEY_PROXY_PORT = "proxyPort";
    public static final String KEY_FROM_IP = "fromIP";
    public static final String KEY_TO_IP = "toIP";
    public static final String KEY_ORG_CONTENT_TYPES = "orgContentTypes";
    public static final String KEY_ENABLE_PROXY_URL = "domainUrl";
}
