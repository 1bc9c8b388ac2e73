/*
 * Wraps the WeChat open SDK for one context. Construction creates the API object with the app id
 * and registers it immediately. After that the helper forwards incoming intents, sends requests,
 * checks installation and pay support, and builds payment requests from server-provided WechatPay
 * data.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvolio.yushi.bean.WechatPay;

/**
 * 微信配置
 */
public class WeChatHelper {

    private Context mContext = null;
    private IWXAPI mIWXAPI = null;
    /**
     * Static, so a value set through one instance or class reference is seen everywhere.
     */
    public static String orderType;

    public WeChatHelper(Context context) {
        mContext = context;
        initIwxApi();
    }

    private void initIwxApi() {
       //注册微信
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, Constant.WECHAT_APPID);
        // Registration right after creation means handleIntent and sendReq work as soon as the
        // constructor returns.
        registerIwxApi();
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        if (mIWXAPI != null) {
            mIWXAPI.handleIntent(intent, iwxapiEventHandler);
        }
    }

    /**
     * 注册微信Api
     */
    public void registerIwxApi() {
        if (mIWXAPI != null) {
        }
        mIWXAPI.registerApp(Constant.WECHAT_APPID);
    }

    private void unRegisterIwxApi() {
        // 微信反注册
        if (mIWXAPI != null) {
            mIWXAPI.unregisterApp();
        }
        mIWXAPI = null;
    }



    public boolean isPaySupported() {
        // The installed app's supported API level must reach this fixed minimum for payment.
        return mIWXAPI.getWXAppSupportAPI() >= 0x22000001;
    }

    public boolean isWXAppInstalled() {
        return mIWXAPI.isWXAppInstalled();
    }

    /**
     * 发送微信请求
     */
    public void sendReq(BaseReq baseReq) {
        // After the API object is cleared this becomes a silent no-op.
        if (mIWXAPI != null) {
            mIWXAPI.sendReq(baseReq);
        }
    }

    public PayReq createPayReq(WechatPay wechatPay) {
        PayReq payReq = new PayReq();
        payReq.appId = Constant.WECHAT_APPID;
        payReq.partnerId = wechatPay.getPartnerid();
        payReq.prepayId = wechatPay.getPrepayid();
        // WeChat Pay expects this literal package value; the other fields are copied from the
        // server order data.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wechatPay.getNonceStr();
        payReq.timeStamp = wechatPay.getTimeStamp();
        payReq.sign = wechatPay.getPaySign();
        return payReq;
    }
}
