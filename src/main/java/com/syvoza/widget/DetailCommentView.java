/*
 * Shows a list of comments under a header with a total count, an empty placeholder when the list
 * is empty, and a button to show all. setData takes a pair of total count and list. It sets the
 * visibility of the empty view and the more button, hands the list to a CommentAdapter and updates
 * the header count. addLocalComment prepends one comment to the last pair and routes back through
 * setData. Adapter, empty-view and show-all events go to an optional OnCommentClickListener,
 * except opening a comment's detail, which starts CommentReplyActivity directly.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.syvoza.adapter.CommentAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.widget.comment.CommentReplyActivity;
import com.ym.base.tools.CheckUtils;
import com.ym.base.widget.ListLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailCommentView extends ConstraintLayout {
    private ListLinearLayout mGroupView;

    private View mEmptyView;

    private CommentAdapter mAdapter;

    private TextView mMoreTv;

    private OnCommentClickListener onCommentClickListener;

    /**
     * Last pair passed to setData: first is the total comment count, second is the list shown.
     */
    private Pair<Integer, List<CommentBean>> mPair;

    ProductItemHeaderView mHeaderDesView;

    public DetailCommentView(Context context) {
        super(context);
        init(context);
    }

    public DetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_include_layout_detail_commend, this, true);
        mGroupView = findViewById(R.id.ll_comment_group);
        mMoreTv = findViewById(R.id.tv_comment_more);
        mMoreTv.setOnClickListener(this::onShowAll);
        mHeaderDesView = findViewById(R.id.pthv_comment_header);

        // Each callback checks the listener for null because it may be set after init or never.
        mGroupView.setAdapter(mAdapter = new CommentAdapter() {

            @Override
            protected void onComment(CommentBean bean) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentClick(bean);
                }
            }

            @Override
            protected void toCommentDetail(CommentBean bean) {
                CommentReplyActivity.route(DetailCommentView.this.getContext(), bean);
            }


            @Override
            protected void onPraise(CommentBean bean) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onPraise(bean);
                }
            }
        });
        (mEmptyView = this.findViewById(R.id.iv_empty)).setOnClickListener(this::emptyClick);

        int topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.dp_14);
        // Every item gets 14dp left and right offsets and a 12dp top offset.
        mGroupView.addItemDecoration(new ListLinearLayout.ItemDecoration() {
            @Override
            public void itemOffset(Rect outRect, int position) {
                outRect.left = horizontalMargin;
                outRect.right = horizontalMargin;
                outRect.top = topMargin;
            }
        });
    }


    private void emptyClick(View view) {
        if (onCommentClickListener != null) {
            onCommentClickListener.onEmptyClick();
        }
    }


    /**
     * pair must be non-null with a non-null first, which is unboxed in resetCommentCount. The more
     * button's state set here is then overridden by resetCommentCount, so its final visibility
     * follows the count, not the list.
     */
    public void setData(Pair<Integer, List<CommentBean>> pair) {
        mPair = pair;
        setVisibility(View.VISIBLE);

        if (CheckUtils.isEmpty(pair.second)) {
            mMoreTv.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
        } else {
            mMoreTv.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
        }

        mGroupView.setAdapter(mAdapter);
        mAdapter.setData(pair.second);


        resetCommentCount(pair.first);

    }

    /**
     * The bean is inserted at the front of the stored list itself, then the count is raised by
     * one; e.g. with no earlier data the result is (1, [bean]).
     */
    public void addLocalComment(CommentBean bean) {
        Pair<Integer, List<CommentBean>> pair = mPair;
        if (pair == null) {
            pair = new Pair<>(0, new ArrayList<>());
        } else if (pair.second == null) {
            pair = new Pair<>(pair.first, new ArrayList<>());
        }
        pair.second.add(0, bean);
        setData(new Pair<>(pair.first + 1, pair.second));
    }

    private void resetCommentCount(int count) {
        mHeaderDesView.setCount(count);
        // Up to two comments hide the button; e.g. a count of 5 shows "展开全部5条评论~".
        if (count <= 2) {
            mMoreTv.setVisibility(GONE);
        } else {
            mMoreTv.setVisibility(VISIBLE);
            mMoreTv.setText(String.format(Locale.getDefault(), "展开全部%d条评论~", count));
        }
    }

    private void onShowAll(View view) {
        // A listener returning true takes over the click; otherwise the adapter's limit is lifted
        // to Integer.MAX_VALUE and the button hides itself.
        if (onCommentClickListener == null || !onCommentClickListener.onShowAllClick()) {
            mAdapter.setMaxCount(Integer.MAX_VALUE);
            view.setVisibility(GONE);
        }
    }

    public interface OnCommentClickListener {
        void onPraise(CommentBean bean);

        void onCommentClick(CommentBean bean);

        boolean onShowAllClick();

        void onEmptyClick();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public ProductItemHeaderView getHeaderDesView() {
        return mHeaderDesView;
    }
}
