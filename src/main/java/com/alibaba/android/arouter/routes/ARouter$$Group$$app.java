/*
 * Registers the route table for the "app" group: loadInto fills a caller-supplied map with three
 * Activity destinations keyed by their mixed-case paths, so a lookup by path yields the RouteMeta
 * naming the class to launch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvifen.by.mvp.view.activity.IdentityIdCardActivity;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvp.view.fragment.user.PassWordLoginActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its case, while the path stored inside RouteMeta is lowercased; a later
    // put with the same key would replace this entry.
    atlas.put("/app/IdentityIdCardActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityIdCardActivity.class, "/app/identityidcardactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PassWordLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PassWordLoginActivity.class, "/app/passwordloginactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
