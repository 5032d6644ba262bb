/*
 * Draws a two-column table of name and value pairs from a list of MatterBean. setExtra posts its
 * work to the UI thread so the view's width is known, then reset rebuilds two lists of draw
 * commands, text items and line segments, and resizes the view's height to fit the rows. onDraw
 * only replays those lists, and both it and reset run on the UI thread.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvoza.R;
import com.syvoza.bean.MatterBean;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailExtraPriceTable extends View {

    private List<PathItem> mPaths;
    private List<TextItem> mContent;
    /**
     * Line thickness in px, also used as the gap between rows and the inset of the outer border.
     */
    private int mStrokeWidth = 2;
    private Paint mLinePaint;
    private Paint mTextPaint;


    public ProductDetailExtraPriceTable(Context context) {
        super(context);
        init(context);
    }

    public ProductDetailExtraPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductDetailExtraPriceTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaths = new ArrayList<>();
        mContent = new ArrayList<>();
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(0xFFE6E6E6);
        mLinePaint.setStrokeWidth(mStrokeWidth);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_normal_level_3));
        mTextPaint.setColor(0xFF333333);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn before text so that text lies on top of any line it overlaps.
        for (PathItem path : mPaths) {
            canvas.drawLine(path.sx, path.sy, path.ex, path.ey, path.paint);
        }
        for (TextItem item : mContent) {
            canvas.drawText(item.content, item.startX, item.startY, item.paint);
        }
    }


    public void setExtra(List<MatterBean> extra) {
        // Posting defers reset to the UI thread queue, by which time a pending layout has usually
        // given the view its width; all geometry in reset scales from getWidth.
        post(new Runnable() {
            @Override
            public void run() {
                reset(extra);
                invalidate();
            }
        });
    }

    private void reset(List<MatterBean> extra) {
        clear();
        int length = CheckUtils.getLength(extra);
        if (length < 0) {
            return;
        }
        int width = getWidth();
        int paddingVertical = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int paddingHorizontal = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
        // Row height is the font's top-to-bottom extent plus vertical padding on both sides; e.g.
        // top -30, bottom 10 and padding 10 give 40 + 20 = 60.
        int itemHeight = (int) (mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top + 2 * paddingVertical);
        // One more stroke gap than rows frames and separates them; e.g. 3 rows of 60 with stroke 2
        // give 180 + 8 = 188.
        int height = itemHeight * length + (length + 1) * mStrokeWidth;
        // The name column takes 45% of the width, truncated; e.g. 1000 px gives 450, where the
        // value column begins.
        int keyItemWidth = (int) (width * 0.45);


        int startX = mStrokeWidth + paddingHorizontal;
        int keyStartX = mStrokeWidth + keyItemWidth + paddingHorizontal;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < length; i++) {
            // Each row starts one stroke gap past the previous one; with height 60 and stroke 2,
            // row 0 starts at 2 and row 1 at 2 + 62 = 64.
            int itemTop = mStrokeWidth + i * (itemHeight + mStrokeWidth);
            int itemBottom = itemTop + itemHeight;
            TextItem startTextTtem = new TextItem();
            startTextTtem.area = new Rect(mStrokeWidth, itemTop, keyItemWidth, itemBottom);
            startTextTtem.startX = startX;
            startTextTtem.paint = mTextPaint;
            startTextTtem.content = extra.get(i).getName();
            // Baseline that centers the font box in the row, with top negative; row height 60, top
            // -30 and bottom 10 give 0.5 * (60 - 10 + 30) = 40 below itemTop.
            startTextTtem.startY = 0.5f * (startTextTtem.area.height() - fontMetrics.bottom - fontMetrics.top) + itemTop;
            mContent.add(startTextTtem);
            TextItem keyTextItem = new TextItem();
            keyTextItem.area = new Rect(keyItemWidth + mStrokeWidth, itemTop, width - mStrokeWidth, itemBottom);
            keyTextItem.paint = mTextPaint;
            keyTextItem.startX = keyStartX;
            keyTextItem.content = extra.get(i).getValue();
            // Uses the name cell's height, which equals this cell's since both span itemTop to
            // itemBottom.
            keyTextItem.startY = 0.5f * (startTextTtem.area.height() - fontMetrics.bottom - fontMetrics.top) + itemTop;
            mContent.add(keyTextItem);

            PathItem horizontalPath = new PathItem();
            horizontalPath.paint = mLinePaint;
            horizontalPath.ex = width;
            // The row separator lies just inside the row's bottom edge, at itemBottom minus the
            // stroke, and starts at x 0 because sx keeps its default.
            horizontalPath.sy = horizontalPath.ey = itemBottom - mStrokeWidth;
            mPaths.add(horizontalPath);
        }
        //上边
        PathItem topPathItem = new PathItem();
        // The top border runs at y equal to the stroke, across the full width.
        topPathItem.ex = width;
        topPathItem.paint = mLinePaint;
        topPathItem.sy = mStrokeWidth;
        topPathItem.ey = mStrokeWidth;
        mPaths.add(topPathItem);

        //左边
        PathItem leftPathItem = new PathItem();
        // The left border runs from y 0 down to the total height minus the stroke.
        leftPathItem.ey = height - mStrokeWidth;
        leftPathItem.paint = mLinePaint;
        leftPathItem.sx = mStrokeWidth;
        leftPathItem.ex = mStrokeWidth;
        mPaths.add(leftPathItem);

        //中
        PathItem centerPathItem = new PathItem();
        // The column divider lies on the split at keyItemWidth; value text starts
        // paddingHorizontal further right, at keyStartX.
        centerPathItem.sx = centerPathItem.ex = keyItemWidth;
        centerPathItem.ey = height - mStrokeWidth;
        centerPathItem.paint = mLinePaint;
        mPaths.add(centerPathItem);

        PathItem rightPathItem = new PathItem();
        rightPathItem.sx = rightPathItem.ex = width - mStrokeWidth;
        rightPathItem.ey = height - mStrokeWidth;
        rightPathItem.paint = mLinePaint;
        mPaths.add(rightPathItem);

        // Setting the computed height on the layout params triggers a new layout so the view fits
        // its rows; with no params yet it takes match-parent width.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private void clear() {
        mPaths.clear();
        mContent.clear();
    }

    private class PathItem {
        Paint paint;
        float sx;
        float sy;
        float ex;
        float ey;
    }

    private class Item {
        Rect area;
        Paint paint;
    }

    private class TextItem extends Item {
        String content;
        float startX;
        float startY;
    }
}
