/*
 * Builds the home screen after login. It resolves the ids and user details from the intent,
 * falling back to the stored login, and publishes them in static fields for other screens. It lays
 * out a drawer and a scrollable home view inside the app bar's frame. Drawer items and home tiles
 * all go through tapOnItem, which puts a fragment on the back stack over the home view;
 * onBackStackChanged hides that view while the stack is non-empty. The organisation config is
 * fetched once and stored, then the menu is rebuilt and, if the config allows, the remote-access
 * resources are loaded. Content types appear when the sync saves them, through a preference
 * listener.
 */
package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.adapter.NewHomeEcatalogAdapter;
import com.app.knimbusnewapp.adapter.RaResourcesRecyclerViewAdapter;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.databinding.AppBarBlankBinding;
import com.app.knimbusnewapp.databinding.CustomDrawerItemBinding;
import com.app.knimbusnewapp.databinding.LayoutHomeStaticItemsBinding;
import com.app.knimbusnewapp.databinding.NavHeaderBlankBinding;
import com.app.knimbusnewapp.databinding.NewHomePageFragmentBinding;
import com.app.knimbusnewapp.fragments.AboutLibrary;
import com.app.knimbusnewapp.fragments.ContentListFragment;
import com.app.knimbusnewapp.fragments.ContentTypeFragment;
import com.app.knimbusnewapp.fragments.CoursesFragment;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.fragments.NotesFragment;
import com.app.knimbusnewapp.fragments.PublisherFragment;
import com.app.knimbusnewapp.fragments.SectionFragment;
import com.app.knimbusnewapp.fragments.SubjectFragment;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.models.SectionDO;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.pojo.NewHomePageData;
import com.app.knimbusnewapp.pojo.RaResourcesData;
import com.app.knimbusnewapp.service.AppSyncService;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.MyApplication;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen after login: a drawer (the user's header and the organisation's visible menu
 * items) around app_bar_blank, whose frame shows the home content or, on the back stack, the
 * browse screen opened from it. Other screens send the ids kept here in their requests.
 */
public class BlankActivity extends BaseActivity {
    /**
     * Static so other screens can read them without extras. Each launch of this activity
     * overwrites them, and readExtras never stores null in them, only an empty string at worst.
     */
    public static String orgId = "", deviceId = "", loginId = "";
    /** Never null: other screens look for these in the org_id and consortia_id texts of items. */
    public static String ORG_ID = "";
    /**
     * Replaced whole by readExtras, either from the intent's list or from the stored set, whose
     * order is not kept.
     */
    public static ArrayList<String> CONSORTIUM_IDS = new ArrayList<>();

    /** PreferenceManager's file: read for the consortium ids, watched for the content types the sync saves. */
    private static final String PREF_FILE = "ElibPref";
    /** Visible-menu keys that open a browse screen, in drawer order. */
    private static final String[] BROWSE_KEYS = {"Source", "Subject", "Section", "Content", "Course"};
    /**
     * Keys of the fixed drawer items. tapOnItem switches on these strings and treats any other key
     * as a content type name.
     */
    private static final String HOME = "Home", MY_LIBRARY = "MyLibrary", NOTES = "Notes", ABOUT = "About",
            RESEARCH = "Research", LOGOUT = "Logout";

