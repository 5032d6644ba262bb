/*
 * A horizontal, fixed-height row of topic tags backed by a TopTagAdapter. Each constructor creates
 * the adapter, then init adds spacing, sets a left-to-right linear layout and attaches the
 * adapter; setNewData replaces the topics shown. In the layout editor three sample topics are
 * loaded.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.adapter.TopTagAdapter;
import com.syvoza.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicTagGroupView extends RecyclerView {

    private TopTagAdapter mAdapter;

    public TopicTagGroupView(Context context) {
        super(context);
        // The adapter must exist before init, which hands it to setAdapter.
        mAdapter = new TopTagAdapter();
        init(context);
    }

    public TopicTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdapter = new TopTagAdapter();
        init(context);
    }

    public TopicTagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdapter = new TopTagAdapter();
        init(context);
    }

    private void init(Context context) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // Every item after the first gets a 20-pixel gap on its left; the value is raw
                // pixels, so its on-screen size varies with screen density.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = 20;
                } else {
                    outRect.left = 0;
                }
            }
        });
        // false keeps items ordered left to right from position 0.
        LayoutManager lm = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(lm);

        setAdapter(mAdapter);
        if (isInEditMode()) {
            List<TopicBean> topicBeans = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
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
        // fixed height of dp_30
        int fixHeightSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.dp_30), MeasureSpec.EXACTLY);
        // Width follows the parent's spec as usual, while the height is forced exact whatever the
        // parent asks for.
        super.onMeasure(widthSpec, fixHeightSpec);
    }

    /**
     * Replaces the whole list; the adapter created in the constructor stays the same instance.
     */
    public void setNewData(List<TopicBean> mTopicBeans) {
        mAdapter.setNewData(mTopicBeans);
    }
}
