/*
 * Shows the user's wish list in a vertical list where each row can be deleted or opened as a goods
 * page. Rows arrive in two ways: initData observes the view model's wish LiveData, and each time
 * the fragment becomes visible, initDataByVisibleToUser either asks HomeModuleManager to refill
 * that LiveData (when HomeWishDialogControl flags a reload) or reuses the list cached in
 * HomeWishDialogControl. Every LiveData delivery clears that flag and refreshes the cache, so
 * later visits skip the fetch. Close and choice taps are passed to the RouterCallback, which must
 * be set before either is tapped.
 */
package com.syvoza.ui.home;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.adapter.HomeWishAdapter;
import com.syvoza.bean.HomeWishBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.EmptyView;
import com.syvoza.R;

import java.util.List;

public class HomeWishListFragment extends BaseFragment {


    @BindView(com.hyphenate.easeui.R.id.recycler_view)
    RecyclerView mRecyclerView;


    private HomeWishAdapter mAdapter;
    @BindView(R.id.loading)
    ImageView mLoading;

    private HomeViewModule vm;
    private HomeWishDialogControl.RouterCallback mRouteCallback;

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeWishAdapter();
        mAdapter.setEmptyView(new EmptyView(getContext(), com.syvoza.R.string.rc_app_empty_wish_list, com.syvoza.R.drawable.ic_app_empty_wish_list));
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks are resolved to the bean at the tapped position; a null bean means nothing
        // is done.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeWishBean wishBean = mAdapter.getItem(position);
            if (wishBean == null) {
                return;
            }
            if (view.getId() == com.syvoza.R.id.tv_del) {
                // The id is read before the row is removed, and the row leaves the adapter at once
                // while the deletion goes to HomeModuleManager without waiting for a result.
                String id = wishBean.getWish_id();
                mAdapter.remove(position);
                HomeModuleManager.get().deleteWish(id);
            } else if (view.getId() == com.syvoza.R.id.tv_detail) {
                // The statistics event carries the project id and is sent before the goods page is
                // opened.
                EventUtil.sendEvent(getContext(),"wishlist-wishdetail1_commodity", wishBean.getProject_id());
                RCRouter.startGoods(getContext(), "class_id", wishBean.getProject_id(), wishBean.getProject_name());
            }
        });
        // Every item after the first is shifted up by dp_8
        int offset = 0 - getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_8);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 keeps a zero top so the first row is not pulled above the list's top
                // edge; if dp_8 resolves to 16 px, every later row overlaps the one above by 16
                // px.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = offset;
                }
            }
        });
    }


    @Override
    public void initData() {
        vm = ViewModelProviders.of(this).get(HomeViewModule.class);
        // The observer is tied to this fragment's lifecycle, so deliveries stop once it is
        // destroyed.
        vm.getWish().observe(this, datas -> {
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(datas);
            clearImage();
            // Clearing the flag and storing the list in HomeWishDialogControl lets the next
            // visible call take the cached path instead of fetching again.
            HomeWishDialogControl.setNeedReloadData(false);
            HomeWishDialogControl.resetList(datas);
        });
    }


    @Override
    public void initDataByVisibleToUser() {
        super.initDataByVisibleToUser();
        if (HomeWishDialogControl.isNeedReloadData()) {
            // vm is assigned in initData, so this branch needs initData to have run first; the
            // LiveData is handed over so the result reaches the observer above, which also hides
            // the loading image.
            HomeModuleManager.get().getWishList(vm.getWish());
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The cache only fills an empty adapter, so rows already shown, including local
            // deletions, are not overwritten.
            if (CheckUtils.getLength(mAdapter.getData()) == 0) {
                List<HomeWishBean> datas = HomeWishDialogControl.getWishList();
                mAdapter.setNewData(datas);
            }
            // The loading image is hidden and cleared on this cached path and when server data arrives.
            clearImage();
        }
    }

    @OnClick({R.id.iv_close, com.syvoza.R.id.choice})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // mRouteCallback is only set through setRouteCallback; if it was never set, either tap
            // throws a NullPointerException.
            mRouteCallback.onDismiss();
        } else if (id == com.syvoza.R.id.choice) {
            mRouteCallback.routeToChoice();
        }
    }

    private void clearImage() {
        mLoading.setVisibility(View.GONE);
        RCImageLoader.clear(mLoading);
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_home_wish_list;
    }

    public void setRouteCallback(HomeWishDialogControl.RouterCallback callback) {
        mRouteCallback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
