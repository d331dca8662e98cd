/*
 * Static helpers that log at debug level and read a string or int from a JSONObject, falling back
 * when the value is absent.
 */
package com.renbenex.utils;

import android.util.Log;

import org.json.JSONObject;

public class Utilities {
    public static void printD(String tag, String message) {
        Log.d(tag, message);
    }

    public static String getJSONStringValue(JSONObject json, String key, String fallback) {
        // isNull is true both for a missing key and for JSON null, so either case gives the
        // fallback.
        return json.isNull(key) ? fallback : json.optString(key);
    }

    public static int getJSONIntValue(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }
}
