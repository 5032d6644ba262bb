/*
 * Binds topic items to the "marked" variant of the topic row layout, setting the name text and
 * handing the topic to RCTopicItemViewMarked, which renders the remaining parts.
 */
package com.syvoza.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.syvoza.widget.RCTopicItemViewMarked;
import com.ym.base.adapter.RCBaseQuickAdapter;

public class TopTagAdapterMarked extends RCBaseQuickAdapter<TopicBean, BaseViewHolder> {
  public TopTagAdapterMarked() {
    super(R.layout.rc_app_adapter_topic_tag_item_marked);
  }

  @Override
  protected void convert(BaseViewHolder helper, TopicBean item) {
    // Both ids here belong to the marked layout, so it must declare tv_content_marked and
    // topic_item_marked.
    helper.setText(R.id.tv_content_marked, item.getTopic_name());
    RCTopicItemViewMarked rcTopicItemViewMarked=    helper.getView(R.id.topic_item_marked);
    rcTopicItemViewMarked.bindData(item);
  }
}
