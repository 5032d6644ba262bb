/*
 * Shows a question title and, when the bean carries an answer, that answer's text; the
 * constructors inflate the question-answer layout into this view and bindData fills it.
 */
package com.syvoza.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvoza.R
import com.syvoza.ui.questions_answer.QuestionAnswerBean

class FeedQuestionAnswerView : ConstraintLayout {


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.rc_app_feed_question_answer, this);
    }

    @SuppressLint("SetTextI18n")
    fun bindData(questionBean: QuestionAnswerBean) {
        // The title is set on every bind, whether or not an answer exists.
        findViewById<TextView>(R.id.tvQuestionTitle).text = questionBean.content.question_title
        // The Group toggles all the views it references at once, and both branches set it, so a
        // reused view doesn't keep an answer block from an earlier question.
        if (questionBean.answer == null) {
            findViewById<Group>(R.id.groupAnswer).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.groupAnswer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAnswer).text = questionBean.answer.answer_content
        }
    }
}
