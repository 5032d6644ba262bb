// Stand-in for WheelView 4.1 (com.contrarywind, not served by the registry): only the members this app calls.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical picker: the items scroll past a centre row between two divider lines; a drag or fling settles on
 * the nearest item and then reports it to the OnItemSelectedListener.
 */
public class WheelView extends View {

    private static final float LINE_SPACING = 1.6f;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean isLoop = true;
    private int visibleCount = 9;
    private int selectedItem;
    private float offsetY; // how far the content has moved up from the selected item, in px
    private int lastFlingY;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        outerPaint.setColor(0xffa8a8a8);
        centerPaint.setColor(0xff2a2a2a);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(16 * density);
        centerPaint.setTextSize(16 * density);
        dividerPaint.setColor(0xffd5d5d5);
        dividerPaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                if (settleAnimator != null) settleAnimator.cancel();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollByPx(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -1000000, 1000000);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        offsetY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) return 0;
        int count = adapter.getItemsCount();
        return isLoop ? ((selectedItem % count) + count) % count : Math.max(0, Math.min(count - 1, selectedItem));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isCyclic() {
        return isLoop;
    }

    /** Rows shown at once (an even count gets one more, so there is a centre row). */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setTypeface(Typeface font) {
        outerPaint.setTypeface(font);
        centerPaint.setTypeface(font);
        requestLayout();
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        if (size <= 0) return;
        float px = getResources().getDisplayMetrics().density * size;
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * LINE_SPACING;
    }

    /**
     * The height here is a flat stack of rows (row height times the visible count, plus padding);
     * the library's WheelView instead derives its height from the half circumference of the wheel,
     * divided by pi.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void scrollByPx(float dy) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        float h = itemHeight();
        offsetY += dy;
        int count = adapter.getItemsCount();
        while (offsetY > h / 2) {
            if (!isLoop && selectedItem >= count - 1) { offsetY = Math.min(offsetY, h / 2); break; }
            selectedItem++;
            offsetY -= h;
        }
        while (offsetY < -h / 2) {
            if (!isLoop && selectedItem <= 0) { offsetY = Math.max(offsetY, -h / 2); break; }
            selectedItem--;
            offsetY += h;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) settle();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollByPx(y - lastFlingY);
            lastFlingY = y;
            boolean atEnd = !isLoop && adapter != null
                    && (selectedItem <= 0 || selectedItem >= adapter.getItemsCount() - 1) && Math.abs(offsetY) >= itemHeight() / 2 - 1;
            if (atEnd) scroller.forceFinished(true);
            postInvalidateOnAnimation();
        }
        if (scroller.isFinished()) settle();
    }

    /** Slides to the nearest row, then reports it. */
    private void settle() {
        if (settleAnimator != null) settleAnimator.cancel();
        settleAnimator = ValueAnimator.ofFloat(offsetY, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(a -> {
            offsetY = (float) a.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) listener.onItemSelected(getCurrentItem());
            }
        });
        settleAnimator.start();
    }

    /**
     * Each row is painted upright at the same spacing and text size, and only the centre row gets
     * a different colour; the library's WheelView instead bends its rows onto a cylinder, scaling
     * and squeezing the text toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int count = adapter.getItemsCount();
        float h = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getWidth() / 2f;
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + i;
            if (isLoop) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float rowCenter = centerY + i * h - offsetY;
            Paint paint = Math.abs(rowCenter - centerY) < h / 2 ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
    }
}
