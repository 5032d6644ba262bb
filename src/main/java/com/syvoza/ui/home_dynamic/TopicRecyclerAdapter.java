/*
 * Shows topics as rows with a name and a content count. In select-hot-topic mode the rows get no
 * click handler of their own. Otherwise each row click goes to the IViewItemClickListener set
 * through setOnViewItemClick.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.ym.base.adapter.RCBaseQuickAdapter;

import java.util.Locale;

public class TopicRecyclerAdapter extends RCBaseQuickAdapter<TopicBean, TopicRecyclerAdapter.ViewHolder> {


    /**
     * This tag turns off per-row click handling. Any other value, including the default 0, keeps
     * it.
     */
    public final static int ADAPTER_TAG_SELECT_HOT_TOPIC = 1;


    private int topicDifTag;

    public TopicRecyclerAdapter() {
        super(R.layout.hot_topics_item);

    }

    @Override
    protected void convert(ViewHolder helper, TopicBean item) {

        String topicName = item.getTopic_name();
        int topicContentCount = item.getContent_count();

        helper.setText(R.id.tv_topic_content, topicName);
        // For example, a count of 12 shows as "12篇内容".
        helper.setText(R.id.tv_topic_count, String.format(Locale.getDefault(), "%d篇内容", topicContentCount));


        if (topicDifTag == ADAPTER_TAG_SELECT_HOT_TOPIC) {//选择话题模式 不设置item点击

            return;
        }

        // mListener and the adapter position are both read when the click happens. A listener set
        // after binding still gets the click, and the position reflects any moves since the row
        // was bound.
        helper.itemView.setOnClickListener(v -> {
                    if(mListener!=null){
                        mListener.onItemClick(item,helper.getAdapterPosition());
                    }
        });
    }

    public void setTopicDifTag(int topicDifTag) {
        this.topicDifTag = topicDifTag;
    }


    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    //*************************item点击事件***********************
    private IViewItemClickListener mListener;

    public interface IViewItemClickListener {
        void onItemClick(TopicBean bean, int position);//item点击
    }

    public void setOnViewItemClick(IViewItemClickListener listener) {
        mListener = listener;
    }
}
