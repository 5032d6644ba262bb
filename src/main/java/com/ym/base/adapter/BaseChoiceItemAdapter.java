/*
 * Fills the tv_content text of the shared choice row layout for every item, taking the text from
 * the subclass's getContent.
 */
package com.ym.base.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.R;

public abstract class BaseChoiceItemAdapter<T, V extends BaseViewHolder> extends RCBaseQuickAdapter<T, V> {
    public BaseChoiceItemAdapter(){
        super(R.layout.rc_base_choice_child_item);
    }

    @Override
    protected void convert(V helper, T item) {
        helper.setText(R.id.tv_content,getContent(item));
    }

    protected abstract String getContent(T item);
}
