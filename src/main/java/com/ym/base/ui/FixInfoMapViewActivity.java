/*
 * Screen that shows one location on a map under a title. createIntent packs a title and
 * coordinates, and initBundle reads them back. initView adds a FixInfoMapViewFragment built from
 * those coordinates into fl_content and shows the title in the bound title bar.
 */
package com.ym.base.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ym.base.R;
import com.ym.base.R2;
import com.ym.base.map.FixInfoMapViewFragment;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.widget.RCTitleView;

public class FixInfoMapViewActivity extends BaseActivity {


    private double lng;

    private double lat;

    /**
     * Set by FixInfoMapViewActivity_ViewBinding from the title view.
     */
    @BindView(R2.id.title)
    RCTitleView mTitle;

    private String title;

    /**
     * The keys "title", "lat" and "lng" must match the ones read in initBundle.
     */
    public static Intent createIntent(Context context, String title, double lat, double lng) {
        Intent intent = new Intent(context, FixInfoMapViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        return intent;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        title = bundle.getString("title");
        // Missing coordinates read as 0.0 rather than failing.
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("lng");
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_base_fix_info_map_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        Bundle arguments = FixInfoMapViewFragment.createBundle(lat, lng);
        FragmentTransaction transaction = get().beginTransaction();
        FixInfoMapViewFragment fragment = new FixInfoMapViewFragment();
        // Arguments are attached before the fragment is added, so it can read its coordinates when
        // it is created.
        fragment.setArguments(arguments);
        transaction.add(R.id.fl_content, fragment)
                .commit();

        mTitle.getTitleTextView().setText(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }
}
