/*
 * Base for filter tabs that keeps the bound choice listener. onChoice forwards a result tagged
 * with getType(), and drops it silently when nothing is bound.
 */
package com.ym.base.widget.filter;

public abstract class BindCallbackFilterImpl implements IFilterNode {
  private FilterCompositeGroupView.OnChoiceListener mChoiceListener;

  @Override
  public void bindCallbackListener(FilterCompositeGroupView.OnChoiceListener choiceListener) {
    mChoiceListener = choiceListener;
  }

  protected void onChoice(RCFilterResultBean result) {
    if (mChoiceListener != null) {
      mChoiceListener.onItemChoice(result, getType());
    }
  }

}
