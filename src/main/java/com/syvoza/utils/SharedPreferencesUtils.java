/*
 * Stores lists of TagItem as one Gson-produced JSON string per tag in the private "stock_info"
 * preference file, and parses them back the same way. A single Editor is created in the
 * constructor and reused by every write and by clear.
 */
package com.syvoza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvoza.bean.TagItem;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("stock_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * A null list is ignored and leaves storage as it was. Because the editor is cleared before
     * putString, only the tag just written survives: setDataList("a", x) followed by
     * setDataList("b", y) leaves only "b".
     */
    public void setDataList(String tag, ArrayList<TagItem> datalist) {
        if (null == datalist) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();
    }

    /**
     * A tag that was never stored gives a new empty list; otherwise the stored JSON is parsed as a
     * List of TagItem.
     */
    public ArrayList<TagItem> getDataList(String tag) {
        ArrayList<TagItem> datalist = new ArrayList<TagItem>();
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<TagItem>>() {
        }.getType());
        return datalist;

    }

    /**
     * Removes every key in the file, then logs the size read back for "mSelectTags", which is 0
     * after the clear.
     */
    public void clear() {
        editor.clear().commit();
        Log.i(TAG, "getDataList----" + getDataList("mSelectTags").size());
    }

}
