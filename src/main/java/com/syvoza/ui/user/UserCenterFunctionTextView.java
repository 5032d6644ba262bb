/*
 * Text view for a user center statistic that renders two lines: a count above a label taken from
 * the rc_user_center_placeholder attribute. Integers are shortened before display, and a zero
 * count is replaced by a fixed unbolded label in a smaller size and a different color. Gravity,
 * base text size and hint color are applied on every constructor path through init.
 */
package com.syvoza.ui.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.syvoza.R;
import com.ym.base.tools.SpannableHelper;

public class UserCenterFunctionTextView extends AppCompatTextView {

    private String placeHolder;

    public UserCenterFunctionTextView(Context context) {
        super(context);
        // Without an attribute set, placeHolder stays null.
        init(context, null);
    }

    public UserCenterFunctionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserCenterFunctionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.UserCenterFunctionTextView);
            // The placeholder is read before the attributes are recycled; when it is set, the view
            // starts in the zero state instead of blank.
            placeHolder = typedArray.getString(R.styleable.UserCenterFunctionTextView_rc_user_center_placeholder);
            typedArray.recycle();
            if (!TextUtils.isEmpty(placeHolder)) {
                setCount(0);
            }
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.text_size_small));
        setTextColor(ContextCompat.getColor(context, R.color.rcColorHint));
    }

    /**
     * str must not be null, since equals is called on it; only the exact string "0" selects the
     * empty-state label, so "00" or " 0" is shown as a count.
     */
    public void setCount(String str){
        SpannableHelper.Builder helper = new SpannableHelper.Builder();

        helper.text(str)
                .bold(true)
                .size(getContext(), R.dimen.sp_19)
                .color(ContextCompat.getColor(getContext(), R.color.rcColorMainText))
                .text("\n")
                .text(placeHolder);
        if(str.equals("0")){
            // A fresh builder discards the bold count spans built above rather than appending to
            // them.
            helper = new SpannableHelper.Builder();

            helper.text("暂无")
                    .bold(false)
                    .size(getContext(), R.dimen.sp_14)
                    .color(ContextCompat.getColor(getContext(), R.color.rank_info_2))
                    .text("\n")
                    .text(placeHolder);
        }

        setText(helper.build());
    }
    public void setCount(int counts){
        setCount(parseCount(counts));
    }

    /**
     * Values under 10000, negatives included, print as they are; larger ones use integer division
     * by 10000 plus a w suffix, so 9999 stays 9999 while 10000 becomes 1w and 25000 becomes 2w.
     */
    private String parseCount(int counts) {
        if(counts < 10000){
            return String.valueOf(counts);
        }else{
            return counts / 10000 + "w";
        }
    }
}
