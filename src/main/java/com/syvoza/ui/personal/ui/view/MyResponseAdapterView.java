/*
 * Row view for one answer. It inflates its layout into itself and binds the child views with
 * ButterKnife. On bindData it shows the answered question as the title, the brief as the
 * description and the counts in the bottom bar. The bound item is kept so that a tap on the row
 * opens the answer detail by its id.
 */
package com.syvoza.ui.personal.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.syvoza.widget.RCCommonBottomCountView;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.optional.RCOptional;

public class MyResponseAdapterView extends ConstraintLayout {

    private static final String TAG = "MyResponseAdapterView";
    @BindView(com.hyphenate.easeui.R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_des)
    TextView mDesTv;
    @BindView(R.id.bottom_count_view)
    RCCommonBottomCountView mBottomCountView;
    private AnswerBean mItem;

    public MyResponseAdapterView(Context context) {
        super(context);
        init(context);
    }

    public MyResponseAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyResponseAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes this ConstraintLayout the parent of the inflated views, so
        // ButterKnife has to run after inflation to find them.
        LayoutInflater.from(context).inflate(R.layout.rc_app_adapter_response_item, this, true);
        ButterKnife.bind(this, this);
        setOnClickListener(v -> {
            // mItem is null until bindData runs, so a tap before binding does nothing.
            if(mItem !=null){
                RCRouter.startAnswerDetail(context,mItem.getAnswer_id());
            }
        });
    }

    public void bindData(AnswerBean item) {
        // Calling toString on a null item throws, so callers must pass a non-null answer.
        Log.i(TAG, "----item"+ item.toString());
        mItem = item;

        handleTitle(item);

        mDesTv.setText(item.getAnswer_content_brief());

        // The item itself is passed along with its browse and comment counts, so the bottom view
        // can act on the same answer.
        mBottomCountView.bind(item.getBrowse_count(), item.getComment_count(), item,false);
    }

    //relation 表示被回答的问题，有 relation 时用其内容作标题
    private void handleTitle(AnswerBean item) {
        // The title is set only when both the answer content and relation.content are non-null;
        // otherwise mTitleTv is cleared.
        mTitleTv.setText(null);
        if(item.getAnswer_content()!=null){
            RCOptional.ofNullable(item.relation).map(c->c.content).ifPresent(target->{
                // A trailing space is appended after the relation content.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(target)
                        .append(" ");
                mTitleTv.setText(stringBuilder);
                // Inside this branch the description is made visible and set again to the same
                // brief text that bindData already set.
                mDesTv.setVisibility(VISIBLE);
                mDesTv.setText(item.getAnswer_content_brief());
            });
        }

    }
}
