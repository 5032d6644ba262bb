/*
 * Shows one diary group. The group id, title, hospital id and an optional prefetched diary come
 * from the launch extras or route URI. initData then asks DiaryModelManager to fill LiveData held
 * by a DiaryViewModel, and each observer renders its own section when data arrives. onDiarySuccess
 * is the central step: it stores mBean, which the share dialog, bottom bar, album, chat and
 * comment handlers read later, and it can start the hospital-hot request once the diary reveals a
 * hospital id. Group entries are appended three at a time, recommendations page through a
 * load-more listener, and comments go through a CommentDetailCenterController built in initView.
 */
package com.syvoza.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.FlowLayout;
import com.syvoza.R;
import com.syvoza.adapter.DiaryHospitalHotAdapter;
import com.syvoza.adapter.ImageAdapter;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.bean.AlbumBean;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.component.RCPersonInfoContentView;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.share.ShareDialogCallbackActivity;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.RCUiItemHelper;
import com.syvoza.ui.diary.widget.DiaryProductTopView;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.DetailRecommendRecyclerView;
import com.syvoza.widget.DiariesGroupLinearLayout;
import com.syvoza.widget.ProductItemHeaderView;
import com.syvoza.widget.comment.CommentDetailCenterController;
import com.syvoza.widget.comment.CommentView;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.bean.RCImagePreviewBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a diary group. Share-dialog result handling comes from the parent class, and data is
 * delivered through LiveData observers registered in initData.
 */
public class DiaryDetailActivity extends ShareDialogCallbackActivity {

    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ENTITY = "entity";
    private static final String KEY_HOSPITAL_ID = "hospital";

