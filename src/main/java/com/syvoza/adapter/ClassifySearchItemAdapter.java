/*
 * Shows classify child items as selectable tags, with the first data item always labelled "全部" and
 * the row count capped at maxCount (6 by default). Both selection state and click handling go to a
 * ChildListenerController. That controller must be set with setController before any row is bound
 * or clicked, because convert and the click listener use it without a null check. fillFirst
 * selects the first item through the same controller after a 100 ms delay.
 */
package com.syvoza.adapter;

import android.os.Handler;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.widget.ClassifyGroupView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.tools.CheckUtils;

import java.util.List;

public class ClassifySearchItemAdapter extends RCBaseQuickAdapter<RCClassifyProjectChildItem, BaseViewHolder> {
    private ClassifyGroupView.ChildListenerController mController;
    private int maxCount = 6;

    public ClassifySearchItemAdapter() {
        super(R.layout.rc_app_adapter_classify_item);
        setOnItemClickListener((adapter, view, position) -> {
            RCClassifyProjectChildItem item = getItem(position);
            if (item == null) {
                return;
            }
            // A tap on an item the controller already reports as chosen does nothing, so this
            // listener never deselects an item.
            if (mController.isChoice(item)) {
                return;
            }
            mController.onItemClick(item, adapter);
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, RCClassifyProjectChildItem item) {
        // The check compares object identity with the first element, not position. The same object
        // placed later in the list would also show "全部".
        if (getData().get(0) == item) {
            helper.setText(R.id.tv_tag, "全部");
        } else {
            helper.setText(R.id.tv_tag, item.getProject_name());
        }
        helper.getView(R.id.tv_tag).setSelected(mController.isChoice(item));
    }

    public void setController(ClassifyGroupView.ChildListenerController controller) {
        this.mController = controller;
    }

    @Override
    public void setNewData(List<RCClassifyProjectChildItem> data) {
        super.setNewData(data);
    }

    public void fillFirst() {
        final List<RCClassifyProjectChildItem> data = this.getData();
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        if (mController == null) {
            return;
        }
        // The Handler binds to the calling thread's Looper, and the runnable holds the list
        // reference read above. The first item is clicked 100 ms later even if the data has been
        // replaced in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mController.onItemClick(data.get(0), ClassifySearchItemAdapter.this);
                notifyItemChanged(0);
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        // With 10 items and maxCount 6 the list shows 6 rows. With 4 items it shows 4.
        return Math.min(super.getItemCount(), maxCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // A full refresh is needed because the visible row count may grow or shrink.
        notifyDataSetChanged();
    }
}
