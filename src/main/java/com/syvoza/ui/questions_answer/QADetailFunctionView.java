/*
 * Row of actions on a question detail screen: invite experts, write an answer, and follow or
 * unfollow the question. bind must supply the focus state, an optional topic and the question name
 * before the invite or write buttons are tapped, because both read the question id from the focus
 * state. A follow tap goes through CommonModelManager.changeFocus, and only when that reports
 * success are the label and the selected state redrawn from the focus state.
 */
package com.syvoza.ui.questions_answer;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.ui.home_dynamic.ReleaseAnswerActivity;
import com.ym.base.IChangeFocusState;
import com.ym.base.tools.SingleInstanceProvider;

public class QADetailFunctionView extends RelativeLayout {

    private IChangeFocusState mFocusState;
    private TextView mFocusTv;
    private TopicBean mTopicBean;
    private String mQuestionName;

    public QADetailFunctionView(Context context) {
        super(context);
        init(context);
    }

    public QADetailFunctionView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QADetailFunctionView(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attach set to true, so the child views are found directly on this view.
        LayoutInflater.from(context).inflate(R.layout.rc_app_qa_detail_function, this, true);

        findViewById(R.id.tv_invite).setOnClickListener(v -> onInvite());
        findViewById(R.id.tv_write).setOnClickListener(v -> onWrite());

        mFocusTv = findViewById(R.id.tv_change_focus);
        mFocusTv.setOnClickListener(v -> onFocus());
    }

    private void onInvite() {
        Intent intent = new Intent(getContext(), InviteWriteAnswerActivity.class);
        // These extras keys match what InviteWriteAnswerActivity.initBundle reads; topic is added
        // only when a non-null TopicBean was bound.
        intent.putExtra("question_id", mFocusState.obtainChangeStateId());
        if (mTopicBean != null) {
            intent.putExtra("topic", mTopicBean);
        }
        getContext().startActivity(intent);
    }

    private void onWrite() {
        Intent intent = new Intent(getContext(), ReleaseAnswerActivity.class);
        intent.putExtra("question_id", mFocusState.obtainChangeStateId());
        intent.putExtra("question", mQuestionName);
        getContext().startActivity(intent);
    }

    private void onFocus() {
        if (mFocusState == null) {
            // Taps that arrive before bind are ignored.
            return;
        }
        CommonModelManager commonModelManager = SingleInstanceProvider.get(CommonModelManager.class);
        // changeFocus is asked to change mFocusState; the label is refreshed only if
        // isChangeSuccess accepts the result.
        boolean resultState = CommonModelManager.isChangeSuccess(commonModelManager.changeFocus(mFocusState, false));
        if (resultState) {
            resetFocus();
        }
    }

    public void bind(IChangeFocusState focusState, TopicBean topicBean, String questionName) {
        mFocusState = focusState;
        mTopicBean = topicBean;
        mQuestionName = questionName;
        resetFocus();
    }

    private void resetFocus() {
        if (mFocusState == null) {
            return;
        }
        boolean focusState = mFocusState.obtainFocusState();
        mFocusTv.setSelected(focusState);
        // The selected state follows the focus state, and the text reads 已关注 when following and
        // 关注问题 otherwise.
        mFocusTv.setText(focusState ? "已关注" : "关注问题");
    }
}
