/*
 * Lists wishes, with each row showing the project name, recover time, price range and a nested
 * grid of recommended products. Each ViewHolder builds its three-column grid and product adapter
 * once per row view. convert then only refreshes text and swaps the grid's data.
 */
package com.syvoza.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.HomeWishBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.FormatUtil;
import com.ym.base.widget.EmptyView;

public class HomeWishAdapter extends RCBaseQuickAdapter<HomeWishBean, HomeWishAdapter.ViewHolder> {
    public HomeWishAdapter() {
        super(R.layout.rc_app_adapter_wish_item);
    }

    @Override
    protected void convert(ViewHolder helper, HomeWishBean item) {
        helper.mWishName.setText(item.getProject_name());
        helper.mTime.setText(mContext.getString(R.string.rc_app_wish_recover_time, item.getRecover_time()));
        // Both price bounds are abbreviated by FormatUtil and inserted into a string resource. The
        // result is parsed as HTML so the resource can carry markup.
        String formatNumberToAbbreviation = mContext.getString(R.string.rc_app_wish_need_price,
                FormatUtil.formatNumberToAbbreviation(item.getMin_price()),
                FormatUtil.formatNumberToAbbreviation(item.getMax_price()));
        helper.mPrice.setText(Html.fromHtml(formatNumberToAbbreviation));
        // Replaces the nested product list for this row. When it is empty, the empty view set in
        // the holder shows.
        helper.mAdapter.setNewData(item.getProducts());
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mWishName;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_price2)
        TextView mPrice;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        private HomeWishRecommendProductAdapter mAdapter;

        public ViewHolder(View view) {
            super(view);
            // Must run before mRecyclerView is used below, since binding fills that field.
            ButterKnife.bind(this, view);
            Context context = view.getContext();
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each cell gets only a left gap of dp_8 pixels, including cells in the first
                    // column.
                    outRect.set(space, 0, 0, 0);
                }
            });
            mAdapter = new HomeWishRecommendProductAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setEmptyView(new EmptyView(context, R.string.rc_app_empty_wish_recommend, R.drawable.ic_app_empty_wish_recommend));
            // Registers the title and detail views so taps on them reach the adapter's child-click
            // listener.
            addOnClickListener(R.id.tv_title);
            addOnClickListener(R.id.tv_detail);
        }
    }
}
