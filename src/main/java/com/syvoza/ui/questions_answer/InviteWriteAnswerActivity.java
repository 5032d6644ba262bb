/*
 * Shows the experts who can be invited to answer a question, next to the experts already invited
 * to it. Paged doctor results and the already-invited list each arrive through a pair of
 * MutableLiveData fields, one for success and one for failure, which QAModelManager fills and this
 * screen observes. A loading image stays up until both the first doctor page and the invited list
 * have answered, whether they succeed or fail. Tapping invite on a doctor adds them to the chosen
 * strip, raises the local count and sends the invite record through QAModelManager.
 */
package com.syvoza.ui.questions_answer;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.config.LoadingImages;
import com.syvoza.ui.questions_answer.adapter.QuestionInviteAdapter;
import com.syvoza.ui.questions_answer.adapter.QuestionInviteWriteAdapter;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.ui.BaseActivity;

import java.util.Collection;
import java.util.Locale;

public class InviteWriteAnswerActivity extends BaseActivity {

    @BindView(R.id.tv_hint)
    TextView mHintTv;
    @BindView(R.id.rv_choice)
    RecyclerView mChoiceRv;
    @BindView(R.id.tv_invite_count)
    TextView mInviteCountTv;
    @BindView(R.id.rv_doctor)
    RecyclerView mDoctorRv;
    @BindView(R.id.group_content)
    Group mContentGroup;
    @BindView(R.id.group_2)
    ViewGroup mScrollGroup;
    @BindView(R.id.tv_no_more)
    TextView mNorMoreTv;

    /**
     * The loading image ID comes from the com.ym.chat resource class, so the inflated layout must
     * contain a view with that ID.
     */
    @BindView(com.ym.chat.R.id.iv_loading)
    ImageView mLoading;

    /**
     * 已选中邀请的对象列表
     */
    private QuestionInviteWriteAdapter mInviteAdapter;
    /**
     * 医生列表加载结果
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>>
            mDoctorSuccessMl = new MutableLiveData<>();
    /**
     * Failure channel for doctor pages; its page number decides whether the first-page gate opens.
     */
    private MutableLiveData<ArrayHttpRequestFailCall> mDoctorFailMl = new MutableLiveData<>();

    /**
     * Success and failure channels for the single load of experts already invited to this
     * question.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<QuestionInviteUserBean>>
            mInviteDoctorMl = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall>
            mInviteDoctorFailMl = new MutableLiveData<>();

    /**
     * Question id read from the launching bundle and sent with every doctor, invite-list and
     * invite request.
     */
    private String mQuestionId;
    /**
     * Invited count shown in the header: set from the server's meta total, then raised by one for
     * each tap in onInvite.
     */
    private int mTotalInviteCount;
    /**
     * Optional topic whose name fills the hint; it stays null when the launcher passed no topic.
     */
    private TopicBean mTopicBean;
    /**
     * 列表
     */
    private QuestionInviteAdapter mDoctorAdapter;

    /**
     * 加载更多的回调
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int perPage) {
            // Each page request posts its result into the doctor success or failure LiveData,
            // which onDoctorSuccess and onDoctorFail then handle.
            QAModelManager qaModelManager = SingleInstanceProvider.get(QAModelManager.class);
            qaModelManager.getWriteDoctors(mQuestionId, mDoctorSuccessMl, mDoctorFailMl, page, perPage);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.rc_app_invite_write_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        mInviteAdapter = new QuestionInviteWriteAdapter();
        mChoiceRv.setAdapter(mInviteAdapter);

        RCImageLoader.loadNormal(mLoading, LoadingImages.getInstance().getImage(getClass()));

        //初始化医生列表adapter
        mDoctorAdapter = new QuestionInviteAdapter();
        mDoctorAdapter.setInviteClickListener(this::onInvite);
        mDoctorRv.setAdapter(mDoctorAdapter);

        //初始化加载更多
        initLoadMore();

        // The no-more footer starts detached and is attached only once a doctor page reports that
        // no further pages exist.
        mScrollGroup.removeView(mNorMoreTv);
    }

    private void initLoadMore() {
        mDoctorAdapter.setOnLoadMoreListener(mLoadMoreListener, mDoctorRv);
    }

    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        // Both keys match the extras written by QADetailFunctionView.onInvite, which adds topic
        // only when it has a TopicBean.
        mQuestionId = bundle.getString("question_id");
        mTopicBean = bundle.getParcelable("topic");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Observers are registered before any request starts, with this activity as lifecycle
        // owner, so callbacks stop once it is destroyed.
        mDoctorSuccessMl.observe(this, this::onDoctorSuccess);
        mDoctorFailMl.observe(this, this::onDoctorFail);

        mInviteDoctorMl.observe(this, this::onInviteDoctorSuccess);
        mInviteDoctorFailMl.observe(this, this::onInviteDoctorFail);
        //触发加载
        mLoadMoreListener.autoLoad();

        //加载选中的医生列表
        QAModelManager qaModelManager = SingleInstanceProvider.get(QAModelManager.class);
        qaModelManager.getInviteDoctor(mQuestionId, mInviteDoctorMl, mInviteDoctorFailMl);
    }

    /**
     * Set once the first doctor page has answered, whether it succeeded or failed; this is one of
     * the two gates in showContentViewIfNecessary.
     */
    private boolean isLoadFirstDoctorResult = false;

