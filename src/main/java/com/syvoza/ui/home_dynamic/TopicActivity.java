/*
 * Lets the user pick a topic and hands it back to the calling screen. On start it requests the hot
 * topics for the scene type read from the intent and shows them. Typing a non-empty query requests
 * page 1 of the search results into mTopicListLiveData, and clearing the text shows the cached hot
 * list again. The text watcher, the load-more listener and the search callback all share mPage,
 * and the callback moves it on to the next page to fetch. Tapping a row or Cancel ends the
 * activity through setResult(String, String) with RESULT_CODE_SELECT_TOPIC.
 */
package com.syvoza.ui.home_dynamic;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseActivity;

import java.util.List;

/**
 * 话题
 */
public class TopicActivity extends BaseActivity {


    @BindView(R.id.ll_search)
    LinearLayout mSearchLl;

    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The next search page to request. A new query resets it to 1, and onGetTopicListBySearch
     * advances it when the server reports more pages.
     */
    private int mPage = 1;

    private static final String TAG = "TopicActivity";

    private TopicRecyclerAdapter mAdapter;

    /**
     * The last hot-topic list received, which showHotTopic shows again whenever the search box
     * becomes empty. It stays null until the hot-topic response arrives.
     */
    private List<TopicBean> mHotTopicListData;

    /**
     * First-page searches and load-more requests both deliver into this, so both reach
     * onGetTopicListBySearch, which tells them apart by the page number returned.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> mTopicListLiveData = new MutableLiveData<>();


    /**
     * Both a picked topic and Cancel send this code, so the caller tells them apart by the extras;
     * Cancel sends empty strings for both.
     */
    public static final int RESULT_CODE_SELECT_TOPIC = 10001;


    //动态/文章/提问 场景使用同一话题映射表 区分传值

    public static String
            TYPE_MOMENT = "moment",//动态
            TYPE_ARTICLE = "article",//文章
            TYPE_QUESTION = "question";//提问

    /**
     * The scene type sent with the hot-topic request.
     */
    private String recomm_type = TYPE_MOMENT;//默认动态


    @Override
    protected int getLayout() {
        return R.layout.act_topics;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A missing or empty "recomm_type" extra falls back to TYPE_MOMENT.
        recomm_type = TextUtils.isEmpty(getIntent().getStringExtra("recomm_type")) ? TYPE_MOMENT : getIntent().getStringExtra("recomm_type");

        GradientDrawable searchbg = ShapeUtil.get()
                .roundRadius(12)
                .fillColor("#fff6f6f6")
                .createGDShape();
        mSearchLl.setBackground(searchbg);

        // Cancel still returns RESULT_CODE_SELECT_TOPIC, with an empty id and an empty name.
        mCancelTv.setOnClickListener(v -> {
            hideSoftKeyboard();
            //清空数据并关闭页面
            setResult("", "");

        });

        // The adapter must exist before the text watcher or either LiveData callback calls
        // showHotTopic or touches mAdapter.
        initRecyclerView();

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change that leaves text starts a fresh search from page 1, so each
                // keystroke sends its own request.
                if (!TextUtils.isEmpty(s.toString())) {
                    mPage = 1;
                    ReleaseModelManager.get().getTopicList(s.toString(), mPage, mTopicListLiveData);
                } else {
                    showHotTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //热门话题
        MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> hotTopicLiveData = new MutableLiveData<>();
        // This activity is the lifecycle owner, so updates arrive only while it is started.
        hotTopicLiveData.observe(this, this::onGetHotTopicSuccess);
        // Only the first page of hot topics is fetched, and load-more stays off while they are
        // shown.
        ReleaseModelManager.get().getHotTopic(recomm_type, 1, hotTopicLiveData);


        // LiveData hands its latest value to a newly active observer, so registering after the
        // watcher loses no result.
        mTopicListLiveData.observe(this, this::onGetTopicListBySearch);

    }

    private void initRecyclerView() {

        mAdapter = new TopicRecyclerAdapter();

        // Select mode keeps the adapter from setting its own per-row click handler, so taps reach
        // only the setOnItemClickListener below.
        mAdapter.setTopicDifTag(TopicRecyclerAdapter.ADAPTER_TAG_SELECT_HOT_TOPIC);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //关闭页面 传回数据
            setSelectResult(adapter, position);

        });


