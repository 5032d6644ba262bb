/*
 * Project filter tab backed by a ProjectClassifyPopWindow. The popup is built on the first title
 * click with the data provider given at creation, then reused. A chosen item sets the tab text and
 * is reported through onChoice as TYPE_PROJECT.
 */
package com.ym.base.widget.filter;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.ym.base.popup.ProjectClassifyPopWindow;

public class ProjectFilterImpl extends BindCallbackFilterImpl {
  private Handler mHandler;
  private ProjectClassifyPopWindow mPop;
  private String mTitle = "全部项目";
  /**
   * Stays null for create() and create(title), and is passed to the popup as it is.
   */
  private ProjectClassifyPopWindow.SourceDataProvider mDataProvider;

  public static ProjectFilterImpl create() {
    return new ProjectFilterImpl();
  }

  public static ProjectFilterImpl create(String title) {
    return new ProjectFilterImpl(title);
  }

  public static ProjectFilterImpl create(String title, ProjectClassifyPopWindow.SourceDataProvider dataProvider) {
    return new ProjectFilterImpl(title, dataProvider);
  }

  private ProjectFilterImpl() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  public ProjectFilterImpl(String titls) {
    this();
    mTitle = titls;
  }

  public ProjectFilterImpl(String titls, ProjectClassifyPopWindow.SourceDataProvider dataProvider) {
    this();
    this.mDataProvider = dataProvider;
    this.mTitle = titls;
  }

  @Override
  public String getDefTitle() {
    return mTitle;
  }

  @Override
  public void onTitleClick(TextView view) {
    if (mPop == null) {
      // Created once, so the item and dismiss listeners keep referring to the view from this first
      // click.
      mPop = new ProjectClassifyPopWindow(view.getContext(), mDataProvider);
      mPop.setOnItemClick((name, id) -> {
        // The item name fills both name and flag, and the popup's id is kept as the id.
        RCFilterResultBean result = RCFilterResultBean.create(name, name, id);
        onChoice(result);
        view.setText(name);
      });
      mPop.setOnDismissListener(() -> view.setSelected(false));
    }
    view.setSelected(true);
    // Deferred through the main-thread handler, so the drop-down appears after the click handler
    // has returned.
    mHandler.post(() -> {
      PopupWindowCompat.showAsDropDown(mPop, view, 0, 0, Gravity.BOTTOM);
    });
  }

  @Override
  public int getType() {
    return TYPE_PROJECT;
  }


}
