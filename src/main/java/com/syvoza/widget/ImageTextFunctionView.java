/*
 * Builds an icon-plus-label tile by inflating a layout into this FrameLayout, then applies
 * optional XML attributes for the icon, label text, text color, text size and label top margin.
 * The public setters are the same ones init calls, so a parent such as ImageTextGroupView can
 * restyle the label after construction. A separate read-dot view is shown or hidden through
 * showReadPoint and goneReadPoint.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvoza.R;

public class ImageTextFunctionView extends FrameLayout {

    private TextView mNameTv;
    private TextView mReadPoint;

    public ImageTextFunctionView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageTextFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation and the two lookups run for every constructor, so the setters work even when attrs
     * is null; only the styled-attribute step is skipped then.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_cus_message_function, this, true);
        mNameTv = findViewById(R.id.tv_name);
        mReadPoint = findViewById(R.id.tv_read);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextFunctionView);
        Drawable drawable = typedArray.getDrawable(R.styleable.ImageTextFunctionView_rc_itf_icon);
        String name = typedArray.getString(R.styleable.ImageTextFunctionView_rc_itf_name);
        ColorStateList color = typedArray.getColorStateList(R.styleable.ImageTextFunctionView_rc_itf_text_color);
        // -1 marks an unset dimension, and both checks below use > 0, so a size or margin of 0
        // given in XML is ignored.
        float topMargin = typedArray.getDimension(R.styleable.ImageTextFunctionView_rc_itf_text_margin_top, -1f);
        float textSize = typedArray.getDimension(R.styleable.ImageTextFunctionView_rc_itf_text_size, -1f);
        // The TypedArray is recycled once every value has been read, and must not be touched after
        // this.
        typedArray.recycle();
        ImageView imageView = findViewById(com.ym.chat.R.id.iv_icon);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(name)) {
            mNameTv.setText(name);
        }
        if (color != null) {
            setTextColor(color);
        }
        if (textSize > 0) {
            setTextSize(textSize);
        }
        if (topMargin > 0) {
            setTopMargin(topMargin);
        }
    }

    /**
     * The size is taken in raw pixels to match getDimension, which has already converted the XML
     * dp or sp value to px; e.g. 14sp at density 3 arrives as 42.
     */
    public void setTextSize(float size) {
        mNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(ColorStateList color) {
        mNameTv.setTextColor(color);
    }

    public void setTextColor(int color) {
        mNameTv.setTextColor(color);
    }

    /**
     * Reuses the label's MarginLayoutParams when it already has them; otherwise it builds new
     * MarginLayoutParams carrying only the old width and height, with WRAP_CONTENT for both when
     * no params exist yet. The float is truncated, so 12.7 becomes a 12 px margin.
     */
    public void setTopMargin(float margin) {
        View view = mNameTv;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
        } else {
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            marginLayoutParams = new ViewGroup.MarginLayoutParams(lp.width, lp.height);
        }
        marginLayoutParams.topMargin = (int) margin;
        // Setting the params requests a new layout, which is what makes the new margin show.
        view.setLayoutParams(marginLayoutParams);
    }

    public void goneReadPoint() {
        mReadPoint.setVisibility(GONE);
    }

    public void showReadPoint() {
        mReadPoint.setVisibility(VISIBLE);
    }
}
