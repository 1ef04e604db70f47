/*
 * Fetches the organisation's static pages from the "/getStaticPageInfo" service and shows one
 * button per page name in a vertical layout. Each button opens AboutLibrarySubPage with the page's
 * sub pages as JSON text when it has any, and LaunchWebViewActivity with the page blob and its
 * isLink flag otherwise. The fragment arguments are read before the request is sent, because the
 * request uses orgId. A failed request whose response code is KEY_CODE_109 shows the no-content
 * text in the centre of the screen.
 */
package com.app.knimbusnewapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.AboutLibrarySubPage;
import com.app.knimbusnewapp.activities.LaunchWebViewActivity;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.LoaderAnimation;
import com.app.knimbusnewapp.util.MyApplication;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutLibrary extends Fragment {
    private WebView htmlWebView;
    private LoaderAnimation dialog = null;
    private LinearLayout pageButtonsLayout;
    /**
     * pageHeaderMap is a LinkedHashMap, so the buttons keep the order in which page names first
     * arrive; a repeated name replaces the earlier object but keeps its first position.
     */
    private Map<String, JSONObject> pageHeaderMap, isLinkAvailableMap;
    private LinearLayout main_layout;
    private TextView textview_no_content_available;

    public String loginId, deviceId;
    private TextView toolbarTextView;

    public String orgId = null;
    private Map<String, String> htmlMap = null;

    private boolean isSubPagesAvailable = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Both maps are built and the arguments read before the web call starts, since its
        // callback fills pageHeaderMap and the query string is built from orgId.
        View view = inflater.inflate(R.layout.about_us, container, false);
        textview_no_content_available = view.findViewById(R.id.textview_no_content);
        main_layout = view.findViewById(R.id.mainlLayout);

        pageButtonsLayout = view.findViewById(R.id.linear_layout);
        pageButtonsLayout.setOrientation(LinearLayout.VERTICAL);
        htmlMap = new HashMap<>();
        pageHeaderMap = new LinkedHashMap<>();
        getDataFromActivity();
        callAboutLibraryWebService();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title view belongs to the host activity's toolbar, not to this fragment's layout.
        toolbarTextView = getActivity().findViewById(R.id.textview_title);
        toolbarTextView.setText("About eLibrary");
    }

    private void getDataFromActivity() {
        // The fragment must be created with an arguments bundle; without one, getArguments()
        // returns null and these calls throw.
        orgId = getArguments().getString("orgId");
        loginId = getArguments().getString("loginId");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume so it is restored when the fragment comes back to
        // the foreground.
        toolbarTextView.setText("About eLibrary");
    }

    private void callAboutLibraryWebService() {
        new KnimbusAsyncLoader(getActivity(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) throws Exception {
                if (results != null) {
                    try {
                        // A non-null result hides the no-content text and moves the content to the
                        // top; a null result shows that text instead.
                        textview_no_content_available.setVisibility(View.GONE);
                        main_layout.setGravity(Gravity.TOP);

                        JSONArray jsonArray = results.getJSONArray(AppConstant.KEY_DATA);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Example: names "About", "Rules", "About" give two buttons, "About"
                            // then "Rules", and the "About" button uses the second object.
                            pageHeaderMap.put(jsonObject.getString("staticPageName"), jsonObject);
                        }

                        for (Map.Entry<String, JSONObject> entry : pageHeaderMap.entrySet()) {
                            System.out.println(entry.getKey() + "/" + entry.getValue());
                            final JSONObject jsonObjData = entry.getValue();
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            // The same params object is given to the container and then to the
                            // button, so the margins set below are also on the container's params.
                            pageButtonsLayout.setLayoutParams(params);
                            pageButtonsLayout.setGravity(Gravity.CENTER);

                            final Button button = new Button(getContext());
                            button.setText(entry.getKey());
                            button.setBackgroundResource(R.drawable.round_button);
                            button.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                            params.setMargins(0, 15, 0, 0);
                            button.setLayoutParams(params);
                            // In the CREDAI build, a page named "section index" (in any letter
                            // case) gets a button and a listener, but the button is never added to
                            // the layout.
                            if (!MyApplication.isCredaiApp)
                                pageButtonsLayout.addView(button);
                            else {
                                if (!entry.getKey().equalsIgnoreCase("section index"))
                                    pageButtonsLayout.addView(button);
                            }
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    boolean isLinkAvailable = false;
                                    String htmlString = null;
                                    try {
                                        // The reads happen on click, so a page with bad fields
                                        // still gets a button and only fails when tapped.
                                        isLinkAvailable = jsonObjData.getBoolean("isLink");
                                        htmlString = jsonObjData.getString("staticPageBlob");
                                        // getJSONArray throws when "subPages" is missing or is not
                                        // an array, and that exception leads to the fallback
                                        // below.
                                        JSONArray subPages = jsonObjData.getJSONArray("subPages");

                                        if (subPages != null && !subPages.equals("null") && subPages.length() > 0) {
                                            // Intent extras cannot carry a JSONArray, so the sub
                                            // pages are sent as their JSON text.
                                            String listAsString = subPages.toString();
                                            Intent intent = new Intent(getActivity(), AboutLibrarySubPage.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("subPages", listAsString);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), LaunchWebViewActivity.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("htmlString", htmlString);
                                            intent.putExtra("isLinkAvailable", isLinkAvailable);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        // Example: isLink true, blob "x" and subPages JSON null
                                        // make getJSONArray throw, so the fallback opens the web
                                        // view with blob "x" and isLink true. If the blob itself
                                        // was missing, htmlString is still null here.
                                        e.printStackTrace();
                                        // Fall back to showing the page itself when sub pages cannot be read
                                        try {
                                            Intent intent = new Intent(getActivity(), LaunchWebViewActivity.class);
                                            intent.putExtra("staticPageName", jsonObjData.getString("staticPageName"));
                                            intent.putExtra("htmlString", htmlString);
                                            intent.putExtra("isLinkAvailable", isLinkAvailable);
                                            startActivity(intent);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        // An exception part way through the loops stops any more buttons from
                        // being added, and the buttons already added stay.
                        e.printStackTrace();
                    }
                } else {
                    textview_no_content_available.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExecute(JSONObject results) throws Exception {
                errorHandler(results);
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) throws Exception {

            }
        }, true).execute("/getStaticPageInfo", "GET", "?orgId=" + orgId);
    }

    private void errorHandler(JSONObject results) {
        try {
            // code stays 0 when results is null, and getInt throws into the catch when
            // "responseCode" is missing; in both cases the no-content text is not shown.
            int code = 0;
            if (results instanceof JSONObject && results != null) {
                code = results.getInt("responseCode");
            }
            if (code == AppConstant.KEY_CODE_109) {
                main_layout.setGravity(Gravity.CENTER);
                textview_no_content_available.setVisibility(View.VISIBLE);
            } else if (code == AppConstant.KEY_CODE_107) {

            } else if (code == AppConstant.KEY_CODE_108) {

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
