/*
 * Maps one row of the AppListInfo table through OrmLite annotations. The column names package_name
 * and islocked are the strings AppListService and ApplicationListActivity query by, so renaming
 * either column breaks those lookups. Only the lock flag has a setter.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** An installed app known to the app lock, and whether it is locked. */
@DatabaseTable
public class AppListInfo {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "package_name")
    private String packageName;

    @DatabaseField
    private String appName;

    @DatabaseField(columnName = "islocked")
    private boolean locked;

    @DatabaseField
    private String versionCode;

    @DatabaseField
    private String versionName;

    @DatabaseField
    private int appType;

    /**
     * OrmLite needs the no-argument constructor to build the rows it reads.
     */
    public AppListInfo() {
    }

    /**
     * ApplicationListActivity passes appType 1 and the version code as text.
     */
    public AppListInfo(String packageName, String appName, boolean locked, String versionCode, String versionName, int appType) {
        this.packageName = packageName;
        this.appName = appName;
        this.locked = locked;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appType = appType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
