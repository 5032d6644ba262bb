/*
 * Shows a bottom dialog with a ViewPager of three pages (a tag choice page, the wish list, then a
 * second choice page) and moves between them. The wish list and the reload flag are static, so
 * they are shared across instances. initData observes the view model's wish data, stores each
 * result with resetList and then runs the caller's callback. When shown, the pager opens on the
 * list page if any wishes are stored, otherwise on the second choice page. The pages move the
 * pager or close the dialog through mCallback.
 */
package com.syvoza.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.syvoza.R;
import com.syvoza.bean.HomeWishBean;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.dialog.SimpleDialog;
import com.ym.base.dialog.SimpleDialogLifeListener;
import com.ym.base.tools.CheckUtils;
import com.ym.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeWishDialogControl {

    private SimpleDialog mDialog;
    private List<Fragment> fragments;
    /**
     * Set to true by the choice page after a wish is created; nothing in this class resets it.
     */
    private static boolean needReloadData;

    private HomeWishChoiceFragment mFirstChoice;
    private HomeWishChoiceFragment mSecondChoice;
    private HomeWishListFragment mListFragment;
    /**
     * Static, so every instance and caller sees the list last delivered to initData's observer.
     */
    private static List<HomeWishBean> mWishList;

    public HomeWishDialogControl() {
        this.fragments = new ArrayList<>();
    }

    /**
     * The given runnable runs on every dismissal, including one triggered by a page through
     * mCallback.onDismiss.
     */
    public void show(IGetFragmentManager manager, Runnable onDismiss) {
    	Log.e("s_dialog::","radhwg");
        mDialog = new SimpleDialog.Builder(R.layout.rc_app_dialog_home_wish_group)
                .setWidthRadio(1)
                .setGravity(Gravity.BOTTOM)
                .setLifecycleCallback(new SimpleDialogLifeListener<SimpleDialog>() {
                    @Override
                    public void onViewCreate(View v, Bundle state, SimpleDialog data) {
                        super.onViewCreate(v, state, data);
                        data.getDialog().getWindow().getAttributes().windowAnimations = R.style.bottom_dialog;

                        // fragments
                        initFragment();

                        ViewPager vp = data.findView(R.id.vp_group);
                        RCFragmentStatusPagerAdapter adapter = new RCFragmentStatusPagerAdapter(data.getChildFragmentManager(), fragments);
                        vp.setAdapter(adapter);
                        // The first page is set without animation, so the dialog opens directly on
                        // it.
                        vp.setCurrentItem(getStartPosition(), false);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog, SimpleDialog data) {
                        super.onDismiss(dialog, data);
                        onDismiss.run();
                    }
                })
                .build();

        mDialog.show(manager, "HomeWish");
    }

    /**
     * Each call adds an observer tied to the given fragment. Every emission replaces the static
     * list, then runs the callback.
     */
    public static void initData(BaseFragment fragment, Runnable callback) {
        HomeViewModule viewModule = ViewModelProviders.of(fragment).get(HomeViewModule.class);
        viewModule.getWish().observe(fragment, new Observer<List<HomeWishBean>>() {
            @Override
            public void onChanged(List<HomeWishBean> list) {
                resetList(list);
                callback.run();
            }
        });
        HomeModuleManager.get().getWishList(viewModule.getWish());
    }

    /**
     * Only triggers a fetch; the result reaches whatever observers initData registered on the same
     * view model data.
     */
    public void reload(BaseFragment fragment) {
        HomeViewModule viewModule = ViewModelProviders.of(fragment).get(HomeViewModule.class);
        HomeModuleManager.get().getWishList(viewModule.getWish());
    }

    /**
     * Keeps the given list itself, so clear() empties that same list object.
     */
    public static void resetList(List<HomeWishBean> list) {
        mWishList = list;
    }

    public static void setNeedReloadData(boolean needReloadData) {
        HomeWishDialogControl.needReloadData = needReloadData;
    }

    public static boolean isNeedReloadData() {
        return needReloadData;
    }

    public static List<HomeWishBean> getWishList() {
        return mWishList;
    }

    /**
     * The count getStartPosition uses to choose the opening page.
     */
    public static int getWishCount() {
        return CheckUtils.getLength(mWishList);
    }

    public static void clear() {
        if (mWishList != null) {
            mWishList.clear();
        }
    }

    /**
     * New page instances are made on every view creation. The add order fixes the indices: 0 first
     * choice, 1 list, 2 second choice.
     */
    private void initFragment() {
        mFirstChoice = new HomeWishChoiceFragment();
        mFirstChoice.setControlCallback(mCallback);
        mSecondChoice = new HomeWishChoiceFragment();
        mSecondChoice.setControlCallback(mCallback);
        mListFragment = new HomeWishListFragment();
        mListFragment.setRouteCallback(mCallback);

        fragments.clear();
        fragments.add(mFirstChoice);
        fragments.add(mListFragment);
        fragments.add(mSecondChoice);
    }

    /**
     * Looked up from the dialog's view each time, so it needs show() to have created that view.
     */
    private ViewPager getViewPager() {
        return mDialog.findView(R.id.vp_group);
    }

    /**
     * Shared by all three pages as their only way to move the pager or close the dialog.
     */
    private RouterCallback mCallback = new RouterCallback() {
        @Override
        public void onDismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void routeToChoice() {
            // Example: the second choice page sits at index 2. indexOf returns -1 before
            // initFragment has run, and then the pager is left alone.
            int position = fragments.indexOf(mSecondChoice);
            if (position >= 0) {
                getViewPager().setCurrentItem(position, true);
            }
        }

        @Override
        public void routeToWishList() {
            int position = fragments.indexOf(mListFragment);
            if (position >= 0) {
                getViewPager().setCurrentItem(position, true);
            }
        }
    };

    /**
     * Example: with two stored wishes this returns 1, the list page; with none it returns 2, the
     * second choice page.
     */
    private int getStartPosition() {
        int position;
        if (getWishCount() > 0) {
            position = fragments.indexOf(mListFragment);
        } else {
            position = fragments.indexOf(mSecondChoice);
        }

        return position;
    }

    /**
     * Navigation actions the dialog offers to its pages.
     */
    public interface RouterCallback {

        void onDismiss();

        void routeToChoice();

        void routeToWishList();
    }
}
