/*
 * Shows library search results as a RecyclerView list or grid and routes taps on each row to a
 * reader, video player or details screen. getItemViewType picks one of four layouts from the grid
 * flag and whether the item's source type is "Video", and onBindViewHolder fills that layout and
 * attaches click listeners. A tap on the read button runs initializeUrlSession, which chains into
 * validateRaUrls and the device-IP helpers to set isProxyEnabledOnResourse; proceed and the
 * intents built in the listener then forward that flag. Bookmark taps update the row and the model
 * at once and then call the save or delete web service, whose error callbacks can undo the change
 * or send the user to Login.
 */
package com.app.knimbusnewapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BlankActivity;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.Login;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.VideoPlaylistWebViewActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.dataHolder.LibraryDescriptionRecyclerViewHolders;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-supplied list of LibraryDescriptionData; positions passed to every helper
 * index into itemList as it stood when the row was bound.
 */
public class LibraryDescriptionRecyclerViewAdapter extends RecyclerView.Adapter<LibraryDescriptionRecyclerViewHolders> {

    /**
     * Used for inflation, resources, preferences and most activity launches; the bookmark listener
     * casts it to Activity, so it must be an Activity.
     */
    private final Context context;
    /**
     * Used only to start BookDetailsActivity for a result, so the result arrives in this
     * activity's onActivityResult with request code 420.
     */
    private final Activity activity;
    private boolean youtubeEnable = false;
    /**
     * Gives the proxy resource list, organisation IP ranges, LTI domain patterns and user details
     * read during click handling.
     */
    private PreferenceManager preference;
    private JSONObject jsonObject;
    /**
     * Decides between the grid and list layout families in getItemViewType; changed later only
     * through toggleViewType.
     */
    private boolean isGridView;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the four
     * values must stay distinct.
     */
    private static final int GRID_VIEW = 1;
    private static final int LIST_VIEW = 0;
    private static final int VIDEO_GRID_VIEW = 4;
    private static final int VIDEO_LIST_VIEW = 5;
    /**
     * Static and rebuilt on every read-button tap by initializeUrlSession, so all adapter
     * instances see the list from the latest tap; holds bare domains taken from the proxy-enabled
     * resource keys.
     */
    public static List<String> proxyEnableUrlList = new ArrayList<>();
    /**
     * Written by validateRaUrls during a read tap and put into every WebViewActivity launch as
     * "isProxyEnabled"; openDetails and proceed read whatever value the last computation left.
     */
    private boolean isProxyEnabledOnResourse = false;
    /**
     * Device address as the long produced by Utils.ipToLong, kept after each range check in
     * validateRaUrls.
     */
    public long deviceIP;
    private long mLastClickTime = 0;

    /**
     * Stores the caller's organisation, login and device ids in the fields declared below; the
     * request builders in this class take their ids from BlankActivity's static fields instead.
     */
    public void setDataFromSearchFragment(String orgId, String loginId, String deviceId) {
        this.orgId = orgId;
        this.loginId = loginId;
        this.deviceId = deviceId;
    }

    private String orgId, loginId, deviceId;


    LibraryRecyclerViewAdapter.OnCheckListener listener;
    /**
     * Backing data; getItemCount returns its size, and favourite taps change its items in place.
     */
    private List<LibraryDescriptionData> itemList;
    /**
     * selectedTabTag changes binding for the realtime tab and is forwarded to launched activities;
     * searchedFrom is passed to the details screen as "searchFrom".
     */
    private String selectedTabTag, searchedFrom;

    /**
     * Keeps the list by reference, so changes the caller makes to it appear only after the caller
     * notifies the adapter.
     */
    public LibraryDescriptionRecyclerViewAdapter(Context context, List<LibraryDescriptionData> itemList,String selectedTabTag, String searchedFrom, Activity activity,boolean isGridView) {
        this.itemList = itemList;

        this.context = context;
        this.selectedTabTag = selectedTabTag;
        this.searchedFrom = searchedFrom;
        preference = new PreferenceManager(context);
        this.activity = activity;
        this.isGridView=isGridView;
    }

