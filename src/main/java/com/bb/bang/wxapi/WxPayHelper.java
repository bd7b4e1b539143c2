/*
 * Checks a WeChat order and, if its signature matches, launches a WeChat payment. pay rejects a
 * null order first. verifySign then compares the order's sign with the MD5 that buildSign computes
 * over the order fields. Only after that does pay sign the client request fields with a fresh
 * timestamp and send a PayReq through the handle made in the constructor. It returns true once the
 * request is sent, and false for a null or mismatched order.
 */
package com.bb.bang.wxapi;

import android.content.Context;

import com.bb.bang.model.WxOrder;
import com.bb.bang.utils.MD5Encrypt;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 微信支付调用辅助类
 */
public class WxPayHelper {

    private IWXAPI wxApi;

    public WxPayHelper(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 执行支付
     */
    public boolean pay(WxOrder wxOrder) {
        if (wxOrder == null) {
            return false;
        }

        if (!verifySign(wxOrder)) {
            return false;
        }

        String timeStamp = Toolkit.getTimeStamp();

        // Keys are appended in ascending order (appid, noncestr, package, partnerid, prepayid,
        // timestamp), and the key parameter is added last. The resulting string is the input for
        // the request's sign.
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(wxOrder.getAppId())
                .append("&noncestr=").append(wxOrder.getNonceStr())
                .append("&package=Sign=WXPay")
                .append("&partnerid=").append(wxOrder.getMchId())
                .append("&prepayid=").append(wxOrder.getPrepayId())
                .append("&timestamp=").append(timeStamp);

        String stringSignTemp = sb.toString() + "&key=" + "YOUR_WECHAT_API_KEY";
        Logger.d(sb.toString());
        String md5Sign = MD5Encrypt.encryptStr(stringSignTemp);
        Logger.d(md5Sign);

        PayReq payReq = new PayReq();
        payReq.appId = wxOrder.getAppId();
        payReq.nonceStr = wxOrder.getNonceStr();
        payReq.packageValue = "Sign=WXPay";
        payReq.partnerId = wxOrder.getMchId();
        payReq.prepayId = wxOrder.getPrepayId();
        payReq.timeStamp = timeStamp;
        payReq.sign = md5Sign;

        // True only reports that the request was issued; the payment outcome arrives separately as
        // a pay response callback.
        wxApi.sendReq(payReq);

        return true;
    }

    /**
     * 验证微信返回结果是否正确
     */
    private boolean verifySign(WxOrder wxOrder) {
        String oriSign = wxOrder.getSign();
        String resultSign = buildSign(wxOrder);

        // The comparison is exact and case-sensitive.
        if (oriSign.equals(resultSign)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 生成签名
     */
    private String buildSign(WxOrder wxOrder) {
        String keyValue = null;

        // A TreeMap keeps its keys in ascending string order: appid, mch_id, nonce_str, prepay_id,
        // result_code, return_code, return_msg, trade_type. That order fixes the order of pairs in
        // the signed string.
        SortedMap<String, String> signParams = new TreeMap<>();
        signParams.put("return_code", wxOrder.getReturnCode());
        signParams.put("return_msg", wxOrder.getReturnMsg());
        signParams.put("appid", wxOrder.getAppId());
        signParams.put("mch_id", wxOrder.getMchId());
        signParams.put("nonce_str", wxOrder.getNonceStr());
        signParams.put("result_code", wxOrder.getResultCode());
        signParams.put("trade_type", wxOrder.getTradeType());
        signParams.put("prepay_id", wxOrder.getPrepayId());

        Set es = signParams.entrySet();//所有参与传参的参数按照accsii排序（升序）
        Iterator it = es.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Null or empty values are skipped, so an absent field adds no "k=&" pair; sign and
            // key are excluded by name, although neither is put into this map.
            if (null != v && !"".equals(v)
                    && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        sb.append("key=").append("YOUR_WECHAT_API_KEY");
        keyValue = sb.toString();
        String md5Sign = MD5Encrypt.encryptStr(keyValue);

        return md5Sign;
    }
}
