/*
 * Dialog page where the user picks topic tags and confirms them into a wish list. initData
 * observes the view model's tag data and creates the data channel for the create result. Each time
 * the page becomes visible, it clears the selection, disables confirm, shows loading and asks
 * HomeModuleManager for tags, which arrive in onTagsSuccess as rebuilt chips. Chip clicks toggle
 * tags in mChoice, and confirm is enabled only while the set is non-empty. On a successful
 * confirm, the page flags the wish data for reload and routes to the list through the control
 * callback.
 */
package com.syvoza.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.syvoza.bean.HomeWishTagBean;
import com.ym.base.http.BaseBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HomeWishChoiceFragment extends BaseFragment {

    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.chip_group)
    ChipGroup mChipGroup;
    @BindView(R.id.tv_confirm)
    View mConfirmTv;
    private HomeViewModule vm;
    /**
     * Selected tags. As a HashSet, toggling depends on HomeWishTagBean equality, and it is emptied
     * on every visible load.
     */
    private Set<HomeWishTagBean> mChoice;
    private HomeWishDialogControl.RouterCallback mControlCallback;
    /**
     * Passed to createWish; every value emitted on it is handled as a successful add.
     */
    private MutableLiveData<BaseBean> mCreateWishCallback;

    public HomeWishChoiceFragment() {
        mChoice = new HashSet<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_fragment_home_choice_wish;
    }

    @Override
    protected void initView() {
        super.initView();
        RCImageLoader.loadNormal(mLoadingView, R.drawable.rc_loading);
    }

    @Override
    public void initData() {
        // vm is assigned here and read again in initDataByVisibleToUser, so this must have run
        // before the page is first shown.
        vm = ViewModelProviders.of(this).get(HomeViewModule.class);
        MutableLiveData<List<HomeWishTagBean>> data = vm.getWishTags();
        data.observe(this, this::onTagsSuccess);

        mCreateWishCallback = new MutableLiveData<>();
        // Shows a success toast, marks the shared wish data for reload, then moves the pager to
        // the wish list page.
        mCreateWishCallback.observe(this, baseBean -> {
            ToastUtil.showToast(getContext(), "添加成功");
            HomeWishDialogControl.setNeedReloadData(true);
            mControlCallback.routeToWishList();
        });
    }

    @Override
    public void initDataByVisibleToUser() {
        super.initDataByVisibleToUser();

        // Reset before reloading, so a selection from an earlier visit cannot leave confirm
        // enabled over fresh chips.
        mConfirmTv.setEnabled(false);
        mChoice.clear();

        mLoadingView.setVisibility(View.VISIBLE);
        mChipGroup.setVisibility(View.GONE);

        MutableLiveData<List<HomeWishTagBean>> data = vm.getWishTags();
        // The result reaches onTagsSuccess through the observer registered in initData on this
        // same LiveData.
        HomeModuleManager.get().getWishTags(data);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            mControlCallback.onDismiss();
        } else if (id == R.id.tv_confirm) {
            // Without login, the login screen is started and the current selection stays as it is.
            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin("{}", 4);
                return;
            }
            EventUtil.sendEvent(v.getContext(), "wishlist-content-confirm");
            // Topic ids follow HashSet iteration order, not the order in which the user tapped
            // them.
            List<String> topicList = new ArrayList<>();
            for (HomeWishTagBean bean : mChoice) {
                topicList.add(bean.getTopic_id());
            }
            // 添加至心愿单
            HomeModuleManager.get().createWish(topicList, mCreateWishCallback, this);
        }
    }

    private void onTagsSuccess(List<HomeWishTagBean> tags) {
        RCImageLoader.clear(mLoadingView);
        mLoadingView.setVisibility(View.GONE);
        // Old chips are removed, so repeated loads do not stack duplicates.
        mChipGroup.removeAllViews();
        mChipGroup.setVisibility(View.VISIBLE);

        // add chips
        LayoutInflater inflater = getLayoutInflater();
        for (HomeWishTagBean tag : tags) {
        }

        int size = tags.size();
        for (int i = 0; i < size; i++) {
            HomeWishTagBean tag = tags.get(i);
            final CheckedTextView itemView = (CheckedTextView) inflater.inflate(R.layout.rc_include_home_wish_tags_chip, null);
            itemView.setText(tag.getTopic_name());
            // The index is copied into a local so the click lambda can capture it. It is used in
            // the analytics event name.
            int position = i;
            itemView.setOnClickListener(v -> HomeWishChoiceFragment.this.onItemClick(tag, (CheckedTextView) v, position));
            itemView.setTag(tag);
            mChipGroup.addView(itemView);
        }
    }

    /**
     * Must be set before the user can dismiss, confirm or get a create result, because those paths
     * call the callback without a null check.
     */
    public void setControlCallback(HomeWishDialogControl.RouterCallback controlCallback) {
        this.mControlCallback = controlCallback;
    }

    /**
     * Example: tapping an unselected tag at position 2 checks its chip, adds it to mChoice and
     * sends "wishlist-hot_items-2" with the topic name. Tapping it again unchecks and removes it,
     * and sends no event.
     */
    private void onItemClick(HomeWishTagBean tag, CheckedTextView itemView, int position) {
        boolean contain = mChoice.contains(tag);
        itemView.setChecked(!contain);

        if (contain) {
            mChoice.remove(tag);
        } else {
            mChoice.add(tag);
            // log
            String event = String.format(Locale.getDefault(), "wishlist-hot_items-%d", position);
            EventUtil.sendEvent(itemView.getContext(), event, tag.getTopic_name());
        }

        mConfirmTv.setEnabled(!CheckUtils.isEmpty(mChoice));
    }
}
