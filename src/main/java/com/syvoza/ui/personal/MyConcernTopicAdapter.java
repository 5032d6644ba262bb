/*
 * Binds one followed topic per row: its name, a content count, and a follow control bound to the
 * item. A tap routes to the topic's label detail page, and rows without a usable topic are
 * blanked.
 */
package com.syvoza.ui.personal;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.FocusTopicBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.component.AttentionView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;

import java.util.Locale;

public class MyConcernTopicAdapter extends RCBaseQuickAdapter<FocusTopicBean, BaseViewHolder> {
    public MyConcernTopicAdapter() {
        super(R.layout.v_concern_topic_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusTopicBean item) {
        TopicBean topicBean = item.getTopic();
        // A row with no topic or an empty topic id is cleared: no text, no follow button and no click.
        if (topicBean == null || TextUtils.isEmpty(topicBean.getTopic_id())){
            helper.<TextView>getView(R.id.tv_topic_content).setText("");
            helper.<TextView>getView(R.id.tv_topic_count).setText("");
            helper.getView(R.id.attention_view).setVisibility(View.GONE);
            helper.getView(R.id.ll_content).setOnClickListener(null);
            return;
        }

        String title = topicBean.getTopic_name();
        // A count of 12 shows as "12篇内容" in the device locale.
        int count = topicBean.getContent_count();
        String topicId = topicBean.getTopic_id();

        AttentionView attentionView = helper.getView(R.id.attention_view);
        // Made visible again because a recycled row may have been hidden by the empty-topic
        // branch.
        attentionView.setVisibility(View.VISIBLE);
        attentionView.bindFocus(item);
        helper.<TextView>getView(R.id.tv_topic_content).setText(title);
        helper.<TextView>getView(R.id.tv_topic_count).setText(String.format(Locale.getDefault(), "%d篇内容", count));
        // Only the title is URI-encoded, so a title such as "a&b" arrives as "a%26b" and cannot
        // split the query; the topic id is appended as is.
        helper.getView(R.id.ll_content).setOnClickListener(v -> RCRouter.start("rcat://LabelDetail?topic_id=" + topicId +"&title="+Uri.encode(title)));
    }
}
