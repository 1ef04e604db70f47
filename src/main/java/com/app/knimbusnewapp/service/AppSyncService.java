/*
 * Runs a fixed chain of three web service calls that download organization settings and store them
 * through PreferenceManager: IP ranges first, then content-type counts, then proxy-enabled
 * resources. Each call goes through KnimbusAsyncLoader, whose listener parses the JSON in
 * onPostExecute and, in onOtherWebserviceExecute, starts the next call only when status is true,
 * so a failed step ends the chain. User identifiers are read once from stored user details in the
 * constructor and reused by every request. Errors from any step go to errorHandler, which reports
 * them with a toast.
 */
package com.app.knimbusnewapp.service;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.Utils;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* This class has codes for service call, Web Service Handlers and Async Process handles.
 All service and its handlers can be added here.
 */

public class AppSyncService extends AsyncTask {
    /**
     * Needed by the loaders, by the toasts in errorHandler and to read the device's ANDROID_ID.
     */
    private Context context;
    private PreferenceManager preference;
    /**
     * These four values are copied at construction, so later changes to stored user details are
     * not seen by this instance; a missing key leaves the field null.
     */
    private String loginId;
    private String deviceId;
    private String orgId;
    private String orgName;

    public AppSyncService(Context mContext) {
        context = mContext;
        preference = new PreferenceManager(context);
        HashMap<String, String> userDetailsData = preference.getUserDetailsData();
        loginId = userDetailsData.get("loginId");
        deviceId = userDetailsData.get("deviceID");
        orgId = userDetailsData.get("orgId");
        orgName = userDetailsData.get("orgName");
    }

    @Override
    protected Object doInBackground(Object[] params) {
        //All service can be added here if its must be called in background
        getOrganizationIP();
        return null;
    }

