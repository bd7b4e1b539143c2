/*
 * Read-only serializable holder for an order's payment parameters: app and merchant ids, nonce,
 * prepay id, signature and trade type, plus result code, return code and return message.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class WxOrder implements Serializable {

    private String appId;
    private String mchId;
    private String nonceStr;
    private String prepayId;
    /**
     * The signature is kept exactly as received; no method here computes or checks it.
     */
    private String sign;
    private String tradeType;
    /**
     * All three status values stay as raw strings; nothing here interprets or combines them.
     */
    private String resultCode;
    private String returnCode;
    private String returnMsg;

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
