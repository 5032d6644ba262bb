package com.ym.base.tools.sp;

import java.util.Map;

/**
 * One named key-value store. Reads return the default when the key is absent; writes go through
 * {@link #editor()}.
 */
public interface ISharedPreferences {

    /**
     * get editor
     *
     * @return editor
     */
    IEditor editor();

    String getString(String key, String def);

    int getInt(String key, int def);

    long getLong(String key, long def);

    boolean getBoolean(String key, boolean def);

    float getFloat(String key, float def);

    Map<String, ?> getAll();
}
