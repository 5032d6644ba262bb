package com.ym.base.tools;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Null-safe checks on strings, collections and maps.
 */
public class CheckUtils {
    /** 1 followed by 10 digits: a mainland mobile number. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** The code input view takes 4 digits. */
    private static final Pattern VERIFICATION_CODE = Pattern.compile("^\\d{4}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /**
     * True for null, an empty string, collection, map or array. Other values (numbers
     * included) are never empty.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }

    public static int getLength(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int getLength(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * The size of the collection, but at most limit.
     */
    public static int maxLimit(Collection<?> c, int limit) {
        return Math.min(getLength(c), limit);
    }

    /**
     * s itself, or def when s is null or empty.
     */
    public static String emptyDef(String s, String def) {
        return TextUtils.isEmpty(s) ? def : s;
    }

    /**
     * s itself, or def when s is null or only blanks.
     */
    public static String trimEmptyDef(String s, String def) {
        return s == null || s.trim().isEmpty() ? def : s;
    }

    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && PHONE.matcher(mobile.trim()).matches();
    }

    public static boolean isLoginVerificationCode(String code) {
        return code != null && VERIFICATION_CODE.matcher(code.trim()).matches();
    }

    /**
     * Only digits, so Integer.parseInt can take it (when it is not too long).
     */
    public static boolean isNumber(String s) {
        return s != null && NUMBER.matcher(s).matches();
    }

    /**
     * A copy of the map, or an empty map for null.
     */
    public static <K, V> HashMap<K, V> nonNullHashMap(Map<K, V> map) {
        return map == null ? new HashMap<>() : new HashMap<>(map);
    }
}
