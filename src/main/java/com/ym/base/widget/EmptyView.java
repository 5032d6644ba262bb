/*
 * Placeholder for empty content, made of an inflated message TextView and an ImageView. Text and
 * image come from XML attributes, the convenience constructors or the setters. A missing or empty
 * attribute keeps what the inflated layout shows.
 */
package com.ym.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ym.base.R;

public class EmptyView extends ConstraintLayout
{
    private TextView mContent;
    private ImageView mImg;

    public EmptyView(Context context)
    {
        super(context);
        init(context, null);

    }

    public EmptyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("WrongConstant")
    public static EmptyView createDef(Context mContext)
    {
        // Builds one with the module's default empty message and image.
        return new EmptyView(mContext,
                R.string.rc_base_empty, R.drawable.ic_base_empty);
    }

    /**
     * Code-only constructors run init without attrs, then set text and image, overwriting what the
     * inflated layout shows.
     */
    public EmptyView(Context context, @StringRes int string, @DrawableRes int drawablId)
    {
        super(context);
        init(context, null);
        setText(string);
        setImageResource(drawablId);
    }

    public EmptyView(Context context, String string, @DrawableRes int drawablId)
    {
        super(context);
        init(context, null);
        setText(string);
        setImageResource(drawablId);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Inflates into this view itself, so mContent and mImg exist before any setter runs; every
        // constructor calls init first.
        LayoutInflater.from(context).inflate(R.layout.rc_base_empty, this, true);
        mContent = findViewById(R.id.tv_content);
        mImg = findViewById(R.id.iv_img);
        if (attrs == null)
            return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        String mEmptyText = array.getString(R.styleable.EmptyView_rc_empty_content);
        Drawable mImgDrawable = array.getDrawable(R.styleable.EmptyView_rc_empty_img);

        array.recycle();

        // Empty text or a missing drawable leaves the layout's own content in place.
        if (!TextUtils.isEmpty(mEmptyText))
            mContent.setText(mEmptyText);
        if (mImgDrawable != null)
            mImg.setImageDrawable(mImgDrawable);

    }

    public void setText(CharSequence cs)
    {
        mContent.setText(cs);
    }

    public void setText(@StringRes int res)
    {
        mContent.setText(res);
    }

    /**
     * 这里的 setImageDrawable 使用 ImageView
     *
     * @param drawable
     */
    public void setDrawable(Drawable drawable)
    {
        mImg.setImageDrawable(drawable);
    }

    public void setImageResource(@DrawableRes int res)
    {
        mImg.setImageResource(res);
    }
}
