package com.dorlelor.adsdk.utils;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    /**
     * Parses a JSON array literal into strings by wrapping it as the value of a key in an object.
     * Invalid input, or input that is not an array, yields an empty array.
     */
    public static String[] jsonArrayToStringArray(String jsonString) {
        String[] stringArray;
        String wrappedJson = "{key:" + jsonString + "}";
        try {
            JSONArray jsonArray = ((JSONObject) new JSONTokener(wrappedJson).nextValue()).getJSONArray("key");
            stringArray = new String[jsonArray.length()];
            for (int i = 0; i < stringArray.length; i++) {
                stringArray[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
            stringArray = new String[0];
        }
        return stringArray;
    }
}
