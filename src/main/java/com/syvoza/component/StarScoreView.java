/*
 * Draws a five-star rating row with a text label and lets the user change the rating by tapping.
 * setScore rebuilds every child view from scratch: filled stars, then gray stars, then one label.
 * Each star's click handler notifies the listener and then calls setScore again with that star's
 * position, so the row redraws itself. Taps have no effect until a listener is set.
 */
package com.syvoza.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;

public class StarScoreView extends LinearLayout {
    private Context mContext;
    private ItemClickListener mListener;

    public StarScoreView(Context context) {
        super(context);
        init(context);
    }

    public StarScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setScore(int score) {
        // Clearing first keeps repeated calls, including the ones made from clicks, from stacking
        // extra rows onto the old ones.
        removeAllViews();
        for (int i = 0; i < score; i++) {
            // A score of 6 or more stops this loop before any filled star is added. The gray loop
            // below also adds nothing in that case, so only an empty label remains.
            if (score >= 6) {
                break;
            }
            LayoutParams params = new LayoutParams(DensityUtil.dp2Px(12), DensityUtil.dp2Px(12));
            params.rightMargin = DensityUtil.dp2Px(6);
            ImageView imageView = new ImageView(mContext);
            // The click handler reads back this 0-based position. Tapping the third star reports 2
            // to the listener and then redraws with score 3.
            imageView.setTag(i);
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    int tag = (int) v.getTag();
                    mListener.onItemClick(tag);
                    setScore(tag + 1);
                }
            });
            imageView.setLayoutParams(params);
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.type_1_star));
            addView(imageView);
        }
        // Gray stars fill positions score through 4. Score 3 gives three filled and two gray
        // stars, and score 0 gives five gray ones.
        for (int i = score; i < 5; i++) {
            LayoutParams params = new LayoutParams(DensityUtil.dp2Px(14), DensityUtil.dp2Px(14));
            params.rightMargin = DensityUtil.dp2Px(5);
            ImageView imageView = new ImageView(mContext);
            imageView.setTag(i);
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    int tag = (int) v.getTag();
                    mListener.onItemClick(tag);
                    setScore(tag + 1);
                }
            });
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.type_1_star_gray));
            addView(imageView);
        }
        // Any score outside 1 to 5 leaves the label text empty.
        String scoreText = "";
        if (score == 5) {
            scoreText = "满意";
        } else if (score == 4) {
            scoreText = "不错";
        } else if (score == 3) {
            scoreText = "一般";
        } else if (score == 2) {
            scoreText = "差";
        } else if (score == 1) {
            scoreText = "非常差";
        }
        TextView scoreTextView = new TextView(mContext);
        scoreTextView.setText(scoreText);
        scoreTextView.setTextColor(Color.parseColor("#999999"));
        scoreTextView.setTextSize(10);
        addView(scoreTextView);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
