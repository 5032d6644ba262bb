/*
 * A ConstraintLayout whose three standard constructors each call init with the context. init does
 * nothing, so the view lays out its children exactly like a plain ConstraintLayout.
 */
package com.syvoza.ui.questions_answer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class QuestionDetailAnswerView extends ConstraintLayout {

    public QuestionDetailAnswerView(Context context) {
        super(context);
        init(context);
    }

    public QuestionDetailAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionDetailAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }
}
