/*
 * Shows the user's saved library items as cards in a RecyclerView and sends each tap to the right
 * screen. Binding fills title, year, author, a combined source line, a thumbnail and an access
 * ribbon, then styles the action button by view type. The read button's click handler routes on
 * the item's source type and URL to a web viewer, a video-content web view with LTI flags, the
 * video player, or an OPAC confirmation dialog. Before a plain web view opens,
 * initializeUrlSession compares the URL's domain with the proxy-enabled list in preferences and
 * the device IP with the organisation's ranges. This fills the shared proxy fields that proceed
 * and the intents then read.
 */
package com.app.knimbusnewapp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BookDetailsActivity;
import com.app.knimbusnewapp.activities.VideoPlayerActivity;
import com.app.knimbusnewapp.activities.WebViewActivity;
import com.app.knimbusnewapp.activities.WebviewActivityForVideeyaContent;
import com.app.knimbusnewapp.dataHolder.MyLibraryDescriptionRecyclerViewHolders;
import com.app.knimbusnewapp.fragments.MyLibraryFragment;
import com.app.knimbusnewapp.interfaces.MyLibraryAdapterCallbacks;
import com.app.knimbusnewapp.models.OrgLtiInfoResponse;
import com.app.knimbusnewapp.pojo.LibraryDescriptionData;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.app.knimbusnewapp.util.Utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list reference given at construction instead of a copy. getItemCount, binding and
 * every click handler read that list live, so the caller must notify the adapter after changing
 * it.
 */
public class MyLibraryListRecyclerAdapter extends RecyclerView.Adapter<MyLibraryDescriptionRecyclerViewHolders> {

    private List<LibraryDescriptionData> itemList;
    private final Activity context;
    /**
     * Receives remove-favourite requests from the cross button; the adapter never removes rows
     * itself.
     */
    MyLibraryAdapterCallbacks view;
    /**
     * Source of the LTI domain list, the proxy-enabled resource JSON, the organisation details map
     * and the user's email.
     */
    private PreferenceManager preference;
    /**
     * The two view-type values only tell rows apart. Both inflate the same layout, and binding
     * applies the differences.
     */
    private static final int GRID_VIEW = 1;
    private long mLastClickTime = 0;
    LibraryRecyclerViewAdapter.OnCheckListener listener;
    private static final int VIDEO_GRID_VIEW = 4;
    /**
     * Numeric device address from Utils.ipToLong, parsed as a long. It is only updated when the
     * tapped resource's domain is proxy-listed.
     */
    public long deviceIP;
    /**
     * Static, so every instance of this adapter shares them. They are only assigned inside
     * initializeUrlSession when the domain matches. Otherwise they keep the values an earlier call
     * left, and those values are still put into WebViewActivity intents.
     */
    public static String orgPublicIPaddress, proxyPort;
    private boolean youtubeEnable = false;
    private String orgId, loginId, deviceId;
    /**
     * Output of initializeUrlSession, read when an intent is built. The video path never calls
     * initializeUrlSession, so there it carries whatever the last call computed.
     */
    private boolean isProxyEnabledOnResourse = false;
    /**
     * URL that initializeUrlSession checks. The click handler must assign it before calling that
     * method, because the method reads this field and takes no parameter.
     */
    private String publication_url=null;

    /**
     * Needs an Activity, not a plain Context, because openDetails calls startActivityForResult on
     * it.
     */
    public MyLibraryListRecyclerAdapter(Activity context, List<LibraryDescriptionData> itemList, MyLibraryAdapterCallbacks view) {
        this.itemList = itemList;
        this.context = context;
        this.view = view;
        preference = new PreferenceManager(context);
    }

    public void setDataFromSearchFragment(String orgId, String loginId, String deviceId){
        this.orgId=orgId;
        this.loginId=loginId;
        this.deviceId=deviceId;
    }

