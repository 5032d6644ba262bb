/*
 * Shows a list of images in a two-column staggered grid. newInstance stores the list in the
 * arguments under "data", and initArgument reads it back into images. initView then builds the
 * TwoImageListAdapter over that list, so initArgument has to run before initView. The
 * MutableLiveData handed to the adapter is created locally and nothing here observes it.
 */
package com.syvoza.ui.hospital_info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.TwoImageListAdapter;
import com.syvoza.bean.hospital_doctor.ImagesBean;
import com.ym.base.tools.LogUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentAlbumListFragment extends BaseFragment {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    private TwoImageListAdapter mImageListAdapter;

    private List<ImagesBean> images;

    public static EnvironmentAlbumListFragment newInstance(List<ImagesBean> images) {
        EnvironmentAlbumListFragment fragment = new EnvironmentAlbumListFragment();
        Bundle args = new Bundle();
        // The cast needs the list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // Reads back the list that newInstance wrote under the same key.
        images = bundle.getParcelableArrayList("data");
        LogUtil.e("images::" + images.toString());
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    private void initRecyclerView() {

        // The adapter gets a LiveData that no one in this fragment observes.
        MutableLiveData<ImagesBean> mLiveData = new MutableLiveData<>();

        mImageListAdapter = new TwoImageListAdapter(getActivity(), mLiveData);

        // The empty view shows when images holds no items.
        mImageListAdapter.setEmptyView(getEmptyView());

        mImageListAdapter.setNewData(images);

        mImageListAdapter.bindToRecyclerView(mRecyclerView);

        // The column count here matches the span count of 2 given to the layout manager below.
        StaggeredGridSpaceItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();

        // Two vertical spans, matching the decoration's two columns.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mImageListAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_list;
    }
}
