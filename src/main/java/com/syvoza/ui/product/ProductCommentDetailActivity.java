/*
 * Loads one evaluation and its comment preview with two separate requests into the
 * ProductViewModel's LiveData, and the two replies may arrive in either order. The evaluation
 * reply fills a one-item list and keeps the bean for its comment count, while the comments reply
 * fills the preview block. Every way into the full comment panel goes through showAllComments,
 * which creates the CommentViewHelper lazily. Once that helper exists, back presses and activity
 * results are passed to it.
 */
package com.syvoza.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvoza.R;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.ui.evaluation.EvaluationAdapter;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.widget.comment.CommentViewHelper;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCTitleView;

import java.util.Collections;
import java.util.List;

/**
 * 评价详情: one order evaluation (extra "id" = evaluation id) with the first comments on it. "All
 * comments", the empty state and the input bar open the full comment panel, where the user can
 * read and write comments on the evaluation.
 */
public class ProductCommentDetailActivity extends BaseActivity {

    /**
     * Stays null when the bundle has no "id". It is passed as-is to both requests and to the
     * panel.
     */
    private String mEvaluationId;
    /**
     * Null until the evaluation reply arrives, or when that reply is null. In either case
     * showAllComments falls back to a count of 0.
     */
    private OrderEvaluationBean mBean;

    private RCLoadingImageView mLoading;
    private DetailCommentView mCommentGroup;
    private CommentView mCommentView;
    private CommentViewHelper mCommentHelper;
    private final EvaluationAdapter mAdapter = new EvaluationAdapter(false);

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_product_comment_detail;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        if (bundle != null) {
            mEvaluationId = bundle.getString("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        RCTitleView title = findViewById(R.id.title);
        title.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView view) {
                super.onLeftClick(view);
                back();
            }
        });
        mLoading = findViewById(R.id.loading);
        mCommentView = findViewById(R.id.comment_view);
        // The panel stays hidden until showAllComments first opens it.
        mCommentView.setVisibility(View.GONE);
        mCommentGroup = findViewById(R.id.comment);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // This screen is the evaluation's detail already; a tap must not open it again.
        mAdapter.setOnItemClickListener(null);

        mCommentGroup.setOnCommentClickListener(new DetailCommentView.OnCommentClickListener() {
            @Override
            public void onPraise(CommentBean bean) {
            }

            @Override
            public void onCommentClick(CommentBean bean) {
                showAllComments();
            }

            @Override
            public boolean onShowAllClick() {
                showAllComments();
                return true;
            }

            @Override
            public void onEmptyClick() {
                showAllComments();
            }
        });
        findViewById(R.id.tv_input).setOnClickListener(v -> showAllComments());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ProductViewModel vm = ViewModelProviders.of(this).get(ProductViewModel.class);
        // Observers are attached before the requests start, and replies reach them only while this
        // activity is started.
        vm.getEvaluationDetail().observe(this, this::onEvaluationSuccess);
        vm.getEvaluationDetailComment().observe(this, this::onCommentsSuccess);
        // Only the evaluation reply stops this spinner. The comments reply leaves it alone.
        mLoading.startLoading();
        ProductModelManager.get().getEvaluationDetail(mEvaluationId, vm.getEvaluationDetail());
        ProductModelManager.get().getEvaluationComments(vm.getEvaluationDetailComment(), mEvaluationId);
    }

    private void onEvaluationSuccess(OrderEvaluationBean bean) {
        mLoading.stopLoading();
        mBean = bean;
        // A null reply empties the list rather than keeping old data.
        mAdapter.setNewData(bean == null ? null : Collections.singletonList(bean));
    }

    private void onCommentsSuccess(Pair<Integer, List<CommentBean>> pair) {
        // The pair is handed unchanged to the preview block.
        mCommentGroup.setData(pair);
    }

    private void showAllComments() {
        // The helper is built on the first open and then reused, so later opens work on the same
        // helper and view.
        if (mCommentHelper == null) {
            mCommentHelper = new CommentViewHelper(this, mCommentView);
        }
        // For example, an evaluation with comment_count 12 opens the panel with 12. A tap before
        // the evaluation reply has arrived opens it with 0.
        int count = mBean == null ? 0 : mBean.getComment_count();
        mCommentHelper.show(CommentView.TYPE_RELATION_TYPE_EVALUATION, mEvaluationId, count);
    }

    @Override
    protected boolean enableBack() {
        // A system back goes through the same back() as the title's left button, so an open panel
        // closes first there too.
        back();
        return false;
    }

    /**
     * An open comment panel closes first.
     */
    @Override
    public void back() {
        // No helper means no panel was ever opened, so the screen goes back at once. Otherwise the
        // activity goes back only when the helper's back() returns true.
        if (mCommentHelper == null || mCommentHelper.back()) {
            super.back();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the panel only through this call, and only after it has been opened once.
        if (mCommentHelper != null) {
            mCommentHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
