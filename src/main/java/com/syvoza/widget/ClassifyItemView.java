/*
 * One category panel: it inflates a layout holding a RecyclerView and a "more" toggle, and gives
 * the project items to ClassifySearchItemAdapter. Lists longer than six items show the toggle,
 * which switches the adapter's max count between 6 and unlimited. Item clicks and selection go
 * through the controller passed to setController.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.adapter.ClassifySearchItemAdapter;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.tools.CheckUtils;

import java.util.List;

public class ClassifyItemView extends LinearLayout {
    private ClassifySearchItemAdapter mAdapter;
    private TextView mMoreView;

    public ClassifyItemView(Context context) {
        super(context);
        init(context);
    }

    public ClassifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mAdapter = new ClassifySearchItemAdapter();
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.rc_app_layout_classify_item, this, true);
        mMoreView = findViewById(R.id.more);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);
        mMoreView.setOnClickListener(v -> onMoreClick((TextView) v));
    }

    /**
     * The toggle's selected state means expanded. A click while expanded sets the max to 6 with
     * the text "展开全部"; a click while collapsed sets Integer.MAX_VALUE with "收起部分". The toggle
     * starts unselected, so the first click expands.
     */
    private void onMoreClick(TextView v) {
        boolean select = v.isSelected();
        int maxNum = select ? 6 : Integer.MAX_VALUE;
        String text = select ? "展开全部" : "收起部分";
        v.setText(text);
        mAdapter.setMaxCount(maxNum);
        v.setSelected(!select);

    }

    /**
     * The toggle is hidden for six or fewer items and shown from seven up; its text and selected
     * state are left as they are.
     */
    public void setUpWidth(List<RCClassifyProjectChildItem> units) {
        if (CheckUtils.getLength(units) <= 6) {
            mMoreView.setVisibility(View.GONE);
        } else {
            mMoreView.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(units);
    }

    /**
     * Delegates to the adapter's fillFirst; ClassifyGroupView calls it each time this panel is
     * shown.
     */
    public void choiceFirst() {
        mAdapter.fillFirst();
    }

    /**
     * 注册控制器，控制子view的点击事件
     */
    public void setController(ClassifyGroupView.ChildListenerController controller) {
        mAdapter.setController(controller);
    }
}
