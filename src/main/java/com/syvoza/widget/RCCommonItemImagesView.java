/*
 * Row of up to three thumbnails with an optional total-count label. XML sets the corner radius,
 * the spacing between images and whether the total is shown. setUpWidth loads the first images
 * into the three slots, hides the slots it doesn't use while keeping their space, and shows the
 * total when there are more than three.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.List;

public class RCCommonItemImagesView extends ConstraintLayout {

    private ImageView mIv01, mIv02, mIv03;
    /**
     * The three image views in order, so loops can reach them by index.
     */
    private ImageView[] images = new ImageView[3];

    private TextView mCountTv;
    private int mRadii;
    private boolean mShowCountTv;
    public RCCommonItemImagesView(Context context) {
        super(context);
        init(context, null);
    }

    public RCCommonItemImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCCommonItemImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 1、对应常见的组件角度 0dp ，不填 就以0为默认值
     * 2、默认隐藏三个Item中图片数量的数量
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_common_item_image, this, true);
        mIv01 = findViewById(R.id.iv_child_img01);
        mIv02 = findViewById(R.id.iv_child_img02);
        mIv03 = findViewById(R.id.iv_child_img03);
        images[0] = mIv01;
        images[1] = mIv02;
        images[2] = mIv03;
        mCountTv = findViewById(R.id.tv_img_num);

        // Without attributes the radius stays 0, so images load unrounded, and the count label
        // stays as inflated.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCCommonItemImagesView);
        mRadii = ta.getDimensionPixelOffset(R.styleable.RCCommonItemImagesView_rc_item_images_radii, 0);
        mShowCountTv = ta.getBoolean(R.styleable.RCCommonItemImagesView_rc_item_images_show_count,false);
        int margin = ta.getDimensionPixelOffset(R.styleable.RCCommonItemImagesView_rc_item_images_space,-1);
        // -1 means the spacing was not set; only the second and third images get the start margin,
        // so the first stays flush.
        if (margin != -1){
            for (int i = 0; i < images.length; i++) {
                if (i != 0){
                    ImageView img = images[i];
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
                    params.setMarginStart(margin);
                    img.setLayoutParams(params);
                }
            }
        }

        // The count label is forced visible only in the layout editor preview.
        if (isInEditMode()) {
            if (mShowCountTv) {
                mCountTv.setVisibility(VISIBLE);
            }
        }
        ta.recycle();
    }


    public void setUpWidth(List<ImageBean> list) {
        // A null or empty list hides the whole row.
        if (CheckUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // max is the number of slots filled and also indexes the three-entry images array.
            int max = CheckUtils.maxLimit(list, 3);
            for (int i = 0; i < max; i++) {
                images[i].setVisibility(VISIBLE);
                // A positive radius loads rounded corners; otherwise images load unrounded.
                if (mRadii > 0) {
                    RCImageLoader.loadNormalRound(images[i], list.get(i).getThumbnail_url(), mRadii);
                }else {
                    RCImageLoader.loadNormal(images[i], list.get(i).getThumbnail_url());
                }
            }

            // Unused slots are made INVISIBLE, not GONE, so the filled ones keep their positions;
            // one image leaves slots 1 and 2 invisible.
            if (max < 3){
                while (max < 3){
                    images[max].setVisibility(INVISIBLE);
                    max++;
                }
            }

            //大于三张照片，显示数量
            if (mShowCountTv && CheckUtils.getLength(list) > 3) {
                mCountTv.setVisibility(VISIBLE);
                mCountTv.setText(String.valueOf(CheckUtils.getLength(list)));
            }else {
                mCountTv.setVisibility(GONE);
            }
        }
    }
}
