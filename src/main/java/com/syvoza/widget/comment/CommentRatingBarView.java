/*
 * Inflates a title-and-rating-bar layout into itself and applies an optional title text and size
 * from XML attributes. The bar starts at 4 until setGrade changes it.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvoza.R;

public class CommentRatingBarView extends LinearLayout {
    private RatingBar mBar;

    public CommentRatingBarView(Context context) {
        super(context);
        init(context, null);
    }

    public CommentRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommentRatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors end here, so XML-inflated and code-built instances get the same
     * children. The attrs argument is null for the code-only constructor.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_comment_rting_bar_view, this, true);
        mBar = findViewById(R.id.rating);

        // An empty title or a size of 0 or less keeps what the layout sets.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentRatingBarView);
        TextView title = findViewById(R.id.tv_title);
        String titleText = ta.getString(R.styleable.CommentRatingBarView_rc_comment_rating_title);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        // getDimension returns a value already converted to pixels from dp or sp, which is why
        // setTextSize is told the unit is px.
        float titleSize = ta.getDimension(R.styleable.CommentRatingBarView_rc_comment_rating_title_size, 0);
        if (titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        // Every instance shows a rating of 4 until a caller passes another grade.
        setGrade(4f);

        // Recycled only after both attributes have been read.
        ta.recycle();
    }

    /**
     * 设置分值
     *
     * @param grade
     */
    public void setGrade(float grade) {
        mBar.setRating(grade);
    }
}
