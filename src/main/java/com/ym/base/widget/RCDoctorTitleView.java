/*
 * A single row showing a doctor's title, a thin divider and the years in practice, all built in
 * code. setDoctorInfo fills in the title, and it hides the divider together with the years text
 * when the year difference is zero.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ym.base.R;
import com.ym.base.tools.SimpleDateFormatUtil;

import java.util.Locale;

public class RCDoctorTitleView extends LinearLayout {
    private TextView mTitleTv;
    private View mSplitView;
    private TextView mWorkYearTv;

    public RCDoctorTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public RCDoctorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCDoctorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTitleTv = createTextView(context);
        mWorkYearTv = createTextView(context);
        mSplitView = createSplitView(context);

        // Children are added in display order. The divider keeps the 1 by 12 dp size and 4 dp side
        // margins from createSplitView, while the text views get LinearLayout's default
        // wrap-content params.
        addView(mTitleTv);
        addView(mSplitView, mSplitView.getLayoutParams());
        addView(mWorkYearTv);

        // Placeholder text shown only in the layout editor preview.
        if (isInEditMode()) {
            mTitleTv.setText("医生标题");
            mWorkYearTv.setText("工作1年");
        }
    }

    private TextView createTextView(Context context){
        TextView textView = new TextView(context);
        // The size is applied as pixels, so the dimension resource is used as already resolved,
        // with no further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_normal_level_3));
        textView.setTextColor(0xff999999);
        return textView;
    }

    private View createSplitView(Context context){
        View view = new View(context);
        Resources resources = context.getResources();
        int dp4 = resources.getDimensionPixelOffset(R.dimen.dp_4);

        LinearLayout.LayoutParams params = new LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_1), resources.getDimensionPixelOffset(R.dimen.dp_12));
        params.leftMargin = dp4;
        params.rightMargin = dp4;
        view.setLayoutParams(params);
        view.setBackgroundColor(0xffeeeeee);

        return view;
    }

    public void setDoctorInfo(String schedule, String start){
        mTitleTv.setText(schedule);

        long year = SimpleDateFormatUtil.yearDif2Now(start);
        // A result of zero leaves only the title showing. If yearDif2Now returns 3, the row reads
        // 从业3年 after the divider.
        int visibility = year == 0 ? GONE : VISIBLE;
        mWorkYearTv.setVisibility(visibility);
        mSplitView.setVisibility(visibility);

        if(visibility == VISIBLE){
            mWorkYearTv.setText(String.format(Locale.getDefault(), "从业%d年", year));
        }
    }
}
