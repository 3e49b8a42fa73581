/*
 * Names one order to look up by the developer's order number and app id. Both are plain unchecked
 * strings, and toString renders them as QueryPayment [ tradeNo=..., thirdAppId=... ] with null for
 * unset values.
 */
package com.sdk.commplatform.entry;

public class QueryPayment {
    /**
     * 第三方开发者的订单号。
     */
    private String tradeNo;
    /**
     * 第三方开发者的 appId。
     */
    private String thirdAppId;
    
    public String getTradeNo() {
        return this.tradeNo;
    }
    
    public String getThirdAppId() {
        return this.thirdAppId;
    }
    
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }
    
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("QueryPayment [ tradeNo=").append(tradeNo).append(", thirdAppId=").append(thirdAppId)
               .append(" ]");
        return builder.toString();
    }
}
