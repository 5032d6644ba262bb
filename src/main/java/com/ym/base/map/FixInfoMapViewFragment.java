/*
 * Shows a fixed latitude and longitude from the fragment arguments as a centred label on the map
 * host, and opens it in a map app when the label is tapped. createBundle builds the arguments that
 * onMapReady reads back, so they must be set before the view is created.
 */
package com.ym.base.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ym.base.tools.toast.ToastUtil;

import java.util.Locale;

/**
 * Shows one fixed position (e.g. a hospital's address) on the map; tapping it opens the position
 * in a map app.
 */
public class FixInfoMapViewFragment extends RCMapViewFragment {
    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";

    public static Bundle createBundle(double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LAT, lat);
        bundle.putDouble(KEY_LNG, lng);
        return bundle;
    }

    @Override
    protected void onMapReady(FrameLayout mapContainer) {
        Bundle args = getArguments();
        // With no arguments both coordinates are 0, and a missing key also reads as 0.
        final double lat = args == null ? 0 : args.getDouble(KEY_LAT);
        final double lng = args == null ? 0 : args.getDouble(KEY_LNG);
        TextView marker = addCenterLabel(String.format(Locale.getDefault(), "\u25BC\n%.6f, %.6f", lat, lng));
        marker.setOnClickListener(v -> {
            // Locale.US keeps a dot as the decimal sign in the URI, for example
            // geo:31.200000,121.500000?q=31.200000,121.500000. The label uses the default locale
            // because it is only shown to the user.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", lat, lng, lat, lng)));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("未找到地图应用");
            }
        });
    }
}
