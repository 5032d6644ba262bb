/*
 * Puts the four message-screen routes into ARouter's map: the chat screen plus the lists of
 * collections, comments and praise by others. The root index hands this class to ARouter under
 * group "message".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvoza.ui.message.CollectionByOtherActivity;
import com.syvoza.ui.message.CommentByOtherActivity;
import com.syvoza.ui.message.PraiseByOtherActivity;
import com.syvoza.ui.message.RCChatActivity;

import java.util.Map;

/**
 * Registers every route of the "message" group, in the form of ARouter$$Group$$app.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every path here begins with /message/ and names group "message"; a new entry must keep both,
    // or ARouter will look for it under another group.
    atlas.put("/message/chat", RouteMeta.build(RouteType.ACTIVITY, RCChatActivity.class, "/message/chat", "message", null, -1, -2147483648));
    atlas.put("/message/collect_list", RouteMeta.build(RouteType.ACTIVITY, CollectionByOtherActivity.class, "/message/collect_list", "message", null, -1, -2147483648));
    atlas.put("/message/comment_list", RouteMeta.build(RouteType.ACTIVITY, CommentByOtherActivity.class, "/message/comment_list", "message", null, -1, -2147483648));
    atlas.put("/message/praise_list", RouteMeta.build(RouteType.ACTIVITY, PraiseByOtherActivity.class, "/message/praise_list", "message", null, -1, -2147483648));
  }
}
