/*
 * Shows the signed-in user's task list together with their avatar, name and score balance.
 * initData starts two LiveData requests. The task groups go through onGetDataSuccess and
 * setWrapperItemData into the flat mAllData list that feeds TaskListAdapter. The account balance
 * goes through onUserAccountSuccess, which then starts the score-status check handled by
 * onCheckScoreStatus. TaskItemDecoration reads the same mAllData to place gaps between groups, so
 * the adapter rows and that list must stay in step.
 */
package com.syvoza.ui.personal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.TaskBean;
import com.syvoza.bean.TaskItemBean;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCScoreStatus;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.widget.RCUserAvatarView;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)        RecyclerView   mRecyclerView;
    @BindView(R.id.iv_head)              RCUserAvatarView ivHead;
    @BindView(R.id.tv_user_name)         TextView tvUserName;
    @BindView(R.id.tv_currency_count)    TextView tvCurrencyCount;
    @BindView(R.id.tv_user)              TextView tvUseScore;

    private              TaskListAdapter mAdapter;
    /**
     * Flat list of title rows and task rows in display order; TaskItemDecoration indexes into it
     * by adapter position, so it must match what the adapter shows.
     */
    List<TaskItemBean> mAllData = new ArrayList<>();
    private MutableLiveData<RCUserAccount> userAccountMutableLiveData;


    @Override
    protected int getLayout() {
        return R.layout.act_task_list;
    }

    @Override
    protected void initData(Bundle bundle) {

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        MutableLiveData<TaskBean> liveData = new MutableLiveData<>();
        // The observer is added after the request starts; this still works because LiveData hands
        // its latest value to an observer once the activity is active.
        PersonalModelManager.get().getMyTaskList(liveData,null);
        liveData.observe(this, this::onGetDataSuccess);

        userAccountMutableLiveData = new MutableLiveData<>();
        userAccountMutableLiveData.observe(this, this::onUserAccountSuccess);
        // The balance result drives onUserAccountSuccess, which chains the score-status check, so
        // the exchange label can only update after the balance has loaded.
        RCUserClient.getUserCount(userAccountMutableLiveData);

        initUserData();
        initRecyclerView();

    }

    /**
     * Status 1 means the balance is enough: the label is enabled and opens the product screen. Any
     * other status disables the label, so it ignores taps, and shows the deficit cut to an int,
     * e.g. 12.7 shows as 12. A null status leaves the label as it was.
     */
    private void onCheckScoreStatus(RCScoreStatus status) {
        if(status!=null){
            boolean canExchange = status.getStatus() == 1;
            tvUseScore.setEnabled(canExchange);
            Spannable sp= null;
            if(canExchange){
                sp = new SpannableHelper.Builder().text("可兑换").color(0xff8549ff)
                        .build();
            }else{
                sp = new SpannableHelper.Builder().text("仅差").color(0xff858585)
                        .text(" "+(int)status.getDeficit_score()).color(0xff8549ff)
                        .text("猫币").color(0xff858585)
                        .build();
            }
            tvUseScore.setText(sp);
            if(canExchange){
                tvUseScore.setOnClickListener(v->RCRouter.startScoreCurrencyProduct());
            }
        }

    }

    /**
     * The balance arrives as a string: "35.9" shows as 35, and one that fails to parse shows 0.
     * The raw string, not the parsed count, is passed on to checkScoreStatus.
     */
    private void onUserAccountSuccess(RCUserAccount rcUserAccount) {
        if (rcUserAccount != null) {
            int count = 0;
            try {
                count = (int) Double.parseDouble(rcUserAccount.getScore_balance());
            } catch (Exception ignored) {

            }
            tvCurrencyCount.setText(count + "");

            MutableLiveData<RCScoreStatus> checkLiveData = new MutableLiveData<>();
            PersonalModelManager.get().checkScoreStatus(rcUserAccount.getScore_balance(), checkLiveData);
            checkLiveData.observe(this,this::onCheckScoreStatus);
        }

    }

    private void initUserData() {
        RCUserInfo userInfo = RCUserClient.getUserInfo();
        if (userInfo != null) {
            ivHead.bind(userInfo);
            tvUserName.setText(userInfo.getUser_name());
        }
    }

    private void initRecyclerView() {
        mAdapter = new TaskListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Null results are ignored. Groups are added in a fixed order (day, week, month, once), each
     * behind its own title row, and then the whole list goes to the adapter.
     */
    private void onGetDataSuccess(TaskBean taskBean) {
        if (taskBean == null) {
            return;
        }
        List<TaskItemBean> day = taskBean.getDay();
        List<TaskItemBean> week = taskBean.getWeek();
        List<TaskItemBean> month = taskBean.getMonth();
        List<TaskItemBean> once = taskBean.getOnce();

        setWrapperItemData("每日任务", day, mAllData);
        setWrapperItemData("每周任务", week, mAllData);
        setWrapperItemData("每月任务", month, mAllData);
        setWrapperItemData("新手任务", once, mAllData);

        mAdapter.setNewData(mAllData);
    }

    // Prepends a title item to a non-empty group and appends the group to the destination list
    private void setWrapperItemData(String title, List<TaskItemBean> child, List<TaskItemBean> allDest) {
        // Null or empty groups add nothing, not even a title. The child list itself is changed:
        // its items get the content type and the title is inserted at index 0. With two daily
        // tasks, for example, the destination gains [title, task1, task2].
        if (child != null && child.size() > 0) {
            TaskItemBean taskItemBean = new TaskItemBean(TaskListAdapter.ITEM_ITEM_TITLE, title);
            for (TaskItemBean task : child) {
                task.setInner_type(TaskListAdapter.ITEM_ITEM_CONTENT);
            }
            child.add(0, taskItemBean);
            allDest.addAll(child);
        }
    }

    /**
     * Separates task groups by adding bottom space after the last row of each group; the drawing
     * callbacks only defer to the superclass.
     */
    private class TaskItemDecoration extends RecyclerView.ItemDecoration {

        private int titleDividerH ;
        private Paint paint;

        public TaskItemDecoration() {
            paint = new Paint();
            paint.setColor(Color.parseColor("#f5f5f5"));
            // 5dp is converted to pixels once here rather than on every layout pass.
            titleDividerH = DensityUtil.dp2Px(5f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With mAllData [title, a, b, title, c], row 2 gets the 5dp gap because row 3 is a
            // title. The last row, 4, gets none, because the bounds check fails before get could
            // run past the end.
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Adds a gap below the last item of a group, before the next title
            if (adapterPosition < mAllData.size() - 1 && mAllData.get(adapterPosition + 1).getInner_type() == TaskListAdapter.ITEM_ITEM_TITLE) {
                outRect.bottom = titleDividerH;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }


        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }
    }


}