    //#Service_call
    private void getOrganizationIP() {
        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {

                //	Assign Variables
                ArrayList<HashMap<String, String>> ipAddressList = new ArrayList<HashMap<String, String>>();
                // These locals keep only the last range's values; what is saved is the list of
                // maps.
                String allocationDate = null;
                String fromIPValue = null;
                String toIPValue = null;
                String publicIpAddress = null;

                // A null result skips saving, so the stored IP details stay as they were.
                if (result != null) {
                    //#filter_each_tag_servicewise
                    JSONArray ipAddressArrays = result.getJSONArray(AppConstant.KEY_ORG_IP_ADDRESS_DATA);

                    // The public IP address and allocation date stay null when this block is
                    // missing or is not an object.
                    JSONObject publicIP = result.optJSONObject(AppConstant.KEY_ORG_PUBLIC_IP_DATA);
                    if (publicIP != null && result.has(AppConstant.KEY_ORG_PUBLIC_IP_DATA)) {
                        publicIpAddress = publicIP.getString(AppConstant.KEY_IP_ADDRESS);
                        allocationDate = publicIP.getString(AppConstant.KEY_IP_ALLOCATION_DATE);
                    }
                    // The proxy port is saved as null when the response has no such key.
                    String proxyPort = null;
                    if (result.has(AppConstant.KEY_PROXY_PORT))
                        proxyPort = result.getString(AppConstant.KEY_PROXY_PORT);

                    // Each range's endpoints are parsed by InetAddress.getByName and turned into
                    // numbers by Utils.ipToLong, so a range can later be tested with plain
                    // comparisons.
                    for (int i = 0; i < ipAddressArrays.length(); i++) {
                        HashMap<String, String> ipMap = new HashMap<String, String>();
                        JSONObject ipRange = ipAddressArrays.getJSONObject(i);
                        //Calculates the values from the Keys
                        if (ipRange != null && ipRange instanceof JSONObject && result.has(AppConstant.KEY_ORG_IP_ADDRESS_DATA)) {
                            InetAddress fromAddress = InetAddress.getByName(ipRange.getString(AppConstant.KEY_FROM_IP));
                            fromIPValue = Utils.ipToLong(fromAddress);
                            InetAddress toAddress = InetAddress.getByName(ipRange.getString(AppConstant.KEY_TO_IP));
                            toIPValue = Utils.ipToLong(toAddress);
                            ipMap.put(AppConstant.KEY_FROM_IP, fromIPValue);
                            ipMap.put(AppConstant.KEY_TO_IP, toIPValue);
                        }
                        // The map is added even when the check above fails, so the list keeps one
                        // entry per element of the response array.
                        ipAddressList.add(ipMap);
                    }
                    Log.d("Mapped IP in LIST :", ipAddressList + "");
                    // Proxy port, public IP, organization name, allocation date and ranges are
                    // saved together in one call.
                    preference.saveIpDetails(proxyPort, publicIpAddress, orgName, allocationDate, ipAddressList);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean status, JSONObject otherResultObject) throws Exception {
                //All service can be added here if it needs to be called after completion of above
                if (status) {
                    // Step two of the chain, started only after step one reports success.
                    callContentTypeWebService();
                }
            }

            @Override
            public void onErrorExecute(JSONObject error) throws Exception {
                //while error, this may be helpful to handle the ERROR.
                errorHandler(error);
            }
        }, true).execute("/getOrgIpDetails", getRequestParamOfIpDetails());
    }

    //#Service_call
    private void callContentTypeWebService() {
        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                //	Assign Variables
                HashMap<String, Integer> contentTypes = new HashMap<String, Integer>();
                if (result != null) {
                    JSONArray jsonArray = result.getJSONArray(AppConstant.KEY_ORG_CONTENT_TYPES);
                    JSONObject data = (JSONObject) result.get(AppConstant.KEY_DATA);
                    // For each name in the content-type array, the keys of data are scanned and
                    // compared ignoring case. The first match is stored with its parsed count. For
                    // example, array ["Book"] and data {"book":"12"} give {"book"=12}. Each value
                    // is parsed before the name is compared, and a name with no matching key is
                    // left out of the map.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int count = 0;
                        Iterator<?> keys = data.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            try {
                                count = Integer.parseInt(data.get(key).toString());
                                if (key.equalsIgnoreCase(jsonArray.get(i).toString())) {
                                    contentTypes.put(key, count);
                                    break;
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                    Log.d("Data ", "Content Type Data ;" + contentTypes);
                    preference.saveContentTypeDetails(contentTypes);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean status, JSONObject otherResultObject) throws Exception {
                // Step three is started only when this step reports success.
                if (status) {
                    //To Call Proxy Enabled URL Service
                    getDomainWithRAWebService();
                }
            }

            @Override
            public void onErrorExecute(JSONObject error) throws Exception {
                //while error, this may be helpful to handle the ERROR.
                errorHandler(error);
            }
        }, true).execute("/getContentTypes", "GET", "?orgId=" + orgId);
    }

    //#Service_call
    private void getDomainWithRAWebService() {
        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject result) throws Exception {
                // Assign Variables
                HashMap<String, HashMap<String, String>> proxyEnabledUrl = new HashMap<String, HashMap<String, String>>();

                if (result != null) {
                    // When the response has no data key, an empty map is still saved and replaces
                    // any earlier entries.
                    if (result.has(AppConstant.KEY_DATA)) {
                        JSONArray dataArray = result.getJSONArray(AppConstant.KEY_DATA);
                        for (int i = 0; i < dataArray.length(); i++) {
                            HashMap<String, String> urlValue = new HashMap<>();
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            String proxyUrl = jsonObject.get(AppConstant.KEY_ENABLE_PROXY_URL).toString();
                            urlValue.put(AppConstant.KEY_ENABLE_PROXY_URL, proxyUrl);
                            //Domain is stored without 'www.' as the key
                            if (proxyUrl.contains("www."))
                                proxyUrl = proxyUrl.replace("www.", "");
                            proxyEnabledUrl.put(proxyUrl, urlValue);
                        }
                    }
                    Log.d("Data ", "Content Type Data ;" + proxyEnabledUrl);
                    preference.saveProxyEnableResourses(proxyEnabledUrl);
                }
            }

            // Last step of the chain; nothing runs after it.
            @Override
            public void onOtherWebserviceExecute(Boolean status, JSONObject otherResultObject) throws Exception {
                //This Script can call one more service here if its needed
            }

            @Override
            public void onErrorExecute(JSONObject error) throws Exception {
                //while error, this may be helpful to handle the ERROR.
                errorHandler(error);
            }
        }, true).execute("/getUserMobileRAResources", getRequestParamOfEnableRA());
    }

    //RequestParam Creation for getUserMobileRAResources Service
    private String getRequestParamOfEnableRA() {
        // The body is built as a JSON object by Gson from the stored loginId, deviceId and orgId.
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("loginId", loginId);
        requestParam.put("deviceId", deviceId);
        requestParam.put("orgId", orgId);
        return new Gson().toJson(requestParam);

    }

    //RequestParam Creation for getIpdetails Service
    private String getRequestParamOfIpDetails() {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("loginId", loginId);
        requestParam.put("orgId", orgId);

        // This request sends the device's ANDROID_ID instead of the stored deviceId used by the
        // other POST request.
        requestParam.put("deviceId", Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        return new Gson().toJson(requestParam);
    }

    //#Custom_Methods
    // #errorHandler
    private void errorHandler(JSONObject errorResult) {
        // The response code stays 0 for a null error object. Codes 105, 107 and 108 replace the
        // server message with fixed app texts; any other code shows the server's own message. If
        // errorMessage is still null, the toast shows the text "null". If the object has no
        // responseCode, getInt throws, the stack trace is printed and no toast is shown.
        try {
            int responseCode = 0;
            String errorMessage = null;
            if (errorResult instanceof JSONObject && errorResult != null) {
                responseCode = errorResult.getInt("responseCode");
                errorMessage = errorResult.optString("responseMessage");
            }
            if (responseCode == AppConstant.KEY_CODE_105) {
                errorMessage = AppConstant.CODE_105_ALREADY_LOGGED_IN;
            } else if (responseCode == AppConstant.KEY_CODE_107) {
                errorMessage = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
            } else if (responseCode == AppConstant.KEY_CODE_108) {
                errorMessage = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
            }
            //#Toast_call
            Toast.makeText(context, "" + errorMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
