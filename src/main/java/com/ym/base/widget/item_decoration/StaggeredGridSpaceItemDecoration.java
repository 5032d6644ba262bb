/*
 * Computes per-item spacing for a RecyclerView laid out by StaggeredGridLayoutManager.
 * getItemOffsets picks left and right insets from the item's span index and top and bottom from
 * stored bounds. It zeroes every offset for registered views or adapter positions. The nested
 * Builder converts dp arguments to pixels, fills the fields, and returns the single instance it
 * created. getTotalHorizontalSpace sums the horizontal pixels this spacing uses.
 */
package com.ym.base.widget.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ym.base.tools.DensityUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 针对 StaggeredGridLayoutManager 的 ItemDecoration
 */
public class StaggeredGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Rect mBounds = new Rect();
    private int column = 0;//列数
    private int addBounds;//额外计入的水平空间，单位px
    private Set<View> mKeepView = new HashSet<>();//不需要进行 divider 处理的 View
    private Set<Integer> mKeepTop = new HashSet<>();//不需要上间隔的 item
    private Set<Integer> mKeepIndex = new HashSet<>();//完全跳过 divider 处理的 item
    private int mCenterSpace;

    private StaggeredGridSpaceItemDecoration() {

    }

    public int getTotalHorizontalSpace() {
        // Each inner gap is mCenterSpace on both neighbouring items, so it counts twice per gap;
        // e.g. column 3, bounds 16px per side, mCenterSpace 8 gives 16+16+16*2 = 64 plus
        // addBounds.
        return mBounds.left + mBounds.right + (mCenterSpace << 1) * (column - 1) + addBounds;
    }

    public void addKeepView(View... views) {
        mKeepView.addAll(Arrays.asList(views));
    }

    public void addKeepTopNumbers(Integer... numbers) {
        mKeepTop.addAll(Arrays.asList(numbers));
    }

    public void addKeepIndex(Integer... numbers) {
        mKeepIndex.addAll(Arrays.asList(numbers));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Matched by View identity before any position lookup, so header views get no spacing
        // wherever they sit.
        if (mKeepView.contains(view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (mKeepIndex.contains(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The cast requires StaggeredGridLayoutManager layout params; any other layout params
        // throw ClassCastException.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int left, right;
        // Outer edges take the side bound, and inner edges take half the spacing, so two adjacent
        // items add up to the full gap; with one column, span 0 is also the last span, hence the
        // right bound.
        if (spanIndex == 0) {
            left = mBounds.left;
            right = column == 1 ? mBounds.right : mCenterSpace;
        } else if (spanIndex == column - 1) {
            left = mCenterSpace;
            right = mBounds.right;
        } else {
            left = mCenterSpace;
            right = mCenterSpace;
        }
        // Top suppression is keyed by adapter position; the bottom bound always applies.
        int top = mKeepTop.contains(position) ? 0 : mBounds.top;
        int bottom = mBounds.bottom;
        outRect.set(left, top, right, bottom);
    }

    public static class Builder {
        private StaggeredGridSpaceItemDecoration decoration;

        public Builder() {
            decoration = new StaggeredGridSpaceItemDecoration();
        }

        public Builder column(int column) {
            decoration.column = column;
            return this;
        }

        public Builder bounds(int bounds) {
            int px = DensityUtil.dp2Px(bounds);
            decoration.mBounds.left = px;
            decoration.mBounds.right = px;
            return this;
        }

        public Builder boundsExcludeOutRect(int dpValue) {
            int px = DensityUtil.dp2Px(dpValue);
            // Stored doubled so it accounts for both sides in getTotalHorizontalSpace.
            decoration.addBounds = px << 1;//乘以2
            return this;
        }

        public Builder space(int space) {
            int px = DensityUtil.dp2Px(space);
            // Halved with a shift, so an odd pixel count loses one; e.g. 9px gives 4 per side, 8
            // in total.
            decoration.mCenterSpace = px >> 1;
            return this;
        }

        public Builder top(int top) {
            int px = DensityUtil.dp2Px(top);
            decoration.mBounds.top = px;
            return this;
        }

        public Builder bottom(int bottom) {
            int px = DensityUtil.dp2Px(bottom);
            decoration.mBounds.bottom = px;
            return this;
        }

        /**
         * 忽略需要在顶部间隔的 item
         */
        public Builder ignoreTopOffset(Integer... numbers) {
            decoration.addKeepTopNumbers(numbers);
            return this;
        }

        /**
         * 需要跳过处理的 HeaderViews
         */
        public Builder headerViews(View... views) {
            decoration.mKeepView.addAll(Arrays.asList(views));
            return this;
        }

        public StaggeredGridSpaceItemDecoration build() {
            // Only zero is rejected here; getItemOffsets and getTotalHorizontalSpace depend on a
            // real column count.
            if (decoration.column == 0) throw new IllegalArgumentException("必须传入 column 的值");
            return decoration;
        }
    }
}