    @Override
    public LibraryDescriptionRecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == GRID_VIEW) {
            // Inflating with a null root drops the layout's own root LayoutParams, which is why
            // fresh RecyclerView params are set below.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout, null);
        } else if(viewType == LIST_VIEW){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout_list, null);
        }
        else if(viewType == VIDEO_GRID_VIEW){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout_video, null);
        }
        else if(viewType == VIDEO_LIST_VIEW){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout_video_list, null);
        }


        v.setClickable(true);
        v.setFocusableInTouchMode(true);
        // Full width and content height, so each grid cell or list row fills its span.
        v.setLayoutParams(new RecyclerView.LayoutParams(

                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        return new LibraryDescriptionRecyclerViewHolders(v);
    }

    /**
     * Binds one row: text fields, play icon, thumbnail, lock, access ribbon and button state, then
     * the click listeners; every field that can differ between items is reset here because holders
     * are recycled.
     */
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(final LibraryDescriptionRecyclerViewHolders holder, @SuppressLint("RecyclerView") final int position) {

        // Empty or invalid titles become INVISIBLE rather than GONE, so the row keeps its height
        // and the other views stay aligned.
        if (!Utils.isStringInvalid(itemList.get(position).getDoc_title())) {
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.textViewTitle.setText(itemList.get(position).getDoc_title());
        } else {
            holder.textViewTitle.setVisibility(View.INVISIBLE);
        }

        //year
        if (!Utils.isStringInvalid(itemList.get(position).getPublication_year())) {
            holder.textViewYear.setVisibility(View.VISIBLE);
            holder.textViewYear.setText(itemList.get(position).getPublication_year());
        } else {
            holder.textViewYear.setVisibility(View.INVISIBLE);
        }

        //youtube play image view
        try {
            // Only items whose source type is "Video" get the play icon from this block; every
            // other branch hides it.
            if (itemList.get(position).getSource_type_name() != null) {

                if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video")) {
                    youtubeEnable = true;
                    holder.playImageView.setVisibility(View.VISIBLE);

                } else if (!itemList.get(position).getPublication_url().endsWith(".pdf")) {
                    holder.playImageView.setVisibility(View.GONE);
                }
                else {
                    holder.playImageView.setVisibility(View.GONE);
                }

            } else if (!itemList.get(position).getPublication_url().endsWith(".pdf")) {
                holder.playImageView.setVisibility(View.GONE);
            }
            else {
                holder.playImageView.setVisibility(View.GONE);
            }

            // nptel items with source type code 14 also show the play icon
            if (itemList.get(position).getPublication_url().contains("nptel")) {
                if (itemList.get(position).getSource_type_code().equalsIgnoreCase("14")) {
                    holder.playImageView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //author
        if (!Utils.isStringInvalid(itemList.get(position).getAuthor())) {
            holder.textViewAuthorName.setVisibility(View.VISIBLE);
            holder.textViewAuthorName.setText(itemList.get(position).getAuthor());
        } else {
            holder.textViewAuthorName.setVisibility(View.INVISIBLE);
        }

        // publisher source
        if (!Utils.isStringInvalid(itemList.get(position).getPublisher_source())) {
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setText(itemList.get(position).getPublisher_source());
        } else {
            // Clears text left over from a recycled row so the sub-category step below starts from
            // an empty string.
            holder.tvSource.setText("");
        }

        // subcategory name
        if (!Utils.isStringInvalid(itemList.get(position).getSub_category_name())) {
            String existingString = holder.tvSource.getText().toString();
            String newString = itemList.get(position).getSub_category_name();
            if (!holder.tvSource.getText().toString().isEmpty()) {
                existingString = existingString + ", " + newString;
            } else {
                existingString = newString;
            }
            holder.tvSource.setText(existingString);
        }

        //loading images from url
        String imgUrl = itemList.get(position).getImageUrl();
        String imgCode = itemList.get(position).getSource_type_code();

        if (Utils.isStringInvalid(imgUrl)) {

            imgUrl = null;
        } else if (!imgUrl.startsWith("http")) {
            imgUrl = context.getResources().getString(R.string.base_url) + "/" + imgUrl;
        }
        // Reached only when the image URL was invalid; the code value decides which asset file is
        // loaded from con_type_img.
        if (Utils.isStringInvalid(imgUrl) && !Utils.isStringInvalid(imgCode)) {
            imgUrl = "file:///android_asset/con_type_img/" + imgCode + ".png";
        }
        // Spaces are encoded as %20, so the example above ends in "/img/a%20b.png"; no other
        // characters are encoded.
        if (imgUrl != null) {
            imgUrl = imgUrl.replaceAll(" ", "%20");
        }
        // List rows skip the image load; every other view type loads through PicassoTrustAll, and
        // a null path leaves the placeholder shown.
        if (getItemViewType(position) != LIST_VIEW) {
            PicassoTrustAll.getInstance(context).load(imgUrl).centerInside().fit().placeholder(R.drawable.subject_details_default).into(holder.itemThumbnailImageview);
        }

        // The subscription lock is set only for non-video view types.
        if (getItemViewType(position) != VIDEO_GRID_VIEW && getItemViewType(position) != VIDEO_LIST_VIEW) {
            if (itemList.get(position).getIsSubscribedContent()) {
                holder.isSubscribedImageView.setVisibility(View.VISIBLE);
                holder.isSubscribedImageView.setImageResource(R.drawable.subscribed_lock);
            } else {
                holder.isSubscribedImageView.setVisibility(View.GONE);
            }
        }

        // List rows use the flat ribbon drawables; the grid and both video layouts use the regular
        // ones.
        final Drawable openRibbon;
        final Drawable opacRibbon;
        if (getItemViewType(position) == LIST_VIEW) {
            openRibbon = context.getDrawable(R.drawable.open_ribbon_flat);
            opacRibbon = context.getDrawable(R.drawable.opac_ribbon_flat);
        } else {
            openRibbon = context.getDrawable(R.drawable.open_ribbon);
            opacRibbon = context.getDrawable(R.drawable.opac_ribbon);
        }
        // a recycled row may have held an opac item: read and bookmark show, untinted, unless the opac branch below says otherwise
        holder.read.setVisibility(View.VISIBLE);
        holder.favoriteImageView.setVisibility(View.VISIBLE);
        holder.read.setBackgroundTintList(null);
        // With no access type the ribbon is hidden and the read label keeps whatever text the
        // holder already had.
        if (!Utils.isStringInvalid(itemList.get(position).getAccess_type())) {
            holder.accessTypeImageView.setVisibility(View.VISIBLE);
            // Open items and any access type other than opac get the sync label on the read
            // button.
            if (itemList.get(position).getAccess_type().equalsIgnoreCase("Open")) {
                holder.accessTypeImageView.setImageDrawable(openRibbon);
                holder.read.setText(context.getString(R.string.sync)); // for sync items button
            } else if (itemList.get(position).getAccess_type().equalsIgnoreCase("opac")) {
                holder.accessTypeImageView.setImageDrawable(opacRibbon);
                holder.read.setText(context.getString(R.string.opac));

                if (!Utils.isPubUrlInvalid(itemList.get(position).getPublication_url())) {
                    holder.read.setVisibility(View.VISIBLE);
                    holder.favoriteImageView.setVisibility(View.VISIBLE);
                    holder.read.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector));;
                }
                else {
                    holder.read.setVisibility(View.GONE);
                    holder.favoriteImageView.setVisibility(View.GONE);
                }

            } else {
                holder.read.setText(context.getString(R.string.sync)); // for other items we have sync buttons.
            }
        } else {
            holder.accessTypeImageView.setVisibility(View.GONE);
        }

        // The bookmark icon follows the model flag, which the bookmark listener below flips before
        // its web call returns.
        if (itemList.get(position).isFavourite()) {
            holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_filled);
        } else {
            holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_o);
        }
        // content from the realtime library (manage connectors)
        if (selectedTabTag.equals(AppConstant.KEY_REALTIME)) {

            if (!TextUtils.isEmpty(itemList.get(position).getPublication_name())) {
                holder.tvSource.setText(itemList.get(position).getPublication_name());
                holder.tvSource.setVisibility(View.VISIBLE);
            }

            if (!Utils.isStringInvalid(itemList.get(position).getPublication_year())) {
                holder.textViewYear.setVisibility(View.VISIBLE);
                // Year "2020" with connector "C" gives "2020, C"; with no year the text is cleared
                // first, so only "C" is shown.
                holder.textViewYear.setText(itemList.get(position).getPublication_year() + ", ");
            } else {
                holder.textViewYear.setText("");
            }

            if (!TextUtils.isEmpty(itemList.get(position).getConnector_name())) {
                holder.textViewYear.append(itemList.get(position).getConnector_name());
            }
        }

        // Routes the read tap by URL and source type; the listener holds the position from
        // binding, and an empty publication URL makes the tap do nothing.
        holder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(itemList.get(position).getPublication_url())) {

                    // URLs containing this classroom host skip the web views and go to
                    // Utils.proceedWithClassroomCourse with the stored user's emailId.
                    if (itemList.get(position).getPublication_url().contains("classroom.google.com")) {
                        String userId = preference.getUserDetailsData().get("emailId");
                        Utils.proceedWithClassroomCourse(context, itemList.get(position).getPublication_url(), userId);
                    } else {
                        if (itemList.get(position).getSource_type_name() != null) {
                            // Video items with source type code "18" whose URL lacks the marker
                            // string checked here go to a playlist page, the native player or a
                            // web view; all other items fall through to the URL-based routing
                            // below.
                            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video")
                                    && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
                                Intent i;

                                // The playlist check uses the separate YouTube link field, while
                                // the player check below uses the publication URL.
                                if (itemList.get(position).getYoutube_link_url().contains("playlist")) {
                                    i = new Intent(context, VideoPlaylistWebViewActivity.class);
                                    i.putExtra("web_url", itemList.get(position).getYoutube_link_url());
                                    i.putExtra("title", itemList.get(position).getPublisher_source());
                                    context.startActivity(i);
                                } else if (Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                                    i = new Intent(v.getContext(), VideoPlayerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("publication_year", itemList.get(position).getPublication_year());
                                    bundle.putString("author", itemList.get(position).getAuthor());
                                    bundle.putString("doc_title", itemList.get(position).getDoc_title());
                                    bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                                    bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                                    bundle.putString("access_type", itemList.get(position).getAccess_type());
                                    bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                                    bundle.putString("publication_name", itemList.get(position).getPublication_name());
                                    bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                                    bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                                    bundle.putString("isbn", itemList.get(position).getIsbn());
                                    bundle.putString("language", itemList.get(position).getLanguage());
                                    bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                                    bundle.putString("publication_url", itemList.get(position).getPublication_url());
                                    bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                                    bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                                    bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                                    bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                                    bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                                    bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                                    bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                                    // full_support is true on this path and false when the same
                                    // player is opened from openDetails.
                                    bundle.putBoolean("full_support", true);
                                    i.putExtra("videoDetails", bundle);
                                    v.getContext().startActivity(i);
                                } else {
                                    i = new Intent(context, WebViewActivity.class);
                                    i.putExtra("web_url", itemList.get(position).getPublication_url());
                                    i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                    i.putExtra("selectedTabTag", selectedTabTag);
                                    i.putExtra("title", itemList.get(position).getDoc_title());
                                    i.putExtra("publication", itemList.get(position).getPublisher_source());
                                    i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    context.startActivity(i);
                                }
                            } else {
                                // Always true here because the outer isEmpty check already ruled
                                // out null.
                                if (itemList.get(position).getPublication_url() != null) {
                                    web_view_url = itemList.get(position).getPublication_url(); // getting url from publication suburl.
                                    Log.d("Knimbus","Web URL: " + web_view_url);
                                    // Must run before any intent below is built, because it sets
                                    // isProxyEnabledOnResourse, which those intents carry.
                                    initializeUrlSession(); // calling this method to check url against proxy ip range.
                                    OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO = null;
                                    // Takes the first stored LTI entry whose non-null domain
                                    // pattern occurs anywhere in the URL; list order decides
                                    // between overlapping patterns.
                                    for (OrgLtiInfoResponse.OrgLtiInfoDTO ltiInfoDTO : preference.getOrgLtiInfoDtoList()) {
                                        if (ltiInfoDTO != null && ltiInfoDTO.getDomainPattern() != null && web_view_url.contains(ltiInfoDTO.getDomainPattern())) {
                                            orgLtiInfoDTO = ltiInfoDTO;
                                            break;
                                        }
                                    }
                                    // Any URL containing ".pdf", not only one ending with it,
                                    // opens directly in WebViewActivity before the host checks
                                    // run.
                                    if (web_view_url.contains(".pdf")) {
                                        Intent i = new Intent(context, WebViewActivity.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                        i.putExtra("selectedTabTag", selectedTabTag);
                                        i.putExtra("title", itemList.get(position).getDoc_title());
                                        i.putExtra("publication", itemList.get(position).getPublisher_source());
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(i);

                                    } else {
                                        // Special hosts are checked in a fixed order: the
                                        // product-id host, then the host that gets the custom LTI
                                        // launcher, then a stored organisation LTI pattern; the
                                        // first match wins.
                                        if (web_view_url.contains("magicbox")) {

                                            String productId = Utils.getMagicboxProductId(web_view_url);
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("productId", productId);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            context.startActivity(i);
                                        } else if (web_view_url.contains("members.physio-pedia.com")) {
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            i.putExtra("ltiFlag", "/ltiLauncherCustom");
                                            context.startActivity(i);
                                        } else if (orgLtiInfoDTO != null && web_view_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                            Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                            i.putExtra("web_url", web_view_url);
                                            i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            i.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                            context.startActivity(i);
                                        } else {
                                            // Only opac items can reach the confirmation dialog,
                                            // and only when Utils.isLocalNetwork says their URL is
                                            // on a local network; everything else opens straight
                                            // away through proceed.
                                            if ("opac".equalsIgnoreCase(itemList.get(position).getAccess_type())) {
                                                String url = itemList.get(position).getPublication_url();
                                                if (url != null) {
                                                    boolean isLocal = Utils.isLocalNetwork(url);
                                                    if (isLocal) {
                                                        showDialogForOpacAccess(position);
                                                    } else {
                                                        proceed(position);
                                                    }
                                                } else {
                                                    proceed(position);
                                                }

                                            } else {
                                                proceed(position);
                                            }
                                        }
                                    }
                                }

                            }
                        } else {
                            // Items with no source type follow the same URL routing, but without
                            // the opac dialog; the final branch builds the same intent proceed
                            // would.
                            if (itemList.get(position).getPublication_url() != null) {
                                web_view_url = itemList.get(position).getPublication_url(); // getting url from publication suburl.
                                initializeUrlSession(); // calling this method to check url against proxy ip range.
                                OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO = null;
                                for (OrgLtiInfoResponse.OrgLtiInfoDTO ltiInfoDTO : preference.getOrgLtiInfoDtoList()) {
                                    if (ltiInfoDTO != null && ltiInfoDTO.getDomainPattern() != null && web_view_url.contains(ltiInfoDTO.getDomainPattern())) {
                                        orgLtiInfoDTO = ltiInfoDTO;
                                        break;
                                    }
                                }
                                if (web_view_url.contains(".pdf")) {
                                    Intent i = new Intent(context, WebViewActivity.class);
                                    i.putExtra("web_url", web_view_url);
                                    i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                    i.putExtra("selectedTabTag", selectedTabTag);
                                    i.putExtra("title", itemList.get(position).getDoc_title());
                                    i.putExtra("publication", itemList.get(position).getPublisher_source());
                                    i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    context.startActivity(i);

                                } else {
                                    if (web_view_url.contains("magicbox")) {

                                        String productId = Utils.getMagicboxProductId(web_view_url);
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("productId", productId);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(i);
                                    } else if (web_view_url.contains("members.physio-pedia.com")) {
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        i.putExtra("ltiFlag", "/ltiLauncherCustom");
                                        context.startActivity(i);
                                    } else if (orgLtiInfoDTO != null && web_view_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                        Intent i = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        i.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                        context.startActivity(i);
                                    } else {
                                        Intent i = new Intent(context, WebViewActivity.class);
                                        i.putExtra("web_url", web_view_url);
                                        i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                        i.putExtra("selectedTabTag", selectedTabTag);
                                        i.putExtra("title", itemList.get(position).getDoc_title());
                                        i.putExtra("publication", itemList.get(position).getPublisher_source());
                                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(i);
                                    }
                                }
                            } else {
                                Toast.makeText(context, "Invalid URL", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });

        // Bookmark toggle: needs a network connection, then updates the icon and model first and
        // calls the matching web service; without a connection SplashScreen shows its alert
        // instead.
        holder.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashScreen splashScreen = new SplashScreen();
                // Both SplashScreen helpers take an Activity, so this cast fails if the adapter
                // was built with a non-Activity context.
                if (splashScreen.haveNetworkConnection((Activity) context)) {
                    // Removal has no undo path; the request goes out with the item's unique id and
                    // publication URL.
                    if (itemList.get(position).isFavourite()) {
                        holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_o);
                        itemList.get(position).setFavourite(false);
                        markUnfavourite(itemList.get(position).getUnique_id(), itemList.get(position).getPublication_url());
                    } else {
                        Toast.makeText(context.getApplicationContext(),context.getResources().getString(R.string.AddFavoriteItem) , Toast.LENGTH_LONG).show();
                        holder.favoriteImageView.setImageResource(R.drawable.ic_bookmark_filled);
                        itemList.get(position).setFavourite(true);
                        callFavoriteWebService(position);
                    }
                } else {
                    splashScreen.setAlertMessage((Activity) context);
                }
            }
        });

        //open activity
        if (getItemViewType(position) != VIDEO_GRID_VIEW && getItemViewType(position) != VIDEO_LIST_VIEW) {
            holder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetails(position);
                }
            });
        }


        // This will open the activity when clicked on the root layout.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(position);
            }
        });
    }

    /**
     * Opens the publication URL in WebViewActivity with the current proxy flag, tab tag, title,
     * publisher and docAttrs string; used by the opac dialog and the default read-tap branches.
     */
    private void proceed(int position) {
        Intent i =new Intent(context, WebViewActivity.class);
        i.putExtra("web_url", itemList.get(position).getPublication_url());
        i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
        i.putExtra("title", itemList.get(position).getDoc_title());
        i.putExtra("selectedTabTag", selectedTabTag);
        i.putExtra("publication", itemList.get(position).getPublisher_source());
        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
        context.startActivity(i);
    }

    /**
     * Confirmation shown before opening an opac item on a local network; it cannot be dismissed by
     * back or outside taps, so the user must pick one of the two buttons.
     */
    private void showDialogForOpacAccess(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_opac_access);
        // The transparent window background lets the layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button proceedButton = dialog.findViewById(R.id.button1);
        Button cancelButton = dialog.findViewById(R.id.button2);

        // Dismisses before launching so the dialog is not left attached to the activity being
        // covered.
        proceedButton.setOnClickListener(v -> {
            dialog.dismiss();
            proceed(position);
        });

        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens the item's detail view; unlike the read tap it does not recompute the proxy flag, so
     * it sends the value from the latest read tap, false before any.
     */
    private void openDetails(int position) {
        Intent i;
        mLastClickTime = SystemClock.elapsedRealtime();
        // Video items that pass the same code "18" and URL-marker test as the read tap open a
        // player or web view directly; every other item, including those with no source type, goes
        // to BookDetailsActivity.
        if (itemList.get(position).getSource_type_name() != null) {
            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video")) {
                if (itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {
                    if (itemList.get(position).getYoutube_link_url().contains("playlist")) {
                        i = new Intent(context, VideoPlaylistWebViewActivity.class);
                        i.putExtra("web_url", itemList.get(position).getYoutube_link_url());
                        i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                        i.putExtra("title", itemList.get(position).getPublisher_source());
                        context.startActivity(i);
                    } else if (Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                        i = new Intent(context, VideoPlayerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("publication_year", itemList.get(position).getPublication_year());
                        bundle.putString("author", itemList.get(position).getAuthor());
                        bundle.putString("doc_title", itemList.get(position).getDoc_title());
                        bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                        bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                        bundle.putString("access_type", itemList.get(position).getAccess_type());
                        bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                        bundle.putString("publication_name", itemList.get(position).getPublication_name());
                        bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                        bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                        bundle.putString("isbn", itemList.get(position).getIsbn());
                        bundle.putString("language", itemList.get(position).getLanguage());
                        bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                        bundle.putString("publication_url", itemList.get(position).getPublication_url());
                        bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                        bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                        bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                        bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                        bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                        bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                        bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                        // Same bundle as the read-tap player launch except that full_support is
                        // false.
                        bundle.putBoolean("full_support", false);
                        i.putExtra("videoDetails", bundle);
                        context.startActivity(i);
                    } else {
                        i = new Intent(context, WebViewActivity.class);
                        i.putExtra("web_url", itemList.get(position).getPublication_url());
                        i.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                        i.putExtra("selectedTabTag", selectedTabTag);
                        i.putExtra("title", itemList.get(position).getDoc_title());
                        i.putExtra("publication", itemList.get(position).getPublisher_source());
                        i.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                        context.startActivity(i);
                    }

                } else {
                    i = new Intent(context, BookDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("publication_year", itemList.get(position).getPublication_year());
                    bundle.putString("author", itemList.get(position).getAuthor());
                    bundle.putString("doc_title", itemList.get(position).getDoc_title());
                    bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                    bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                    bundle.putString("access_type", itemList.get(position).getAccess_type());
                    bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                    bundle.putBoolean("is_favourite", itemList.get(position).isFavourite());
                    bundle.putString("publication_name", itemList.get(position).getPublication_name());
                    bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                    bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                    bundle.putString("isbn", itemList.get(position).getIsbn());
                    bundle.putString("language", itemList.get(position).getLanguage());
                    bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                    bundle.putString("unique_id", itemList.get(position).getUnique_id());
                    bundle.putString("publication_url", itemList.get(position).getPublication_url());
                    bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                    bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                    bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                    bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                    bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                    bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                    bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                    bundle.putString("sub_category_code", itemList.get(position).getSub_category_code());
                    bundle.putString("selectedTabTag", selectedTabTag);
                    // position_in_list and selectedTabTag travel with the item so the result
                    // handled for request code 420 can refer back to this row.
                    bundle.putInt("position_in_list", position);
                    bundle.putString("searchFrom", searchedFrom);
                    bundle.putString("description", itemList.get(position).getDescription());
                    bundle.putString("content_type", itemList.get(position).getContent_type());
                    bundle.putString("course", itemList.get(position).getCourse());
                    bundle.putString("repository", itemList.get(position).getRepository());
                    bundle.putString("department", itemList.get(position).getDepartment());
                    bundle.putString("docAttrs", itemList.get(position).getDocAttrs().toString());

                    i.putExtra("BooksDetails", bundle);
                    // Started through activity rather than context so the result is delivered to
                    // that activity.
                    activity.startActivityForResult(i, 420);
                }
            } else {
                i = new Intent(context, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("publication_year", itemList.get(position).getPublication_year());
                bundle.putString("author", itemList.get(position).getAuthor());
                bundle.putString("doc_title", itemList.get(position).getDoc_title());
                bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                bundle.putString("access_type", itemList.get(position).getAccess_type());
                bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
                bundle.putString("publication_name", itemList.get(position).getPublication_name());
                bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                bundle.putString("isbn", itemList.get(position).getIsbn());
                bundle.putString("language", itemList.get(position).getLanguage());
                bundle.putString("sjrrank", itemList.get(position).getSjrrank());
                bundle.putString("publication_url", itemList.get(position).getPublication_url());
                bundle.putString("unique_id", itemList.get(position).getUnique_id());
                bundle.putString("issn_print", itemList.get(position).getPrintIssn());
                bundle.putString("eissn", itemList.get(position).getOnlineIssn());
                bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
                bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
                bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
                bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
                bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
                bundle.putString("sub_category_code", itemList.get(position).getSub_category_code());
                bundle.putString("searchFrom", searchedFrom);
                bundle.putInt("position_in_list", position);
                bundle.putString("selectedTabTag", selectedTabTag);
                bundle.putBoolean("is_favourite", itemList.get(position).isFavourite());
                bundle.putString("description", itemList.get(position).getDescription());
                bundle.putString("content_type", itemList.get(position).getContent_type());
                bundle.putString("course", itemList.get(position).getCourse());
                bundle.putString("repository", itemList.get(position).getRepository());
                bundle.putString("department", itemList.get(position).getDepartment());
                bundle.putString("docAttrs", itemList.get(position).getDocAttrs().toString());
                i.putExtra("BooksDetails", bundle);
                activity.startActivityForResult(i, 420);
            }
        } else {
            i = new Intent(context, BookDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("publication_year", itemList.get(position).getPublication_year());
            bundle.putString("author", itemList.get(position).getAuthor());
            bundle.putString("doc_title", itemList.get(position).getDoc_title());
            bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
            bundle.putString("imageUrl", itemList.get(position).getImageUrl());
            bundle.putString("access_type", itemList.get(position).getAccess_type());
            bundle.putBoolean("is_subscribed_content", itemList.get(position).getIsSubscribedContent());
            bundle.putString("publication_name", itemList.get(position).getPublication_name());
            bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
            bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
            bundle.putString("isbn", itemList.get(position).getIsbn());
            bundle.putString("language", itemList.get(position).getLanguage());
            bundle.putString("sjrrank", itemList.get(position).getSjrrank());
            bundle.putString("publication_url", itemList.get(position).getPublication_url());
            bundle.putString("unique_id", itemList.get(position).getUnique_id());
            bundle.putString("issn_print", itemList.get(position).getPrintIssn());
            bundle.putString("eissn", itemList.get(position).getOnlineIssn());
            bundle.putString("eigen_factor", itemList.get(position).getEignFactor());
            bundle.putString("impact_factor", itemList.get(position).getImpactFactor());
            bundle.putString("peer_reviewed", itemList.get(position).getPeerReview());
            bundle.putString("source_type_name", itemList.get(position).getSource_type_name());
            bundle.putString("youtube_link_url", itemList.get(position).getYoutube_link_url());
            bundle.putString("sub_category_code", itemList.get(position).getSub_category_code());
            bundle.putString("searchFrom", searchedFrom);
            bundle.putInt("position_in_list", position);
            bundle.putString("selectedTabTag", selectedTabTag);
            bundle.putBoolean("is_favourite", itemList.get(position).isFavourite());
            bundle.putString("description", itemList.get(position).getDescription());
            bundle.putString("content_type", itemList.get(position).getContent_type());
            bundle.putString("course", itemList.get(position).getCourse());
            bundle.putString("repository", itemList.get(position).getRepository());
            bundle.putString("department", itemList.get(position).getDepartment());
            bundle.putString("docAttrs", itemList.get(position).getDocAttrs().toString());

            i.putExtra("BooksDetails", bundle);
            activity.startActivityForResult(i, 420);
        }
    }

    /**
     * Sends a delete request for a saved item; success only shows a toast, and errors go to
     * errorHandler for the session checks.
     */
    private void markUnfavourite(String id, String url) {
        KnimbusAsyncLoader async = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.removeFavoriteItem), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, true);
        // The request body is the JSON string built by getRequestParamRemoveFav.
        async.execute("/deleteDataFromLc", getRequestParamRemoveFav(id, url));
    }

    /**
     * Sends the user to Login when the error response carries one of the three session codes 105,
     * 107 or 108, passing the matching message; other codes are ignored.
     */
    private void errorHandler(JSONObject results) {
        String errorResMsg = null;
        try {
            int responseCode = 0;
            // Null results leave responseCode at 0, which matches none of the session codes, so
            // nothing happens; a missing responseCode key throws and is caught below.
            if (results instanceof JSONObject) {
                if (results != null) {
                    responseCode = results.getInt("responseCode");
                }
            }

            if (responseCode == AppConstant.KEY_CODE_105) {
                errorResMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                errorResMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                errorResMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }

            if (responseCode == AppConstant.KEY_CODE_105
                    || responseCode == AppConstant.KEY_CODE_107
                    || responseCode == AppConstant.KEY_CODE_108) {
                Intent i = new Intent(context, Login.class);
                // CLEAR_TOP removes activities above an existing Login, and NEW_TASK lets the
                // launch work from a non-Activity context.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("responseMsg", errorResMsg);
                context.startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the delete-request JSON from the session ids in BlankActivity plus the item id, URL
     * and a fixed itemType of "SAVED_ITEM".
     */
    private String getRequestParamRemoveFav(String id, String url) {
        Gson gson = new Gson();
        Map<String, String> objRequest = new HashMap<>();
        // Fallback id: when the real id is invalid, the current millisecond clock as decimal text
        // is sent instead.
        String item_id = System.currentTimeMillis() + "";
        String item_url = url;
        if (!Utils.isStringInvalid(id)) {
            item_id = id;
        }
        objRequest.put("orgId", BlankActivity.orgId);
        objRequest.put("deviceId", BlankActivity.deviceId);
        objRequest.put("loginId", BlankActivity.loginId);
        objRequest.put("itemId", item_id);
        objRequest.put("itemUrl", item_url);
        objRequest.put("itemType", "SAVED_ITEM");
        return gson.toJson(objRequest);
    }

    /**
     * Sends the save request; success needs no action because the row already shows the bookmark,
     * and a 500 error undoes the change.
     */
    private void callFavoriteWebService(int position) {
        KnimbusAsyncLoader async = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                // With null results the code stays 0 and neither branch runs.
                int responseCode = 0;
                if (results instanceof JSONObject)
                    if (results != null) {
                        responseCode = results.getInt("responseCode");
                    }

                // Resets the model and rebinds the row at the position saved at tap time, so the
                // icon returns to the empty bookmark.
                if (responseCode == AppConstant.KEY_CODE_500) {
                    Toast.makeText(context.getApplicationContext(), AppConstant.CODE_500_SERVER_ERROR, Toast.LENGTH_LONG).show();
                    // not saved: the item is no favourite after all
                    itemList.get(position).setFavourite(false);
                    notifyItemChanged(position);
                } else if (responseCode == AppConstant.KEY_CODE_110) {

                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, false);
        async.execute("/saveIndividualItem", getRequestParam(position));
    }

    /**
     * docAttrs goes in as the structure returned by Utils.parseDocAttrs, so Gson writes it nested
     * in the body rather than as a quoted string.
     */
    private String getRequestParam(int position) {
        Map<String, Object> objRequest = new HashMap<>();
        objRequest.put("orgId", BlankActivity.orgId);
        objRequest.put("deviceId", BlankActivity.deviceId);
        objRequest.put("loginId", BlankActivity.loginId);
        objRequest.put("docAttrs", Utils.parseDocAttrs(itemList.get(position).getDocAttrs()));
        Gson gson = new Gson();
        return gson.toJson(objRequest);
    }

    /**
     * Maps the grid flag and source type to a layout code: grid and Video give 4, grid otherwise
     * 1, list and Video give 5, list otherwise 0; a null source type counts as non-video.
     */
    @Override
    public int getItemViewType(int position) {

        String sourceTypeName = itemList.get(position).getSource_type_name();
        if (isGridView) {
            if(sourceTypeName!=null){
                if(sourceTypeName.equalsIgnoreCase("Video")){
                    return VIDEO_GRID_VIEW;
                }else{
                    return GRID_VIEW;
                }
            }else{
                return GRID_VIEW;
            }


        } else {
            if(sourceTypeName!=null){
                if(sourceTypeName.equalsIgnoreCase("Video")){
                    return VIDEO_LIST_VIEW;
                }else{
                    return LIST_VIEW;
                }
            }else{
                return LIST_VIEW;
            }

        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Row count follows itemList directly, so the caller must notify the adapter after changing
     * the list.
     */
    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * URL of the row being opened, set by the read tap just before initializeUrlSession reads it
     * through validateRaUrls.
     */
    private String web_view_url;

    /**
     * Rebuilds the proxy domain list from the stored proxy-enabled resources, then runs
     * validateRaUrls on web_view_url to set the proxy flag.
     */
    private void initializeUrlSession() {
        // A new list is assigned first, so a parse failure below leaves it empty instead of
        // keeping domains from the previous tap.
        proxyEnableUrlList = new ArrayList<>();
        String resList = preference.getProxyEnableResourses();

        // For all the resourses having proxy enable
        try {
            // Only the keys of the stored JSON object are used; each key is treated as a URL and
            // cut down to its domain.
            JSONObject jsonObject = new JSONObject(resList);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String url = (String) keys.next();
                // getDomainName returns null for keys it cannot parse, and those nulls are added
                // to the list as they are.
                proxyEnableUrlList.add(getDomainName(url));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        validateRaUrls(web_view_url);

    }

    /**
     * Only changes the flag; layouts change once the caller rebinds, because the view type is read
     * when rows are created and bound.
     */
    public void toggleViewType(boolean isGridView) {
        this.isGridView = isGridView;
    }


    /**
     * Decides whether a URL needs the proxy: its domain or any parent domain must be in
     * proxyEnableUrlList, and the device address must lie outside every organisation IP range.
     */
    private void validateRaUrls(String resUrl) {
        boolean weburlCheck = false;
        try {
            String webDomain = getDomainName(resUrl);
            // Builds the domain and its parent suffixes; for "lib.site.org" the parts are lib,
            // site, org, and domains becomes "lib.site.org" and "site.org".
            String[] urlArr = (webDomain).split("\\.");
            int urlLength = urlArr.length;
            List domains = new ArrayList<>();
            domains.add(webDomain);
            // The loop starts from the last label, which is never added on its own, and skips the
            // full domain when the suffix reaches it again, so it is not added twice.
            String suffix = urlArr[urlLength - 1];
            int i = urlLength - 1;
            while (i > 0) {
                suffix = urlArr[i - 1] + "." + suffix;
                if (!suffix.equalsIgnoreCase(webDomain))
                    domains.add(suffix);
                i--;
            }
            // Keeps only the candidates that are proxy-enabled domains; any survivor means the
            // resource needs the range check.
            domains.retainAll(proxyEnableUrlList);
            weburlCheck = !domains.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // A URL that fails the domain check, or one whose domain could not be parsed, sets the
        // flag to false.
        if (weburlCheck) {

            // For the organization which contains proxy ip address range
            HashMap<String, String> orgDetails = preference.getOrgDetails();
            // orgIpAddressData must be a JSON array of range objects whose from and to bounds are
            // decimal strings in the same long form Utils.ipToLong produces.
            String orgIpAddData = orgDetails.get("orgIpAddressData");
            try {
                JSONArray orgIpAddJsonArray = new JSONArray(orgIpAddData);
                String presentIP = mobileNetworkDetect();
                InetAddress ip = InetAddress.getByName(presentIP);
                // Utils.ipToLong returns the address as decimal text, which is then parsed into
                // deviceIP for comparison with the range bounds.
                String ipaddress = Utils.ipToLong(ip);
                deviceIP = Long.parseLong(ipaddress);

                // Inclusive bounds: inside any range the flag becomes false and the loop stops;
                // outside all ranges it ends true; with an empty array the flag keeps its previous
                // value.
                for (int i = 0; i < orgIpAddJsonArray.length(); i++) {
                    JSONObject ipRange = orgIpAddJsonArray.getJSONObject(i);
                    long toIPAddData = Long.parseLong(ipRange.getString(AppConstant.KEY_TO_IP));
                    long fromIPAddData = Long.parseLong(ipRange.getString(AppConstant.KEY_FROM_IP));
                    if ((fromIPAddData <= deviceIP) && (toIPAddData >= deviceIP)) {
                        isProxyEnabledOnResourse = false;
                        break;
                    } else {
                        isProxyEnabledOnResourse = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            isProxyEnabledOnResourse = false;
        }
    }

    /**
     * Picks which helper reads the device IP from the connected network types; if both Wi-Fi and
     * mobile are connected the mobile result wins because it is assigned last, and with neither it
     * returns null.
     */
    private String mobileNetworkDetect() {
        boolean WIFI = false;
        boolean MOBILE = false;
        String Ip = null;
        ConnectivityManager CM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = CM.getAllNetworkInfo();

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (netInfo.isConnected())
                    WIFI = true;
            }
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected())
                    MOBILE = true;
            }
        }
        if (WIFI == true) {
            Ip = GetDeviceipWiFiData();
        }
        if (MOBILE == true) {
            Ip = GetDeviceipMobileData();
        }
        return Ip;
    }

    /**
     * Returns the first non-loopback address across all network interfaces in enumeration order,
     * or null when none exists or enumeration fails.
     */
    public String GetDeviceipMobileData() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkinterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkinterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return null;
    }

    /**
     * Reads the Wi-Fi connection's integer address and formats it as dotted text with
     * Formatter.formatIpAddress.
     */
    public String GetDeviceipWiFiData() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        return ip;
    }

    public static String getDomainName(String url) {
        String domain = null;
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            URI uri = new URI(url);
            domain = uri.getHost();
            if (domain != null && domain.startsWith("www.")) {
                domain = domain.substring(4);
            }
        } catch (Exception e) {
            return null;
        }

        return domain;
    }

    public void setDataFromContentTypeFragment(JSONArray json_arrayDocList) {
    }
}
