/*
 * Draws a grid price table from a map of column titles to lists of cell strings. setMap stores the
 * map and posts reset, which rebuilds four lists of lines and texts from the view's width and the
 * text metrics, then sets the view's height to fit the rows. onDraw only replays those lists:
 * horizontal lines, vertical lines, titles, then cells. reset and onDraw share the lists and the
 * map, and nothing is drawn while the map is null.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 套餐价格表
 */
public class ProductDetailPriceTable extends View {
    /**
     * Stroke width in pixels, used both as the line thickness and as the gap added between rows
     * and columns in every coordinate below.
     */
    private int mStrokeWidth = 2;

    /**
     * Precomputed draw items; reset fills them and onDraw reads them, so they always describe the
     * last map handled by reset.
     */
    private List<TextItem> mTitles = new ArrayList<>();
    private List<TextItem> mContent = new ArrayList<>();
    private List<PathItem> mVer = new ArrayList<>();
    private List<PathItem> mHor = new ArrayList<>();

    private Paint mTitlePaint, mLinePaint;
    /**
     * Column order is the map's iteration order; reset walks keySet and then entrySet and relies
     * on both giving the same order, so content column i lands under title i.
     */
    private Map<String, List<String>> map;

    public ProductDetailPriceTable(Context context) {
        super(context);
        init(context);
    }

    public ProductDetailPriceTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductDetailPriceTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(0xffe6e6e6);
        mLinePaint.setStrokeWidth(mStrokeWidth);

        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(context.getResources().getDimension(R.dimen.text_size_normal_level_3));
        mTitlePaint.setColor(0xff999999);

        // Copies the title paint's anti-aliasing and text size and changes only the colour, so
        // titles and cells share one font height.
        mContentPaint = new Paint(mTitlePaint);
        mContentPaint.setColor(0xff333333);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until setMap is called the lists are empty and reset has never run.
        if (map == null) return;
        for (PathItem item : mHor) {
            canvas.drawLine(item.sx, item.sy, item.ex, item.ey, item.paint);
        }

        for (PathItem item : mVer) {
            canvas.drawLine(item.sx, item.sy, item.ex, item.ey, item.paint);
        }

        for (TextItem item : mTitles) {
            canvas.drawText(item.content, item.startX, item.startY, item.paint);
        }

