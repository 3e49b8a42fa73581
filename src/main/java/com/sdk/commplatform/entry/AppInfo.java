/*
 * Holds one app's settings: an int id, a string key, an int version-check status and an Android
 * Context, each stored as given and replaced through setters with no checks.
 */
package com.sdk.commplatform.entry;

import android.content.Context;

public class AppInfo {
    
    public static final int VERSION_CHECK_LEVEL_STRICT = 0;
    
    public static final int VERSION_CHECK_LEVEL_NORMAL = 1;
    
    private int appId;
    
    private String appKey;
    
    private int versionCheckStatus;

    /**
     * This field is public and is also reachable through setCtx and getCtx, so a write by either
     * route changes the same reference.
     */
    public Context ctx;
    
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getVersionCheckStatus() {
        return versionCheckStatus;
    }

    public void setVersionCheckStatus(int versionCheckStatus) {
        this.versionCheckStatus = versionCheckStatus;
    }
    
    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }
    
    public Context getCtx() {
        return ctx;
    }

}
