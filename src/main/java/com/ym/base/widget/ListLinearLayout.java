/*
 * A LinearLayout that adds one child view per adapter item, using RecyclerView-style holders and
 * decorations. Holders move between a free pool and an in-use list whose order matches the child
 * views, and a holder is created only when no free one has the item's view type. The adapter
 * reports changes through the observer interface bound in setAdapter, and each child's margins are
 * the sum of every ItemDecoration's offsets for its index.
 */
package com.ym.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListLinearLayout extends LinearLayout implements ListLinearLayoutObserver {
    /**
     * Must be set before any notify call arrives, since every notify method reads it directly.
     */
    private Adapter mAdapter;
    private List<ItemDecoration> itemDecorations = new ArrayList<>();
    /**
     * mFree holds detached holders waiting for reuse, while mUse holds attached ones in the same
     * order as the child views.
     */
    private ArrayList<ViewHolder> mFree = new ArrayList<>();
    private ArrayList<ViewHolder> mUse = new ArrayList<>();

    public ListLinearLayout(Context context) {
        super(context);
    }

    public ListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only binds this layout as the adapter's observer and adds no views; the list is built on the
     * first notifyDataSetChanges, for example from setData.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mAdapter.bindObserver(this);
    }

    @Override
    public void notifyDataSetChanges() {
        // All in-use holders go to the free pool first, so the rebuild below can reuse their views
        // after removeAllViews detaches them.
        mFree.addAll(mUse);
        mUse.clear();

        removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = obtainViewHolder(i);
            mAdapter.onBindView(holder, i);
            mUse.add(holder);
            addLayoutParam(holder.itemView, i);
        }
    }

    @Override
    public void notifyDataRemove(int position, int count) {
        // A position equal to the child count still passes this check.
        if (position > getChildCount()) {
            return;
        }
        removeViews(position, count);
        int c = Math.min(count + position, mUse.size());
        // Walks backwards so removing by index does not shift the holders still to be removed.
        // Example: position 1, count 2, five holders gives c = 3, removing index 2 and then index
        // 1.
        for (int i = c - 1; i >= position; i--) {
            ViewHolder viewHolder = mUse.get(i);
            mUse.remove(i);
            mFree.add(viewHolder);
        }
    }

    @Override
    public void notifyDataInsert(int count) {
        // New items are taken as appended after the current children. With 3 children and count 2,
        // adapter positions 3 and 4 are bound, so the adapter must already hold them.
        int childCount = getChildCount();
        for (int i = 0; i < count; i++) {
            int index = childCount + i;
            ViewHolder holder = obtainViewHolder(index);
            mAdapter.onBindView(holder, index);
            mUse.add(holder);
            addLayoutParam(holder.itemView, index);
        }
    }

    /**
     * Margins are fixed when the view is added. Two decorations giving top offsets 8 and 4 produce
     * a top margin of 12, and a decoration added later affects only views added after it.
     */
    private void addLayoutParam(View itemView, int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int left = 0;
        int top = 0;
        int rihgt = 0;
        int bottom = 0;
        for (ItemDecoration itemDecoration : itemDecorations) {
            Rect rect = new Rect();
            itemDecoration.itemOffset(rect, index);
            left += rect.left;
            top += rect.top;
            rihgt += rect.right;
            bottom += rect.bottom;
        }
        params.setMargins(left, top, rihgt, bottom);
        addView(itemView, params);
    }

    /**
     * Takes the first free holder whose type matches and removes it from the pool; otherwise the
     * adapter creates one. Only newly created holders get their itemType set here.
     */
    private ViewHolder obtainViewHolder(int index) {
        int viewType = mAdapter.getViewType(index);
        ViewHolder holder = null;
        Iterator<ViewHolder> it = mFree.iterator();
        while (holder == null && it.hasNext()) {
            ViewHolder vh = it.next();
            if (vh.getItemViewType() == viewType) {
                it.remove();
                holder = vh;
            }
        }
        if (holder == null) {
            holder = mAdapter.createViewHolder(this, viewType);
            holder.itemType = viewType;
        }
        return holder;
    }

    /**
     * The notify methods do nothing until setAdapter binds an observer.
     */
    public static abstract class Adapter<T, VH extends ViewHolder> {
        private ListLinearLayoutObserver observer;

        private void bindObserver(ListLinearLayoutObserver observer) {
            this.observer = observer;
        }

        public void notifyDataSetChanges() {
            if (observer != null) {
                observer.notifyDataSetChanges();
            }
        }

        public void notifyDataRemove(int position, int itemCount) {
            if (observer != null) {
                observer.notifyDataRemove(position, itemCount);
            }
        }

        public void notifyDataInsert(int itemCount) {
            if (observer != null) {
                observer.notifyDataInsert(itemCount);
            }
        }

        protected abstract VH createViewHolder(ViewGroup parent, int viewType);

        protected abstract void onBindView(VH holder, int position);

        public abstract T getItem(int position);

        public abstract int getCount();

        /**
         * Returning the same type for every item lets any free holder be reused for any position.
         */
        public int getViewType(int position) {
            return 0;
        }
    }

    public static abstract class BaseListLinearAdapter<T, VH extends ViewHolder> extends Adapter<T, VH> {
        private List<T> mData;

        @Override
        public T getItem(int position) {
            return mData.get(position);
        }

        @Override
        public int getCount() {
            return CheckUtils.getLength(mData);
        }

        /**
         * Keeps the caller's list reference and rebuilds every child through the bound layout.
         */
        public void setData(List<T> data) {
            this.mData = data;
            notifyDataSetChanges();
        }

        public List<T> getData() {
            return mData;
        }
    }

    public static class ViewHolder {
        public View itemView;
        /**
         * Written by the enclosing layout when it creates the holder, and used to match holders
         * for reuse.
         */
        private int itemType = 0;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getItemViewType() {
            return itemType;
        }
    }

    /**
     * The default adds no offset; override it to fill outRect for the item at index.
     */
    public static class ItemDecoration{
        public void itemOffset(Rect outRect, int index){
        }
    }

    public void addItemDecoration(ItemDecoration itemDecoration){
        itemDecorations.add(itemDecoration);
    }
}
