/*
 * Puts the single reply-screen route into ARouter's route map; the root index loads this class for
 * group "comment".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvoza.widget.comment.CommentReplyActivity;

import java.util.Map;

/**
 * Registers every route of the "comment" group, in the form of ARouter$$Group$$app.
 */
public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the RouteMeta path must stay identical, since ARouter looks routes up by path.
    atlas.put("/comment/reply", RouteMeta.build(RouteType.ACTIVITY, CommentReplyActivity.class, "/comment/reply", "comment", null, -1, -2147483648));
  }
}