    /**
     * The title argument is the author's name; the format string wraps it into the full screen
     * title. The hospital id may be an empty string, which later code treats the same as absent.
     */
    public static Intent createIntent(Context context, String groupId, String title, String hospital) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_TITLE, String.format("%s的变美日记", title));
        intent.putExtra(KEY_HOSPITAL_ID, hospital);
        return intent;
    }

    /**
     * The hospital id comes from the diary's hospital user id, or is empty when there is no
     * hospital, so the hospital-hot request then waits for onDiarySuccess. The whole bean is
     * attached so initData can skip the network fetch. bean.getUser() is dereferenced here, so the
     * bean must carry a user.
     */
    public static Intent createIntent(Context context, DiaryBean bean) {
        HospitalBean hospital = bean.getHospital();
        String id = hospital != null?hospital.getUser_id():"";
        Intent intent = createIntent(context, bean.getDiary_group_id(), bean.getUser().getUser_name(), id);
        intent.putExtra(KEY_ENTITY, bean);
        return intent;
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title)
    RCTitleView mTitle;
    @BindView(R.id.iv_loading)
    RCLoadingImageView mLoading;
    @BindView(R.id.tv_show_more)
    View mShowMore;
    @BindView(R.id.cl_diary_list)
    ViewGroup mDiariesCardGroupView;
    @BindView(R.id.ll_diaries)
    DiariesGroupLinearLayout mGroupView;
    @BindView(R.id.user_header)
    RCPersonInfoContentView mHeaderUserInfo;
    @BindView(R.id.product_top)
    DiaryProductTopView mTopProduct;
    @BindView(R.id.product_scroll)
    DetailProductInfoView mScrollProduct;
    @BindView(R.id.tv_input)
    TextView mInputTextView;
    @BindView(R.id.rv_hospital_hot)
    RecyclerView mHospitalHotRv;
    @BindView(R.id.rv_recommend_diary)
    DetailRecommendRecyclerView mRecommendDiaryRv;
    @BindView(R.id.iv_chat_product)
    ImageView mIvChatProduct;
    @BindView(R.id.iv_negative_sort)
    ImageView mIvNegativeSort;
    @BindView(R.id.g_content)
    Group mContentGroup;
    @BindView(R.id.iv_before_1)
    ImageView ivBefore_1;
    @BindView(R.id.iv_before_2)
    ImageView ivBefore_2;
    @BindView(R.id.iv_before_3)
    ImageView ivBefore_3;
    @BindView(R.id.hospital_hot)
    ProductItemHeaderView mHospitalHot;
    @BindView(R.id.tv_bottom_star)
    CommonCountTextView mBottomStarTv;
    @BindView(R.id.tv_bottom_comment)
    CommonCountTextView mBottomCommentTv;
    @BindView(R.id.tv_bottom_collection)
    TextView mBottomCollectionTv;
    @BindView(R.id.tv_bottom_chat)
    TextView mBottomChatTv;
    @BindView(R.id.cv_bottom_comment_view)
    public CommentView mBottomCommentView;
    @BindView(R.id.cv_comment_view)
    public DetailCommentView mCommentView;
    @BindView(R.id.iv_doctor_avatar)
    ImageView mDoctorAvatarIv;
    @BindView(R.id.tv_doctor_name)
    TextView mDoctorNameTv;
    @BindView(R.id.tv_doctor_work_area)
    TextView mDoctorWorkHospitalNameTv;
    @BindView(R.id.tv_doctor_info)
    TextView mDoctorInfoTv;
    @BindView(R.id.tv_doctor_chat)
    View mDoctorChat;
    @BindView(R.id.cg_doctor_good_at)
    FlowLayout mGoodAtGroup;
    @BindView(R.id.tv_doctor_good_at)
    TextView mGoodAtTv;

    /**
     * The diary being shown. It is set from the extras or replaced in onDiarySuccess, and most
     * click handlers read it directly.
     */
    private DiaryBean mBean;
    private String diaryGroupId;
    private String mTitleContent;
    private String hospitalId;
    private List<DiaryBean> mDiaryList;
    private DiaryHospitalHotAdapter mHospitalHotAdapter;
    private StoreRecommendCaseAdapter mDiaryAdapter;

    /**
     * Records the last order passed to loadDiaryList, either "desc" or "asc".
     */
    private String sortBy ="";

    private ShareBottomDialog mShareDialog;
    private CommentDetailCenterController mCommentController;
    private String mTitleDesc;
    /**
     * Keeps resetBottom from registering the bottom-bar listeners again when onDiarySuccess runs
     * more than once; later calls only refresh counts and selection.
     */
    private boolean isInitBottom = false;

    MutableLiveData<List<DiaryBean>> diaries;
    DiaryViewModel vm;

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_diary_detail;
    }

    @Override
    protected void initData(Bundle bundle) {

        vm = ViewModelProviders.of(this).get(DiaryViewModel.class);

        // A prefetched bean is used only when it carries both a doctor and a product. Otherwise
        // the diary is fetched by group id, and the loading spinner runs until onDiarySuccess
        // stops it.
        if (mBean != null && mBean.getDoctor()!=null && mBean.getProduct()!=null) {
            onDiarySuccess(mBean);
        } else {
            MutableLiveData<DiaryBean> diary = vm.getDiary();
            diary.observe(this, this::onDiarySuccess);
            DiaryModelManager.get().getDiary(diary, diaryGroupId);
            mLoading.startLoading();
        }

        // Entries first load in "desc" order, which matches the unselected state of the sort icon.
        diaries = vm.getDiaries();
        diaries.observe(this, this::onDiariesSuccess);
        loadDiaryList("desc");

        hospitalHot = vm.getHospitalHot();
        hospitalHot.observe(this, this::onHospitalHotSuccess);
        // When no hospital id is known yet, nothing is requested here, and onDiarySuccess may
        // request it after reading the diary's hospital. The more-button handler checks hospitalId
        // again at click time, so it picks up a later backfilled id.
        if (!TextUtils.isEmpty(hospitalId)){
            DiaryModelManager.get().getHospitalHot(hospitalHot,hospitalId);
        }
        mHospitalHot.setOnItemMoreClickListener(v -> {
            if (!TextUtils.isEmpty(hospitalId)) RCRouter.start("rcat://Goods?id_type=hospital_id&title=同院热卖&id="+hospitalId);
        });

        // onRefresh runs before the observer is attached, and autoLoad runs after it. Pages
        // requested by the listener's onLoadMore are posted into recommendDiary.
        recommendDiary = vm.getRecommendDiary();
        mRecommendDiaryLoadMoreListener.onRefresh();
        recommendDiary.observe(this, this::onRecommendDiarySuccess);
        mRecommendDiaryLoadMoreListener.autoLoad();

        // Loads the comment preview for this group under the "diary-group" kind into mCommentView.
        // The bottom comment view is what triggers the load.
        mBottomCommentView.loadCommentListDataForBeautifulInteraction(1, 2, "diary-group", diaryGroupId, mCommentView);
    }

    /**
     * The result comes back through the diaries observer into onDiariesSuccess, which rebuilds the
     * entry cards. sortBy is recorded as soon as the request is issued.
     */
    private void loadDiaryList(String sort){
        DiaryModelManager.get().getDiaries(diaries, diaryGroupId, sort);
        sortBy = sort;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        // Each key is read only when it is present, so a launch without it leaves the field at its
        // previous value, usually null.
        if (bundle.containsKey(KEY_GROUP_ID)) {
            diaryGroupId = bundle.getString(KEY_GROUP_ID);
        }
        if (bundle.containsKey(KEY_TITLE)) {
            mTitleContent = bundle.getString(KEY_TITLE);
        }
        if (bundle.containsKey(KEY_ENTITY)) {
            mBean = bundle.getParcelable(KEY_ENTITY);
        }
        if (bundle.containsKey(KEY_HOSPITAL_ID)) {
            hospitalId = bundle.getString(KEY_HOSPITAL_ID);
        }

    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri uri, Uri routeUri) {
        super.initARouteBundle(bundle, uri, routeUri);
        // For routed launches the group id comes from the diaryGroupId query parameter. This
        // replaces any id taken from the bundle, and it is null when the parameter is missing.
        if (routeUri != null) {
            diaryGroupId = routeUri.getQueryParameter("diaryGroupId");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));
        initAttentionView();
        initTitle();
        // The show-more view appends the next batch of up to three entries to the card list.
        mShowMore.setOnClickListener(v -> addDiaries());
        mShareDialog = new ShareBottomDialog(this);
        mCommentView.getHeaderDesView().setTitleConfig("美丽互动", "美丽互动");
        mInputTextView.setOnClickListener(v -> onInputClick());

        // Adapter for the recommended-diary list. Load-more starts disabled; the first page is
        // driven by autoLoad in initData, and AdapterHelper handles later pages.
        mDiaryAdapter = new StoreRecommendCaseAdapter();
        mDiaryAdapter.setSource(2);
        mDiaryAdapter.setHeaderAndEmpty(true);
        mRecommendDiaryRv.setAdapter(mDiaryAdapter);
        mDiaryAdapter.setEmptyView(EmptyView.createDef(this));
        setEvent();

        mDiaryAdapter.setOnLoadMoreListener(mRecommendDiaryLoadMoreListener);
        mDiaryAdapter.setEnableLoadMore(false);

        initCommentController();
    }

    private void initCommentController() {
        // The controller is bound to the "diary-group" kind and the current diaryGroupId, so the
        // group id must already be set when initView runs.
        mCommentController = new CommentDetailCenterController(this, "diary-group", diaryGroupId);
        mCommentController.commentView().init(mCommentView, new CommentDetailCenterController.SimpleOnCommentClickListener() {
            @Override
            public void onPraise(CommentBean commentBean) {
                super.onPraise(commentBean);
                if (commentBean != null) {
                    EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-msgcommentlist-praiselist", commentBean.getRelation_id());
                }
            }

            // Opens the bottom comment dialog through onCountClick, then returns true.
            @Override
            public boolean onShowAllClick() {
                onCountClick();
                return true;
            }

            // An empty comment list also opens the bottom comment dialog, after the parent
            // handling runs.
            @Override
            public void onEmptyClick() {
                super.onEmptyClick();
                onCountClick();
            }
        }, mBottomCommentView);
    }

    private void setEvent() {
        // The header tap event is sent only when a diary is loaded.
        mHeaderUserInfo.getEventHelp().registerCallback(infoBean -> {
            if (mBean != null)
                EventUtil.sendEvent(this, "diarybookdetail-head", mBean.getDiary_group_id());
        });

        mHeaderUserInfo.getAttentionView().getClickRegisterHelper().registerCallback(() ->
                EventUtil.sendEvent(DiaryDetailActivity.this,"diarybookdetail-follow", mBean.getDiary_group_id()));

        // Product clicks only send tracking events keyed by the group id; the url argument is not
        // used here.
        mScrollProduct.getClickRegisterHelper().registerCallback(new DetailProductInfoView.EventCallback() {
            @Override
            public void onItemClick(String url) {
                EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-commodity", mBean.getDiary_group_id());
            }

            @Override
            public void onOrderClick(String url) {
                EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-top_commodity-appointment", mBean.getDiary_group_id());
            }
        });
        mIvChatProduct.setOnClickListener(v -> {
            // Chat with the doctor needs both a diary and a doctor; the doctor's IM id is used
            // with the "single" chat type.
            if (mBean != null && mBean.getDoctor()!=null) {
                RCRouter.startChat(this,mBean.getDoctor().getIm_id(), "single");
            }
        });
        mIvNegativeSort.setOnClickListener(v -> {
            // The icon's selected state flips first, and the list is then reloaded in "asc" order
            // when selected and "desc" order when not.
            mIvNegativeSort.setSelected(!mIvNegativeSort.isSelected());
            loadDiaryList(mIvNegativeSort.isSelected() ? "asc" : "desc");
        });
    }

    private void initTitle() {
        mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {

            @Override
            public void onLeftClick(TextView v) {
                back();
            }

            @Override
            public void onRightClick(TextView v) {
                onShowShareDialog();
            }
        });
        // Shows the title from the extras until initUser replaces it with one built from the
        // diary's user.
        mTitle.getTitleTextView().setText(mTitleContent);
        mTitle.getTitleTextView().getPaint().setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The dialog is shown first and then given its data. The share title is mTitleDesc from
     * initUser, the thumbnail is the diary's after image when there is one, and both the
     * mini-program path and the web URL are keyed by diaryGroupId.
     */
    private void onShowShareDialog() {
        ConstraintLayout rootView = findViewById(R.id.clRootView);
        mShareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        ShareDataBean shareDataBean = new ShareDataBean();
        shareDataBean.setTitle(mTitleDesc);
        if (mBean != null && mBean.getAfter_image() != null) {
            shareDataBean.setThumbImage(mBean.getAfter_image().getThumbnail_url());
        }
        shareDataBean.setDescription("海量真人变美日记，尽在容猫");
        shareDataBean.setMiniUrl("pages/tab_diary/diary_book_detail/diary_book_detail?diary_group_id=" + diaryGroupId);
        shareDataBean.setWebPageUrl(Constant.WEB_DOMAIN + "/diary/" + diaryGroupId);
        mShareDialog.withShareData(shareDataBean);
    }

    /**
     * A null diary means it could not be found: the user gets a toast and the screen closes before
     * anything else is rendered.
     */
    private void onDiarySuccess(DiaryBean bean) {
        if (bean == null) {
            ToastUtil.showToast(getApplicationContext(), "找不到详情信息，去看看别的内容吧~");
            back();
            return;
        }
        mBean = bean;
        // Share hooks are attached before rendering so the dialog's delete and collect actions
        // work against the new bean.
        onCallbackShare();
        mLoading.stopLoading();
        mContentGroup.setVisibility(View.VISIBLE);
        // Backfills a missing hospital id from the diary's hospital and requests the hospital-hot
        // list with it.
        if (TextUtils.isEmpty(hospitalId)) {
            HospitalBean hospital = bean.getHospital();
            if (hospital != null) {
                hospitalId = hospital.getUser_id();
                DiaryModelManager.get().getHospitalHot(hospitalHot, hospitalId);
            }
        }
        initUser(bean);
        initProductInfo(bean);
        initBeforerHeads(bean);
        initDoctor(bean);
        resetBottom();
        // The browse event id is "diary-detail#" followed by the group id.
        EventUtil.sendBrowseEvent(this, "diary-detail#" + bean.getDiary_group_id());
    }

    /**
     * Fills up to three preview slots. Album images are cut to the first three; with no album or
     * an empty album, only the single before image is used. For example, an album of five images
     * fills all three slots, while an album of two fills slots one and two and leaves the third
     * unchanged.
     */
    private void initBeforerHeads(DiaryBean bean) {
        List<ImageBean> list;
        if (bean.getAlbum() != null) {
            list = bean.getAlbum().getImages();
        } else {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            list.add(bean.getBefore_image());
        } else if (list.size() > 3) {
            // only three preview slots
            list = list.subList(0, 3);
        }

        ImageView[] views = new ImageView[]{ivBefore_1, ivBefore_2, ivBefore_3};

        List<RCImagePreviewBean> paths = new ArrayList<>();

        // The preview transition name is the slot index, so the values are "0", "1" and "2".
        for (int i = 0; i < list.size(); i++) {
            paths.add(addPreviewImages(list.get(i).getThumbnail_url(), i + ""));
            RCImageLoader.loadNormalRound(views[i], list.get(i).getThumbnail_url());
        }

        // Only filled slots get a click listener, and each one opens the diary album.
        for (int i = 0; i < list.size(); i++) {
            views[i].setOnClickListener(view -> navigateDiaryAlbum());
        }
    }

    private RCImagePreviewBean addPreviewImages(String path, String name) {
        RCImagePreviewBean previewBean = new RCImagePreviewBean();
        previewBean.setPath(path);
        previewBean.setTransitionName(name);
        return previewBean;
    }

    /**
     * Listeners are registered once, guarded by isInitBottom. Counts and selection are refreshed
     * on every call, and a value of 1 in the is_star or is_collect flag means selected.
     */
    private void resetBottom() {
        if (!isInitBottom) {
            mBottomStarTv.setOnClickListener(view -> onBottomStarClick((TextView) view));
            mBottomCommentTv.setOnClickListener(view -> onCountClick());
            mBottomCollectionTv.setOnClickListener(this::onBottomCollectionClick);
            mBottomChatTv.setOnClickListener(view -> onBottomChatClick());
            isInitBottom = true;
        }
        mBottomStarTv.setCount(mBean.getStar_count());
        mBottomCommentTv.setCount(mBean.getComment_count());

        mBottomStarTv.setSelected(mBean.getIs_star() == 1);
        mBottomCollectionTv.setSelected(mBean.getIs_collect() == 1);
    }

    /**
     * The local state changes only when changeStarState returns true. For example, an unstarred
     * diary with 7 stars becomes starred with 8, and the view shows "8". The star event is sent
     * whenever the diary was unstarred before the tap, whether or not the change succeeded.
     */
    private void onBottomStarClick(TextView view) {
        boolean before = mBean.getIs_star() == 1;
        if (DiaryModelManager.get().changeStarState(before, mBean.getDiary_group_id())) {
            mBean.setIs_star(before ? 0 : 1);
            int star_count = mBean.getStar_count();
            mBean.setStar_count(before ? star_count - 1 : star_count + 1);
            view.setSelected(!before);
            view.setText(String.valueOf(mBean.getStar_count()));
            ToastUtil.showToast(before ? "取消点赞" : "点赞成功");
        }
        if (!before) {
            EventUtil.sendEvent(this, "diarybookdetail-down-praiselist", mBean.getDiary_id());
        }
    }

    /**
     * The collection flag and the view's selection flip only when changeCollectionState returns
     * true. No count is kept for collections.
     */
    private void onBottomCollectionClick(View view) {
        boolean before = mBean.getIs_collect() == 1;
        if (DiaryModelManager.get().changeCollectionState(before, mBean.getDiary_group_id())) {
            mBean.setIs_collect(before ? 0 : 1);
            view.setSelected(!before);
            ToastUtil.showToast(before ? "取消收藏" : "收藏成功");
        }
        if (before) {
            EventUtil.sendEvent(this, "diarybookdetail-down-msgcollectlist", mBean.getDiary_id());
        }
    }

    private void onBottomChatClick() {
        // The tracking event is sent only when a diary is loaded. The chat call after it reads
        // mBean.getUser() directly.
        if (mBean != null) {
            EventUtil.sendEvent(this, "diarybookdetail-down-private", mBean.getDiary_id());
        }

        RCAppRouter.toUserChat(this,mBean.getUser());
    }

    /**
     * Builds mTitleDesc from the user's name, or from an empty name when there is no user, and
     * replaces the title set from the extras. The header is bound to the user and to the timestamp
     * derived from the diary's creation time.
     */
    private void initUser(DiaryBean bean) {
        if (bean == null) {
            return;
        }
        getResources().getDimensionPixelOffset(R.dimen.dp_10);

        String name = "";

        RCOtherUserInfo info = bean.getUser();
        if (info != null) {
            name = info.getUser_name();
            info.getUser_photo();
            info.getUser_id();
            info.getIs_focus();
            info.getUser_type();
        }
        mTitleDesc = String.format("%s的变美日记", name);
        mTitle.getTitleTextView().setText(mTitleDesc);

        String verifyStr = "";
        if (!TextUtils.isEmpty(bean.getLast_update_time())) {
            verifyStr = bean.getLast_update_time();
        }
        mHeaderUserInfo.bindData(info, SimpleDateFormatUtil.getTimeStamp(bean.getCreated_at()));
    }

    /**
     * 查看日记相册
     */
    private void navigateDiaryAlbum() {
        // The album route needs a group id, so with no diary or a blank id nothing happens.
        if (mBean == null || TextUtils.isEmpty(mBean.getDiary_group_id())) {
            return;
        }
        EventUtil.sendEvent(this, "diarybookdetail-picture", mBean.getDiary_group_id());
        RCRouter.start("rcat://DiaryListAlbum?diaryGroupId=" + mBean.getDiary_group_id());
    }

    /**
     * The user id of mBean.getUser() is passed to the share dialog when a user is attached.
     */
    private void onCallbackShare() {
        // Attaches the author's user id when there is one, and routes the dialog's delete action
        // to delete the diary by diary id and its collect action through the same path as the
        // bottom collect button.
        if (mBean != null) {
            RCOtherUserInfo user = mBean.getUser();
            if (user != null) {
                mShareDialog.withUser(user.getUser_id());
            }
            mShareDialog.setOnShareDialogListener(new ShareBottomDialog.IShareDialogListener() {

                @Override
                public void onDelete() {
                    delete(DetailType.DIARY, mBean.getDiary_id(),null);
                }

                @Override
                public void dialogCollection() {
                    onBottomCollectionClick(mBottomCollectionTv);
                }
            });
        }
    }

    /**
     * Without a product, both the top and the scrolling product views are hidden; otherwise both
     * are updated from the same bean.
     */
    private void initProductInfo(DiaryBean bean) {
        if (bean.getProduct() == null) {
            mTopProduct.setVisibility(View.GONE);
            mScrollProduct.setVisibility(View.GONE);
            return;
        }
        mScrollProduct.update(bean);
        mTopProduct.update(bean);
    }

    /**
     * Skips the doctor card when there is no doctor or its user id is blank. Tapping the avatar
     * sends an event and opens the doctor detail route. RCUiItemHelper fills the remaining views,
     * sends the consultation event through the callback, and passes chat taps to intercept.
     */
    private void initDoctor(DiaryBean bean) {
        DoctorBean doctor = bean.getDoctor();
        if (doctor == null || TextUtils.isEmpty(doctor.getUser_id())) {
            return;
        }
        mDoctorAvatarIv.setOnClickListener(view -> {
            EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-middle-doctor", doctor.getUser_id());
            RCRouter.start("rcat://DoctorDetail?user_id=" + doctor.getUser_id());
        });
        RCUiItemHelper.doctorCovert(this,
                mDoctorAvatarIv, mDoctorNameTv, mDoctorInfoTv, mDoctorWorkHospitalNameTv, mDoctorChat,
                mGoodAtGroup,mGoodAtTv,doctor,
                doctorBean -> EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-middle_doctor-consultation", doctorBean.getUser_id()),intercept);
    }

    private RCUiItemHelper.DoctorChatIntercept intercept = new RCUiItemHelper.DoctorChatIntercept() {
        @Override
        public boolean intercept(DoctorBean bean) {
            RCAppRouter.toDoctorChat(DiaryDetailActivity.this,bean,mBean);
            return true;
        }
    };

    /**
     * The list is stored even when it is null or empty, but in that case the method returns early
     * and leaves the card views as they were. Otherwise the container is cleared and the first
     * batch is added.
     */
    private void onDiariesSuccess(List<DiaryBean> list) {

        this.mDiaryList = list;
        if (CheckUtils.isEmpty(mDiaryList)) {
            return;
        }
        mShowMore.setVisibility(View.VISIBLE);
        mDiariesCardGroupView.setVisibility(View.VISIBLE);
        mGroupView.removeAllViews();
        addDiaries();
    }

    /**
     * Appends up to three more cards after the ones already shown, up to min(shown + 3, size). For
     * example, with 7 entries, taps take the count from 0 to 3, then 6, then 7, and at that point
     * show-more is hidden. The first card gets a dp_20 top margin and the others dp_30.
     */
    private void addDiaries() {
        if (mDiaryList == null || mDiaryList.isEmpty()) {
            mShowMore.setVisibility(View.INVISIBLE);
            return;
        }

        int lastCount = mGroupView.getChildCount();
        if (mDiaryList.size() <= mGroupView.getChildCount()) {
            mShowMore.setVisibility(View.INVISIBLE);
            return;
        }
        lastCount += 3;
        lastCount = Math.min(lastCount, mDiaryList.size());

        int margins = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        int firstMargins = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        for (int i = mGroupView.getChildCount(); i < lastCount; i++) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (i == 0) {
                layoutParams.topMargin = firstMargins;
            } else {
                layoutParams.topMargin = margins;
            }
            mGroupView.addView(createDiaryItem(mDiaryList.get(i)), layoutParams);
        }
        if (mGroupView.getChildCount() >= mDiaryList.size()) {
            mShowMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates one entry card: a day label with the day number colored, the name of the first
     * project or blank, the entry number, the expandable text, and an image grid that is set up
     * only when the entry has a non-empty album image list.
     */
    private View createDiaryItem(DiaryBean bean) {
        View view = getLayoutInflater().inflate(R.layout.rc_app_diary_item, mGroupView, false);
        TextView mTitleTv = view.findViewById(com.hyphenate.easeui.R.id.tv_title);
        TextView mProjectNameTv = view.findViewById(R.id.tv_project_name);
        TextView mTvDiaryName = view.findViewById(R.id.tv_diary_name);
        ExpandableTextView mContent = view.findViewById(com.hyphenate.easeui.R.id.tv_content);
        RecyclerView imagesView = view.findViewById(com.hyphenate.easeui.R.id.recycler_view);

        mTitleTv.setText(new SpannableHelper.Builder().text("第").text(String.valueOf(bean.getDay_num())).color("#864AFF").text("天").build());
        mProjectNameTv.setText(CheckUtils.isEmpty(bean.getProject())?"":bean.getProject().get(0).getProject_name());
        mTvDiaryName.setText(String.format("第%s篇日记", bean.getDiary_num()));
        mContent.setText(bean.getDiary_content());
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        RCOptional<List<ImageBean>> optional = RCOptional.ofNullable(bean).map(DiaryBean::getAlbum).map(AlbumBean::getImages);
        if (optional.isPresent()) {
            List<ImageBean> list = optional.get();
            if(list!=null&&!list.isEmpty()) {
                ImageAdapter imageAdapter = new ImageAdapter(padding, this);
                imagesView.setAdapter(imageAdapter);
                imageAdapter.bindToRecyclerView(imagesView);
                imageAdapter.setNewData(list);
            }
        }
        return view;
    }

    /**
     * Hospital-hot products. It is assigned in initData, and onDiarySuccess may also request it.
     */
    private MutableLiveData<List<ProductBean>> hospitalHot;
    /**
     * The layout manager is cast to LinearLayoutManager and set horizontal. The adapter and the
     * item decoration are created only once, so the decoration is never stacked; it leaves no gap
     * before the first item and a dp_20 left gap before each later one.
     */
    private void onHospitalHotSuccess(List<ProductBean> list) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mHospitalHotRv.getLayoutManager();
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (mHospitalHotAdapter == null) {
            mHospitalHotAdapter = new DiaryHospitalHotAdapter();
            mHospitalHotRv.setAdapter(mHospitalHotAdapter);
            final int leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_20);
            mHospitalHotRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = 0;
                    } else {
                        outRect.left = leftMargin;
                    }
                }
            });
        }

        mHospitalHotAdapter.setNewData(list);
        mHospitalHot.setCount(CheckUtils.getLength(list));
        // The listener is replaced on each result and reads the list from that result, so the
        // product id matches the current data.
        mHospitalHotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_hos_hot_item) {
                EventUtil.sendEvent(DiaryDetailActivity.this, "diarybookdetail-city_commodity", list.get(position).getProduct_id());
            }
        });
    }

    private MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> recommendDiary;
    /**
     * Each load-more page requests recommended diaries for this group, using the page number and
     * page size supplied by the listener.
     */
    private BaseAdapterLoadMoreListener mRecommendDiaryLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int defSize) {
            DiaryModelManager.get().getRecommend(recommendDiary, diaryGroupId, page, defSize);
        }
    };

    private void onRecommendDiarySuccess(ArrayHttpRequestSuccessCall<DiaryBean> call) {
        // AdapterHelper sets or appends the page and updates the listener. The browse event lists
        // the group ids of the diaries in the page.
        AdapterHelper.setOrInsertData(call, mRecommendDiaryLoadMoreListener, mDiaryAdapter);
        EventUtil.sendBrowseEvent(this, "diary-detail-recommend-diary-list", call.getBase().getData(), DiaryBean::getDiary_group_id);
    }

    private void initAttentionView() {
    }

    /**
     * Opens the bottom comment dialog with the current comment count, so mBean must already be
     * loaded.
     */
    private void onCountClick() {
        sendCountClickEvent();
        mCommentController.bottomCommentDialog().show(mBottomCommentView, diaryGroupId, mBean.getComment_count());
    }

    private void sendCountClickEvent() {
        if (mBean != null) {
            EventUtil.sendEvent(this, "diarybookdetail-down-number", mBean.getDiary_id());
        }
    }

    /**
     * Comment input is ignored until a diary has loaded.
     */
    private void onInputClick() {
        if (mBean != null) {
            EventUtil.sendEvent(this, "diarybookdetail-down-msgcommentlist", mBean.getDiary_id());
            mCommentController.comment(diaryGroupId);
        }
    }

    /**
     * Results go to both the comment controller and the share SDK so either can complete its flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCommentController.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is allowed before the comment controller exists; after that, the controller decides.
     */
    @Override
    protected boolean enableBack() {
        return mCommentController == null || mCommentController.enableSupperBack();
    }

    /**
     * The controller is created in initView, so the null check covers a destroy that happens
     * before it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommentController != null) {
            mCommentController.destroy();
        }
    }
}
