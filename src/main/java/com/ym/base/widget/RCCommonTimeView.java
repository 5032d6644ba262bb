/*
 * A text view that shows a timestamp as a relative age in minutes or hours when it is under a day
 * old, and as a full date and time otherwise.
 */
package com.ym.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RCCommonTimeView extends AppCompatTextView {
    public RCCommonTimeView(Context context) {
        super(context);
    }

    public RCCommonTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCCommonTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 时间样式
     */
    public void setTimeString(String time){
        // Expects the yyyy-MM-dd HH:mm:ss pattern. A string that fails to parse is only logged and
        // leaves the current text unchanged.
        if(TextUtils.isEmpty(time)){
            setText("");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(time);
            if(date == null){
                setText("");
                return;
            }
            setTime(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间样式
     */
    public void setTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = new Date(time);

            long dif = System.currentTimeMillis() - date.getTime();
            // A time in the future is shown as one minute ago.
            if (dif < 0) {
                setText("1分钟前");
            } else if (dif < 1000 * 60 * 60) {
                long i = dif / (1000 * 60);
                // Ages under a minute round up to one, so 30 seconds shows 1分钟前 and 150 seconds
                // shows 2分钟前.
                i = Math.max(i, 1);
                setText(String.format(Locale.getDefault(),"%d分钟前", i));
            } else if (dif < 1000 * 60 * 60 * 24) {
                // Whole hours are truncated: 90 minutes is 5,400,000 ms, which divides to 1 and
                // shows 1小时前.
                long i = dif / (1000 * 60 * 60);
                setText(String.format(Locale.getDefault(),"%d小时前", i));
            } else {
                // From 24 hours onward, the exact date and time are shown in the same pattern that
                // setTimeString parses.
                String dateStr = format.format(date);
                setText(dateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
