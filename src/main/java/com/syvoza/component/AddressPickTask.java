/*
 * Runs in two phases: a background thread reads and parses the bundled area list, and the main
 * thread then walks province, city and county through a chain of list dialogs. Each pick passes
 * the chosen item to the next level, and the last one reports through the callback. The two hide
 * flags and the callback are read only on the main thread after loading, so they must be set by
 * then. Cancelling any dialog ends the chain with no callback at all.
 */
package com.syvoza.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Picks a province, city and county. The area list is read from the asset city.json (a JSON
 * array of provinces, each with its cities and their counties) off the main thread, then one
 * list dialog per level is shown.
 */
public class AddressPickTask {

    private static final String ADDRESS_ASSET = "city.json";

    private final Activity activity;
    /**
     * Bound to the main looper, so results from the loader thread reach the dialogs on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; every call site checks it, so picking still works without it but reports
     * nothing.
     */
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public interface Callback {
        /**
         * The area list could not be read.
         */
        void onAddressInitFailed();

        /**
         * county is null when counties are hidden or the city has none.
         */
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * With true, the first province is taken without asking.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * With true, only province and city are asked for.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each call starts a new thread and reads the asset again. Nothing is cached between calls.
     */
    public void execute() {
        new Thread(() -> {
            List<Province> provinces = loadProvinces();
            mainHandler.post(() -> {
                // Skips the dialogs when the activity is closing by the time parsing ends, since
                // showing a dialog on a finishing activity would fail.
                if (activity.isFinishing()) {
                    return;
                }
                // Covers both a failed read, where loadProvinces returns null, and an empty JSON
                // array. The empty check also makes provinces.get(0) in pickProvince safe.
                if (provinces == null || provinces.isEmpty()) {
                    if (callback != null) {
                        callback.onAddressInitFailed();
                    }
                    return;
                }
                pickProvince(provinces);
            });
        }).start();
    }

    private List<Province> loadProvinces() {
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = activity.getAssets().open(ADDRESS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after the whole file is read, so a multi-byte
            // character split across two 8192-byte reads is still decoded correctly.
            return JSON.parseArray(out.toString("UTF-8"), Province.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void pickProvince(List<Province> provinces) {
        // Takes the first province in file order; with three provinces in the file, index 0 is
        // used and no dialog shows.
        if (hideProvince) {
            pickCity(provinces.get(0));
            return;
        }
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        // names is built in the same order as provinces, so the dialog index which points straight
        // back to the chosen province.
        showList(names, which -> pickCity(provinces.get(which)));
    }

    private void pickCity(Province province) {
        List<City> cities = province.getCities();
        // A province with no cities is reported as onAddressInitFailed, even though the file
        // itself loaded.
        if (cities == null || cities.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        List<String> names = new ArrayList<>();
        for (City c : cities) {
            names.add(c.getAreaName());
        }
        showList(names, which -> pickCounty(province, cities.get(which)));
    }

    private void pickCounty(Province province, City city) {
        List<County> counties = city.getCounties();
        // In either case the pick ends at the city with a null county, so the county dialog shows
        // only when it is not hidden and the city has at least one county.
        if (hideCounty || counties == null || counties.isEmpty()) {
            if (callback != null) {
                callback.onAddressPicked(province, city, null);
            }
            return;
        }
        List<String> names = new ArrayList<>();
        for (County c : counties) {
            names.add(c.getAreaName());
        }
        showList(names, which -> {
            if (callback != null) {
                callback.onAddressPicked(province, city, counties.get(which));
            }
        });
    }

    private interface OnPick {
        void onPick(int which);
    }

    private void showList(List<String> names, OnPick onPick) {
        // Tapping an item closes the dialog and calls onPick with its index; the cancel button
        // only closes it, so the chain stops there.
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> onPick.onPick(which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
