/*
 * Shows a paged list of diaries for one diary group, under a header with product info and up to
 * three album thumbnails. The group id comes from the route URI or the launch bundle. initData
 * then starts two requests through DiaryModelManager: list pages go into mLiveData and the group
 * detail into a local LiveData, and both reach the screen through observers. mPage is shared by
 * pull-to-refresh, load-more and the list callback. The callback resets mPage to the server's page
 * number and advances it when more pages exist.
 */
package com.syvoza.ui.diary;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.widget.DetailProductInfoView;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;
import com.ym.base.ui.BasePicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class DiaryAlbumActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Null if neither the route URI nor the bundle supplies diaryGroupId; it is passed unchanged
     * to every request.
     */
    private String mDiaryGroupId;

    private MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> mLiveData;

    /**
     * One-based page that the next load-more request asks for.
     */
    private int mPage = 1;

    private DiaryAlbumAdapter mAdapter;

    /**
     * Rebuilt on each header update. The thumbnail click listeners read this field when clicked,
     * so they see the newest list.
     */
    private ArrayList<RCImagePreviewBean> mPreviewImageUrls;

    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        if (routeUri != null) {
            mDiaryGroupId = routeUri.getQueryParameter("diaryGroupId");
        }
    }

    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle,uri);
        // Only overwrites the id when the key is present, so an id set earlier survives a bundle
        // without it.
        if(bundle.containsKey("diaryGroupId")){
            mDiaryGroupId = bundle.getString("diaryGroupId");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        initRecyclerView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLiveData = new MutableLiveData<>();
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The spinner is turned on by hand for the first load; only a page-1 result turns it off.
        mRefresh.setRefreshing(true);
        DiaryModelManager.get().getDiaryList(mLiveData, mDiaryGroupId, 1);
        // Observing after the request starts still gets the result, because LiveData hands its
        // latest value to an observer once it becomes active.
        mLiveData.observe(this, arrayHttpRequestSuccessCall -> onGetListDataSuccess(arrayHttpRequestSuccessCall));
        MutableLiveData<DiaryBean> liveData = new MutableLiveData<>();
        DiaryModelManager.get().getDiary(liveData, mDiaryGroupId);
        liveData.observe(this, diaryBean -> onGetDiaryGroupDetailSuccess(diaryBean));
    }

    private void onGetDiaryGroupDetailSuccess(DiaryBean data) {
        // header 更新信息
        DetailProductInfoView mProductView = mAdapter.getHeaderLayout().findViewById(R.id.product_scroll);
        mProductView.update(data);

        //获取3张图片
        ImageView ivBefore_1 = mAdapter.getHeaderLayout().findViewById(R.id.iv_before_1);
        mPreviewImageUrls = new ArrayList<>();
        ImageView ivBefore_2 = mAdapter.getHeaderLayout().findViewById(R.id.iv_before_2);
        ImageView ivBefore_3 = mAdapter.getHeaderLayout().findViewById(R.id.iv_before_3);
        ivBefore_1.setOnClickListener(v -> BasePicturePreviewActivity.start( DiaryAlbumActivity.this, mPreviewImageUrls, 0));
        ivBefore_2.setOnClickListener(v -> BasePicturePreviewActivity.start( DiaryAlbumActivity.this, mPreviewImageUrls, 1));
        ivBefore_3.setOnClickListener(v -> BasePicturePreviewActivity.start( DiaryAlbumActivity.this, mPreviewImageUrls, 2));
        // album is null when either the album or its image list is missing; then no thumbnail
        // loads and the preview list stays empty.
        List<ImageBean> album = data.getAlbum() == null ? null : data.getAlbum().getImages() == null ? null : data.getAlbum().getImages();
        // A slot is filled only if that many images exist. With two images, slots 0 and 1 get
        // thumbnails, and the preview list gets two entries with transition names "0" and "1".
        // Thumbnails use the thumbnail URL; previews use the full image URL.
        if (album != null && album.size() > 0) {
            RCImageLoader.loadNormalRound(ivBefore_1, album.get(0).getThumbnail_url(), 12);
            mPreviewImageUrls.add(addPreviewImages(album.get(0).getImage_url(), "0"));
        }
        if (album != null && album.size() > 1) {
            RCImageLoader.loadNormalRound(ivBefore_2, album.get(1).getThumbnail_url(), 12);
            mPreviewImageUrls.add(addPreviewImages(album.get(1).getImage_url(), "1"));
        }
        if (album != null && album.size() > 2) {
            RCImageLoader.loadNormalRound(ivBefore_3, album.get(2).getThumbnail_url(), 12);
            mPreviewImageUrls.add(addPreviewImages(album.get(2).getImage_url(), "2"));
        }
    }

    private RCImagePreviewBean addPreviewImages(String imageUrl, String index) {
        RCImagePreviewBean bean = new RCImagePreviewBean();
        bean.setPath(imageUrl);
        bean.setTransitionName(index);
        return bean;
    }

    private void initRecyclerView() {
        mAdapter = new DiaryAlbumAdapter(this);
        mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        View view = LayoutInflater.from(this).inflate(R.layout.v_diary_album_header, null);
        mAdapter.setHeaderView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onRefresh() {
        // Refresh always restarts at page 1, and its result replaces the list.
        mPage = 1;
        DiaryModelManager.get().getDiaryList(mLiveData, mDiaryGroupId, mPage);
    }

    private void loadMore() {
        // Requests mPage, which the last result has already moved to the page after it.
        DiaryModelManager.get().getDiaryList(mLiveData, mDiaryGroupId, mPage);
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<DiaryBean> success) {
        int currentPage = success.getBase().getMeta().getCurrent_page();
        int lastPage = success.getBase().getMeta().getLast_page();
        // Example: current_page 2 with last_page 5 sets mPage to 2, then hasNext raises it to 3
        // for the next load-more. With current_page 5 of 5, mPage stays 5 and load-more is ended
        // below.
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        boolean hasNext = currentPage < lastPage;
        if (hasNext) {
            mPage++;
        }

        // A page-1 result, from the first load or a refresh, does three things. It replaces the
        // data, stops the spinner and turns load-more back on after an earlier loadMoreEnd.
        // Results for later pages are appended instead.
        if (currentPage == 1) {
            mAdapter.setNewData(success.getBase().getData());
            mRefresh.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(success.getBase().getData());
        }

        if (hasNext) {
            mAdapter.loadMoreComplete();
        } else {
            // loadMoreEnd(true) marks the list as fully loaded and hides the end footer.
            mAdapter.loadMoreEnd(true);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.act_diary_album;
    }
}
