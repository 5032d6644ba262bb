package com.ym.base.widget.item_decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.base.R;
import com.ym.base.adapter.IRCExpendAdapter;
import com.ym.base.tools.optional.RCOptional;

public class RCDividerItemDecoration extends DividerItemDecoration {

    private final Rect mBounds = new Rect();

    public RCDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The load-more and no-more views get no divider space
        if (isLoadingView(view, parent) || isNoMoreView(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    private boolean isHeader(View itemView, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(itemView);
        if (position != 1) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayout() == itemView;
        }
        return false;
    }

    private boolean isFooter(View itemView, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(itemView);
        if (position != 1) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter<?, ?>) adapter).getFooterLayout() == itemView;
        }
        return false;
    }

    private boolean isNoMoreView(View itemView, RecyclerView parent) {
        // This is true only when the adapter is both an IRCExpendAdapter and a BaseQuickAdapter,
        // and the footer layout holds exactly one child that is the no-more view.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof IRCExpendAdapter) {
            View noMoreView = ((IRCExpendAdapter) adapter).getNoMoreView();
            return RCOptional.of(adapter)
                    .filter(a -> a instanceof BaseQuickAdapter)
                    .map(a -> (BaseQuickAdapter<?, ?>) a)
                    .map(BaseQuickAdapter::getFooterLayout)
                    .filter(footer -> footer != null && footer.getChildCount() == 1)
                    .map(footer -> footer.getChildAt(0) == noMoreView)
                    .orElse(false);
        }

        return false;
    }

    private boolean isLoadingView(View itemView, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
            // This compares adapter positions, not view identity, so it follows the load-more item
            // as the data shifts.
            return quickAdapter.getLoadMoreViewPosition() == parent.getChildAdapterPosition(itemView);
        }
        return false;
    }

    public static class Factory {

        public static RCDividerItemDecoration createMatchNormalDivider(Context context) {
            return createMatchNormalDivider(context, DividerItemDecoration.VERTICAL);
        }

        public static RCDividerItemDecoration createHorizontalMargin(Context context, @DimenRes int marginRes) {
            // getDimensionPixelSize rounds and keeps any nonzero dimension at least 1px, so the
            // line never collapses to zero on low-density screens.
            int px = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(0x00ffffff);
            gradientDrawable.setSize(px, px);

            GradientDrawable gradientDrawableInner = new GradientDrawable();
            gradientDrawableInner.setColor(0xffF6F6F6);
            gradientDrawableInner.setSize(px, px);

            // Layer 0 is fully transparent and sets the divider's intrinsic size, so the item
            // offset stays one line thick. Layer 1 is the visible line, inset left and right so it
            // stops short of both edges. For example, a 16dp margin on a 360dp-wide list draws a
            // 328dp line.
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{gradientDrawable, gradientDrawableInner});
            // getDimensionPixelOffset truncates, so a fractional margin rounds down rather than
            // up.
            int margin = context.getResources().getDimensionPixelOffset(marginRes);
            drawable.setLayerInset(1, margin, 0, margin, 0);
            return createDrawableDivider(context, DividerItemDecoration.VERTICAL, drawable);
        }

        /**
         * Same two-layer layout as createHorizontalMargin, but the thickness, color and corner
         * radius come from the caller. The radius applies only to the visible line.
         */
        public static RCDividerItemDecoration createHorizontalMarginCusColorAndRadii(Context context, @DimenRes int marginRes, @DimenRes int lineRes, int lineColor, float radius) {
            int px = context.getResources().getDimensionPixelSize(lineRes);
            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(0x00ffffff);
            gradientDrawable.setSize(px, px);

            GradientDrawable lineDrawable = new GradientDrawable();
            lineDrawable.setCornerRadius(radius);
            lineDrawable.setColor(lineColor);
            lineDrawable.setSize(px, px);

            LayerDrawable drawable = new LayerDrawable(new Drawable[]{gradientDrawable, lineDrawable});
            int margin = context.getResources().getDimensionPixelOffset(marginRes);
            drawable.setLayerInset(1, margin, 0, margin, 0);
            return createDrawableDivider(context, DividerItemDecoration.VERTICAL, drawable);
        }

        public static RCDividerItemDecoration createMatchNormalDivider(Context context, int orientation) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(0xffF6F6F6);
            // Width and height are both set, so the same drawable works for either orientation.
            // Vertical lists use its height as the gap and horizontal lists use its width.
            int px = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
            gradientDrawable.setSize(px, px);
            return createDrawableDivider(context, orientation, gradientDrawable);
        }

        public static RCDividerItemDecoration createDrawableDivider(Context context, int orientation, Drawable drawable) {
            // setDrawable replaces the theme's default divider, so every factory result draws the
            // given drawable.
            RCDividerItemDecoration itemDecoration = new RCDividerItemDecoration(context, orientation);
            itemDecoration.setDrawable(drawable);
            return itemDecoration;
        }

    }

}
