/*
 * Sort tab for FilterCompositeGroupView, fed by a list of RCSortBean. Its default title is the
 * first entry's name, and each title click records the tab view and drops the popup below it. A
 * picked entry renames that view and is reported to the bound listener with its name and flag,
 * tagged TYPE_SORT.
 */
package com.ym.base.widget.filter;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.ym.base.bean.RCSortBean;
import com.ym.base.popup.SortPopupWindow;
import com.ym.base.tools.CheckUtils;

import java.util.List;

/**
 * Sort filter tab. The popup is built once, on the first click; setSortList hands later lists to
 * its adapter.
 */
public class SortFilterImpl implements IFilterNode {
  private Handler mHandler;
  private TextView mView;
  private SortPopupWindow mSortPopupWindow;
  private FilterCompositeGroupView.OnChoiceListener mListener;
  private List<RCSortBean> mSort;

  public static SortFilterImpl create(List<RCSortBean> sort) {
    SortFilterImpl impl = new SortFilterImpl();
    impl.mSort = sort;
    return impl;
  }

  private SortFilterImpl() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * mSort is replaced in either case, so getDefTitle and first() also reflect the new list.
   */
  public void setSortList(List<RCSortBean> sort){
    this.mSort = sort;
    if (mSortPopupWindow != null) {
      mSortPopupWindow.mAdapter.setNewData(sort);
    }
  }

  @Override
  public String getDefTitle() {
    // Uses the fixed literal when CheckUtils.isEmpty reports no entries, and the first entry's
    // name otherwise.
    return CheckUtils.isEmpty(mSort) ? "智能排序" : mSort.get(0).getName();
  }

  @Override
  public void onTitleClick(TextView view) {
    mView = view;
    if (mSortPopupWindow == null) {
      mSortPopupWindow = new SortPopupWindow(view.getContext(), mSort, bean -> onItemClick(bean));
      mSortPopupWindow.setOnDismissListener(() -> view.setSelected(false));
    }
    view.setSelected(true);
    // Posted to the main looper so the drop-down opens once this click has been handled.
    mHandler.post(() -> {
      PopupWindowCompat.showAsDropDown(mSortPopupWindow, view, 0, 0, Gravity.BOTTOM);
    });
  }

  @Override
  public void bindCallbackListener(FilterCompositeGroupView.OnChoiceListener choiceListener) {
    mListener = choiceListener;
  }

  private void onItemClick(RCSortBean bean) {
    // mView holds the view from the latest click. The popup exists only after a click, so mView is
    // set whenever this runs.
    mView.setText(bean.getName());
    RCFilterResultBean result = RCFilterResultBean.create(bean.getName(), bean.getFlag());
    mListener.onItemChoice(result, getType());
  }

  @Override
  public int getType() {
    return TYPE_SORT;
  }

  /**
   * Returns the first entry, or null when the list has no entries.
   */
  public RCSortBean first() {
    if (CheckUtils.getLength(mSort) > 0)
      return mSort.get(0);
    return null;
  }

}