    private PreferenceManager preference;
    private DrawerLayout drawerLayout;
    private AppBarBlankBinding appBar;
    private NewHomePageFragmentBinding home;
    /**
     * The ScrollView around the home binding. It is kept so onBackStackChanged can hide it while a
     * fragment is shown over it in the same frame.
     */
    private View homeView;
    private String email, userName, orgName, profilePic;
    /**
     * Backs the category row's adapter. showMenu refills this list in place and then notifies the
     * adapter, so the adapter must keep the same list object; contentTypes works the same way with
     * showContentTypes.
     */
    private final List<NewHomePageData> categories = new ArrayList<>();
    private final List<NewHomePageData> contentTypes = new ArrayList<>();
    /**
     * Rebuilds the content-type row whenever the sync writes that key. It is held in a field
     * because SharedPreferences keeps its listeners only weakly. It is registered in showHome and
     * removed in onDestroy.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener contentTypesSaved = (prefs, key) -> {
        if (PreferenceManager.KEY_ORG_CONTENT_TYPE_DATA.equals(key)) {
            showContentTypes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Must exist before readExtras, which falls back to the stored login.
        preference = new PreferenceManager(this);
        readExtras();
        drawerLayout = findViewById(R.id.drawer_layout);
        appBar = AppBarBlankBinding.bind(findViewById(R.id.app_bar));
        appBar.ivMenu.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        appBar.back.setOnClickListener(v -> onBackPressed());
        // showHome has to run before the back-stack listener, showMenu and onResume. All three use
        // homeView or the home binding, which showHome creates.
        showHome();
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        // Called once directly, so the home view, back arrow and title match the back stack at
        // start, before any change fires the listener.
        onBackStackChanged();
        showMenu();
        loadOrgConfig();
        // The sync saves the content types, and when it does, contentTypesSaved refreshes the home
        // row.
        new AppSyncService(this).execute();
        checkIfAppNeedsAnUpdate(preference.isForceUpdate());
        checkRedirectionFromIntent();
        triggerAppRateDialogIfNeed();
    }

    /** The header and the greeting, shown again on each resume with the name the profile screen may have changed. */
    @Override
    protected void onResume() {
        super.onResume();
        // Replaced only when a name is stored, so with no stored name the one from the intent is
        // kept.
        String stored = preference.getuserName();
        if (stored != null) {
            userName = stored;
        }
        // Also sets the home greeting, which is why a changed name shows in both places after
        // returning.
        showHeader();
    }

