/*
 * Collects TextView settings in a builder and applies them to a new TextView only when build() is
 * called. Each setter stores one value and returns the same builder for chaining. build() always
 * sets the text, then applies only the settings that were actually given, so unset ones keep the
 * TextView's own defaults.
 */
package com.ym.base.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds a TextView in code: new TextViewHelper.Build(context).text("..").size(14).color("#333333").build().
 */
public class TextViewHelper {

    public static class Build {
        private final Context mContext;
        private CharSequence mText;
        /**
         * 0 means unset, because build() applies the size only when it is positive; size(0) or a
         * negative size keeps the default text size.
         */
        private float mSizeSp;
        /**
         * Boxed so that null can mean no colour was set; a plain int could not tell unset apart
         * from 0, which is Color.TRANSPARENT.
         */
        private Integer mColor;
        private Typeface mTypeface;
        private int mLines;

        public Build(Context context) {
            mContext = context;
        }

        public Build text(CharSequence text) {
            mText = text;
            return this;
        }

        /**
         * Text size in sp.
         */
        public Build size(float sp) {
            mSizeSp = sp;
            return this;
        }

        public Build color(String color) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, so a
            // bad colour fails here rather than in build().
            mColor = Color.parseColor(color);
            return this;
        }

        public Build color(int color) {
            mColor = color;
            return this;
        }

        public Build fontWeight(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /**
         * At most this many lines, ending with an ellipsis.
         */
        public Build lines(int lines) {
            mLines = lines;
            return this;
        }

        public TextView build() {
            TextView textView = new TextView(mContext);
            textView.setText(mText);
            if (mSizeSp > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSizeSp);
            }
            if (mColor != null) {
                textView.setTextColor(mColor);
            }
            if (mTypeface != null) {
                textView.setTypeface(mTypeface);
            }
            // Only a positive count is applied; lines(0), the default, leaves the line count
            // unlimited and adds no ellipsis.
            if (mLines > 0) {
                textView.setMaxLines(mLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            return textView;
        }
    }
}