        for (TextItem item : mContent) {
            canvas.drawText(item.content, item.startX, item.startY, item.paint);
        }
    }

    /**
     * reset is posted rather than called so it runs on the UI thread after the current pass, when
     * getWidth reports the measured width that column widths are split from.
     */
    public void setMap(Map<String, List<String>> map) {
        this.map = map;
        post(new Runnable() {
            @Override
            public void run() {
                reset();
                invalidate();
            }
        });
    }

    private Paint mContentPaint;

    private void reset() {
        // Clearing first keeps repeated setMap calls from stacking old lines and texts on top of
        // new ones.
        clearAll();

        int width = getWidth();

        Set<String> titles = map.keySet();
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Row height is the font's full height plus padding above and below; with bottom minus top
        // of 30 and padding 10, a row is 50.
        int titleItemHeight = (int) (mTitlePaint.getFontMetrics().bottom - mTitlePaint.getFontMetrics().top + 2 * padding);

        int maxRow = 0, titleWidth = 0;

        for (String title : titles) {
            TextItem item = new TextItem();
            item.paint = mTitlePaint;
            // At first the title's area spans only its own text width, placed right after the
            // previous title's text; the loop over mTitles widens it later.
            item.area = new Rect(titleWidth, mStrokeWidth, (int) (titleWidth + mTitlePaint.measureText(title)), mStrokeWidth + titleItemHeight);
            item.content = title;
            titleWidth = (int) (titleWidth + mTitlePaint.measureText(title));
            mTitles.add(item);

            // maxRow counts the title row plus the longest value list; lists of sizes 2 and 4 give
            // 5.
            maxRow = Math.max(maxRow, 1 + map.get(title).size());
        }

        // Width left after all title texts and the stroke gaps (one per column plus one) is split
        // evenly; width 1000, titles 200 wide in total, 3 columns and stroke 2 give (1000 - 200 -
        // 8) / 3 = 264. An empty map makes titles.size() zero and this integer division throws
        // ArithmeticException.
        int contentTextWidth = (width - titleWidth - (titles.size() + 1) * mStrokeWidth) / titles.size();
        // Total height: every row takes one row height plus one stroke; 5 rows of 50 with stroke 2
        // give 260.
        int contentItemHeight = (mStrokeWidth + titleItemHeight) * maxRow;

        //竖向第一个线
        PathItem sv = new PathItem();//从左上角最左端，至左下角最左端
        // The left border is drawn at x equal to the stroke width so the whole line stays inside
        // the view.
        sv.sx = mStrokeWidth;
        sv.sy = mStrokeWidth;
        sv.ex = mStrokeWidth;
        sv.ey = contentItemHeight - mStrokeWidth;
        sv.paint = mLinePaint;
        mVer.add(sv);

        Paint.FontMetrics titlePaintFontMetrics = mTitlePaint.getFontMetrics();

        for (int i = 0; i < mTitles.size(); i++) {
            TextItem item = mTitles.get(i);
            // Shifts each column right by the content widths and strokes of the columns before it;
            // with content width 264, stroke 2 and title texts 60 and 80 wide, column 0 becomes
            // 0..326 and column 1 becomes 326..672, so the columns tile.
            item.area.left = item.area.left + contentTextWidth * i + mStrokeWidth * (i);
            item.area.right = item.area.right + contentTextWidth * (i + 1) + mStrokeWidth * (i + 1);

            // Titles are placed half a content width in from the column's left edge rather than
            // centred on their measured width.
            item.startX = item.area.left + (contentTextWidth >> 1);
            // Baseline that centres the text vertically in the title row, since top is negative;
            // row height 50, top -28 and bottom 2 give (50 - 2 + 28) / 2 = 38.
            item.startY = (titleItemHeight - titlePaintFontMetrics.bottom - titlePaintFontMetrics.top) / 2;

            //竖向线
            PathItem v = new PathItem();
            // One vertical line after every column, one stroke right of its area and running the
            // full table height.
            v.sx = item.area.right + mStrokeWidth;
            v.sy = 0;
            v.ex = v.sx;
            v.ey = contentItemHeight;
            v.paint = mLinePaint;
            mVer.add(v);
        }

        Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();

        int colum = 0;
        Paint.FontMetrics contentPaintFontMetrics = mContentPaint.getFontMetrics();
        int maxValueCount = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            TextItem title = mTitles.get(colum);
            // One more than the row count, title row included; the longest list of 4 gives 6,
            // which sets how many horizontal lines are drawn.
            maxValueCount = Math.max(maxValueCount, entry.getValue().size() + 2);
            for (int i = 0; i < entry.getValue().size(); i++) {
                TextItem tv = new TextItem();
                tv.area = new Rect();
                tv.area.left = title.area.left;
                tv.area.right = title.area.right;
                // Cell i sits in row i + 1, below the title row; with row height 50 and stroke 2,
                // cell 0 has its top at 54.
                tv.area.top = (i + 1) * (titleItemHeight + mStrokeWidth) + mStrokeWidth;
                tv.area.bottom = tv.area.top + titleItemHeight;
                // Cells too wide for their column are cut to fit, with "..." appended.
                tv.content = realText(tv.area.width(), mContentPaint, entry.getValue().get(i));
                // Unlike titles, cells are centred horizontally by their measured width.
                tv.startX = tv.area.left + (tv.area.width() - mContentPaint.measureText(tv.content)) / 2;
                // Same vertical centring as the titles, offset by the cell's own top.
                tv.startY = (tv.area.height() - contentPaintFontMetrics.bottom - contentPaintFontMetrics.top) / 2 + tv.area.top;
                tv.paint = mContentPaint;
                mContent.add(tv);
            }
            ++colum;
        }

        //横向第一个线（最上面）
        PathItem h = new PathItem(); //从左上角最左端，至左上角最右端
        // Top border, inset by one stroke on each side like the left border.
        h.sx = mStrokeWidth;
        h.sy = mStrokeWidth;
        h.ex = width - mStrokeWidth;
        h.ey = mStrokeWidth;
        h.paint = mLinePaint;
        mHor.add(h);

        // Inner lines at whole multiples of the row pitch; with maxValueCount 6 this runs for i =
        // 1 to 4, one line under the title row and one under each of the first three value rows.
        for (int i = 1; i < maxValueCount - 1; i++) {
            h = new PathItem(); //从上至下画横线(除第一条横线外)
            h.sx = mStrokeWidth;
            h.ex = width - mStrokeWidth;
            h.sy = i * (mStrokeWidth + titleItemHeight);
            h.ey = h.sy;
            h.paint = mLinePaint;
            mHor.add(h);
        }

        h = new PathItem(); //从左下角重新画到右下角
        h.sx = mStrokeWidth;
        // The bottom line is raised by one stroke so it stays inside contentItemHeight; with pitch
        // 52 and maxValueCount 6 it sits at 258 in a 260-high view.
        h.sy = (maxValueCount - 1) * (mStrokeWidth + titleItemHeight) - mStrokeWidth;
        h.ex = width - mStrokeWidth;
        h.ey = h.sy;
        h.paint = mLinePaint;
        mHor.add(h);

        // A view not yet attached to a parent may have no layout params, so a full-width default
        // is made before the computed height is applied.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = contentItemHeight;
        setLayoutParams(lp);
    }

    private String realText(int width, Paint paint, String textContent) {
        // Text that fits is kept whole; otherwise breakText counts the chars that fit and one more
        // is dropped for the "...", so 10 fitting chars give the first 9 plus "...". If one char
        // or none fits, the cell stays blank.
        if (paint.measureText(textContent) < width) return textContent;
        int i = paint.breakText(textContent.toCharArray(), 0, textContent.length(), width, null);
        if (i <= 1) return "";
        return textContent.substring(0, i - 1) + "...";
    }

    private void clearAll() {
        mTitles.clear();
        mVer.clear();
        mContent.clear();
        mHor.clear();
    }

    /**
     * Base for drawn text: the paint plus the cell rectangle used for placement.
     */
    private class Item {
        Paint paint;
        Rect area;
    }

    /**
     * Line from (sx, sy) to (ex, ey), drawn with its own paint.
     */
    private class PathItem {
        float sx, sy, ex, ey;
        Paint paint;
    }

    private class TextItem extends Item {
        String content;
        float startX, startY;
    }
}
