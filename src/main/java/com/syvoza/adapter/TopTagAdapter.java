/*
 * Binds topic items to a single row layout by writing the topic name into the content text view
 * and passing the whole topic to RCTopicItemView for the rest of its display.
 */
package com.syvoza.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.syvoza.widget.RCTopicItemView;
import com.ym.base.adapter.RCBaseQuickAdapter;

public class TopTagAdapter extends RCBaseQuickAdapter<TopicBean, BaseViewHolder> {
  public TopTagAdapter() {
    super(R.layout.rc_app_adapter_topic_tag_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, TopicBean item) {
    // The content text id comes from the easeui R class, while the topic view id comes from the
    // app's own R.
    helper.setText(com.hyphenate.easeui.R.id.tv_content, item.getTopic_name());
    RCTopicItemView rcTopicItemView=    helper.getView(R.id.topic_item);
    rcTopicItemView.bindData(item);
  }
}