    @Override
    protected void onDestroy() {
        getSharedPreferences(PREF_FILE, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(contentTypesSaved);
        super.onDestroy();
    }

    /** The extras of checkLogin or Login.CallHomePage; what one of them lacks comes from the stored login. */
    private void readExtras() {
        Intent intent = getIntent();
        HashMap<String, String> stored = preference.getUserDetailsData();
        // Each value is the intent extra, else the stored login value, else an empty string. For
        // example, an intent without orgName but with a stored orgName uses the stored one.
        orgId = extra(intent, "orgId", stored.get(PreferenceManager.KEY_ORG_ID));
        loginId = extra(intent, "loginId", stored.get(PreferenceManager.KEY_LOGIN_ID));
        deviceId = extra(intent, "deviceId", stored.get(PreferenceManager.KEY_DEVICE_ID));
        email = extra(intent, "email", stored.get(PreferenceManager.KEY_EMAIL));
        userName = extra(intent, "Username", stored.get(PreferenceManager.KEY_USER_NAME));
        orgName = extra(intent, "orgName", stored.get(PreferenceManager.KEY_ORG_NAME));
        profilePic = extra(intent, "profilePic", stored.get(PreferenceManager.KEY_PROFILE_PIC));
        ORG_ID = orgId;
        ArrayList<String> consortia = intent.getStringArrayListExtra(PreferenceManager.KEY_CONSORTIUM_IDS);
        if (consortia == null) {
            // Read straight from the preferences file as a string set when the intent has no list.
            // If nothing is stored, the result is an empty list.
            consortia = new ArrayList<>(getSharedPreferences(PREF_FILE, MODE_PRIVATE)
                    .getStringSet(PreferenceManager.KEY_CONSORTIUM_IDS, new HashSet<>()));
        }
        CONSORTIUM_IDS = consortia;
    }

    private static String extra(Intent intent, String key, String stored) {
        String value = intent.getStringExtra(key);
        if (value == null) {
            value = stored;
        }
        return value != null ? value : "";
    }

    private void showHeader() {
        NavHeaderBlankBinding header = NavHeaderBlankBinding.bind(findViewById(R.id.nav_header));
        header.textViewWelcome.setText(R.string.welcome);
        header.textViewUsername.setText(userName);
        header.orgnizationName.setText(orgName);
        // Loaded only when Utils.isStringInvalid accepts profilePic; otherwise the image view
        // keeps what the layout gave it.
        if (!Utils.isStringInvalid(profilePic)) {
            PicassoTrustAll.getInstance(this).load(profilePic).placeholder(R.drawable.default_image).into(header.profileImage);
        }
        header.tvEditProfile.setText(R.string.edit_profile);
        header.tvEditProfile.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)));
        home.welcomeHeader.setText(getString(R.string.welcome) + " " + userName);
    }

    private void showHome() {
        // The home content is inflated without a parent, wrapped in a ScrollView and added
        // directly to the app bar frame. Fragments later replace into the same frame, but replace
        // only removes fragments. The home view therefore stays underneath and is only hidden.
        home = NewHomePageFragmentBinding.inflate(getLayoutInflater());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(home.getRoot());
        homeView = scroll;
        appBar.frameLayoutContent.addView(homeView);
        home.homeLibName.setText(orgName);
        if (!Utils.isStringInvalid(profilePic)) {
            PicassoTrustAll.getInstance(this).load(profilePic).placeholder(R.drawable.default_image).into(home.ivDp);
        }
        // All three start SearchActivity with the ids; only the searchedFrom value differs.
        home.searchEditText.setOnClickListener(v -> startSearch("searchBar"));
        home.getRoot().findViewById(R.id.btn_subscribed_show_all).setOnClickListener(v -> startSearch("subscribed"));
        home.getRoot().findViewById(R.id.btn_open_show_all).setOnClickListener(v -> startSearch("open"));

        home.browseByCategory.headerCategory.setText(R.string.browse_by_category);
        // The adapters are set on the shared lists while those are still empty. showMenu and
        // showContentTypes fill the lists and notify the adapters later.
        horizontal(home.browseByCategory.recyclerViewCategory).setAdapter(new NewHomeEcatalogAdapter(this, categories, null));
        home.browseByContentType.headerContentType.setText(R.string.browse_by_content_type);
        // Tapping the content-type header opens the full content list, the same as the Content
        // drawer item.
        home.browseByContentType.headerContentType.setOnClickListener(v -> tapOnItem("Content"));
        horizontal(home.browseByContentType.recyclerViewContentType).setAdapter(new NewHomeEcatalogAdapter(this, contentTypes, null));

        LayoutHomeStaticItemsBinding items = home.llHomePageMenu;
        items.tvMyLibHeader.setText(Utils.getHeaderLabelName("My Library"));
        items.llMySelf.setOnClickListener(v -> tapOnItem(MY_LIBRARY));
        items.llNotes.setOnClickListener(v -> tapOnItem(NOTES));
        // The online classroom tile opens the Course screen even when the visible menu does not
        // list Course.
        items.llOnlineClassroom.setOnClickListener(v -> tapOnItem("Course"));

        showContentTypes();
        // Registered after the first fill, so a value already saved shows at once and later saves
        // refresh the row.
        getSharedPreferences(PREF_FILE, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(contentTypesSaved);
    }

    private RecyclerView horizontal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    /** The content types AppSyncService saved (name to code), sorted by name. */
    private void showContentTypes() {
        // Cleared first, so a failed parse leaves the row empty and hidden.
        contentTypes.clear();
        try {
            // Only the keys of the saved object are used, each as both key and label. They are
            // sorted ignoring case, so {"Book":…, "article":…} shows article before Book.
            JSONObject types = new JSONObject(preference.getContentTypeDetails());
            List<String> names = new ArrayList<>();
            for (Iterator<String> keys = types.keys(); keys.hasNext(); ) {
                names.add(keys.next());
            }
            Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
            for (String name : names) {
                contentTypes.add(new NewHomePageData(name, name, null));
            }
        } catch (JSONException notSavedYet) {
            // the sync has not saved them yet
        }
        home.browseByContentType.recyclerViewContentType.getAdapter().notifyDataSetChanged();
        home.browseByContentType.getRoot().setVisibility(contentTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The drawer items and home categories, from the organisation's visible menu items. */
    private void showMenu() {
        // A null map counts as empty. The drawer then shows only Home, My Library, Notes, About
        // and Logout, and there are no category tiles.
        HashMap<String, String> labels = preference.getVisibleMenuItems();
        if (labels == null) {
            labels = new HashMap<>();
        }
        LinearLayout drawerItems = findViewById(R.id.drawer_items);
        // showMenu runs at start and again after the config call. Clearing first keeps the drawer
        // and the categories from holding each item twice.
        drawerItems.removeAllViews();
        categories.clear();
        addDrawerItem(drawerItems, HOME, getString(R.string.home));
        for (String key : BROWSE_KEYS) {
            if (labels.containsKey(key)) {
                addDrawerItem(drawerItems, key, labels.get(key));
                // Content gets a drawer item but no category tile, because the content types have
                // their own row.
                if (!key.equals("Content")) {
                    categories.add(new NewHomePageData(key, labels.get(key), null));
                }
            }
        }
        addDrawerItem(drawerItems, MY_LIBRARY, Utils.getHeaderLabelName("My Library"));
        addDrawerItem(drawerItems, NOTES, getString(R.string.title_activity_notes));
        addDrawerItem(drawerItems, ABOUT, getString(R.string.about_elibrary));
        // Research appears only when the visible menu has that key, and its label comes from a
        // string resource, not from the server.
        if (labels.containsKey(RESEARCH)) {
            addDrawerItem(drawerItems, RESEARCH, getString(R.string.research_lookup));
        }
        addDrawerItem(drawerItems, LOGOUT, getString(R.string.logout));
        home.browseByCategory.recyclerViewCategory.getAdapter().notifyDataSetChanged();
        // The whole category section is hidden when no browse key other than Content is visible.
        home.browseByCategory.getRoot().setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addDrawerItem(LinearLayout parent, String key, String label) {
        CustomDrawerItemBinding item = CustomDrawerItemBinding.inflate(getLayoutInflater(), parent, false);
        item.drawerItemName.setText(label);
        item.getRoot().setOnClickListener(v -> {
            // Closed without animation before the new screen is opened.
            drawerLayout.closeDrawer(GravityCompat.START, false);
            tapOnItem(key);
        });
        parent.addView(item.getRoot());
    }

    /**
     * Opens a drawer item or home category by its key; any other key is a content type name
     * (ContentListFragment's tiles), whose document list is shown.
     */
    public void tapOnItem(String key) {
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("deviceId", deviceId);
        args.putString("loginId", loginId);
        Fragment fragment;
        switch (key) {
            case HOME:
                // Pops every entry, which fires onBackStackChanged and shows the home view again.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            case "Source":
                fragment = new PublisherFragment();
                break;
            case "Subject":
                fragment = new SubjectFragment();
                break;
            case "Section":
                fragment = new SectionFragment();
                break;
            case "Content":
                fragment = new ContentListFragment();
                args.putBoolean("showTitle", true);
                break;
            case "Course":
                fragment = new CoursesFragment();
                args.putString("emailId", email);
                args.putString("userName", userName);
                break;
            case MY_LIBRARY:
                fragment = new MyLibraryFragment();
                break;
            case NOTES:
                fragment = new NotesFragment();
                break;
            case ABOUT:
                fragment = new AboutLibrary();
                break;
            case RESEARCH:
                // Research and Logout leave the back stack as it is. Research opens its own
                // activity with the ids.
                startActivity(withIds(new Intent(this, AdvanceSearchActivity.class)));
                return;
            case LOGOUT:
                preference.logoutUser(null);
                return;
            default:
                // Any other key, such as a content type name from ContentListFragment's tiles,
                // opens that type's documents.
                fragment = new ContentTypeFragment();
                args.putString("contentType", key);
        }
        fragment.setArguments(args);
        // Each screen goes on the back stack under its key. A second tap adds another entry over
        // the first, and back pops them one by one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, fragment).addToBackStack(key).commit();
    }

    private void onBackStackChanged() {
        // No entries means the home view is on screen. It becomes visible, the back arrow hides,
        // and the title shows the organisation name. When there are entries, the title is not
        // touched here.
        boolean atHome = getSupportFragmentManager().getBackStackEntryCount() == 0;
        homeView.setVisibility(atHome ? View.VISIBLE : View.GONE);
        appBar.back.setVisibility(atHome ? View.GONE : View.VISIBLE);
        if (atHome) {
            appBar.textviewTitle.setText(orgName);
            appBar.textviewTitle.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the drawer, else leaves the browse screen shown: popBackStack is queued, so a fragment may call this while it resumes. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a course page's link back to the home page
        if (resultCode == AppConstant.COURSES_CODE_RESULT) {
            tapOnItem(HOME);
        }
    }

    private void startSearch(String searchedFrom) {
        Intent intent = withIds(new Intent(this, SearchActivity.class));
        intent.putExtra("searchedFrom", searchedFrom);
        startActivity(intent);
    }

    private Intent withIds(Intent intent) {
        intent.putExtra("orgId", orgId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("loginId", loginId);
        return intent;
    }

    /**
     * The body for both organisation calls: the three ids as a JSON object, in the HashMap's order
     * rather than the order they were put.
     */
    private String idsJson() {
        Map<String, String> body = new HashMap<>();
        body.put("orgId", orgId);
        body.put("deviceId", deviceId);
        body.put("loginId", loginId);
        return new Gson().toJson(body);
    }

    /** The organisation's settings that the screens read from PreferenceManager; then the menu and RA resources. */
    private void loadOrgConfig() {
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                // A null result saves nothing, so any settings stored earlier stay in use.
                if (result != null) {
                    saveOrgConfig(result.getJSONObject(AppConstant.KEY_DATA));
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
                // Rebuilds the menu from what saveOrgConfig stored. RA resources load only when
                // isExecute is true and the config turned showRAresources on.
                showMenu();
                if (isExecute && MyApplication.showRAresources) {
                    loadRaResources();
                }
            }
        }, true).execute("/getOrgAppConfig", idsJson());
    }

    private void saveOrgConfig(JSONObject config) {
        Gson gson = new Gson();
        // Each field falls back to empty JSON, so a missing visibleMenuItems saves an empty map.
        // showMenu then shows only the fixed items.
        preference.saveVisibleMenuItems(gson.fromJson(config.optString("visibleMenuItems", "{}"), HashMap.class));
        preference.saveIgnoredMenuItems(gson.fromJson(config.optString("ignoredMenuItems", "{}"), HashMap.class));
        preference.saveOrgCourses(config.optJSONObject("orgCourses"));
        List<SectionFilter> sectionFilters = gson.fromJson(config.optString("sectionFilters", "[]"),
                new TypeToken<List<SectionFilter>>() {}.getType());
        preference.saveSectionFilters(sectionFilters);
        // Held in MyApplication as well as in preferences.
        MyApplication.sectionFilters = sectionFilters;
        preference.saveOrgLtiInfoDtoList(gson.fromJson(config.optString("orgLtiInfo", "[]"),
                new TypeToken<ArrayList<OrgLtiInfoResponse.OrgLtiInfoDTO>>() {}.getType()));
        // Defaults to null when absent, unlike the empty defaults of the other fields.
        preference.saveElibCustomLabelFields(config.optString("eLibCustomLabelFields", null));
        preference.setPaidSectionIds(gson.fromJson(config.optString("paidSectionIds", "[]"),
                new TypeToken<ArrayList<String>>() {}.getType()));
        preference.setAllSectionsList(gson.fromJson(config.optString("allSections", "[]"),
                new TypeToken<ArrayList<SectionDO>>() {}.getType()));
        // optBoolean gives false for a missing key, so a config without these keeps the RA
        // resources from loading and leaves the section flag off.
        MyApplication.showRAresources = config.optBoolean("showRAresources");
        MyApplication.isSectionAvailable = config.optBoolean("isSectionAvailable");
    }

    /** The remote-access resources on the home: each opens through the proxy (RaResourcesRecyclerViewAdapter). */
    private void loadRaResources() {
        new KnimbusAsyncLoader(this, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                // A null result, or a missing or empty data array, leaves the RA section's
                // visibility unchanged.
                JSONArray data = result == null ? null : result.optJSONArray(AppConstant.KEY_DATA);
                if (data == null || data.length() == 0) {
                    return;
                }
                List<RaResourcesData> resources = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject resource = data.getJSONObject(i);
                    // Each resource keeps its connector id, display name and proxy-url field; a
                    // missing field becomes an empty string.
                    resources.add(new RaResourcesData(resource.optString("connectorId"), resource.optString("displayName"),
                            resource.optString(AppConstant.KEY_ENABLE_PROXY_URL)));
                }
                RaResourcesRecyclerViewAdapter adapter = new RaResourcesRecyclerViewAdapter(BlankActivity.this, resources);
                // The logo and image path sit at the top level of the result, next to data, not
                // inside each resource.
                adapter.setDataFromFragment(orgId, loginId, deviceId, result.optString("defaultLogo"), result.optString("connectorImagePath"));
                RecyclerView list = home.getRoot().findViewById(R.id.recycler_view_ra_resources);
                horizontal(list).setAdapter(adapter);
                list.setVisibility(View.VISIBLE);
                // The list and its header become visible only once at least one resource has
                // arrived.
                home.getRoot().findViewById(R.id.header_ra_resources).setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorExecute(JSONObject result) {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject result) {
            }
        }, false).execute("/getUserMobileRAResources", idsJson());
    }
}
