/*
 * Result of one filter choice, created only through the static factories. It carries a display
 * name, a flag value and an id, plus a lazily built RCSortBean.
 */
package com.ym.base.widget.filter;

import com.ym.base.bean.RCSortBean;

public class RCFilterResultBean {
  private String name;
  private String flag;
  private String id;
  private RCSortBean sort;

  private RCFilterResultBean() {

  }

  public static RCFilterResultBean create(String name, String flag) {
    // Choices made without an id, such as city and sort, get the string "-1".
    return create(name, flag, String.valueOf(-1));
  }

  public static RCFilterResultBean create(String name, String flag, String id) {
    RCFilterResultBean bean = new RCFilterResultBean();
    bean.name = name;
    bean.flag = flag;
    bean.id = id;
    return bean;
  }

  public String getName() {
    return name;
  }

  public String getFlag() {
    return flag;
  }

  public String getId() {
    return id;
  }

  /**
   * Built from name and flag on the first call and cached, so later calls return the same
   * instance.
   */
  public RCSortBean createSort() {
    if (sort == null) {
      sort = RCSortBean.create(name, flag);
    }
    return sort;
  }
}
