/*
 * Draws a vertical timeline line in a left gutter, plus one indicator bitmap per child. Each
 * bitmap is centred on the height of the child's tagged header view. Each onDraw first calls
 * resetLeftDraw, which rebuilds the line's vertical extent and the list of bitmap nodes from the
 * children's current positions. Only then are the line and bitmaps painted. Every child must
 * contain a view tagged with the rc_app_diary_header_tag string; otherwise the header lookup
 * returns null and getHeight throws.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvoza.R;

import java.util.ArrayList;
import java.util.List;

public class DiariesGroupLinearLayout extends LinearLayout {

    /**
     * The X ends are fixed at the gutter centre in init; the Y ends are recomputed on every draw.
     */
    private float mLineStartX, mLineStartY, mLineEndX, mLineEndY;

    private Paint mPaint;

    private int leftOffset;

    /**
     * Cleared and refilled by resetLeftDraw, one node per child, each sharing mIndicatorBitmap.
     */
    private List<BitmapNode> flags = new ArrayList<>();

    private Bitmap mIndicatorBitmap;

    public DiariesGroupLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DiariesGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiariesGroupLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mIndicatorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_diary_detail_list_indicator);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFF6F6F6);
        mPaint.setStrokeWidth(2);
        leftOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // The line sits in the middle of the gutter: with a 60 px gutter it is drawn at x = 30.
        mLineStartX = mLineEndX = leftOffset >>1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The values are recomputed at draw time because children's tops change with every layout
        // pass.
        resetLeftDraw();
        canvas.drawLine(mLineStartX, mLineStartY, mLineEndX, mLineEndY, mPaint);
        for (BitmapNode bitmapNode : flags) {
            canvas.drawBitmap(bitmapNode.bitmap, bitmapNode.src, bitmapNode.dst, mPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * With no children it returns early, and the previous line and flags are drawn as they were.
     */
    public void resetLeftDraw() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        String headerTagName = getResources().getString(R.string.rc_app_diary_header_tag);
        View childView = getChildAt(0);
        View headerView = childView.findViewWithTag(getResources().getString(R.string.rc_app_diary_header_tag));
        // The line starts at the middle of the first child's header, so nothing is drawn above the
        // first indicator, and it runs to this view's bottom.
        mLineStartY = childView.getTop() + headerView.getHeight() / 2;
        mLineEndY = getHeight();
        Rect tempDstRect;
        // The bitmap is centred on the same column as the line: a 60 px gutter and a 20 px bitmap
        // give dstX = 20.
        int dstX = (leftOffset - mIndicatorBitmap.getWidth())/2,dstY;
        flags.clear();
        for(int i=0;i<count;i++){
            childView = getChildAt(i);
            headerView = childView.findViewWithTag(headerTagName);
            // dstY is the bitmap's top, set so its centre meets the header's centre. Child top
            // 100, header height 40 and bitmap height 20 give 100 + 20 − 10 = 110.
            dstY = (childView.getTop() + headerView.getHeight() / 2) - (mIndicatorBitmap.getHeight()/2);
            BitmapNode node = new BitmapNode(mIndicatorBitmap);
            tempDstRect = new Rect(dstX, dstY, mIndicatorBitmap.getWidth()+dstX, mIndicatorBitmap.getHeight()+dstY);
            node.dst = tempDstRect;
            flags.add(node);
        }
    }

    /**
     * The source rect covers the whole bitmap and the destination is the same size, so the bitmap
     * is drawn unscaled.
     */
    private class BitmapNode{
        private Bitmap bitmap;

        private Rect src;

        private Rect dst;

        public BitmapNode(Bitmap bitmap) {
            this.bitmap = bitmap;
            src = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
        }
    }
}
