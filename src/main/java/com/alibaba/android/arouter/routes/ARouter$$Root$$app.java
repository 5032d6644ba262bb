package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route index: maps each group to the class that registers its routes. ARouter loads a group's
 * routes the first time a path of that group is navigated to.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("message", ARouter$$Group$$message.class);
  }
}
