/*
 * Starts a WeChat login. It creates the shared WeChat API object on first use and shows a prompt
 * if WeChat isn't installed; otherwise it registers the app id and sends an authorization request
 * for the user-info scope with a fixed state string.
 */
package com.selvolio.yushi.view.activity;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.utils.ToastUtils;

public class WxLoginActivity {
    public void onClickWeChatLogin(Context context) {
        if (YuShiApplication.api == null) {
            //创建微信API
            YuShiApplication.api = WXAPIFactory.createWXAPI(context, YuShiApplication.APP_ID, true);
        }
        if (!YuShiApplication.api.isWXAppInstalled()) {
            //提醒用户没有安装微信客户端
            ToastUtils.showToast(context, "您手机尚未安装微信，请安装后再登录");
        } else {
            // 注册到微信sdk
            YuShiApplication.api.registerApp(YuShiApplication.APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xb_live_state";
            YuShiApplication.api.sendReq(req);
        }
    }
}
