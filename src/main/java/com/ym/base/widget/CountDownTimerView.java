/*
 * Draws a flash-sale countdown as three rounded boxes holding hours, minutes and seconds, with a
 * split symbol between each pair and an optional day prefix such as "2天" on the left. startCutDown
 * turns a millisecond duration into that prefix, shifts every box and symbol right by the prefix
 * width, and hands the duration to a TimerLifecycle registered with the caller's LifecycleOwner.
 * That observer ticks once a second on its own thread and posts each update to the main thread.
 * There it rewrites the shared time array, shrinks or drops the day prefix and invalidates the
 * view. Layout lives in the CusBg, CusSplit and Day objects, and their x positions must be shifted
 * back whenever the prefix is removed.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ym.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 秒杀的倒计时 ui
 */
public class CountDownTimerView extends View
{
    /**
     * 用作显示时间
     */
    private String[] time = {"23", "59", "59"};

    /**
     * 显示 ':' 的区域控制
     */
    private List<CusSplit> splits = new ArrayList<>();

    /**
     * 显示 数字背景的区域控制
     */
    private List<CusBg> bgs = new ArrayList<>();

    /**
     * Day prefix drawn to the left of the boxes; null when no prefix is shown, and its width is
     * added both to the view width and to every box and symbol x position.
     */
    private Day mDay;

    private Paint mTimePaint, mSplitPaint, mBackgroundPaint;
    /**
     * 时间前后
     */
    private float preSpace;
    /**
     * Side of each square digit box and also the view's measured height; preSpace above is the gap
     * between boxes, where each split symbol is centred.
     */
    private float mBackgroundSize;

    private String splitSymbol = ":";

    private TimerLifecycle mTimerLifecycle;

    /**
     * Milliseconds per day (86,400,000); whole days of a duration are counted by integer division
     * by this value.
     */
    private static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000L;

    public CountDownTimerView(Context context)
    {
        super(context);
        init(context, null);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: CusSplit and CusBg read preSpace, mBackgroundSize and the paints while they
     * are built. The styled colours applied afterwards only change paint colours, so the positions
     * already computed stay valid.
     */
    private void init(Context context, @Nullable AttributeSet attrs)
    {
        float radii = context.getResources().getDimension(R.dimen.dp_2);
        preSpace = context.getResources().getDimension(R.dimen.dp_9);
        mBackgroundSize = context.getResources().getDimension(R.dimen.dp_16);

        int mWhiteColor = context.getResources().getColor(R.color.rcWhite);
        int defBackgroundColor = context.getResources().getColor(R.color.FF3B58);

        mTimePaint = new Paint();
        mTimePaint.setAntiAlias(true);
        mTimePaint.setColor(mWhiteColor);
        mTimePaint.setTextSize(context.getResources().getDimension(R.dimen.sp_11));
        mTimePaint.setFakeBoldText(true);

        mSplitPaint = new Paint();
        mSplitPaint.setAntiAlias(true);
        mSplitPaint.setColor(defBackgroundColor);
        mSplitPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_10));

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(defBackgroundColor);

        float bgTextWidth = mTimePaint.measureText("00");

        // One split symbol for each of the two gaps between the three boxes.
        for (int i = 0; i < 2; i++)
        {
            splits.add(new CusSplit(i, mSplitPaint));
        }

        // Centres the two-digit text horizontally in a box: with box 16 and text width 12, each
        // digit string starts 2 in from the box's left edge.
        float widthOffset = (mBackgroundSize - bgTextWidth) / 2;

        for (int i = 0; i < 3; i++)
        {
            bgs.add(new CusBg(i, radii, widthOffset, mTimePaint));
        }

