/*
 * Receives WeChat SDK callbacks. The intent is handed to the shared API object, which calls back
 * onResp. A successful login authorization opens LoginActivity with the returned code, and the
 * activity finishes after any response.
 */
package com.selvolio.yushi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.view.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录回调：授权成功后带着code去登录页面登录
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared API is created here when it is still null, so the callback works even if
        // nothing created it first.
        if (YuShiApplication.api == null) {
            YuShiApplication.api = WXAPIFactory.createWXAPI(this, YuShiApplication.APP_ID, true);
        }
        YuShiApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        YuShiApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other responses, and failed or cancelled authorizations, open nothing.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("page", 36);
            intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
            startActivity(intent);
        }
        finish();
    }
}
