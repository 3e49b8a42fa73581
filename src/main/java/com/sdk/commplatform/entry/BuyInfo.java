/*
 * Carries the billing details of one purchase: serial, product id, name, current and original
 * price, count and a description. Each value is stored as given, with no validation and no
 * defaults beyond Java's zero and null.
 */
package com.sdk.commplatform.entry;

//平台SDK计费信息汇总
public class BuyInfo {
    private String serial;//流水号
    private String productId;//购买产品的ID
    private String productName; //购买产品的名称
    private double productPrice;//购买产品的价格
    private double productOriginalPrice;// 原价
    private int count;//购买数
    /**
     * Backs two accessor pairs, getPayDescription/setPayDescription and
     * getDescription/setDescription. Both read and write this one field, so a value set through
     * one pair is seen through the other.
     */
    private String payDescription;
    
    public String getSerial() {
        return serial;
    }
    
    public void setSerial(String serial) {
        this.serial = serial;
    }
    
    public String getProductId() {
        return productId;
    }
    
    public void setProductId(String productId) {
        this.productId = productId;
    }
    
    public String getProductName() {
        return productName;
    }
    
    public void setProductName(String productName) {
        this.productName = productName;
    }
    
    public double getProductPrice() {
        return productPrice;
    }
    
    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }
    
    /**
     * Returns productOriginalPrice; the accessor names keep the spelling Orginal, so callers must
     * use that form.
     */
    public double getProductOrginalPrice() {
        return productOriginalPrice;
    }
    
    public void setProductOrginalPrice(double productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public String getPayDescription() {
        return payDescription;
    }
    
    public void setPayDescription(String payDescription) {
        this.payDescription = payDescription;
    }
    
    public String getDescription() {
        return payDescription;
    }
    
    public void setDescription(String payDescription) {
        this.payDescription = payDescription;
    }
}
