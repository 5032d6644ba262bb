/*
 * Clips the banner's child views to a rounded rectangle inset by the view's padding, and can force
 * the view's height from a "width:height" ratio string. The radius and the ratio are read from XML
 * attributes in init. onSizeChanged rebuilds the clip path each time the size changes, and
 * drawChild applies that path before each child is drawn. setScale only stores the ratio, so a new
 * ratio takes effect on the next measure pass.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ym.base.R;
import com.youth.banner.Banner;

public class RCRoundBannerView extends Banner {

    private Paint mPaint;
    private float mRadius;
    private RectF mClipRange = new RectF();
    private Path mPath = new Path();
    private String scale;

    public RCRoundBannerView(Context context) {
        super(context);
        init(context, null);
    }

    public RCRoundBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
       init(context, attrs);
    }

    public RCRoundBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        // When the view is built in code (attrs is null), the radius stays 0 and scale stays null,
        // so there are no rounded corners and no ratio sizing.
        if(attrs == null){
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCRoundBannerView);
        mRadius = ta.getDimension(R.styleable.RCRoundBannerView_rc_round_banner_radius, 0);
        scale = ta.getString(R.styleable.RCRoundBannerView_rc_round_banner_scale);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(!TextUtils.isEmpty(scale)){
            String[] mScales = scale.split(":");
            try {
                int mWidth = MeasureSpec.getSize(widthMeasureSpec);
                // The first part of the ratio is the width and the second is the height. For
                // example, "16:9" with a width of 320 gives 320*9/16 = 180, and integer division
                // truncates any remainder. A string with no colon, a non-number or a zero width
                // part throws. The exception is caught below, which leaves the size that super
                // measured.
                int mHeight = mWidth*Integer.parseInt(mScales[1])/Integer.parseInt(mScales[0]);
                setMeasuredDimension(mWidth,mHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        mClipRange.left = getPaddingStart();
        mClipRange.top = getPaddingTop();
        mClipRange.right = w - getPaddingEnd();
        mClipRange.bottom = h - getPaddingBottom();
        // The eight values are x/y radius pairs for the four corners, so every corner gets the
        // same circular radius.
        mPath.addRoundRect(mClipRange, new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, Path.Direction.CW);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Each child is drawn into a canvas clipped to the path that onSizeChanged last built.
        canvas.clipPath(mPath);
        return super.drawChild(canvas, child, drawingTime);
    }

    public void setScale(String scale){
        this.scale = scale;
    }
}
