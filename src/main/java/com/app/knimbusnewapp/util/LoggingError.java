/*
 * Builds a flat string map, turns it into JSON with Gson and posts it to /addLogging through
 * KnimbusAsyncLoader. The listener callbacks are empty, so replies and errors are dropped.
 */
package com.app.knimbusnewapp.util;

import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reports a failed client step to addLogging. execute takes {action, user, error or null,
 * Resources}: the action and user are sent as action and actionValue, the error as itemData. The
 * Resources are not needed, as the API base is MyApplication.baseUrl. Nothing is shown and nothing
 * comes back.
 */
public class LoggingError {

    public void execute(Object... params) {
        HashMap<String, String> body = new HashMap<>();
        // orgId is read from MyApplication at call time; before login it is the empty string that
        // onCreate set.
        body.put("orgId", MyApplication.orgId);
        // A missing action or value is stored as null, while an argument that is present but null
        // becomes the text "null".
        body.put("action", params.length > 0 ? String.valueOf(params[0]) : null);
        body.put("actionValue", params.length > 1 ? String.valueOf(params[1]) : null);
        // When there is no error, itemData is left out of the body entirely rather than sent as
        // null.
        if (params.length > 2 && params[2] != null) {
            body.put("itemData", String.valueOf(params[2]));
        }
        new KnimbusAsyncLoader(MyApplication.getAppContext(), new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject results) {
            }

            @Override
            public void onErrorExecute(JSONObject results) {
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject results) {
            }
        }, false).execute("/addLogging", new Gson().toJson(body));
    }
}
