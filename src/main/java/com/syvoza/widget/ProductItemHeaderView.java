/*
 * Header row with a title, a count and a "more" link inflated from a layout. XML attributes give a
 * normal title, an empty-state title, a suffix for the count and whether count and more stay
 * hidden. setCount later switches between the two titles and shows or hides count and more for
 * that count. Taps on more go to the listener set with setOnItemMoreClickListener.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;

public class ProductItemHeaderView extends ConstraintLayout {
    private TextView mTitleTv, mCountTv, mMoreTv;
    /**
     * mTitleContent is shown when setCount gets a positive count, mTitleEmptyContent otherwise.
     */
    private String mTitleContent, mTitleEmptyContent;
    private String mTitleCountPlaceHolder;
    private boolean hideMore, hideCount;

    private OnItemMoreClickListener mMoreListener;

    public ProductItemHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public ProductItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProductItemHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public interface OnItemMoreClickListener {
        void onItemClick(View view);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_product_item, this, true);
        mTitleTv = findViewById(R.id.tv_title);
        mCountTv = findViewById(R.id.tv_count);
        mMoreTv = findViewById(R.id.tv_more);
        // Without attributes every text stays null and both hide flags stay false, unlike the XML
        // default of true.
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProductItemHeaderView);
        mTitleContent = ta.getString(R.styleable.ProductItemHeaderView_rc_pih_title);
        mTitleEmptyContent = ta.getString(R.styleable.ProductItemHeaderView_rc_pih_empty_title);
        mTitleCountPlaceHolder = ta.getString(R.styleable.ProductItemHeaderView_rc_pih_count_placeholder);
        // With XML, both more and count stay hidden unless the layout turns them on.
        hideMore = ta.getBoolean(R.styleable.ProductItemHeaderView_rc_pih_hide_more, true);
        hideCount = ta.getBoolean(R.styleable.ProductItemHeaderView_rc_pih_hide_count, true);

        String moreContent = ta.getString(R.styleable.ProductItemHeaderView_rc_pih_more_text);
        ta.recycle();
        if (!TextUtils.isEmpty(moreContent)) {
            mMoreTv.setText(moreContent);
        }
        mCountTv.setVisibility(View.GONE);
        mMoreTv.setVisibility(View.GONE);
        // No count is known yet, so the empty-state title is shown first, falling back to the
        // normal title when none is set.
        String title = TextUtils.isEmpty(mTitleEmptyContent) ? mTitleContent : mTitleEmptyContent;
        mTitleTv.setText(title);
        // The listener is looked up at tap time, so it can be set after inflation.
        mMoreTv.setOnClickListener(v -> {
            if (mMoreListener != null) {
                mMoreListener.onItemClick(v);
            }
        });
    }

    public void setTitle(CharSequence content) {
        // The text is kept so setCount can restore it once the count is positive; a null content
        // throws here.
        mTitleContent = content.toString();
        mTitleTv.setText(content);
    }

    public String getTitle() {
        return mTitleTv.getText().toString();
    }

    /**
     * 是否有数据
     * @param count 数量
     */
    public void setCount(int count) {
        if (!hideCount) {
            if (count > 0) {
                mCountTv.setVisibility(VISIBLE);
                // The suffix is appended to the number, so 3 and suffix X show "3X"; without a
                // suffix only the number shows.
                mCountTv.setText(count + (mTitleCountPlaceHolder == null ? "" : mTitleCountPlaceHolder));
            } else {
                // A count of zero or less clears the text but leaves the count view's visibility
                // as it was.
                mCountTv.setText("");
                mMoreTv.setVisibility(GONE);
            }
        }
        // More is shown only for a positive count and only when not hidden; the branch above does
        // not decide it.
        if (count > 0 && !hideMore) {
            mMoreTv.setVisibility(VISIBLE);
        } else {
            mMoreTv.setVisibility(GONE);
        }
        // With no empty-state title set, a zero count leaves the title blank.
        String title = count > 0 ? mTitleContent : mTitleEmptyContent;
        mTitleTv.setText(title);
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener listener) {
        this.mMoreListener = listener;
    }

    /**
     * 设置标题样式布局
     * @param mTitleContent   标题文案
     * @param mTitleEmptyContent  缺省文案
     */
    public void setTitleConfig(String mTitleContent,String mTitleEmptyContent){
        // Only stores the texts; the title view changes on the next setCount.
        this.mTitleContent = mTitleContent;
        this.mTitleEmptyContent = mTitleEmptyContent;
    }
}
