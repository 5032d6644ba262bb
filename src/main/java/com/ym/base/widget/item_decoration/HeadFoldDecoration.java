package com.ym.base.widget.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.tools.DensityUtil;

/**
 * Folds avatars in a horizontal row over each other: every item after the first is shifted by
 * the given dp (negative to overlap the one before).
 */
public class HeadFoldDecoration extends RecyclerView.ItemDecoration {
    private final int mOffset;

    public HeadFoldDecoration(int offsetDp) {
        mOffset = DensityUtil.dp2Px(offsetDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position > 0 ? mOffset : 0, 0, 0, 0);
    }
}
