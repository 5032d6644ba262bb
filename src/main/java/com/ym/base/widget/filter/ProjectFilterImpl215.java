/*
 * Project filter tab using ProjectClassifyPopWindow215, with the first and third classification
 * levels hidden. Unlike ProjectFilterImpl, it builds a new popup on every title click from the
 * current mTitle, so setTitle takes effect at the next click. A chosen item updates the tab text
 * and is reported via onChoice as TYPE_PROJECT.
 */
package com.ym.base.widget.filter;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.ym.base.popup.ProjectClassifyPopWindow215;

public class ProjectFilterImpl215 extends BindCallbackFilterImpl {
  private Handler mHandler;
  private ProjectClassifyPopWindow215 mPop;
  private String mTitle = "全部项目";
  private ProjectClassifyPopWindow215.SourceDataProvider mDataProvider;

  public static ProjectFilterImpl215 create() {
    return new ProjectFilterImpl215();
  }

  public static ProjectFilterImpl215 create(String title) {
    return new ProjectFilterImpl215(title);
  }

  public static ProjectFilterImpl215 create(String title, ProjectClassifyPopWindow215.SourceDataProvider dataProvider) {
    return new ProjectFilterImpl215(title, dataProvider);
  }

  private ProjectFilterImpl215() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  public ProjectFilterImpl215(String titls) {
    this();
    mTitle = titls;
  }

  /**
   * Only changes what getDefTitle returns and what the next popup receives. The tab text already
   * shown is left as it is.
   */
  public void setTitle(String titls) {
    mTitle = titls;
  }

  public ProjectFilterImpl215(String titls, ProjectClassifyPopWindow215.SourceDataProvider dataProvider) {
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
    // Rebuilt on every click, so the listeners always target the view just clicked, and this
    // object keeps no earlier popup.
    mPop = new ProjectClassifyPopWindow215(view.getContext(), mDataProvider, mTitle);
    mPop.hideFirstLevelClassifly(true, mTitle);
    mPop.hideThirdLevelClassifly(true);
    mPop.setOnItemClick((name, id) -> {
      RCFilterResultBean result = RCFilterResultBean.create(name, name, id);
      onChoice(result);
      // The tab text follows the pick but mTitle does not, so the next popup is still built with
      // the previous title.
      view.setText(name);
    });
    mPop.setOnDismissListener(() -> view.setSelected(false));
    view.setSelected(true);
    mHandler.post(() -> {
      PopupWindowCompat.showAsDropDown(mPop, view, 0, 0, Gravity.BOTTOM);
    });
  }

  @Override
  public int getType() {
    return TYPE_PROJECT;
  }

}
