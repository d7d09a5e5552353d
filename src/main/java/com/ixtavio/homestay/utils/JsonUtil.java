/*
 * Pretty-prints a JSON object or array string with four-space indents. It returns an empty string
 * for empty or null input, and a fixed failure message for text that does not start with "{" or
 * "[" or does not parse.
 */
package com.ixtavio.homestay.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 工具类
 */
public class JsonUtil {

    private static final int JSON_INDENT = 4;

    public static String jsonFormat(String jsonStr){
        if (TextUtils.isEmpty(jsonStr)) {
            return "";
        }
        try {
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return jsonObject.toString(JSON_INDENT);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                return jsonArray.toString(JSON_INDENT);
            } else {
                // Text with neither bracket is logged in full and by its first two characters,
                // then falls through to the failure message.
                LogUtils.i(jsonStr);
                LogUtils.i(jsonStr.substring(0, Math.min(2, jsonStr.length())));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(e.getMessage());
        }
        return "Json 解析失败";
    }

}
