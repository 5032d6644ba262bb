package com.ym.base.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Hosts the map. No map renderer is bundled, so the host is a plain view; subclasses put their
 * content (e.g. a position label) into {@link #getMapContainer()}.
 */
public class RCMapViewFragment extends Fragment {
    private FrameLayout mMapContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapContainer = new FrameLayout(inflater.getContext());
        mMapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMapContainer.setBackgroundColor(0xFFEFEFEF);
        onMapReady(mMapContainer);
        return mMapContainer;
    }

    /**
     * Called once the map host view exists.
     */
    protected void onMapReady(FrameLayout mapContainer) {
    }

    protected FrameLayout getMapContainer() {
        return mMapContainer;
    }

    /**
     * A centred label on the map host.
     */
    protected TextView addCenterLabel(CharSequence text) {
        TextView label = new TextView(mMapContainer.getContext());
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        mMapContainer.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return label;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapContainer = null;
    }
}
