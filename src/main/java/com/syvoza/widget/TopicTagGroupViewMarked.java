/*
 * Shows topic tags as one horizontal row of fixed height, filled by a single adapter that callers
 * refill through setNewData. Each constructor runs the same setup: it adds spacing between tags,
 * attaches a horizontal layout manager and the adapter, and adds three sample tags only in the
 * layout editor preview.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.adapter.TopTagAdapterMarked;
import com.syvoza.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicTagGroupViewMarked extends RecyclerView {
    /**
     * Created along with the view, so setNewData works as soon as the view is constructed, even
     * before it is attached.
     */
    private TopTagAdapterMarked mAdapter = new TopTagAdapterMarked();

    public TopicTagGroupViewMarked(Context context) {
        super(context);
        init(context);
    }

    public TopicTagGroupViewMarked(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicTagGroupViewMarked(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only items after the first get a 20 px left gap, so three tags get offsets 0, 20
                // and 20 and the row starts flush with the view's edge. A view with no adapter
                // position reports -1 and falls to the else branch.
                if (parent.getChildAdapterPosition(view)>0){
                    outRect.left = 20;

                }else{
                    outRect.left = 0;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(mAdapter);
        // Preview-only data: tags named item0 to item2, with ids and topic ids 0 to 2.
        if (isInEditMode()){
            ArrayList<TopicBean> topicBeans = new ArrayList<>();
            for (int i =0 ;i<3;i++){
                TopicBean bean = new TopicBean();
                bean.setTopic_name("item" + i);
                bean.setId(i);
                bean.setTopic_id(String.valueOf(i));
                topicBeans.add(bean);
            }
            mAdapter.setNewData(topicBeans);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced with an exact dp_30 size, so a layout XML height
        // has no effect; the width spec passes through unchanged.
        heightSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.dp_30),MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setNewData(List<TopicBean> list){
        mAdapter.setNewData(list);
    }
}
