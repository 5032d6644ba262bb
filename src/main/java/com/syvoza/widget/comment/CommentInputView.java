/*
 * Places the comment dialog's input layout directly inside a page, inflated as a child of this
 * frame by every constructor. No listeners or data are attached here, so any behaviour has to be
 * wired up by code that finds its views.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvoza.R;

/**
 * 自定义输入区域,显示在页面上
 */
public class CommentInputView extends FrameLayout {
    public CommentInputView(Context context) {
        super(context);
        init(context);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.rc_app_comment_input_view,this,true);
    }
}
