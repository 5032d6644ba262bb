/*
 * Subclasses report the item count, create holders per view type and bind them by position for a
 * ViewGroup host. notifyDateSetChange relays to the single bound observer and does nothing when
 * none is bound.
 */
package com.ym.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 基于ViewGroup的 Adapter。
 */
public abstract class IGroupViewAdapter<VH extends IGroupViewAdapter.ViewHolder> implements IGroupViewObserver {

    private IGroupViewObserver observer;

    public IGroupViewAdapter(){
    }

    public abstract int getSize();

    public abstract VH createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(VH holder, int position);

    /**
     * All items share view type 0 unless a subclass overrides this.
     */
    public int getItemViewType(int position){
        return 0;
    }

    public void bindObserver(IGroupViewObserver observer){
        this.observer = observer;
    }

    @Override
    public void notifyDateSetChange(){
        if(observer != null){
            observer.notifyDateSetChange();
        }
    }

    /**
     * Wraps an item's root view; findViewById searches only inside that root.
     */
    public static class ViewHolder{
        protected View mRootView;

        public ViewHolder(View rooView) {
            this.mRootView = rooView;
        }

        protected <T extends View> T findViewById(int id){
            return mRootView.findViewById(id);
        }

        public View getRootView() {
            return mRootView;
        }
    }
}
