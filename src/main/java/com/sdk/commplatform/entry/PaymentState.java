/*
 * Merges a purchase order and its result in one object. The order side (tradeNo, thirdAppId,
 * subject, desc, amount) matches fields of Payment, and the result side (tradeStatus, uin,
 * consumeStreamId, the three charge amounts, country, share, payChannel, isTest) matches fields of
 * PayResult. Nothing here copies from either class, and each of the seventeen fields is filled by
 * its own setter. currency and note appear once each, although both source classes carry them.
 * toString dumps every field for logging.
 */
package com.sdk.commplatform.entry;

public class PaymentState {
    private String tradeNo;
    private String tradeStatus;
    private String thirdAppId;
    private String subject;
    private String desc;
    /**
     * The ordered amount, stored apart from chargeAmount below; the two are set independently and
     * nothing checks that they agree.
     */
    private double amount;
    private String uin;
    private String consumeStreamId;
    /**
     * chargeAmount, chargeAmountIncVAT and chargeAmountExclVAT are three independent doubles; none
     * is derived from another here.
     */
    private double chargeAmount;
    private double chargeAmountIncVAT;
    private double chargeAmountExclVAT;
    /**
     * Only one currency field, so if both an order currency and a result currency are set, the
     * last setCurrency call decides what is kept.
     */
    private String currency;
    private String country;
    private double share;
    private String payChannel;
    private String note;
    /**
     * Kept as text, as in PayResult, and null until setIsTest is called.
     */
    private String isTest;
    
    public String getTradeNo() {
        return tradeNo;
    }
    
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
    
    public String getTradeStatus() {
        return tradeStatus;
    }
    
    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
    
    public String getThirdAppId() {
        return thirdAppId;
    }
    
    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }
    
    public String getSubject() {
        return subject;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    
    public String getDesc() {
        return desc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public double getAmount() {
        return amount;
    }
    
    public void setAmount(double amount) {
        this.amount = amount;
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
     * Final, so subclasses keep this layout. The separators before tradeStatus, thirdAppId,
     * subject and desc are a bare comma, while the later ones are comma-space, so any parser of
     * this text must accept both. An unset object gives ...,desc=null, amount=0.0, uin=null...
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PaymentState [ tradeNo=").append(tradeNo).append(",tradeStatus=").append(tradeStatus)
               .append(",thirdAppId=").append(thirdAppId).append(",subject=").append(subject)
               .append(",desc=")
               .append(desc).append(", amount=").append(amount).append(", uin=").append(uin)
               .append(", consumeStreamId=").append(consumeStreamId).append(", chargeAmount=")
               .append(chargeAmount).append(", chargeAmountIncVAT=").append(chargeAmountIncVAT)
               .append(", chargeAmountExclVAT=").append(chargeAmountExclVAT).append(", currency=")
               .append(currency).append(", country=").append(country).append(", share=").append(share)
               .append(", payChannel=").append(payChannel).append(", note=").append(note).append(", isTest=")
               .append(isTest).append(" ]");
        return builder.toString();
    }
}
