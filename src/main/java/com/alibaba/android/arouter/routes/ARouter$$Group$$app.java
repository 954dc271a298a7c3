/*
 * Registers the app's activity destinations with ARouter's route table, all under the "app" group.
 * The router calls loadInto with its shared map, and each put binds a path key to a RouteMeta
 * naming the activity class to launch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selverio.wallet.app.tally.module.about.AboutActivity;
import com.selverio.wallet.app.tally.module.backup.BackupFileActivity;
import com.selverio.wallet.app.tally.module.backup.BackupFileManagerActivity;
import com.selverio.wallet.app.tally.module.chart.TallyChartActivity;
import com.selverio.wallet.app.tally.module.home.RichTextActivity;
import com.selverio.wallet.app.tally.module.records.RecordsActivity;
import com.selverio.wallet.app.tally.module.setting.SettingActivity;

import java.util.Map;

/**
 * Holds no state, so each call simply writes the same seven entries again, replacing any existing
 * values under those keys.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is what path lookups match; null means no declared parameter types for this
    // route.
    atlas.put("/app/tally/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/tally/about", "app", null, -1, Integer.MIN_VALUE));
    // The key keeps mixed case while the stored path is lowercased, so the two strings differ
    // here.
    atlas.put("/app/tally/backUpFile", RouteMeta.build(RouteType.ACTIVITY, BackupFileActivity.class, "/app/tally/backupfile", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/tally/backUpFileManager", RouteMeta.build(RouteType.ACTIVITY, BackupFileManagerActivity.class, "/app/tally/backupfilemanager", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/tally/chart", RouteMeta.build(RouteType.ACTIVITY, TallyChartActivity.class, "/app/tally/chart", "app", null, -1, Integer.MIN_VALUE));
    // The privacy-policy path reuses RichTextActivity rather than a dedicated screen class.
    atlas.put("/app/tally/privacy_policy", RouteMeta.build(RouteType.ACTIVITY, RichTextActivity.class, "/app/tally/privacy_policy", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/tally/records", RouteMeta.build(RouteType.ACTIVITY, RecordsActivity.class, "/app/tally/records", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/tally/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/tally/setting", "app", null, -1, Integer.MIN_VALUE));
  }
}
