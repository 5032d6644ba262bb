/*
 * Clips its children to the shape of a chat bubble: large 19dp corners everywhere except one small
 * 2dp top corner. The small corner sits top-right when the direction is SEND and top-left
 * otherwise. The path is built in onSizeChanged from the direction in effect at that moment, and
 * drawChild applies it to each child.
 */
package com.ym.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ym.base.tools.DensityUtil;
import com.ym.chat.message.RCIMMessage;

public class RCIMImageParent extends FrameLayout {

    /**
     * Used when setDirect is never called.
     */
    private RCIMMessage.Direct direct = RCIMMessage.Direct.SEND;

    private Path mPath = new Path();

    private RectF mClipRange = new RectF();

    public RCIMImageParent(Context context) {
        super(context);
    }

    public RCIMImageParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCIMImageParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only affects the path the next time onSizeChanged runs, so it has to be called before the
     * view is sized or resized to change the shape.
     */
    public void setDirect(RCIMMessage.Direct direct) {
        this.direct = direct;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipRange.left = getPaddingLeft();
        mClipRange.top = getPaddingTop();
        mClipRange.right = w - getPaddingRight();
        mClipRange.bottom = h - getPaddingBottom();
        float bottom = DensityUtil.dp2Px(19.0f);
        float top = DensityUtil.dp2Px(2.0f);
        // Holds radius pairs in the order top-left, top-right, bottom-right, bottom-left.
        float[] outerRect;
        // For SEND, the second pair is top-right, so that corner gets the 2dp radius; otherwise
        // the first pair, top-left, does.
        if (direct == RCIMMessage.Direct.SEND) {
            outerRect = new float[]{bottom, bottom, top, top, bottom, bottom, bottom, bottom};
        } else {
            outerRect = new float[]{top, top, bottom, bottom, bottom, bottom, bottom, bottom};
        }
        // Clears the previous shape so a resize does not stack a second outline.
        mPath.reset();
        // 设置裁剪路径，需要绘制1圈，所以需要8个数据，依次为每个圆角的 x, y 轴大小
        mPath.addRoundRect(mClipRange, outerRect, Path.Direction.CW);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.clipPath(mPath);
        return super.drawChild(canvas, child, drawingTime);
    }


}
