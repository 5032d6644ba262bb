/*
 * Shows second-level classes, one row per class with its name and a nested RecyclerView of that
 * class's projects. A tap on the name sends the class name and id to the listener; a tap on a
 * nested project sends the project name and id. Each holder keeps a nested adapter of its own,
 * refilled whenever the row is bound.
 */
package com.ym.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCClassifyProjectChild;
import com.ym.base.bean.RCClassifyProjectChildItem;
import com.ym.base.popup.ProjectClassifyPopWindow215;

import java.util.List;

public class ProjectClassifyChildAdapter215
        extends RCBaseQuickAdapter<RCClassifyProjectChild, ProjectClassifyChildAdapter215.ViewHolder> {

    private ProjectClassifyPopWindow215.OnItemClick listener;
    private RCClassifyProject mParent;
    /**
     * Consulted only in the holder constructor, so later calls to hideThirdLevelClassifly leave
     * existing rows unchanged.
     */
    private boolean isHide = false;


    public ProjectClassifyChildAdapter215(ProjectClassifyPopWindow215.OnItemClick listener) {
        super(R.layout.rc_base_project_classify_project_child_item);
        this.listener = listener;
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RCClassifyProjectChild child = getItem(position);
                if (child != null) {
                    listener.onProjectClick(child.getClass_name(), child.getClass_id());
                }
            }
        });

    }


    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = getView(R.id.recycler_view);
            // mAdapter is assigned by its field initializer, which Java runs right after super(),
            // so it is non-null at this point.
            recyclerView.setAdapter(mAdapter);

            recyclerView.setVisibility(isHide ? View.GONE : View.VISIBLE);

        }

        /**
         * Called on each bind so a reused holder drops the previous row's projects.
         */
        private void bindItem(List<RCClassifyProjectChildItem> list) {
            mAdapter.setNewData(list);
        }

        private ProjectClassifyChildItemAdapter mAdapter = new ProjectClassifyChildItemAdapter();
    }

    public class ProjectClassifyChildItemAdapter
            extends BaseChoiceItemAdapter<RCClassifyProjectChildItem, BaseViewHolder> {

        /**
         * The enclosing adapter's listener receives nested project clicks; the private constructor
         * limits creation to this adapter.
         */
        private ProjectClassifyChildItemAdapter() {
            setOnItemClickListener((adapter, view, position) -> {
                RCClassifyProjectChildItem item = getItem(position);
                if (item != null) {
                    listener.onProjectClick(item.getProject_name(), item.getProject_id());
                }
            });
        }


        @Override
        protected String getContent(RCClassifyProjectChildItem item) {
            return item.getProject_name();
        }
    }

    @Override
    protected void convert(ViewHolder helper, RCClassifyProjectChild item) {
        helper.setText(R.id.tv_content, item.getClass_name());
        helper.bindItem(item.getProject());
        // Taps on tv_content are routed to the item child click listener registered in the
        // constructor.
        helper.addOnClickListener(R.id.tv_content);
    }

    public void bindParent(RCClassifyProject parent) {
        mParent = parent;
    }

    public void hideThirdLevelClassifly(boolean isHide) {
        this.isHide = isHide;
    }

}
