/*
 * Shows a location prompt in the app bar header and collapses it once location is on. As a
 * lifecycle observer it checks LocationUtil.enableLocation at create time; when that returns
 * false, it inflates the prompt into the given container. The prompt has a close button and a
 * button that opens the system location settings. On resume, if the check now passes, or when the
 * close button is tapped, closeView animates the container's layout height down to 0 over 100 ms
 * and then hides it. One animator is built lazily, reused, and cancelled on destroy. The
 * fragment's context is read at each event, and a null context skips that event.
 */
package com.syvoza.ui.good_product;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvoza.R;
import com.ym.base.tools.LocationUtil;

public class StoreAppbarLayoutHeaderHelper implements LifecycleObserver {

    private GoodThingFragment mFragment;

    private ViewGroup mAppbarLayoutHeaderVs;
    private ValueAnimator mAnim;

    StoreAppbarLayoutHeaderHelper(GoodThingFragment fragment, ViewGroup parent) {
        mFragment = fragment;
        mAppbarLayoutHeaderVs = parent;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Context context = mFragment.getContext();
        if (context == null) return;
        if (!LocationUtil.enableLocation(context)) {
            // With attachToRoot true, inflate returns the container itself, not the inflated
            // layout, so the lookups below search the whole container.
            View view = LayoutInflater.from(context).inflate(R.layout.rc_app_include_store_location_permission, mAppbarLayoutHeaderVs, true);
            View ivClose = view.findViewById(com.ym.chat.R.id.iv_close);
            ivClose.setOnClickListener(v -> closeView());

            // The lambda captures this event's context; returning from the settings screen
            // triggers onResume, which collapses the prompt if location was turned on there.
            view.findViewById(R.id.tv_open).setOnClickListener(v -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Context context = mFragment.getContext();
        if (context == null) return;
        if (LocationUtil.enableLocation(context)) {
            closeView();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // mAnim stays null until closeView first runs past its guard, so this null check is needed
        // before cancelling.
        if (mAnim != null) {
            if (mAnim.isRunning()) {
                mAnim.cancel();
            }
        }
    }

    private void closeView() {
        // Once the collapse has finished, the container is GONE, so later close taps and resumes
        // return here without building or starting anything.
        if (mAppbarLayoutHeaderVs == null || mAppbarLayoutHeaderVs.getVisibility() == View.GONE) {
            return;
        }
        if (mAnim == null) {
            // The start height is taken when the animator is first built. For example, a 120 px
            // container animates 120 to 0, and any reuse starts from that same 120.
            mAnim = ValueAnimator.ofInt(mAppbarLayoutHeaderVs.getHeight(), 0);
            mAnim.setDuration(100);
            mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    Log.e("ValueAnimator", currentValue + "");
                    mAppbarLayoutHeaderVs.getLayoutParams().height = currentValue;
                    mAppbarLayoutHeaderVs.requestLayout();
                    // Hiding happens on the frame with value 0, which is the last frame of the
                    // animation; this is what lets the guard at the top of closeView short-circuit
                    // later calls.
                    if (currentValue == 0) {
                        mAppbarLayoutHeaderVs.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Skipping a running animator means a close tap and a resume arriving during the 100 ms
        // collapse do not restart it from full height.
        if (mAppbarLayoutHeaderVs.getVisibility() != View.GONE && !mAnim.isRunning()) {
            mAnim.start();
        }
    }

}
