/*
 * Getter-only holder. Which fields are filled depends on the payment channel, so the unused ones
 * stay null. All five request fields are strings, including timeStamp, and are returned exactly as
 * stored.
 */
package com.selvolio.yushi.bean;

/**
 * 预支付信息：微信支付的 PayReq 参数，或支付宝的订单串 content
 */
public class WechatPay {
    private String content;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getContent() {
        return content;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
