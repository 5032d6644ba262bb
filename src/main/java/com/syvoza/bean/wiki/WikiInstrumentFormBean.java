/*
 * Models one row of a label/value form drawn straight onto a Canvas: the row keeps its title, and
 * a RightNode subtype measures and paints the value side. RightTextNode draws a single line
 * centred vertically. RightStaticLayoutNode wraps long text into a StaticLayout, and RightAuthNode
 * shows certification icons through ImageSpans. For the two layout-based nodes, measureHeight must
 * run before canvas, because the layout is created while measuring and reused afterwards.
 */
package com.syvoza.bean.wiki;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.syvoza.R;

import java.util.List;

/**
 *
 * 键值对
 * */
public class WikiInstrumentFormBean {

    private String title;
    private RightNode node;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RightNode getNode() {
        return node;
    }

    public void setNode(RightNode node) {
        this.node = node;
    }

    public WikiInstrumentFormBean(String title, RightNode node) {
        this.title = title;
        this.node = node;
    }

    public static abstract class RightNode {
        /**
         * outer is the area given to the value column and padding the insets inside it; the
         * returned height includes those insets.
         */
        public abstract int measureHeight(Paint paint, Rect outer, Rect padding);

        public abstract void canvas(Paint paint, Canvas canvas, Rect start, Rect padding);
    }

    // 纯文本
    public static class RightTextNode extends RightNode {

        protected String text;
        protected int paddingOffset = 0;

        public RightTextNode(String text, Context context) {
            this.text = text;
            // The dp_2 dimension in pixels, used as extra space above and below the text.
            paddingOffset = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        }

        @Override
        public int measureHeight(Paint paint, Rect outer, Rect padding) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // The height is the font's full extent (bottom minus the negative top) plus both
            // paddings plus twice paddingOffset. For example, top -20, bottom 5, padding 8 and 8
            // and an offset of 3 give 25 + 16 + 6 = 47.
            return fontMetrics.bottom - fontMetrics.top + padding.top + padding.bottom + paddingOffset * 2;
        }

        @Override
        public void canvas(Paint paint, Canvas canvas, Rect outer, Rect padding) {

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Places the baseline so the text sits centred in outer. With an outer height of 47,
            // top -20 and bottom 5, y = (47 - 5 + 20) / 2 = 31 below outer.top.
            float y = ((outer.height() - fontMetrics.bottom - fontMetrics.top) / 2) + outer.top;

            // A null value draws nothing, leaving the cell blank.
            if (text != null){
                canvas.drawText(text, outer.left + padding.left, y, paint);
            }
        }
    }

    // 处理长文本
    public static class RightStaticLayoutNode extends RightTextNode {

        /**
         * The layout is created once in measureHeight and then reused, so the wrap width set on
         * the first measure stays in effect even if outer changes later.
         */
        private StaticLayout layout;


        public RightStaticLayoutNode(String text, Context context) {
            super(text, context);
        }

        @Override
        public int measureHeight(Paint paint, Rect outer, Rect padding) {
            if (layout == null) {
                TextPaint textPaint = new TextPaint(paint);

                // The wrap width is the value column minus horizontal padding, e.g. 300 - 16 - 16
                // = 268 pixels.
                int available_width = outer.width() - padding.left - padding.right;

                // StaticLayout.Builder exists from API 23. Older devices use the constructor with
                // normal alignment, spacing multiplier 1, no extra spacing and no font padding.
                if (Build.VERSION.SDK_INT >= 23) {

                    layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, available_width).build();
                } else {
                    layout = new StaticLayout(text, textPaint, available_width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                }

            }


            // paddingOffset is added twice: once for the top shift that canvas applies and once as
            // space below the last line.
            return layout.getHeight() + paddingOffset * 2 + padding.top + padding.bottom;
        }

        @Override
        public void canvas(Paint paint, Canvas canvas, Rect start, Rect padding) {

            // save and restore bracket the translate so the shift does not carry into later
            // drawing. The layout must already exist from measureHeight.
            canvas.save();
            canvas.translate(start.left + padding.left, start.top + padding.top + paddingOffset);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    // 认证信息
    public static class RightAuthNode extends RightNode {

        private CharSequence content;
        private DynamicLayout layout;

        /**
         * -1 means not yet measured. After the first measure, the stored height is returned
         * whatever outer and padding are passed.
         */
        private int mMeasureHeight = -1;


        public RightAuthNode(List<String> auth, Context context) {

            StringBuilder builder = new StringBuilder();
            // Each certification gets two spaces: the first carries that entry's icon, and the
            // second separates it from the next.
            for (String ignored : auth) {
                builder.append("  ");
            }
            SpannableString content = new SpannableString(builder);

            for (int i = 0; i < auth.size(); i++) {

                String authString = auth.get(i);

                int resourceId = context.getResources().getIdentifier("certification_" + authString, "drawable", context.getPackageName());
                // A value with no drawable named "certification_" plus that value keeps its plain
                // spaces, so it takes up width but shows nothing.
                if (resourceId == 0) continue;

                Drawable drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                ImageSpan span = new ImageSpan(drawable);
                // Entry i covers character i*2, so the third certification sits on character 4 of
                // a six-character string.
                content.setSpan(span, i * 2, i * 2 + 1, 1);

            }
            this.content = content;
        }


        @Override
        public int measureHeight(Paint paint, Rect outer, Rect padding) {

            if (mMeasureHeight != -1) return mMeasureHeight;


            int available_width = outer.width() - padding.left - padding.right;

            if (layout == null) {
                // DynamicLayout.Builder exists from API 28. Older devices use the constructor with
                // the same alignment and spacing arguments as the StaticLayout case.
                if (Build.VERSION.SDK_INT >= 28) {
                    layout = DynamicLayout.Builder.
                            obtain(content, new TextPaint(paint), available_width).build();
                } else {
                    layout = new DynamicLayout(content, new TextPaint(paint), available_width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                }
            }

            // Unlike the text nodes, no paddingOffset is added, so icon rows are only as tall as
            // their layout plus the padding.
            mMeasureHeight = layout.getHeight() + padding.top + padding.bottom;
            return mMeasureHeight;
        }

        @Override
        public void canvas(Paint paint, Canvas canvas, Rect start, Rect padding) {
            canvas.save();
            canvas.translate(start.left + padding.left, start.top + padding.top);
            layout.draw(canvas);
            canvas.restore();
        }
    }


}
