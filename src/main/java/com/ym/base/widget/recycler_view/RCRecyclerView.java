/*
 * Extends RecyclerView so XML attributes can turn on a gradient background, add item spacing and
 * add a divider. Setup runs once from the constructors, and only when attributes are present.
 * Spacing comes from item decorations, and RecyclerView sums their offsets. In a grid, the start
 * and end padding shrink to match the half-gap each cell gets. Size changes are passed on to the
 * gradient helper so its band follows the width.
 */
package com.ym.base.widget.recycler_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.R;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;

public class RCRecyclerView extends RecyclerView {

    /**
     * Marks a spacing attribute as unset.
     */
    private static final int INT_DEF = -1;
    private int horizontalSpace = INT_DEF, verticalSpace = INT_DEF;
    private BackGroundGradualHelper<RCRecyclerView> mBackGroundGradualHelper;

    public RCRecyclerView(@NonNull Context context) {
        super(context);
        init( context, null);
    }

    public RCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init( context, attrs);
    }

    public RCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init( context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs ) {
        // A view built in code has no attributes, so it gets no gradient, spacing or divider here;
        // openGradual is the code path for the gradient.
        if(attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCRecyclerView);
        boolean isGradual = typedArray.getBoolean(R.styleable.RCRecyclerView_rc_rv_open_back_ground_gradual, false);
        if(isGradual) {
            mBackGroundGradualHelper = new BackGroundGradualHelper<>(this, typedArray);
        }
        boolean divider = typedArray.getBoolean(R.styleable.RCRecyclerView_rc_open_normal_division, false);
        addItemSpace(typedArray.getDimensionPixelOffset(R.styleable.RCRecyclerView_rc_item_space, INT_DEF));
        horizontalSpace = typedArray.getDimensionPixelOffset(R.styleable.RCRecyclerView_rc_rv_horizontal_space, INT_DEF);
        verticalSpace = typedArray.getDimensionPixelOffset(R.styleable.RCRecyclerView_rc_rv_vertical_space, INT_DEF);
        // This needs horizontalSpace to have just been read, and it acts only if a
        // GridLayoutManager already exists, as set from the layout manager attribute by
        // RecyclerView's constructor.
        resetPaddingIfNeed();
        addItemSpace(horizontalSpace, verticalSpace);
        typedArray.recycle();
        if(divider) {
            addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(context, R.dimen.dp_14));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RCOptional.ofNullable(mBackGroundGradualHelper).ifPresent(it -> it.onSizeChange(w, h, oldw, oldh));
    }

    private void resetPaddingIfNeed() {
        if(!(getLayoutManager() instanceof GridLayoutManager)) return;
        if(horizontalSpace == INT_DEF) return;
        // Takes half the gap off each side to match each cell's half-gap: with 16 px padding and a
        // 20 px gap, the padding becomes 6 and the outer cells still sit 16 px from the edge.
        int padding = horizontalSpace >> 1;
        int left = getPaddingStart();
        int right = getPaddingEnd();
        setPadding(left - padding, getPaddingTop(), right - padding, getPaddingBottom());
    }

    private void addItemSpace(int space) {
        if(space == INT_DEF) return;
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                LayoutManager lm = parent.getLayoutManager();
                if(lm instanceof LinearLayoutManager) {
                    // Position 0 gets no offset, so the space appears only between items.
                    // GridLayoutManager is a LinearLayoutManager, so grids take this branch too.
                    int itemSpace = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
                    if(linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        outRect.left = itemSpace;
                    } else {
                        outRect.top = itemSpace;
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
    }

    private void addItemSpace(int horizontalSpace, int verticalSpace) {
        // Returns only when both are unset (-1 + -1 = -2). If just one is set, the other stays -1
        // and fails the > 0 checks below.
        if(horizontalSpace + verticalSpace <= INT_DEF * 2) return;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        int horizontalSpaceHalf = horizontalSpace >> 1;
        ItemDecoration decoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                LayoutManager lm = parent.getLayoutManager();
                // The grid check must come first, because GridLayoutManager extends
                // LinearLayoutManager.
                if(lm instanceof GridLayoutManager) {
                    if(horizontalSpace > 0) {
                        // Each cell gets half the gap on each side, so two neighbours end up one
                        // full gap apart.
                        outRect.left = horizontalSpaceHalf;
                        outRect.right = horizontalSpaceHalf;
                    }
                    if(verticalSpace > 0) {
                        outRect.bottom = verticalSpace;
                    }
                } else if(lm instanceof LinearLayoutManager) {
                    if(horizontalSpace > 0) {
                        // In a linear list, the horizontal gap goes to the left of every item but
                        // the first, whatever the orientation.
                        int itemSpace = parent.getChildAdapterPosition(view) == 0 ? 0 : horizontalSpace;
                        outRect.left = itemSpace;
                    }
                    if(verticalSpace > 0) {
                        outRect.bottom = verticalSpace;
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        addItemDecoration(decoration);
    }

    /**
     * Installs a new gradient with fixed colors and a 375 design width. The band height is set
     * only from onSizeChanged, so until the next size change the gradient layer covers the whole
     * view.
     */
    public void openGradual(int designHeight) {
        mBackGroundGradualHelper = new BackGroundGradualHelper<>(this, Color.WHITE, 0xFFF7F8FF, 375, designHeight);
    }

}
