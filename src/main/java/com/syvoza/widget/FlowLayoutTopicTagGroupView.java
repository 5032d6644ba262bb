/*
 * A Material ChipGroup showing one RCTopicItemView per TopicBean, with fixed horizontal and
 * vertical spacing. setNewData replaces all current children on every call. In the layout editor,
 * init fills it with three sample topics so the preview is not empty.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutTopicTagGroupView extends ChipGroup {
    public FlowLayoutTopicTagGroupView(Context context) {
        super(context);
        init(context);
    }

    public FlowLayoutTopicTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlowLayoutTopicTagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setChipSpacingHorizontalResource(R.dimen.dp_10);
        setChipSpacingVerticalResource(R.dimen.dp_12);
        // True only when drawn by layout preview tools, never at run time on a device.
        if(isInEditMode()){
            List<TopicBean> datas = new ArrayList<>();
            for(int i=0;i<3;i++){
                TopicBean topicBean = new TopicBean();
                topicBean.setTopic_name("item"+i);
                topicBean.setId(i);
                topicBean.setTopic_id(String.valueOf(i));
                datas.add(topicBean);
            }
            setNewData(datas);
        }
    }

    public void setNewData(List<TopicBean> list) {
        // Children are removed before the empty check, so a list that CheckUtils reports empty
        // leaves the group cleared.
        removeAllViews();
        if(CheckUtils.isEmpty(list)){
            return;
        }
        for (TopicBean entity : list) {
           RCTopicItemView itemView = new RCTopicItemView(getContext());
            itemView.bindData(entity);
            addView(itemView);
        }
    }
}
