/*
 * Renders order evaluations as list rows, and a tap opens ProductCommentDetailActivity with the
 * item's evaluation id. convert fills each row with the author's avatar, name and date, a star
 * rating from the first record (a record value of 3 shows three stars), the text, the counts and
 * the images.
 */
package com.syvoza.ui.evaluation;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.RecordBean;
import com.syvoza.ui.product.ProductCommentDetailActivity;
import com.syvoza.widget.RCCommonBottomCountView;
import com.syvoza.widget.RCCommonItemImagesView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.widget.RCUserAvatarView;

public class EvaluationAdapter extends RCBaseQuickAdapter<OrderEvaluationBean, BaseViewHolder> {
    /**
     * Whether the no-more footer is shown; returned by enableNoMoreView.
     */
    private boolean enableLoadMore;

    public EvaluationAdapter(boolean enableLoadMore) {
        super(R.layout.rc_app_adapter_order_evaluation_item);
        this.enableLoadMore = enableLoadMore;
        setOnItemClickListener((adapter, view, position) -> {
            OrderEvaluationBean item = getItem(position);
            // getItem returns null for a position outside the data, so such taps start nothing.
            if (item != null) {
                Intent intent = new Intent(mContext, ProductCommentDetailActivity.class);
                intent.putExtra("id", item.getEvaluation_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected boolean enableNoMoreView() {
        return enableLoadMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEvaluationBean item) {
        RCOtherUserInfo user = item.getUser();
        // Items with no user skip the avatar and name binding.
        if (user != null) {
            RCUserAvatarView userAvatarView = helper.getView(R.id.iv_product_comment_child_avatar);
            userAvatarView.bind(user);
            TextView name = helper.getView(R.id.tv_product_comment_name);
            // The name and a middle-dot separator are bold, and the creation date follows in grey
            // 0xFF999999.
            name.setText(new SpannableHelper.Builder().text(user.getUser_name() + "  ·  ").bold(true).text(item.getCreated_at()).color(0xFF999999).build());
        }

        // A record value of 0 is shown as a full rating,
        // and no record as an empty rating.
        Integer rating = RCOptional.ofNullable(item).map(OrderEvaluationBean::getRecord).filter(e -> !CheckUtils.isEmpty(e)).map(e -> e.get(0)).map(RecordBean::getRecord_value).map(it -> it == 0 ? 5 : it).orElse(0);
        ((RatingBar) helper.getView(R.id.rating)).setRating(rating);
        // The content view id is taken from the com.hyphenate.easeui R class.
        helper.setText(com.hyphenate.easeui.R.id.tv_content, item.getEvaluation_content());
        ((RCCommonBottomCountView) helper.getView(R.id.bottom_count_view))
                .bind(item.getBrowse_count(), item.getComment_count(), item, false);
        ((RCCommonItemImagesView) helper.getView(R.id.imgs)).setUpWidth(item.getImages());
    }
}
