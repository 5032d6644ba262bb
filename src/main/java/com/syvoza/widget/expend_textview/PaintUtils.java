/*
 * Measures how many pixels a string takes when drawn with the given Paint by adding up the width
 * of each character.
 */
package com.syvoza.widget.expend_textview;

import android.graphics.Paint;

/**
 * 绘制文本工具类
 */
public class PaintUtils {


    public static int getTheTextNeedWidth(Paint paint, String text) {

        //得到使用该paint写上text的时候,像素为多少
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        int theTextNeedWidth = 0;
        for (int i = 0; i < widths.length; i++) {
            // The running sum is cut to int at every step, so fractions are lost along the way:
            // widths 2.6 and 2.6 give 2, then 4, not 5.
            theTextNeedWidth = (int) (theTextNeedWidth + widths[i]);
        }
        return theTextNeedWidth;
    }

}
