/*
 * Describes one purchase request from a third-party app: its own order number, product id,
 * subject, description, amount, currency and note, the app's id, name and package name, and the
 * URL to be told of the result. Ten of the eleven fields are strings, and amount is a double.
 * Setters store values unchecked, so any string field may still be null when the object is passed
 * on. toString lists every field in one bracketed line.
 */
package com.sdk.commplatform.entry;

/**
 * 购买的对象。
 */
public class Payment {
    /**
     * 第三方开发者的订单号。
     */
    private String tradeNo;
    /**
     * 购买对象的 ID。
     */
    private String productId;
    /**
     * 购买物品。
     */
    private String subject;
    /**
     * 购买物品描述。
     */
    private String desc;
    /**
     * 购买金额。
     */
    private double amount;
    /**
     * 购买币种。
     */
    private String currency;
    /**
     * 购买的备注信息。
     */
    private String note;
    /**
     * 第三方开发者的 appId。
     */
    private String thirdAppId;

    private String thirdAppName;
    /**
     * 第三方开发者的应用包名。
     */
    private String thirdAppPkgname;
    /**
     * 支付结果通知地址。
     */
    private String notifyURL;
    
    public String getTradeNo() {
        return this.tradeNo;
    }
    
    public String getSubject() {
        return this.subject;
    }
    
    public String getDesc() {
        return this.desc;
    }
    
    public String getProductId() {
        return this.productId;
    }
    
    /**
     * Returned exactly as stored; nothing here ties it to currency or rounds it, so its scale and
     * unit are up to the caller.
     */
    public double getAmount() {
        return this.amount;
    }
    
    public String getCurrency() {
        return this.currency;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public String getThirdAppId() {
        return this.thirdAppId;
    }
    
    public String getThirdAppName() {
        return this.thirdAppName;
    }
    
    public String getThirdAppPkgname() {
        return this.thirdAppPkgname;
    }
    
    public String getNotifyURL() {
        return this.notifyURL;
    }
    
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setProductId(String productId) {
        this.productId = productId;
    }
    
    public void setAmount(double amount) {
        this.amount = amount;
    }
    
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }
    
    public void setThirdAppName(String thirdAppName) {
        this.thirdAppName = thirdAppName;
    }
    
    public void setThirdAppPkgname(String thirdAppPkgname) {
        this.thirdAppPkgname = thirdAppPkgname;
    }
    
    public void setNotifyURL(String notifyURL) {
        this.notifyURL = notifyURL;
    }
    
    /**
     * Final, so the log layout is fixed. Fields print in declaration order rather than getter
     * order, starting tradeNo, productId, subject. An unset amount prints as amount=0.0 and unset
     * strings as null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Payment [ tradeNo=").append(tradeNo).append(", productId=").append(productId)
               .append(", subject=").append(subject).append(", desc=").append(desc).append(", amount=")
               .append(amount).append(", currency=").append(currency).append(", note=").append(note)
               .append(", thirdAppId=").append(thirdAppId).append(", thirdAppName=").append(thirdAppName)
               .append(", thirdAppPkgname=").append(thirdAppPkgname).append(", notifyURL=").append(notifyURL)
               .append(" ]");
        return builder.toString();
    }
}
