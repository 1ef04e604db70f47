/*
 * Keeps the app's login state, user and organisation details, search filters and cached server
 * lists in one private SharedPreferences file, "ElibPref". Each instance opens the file and
 * creates one shared editor in its constructor. Setters stage values on that editor and save them
 * with commit (blocking) or apply (background), while getters read straight from the preferences.
 * Lists and maps are stored as JSON text through Gson or JSONObject and parsed back on read, and
 * filter choices are kept as string sets. checkLogin reads the stored flags to pick the first
 * screen, and logoutUser wipes the whole file before returning to Login.
 */
package com.app.knimbusnewapp.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.ChangePasswordActivity;
import com.app.knimbusnewapp.activities.EditProfileActivity;
import com.app.knimbusnewapp.activities.IntroActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.models.CustomLabelFields;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.SectionDO;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.models.UserExperienceDetailDTO;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PreferenceManager {

    /**
     * Static, so every instance shares it; within this class it is only ever set to true, in
     * logoutUser after the preferences are wiped.
     */
    public static boolean CALL_BACK_FROM_LOGOUT;

    public static final String KEY_ORG_ID = "orgId";
    public static final String KEY_PROXY_PORT = "proxyPort";
    public static final String KEY_IP_ADDRESS = "publicIpAddress";
    public static final String KEY_ORG_NAME = "orgName";
    public static final String KEY_IP_ALLOCATION_DATE = "ipAllocationDate";
    public static final String KEY_ORG_IP_ADDRESS_DATA = "orgIpAddressData";
    public static final String KEY_RECENT_SEARCH_DATA = "recentSearchElement";
    public static final String KEY_ORG_CONTENT_TYPE_DATA = "orgContentTypeData";
    public static final String KEY_ORG_COURSES = "orgCourses";
    public static final String KEY_PROXY_ENABLE_RESOURCES_DATA = "proxyEnableRAData";
    public static final String KEY_SECTION_MAP_DATA = "sectionMap";
    public static final String KEY_LOGIN_COUNTER = "loginCounter";
    public static final String KEY_SAVED_SEARCHES = "favourite";
    public static final String KEY_PREF_VAL = "prefValues";
    public static final String KEY_AUTHOR_VAL = "authValues";
    public static final String KEY_SOURCE_TYPE_VAL = "sourceTypeValues";
    public static final String KEY_SOURCE_VAL = "sourceValues";
    public static final String KEY_SUBJECT_VAL = "subValues";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_CONTACT_NO = "contactNo";
    public static final String KEY_EMAIL = "emailId";
    public static final String KEY_PROFILE_PIC = "profilePicture";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_RATE_VALIDATED = "rateDone";
    public static final String KEY_LOGIN_ID = "loginId";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_FROM_IP = "fromIP";
    public static final String KEY_TO_IP = "toIP";
    public static final String KEY_LIBRARY_ID = "libraryId";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NOTIFICATION = "notification";
    public static final String KEY_NOTIFICATION_COUNT = "notificationCount";
    public static final String KEY_VISIBLE_MENU_ITEMS = "visibleMenuItems";
    public static final String KEY_IGNORED_MENU_ITEMS = "ignoredMenuItems";
    public static final String KEY_GCM_TOKEN = "gcmToken";
    public static final String KEY_USER_LOGIN_DATE = "loginDate";
    public static final String KEY_ORG_FULL_NAME = "orgFullName";
    public static final String KEY_RESP_VAL = "respVal";
    public static final String KEY_CONSORTIUM_IDS = "consortiumIds";
    /**
     * Holds the Gson JSON of the UserExperienceDetailDTO written by setUserProfile.
     */
    private static final String KEY_USER_EXP = "KEY_USER_EXP";

    public static final String REF_KEY = "referenceKey";
    public static final String RAN_NUM = "randomNum";
    public static final String ALL_SECTIONS = "allSections";
    public static final String PAID_SECTION_IDS = "paidSectionIds";
    public static final String SELECTED_SORT_FIELD = "selectedSortField";
    /**
     * Set at every createLoginDetails to match the organisation's Microsoft flag, and set back to
     * false by logoutUser.
     */
    private static final String IS_LOGIN_WITH_MS = "IsLoggedInWithMS";


    /**
     * Gate read by isLoggedIn and checkLogin; createLoginDetails and updateLoginDetails set it
     * true, and logoutUser sets it false.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_BG_MODE = "IsBackgroundMode";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Sharedpref file name
    private String PREF_NAME = "ElibPref";

    /**
     * In this class these keys are only removed or read: createLoginDetails drops them and
     * getUserDetailsData returns whatever is stored.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";

    public static final String IS_FORCE_UPDATE = "IS_FORCE_UPDATE";
    public static final String IS_ORG_GC_ENABLED = "is_org_gc_enabled";
    public static final String IS_ORG_MS_ENABLED = "is_org_ms_enabled";
    public static final String LIB_URL = "libUrl";
    public static final String LIB_LOGO = "libLogo";

    /**
     * Opens the file and keeps one editor for this object's lifetime; mode 0 is
     * Context.MODE_PRIVATE. Edits staged on the editor stay pending until some method on this
     * instance calls commit or apply.
     */
    public PreferenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Uses apply, so getters see the new value at once while the disk write finishes in the
     * background.
     */
    public void saveUserLoginDate(String userLoginDate) {
        editor.putString(KEY_USER_LOGIN_DATE, userLoginDate);
        editor.apply();
    }

    /**
     * Writes the same key in the same way as saveUserLoginDate; either call overwrites the
     * previous date.
     */
    public void updateUserLoginDate(String userLoginDate) {
        editor.putString(KEY_USER_LOGIN_DATE, userLoginDate);
        editor.apply();
    }

    /**
     * Stores the ids as a single JSON array string, for example ["a","b"]; commit blocks until the
     * write completes.
     */
    public void setPaidSectionIds(ArrayList<String> sectionIds) {
        Gson gson = new Gson();
        String json = gson.toJson(sectionIds);
        editor.putString(PAID_SECTION_IDS, json);
        editor.commit();
    }

    public void setAllSectionsList(ArrayList<SectionDO> sectionDOList) {
        Gson gson = new Gson();
        String json = gson.toJson(sectionDOList);
        editor.putString(ALL_SECTIONS, json);
        editor.commit();
    }

    /**
     * Always returns a new list, never null. The empty-string default makes Gson return null, and
     * a null parse or empty stored text leaves the list empty. For example, stored ["7","9"]
     * yields a list holding "7" and "9".
     */
    public ArrayList<String> getPaidSectionIds() {
        ArrayList<String> sectionIdsList = new ArrayList<>();
        String paidSectionIds = pref.getString(PAID_SECTION_IDS, "");
        Gson gson = new Gson();
        List<String> sectionIdList = gson.fromJson(paidSectionIds, new TypeToken<List<String>>() {
        }.getType());
        if (sectionIdList != null && !paidSectionIds.isEmpty()) {
            sectionIdsList.addAll(sectionIdList);
        }
        return sectionIdsList;
    }

    /**
     * Same parsing rules as getPaidSectionIds, applied to the Gson JSON of SectionDO objects saved
     * by setAllSectionsList.
     */
    public ArrayList<SectionDO> getAllSectionsList() {
        ArrayList<SectionDO> sectionDOList = new ArrayList<>();
        String allSections = pref.getString(ALL_SECTIONS, "");
        Gson gson = new Gson();
        List<SectionDO> sectionDoList = gson.fromJson(allSections, new TypeToken<List<SectionDO>>() {
        }.getType());
        if (sectionDoList != null && !allSections.isEmpty()) {
            sectionDOList.addAll(sectionDoList);
        }
        return sectionDOList;
    }

    public String getUserLoginDate() {
        return pref.getString(KEY_USER_LOGIN_DATE, "");
    }

    /**
     * Reads the flag that checkLogin stores on every call; it is false until checkLogin has run.
     */
    public boolean isForceUpdate() {
        return pref.getBoolean(IS_FORCE_UPDATE, false);
    }

    /**
     * Records a new login in a single commit: the login flag, profile fields, organisation and
     * library settings, feature flags and consortium ids. The device id is copied from the value
     * already stored, so call setDeviceId first.
     */
    public void createLoginDetails(String userName, String password, String email, String contact_number, String login_id, String organization_id,
                                   String library_id, String profile_picture, String orgName, ArrayList<String> consortiumIds,
                                   String libUrl, String libLogo, boolean isOrgGcEnabled, boolean isOrgMsEnabled, String access_token
            , String refresh_token) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_NAME, userName);
        // The password and the sign-in tokens are not kept on the device (nothing reads them back);
        // a copy an earlier login stored is dropped.
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_CONTACT_NO, contact_number);
        editor.putString(KEY_LOGIN_ID, login_id);
        editor.putString(KEY_ORG_ID, organization_id);
        editor.putString(KEY_LIBRARY_ID, library_id);
        // Re-stores the device id already saved; if none exists, putString with null acts as
        // remove for this key.
        editor.putString(KEY_DEVICE_ID, getDeviceId());
        editor.putString(KEY_PROFILE_PIC, profile_picture);
        editor.putString(KEY_ORG_NAME, orgName);
        editor.putString(LIB_URL,libUrl);
        editor.putString(LIB_LOGO,libLogo);
        editor.putBoolean(IS_ORG_GC_ENABLED, isOrgGcEnabled);
        editor.putBoolean(IS_ORG_MS_ENABLED, isOrgMsEnabled);
        // The Microsoft-login flag follows the organisation setting, so a later login with that
        // setting off turns the flag off.
        if(isOrgMsEnabled){
            editor.putBoolean(IS_LOGIN_WITH_MS, true);
        }else{
            editor.putBoolean(IS_LOGIN_WITH_MS, false);
        }
        editor.remove(ACCESS_TOKEN);
        editor.remove(REFRESH_TOKEN);


        // A set drops duplicates and order, so ["3","3","5"] is kept as {"3","5"}. A null list
        // makes addAll throw NullPointerException before the commit runs, which leaves the edits
        // above staged on the editor.
        Set<String> consortiumIdsSet = new HashSet<>();
        consortiumIdsSet.addAll(consortiumIds);
        editor.putStringSet(KEY_CONSORTIUM_IDS, consortiumIdsSet);
        editor.commit();
    }
    /**
     * Refreshes the profile fields of a login that is already recorded. Unlike createLoginDetails,
     * it leaves the picture, organisation name, library links, feature flags and Microsoft flag
     * untouched.
     */
    public void updateLoginDetails(String userName, String email, String contact_number, String login_id, String organization_id,
                                   String library_id, ArrayList<String> consortiumIds) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_CONTACT_NO, contact_number);
        editor.putString(KEY_LOGIN_ID, login_id);
        editor.putString(KEY_ORG_ID, organization_id);
        editor.putString(KEY_LIBRARY_ID, library_id);
        editor.putString(KEY_DEVICE_ID, getDeviceId());

        Set<String> consortiumIdsSet = new HashSet<>();
        consortiumIdsSet.addAll(consortiumIds);
        editor.putStringSet(KEY_CONSORTIUM_IDS, consortiumIdsSet);
        editor.commit();
    }

    /**
     * The IP list is stored as a JSON array of string maps, and getOrgDetails returns it unparsed.
     */
    public void saveIpDetails(String proxyPort, String IpAddress, String orgName, String ipAllocationDate, ArrayList<HashMap<String, String>> ipList) {
        editor.putString(KEY_PROXY_PORT, proxyPort);
        editor.putString(KEY_IP_ADDRESS, IpAddress);
        // createLoginDetails writes the same KEY_ORG_NAME key, so whichever of the two runs last
        // decides the stored organisation name.
        editor.putString(KEY_ORG_NAME, orgName);
        editor.putString(KEY_IP_ALLOCATION_DATE, ipAllocationDate);
        Gson gson = new Gson();
        String json = gson.toJson(ipList);
        editor.putString(KEY_ORG_IP_ADDRESS_DATA, json);
        editor.commit();
    }

    /**
     * Returns a new map in which missing values are null. The IP list comes back as the raw JSON
     * string from saveIpDetails, so callers must parse it themselves.
     */
    public HashMap<String, String> getOrgDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_PROXY_PORT, pref.getString(KEY_PROXY_PORT, null));
        user.put(KEY_IP_ADDRESS, pref.getString(KEY_IP_ADDRESS, null));
        user.put(KEY_ORG_NAME, pref.getString(KEY_ORG_NAME, null));
        user.put(KEY_IP_ALLOCATION_DATE, pref.getString(KEY_IP_ALLOCATION_DATE, null));
        user.put(KEY_ORG_IP_ADDRESS_DATA, pref.getString(KEY_ORG_IP_ADDRESS_DATA, null));
        return user;

    }

    /**
     * Gson serialises whatever elements the raw list holds; getRecentSearchHistory returns that
     * JSON text, or null if it was never saved.
     */
    public void saveRecentHistoryDataOnPreferences(ArrayList searchList) {
        Gson gson = new Gson();
        String json = gson.toJson(searchList);
        editor.putString(KEY_RECENT_SEARCH_DATA, json);
        editor.commit();
    }

    public String getRecentSearchHistory() {
        return pref.getString(KEY_RECENT_SEARCH_DATA, null);
    }

    /**
     * Uses org.json rather than Gson, which gives text such as {"book":4}; the getter returns that
     * text, or an empty string when nothing is saved.
     */
    public void saveContentTypeDetails(HashMap<String, Integer> contentMap) {
        JSONObject jsonObject = new JSONObject(contentMap);
        editor.putString(KEY_ORG_CONTENT_TYPE_DATA, jsonObject.toString());
        editor.commit();
    }

    public String getContentTypeDetails() {
        return pref.getString(KEY_ORG_CONTENT_TYPE_DATA, "");
    }

    public void saveOrgCourses(JSONObject contentMap) {
        // A null object becomes a null string, and putString with null removes the key, so
        // getOrgCourses then returns null.
        String courses = contentMap==null? null: contentMap.toString();
        editor.putString(KEY_ORG_COURSES, courses);
        editor.commit();
    }

    public String getOrgCourses() {
        return pref.getString(KEY_ORG_COURSES, null);
    }

    /**
     * Nested maps become nested JSON objects; the getter returns that text, or an empty string
     * when nothing is stored.
     */
    public void saveProxyEnableResourses(HashMap<String, HashMap<String, String>> proxyEnableResourcesMap) {
        Gson gson = new Gson();
        String json = gson.toJson(proxyEnableResourcesMap);
        editor.putString(KEY_PROXY_ENABLE_RESOURCES_DATA, json);
        editor.commit();
    }

    public String getProxyEnableResourses() {
        return pref.getString(KEY_PROXY_ENABLE_RESOURCES_DATA, "");
    }

    /**
     * Stored as one JSON object of string pairs; getSectionMap returns the raw text, or an empty
     * string.
     */
    public void saveSectionMap(Map<String, String> sectionMap) {
        Gson gson = new Gson();
        String json = gson.toJson(sectionMap);
        editor.putString(KEY_SECTION_MAP_DATA, json);
        editor.commit();
    }

    public String getSectionMap() {
        return pref.getString(KEY_SECTION_MAP_DATA, "");
    }

    /**
     * updateNotificationCount writes the same key, and the count reads as 0 until either one is
     * called.
     */
    public void saveNotificationCount(int notificationCount) {
        editor.putInt(KEY_NOTIFICATION_COUNT, notificationCount);
        editor.apply();
    }

    public void updateNotificationCount(int notificationCount) {
        editor.putInt(KEY_NOTIFICATION_COUNT, notificationCount);
        editor.apply();
    }

    public int getNotificationCount() {
        return pref.getInt(KEY_NOTIFICATION_COUNT, 0);
    }

    /**
     * Stores the raw map as JSON; getVisibleMenuItems parses it back as a plain HashMap.
     */
    public void saveVisibleMenuItems(HashMap itemList) {
        Gson gson = new Gson();
        String json = gson.toJson(itemList);
        editor.putString(KEY_VISIBLE_MENU_ITEMS, json);
        editor.commit();
    }

    /**
     * Gson returns null for the empty-string default, so callers get null when nothing has been
     * saved.
     */
    public HashMap getVisibleMenuItems() {
        String json = pref.getString(KEY_VISIBLE_MENU_ITEMS, "");
        Gson gson = new Gson();
        HashMap<String, String> itemList = gson.fromJson(json, new HashMap().getClass());
        return itemList;
    }

    public void saveIgnoredMenuItems(HashMap itemList) {
        Gson gson = new Gson();
        String json = gson.toJson(itemList);
        editor.putString(KEY_IGNORED_MENU_ITEMS, json);
        editor.commit();
    }

    /**
     * Same parsing as getVisibleMenuItems, including a null result when nothing is saved.
     */
    public HashMap getIgnoredMenuItems() {
        String json = pref.getString(KEY_IGNORED_MENU_ITEMS, "");
        Gson gson = new Gson();
        HashMap<String, String> itemList = gson.fromJson(json, new HashMap().getClass());
        return itemList;

    }

    /**
     * Putting null removes each key, so getOrgDetails then reports these three as null; the proxy
     * port and stored IP list are kept.
     */
    public void emptyIpDetails() {
        editor.putString(KEY_IP_ADDRESS, null);
        editor.putString(KEY_ORG_NAME, null);
        editor.putString(KEY_IP_ALLOCATION_DATE, null);
        editor.commit();
    }

    /**
     * Stores the force-update flag and opens the screen matching the login state
     */
    public void checkLogin(Intent intent, boolean isForceUpdate) {
        // Committed before any screen is chosen, so isForceUpdate is already current for whichever
        // activity starts next.
        editor.putBoolean(IS_FORCE_UPDATE, isForceUpdate);
        editor.commit();
        // Check login status
        if (!this.isLoggedIn()) {
            // No stored login, so the intro flow starts and none of the checks below run.
            IntroActivity.start(_context);
        } else {

            // The checks run in priority order: a pending password change comes before a blocked
            // profile or contact, and the home screen opens only when neither applies.
            if (isChangePasswordOnLaunch()) {
                Intent i = new Intent(_context, ChangePasswordActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets the start work when _context is not an Activity; CLEAR_TOP removes
                // any activities above an existing instance of the target in its task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _context.startActivity(i);
            } else if (isNeedToBlockProfile() || isNeedToBlockContact()) {
                Intent i = new Intent(_context, EditProfileActivity.class);
                i.putExtra("needToBlockOnProfile", isNeedToBlockProfile());
                i.putExtra("needToBlockOnContact", isNeedToBlockContact());
                i.putExtra(AppConstant.isFromLogin, true);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _context.startActivity(i);
            } else {
                Intent i = new Intent(_context, BlankActivity.class);
                HashMap<String, String> userDetails = getUserDetailsData();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("Username", userDetails.get(KEY_USER_NAME));
                i.putExtra("email", userDetails.get(KEY_EMAIL));
                i.putExtra(KEY_CONTACT_NO, userDetails.get(KEY_CONTACT_NO));
                i.putExtra(KEY_LOGIN_ID, userDetails.get(KEY_LOGIN_ID));
                i.putExtra(KEY_ORG_ID, userDetails.get(KEY_ORG_ID));
                i.putExtra(KEY_LIBRARY_ID, userDetails.get(KEY_LIBRARY_ID));
                i.putExtra("deviceId", userDetails.get(KEY_DEVICE_ID));
                i.putExtra("profilePic", userDetails.get(KEY_PROFILE_PIC));
                i.putExtra("orgName", userDetails.get(KEY_ORG_NAME));
                i.putExtra("isOrgMsEnabled", isOrgMsEnabled());
                // The caller's extras are copied last, so a caller key with the same name, for
                // example orgName, replaces the stored value set above.
                i.putExtras(intent);

                // The ids are stored as a set, so they are copied into an ArrayList for the
                // intent, in whatever order the set yields. The extra is left out when no ids were
                // stored.
                Set<String> consortiumIds = pref.getStringSet(KEY_CONSORTIUM_IDS, null);
                if (consortiumIds != null) {
                    ArrayList<String> consortiumIdsList = new ArrayList<>(consortiumIds.size());
                    consortiumIdsList.addAll(consortiumIds);
                    i.putStringArrayListExtra(KEY_CONSORTIUM_IDS, consortiumIdsList);
                }


                _context.startActivity(i);
            }

        }

    }

    /**
     * Builds a new map keyed by the same constants, with null for absent values. The password and
     * token entries read keys that createLoginDetails removes, so they are null after a login
     * through it unless those keys are written again.
     */
    public HashMap<String, String> getUserDetailsData() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_CONTACT_NO, pref.getString(KEY_CONTACT_NO, null));
        user.put(KEY_LOGIN_ID, pref.getString(KEY_LOGIN_ID, null));
        user.put(KEY_ORG_ID, pref.getString(KEY_ORG_ID, null));
        user.put(KEY_LIBRARY_ID, pref.getString(KEY_LIBRARY_ID, null));
        user.put(KEY_DEVICE_ID, pref.getString(KEY_DEVICE_ID, null));
        user.put(KEY_PROFILE_PIC, pref.getString(KEY_PROFILE_PIC, null));
        user.put(KEY_ORG_NAME, pref.getString(KEY_ORG_NAME, null));
        user.put(LIB_URL,pref.getString(LIB_URL, null));
        user.put(LIB_LOGO,pref.getString(LIB_LOGO, null));
        user.put(ACCESS_TOKEN,pref.getString(ACCESS_TOKEN, null));
        user.put(REFRESH_TOKEN,pref.getString(REFRESH_TOKEN, null));
        return user;
    }

    public void setUserPassword(String password) {
        editor.remove(KEY_PASSWORD); // not kept on the device, as at login
        editor.commit();
    }

    public boolean isOrgGcEnabled() {
        return pref.getBoolean(IS_ORG_GC_ENABLED, false);
    }
    public boolean isOrgMsEnabled() {
        return pref.getBoolean(IS_ORG_MS_ENABLED, false);
    }

    /**
     * A second view of the stored profile with a different set of keys; any key not written to
     * this file comes back null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_RESP_VAL, pref.getString(KEY_RESP_VAL, null));
        user.put(KEY_ORG_NAME, pref.getString(KEY_ORG_NAME, null));
        user.put(KEY_ORG_ID, pref.getString(KEY_ORG_ID, null));
        user.put(REF_KEY, pref.getString(REF_KEY, null));
        user.put(RAN_NUM, pref.getString(RAN_NUM, null));
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_DEVICE_ID, pref.getString(KEY_DEVICE_ID, null));
        user.put(KEY_ORG_FULL_NAME, pref.getString(KEY_ORG_FULL_NAME, null));

        return user;
    }

    /**
     * The email is read before the wipe so it can be passed to Login as the KEY_EMAIL extra.
     */
    public void logoutUser(String error) {
        String mEmailId = pref.getString(KEY_EMAIL, null);
        // At commit, Android applies clear() before the puts, whatever order they were called in.
        // So the two false flags are written into the emptied file, and everything else, including
        // the user profile, is removed.
        editor.putBoolean(IS_LOGIN, false);
        editor.putBoolean(IS_LOGIN_WITH_MS, false);
        editor.putString(KEY_USER_EXP, null);
        editor.clear();
        editor.commit();
        // Raised only after the synchronous commit, so the wipe has finished by the time the flag
        // is set.
        CALL_BACK_FROM_LOGOUT = true;
        Intent i = new Intent(_context, Login.class);
        i.putExtra("KEY_EMAIL", mEmailId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The error text is optional; a null error sends no ERROR_MESSAGE extra.
        if (error != null) {
            i.putExtra("ERROR_MESSAGE", error);
        }
        // Staring Login Activity
        _context.startActivity(i);
    }

    /**
     * Overwrites the reference key; getReferenceKey returns an empty string until this is called.
     */
    public void setReferenceKey(String UpdatedRefKey) {
        editor.putString(REF_KEY, UpdatedRefKey);
        editor.commit();
    }

    public String getReferenceKey() {
        return pref.getString(REF_KEY, "");
    }

    /**
     * The value is stored under KEY_PREF_VAL, and getProxy returns an empty string when it is
     * unset.
     */
    public void setProxy(String PrefPort) {
        editor.putString(KEY_PREF_VAL, PrefPort);
        editor.commit();
    }

    public String getProxy() {
        return pref.getString(KEY_PREF_VAL, "");
    }

    // Check for login
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Check for Background Mode
     **/
    public boolean isBackgroundMode() {
        return pref.getBoolean(IS_BG_MODE, false);
    }

    /**
     * Committed synchronously; isBackgroundMode reads false until this has stored true.
     */
    public void setBackgroundMode(boolean IsBgMode) {
        editor.putBoolean(IS_BG_MODE, IsBgMode);
        editor.commit();
    }

    /**
     * Adds one saved search to the stored set, and nothing here removes entries; re-adding an
     * existing value changes nothing. The stored set is copied first because the set returned by
     * getStringSet must not be modified in place.
     */
    @SuppressLint("CommitPrefEdits")
    public void setSearchPreferences(String values) throws Exception {
        Set<String> mList1 = getSearchPreferences();
        Set<String> values1 = new HashSet<String>();
        if (mList1 != null) {
            for (String temp : mList1) {
                values1.add(temp);
            }
        }
        values1.add(values);
        editor.putStringSet(KEY_SAVED_SEARCHES, values1);
        editor.apply();
    }

    /**
     * Returns the stored set, or the new empty default when none exists; treat the result as
     * read-only.
     */
    public Set<String> getSearchPreferences() throws Exception {
        Set<String> values1 = new HashSet<String>();
        return pref.getStringSet(KEY_SAVED_SEARCHES, values1);
    }

    /**
     * If event is true, the value is added; if false, it is removed when present; if null, the
     * stored set is left alone. For example, {"Physics"} with ("Maths", true) becomes
     * {"Physics","Maths"}, and then ("Physics", false) leaves {"Maths"}.
     */
    @SuppressLint("CommitPrefEdits")
    public void setSubjectPreferences(String values, Boolean event) throws Exception {
        if (event != null) {
            Set<String> mList1 = getSubjectPreferences();
            Set<String> values1 = new HashSet<String>();
            if (mList1 != null) {
                for (String temp : mList1) {
                    values1.add(temp);
                }
            }
            if (event) {
                values1.add(values);
            } else if (values1.contains(values)) {
                values1.remove(values);
            }
            editor.putStringSet(KEY_SUBJECT_VAL, values1);
            editor.apply();
        }
    }

    /**
     * The default passed in is non-null, so the first branch returns either the stored set or that
     * empty default; the result belongs to SharedPreferences and should not be modified.
     */
    public Set<String> getSubjectPreferences() throws Exception {
        Set<String> defaultSet = new HashSet<String>();
        Set<String> defaultSet1 = new HashSet<String>();
        if (pref.getStringSet(KEY_SUBJECT_VAL, defaultSet) != null) {
            return pref.getStringSet(KEY_SUBJECT_VAL, defaultSet);
        } else {
            return defaultSet1;
        }
    }

    /**
     * Same add, remove and null rules as setSubjectPreferences, applied to the author set under
     * KEY_AUTHOR_VAL.
     */
    @SuppressLint("CommitPrefEdits")
    public void setAuthorPreferences(String values, Boolean event) throws Exception {
        if (event != null) {
            Set<String> mList1 = getAuthorPreferences();
            Set<String> values1 = new HashSet<String>();
            if (mList1 != null) {
                for (String temp : mList1) {
                    values1.add(temp);
                }
            }
            if (event) {
                values1.add(values);
            } else if (values1.contains(values)) {
                values1.remove(values);
            }
            editor.putStringSet(KEY_AUTHOR_VAL, values1);
            editor.apply();
        }
    }

    /**
     * Returns the stored author set or an empty default, read-only like getSubjectPreferences.
     */
    public Set<String> getAuthorPreferences() throws Exception {
        Set<String> defaultSet = new HashSet<String>();
        Set<String> defaultSet1 = new HashSet<String>();
        if (pref.getStringSet(KEY_AUTHOR_VAL, defaultSet) != null) {
            return pref.getStringSet(KEY_AUTHOR_VAL, defaultSet);
        } else {
            return defaultSet1;
        }
    }

    /**
     * Same rules as setSubjectPreferences, applied to the set stored under KEY_SOURCE_VAL.
     */
    @SuppressLint("CommitPrefEdits")
    public void setPublisherPreferences(String values, Boolean event) throws Exception {
        if (event != null) {
            Set<String> mList1 = getPublisherPreferences();
            Set<String> values1 = new HashSet<String>();
            if (mList1 != null) {
                for (String temp : mList1) {
                    values1.add(temp);
                }
            }
            if (event) {
                values1.add(values);
            } else if (values1.contains(values)) {
                values1.remove(values);
            }
            editor.putStringSet(KEY_SOURCE_VAL, values1);
            editor.apply();
        }
    }

    public Set<String> getPublisherPreferences() throws Exception {
        Set<String> defaultSet = new HashSet<String>();
        Set<String> defaultSet1 = new HashSet<String>();
        if (pref.getStringSet(KEY_SOURCE_VAL, defaultSet) != null) {
            return pref.getStringSet(KEY_SOURCE_VAL, defaultSet);
        } else {
            return defaultSet1;
        }
    }

    /**
     * Same rules as setSubjectPreferences, applied to the set stored under KEY_SOURCE_TYPE_VAL.
     */
    @SuppressLint("CommitPrefEdits")
    public void setTypePreferences(String values, Boolean event) throws Exception {
        if (event != null) {
            Set<String> mList1 = getTypePreferences();
            Set<String> values1 = new HashSet<String>();
            if (mList1 != null) {
                for (String temp : mList1) {
                    values1.add(temp);
                }
            }
            if (event) {
                values1.add(values);
            } else if (values1.contains(values)) {
                values1.remove(values);
            }
            editor.putStringSet(KEY_SOURCE_TYPE_VAL, values1);
            editor.apply();
        }
    }

    public Set<String> getTypePreferences() throws Exception {
        Set<String> defaultSet = new HashSet<String>();
        Set<String> defaultSet1 = new HashSet<String>();
        if (pref.getStringSet(KEY_SOURCE_TYPE_VAL, defaultSet) != null) {
            return pref.getStringSet(KEY_SOURCE_TYPE_VAL, defaultSet);
        } else {
            return defaultSet1;
        }
    }


    /**
     * A null set removes each of the four filter keys, so their getters then return empty sets;
     * saved searches under KEY_SAVED_SEARCHES are kept.
     */
    @SuppressLint("CommitPrefEdits")
    public void clearPreferences() {
        editor.putStringSet(KEY_AUTHOR_VAL, null);
        editor.putStringSet(KEY_SOURCE_TYPE_VAL, null);
        editor.putStringSet(KEY_SOURCE_VAL, null);
        editor.putStringSet(KEY_SUBJECT_VAL, null);
        editor.apply();
    }

    /**
     * The count is kept as a string, so 3 is stored as "3" and parsed back by getLoginCounter.
     */
    public void setLoginCounter(int value) {
        editor.putString(KEY_LOGIN_COUNTER, String.valueOf(value));
        editor.apply();
    }

    /**
     * With nothing stored, the "0" default parses to 0; a stored value that is not a number makes
     * parseInt throw NumberFormatException.
     */
    public int getLoginCounter() {
        String defaultValue = "0";
        if (pref.getString(KEY_LOGIN_COUNTER, defaultValue) != null) {
            return Integer.parseInt(pref.getString(KEY_LOGIN_COUNTER, defaultValue));
        } else {
            return 0;
        }
    }

    public void setRateValidated(boolean value) {
        editor.putBoolean(KEY_RATE_VALIDATED, value);
        editor.apply();
    }

    public boolean getRateValidated() {
        return pref.getBoolean(KEY_RATE_VALIDATED, false);
    }

    /**
     * Stored under KEY_GCM_TOKEN; getFcmToken returns null until this has been called.
     */
    public void setFcmToken(String GcmToken) {
        editor.putString(KEY_GCM_TOKEN, GcmToken);
        editor.commit();
    }

    public String getFcmToken() {
        return pref.getString(KEY_GCM_TOKEN, null);
    }

    public void setuserName(String name) {
        editor.putString(KEY_USER_NAME, name);
        editor.apply();
    }

    public String getuserName() {
        return pref.getString(KEY_USER_NAME, null);
    }

    public void setPassword(String password) {
        editor.remove(KEY_PASSWORD); // not kept on the device, as at login
        editor.apply();
    }

    /**
     * Returns null once createLoginDetails or any of the password setters has removed the key.
     */
    public String getPassword() {
        return pref.getString(KEY_PASSWORD, null);
    }

    public void setNotification(String notification) {
        editor.putString(KEY_NOTIFICATION, notification);
        editor.apply();
    }

    public String getNotification() {
        return pref.getString(KEY_NOTIFICATION, null);
    }

    public void setSortField(String sortField) {
        editor.putString(SELECTED_SORT_FIELD, sortField);
        editor.apply();
    }

    public String getSortField() {
        return pref.getString(SELECTED_SORT_FIELD, null);
    }

    /**
     * createLoginDetails and updateLoginDetails read this value and write it back under the same
     * key.
     */
    public String getDeviceId() {
        return pref.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String DeviceId) {
        // Uses apply; the new id is visible to getters at once, including the copy made by a later
        // createLoginDetails.
        editor.putString(KEY_DEVICE_ID, DeviceId);
        editor.apply();
    }

    /**
     * Reflects the flag set by createLoginDetails, and reads false after logout or before any
     * login.
     */
    public boolean isLoggedInWithMS() {
        return pref.getBoolean(IS_LOGIN_WITH_MS, false);
    }

    /**
     * Saved as Gson JSON; logoutUser's clear removes it.
     */
    public void setUserProfile(UserExperienceDetailDTO userExperienceDetailDTO) {
        editor.putString(KEY_USER_EXP, new Gson().toJson(userExperienceDetailDTO));
        editor.apply();
    }

    /**
     * Null when nothing is stored; otherwise each call parses a new object from the saved JSON.
     */
    public UserExperienceDetailDTO getUserProfile() {
        String userExperience = pref.getString(KEY_USER_EXP, null);
        UserExperienceDetailDTO userExperienceDetailDTO = null;
        if (userExperience != null) {
            userExperienceDetailDTO = new Gson().fromJson(userExperience, UserExperienceDetailDTO.class);
        }
        return userExperienceDetailDTO;
    }

    /**
     * These flags use literal keys; checkLogin reads this one before the profile and contact
     * flags.
     */
    public boolean isChangePasswordOnLaunch() {
        return pref.getBoolean("setChangePasswordOnLaunch", false);
    }

    public boolean isNeedToBlockProfile() {
        return pref.getBoolean("needToBlockProfile", false);
    }

    public boolean isNeedToBlockContact() {
        return pref.getBoolean("needToBlockContact", false);
    }

    public boolean isNeedToBlockIdCard() {
        return pref.getBoolean("needToBlockIdCard", false);
    }

    /**
     * The block-flag setters commit synchronously, so a checkLogin call right after sees the new
     * values.
     */
    public void setNeedToBlockProfile(boolean needToBlockProfile) {
        editor.putBoolean("needToBlockProfile", needToBlockProfile);
        editor.commit();
    }

    public void setNeedToBlockIdCard(boolean needToBlockIdCard) {
        editor.putBoolean("needToBlockIdCard", needToBlockIdCard);
        editor.commit();
    }

    public void setNeedToBlockContact(boolean needToBlockContact) {
        editor.putBoolean("needToBlockContact", needToBlockContact);
        editor.commit();
    }

    public void setChangePasswordOnLaunch(boolean setChangePasswordOnLaunch) {
        editor.putBoolean("setChangePasswordOnLaunch", setChangePasswordOnLaunch);
        editor.commit();
    }

    /**
     * Kept as the raw string; each read passes it, or null when nothing is saved, to
     * Utils.parseELibCustomLabelFields.
     */
    public void saveElibCustomLabelFields(String eLibCustomLabelFields) {
        editor.putString("eLibCustomLabelFields", eLibCustomLabelFields);
        editor.commit();
    }

    public CustomLabelFields getElibCustomLabelFields() {
        return Utils.parseELibCustomLabelFields(pref.getString("eLibCustomLabelFields", null));
    }

    /**
     * The list is stored as Gson JSON under the literal key "sectionFilters".
     */
    public void saveSectionFilters(List<SectionFilter> sectionFilters) {
        editor.putString("sectionFilters", new Gson().toJson(sectionFilters));
        editor.commit();
    }

    /**
     * Gson returns null for a null string, so this gives null rather than an empty list when no
     * filters have been saved.
     */
    public List<SectionFilter> getSectionFilters() {
        String sectionFiltersStr = pref.getString("sectionFilters", null);
        return new Gson().fromJson(sectionFiltersStr, new TypeToken<List<SectionFilter>>() {}.getType());
    }

    /**
     * Stored as Gson JSON under the literal key "OrgLtiInfoDtoList".
     */
    public void saveOrgLtiInfoDtoList(ArrayList<OrgLtiInfoResponse.OrgLtiInfoDTO> orgLtiInfoDtoList) {
        editor.putString("OrgLtiInfoDtoList", new Gson().toJson(orgLtiInfoDtoList));
        editor.commit();
    }

    /**
     * Behaves like getSectionFilters: the result is null when the list was never saved.
     */
    public List<OrgLtiInfoResponse.OrgLtiInfoDTO> getOrgLtiInfoDtoList() {
        String sectionFiltersStr = pref.getString("OrgLtiInfoDtoList", null);
        return new Gson().fromJson(sectionFiltersStr, new TypeToken<List<OrgLtiInfoResponse.OrgLtiInfoDTO>>() {}.getType());
    }
}