        // Attribute colours replace the default for the box and split paints; the digit paint
        // keeps its white colour.
        if (attrs != null)
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);

            mBackgroundPaint.setColor(array.getColor(R.styleable.CountDownTimerView_rc_flash_sale_bg_color, defBackgroundColor));
            mSplitPaint.setColor(array.getColor(R.styleable.CountDownTimerView_rc_flash_sale_split_color, defBackgroundColor));

            array.recycle();

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The measure specs are ignored. Width is three boxes plus two gaps plus any day prefix,
        // and height is one box, so box 16 and gap 9 with no prefix give 66 by 16.
        float mWidth = mBackgroundSize * 3 + preSpace * 2;
        mWidth += mDay == null ? 0 : mDay.dayWidth;
        setMeasuredDimension((int) mWidth, (int) mBackgroundSize);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (mDay != null)
        {
            // The day text is drawn with the split paint, so it always shares the split colour.
            canvas.drawText(mDay.dayStr, mDay.startX, mDay.startY, mDay.paint);
        }

        // time[i] is drawn in box i with hours first; bgs and time both hold three entries.
        for (int i = 0; i < bgs.size(); i++)
        {
            CusBg bg = bgs.get(i);
            canvas.drawRoundRect(bg.area, bg.radiiX, bg.radiiY, mBackgroundPaint);
            canvas.drawText(time[i], bg.startX, bg.baseLineY, mTimePaint);
        }

        for (CusSplit split : splits)
        {
            canvas.drawText(splitSymbol, split.startX, split.baseLineY, mSplitPaint);
        }

    }

    /**
     * 开始倒计时
     *
     * @param mills
     */
    public void startCutDown(long mills, LifecycleOwner owner)
    {
        // Whole days by integer division: 90,000,000 ms (25 hours) gives 1 and the prefix "1天",
        // and anything under a day gives 0 and no prefix.
        int day = (int) (mills / ONE_DAY_TIME);
        // Dropping any earlier prefix first shifts boxes and symbols back to their base positions
        // and clears mDay, so the new width is not added on top of the old one.
        if (mDay != null)
            mDay.resetDay(0);
        if (day > 0)
        {
            mDay = new Day(day, mSplitPaint);
            float mDayWidth = mDay == null ? 0 : mDay.dayWidth;
            // Boxes are rebuilt from their base positions before the shift, while split symbols
            // rely on the shift-back done by resetDay above.
            for (CusBg bg : bgs)
            {
                bg.reset();
                bg.startX += mDayWidth;
                bg.area.left += mDayWidth;
                bg.area.right += mDayWidth;
            }
            for (CusSplit split : splits)
            {
                split.startX += mDayWidth;
            }
            // Sets the new width at once and requests a layout, so the next onMeasure includes the
            // prefix too.
            float mWidth = mBackgroundSize * 3 + preSpace * 2;
            mWidth += mDay == null ? 0 : mDay.dayWidth;
            setMeasuredDimension((int) mWidth, (int) mBackgroundSize);
            requestLayout();
        }
        // The previous run's thread and queued UI updates are released before the new run is
        // attached. The new run starts ticking as soon as it is constructed, and the owner's
        // ON_DESTROY releases it later.
        if (mTimerLifecycle != null)
            mTimerLifecycle.onDestroy();
        owner.getLifecycle().addObserver(mTimerLifecycle = new TimerLifecycle(mills));
    }

    /**
     * One countdown run: it owns a single-thread scheduler and a main-looper Handler, and lowers
     * totalTime by 1000 ms per tick.
     */
    private class TimerLifecycle implements LifecycleObserver
    {
        private long totalTime;
        private ScheduledFuture future;
        private ScheduledExecutorService service = new ScheduledThreadPoolExecutor(1);
        private boolean enablePostMainThread = true;
        private Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * True while a day layout still has to be removed; it is set only for durations strictly
         * over one day.
         */
        private boolean hasDay = false;

        private TimerLifecycle(long totalTime)
        {
            if (totalTime > ONE_DAY_TIME)
                hasDay = true;
            this.totalTime = totalTime;
            // The first tick fires with zero delay, so the first value shown is already one second
            // below the start. For example, 3,724,000 ms first shows 01:02:03.
            future = service.scheduleAtFixedRate(() -> {
                // Runs on the executor thread; the day count update, layout and drawing are
                // posted to the main thread.
                this.totalTime -= 1000;
                // Posting depends on this flag, but totalTime is lowered on every tick whether or
                // not an update is posted.
                if (enablePostMainThread)
                {
                    mHandler.post(() -> {
                        if (mDay != null)
                        {
                            // Recounts whole days. A change to 0 removes the prefix through
                            // resetDay, and any other change only updates the count and text.
                            int day = (int) (this.totalTime / ONE_DAY_TIME);
                            if (day != mDay.dayCount)
                            {
                                mDay.resetDay(day);
                            }
                        }

                        // Removes the day layout once a day or less remains; the width subtracted
                        // is zero if resetDay already cleared mDay on this tick.
                        if (this.totalTime <= ONE_DAY_TIME && hasDay)
                        {
                            hasDay = false;
                            float mDayWidth = mDay == null ? 0 : mDay.dayWidth;
                            for (CusBg bg : bgs)
                            {
                                bg.startX -= mDayWidth;
                                bg.area.left -= mDayWidth;
                                bg.area.right -= mDayWidth;
                            }
                            for (CusSplit split : splits)
                            {
                                split.startX -= mDayWidth;
                            }
                            setMeasuredDimension((int) (mBackgroundSize * 3 + preSpace * 2), (int) mBackgroundSize);
                            requestLayout();
                            mDay = null;
                        }

                        // The remaining milliseconds are read as an instant after the epoch in
                        // GMT+0, so the hour, minute and second fields give the remainder within a
                        // day, and whole days are shown only through mDay. For example, 90,000,000
                        // ms shows 01:00:00 beside "1天".
                        Date date = new Date(this.totalTime);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                        time[0] = getFormatStr(calendar.get(Calendar.HOUR_OF_DAY));
                        time[1] = getFormatStr(calendar.get(Calendar.MINUTE));
                        time[2] = getFormatStr(calendar.get(Calendar.SECOND));

                        // At or below zero the run is released, and the invalidate that follows
                        // still draws these final values.
                        if (this.totalTime <= 0)
                            onDestroy();
                        invalidate();
                    });
                }

            }, 0, 1, TimeUnit.SECONDS);
        }

        /**
         * Pads to two digits: 7 gives "07", 42 gives "42", and any negative value gives "00".
         */
        private String getFormatStr(int num)
        {
            if (num < 0)
                return "00";
            else if (num < 10)
                return "0" + num;
            else return num + "";
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        private void onResume()
        {
            enablePostMainThread = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void onStop()
        {
        }

        /**
         * Cancels the repeating task with interruption, shuts down its thread and drops queued UI
         * updates; the null checks make repeated calls harmless. It runs on the owner's
         * ON_DESTROY, when the count reaches zero, and when startCutDown replaces the run.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy()
        {
            if (future != null)
            {
                future.cancel(true);
                future = null;
            }
            if (service != null)
            {
                // 释放计时线程
                service.shutdown();
                service = null;
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 停止倒计时
     */
    public void stop()
    {
        // Forwards to the current run's ON_STOP handler; nothing happens if no countdown has been
        // started.
        if (mTimerLifecycle != null)
            mTimerLifecycle.onStop();
    }

    /**
     * 设置显示 ':' 和 bg 的颜色
     *
     * @param splitColor
     * @param bgColor
     */
    public void setSplitAndBackgroundColor(int splitColor, int bgColor)
    {
        // Only colours change and positions do not depend on them, so a redraw is enough.
        mSplitPaint.setColor(splitColor);
        mBackgroundPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * 显示 ':' 的位置控制
     */
    private class CusSplit
    {
        private float baseLineY;
        private float startX;

        /**
         * Centres the symbol in the gap after box x. With box 16, gap 9 and a symbol 3 wide, x = 1
         * starts at 16*2 + 9 + (9 - 3)/2 = 44.
         */
        public CusSplit(int x, Paint paint)
        {
            float mSymbolWidth = paint.measureText(splitSymbol);
            this.startX = mBackgroundSize * (x + 1) + preSpace * x + (preSpace - mSymbolWidth) / 2;
            // Half the box height plus half of |ascent + descent| puts the text's visual middle on
            // the box's middle line.
            this.baseLineY = mBackgroundSize / 2 + (Math.abs(paint.ascent() + paint.descent()) / 2);
        }
    }

    /**
     * 显示 bg 的位置控制
     */
    private class CusBg
    {
        private RectF area;
        private float radiiX, radiiY, baseLineY, startX;
        private float radii, widthOffset;
        private Paint paint;
        private int position;

        private CusBg(int position, float radii, float widthOffset, Paint paint)
        {
            this.position = position;
            this.radii = radii;
            this.widthOffset = widthOffset;
            this.paint = paint;
            reset();
        }

        /**
         * Rebuilds the box at its unshifted position and discards any day-prefix offset. Position
         * 2 with box 16 and gap 9 spans 50 to 66, and its text starts widthOffset further right.
         */
        private void reset()
        {
            area = new RectF();
            area.top = 0;
            area.bottom = mBackgroundSize;
            area.left = position * (mBackgroundSize + preSpace);
            area.right = area.left + mBackgroundSize;
            radiiX = radiiY = radii;
            startX = area.left + widthOffset;
            baseLineY = mBackgroundSize / 2 + Math.abs(paint.ascent() + paint.descent()) / 2;
        }
    }

    /**
     * Day prefix at the left edge, drawn with the split paint; its width reserves 10 beyond the
     * measured text as spacing before the first box.
     */
    private class Day
    {
        String dayStr;
        int dayCount;
        float dayWidth;
        private Paint paint;
        private float startX, startY;

        private Day(String Str, Paint paint)
        {
            this.dayWidth = paint.measureText(Str) + 10;
            this.paint = paint;
            this.dayStr = Str;
            this.startX = 0;
            this.startY = mBackgroundSize * 0.5f + Math.abs(paint.ascent() + paint.descent()) / 2;
        }

        private Day(int day, Paint paint)
        {
            this.dayCount = day;
            // The count followed by the day character, e.g. 3 gives "3天".
            this.dayStr = String.format(Locale.CHINA, "%d天", day);
            this.dayWidth = paint.measureText(dayStr) + 10;
            this.paint = paint;
            this.startX = this.startY = 0;
            this.startY = mBackgroundSize * 0.5f + Math.abs(paint.ascent() + paint.descent()) / 2;
        }

        /**
         * With 0, shifts every box and symbol left by the prefix width, restores the no-day size
         * and clears the outer mDay. Any other value only rewrites the count and text, leaving
         * dayWidth and all positions as they were.
         */
        private void resetDay(int day)
        {
            if (day == 0 && mDay != null)
            {
                float mDayWidth = mDay == null ? 0 : mDay.dayWidth;
                for (CusBg bg : bgs)
                {
                    bg.startX -= mDayWidth;
                    bg.area.left -= mDayWidth;
                    bg.area.right -= mDayWidth;
                }
                for (CusSplit split : splits)
                {
                    split.startX -= mDayWidth;
                }
                setMeasuredDimension((int) (mBackgroundSize * 3 + preSpace * 2), (int) mBackgroundSize);
                requestLayout();
                mDay = null;
            }
            if (mDay != null)
            {
                dayCount = day;
                dayStr = String.format(Locale.CHINA, "%d天", dayCount);
            }
        }
    }
}
