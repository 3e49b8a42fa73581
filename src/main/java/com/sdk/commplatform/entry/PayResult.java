/*
 * Holds the outcome of one purchase: trade status, user id, transaction number, the charged amount
 * in three forms, currency, country, developer share, channel, note and a test flag. Each of the
 * twelve fields is set on its own through its setter. Nothing here computes one amount from
 * another, so chargeAmount, chargeAmountIncVAT and chargeAmountExclVAT agree only if whoever fills
 * them keeps them so. toString renders all twelve in one bracketed line.
 */
package com.sdk.commplatform.entry;

/**
 * 购买的结果。
 */
public class PayResult {
    /**
     * 交易状态。
     */
    private String tradeStatus;
    /**
     * 购买的用户 ID。
     */
    private String uin;
    /**
     * 交易号。
     */
    private String consumeStreamId;
    /**
     * 充值的金额。
     */
    private double chargeAmount;
    /**
     * 充值金额（含增值税）。
     */
    private double chargeAmountIncVAT;
    /**
     * 充值金额（去增值税后的充值金额）。
     */
    private double chargeAmountExclVAT;
    /**
     * 充值币种。
     */
    private String currency;
    /**
     * 充值国家。
     */
    private String country;
    /**
     * 第三方开发者可以分得的金额。
     */
    private double share;
    /**
     * 充值渠道。
     */
    private String payChannel;
    /**
     * 备注。
     */
    private String note;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; it stays null until
     * setIsTest is called.
     */
    private String isTest;
    
    public String getTradeStatus() {
        return tradeStatus;
    }
    
    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
    
    public String getUin() {
        return uin;
    }
    
    public void setUin(String uin) {
        this.uin = uin;
    }
    
    public String getConsumeStreamId() {
        return consumeStreamId;
    }
    
    public void setConsumeStreamId(String consumeStreamId) {
        this.consumeStreamId = consumeStreamId;
    }
    
    /**
     * Amounts are doubles returned exactly as stored, so a value such as 0.1 is a binary
     * approximation and should be compared with a tolerance rather than ==.
     */
    public double getChargeAmount() {
        return chargeAmount;
    }
    
    public void setChargeAmount(double chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
    
    public double getChargeAmountIncVAT() {
        return chargeAmountIncVAT;
    }
    
    public void setChargeAmountIncVAT(double chargeAmountIncVAT) {
        this.chargeAmountIncVAT = chargeAmountIncVAT;
    }
    
    public double getChargeAmountExclVAT() {
        return chargeAmountExclVAT;
    }
    
    public void setChargeAmountExclVAT(double chargeAmountExclVAT) {
        this.chargeAmountExclVAT = chargeAmountExclVAT;
    }
    
    public String getCurrency() {
        return currency;
    }
    
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    
    public String getCountry() {
        return country;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    public double getShare() {
        return share;
    }
    
    public void setShare(double share) {
        this.share = share;
    }
    
    public String getPayChannel() {
        return payChannel;
    }
    
    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
    
    public String getNote() {
        return note;
    }
    
    public void setNote(String note) {
        this.note = note;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }
    
    /**
     * Declared final, so subclasses keep this format. Fields appear in declaration order, a null
     * string prints as null and a double prints through Double.toString. For example, chargeAmount
     * 6 with no currency set gives chargeAmount=6.0, currency=null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PayResult [ tradeStatus=").append(tradeStatus).append(", uin=").append(uin).append(", consumeStreamId=")
               .append(consumeStreamId).append(", chargeAmount=").append(chargeAmount).append(", chargeAmountIncVAT=")
               .append(chargeAmountIncVAT).append(", chargeAmountExclVAT=").append(chargeAmountExclVAT).append(", currency=")
               .append(currency).append(", country=").append(country).append(", share=").append(share).append(", payChannel=")
               .append(payChannel).append(", note=").append(note).append(", isTest=").append(isTest).append(" ]");
        return builder.toString();
    }
}
