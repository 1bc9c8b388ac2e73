/*
 * Reuses WXEntryActivity's intent handling, but answers every response, whatever its error code,
 * by posting a Wechat event and finishing.
 */
package com.selvolio.yushi.wxapi;

import com.selvolio.yushi.bean.EventBusMsgBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：支付结束后通知支付页面重新获取数据
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new EventBusMsgBean("Wechat", 0));
        finish();
    }
}