    private void onDoctorSuccess(ArrayHttpRequestSuccessCall<DoctorBean> call) {

        if (call.checkIsFirst()) {
            isLoadFirstDoctorResult = true;
        }

        showContentViewIfNecessary();

        // A missing topic falls back to an empty name in the hint.
        String topicName = RCOptional.ofNullable(mTopicBean)
                .map(TopicBean::getTopic_name)
                .orElse("");
        mHintTv.setText(String.format(Locale.getDefault(), "点击下方邀请%s专家回答", topicName));

        AdapterHelper.setOrInsertData(call, mLoadMoreListener, mDoctorAdapter);

        // The footer is attached on the last page and detached otherwise, so it sits below the
        // list only when nothing more can load.
        if (!call.hasMore()) {
            mScrollGroup.addView(mNorMoreTv);
        } else {
            mScrollGroup.removeView(mNorMoreTv);
        }
    }

    private void onDoctorFail(ArrayHttpRequestFailCall call) {
        mDoctorAdapter.loadMoreFail();
        // Only a failure of page 1 opens the first-page gate; a failure on a later page only
        // reaches the adapter's loadMoreFail.
        if (call.getPageNumber() == 1) {
            isLoadFirstDoctorResult = true;
        }
        showContentViewIfNecessary();
    }

    /**
     * Gate set when the invited-experts request answers, whether it succeeds or fails.
     */
    private boolean isGetInviteDoctorResult = false;
    private boolean hasInviteDocotr = false;

    /**
     * 加载邀请的专家成功
     *
     * @param call
     */
    private void onInviteDoctorSuccess(ArrayHttpRequestSuccessCall<QuestionInviteUserBean> call) {
        hasInviteDocotr = !CheckUtils.isEmpty(call.getBase().getData());
        isGetInviteDoctorResult = true;
        mInviteAdapter.addInvite(call.getBase().getData());
        // The count comes from the meta total, not from the list size, and a missing meta gives 0;
        // for example, a total of 3 with 2 rows shows 已邀请3人.
        mTotalInviteCount = RCOptional.ofNullable(call.getBase().getMeta())
                .map(HttpMetaBean::getTotal)
                .orElse(0);
        resetChoiceCount(mTotalInviteCount);

        showContentViewIfNecessary();

        // With no invites the views keep the visibility set in the layout; onInvite makes the same
        // switch on the first tap.
        if (mTotalInviteCount > 0) {
            mChoiceRv.setVisibility(View.VISIBLE);
            mHintTv.setVisibility(View.GONE);
            mInviteCountTv.setVisibility(View.VISIBLE);
        }
    }

    private void onInviteDoctorFail(ArrayHttpRequestFailCall call) {
        // A failure still counts as an answer, so the content shows once the first doctor page has
        // answered too.
        isGetInviteDoctorResult = true;
        showContentViewIfNecessary();
    }

    /**
     * Called from all four result handlers; the content appears only after both gates are true,
     * whichever request answers last.
     */
    private void showContentViewIfNecessary() {
        if (isGetInviteDoctorResult && isLoadFirstDoctorResult) {
            mContentGroup.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * total为已选中人数
     *
     * @param totalCount
     */
    private void resetChoiceCount(int totalCount) {
        mInviteCountTv.setText(String.format(Locale.getDefault(), "已邀请%d人", totalCount));
    }

    /**
     * 选中了后的回调
     *
     * @param doctorBean
     */
    private void onInvite(DoctorBean doctorBean) {
        mInviteAdapter.addInvite(doctorBean);
        mChoiceRv.setVisibility(View.VISIBLE);
        mHintTv.setVisibility(View.GONE);

        mInviteCountTv.setVisibility(View.VISIBLE);
        // The pre-increment shows the new total; for example, 3 already invited becomes 已邀请4人.
        resetChoiceCount(++mTotalInviteCount);

        QAModelManager provider = SingleInstanceProvider.get(QAModelManager.class);
        // The invite is sent to the server after the local list and count have already been
        // updated.
        provider.insertInvite(doctorBean, mQuestionId);
    }
}