        // Load-more reuses the current search text and mPage, which onGetTopicListBySearch has
        // already moved past the last loaded page.
        mAdapter.setOnLoadMoreListener(() -> ReleaseModelManager.get().getTopicList(mSearchEt.getText().toString(), mPage, mTopicListLiveData), mRecyclerView);

    }

    //选择topicid 传回上个页面
    private void setSelectResult(BaseQuickAdapter adapter, int position) {

        // position indexes the adapter's current data, which is either the hot list or the search
        // results.
        TopicBean topicBean = (TopicBean) adapter.getData().get(position);

        setResult(topicBean.getTopic_id(), topicBean.getTopic_name());

    }

    /**
     * Sends the result and closes the screen. A picked topic and Cancel both come through here.
     */
    private void setResult(String topicId, String topicName) {
        Intent intent = new Intent();

        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);

        // 设置结果,带回数据（参数1：resultCode，参数2：包含要带回数据的Intent）
        setResult(RESULT_CODE_SELECT_TOPIC, intent);
        // The keyboard is hidden before finish so it does not stay up over the previous screen.
        hideSoftKeyboard();
        finish();
    }

    private void onGetHotTopicSuccess(ArrayHttpRequestSuccessCall<TopicBean> topicBeanArrayHttpRequestSuccessCall) {

        // Cached so the hot list can be restored without another request.
        mHotTopicListData = topicBeanArrayHttpRequestSuccessCall.getBase().getData();

        showHotTopic();
    }

    private void showHotTopic() {
        // setNewData replaces the whole list, dropping any search results shown before.
        mAdapter.setNewData(mHotTopicListData);
        mAdapter.notifyDataSetChanged();
        // Hot topics are a single page, so load-more stays off until a search result turns it back
        // on.
        mAdapter.setEnableLoadMore(false);
    }


    /**
     * Handles both first-page and load-more responses. The server's current_page decides whether
     * the data replaces the list or is appended to it.
     */
    private void onGetTopicListBySearch(ArrayHttpRequestSuccessCall<TopicBean> topicBeanArrayHttpRequestSuccessCall) {

        List<TopicBean> data = topicBeanArrayHttpRequestSuccessCall.getBase().getData();

        //如果没有搜索到数据 给出提示
        if (data.size() == 0) {
            // An empty result clears the list and shows the empty view. It returns before mPage or
            // the load-more state is touched.
            mAdapter.setNewData(data);
            mAdapter.setEmptyView(getEmptyView());
            return;
        }

        int current_page = topicBeanArrayHttpRequestSuccessCall.getBase().getMeta().getCurrent_page();
        int last_page = topicBeanArrayHttpRequestSuccessCall.getBase().getMeta().getLast_page();

        // mPage follows the page the server actually returned. For example, a response for page 3
        // sets it to 3 whatever value it held before.
        if (mPage != current_page) {
            mPage = current_page;
        }

        // For example, current_page 2 with last_page 5 gives hasMore true and mPage 3.
        // current_page 5 of 5 leaves mPage at 5.
        boolean hasMore = current_page < last_page;
        if (hasMore) {//如果没有下一页不增加
            mPage++;
        }

        // Page 1 replaces the list, so an earlier query's results are dropped. Later pages are
        // appended.
        if (current_page == 1) {//当数据为0时 把搜索的文字添加到第一条


            if (data.size() == 0) {
                TopicBean topicBean = new TopicBean();
                topicBean.setContent_count(0);
                topicBean.setTopic_name(mSearchEt.getText().toString());
                data.add(topicBean);
            }

            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }


        // loadMoreComplete lets the next scroll to the end trigger another request.
        // loadMoreEnd(true) stops further loading, and the true hides the end view.
        if (hasMore) {
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }
}
