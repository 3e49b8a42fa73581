/*
 * Holds one product bundle as an id and a body string, both null until set; getBundleInfo answers
 * with these, for example with a body of "30 days" after subscribeBundle was given that text.
 */
package com.sdk.commplatform.entry;

/**
 * 产品包的描述信息。
 */
public class BundleInfo {
    /**
     * 产品包 ID。
     */
    private String bundleId;
    /**
     * 产品包内容。
     */
    private String bundleBody;
    
    public String getBundleId() {
        return bundleId;
    }
    
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }
    
    public String getBundleBody() {
        return bundleBody;
    }
    
    public void setBundleBody(String bundleBody) {
        this.bundleBody = bundleBody;
    }
}
