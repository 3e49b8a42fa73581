/*
 * Describes one product by id, name and a double price that starts at 0.0; getSkuDetails answers
 * with a list of these.
 */
package com.sdk.commplatform.entry;

/**
 * 商品详情。
 */
public class SkuDetail {
    /**
     * 商品 ID。
     */
    private String productId;
    /**
     * 商品名称。
     */
    private String productName;
    /**
     * 商品价格。
     */
    private double price;
    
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
    
    /**
     * A plain double with no currency attached and no rounding applied here.
     */
    public double getPrice() {
        return price;
    }
    
    public void setPrice(double price) {
        this.price = price;
    }
}
