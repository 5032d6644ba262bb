/*
 * Lays out up to maxCount RecyclerView items as equal squares: one or two items as half-width
 * cells in one row, three as a row of thirds, four as a two-by-two block of halves, and five or
 * more as rows of three thirds. onMeasure stores the width inside the padding in contentWidthArea
 * and fixes the height from the item count. onLayoutChildren then fills the rects in mLocationRect
 * from that width and places each child exactly in its rect.
 */
package com.ym.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NineGridLayoutManager extends RecyclerView.LayoutManager {

    private int itemOffset;
    private Context context;
    /**
     * Width inside the left and right padding, written by onMeasure and read by realLayout to size
     * the cells.
     */
    private int contentWidthArea;
    private int maxCount;

    /**
     * One reusable rect per cell position, created for indices 0 to 8 and rewritten on every
     * layout pass rather than reallocated.
     */
    private SparseArray<Rect> mLocationRect = new SparseArray<>();

    public NineGridLayoutManager(Context context, int space) {
        this.itemOffset = space;
        this.context = context;
        this.maxCount = 9;

        for (int i = 0; i < 9; i++) {
            mLocationRect.put(i, new Rect());
        }
    }



    /**
     * Inflation constructor: the gap defaults to the dp_11 dimension and the count to 9, then the
     * styled attributes override them; a space value of -1 counts as unset.
     */
    public NineGridLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this(context, context.getResources().getDimensionPixelOffset(R.dimen.dp_11));

        TypedArray styledAttr = context.obtainStyledAttributes(attributeSet,
                R.styleable.NineGridLayoutManager);
        maxCount = styledAttr.getInteger(R.styleable.NineGridLayoutManager_rc_nine_layout_manager_tools_count,9);
        int offset = styledAttr.getDimensionPixelOffset(R.styleable.NineGridLayoutManager_rc_nine_layout_manager_space,-1);
        styledAttr.recycle();
        if(offset != -1){
            this.itemOffset = offset;
        }
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The pre-layout pass is skipped, and adapters with no items have their views removed.
        if (state.isPreLayout()) {
            return;
        }
        // With no items, every view is removed and recycled so nothing stale stays on screen.
        if (getItemCount() <= 0 || state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        realLayout(recycler,state);

    }


    private void realLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Items beyond maxCount never get a view, and the capped count picks which cell
        // arrangement fills the rects.
        int count = Math.min(getItemCount(),maxCount);
        if (count == 1) {
            dispatchCount1(contentWidthArea);
        } else if (count == 2) {
            dispatchCount2(contentWidthArea);
        } else if(count == 3){
            dispatchCount3(contentWidthArea);
        } else if(count == 4){
            dispatchChild4(contentWidthArea);
        } else{
            dispatchChildOther(contentWidthArea,count);
        }
        for (int i = 0; i < count; i++) {
            Rect rect = mLocationRect.get(i);
            View child = recycler.getViewForPosition(i);
            addView(child);
            if(child.isInEditMode()){
                child.setBackgroundColor(Color.LTGRAY);
            }
            // Each child is forced to exactly its cell size, whatever its own layout params ask
            // for.
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(rect.width(),View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(),View.MeasureSpec.EXACTLY)
            );

            layoutDecorated(child, rect.left, rect.top, rect.right, rect.bottom);
        }
    }


    private void dispatchCount1(int contentWidthArea) {
        // Half the width less one gap: for a width of 300 and a gap of 10, this gives a 145 square
        // at the top-left padding corner.
        int size = (contentWidthArea - itemOffset) >> 1;
        Rect rect = mLocationRect.get(0);
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);

    }

    private void dispatchCount2(int contentWidthArea) {
        dispatchCount1(contentWidthArea);
        int size = (contentWidthArea - itemOffset) >> 1;
        // The second cell starts one cell and one gap to the right: with the numbers above, 145 +
        // 10 = 155 past the left padding.
        int left = size + itemOffset + getPaddingLeft();
        Rect rect = mLocationRect.get(1);
        rect.set(left, getPaddingTop(), left + size, getPaddingTop() + size);
    }

    private void dispatchCount3(int contentWidthArea) {
        for (int i = 0; i < 3 ; i++) {
            // Each cell is a third of the width less two gaps: 93 for a width of 300 and a gap of
            // 10, at lefts 0, 103 and 206 past the padding.
            int size = (contentWidthArea - itemOffset * 2) / 3;
            int left = (size + itemOffset) * i + getPaddingLeft();
            Rect rect = mLocationRect.get(i);
            rect.set(left, getPaddingTop(), left+size, getPaddingTop() + size);
        }

    }

    private void dispatchChild4(int contentWidthArea) {
        int size = (contentWidthArea - itemOffset) >> 1;

        for (int i = 0; i < 4 ; i++) {
            // 列偏移
            int left = (size + itemOffset) * (i % 2) + getPaddingLeft();
            //每两个换行
            int top = (size + itemOffset) * (i / 2) + getPaddingTop();
            Rect rect = mLocationRect.get(i);
            rect.set(left, top, left+size, top + size);

        }

    }

    private void dispatchChildOther(int contentWidthArea,int count) {
        // Column is i % 3 and row is i / 3, so index 4 sits at column 1, row 1 and index 8 at
        // column 2, row 2.
        int size = (contentWidthArea - itemOffset * 2) / 3;
        for (int i = 0; i < count ; i++) {
            int left = (size + itemOffset) * (i % 3) + getPaddingLeft();
            //每三个换行
            int top = (size + itemOffset) * (i / 3) + getPaddingTop();
            Rect rect = mLocationRect.get(i);
            rect.set(left, top, left+size, top + size);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }
        int count = Math.min(getItemCount(),maxCount);
        if (count == 0) {
            super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.EXACTLY));
            return;
        }
        int widthSize =  View.MeasureSpec.getSize(widthSpec) -  getPaddingLeft() -  getPaddingRight();
        contentWidthArea = widthSize;
        int heightSize = widthSize;
        // One row of half-width cells, so the height is one cell.
        if (count == 1 || count == 2) {
            widthSize = (widthSize - itemOffset) >> 1;
            heightSize = widthSize;
        } else if(count == 4 || count == 9 ){
            heightSize = widthSize;
        } else{

            //宽度一样
            int perWidth = (widthSize - itemOffset * 2) / 3;
            // Rows are count / 3 rounded up: 7 items with a width of 300 and a gap of 10 give 3
            // rows and a height of 93 * 3 + 10 * 2 = 299.
            int line = count / 3 + (count % 3 > 0 ? 1 : 0);
            //宽度一样，多出间距
            heightSize = perWidth * line + itemOffset * (line - 1);
        }

        // The width spec is passed on unchanged; only the height is forced exact, with the
        // vertical padding added back.
        super.onMeasure(recycler, state, widthSpec,
                View.MeasureSpec.makeMeasureSpec(heightSize + getPaddingTop() + getPaddingBottom(),View.MeasureSpec.EXACTLY));

    }


    private class LayoutParams extends RecyclerView.LayoutParams{

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Returning false makes RecyclerView call this class's onMeasure instead of measuring its
     * children automatically.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }
}
