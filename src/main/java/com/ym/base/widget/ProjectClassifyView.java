/*
 * A two-pane classification picker: the left RecyclerView lists projects, and the right one lists
 * children beneath a header row. init reads the hide_item_all_project attribute and builds both
 * adapters around one shared click wrapper. It then inflates the layout, links the left adapter to
 * the right one and starts loading from the network. Clicks from both adapters and from the header
 * reach the outside listener only through that wrapper.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.R;
import com.ym.base.adapter.ProjectClassifyChildAdapter;
import com.ym.base.adapter.ProjectClassifyProjectAdapter;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.popup.ProjectClassifyPopWindow;

public class ProjectClassifyView extends FrameLayout {
    /**
     * Created with the field so that both adapters can hold it before setOnItemClick runs; the
     * real listener is placed inside it later.
     */
    private OnItemClickWrapper listener = new OnItemClickWrapper();
    private ProjectClassifyProjectAdapter mAdapter = null;
    private ProjectClassifyChildAdapter mChild = null;
    private RCLoadingImageView mLoading;

    public ProjectClassifyView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ProjectClassifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProjectClassifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        boolean hideAllItem = false;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProjectClassifyView);
            hideAllItem = typedArray.getBoolean(R.styleable.ProjectClassifyView_hide_item_all_project, false);
            typedArray.recycle();
        }

        mAdapter = new ProjectClassifyProjectAdapter(listener, hideAllItem);
        mChild = new ProjectClassifyChildAdapter(listener);
        LayoutInflater.from(context).inflate(R.layout.rc_base_project_classify, this, true);

        mLoading = findViewById(R.id.loading);

        RecyclerView rvLeft = findViewById(R.id.rv_left);
        rvLeft.setAdapter(mAdapter);
        // Links the project list to the child adapter, so that a selection on the left can drive
        // the right list.
        mAdapter.bindChildAdapter(mChild);

        RecyclerView rvRight = findViewById(R.id.rv_right);
        rvRight.setAdapter(mChild);

        // Inflated without a parent, so attributes on its root that need a parent's layout params
        // are not applied.
        View headerView = LayoutInflater.from(context).inflate(R.layout.rc_base_classify_header, null);
        mChild.addHeaderView(headerView);
        // Reports the project currently selected on the left, and sends nothing while no project
        // is selected.
        headerView.setOnClickListener(v -> {
            RCClassifyProject project = mAdapter.getSelect();
            if(project != null){
                listener.onProjectClick(project.getClass_name(),project.getClass_id());
            }
        });

        initData();
    }

    /**
     * Uses the network-only loadData, and the loading image is hidden only inside the success
     * callback.
     */
    private void initData(){
        mLoading.startLoading();
        ProjectClassifyData.loadData(list->{
            mAdapter.setNewData(list);
            mLoading.stopLoading();
        });
    }

    public interface OnItemClick {
        void onProjectClick(String projectStr, String projectId);
    }

    /**
     * Forwards clicks to the listener set through setOnItemClick, and drops them while none is
     * set.
     */
    private class OnItemClickWrapper implements ProjectClassifyPopWindow.OnItemClick {
        private ProjectClassifyPopWindow.OnItemClick listener;

        @Override
        public void onProjectClick(String projectStr, String projectId) {
            if (listener != null) {
                listener.onProjectClick(projectStr, projectId);
            }
        }
    }

    public void setOnItemClick(ProjectClassifyPopWindow.OnItemClick listener) {
        this.listener.listener = listener;
    }
}
