/*
 * Lays items out in a two-column vertical staggered grid and spaces them with an item decoration.
 * On each new adapter, it inserts an inflated header whose title can come from an XML attribute.
 * Every constructor runs init, which installs the layout manager and the decoration and reads the
 * header text. setAdapter then demands a BaseQuickAdapter and adds the header only when the
 * adapter instance changes. The decoration treats adapter position 0 as that header and gives it
 * no offsets.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.ym.base.tools.LogUtil;

public class DetailRecommendRecyclerView extends RecyclerView {

    /**
     * Stays null when there are no attrs or the attribute is absent; setAdapter then leaves the
     * inflated header's own title.
     */
    private String headerName;

    public DetailRecommendRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public DetailRecommendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DetailRecommendRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The RecyclerView constructor has already built any layout manager named in XML. A
        // manager other than a staggered grid is replaced by a two-span vertical one.
        if (!(getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            setLayoutManager(layoutManager);
        }
        final int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        // Each neighbour takes half of the gap. If dp_5 resolves to 10 px, each side gets 5 px, so
        // the gap between columns and rows is 10 px.
        final int centerMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_5) >> 1;
        context.getResources().getDimensionPixelOffset(R.dimen.dp_145);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                LogUtil.e("getItemOffsets", "position:"+parent.getChildAdapterPosition(view) + "adapter:"+parent.getAdapter().getItemCount());
                int position = parent.getChildAdapterPosition(view);
                position --;//排除头部
                if(position == -1){
                    outRect.set(0,0,0,0);
                    return;
                }
                // Items 0 and 1 after the header form the first row and get no top gap. From item
                // 2 on, each item gets centerMargin above it.
                outRect.top = (position >=2) ? centerMargin : 0;
                // The cast relies on the staggered grid from init; setting another layout manager
                // later makes it throw.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                // With two spans the index is 0 or 1. The left column gets the full outer margin
                // on its left and half the gap on its right, and the right column is mirrored.
                if (spanIndex % 2 == 0) {
                    outRect.left = leftMargin;
                    outRect.right = centerMargin;
                } else {
                    outRect.right = leftMargin;
                    outRect.left = centerMargin;
                }
            }
        });
        // attrs is null only from the one-argument constructor.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailRecommendRecyclerView);
            headerName = typedArray.getString(R.styleable.DetailRecommendRecyclerView_rc_detail_recommend_header);
            typedArray.recycle();
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The comparison must happen before super.setAdapter replaces the current adapter.
        boolean isSameAdapter = adapter == getAdapter();
        super.setAdapter(adapter);

        // The check runs after super.setAdapter, so a null or other adapter is already attached
        // when this throws.
        if(!(adapter instanceof BaseQuickAdapter)){
            throw new IllegalArgumentException("必须用com.chad.library.adapter.base.BaseQuickAdapter 以及其子类");
        }

        // Setting the same adapter again skips this, so no second header is added.
        if(!isSameAdapter){
            View headVie = LayoutInflater.from(getContext()).inflate(R.layout.rc_app_diary_detail_recommend_header, null);
            ((BaseQuickAdapter)adapter).addHeaderView(headVie);
            if(!TextUtils.isEmpty(headerName)){
                (headVie.<ProductItemHeaderView>findViewById(com.ym.chat.R.id.header)).setTitle(headerName);
            }
        }
    }
}
