/*
 * Reports one order by serial, product id and a paid flag; the strings start null and paid starts
 * false.
 */
package com.sdk.commplatform.entry;

/**
 * 支付结果信息。
 */
public class PayResultInfo {
    /**
     * 交易流水号。
     */
    private String serial;
    /**
     * 购买产品的ID。
     */
    private String productId;
    /**
     * 是否已支付。
     */
    private boolean paid;
    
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
    
    /**
     * Stays false until setPaid(true); an unpaid order such as the "sword" one reads back false.
     */
    public boolean isPaid() {
        return paid;
    }
    
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
