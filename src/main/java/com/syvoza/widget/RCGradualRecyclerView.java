/*
 * A two-column staggered recycler view with a rounded white-to-grey gradient behind its top and a
 * header row added to its adapter. The background is a two-layer drawable whose top layer
 * onSizeChanged insets so it spans a band proportional to the width. The item decoration spaces
 * the columns evenly and leaves the header flush. setAdapter accepts only a BaseQuickAdapter and
 * adds the header view when a different adapter is set.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.ym.base.widget.linkage_scroll.child.RCLinkageRecyclerView;

public class RCGradualRecyclerView extends RCLinkageRecyclerView {

    /**
     * Title put into the header view when non-empty.
     */
    private String headerName = "猜你喜欢";

    public RCGradualRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public RCGradualRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCGradualRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        GradientDrawable topColor = new GradientDrawable();
        // GradientDrawable runs top to bottom by default, so white sits at the top edge and fades
        // to the light grey.
        topColor.setColors(new int[]{Color.WHITE, 0xFFF6F6F6});
        float radius = context.getResources().getDimension(R.dimen.dp_12);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        topColor.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        GradientDrawable bottomColor = new GradientDrawable();

        setBackground(new LayerDrawable(new Drawable[]{topColor, bottomColor}));
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // A staggered grid manager already set, such as one from XML attributes in the super
        // constructor, is kept; anything else is replaced by a two-column vertical grid.
        if (!(getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            RecyclerView.LayoutManager lm = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            setLayoutManager(lm);
        }
        final int h = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        // Half of dp_5, so the v offsets of two neighbouring items add up to the full dp_5 gap.
        final int v = context.getResources().getDimensionPixelOffset(R.dimen.dp_5) >> 1;

        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // position -1 is the header
                int position = parent.getChildAdapterPosition(view) - 1;
                if (position == -1) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                // Items 0 and 1 after the header get no top gap; later items get v.
                outRect.top = position >= 2 ? v : 0;
                StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // An even span index is the left column: it gets the full h margin on its outer
                // left and v toward the middle. The right column mirrors this, so both columns end
                // up the same width.
                if (sglp.getSpanIndex() % 2 == 0) {
                    outRect.left = h;
                    outRect.right = v;
                } else {
                    outRect.right = h;
                    outRect.left = v;
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getBackground();
        if (drawable instanceof LayerDrawable) {
            // Keeps the top layer 243/375 of the width tall, from the top; the multiply runs
            // before the integer division. Example: w=750, h=2000 gives 243*750/375=486, so the
            // bottom inset is 1514 and the gradient covers the top 486 pixels.
            int bottom = h - 243 * w / 375;
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            layerDrawable.setLayerInset(0, 0, 0, 0, bottom);
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Read before super.setAdapter, after which getAdapter returns the new adapter.
        final boolean sameAdapter = adapter == getAdapter();
        super.setAdapter(adapter);
        if (adapter instanceof BaseQuickAdapter) {
            // Skipping a repeat of the same adapter keeps a second header from being added.
            if (!sameAdapter) {
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.rc_app_diary_detail_recommend_header, null);
                // Alpha 0 makes this child transparent, so the gradient background shows through
                // the header.
                headerView.findViewById(R.id.lv).setBackgroundColor(0x00FFFFFF);
                BaseQuickAdapter realAdapter = (BaseQuickAdapter) adapter;

                realAdapter.addHeaderView(headerView);
                if (!TextUtils.isEmpty(headerName)) {
                    ((ProductItemHeaderView) headerView.findViewById(R.id.header)).setTitle(headerName);
                }
                // Keeps the header visible while the adapter shows its empty view.
                realAdapter.setHeaderAndEmpty(true);
            }
        } else {
            // A null adapter also lands here, after super.setAdapter has already removed the old
            // one.
            throw new IllegalArgumentException("必须用com.chad.library.adapter.base.BaseQuickAdapter 以及其子类");
        }
    }
}
