/*
 * Fills the route map ARouter passes in with this group's two activity routes, keyed by the same
 * path each RouteMeta carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvoza.ui.activity_native.ActivityNative;
import com.syvoza.ui.richscan.RichScanActivity;

import java.util.Map;

/**
 * Registers every route of the "activity" group, in the form of ARouter$$Group$$app.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument must equal "activity", the name the root index files this class under.
    atlas.put("/activity/native", RouteMeta.build(RouteType.ACTIVITY, ActivityNative.class, "/activity/native", "activity", null, -1, -2147483648));
    atlas.put("/activity/rich_scan", RouteMeta.build(RouteType.ACTIVITY, RichScanActivity.class, "/activity/rich_scan", "activity", null, -1, -2147483648));
  }
}
