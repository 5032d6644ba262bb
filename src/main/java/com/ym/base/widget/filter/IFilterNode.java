/*
 * Contract for one tab of FilterCompositeGroupView. The TYPE_ constants identify the tab and also
 * become its view id.
 */
package com.ym.base.widget.filter;

import android.widget.TextView;

public interface IFilterNode {
  public static final int TYPE_CITY = 1;
  public static final int TYPE_PROJECT = 2;
  public static final int TYPE_SORT = 3;
  public static final int TYPE_BUSINESS = 4;

  String getDefTitle();

  int getType();

  void onTitleClick(TextView view);

  public void bindCallbackListener(FilterCompositeGroupView.OnChoiceListener result);
}
