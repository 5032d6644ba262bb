/*
 * Parent list of a two-level category picker: it shows categories, draws the selected one bold and
 * selected, and on a tap or new data pushes that node's children into the bound child adapter.
 * Selection is matched by reference, so only the exact object held in mSelect is highlighted. When
 * the title equals ALL_PROJECT and the placeholder is not hidden, setNewData puts a placeholder
 * node with an empty id at index 0. bindChildAdapter must run before a tap or before setNewData
 * with non-empty data, because both paths call mChild.
 */
package com.ym.base.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.popup.ProjectClassifyPopWindow215;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectClassifyProjectAdapter215 extends RCBaseQuickAdapter<RCClassifyProject, BaseViewHolder> {

    private final String ALL_PROJECT = "全部项目";
    private RCClassifyProject mSelect;
    private ProjectClassifyPopWindow215.OnItemClick listener;
    private boolean mHideItemAllProject;
    private ProjectClassifyChildAdapter215 mChild;
    private RCClassifyProject mAllTempNode;
    private final String mTitle;

    public ProjectClassifyProjectAdapter215(ProjectClassifyPopWindow215.OnItemClick listener, boolean hideItemAllProject, String title) {
        super(R.layout.rc_base_project_classify_project_item);
        this.listener = listener;
        this.mHideItemAllProject = hideItemAllProject;
        this.mTitle = title;
        if (title.equals(ALL_PROJECT)) {
            initTempNode();
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the old selection so both rows are redrawn and only one stays bold;
                // the old row is found by its index in the current data.
                RCClassifyProject lastSelect = mSelect;
                mSelect = getItem(position);
                notifyItemChanged(position);
                if (lastSelect != null)
                    notifyItemChanged(getData().indexOf(lastSelect));
                mChild.setNewData(mSelect.getChild());
                mChild.bindParent(mSelect);
            }
        });
    }

    /**
     * Only called when the title equals ALL_PROJECT; when hidden, the node keeps no id or name,
     * and setNewData never inserts it in that case.
     */
    private void initTempNode() {
        mAllTempNode = new RCClassifyProject();
        if (!mHideItemAllProject) {
            mAllTempNode.setClass_id("");
            mAllTempNode.setClass_name(ALL_PROJECT);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RCClassifyProject item) {
        TextView view = helper.getView(R.id.tv_content);
        // Reference comparison, so an equal but different object is drawn unselected.
        if (item == mSelect) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setSelected(true);
        } else {
            view.setTypeface(Typeface.DEFAULT);
            view.setSelected(false);
        }
        view.setText(item.getClass_name());
    }

    public void bindChildAdapter(ProjectClassifyChildAdapter215 childAdapter) {
        this.mChild = childAdapter;
    }

    public void setNewData(List<RCClassifyProject> data) {
        if (data == null)
            data = new ArrayList<>();
        // Inserts into a copy of the caller's list, so the copy holds the placeholder at index 0.
        if (mTitle.equals(ALL_PROJECT) && !mHideItemAllProject) {
            data = new ArrayList<>(data);
            data.add(0, mAllTempNode);
        }
        // The first row, which is the placeholder when one was inserted, becomes the selection and
        // fills the child list; empty data keeps the previous selection.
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