    @NonNull
    @Override
    public MyLibraryDescriptionRecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied here. The LayoutManager supplies the row's layout params when it attaches
            // the view.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_library_item_layout, null);
            return new MyLibraryDescriptionRecyclerViewHolders(layoutView);
    }

    @Override
    public int getItemViewType(int position) {
        // A null source type falls through to GRID_VIEW. For example, "VIDEO" gives
        // VIDEO_GRID_VIEW (4), while "Book" or null gives GRID_VIEW (1).
        String source_type_name=itemList.get(position).getSource_type_name();
        if (source_type_name != null && source_type_name.equalsIgnoreCase("Video")) {
            return VIDEO_GRID_VIEW;
        }
        return GRID_VIEW;
    }

    /**
     * Holders are recycled, so each field sets its visibility in both branches. Otherwise a
     * previous row's state would show. Every click listener captures the bind-time position as a
     * final int, not the holder's current adapter position.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyLibraryDescriptionRecyclerViewHolders holder, final int position) {

        // INVISIBLE rather than GONE keeps the empty line's space, so rows keep the same height
        // and alignment.
        if (!Utils.isStringInvalid(itemList.get(position).getDoc_title())) {
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.textViewTitle.setText(itemList.get(position).getDoc_title());
        } else {
            holder.textViewTitle.setVisibility(View.INVISIBLE);
        }

        if (!Utils.isStringInvalid(itemList.get(position).getPublication_year())) {
            holder.textViewYearAndConnector.setVisibility(View.VISIBLE);
            holder.textViewYearAndConnector.setText(itemList.get(position).getPublication_year());
        } else {
            holder.textViewYearAndConnector.setVisibility(View.INVISIBLE);
        }


        // Any exception here, such as from reading the publication URL, is printed and binding
        // continues with the rest of the row.
        try {
            if (!Utils.isStringInvalid(itemList.get(position).getSource_type_name())) {
                if (getItemViewType(position) == VIDEO_GRID_VIEW) {
                    youtubeEnable = true;
                    holder.playImageView.setVisibility(View.VISIBLE);
                } else {
                    if (itemList.get(position).getPublication_url().endsWith(".pdf")) {
                        holder.playImageView.setVisibility(View.GONE);
                    } else {
                        holder.playImageView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!Utils.isStringInvalid(itemList.get(position).getAuthor())) {
            holder.textViewAuthorName.setVisibility(View.VISIBLE);
            holder.textViewAuthorName.setText(itemList.get(position).getAuthor());
        } else {
            holder.textViewAuthorName.setVisibility(View.INVISIBLE);
        }

        // An invalid publisher clears the text instead of hiding the view, so the sub-category
        // step below can test for empty text.
        if (!Utils.isStringInvalid(itemList.get(position).getPublisher_source())) {
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setText(itemList.get(position).getPublisher_source());
        } else {
            holder.tvSource.setText("");
        }
        // Builds the combined source line. With publisher "Pub A" and sub-category "Physics" the
        // text becomes "Pub A, Physics"; with no publisher it is just "Physics".
        if(!Utils.isStringInvalid(itemList.get(position).getSub_category_name())){
            String sub_category_name=itemList.get(position).getSub_category_name();
            if(!holder.tvSource.getText().toString().isEmpty()){
                sub_category_name=holder.tvSource.getText()+", "+sub_category_name;
            }
            holder.tvSource.setText(sub_category_name);
        }

        String imageURL = itemList.get(position).getImageUrl();
        String iconString = itemList.get(position).getSource_type_code();
        String iconPublisherSource = itemList.get(position).getPublisher_source();

            // Turns any invalid image URL into null so that the asset fallback check below sees
            // one form.
            if (Utils.isStringInvalid(imageURL)) {
                imageURL = null;
            }
            if (Utils.isStringInvalid(imageURL) && !Utils.isStringInvalid(iconString)) {
                imageURL = "file:///android_asset/con_type_img/" + iconString + ".png";
            }


            // fit() resizes the image to the ImageView's measured bounds and centerInside() keeps
            // the whole picture visible. The placeholder shows until loading completes.
            PicassoTrustAll.getInstance(context).load(imageURL).
                    placeholder(R.drawable.subject_details_default).fit().centerInside().
                    into(holder.itemThumbnailImageview);


        // "Open" is matched with exact case, "opac" without case. Any other access type leaves the
        // ribbon as the recycled row had it. The sync text set for "Open" is replaced further
        // down, because that block runs for every non-opac item.
        if (itemList.get(position).getAccess_type() != null) {
            if (itemList.get(position).getAccess_type().equals("Open")) {
                holder.accessTypeImageView.setBackgroundResource(R.drawable.open_ribbon);
                holder.read.setText(context.getString(R.string.sync));
            } else if (itemList.get(position).getAccess_type().equalsIgnoreCase("opac")) {
                holder.accessTypeImageView.setBackgroundResource(R.drawable.opac_ribbon);
                holder.read.setText(context.getString(R.string.opac));
                // An OPAC item whose publication URL Utils rejects has no read or bookmark action
                // at all.
                if (Utils.isPubUrlInvalid(itemList.get(position).getPublication_url())) {
                    holder.read.setVisibility(View.GONE);
                    holder.favoriteImageView.setVisibility(View.GONE);
                } else {
                    holder.read.setVisibility(View.VISIBLE);
                    holder.favoriteImageView.setVisibility(View.VISIBLE);
                    holder.read.setBackgroundTintList(context.getResources().getColorStateList(R.color.opac_selector));
                }
            }
        }

        // The size check guards against the list shrinking between bind and tap, because position
        // was captured at bind time. An empty URL makes the tap do nothing.
        holder.read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemList.size() > position) {
                    if (TextUtils.isEmpty(itemList.get(position).getPublication_url()))
                        return;
                    // Classroom links go to Utils with the user's email from the stored user
                    // details map, and none of the routing below applies.
                    if (itemList.get(position).getPublication_url().contains("classroom.google.com")) {
                        Utils.proceedWithClassroomCourse(context, itemList.get(position).getPublication_url(), preference.getUserDetailsData().get("emailId"));

                    } else {

                        // Items with no source type are routed by URL alone, in this order: the
                        // first marker substring, then the second host, then a stored LTI domain
                        // pattern, then a plain web view. Earlier checks win even when a later
                        // pattern also matches.
                        if (itemList.get(position).getSource_type_name() == null) {
                            publication_url = itemList.get(position).getPublication_url();
                            OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO = null;
                            // Takes the first stored DTO whose domain pattern is a substring of
                            // the URL. Null entries and entries with no pattern are skipped.
                            List<OrgLtiInfoResponse.OrgLtiInfoDTO> dtoList = preference.getOrgLtiInfoDtoList();

                            for (OrgLtiInfoResponse.OrgLtiInfoDTO dto : dtoList) {
                                if (dto != null && dto.getDomainPattern() != null && publication_url.contains(dto.getDomainPattern())) {
                                    orgLtiInfoDTO = dto;
                                    break;
                                }
                            }
                            // The product id taken from the URL by Utils goes to the video-content
                            // activity together with the URL.
                            if (publication_url.contains("magicbox")) {
                                String productId = Utils.getMagicboxProductId(publication_url);
                                Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("web_url", publication_url);
                                // docAttr is only attached while
                                // MyLibraryFragment.json_arrayDocList is non-null. If reading or
                                // stringifying the attributes throws, the intent still starts
                                // without that extra.
                                if (MyLibraryFragment.json_arrayDocList != null) {
                                    try {
                                        intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                context.startActivity(intent);
                            } else if (publication_url.contains("members.physio-pedia.com")) {
                                Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                intent.putExtra("web_url", publication_url);
                                intent.putExtra("ltiFlag", "/ltiLauncherCustom");
                                if (MyLibraryFragment.json_arrayDocList != null) {
                                    try {
                                        intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                context.startActivity(intent);
                            } else if (orgLtiInfoDTO != null && publication_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                intent.putExtra("web_url", publication_url);
                                intent.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                if (MyLibraryFragment.json_arrayDocList != null) {
                                    try {
                                        intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                context.startActivity(intent);
                            } else {
                                // Runs after publication_url was set above, so the proxy flag and
                                // the static org IP and port reflect this URL before they are
                                // copied into the intent.
                                initializeUrlSession();
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("web_url", publication_url);
                                intent.putExtra("orgPublicIP", orgPublicIPaddress);
                                intent.putExtra("orgProxyPort", proxyPort);
                                intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                intent.putExtra("title", itemList.get(position).getDoc_title());
                                intent.putExtra("publication", itemList.get(position).getPublisher_source());
                                if (MyLibraryFragment.json_arrayDocList != null) {
                                    try {
                                        intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                context.startActivity(intent);
                            }

                        } else {

                            // The video route needs all three conditions: source type name "Video"
                            // in any case, source type code exactly "18", and a URL without the
                            // checked substring. A URL that fails Utils.isValidYouTubeUrl opens in
                            // the web view without org IP or port. Otherwise the full metadata
                            // bundle goes to VideoPlayerActivity.
                            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {

                                    if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("web_url", itemList.get(position).getPublication_url());
                                        intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                        intent.putExtra("title", itemList.get(position).getDoc_title());
                                        intent.putExtra("publication", itemList.get(position).getPublisher_source());
                                        intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                        context.startActivity(intent);
                                    } else {
                                        // Started from the clicked view's context. full_support is
                                        // true on this path, while openDetails sends false for the
                                        // same item. access_type is always sent as null.
                                        Intent intent = new Intent(v.getContext(), VideoPlayerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("publication_year", itemList.get(position).getPublication_year());
                                        bundle.putString("author", itemList.get(position).getAuthor());
                                        bundle.putString("doc_title", itemList.get(position).getDoc_title());
                                        bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                                        bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                                        bundle.putString("access_type", null);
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
                                        bundle.putBoolean("full_support", true);
                                        intent.putExtra("videoDetails", bundle);
                                        v.getContext().startActivity(intent);
                                    }

                            } else {
                                // PDF links go straight to the web view after the proxy check and
                                // skip the LTI routing.
                                if (itemList.get(position).getPublication_url().endsWith(".pdf")) {

                                    publication_url = itemList.get(position).getPublication_url();

                                    Log.d("Knimbus", "Web URL: " + publication_url);
                                    initializeUrlSession();
                                    if (publication_url.contains(".pdf")) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("web_url", publication_url);
                                        intent.putExtra("orgPublicIP", orgPublicIPaddress);
                                        intent.putExtra("orgProxyPort", proxyPort);
                                        intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                                        intent.putExtra("title", itemList.get(position).getDoc_title());
                                        intent.putExtra("publication", itemList.get(position).getPublisher_source());

                                        if (MyLibraryFragment.json_arrayDocList != null) {
                                            try {
                                                intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        context.startActivity(intent);
                                    }

                                } else {
                                    // Same routing as for items with no source type, but the loop
                                    // also tolerates a null URL. The final fallback treats OPAC
                                    // items differently.
                                    publication_url = itemList.get(position).getPublication_url();
                                    OrgLtiInfoResponse.OrgLtiInfoDTO orgLtiInfoDTO = null;
                                    List<OrgLtiInfoResponse.OrgLtiInfoDTO> dtoList = preference.getOrgLtiInfoDtoList();

                                    for (OrgLtiInfoResponse.OrgLtiInfoDTO dto : dtoList) {
                                        if (dto != null && dto.getDomainPattern() != null && publication_url!= null && publication_url.contains(dto.getDomainPattern())) {
                                            orgLtiInfoDTO = dto;
                                            break;
                                        }
                                    }
                                    if (publication_url.contains("magicbox")) {
                                        String productId = Utils.getMagicboxProductId(publication_url);
                                        Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        intent.putExtra("productId", productId);
                                        intent.putExtra("web_url", publication_url);
                                        if (MyLibraryFragment.json_arrayDocList != null) {
                                            try {
                                                intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        context.startActivity(intent);
                                    } else if (publication_url.contains("members.physio-pedia.com")) {
                                        Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        intent.putExtra("web_url", publication_url);
                                        intent.putExtra("ltiFlag", "/ltiLauncherCustom");
                                        if (MyLibraryFragment.json_arrayDocList != null) {
                                            try {
                                                intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        context.startActivity(intent);
                                    } else if (orgLtiInfoDTO != null && publication_url.contains(orgLtiInfoDTO.getDomainPattern())) {
                                        Intent intent = new Intent(context, WebviewActivityForVideeyaContent.class);
                                        intent.putExtra("web_url", publication_url);
                                        intent.putExtra("ltiFlag", "/ltiLauncherGeneric");
                                        if (MyLibraryFragment.json_arrayDocList != null) {
                                            try {
                                                intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        context.startActivity(intent);
                                    } else {
                                        initializeUrlSession();
                                        // For an OPAC item, Utils.isLocalNetwork on the URL
                                        // decides whether the user first sees the confirmation
                                        // dialog. A null URL, a non-local URL or a non-OPAC item
                                        // opens directly.
                                        if ("opac".equalsIgnoreCase(itemList.get(position).getAccess_type())) {
                                            // check network to show dialog for opac ...
                                            if (publication_url != null) {
                                                if (Utils.isLocalNetwork(publication_url)) {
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
                    }

                }
            }
        });

        // Passes the row's unique id and URL to the callback. Removing the row and notifying the
        // adapter are left to the receiver.
        holder.crossBtnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LibraryDescriptionData data = itemList.get(position);
                String unique_id = data.getUnique_id();
                String publication_url = data.getPublication_url();
                MyLibraryListRecyclerAdapter.this.view.clickOnRemoveFavourite(unique_id, publication_url);
            }
        });
        // non-opac items: read and bookmark shown again (a recycled row may have hidden them); read and details styled by view type

        if (!"opac".equalsIgnoreCase(itemList.get(position).getAccess_type())) {
            holder.read.setVisibility(View.VISIBLE);
            holder.favoriteImageView.setVisibility(View.VISIBLE);
            // Runs after the access-type block, so its button text and tint are what non-OPAC rows
            // finally show.
            if (getItemViewType(position) == VIDEO_GRID_VIEW) {
                holder.details.setVisibility(View.GONE);
                holder.read.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e74c3c")));
                holder.read.setText("Watch");

            } else {
                holder.details.setVisibility(View.VISIBLE);
                holder.read.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1966af")));
                holder.read.setText("Read");
            }
        }
        // The details button and a tap anywhere on the card open the same details flow.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(position);
            }
        });


        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(position);
            }
        });
    }

    /**
     * Opens the web view for the item's own URL, not the publication_url field. It reads the proxy
     * flag and static org IP and port, so callers must run initializeUrlSession first.
     */
    private void proceed(int position){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", itemList.get(position).getPublication_url());
        intent.putExtra("orgPublicIP", orgPublicIPaddress);
        intent.putExtra("orgProxyPort", proxyPort);
        intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
        intent.putExtra("title", itemList.get(position).getDoc_title());
        intent.putExtra("publication", itemList.get(position).getPublisher_source());

        if (MyLibraryFragment.json_arrayDocList != null) {
            try {
                intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        context.startActivity(intent);
    }

    /**
     * Not cancelable, so back or outside taps leave it open and only the two buttons close it.
     * Proceed dismisses and then opens the item; cancel only dismisses. The transparent window
     * background lets the layout's own shape show instead of the default dialog frame.
     */
    private void showDialogForOpacAccess(int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_opac_access);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button proceedButton =  dialog.findViewById(R.id.button1);
        Button cancelButton =  dialog.findViewById(R.id.button2);

        proceedButton.setOnClickListener(view -> {
            dialog.dismiss();
            proceed(position);
        });
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens a detail view for the item. Qualifying videos go to the web view or
     * VideoPlayerActivity under the same tests as the read button. Everything else, including
     * items with no source type, goes to BookDetailsActivity through startActivityForResult with
     * request code 420. The bundle carries the list position and is_favourite true so the host
     * activity can match the result to this row.
     */
    private void openDetails(int position) {
        mLastClickTime = SystemClock.elapsedRealtime();
        if (itemList.get(position).getSource_type_name() != null) {
            if (itemList.get(position).getSource_type_name().equalsIgnoreCase("Video") && itemList.get(position).getSource_type_code().equals("18") && !itemList.get(position).getPublication_url().contains("knimbus")) {

                if (!Utils.isValidYouTubeUrl(itemList.get(position).getPublication_url())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("web_url", itemList.get(position).getPublication_url());
                    intent.putExtra("isProxyEnabled", isProxyEnabledOnResourse);
                    intent.putExtra("title", itemList.get(position).getDoc_title());
                    intent.putExtra("publication", itemList.get(position).getPublisher_source());
                    intent.putExtra("docAttr", itemList.get(position).getDocAttrs().toString());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("publication_year", itemList.get(position).getPublication_year());
                    bundle.putString("author", itemList.get(position).getAuthor());
                    bundle.putString("doc_title", itemList.get(position).getDoc_title());
                    bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                    bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                    bundle.putString("access_type", null);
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
                    bundle.putBoolean("full_support", false);
                    intent.putExtra("videoDetails", bundle);
                    context.startActivity(intent);
                }

            } else {
                // This bundle uses the key "docAttrs", while the web-view intents use "docAttr";
                // the two keys differ.
                Intent intent = new Intent(context, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("publication_year", itemList.get(position).getPublication_year());
                bundle.putString("author", itemList.get(position).getAuthor());
                bundle.putString("doc_title", itemList.get(position).getDoc_title());
                bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
                bundle.putString("imageUrl", itemList.get(position).getImageUrl());
                bundle.putString("access_type", itemList.get(position).getAccess_type());
                bundle.putString("publication_name", itemList.get(position).getPublication_name());
                bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
                bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
                bundle.putString("isbn", itemList.get(position).getIsbn());
                bundle.putInt("position_in_list", position);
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
                bundle.putBoolean("is_favourite", true);
                bundle.putString("description",itemList.get(position).getDescription());

                if (MyLibraryFragment.json_arrayDocList != null) {
                    try {
                        bundle.putString("docAttrs", itemList.get(position).getDocAttrs().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                intent.putExtra("BooksDetails", bundle);
                context.startActivityForResult(intent,420);
            }
        } else {
            // No source type means no video check, so the same details bundle is built directly.
            Intent intent = new Intent(context, BookDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("publication_year", itemList.get(position).getPublication_year());
            bundle.putString("author", itemList.get(position).getAuthor());
            bundle.putString("doc_title", itemList.get(position).getDoc_title());
            bundle.putString("sub_category_name", itemList.get(position).getSub_category_name());
            bundle.putString("imageUrl", itemList.get(position).getImageUrl());
            bundle.putString("access_type", itemList.get(position).getAccess_type());
            bundle.putString("publication_name", itemList.get(position).getPublication_name());
            bundle.putString("source_type_code", itemList.get(position).getSource_type_code());
            bundle.putString("publisher_source", itemList.get(position).getPublisher_source());
            bundle.putString("isbn", itemList.get(position).getIsbn());
            bundle.putInt("position_in_list", position);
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
            bundle.putBoolean("is_favourite", true);
            bundle.putString("description",itemList.get(position).getDescription());

            if (MyLibraryFragment.json_arrayDocList != null) {
                try {
                    bundle.putString("docAttrs", itemList.get(position).getDocAttrs().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("BooksDetails", bundle);
            context.startActivityForResult(intent,420);
        }

    }

    /**
     * Delegates to the base adapter, which returns RecyclerView.NO_ID because stable ids are not
     * enabled here.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


    /**
     * Decides whether the current publication_url needs the organisation proxy. Each key of the
     * stored proxy-enabled JSON is reduced to a bare domain. If the URL's domain is listed, the
     * device IP is tested against each organisation range. If the JSON fails to parse, the list
     * stays empty and the proxy flag becomes false.
     */
    private void initializeUrlSession() {
        List<String> resource_proxy_enable_resourcesList = new ArrayList<>();

        String proxyEnableResourses = preference.getProxyEnableResourses();
        HashMap<String, String> orgDetails = preference.getOrgDetails();
        try {
            JSONObject proxyEnableJson = new JSONObject(proxyEnableResourses);
            Iterator<String> iterator = proxyEnableJson.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                resource_proxy_enable_resourcesList.add(getDomainName(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean status = false;
        try {
            // getDomainName returns null for a null or unparsable URL. contains then matches only
            // if some key also failed to parse to null.
            status = resource_proxy_enable_resourcesList.contains(getDomainName(publication_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status) {
            // An unparsable range array, a missing address or a failed IP lookup is caught and
            // printed. In that case the proxy flag keeps its previous value, but the org IP and
            // port may already have been updated.
            String orgIpAddressData = orgDetails.get("orgIpAddressData");
            try {
                JSONArray jsonArray = new JSONArray(orgIpAddressData);
                orgPublicIPaddress = orgDetails.get("publicIpAddress");
                proxyPort = orgDetails.get("proxyPort");
                // The device IP string is resolved to an InetAddress, converted by Utils.ipToLong
                // to a numeric string and parsed to a long, so it can be compared with the numeric
                // range bounds.
                String mobileIP = mobileNetworkDetect();
                String IPAddress = Utils.ipToLong(InetAddress.getByName(mobileIP));
                deviceIP = Long.parseLong(IPAddress);

                // no proxy when the device IP lies in one of the organisation's ranges
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject ipRange = jsonArray.getJSONObject(i);
                    long toIp = Long.parseLong(ipRange.getString(AppConstant.KEY_TO_IP));
                    long fromIp = Long.parseLong(ipRange.getString(AppConstant.KEY_FROM_IP));

                    // Both bounds are inclusive. With from 100 and to 200, a device value of 150
                    // or 200 is inside, and 250 is not.
                    if (fromIp <= deviceIP && toIp >= deviceIP) {
                        isProxyEnabledOnResourse = false;
                        break;
                    } else {
                        // Set to true for every range that misses. The loop breaks at the first
                        // hit, so the final value is false if any range contains the device and
                        // true only if all miss.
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
     * Scans every network the ConnectivityManager reports. When Wi-Fi and mobile are both
     * connected, the mobile lookup runs second and its result wins. With neither connected it
     * returns null.
     */
    private String mobileNetworkDetect() {

        String ipAddress = null;
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifiConnected = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobileConnected = true;
        }

        if (wifiConnected == true) {
            ipAddress = GetDeviceipWiFiData();

        }
        if (mobileConnected == true) {
            ipAddress = GetDeviceipMobileData();
        }
        return ipAddress;

    }

    /**
     * Returns the first non-loopback address found while walking the interfaces in enumeration
     * order, whichever interface and address family that is. An exception is logged and null is
     * returned.
     */
    public String GetDeviceipMobileData() {
        String ipaddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return ipaddress;
    }

    /**
     * WifiManager reports the address as an int, and Formatter.formatIpAddress renders it as a
     * dotted IPv4 string.
     */
    public String GetDeviceipWiFiData() {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        return ip;
    }

    public static String getDomainName(String url) {
        try {
            // Ensure the URL has a protocol; if not, prepend http://
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Single callback that reports a checked state as a boolean.
     */
    public interface OnCheckListener {

        void onChecked(boolean isChecked);
    }

}
