/*
 * Full-screen pager for previewing a list of images and videos. start puts the items and a start
 * index into the Intent, and initBundle reads them back. initView fills a ViewPager2 through a
 * BaseQuickAdapter and jumps to that index. Tapping an item closes the screen, and a long press
 * calls the overridable onItemLongClick.
 */
package com.ym.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BasePicturePreviewActivity extends BaseActivity {

    private ViewPager2 mViewPager;

    protected List<RCImagePreviewBean> mData;

    private int startCurrent;

    protected Adapter adapter = new Adapter();

    /**
     * The extra keys "data" and "current" must match the ones read in initBundle.
     */
    public static void start(Activity context, ArrayList<RCImagePreviewBean> data, int current) {
        Intent intent = new Intent(context, BasePicturePreviewActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    /**
     * Passes the same items and index on to the three-argument start.
     */
    public static void start(Activity context, ArrayList<RCImagePreviewBean> data, int current, List<View> sharedViews) {
        start(context, data, current);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_base_activity_picture_preview;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        mData = bundle.getParcelableArrayList("data");
        // A missing start index defaults to 0, the first item.
        startCurrent = bundle.getInt("current", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mViewPager  = findViewById(R.id.vp);
        adapter.setNewData(mData);
        mViewPager.setAdapter(adapter);
        // smoothScroll is false, so the pager opens straight on the start index without animating
        // through earlier pages.
        mViewPager.setCurrentItem(startCurrent, false);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            finish();
        });

        // Returning false leaves the long press unconsumed after the hook has run.
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            onItemLongClick();
            return false;
        });
    }

    private boolean enableTransition() {
        return CheckUtils.getLength(mData) == 1;
    }

    /**
     * Empty hook for subclasses, called on each long press of an item.
     */
    public void onItemLongClick() {

    }

    private class Adapter extends BaseQuickAdapter<RCImagePreviewBean, BaseViewHolder> {

        private Adapter() {
            super(R.layout.rc_base_picture_preview_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, RCImagePreviewBean item) {
            ImageView imageView = helper.getView(R.id.iv_img);
            VideoView videoView = helper.getView(R.id.video_view);

            if(item.isVideo()){
                imageView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                MediaController mediaController = new MediaController(mContext);
                videoView.setMediaController(mediaController);
                if (item.getPath() != null) {
                    videoView.setVideoPath(item.getPath());
                }
                videoView.start();

                helper.addOnClickListener(helper.itemView.getId());
                helper.addOnLongClickListener(helper.itemView.getId());
            }else {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                RCImageLoader.loadNormal(imageView, item.getPath());
                helper.addOnClickListener(R.id.iv_img);
                helper.addOnLongClickListener(R.id.iv_img);
            }
        }
    }

}
