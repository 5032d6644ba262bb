package com.syvoza.ui.product;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Item animator of the product detail list. Sections are inserted and refreshed while the page
 * loads; a changed item is rebound in place instead of cross-fading, so images don't flash.
 */
public class ProductAdapterItemAnimator extends DefaultItemAnimator {

    public ProductAdapterItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                             @NonNull List<Object> payloads) {
        return true;
    }
}
