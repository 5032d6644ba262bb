package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ym.base.ui.BaseWebViewActivity;

import java.util.Map;

/**
 * Registers every route of the "base" group, in the form of ARouter$$Group$$app.
 */
public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/WebView", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/base/WebView", "base", null, -1, -2147483648));
  }
}
