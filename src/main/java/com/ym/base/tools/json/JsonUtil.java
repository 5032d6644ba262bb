/*
 * Wraps one shared IJson instance behind static methods that screen null or empty strings before
 * they reach it. Both parse methods and toArrayList catch any exception from the instance, log it
 * and return null or an empty list. toJsonString and toJsonObject only screen null or empty input.
 * toList delegates to toArrayList, so both share its empty and failure handling.
 */
package com.ym.base.tools.json;

import android.text.TextUtils;

import com.ym.base.tools.LogUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry to the JSON implementation. Bad or empty input never throws: it is logged and
 * gives null (objects) or an empty value (JSONObject, lists).
 */
public class JsonUtil {
    /**
     * One instance built when the class loads; every method here goes through it.
     */
    private static final IJson JSON = new FastJsonImpl();

    /**
     * "" for null.
     */
    public static String toJsonString(Object object) {
        if (object == null) {
            return "";
        }
        return JSON.toJsonString(object);
    }

    public static JSONObject toJsonObject(String string) {
        if (TextUtils.isEmpty(string)) {
            // A null or empty string gives a new empty JSONObject, so callers can read keys from
            // the result without a null check.
            return new JSONObject();
        }
        return JSON.toJsonObject(string);
    }

    public static <T> T parse(String string, Class<T> clazz) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return JSON.parse(string, clazz);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    public static <T> T parse(String string, Type type) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return JSON.parse(string, type);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    public static <T> List<T> toList(String string, Class<T> clazz) {
        return toArrayList(string, clazz);
    }

    public static <T> ArrayList<T> toArrayList(String string, Class<T> clazz) {
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        try {
            // The result is copied into a new ArrayList, so the return type is ArrayList whatever
            // kind of list the implementation hands back.
            return new ArrayList<>(JSON.toList(string, clazz));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return new ArrayList<>();
        }
    }
}
