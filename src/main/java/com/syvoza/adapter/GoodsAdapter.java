/*
 * Shows goods posts as list items with an image sized to a fixed column width, text, the first
 * topic as a tag, the poster's avatar and name, and a like percentage. The constructor fixes that
 * width once from the screen width. convert passes each part of the item to a helper. initImg
 * combines the fixed width with the image size parsed from its URL, so the image keeps its aspect
 * ratio. Views come from the ButterKnife-bound ViewHolder.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.GoodsBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.TopicBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.RandomColorBg;
import com.ym.base.tools.UiUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.json.JsonUtil;

import java.util.List;
import java.util.Locale;

public class GoodsAdapter extends RCBaseQuickAdapter<GoodsBean, GoodsAdapter.ViewHolder> {

    private int preItemWidth;

    public GoodsAdapter(int parentPadding) {
        super(R.layout.rc_app_adapter_goods);
        // Half of the screen width left after subtracting parentPadding; the right shift halves
        // it. For example, a 1080 px screen with 40 px padding gives (1080 - 40) >> 1 = 520 px. It
        // is computed only once, so later width changes are not reflected.
        preItemWidth = (DensityUtil.getWidth() - parentPadding) >> 1;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsBean item) {
        initImg(helper.mImg, item.getImages());
        helper.mContent.setText(item.getHaowu_content());
        initTag(helper, item);
        initUser(helper, item.getUser());
        initCollection(helper, item);
    }

    private void initCollection(ViewHolder helper, GoodsBean item) {
        int likeCount = item.getLike_count();
        int disLikeCount = item.getDislike_count();
        // Integer percentage of likes among all votes, truncated: 3 likes and 1 dislike give 300 /
        // 4 = 75, and 2 likes and 1 dislike give 66. With no dislikes it is 100, even when there
        // are also no likes.
        int likeRatio = disLikeCount == 0 ? 100 : likeCount * 100 / (likeCount + disLikeCount);
        helper.mCollection.setText(String.format(Locale.getDefault(), "%d%%人想做", likeRatio));
    }

    private void initUser(ViewHolder helper, RCOtherUserInfo item) {
        // item is dereferenced without a check, so each GoodsBean is expected to carry a user.
        RCImageLoader.loadNormalCircle(helper.mAvatar, item.getUser_photo());
        helper.mName.setText(item.getUser_name());
    }

    private void initTag(ViewHolder helper, GoodsBean item) {
        List<TopicBean> topic = item.getTopic();
        if (CheckUtils.isEmpty(topic)) {
            // Both branches set visibility because a recycled holder may still carry the previous
            // item's state.
            helper.mTag.setVisibility(View.GONE);
        } else {
            helper.mTag.setVisibility(View.VISIBLE);
            helper.mTag.setText(topic.get(0).getTopic_name());
        }
    }

    private void initImg(ImageView holderImg, List<ImageBean> images) {
        if (CheckUtils.isEmpty(images)) {
            holderImg.setVisibility(View.GONE);
            return;
        }
        // a recycled holder may have been hidden for an item without images
        holderImg.setVisibility(View.VISIBLE);
        String url = images.get(0).getThumbnail_url();
        RCImageSize size = ParseUtil.parseImgSizeByUrl(url);
        RCImageLoader.loadNormal(holderImg, url);
        // Height keeps the parsed aspect ratio at the fixed width. Multiplying before dividing
        // keeps precision: width 520 with a 600x800 image gives 520 * 800 / 600 = 693 px.
        UiUtil.resetViewSize(holderImg, preItemWidth, preItemWidth * size.getHeight() / size.getWidth());
        LogUtil.Json("GoodsAdapter", JsonUtil.toJsonString(images));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView mImg;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_tag)
        TextView mTag;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_collection)
        TextView mCollection;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder, so the colour stays with the holder for every item it later
            // shows.
            mImg.setBackgroundColor(RandomColorBg.getColor());
        }
    }
}
