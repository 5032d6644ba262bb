/*
 * Shows a vertical list of image entries passed in through newInstance. The list travels in the
 * arguments as a parcelable array list. initArgument restores it, and initView then builds an
 * ImageListAdapter over it with an empty view, a linear layout manager and a divider.
 */
package com.syvoza.ui.doctor_info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.ImageListAdapter;
import com.syvoza.bean.hospital_doctor.ImagesBean;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ImageListAdapter mImageListAdapter;
    private List<ImagesBean> images;


    public static ImageListFragment newInstance(List<ImagesBean> images) {
        ImageListFragment fragment = new ImageListFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) images);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // Uses the same key written in newInstance; the list may contain no entries.
        images = bundle.getParcelableArrayList("data");
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        MutableLiveData<ImagesBean> liveData = new MutableLiveData<>();
        mImageListAdapter = new ImageListAdapter(getActivity(), liveData);
        mImageListAdapter.setEmptyView(getEmptyView());
        // Relies on initArgument having already set images, so the adapter starts with the passed
        // entries.
        mImageListAdapter.setNewData(images);
        mImageListAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 5));
        mRecyclerView.setAdapter(mImageListAdapter);
    }
}
