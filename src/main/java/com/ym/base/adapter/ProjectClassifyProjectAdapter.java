/*
 * Drives the first-level class list: mSelect holds the chosen row, drawn bold and selected, and
 * its children fill the bound child adapter. Setting data prepends an all-projects node unless
 * hidden and selects the first row. Clicking a row moves the selection and passes the row to the
 * child adapter as its parent. bindChildAdapter must be called before data is set or a row is
 * clicked.
 */
package com.ym.base.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.popup.ProjectClassifyPopWindow;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectClassifyProjectAdapter extends RCBaseQuickAdapter<RCClassifyProject, BaseViewHolder> {

    private ProjectClassifyChildAdapter mChild;
    private ProjectClassifyPopWindow.OnItemClick listener;
    private RCClassifyProject mSelect;
    /**
     * Placeholder for the all-projects row; when hidden it is left blank and never inserted.
     */
    private RCClassifyProject mAllTempNode;
    private boolean mHideItemAllProject = false;

    public ProjectClassifyProjectAdapter(ProjectClassifyPopWindow.OnItemClick listener, boolean mHideItemAllProject) {
        super(R.layout.rc_base_project_classify_project_item);
        this.listener = listener;
        this.mHideItemAllProject = mHideItemAllProject;
        initTempNode();
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RCClassifyProject old = mSelect;
                mSelect = getItem(position);
                notifyItemChanged(position);
                if (old != null) {
                    // The previous row is redrawn so its bold selected look clears.
                    notifyItemChanged(getData().indexOf(old));
                }
                mChild.setNewData(mSelect.getChild());
                mChild.bindParent(mSelect);
            }
        });
    }

    private void initTempNode() {
        mAllTempNode = new RCClassifyProject();
        if(!mHideItemAllProject){
            mAllTempNode.setClass_id("");
            mAllTempNode.setClass_name("全部项目");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RCClassifyProject item) {
        TextView text = helper.getView(R.id.tv_content);
        if (item == mSelect) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setSelected(true);
        } else {
            text.setTypeface(Typeface.DEFAULT);
            text.setSelected(false);
        }
        text.setText(item.getClass_name());
    }

    public void bindChildAdapter(ProjectClassifyChildAdapter adapter) {
        mChild = adapter;
    }

    @Override
    public void setNewData(List<RCClassifyProject> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if(!mHideItemAllProject){
            // The node goes into the caller's list itself, so passing the same list twice inserts
            // it twice.
            data.add(0, mAllTempNode);
        }
        // When the node is hidden and the data is empty, mSelect keeps its previous value.
        if (!CheckUtils.isEmpty(data)) {
            mSelect = data.get(0);
            mChild.setNewData(mSelect.getChild());
        }
        super.setNewData(data);
    }

    public RCClassifyProject getSelect() {
        return mSelect;
    }
}
