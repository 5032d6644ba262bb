/*
 * Remembers whether each chat partner, keyed by hx name, is a user, doctor or hospital, mirroring
 * a SharedPreferences file in an in-memory map. The static block loads every stored entry when the
 * class loads, and the insert methods update the map and write to preferences only when the type
 * changes.
 */
package com.ym.chat.tools;

import com.ym.base.tools.sp.ISharedPreferences;
import com.ym.base.tools.sp.SPManager;

import java.util.HashMap;
import java.util.Map;

public class RCIMConversationUtil {

    private static Map<String, Type> types = new HashMap<>();
    private static ISharedPreferences sp = SPManager.Companion.get("conversation_type");

    static {
        Map<String, ?> all = sp.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // Stored values are the enum's code strings; any other value loads as UN_KNOW.
            types.put(entry.getKey(), getType(String.valueOf(entry.getValue())));
        }
    }

    public static boolean isHospital(String hxName) {
        // A name never recorded maps to null, so the result is false.
        return types.get(hxName) == Type.HOSPITAL;
    }


    public static void insertHospital(String hxName) {
        changeState(hxName, Type.HOSPITAL);
    }

    public static void insertDoctor(String hxName) {
        changeState(hxName, Type.DOCTOR);
    }

    public static void insertUser(String hxName) {
        changeState(hxName, Type.USER);
    }


    /**
     * Skips the write when the name already holds this type; commit() writes synchronously.
     */
    private static void changeState(String key, Type type) {
        if (!types.containsKey(key) || types.get(key) != type) {
            types.put(key, type);
            sp.editor().putString(key, type.code).commit();
        }
    }

    /**
     * valueOf matches constant names, which equal each code here; an unmatched string throws
     * IllegalArgumentException, which is caught and mapped to UN_KNOW.
     */
    private static Type getType(String code) {
        try {
            return Type.valueOf(code);
        } catch (Exception e) {
            e.printStackTrace();
            return Type.UN_KNOW;
        }
    }


    enum Type {
        USER("USER"),
        DOCTOR("DOCTOR"),
        HOSPITAL("HOSPITAL"),
        UN_KNOW("UN_KNOW");

        private String code;

        Type(String code) {
            this.code = code;
        }
    }

}
