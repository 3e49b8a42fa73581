/*
 * Carries only the id of a bundle the user holds, null until set; for example "vip" once a
 * subscription is paid.
 */
package com.sdk.commplatform.entry;

/**
 * 用户已订购的产品包。
 */
public class MyBundleInfo {
    /**
     * 产品包 ID。
     */
    private String bundleId;
    
    public String getBundleId() {
        return bundleId;
    }
    
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }
}
