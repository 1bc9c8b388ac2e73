/*
 * Routes JPush broadcasts by their intent action. Registration and custom-message broadcasts are
 * only logged. A received notification has its title, alert and extra JSON logged. An opened
 * notification first brings MainActivity forward. The extra JSON is then read, and only when its
 * myKey field equals "message" is MessageActivity started with the whole push bundle. Any other
 * action is logged as unhandled.
 */
package com.selvolio.yushi.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvolio.yushi.utils.Logger;
import com.selvolio.yushi.view.activity.MainActivity;
import com.selvolio.yushi.view.activity.MessageActivity;

import org.json.JSONObject;

/**
 * 极光推送自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "PushReceiver";
	private NotificationManager nm;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();
		// 获取用户注册ID
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Logger.d(TAG, "JPush用户注册成功");
		}
		// 接受到消息
		else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.d(TAG, "接受到推送下来的自定义消息");

		}
		// 接受到通知
		else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
		{
			Logger.d(TAG, "接受到推送下来的通知");
			receivingNotification(context,bundle);
		}
		// 用户点击打开了通知
		else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Logger.d(TAG, "用户点击打开了通知");
            //打开自定义的Activity
            Intent i = new Intent(context, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new
            // one. NEW_TASK is needed because a receiver context is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            // Runs after MainActivity is started, so any MessageActivity opened here lands on top
            // of it.
            openNotification(context, bundle);

        }
		else {
			Logger.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
    //接收到通知
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }
    //打开通知
    private void openNotification(Context mContext,Bundle bundle){
        String extras = bundle.getString("cn.jpush.android.EXTRA");
		    try{
            // optString yields an empty string when myKey is absent, so in that case the user
            // stays on MainActivity.
            String myValue = new JSONObject(extras).optString("myKey");
            if("message".equals(myValue)){
                Intent mIntent = new Intent(mContext,MessageActivity.class);
                // The original push bundle is forwarded unchanged, so MessageActivity receives the
                // same notification keys logged above.
                mIntent.putExtras(bundle);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        }catch (Exception e){
            // Text that is not valid JSON lands here and is only logged, so no MessageActivity
            // opens.
            Logger.w(TAG, "Unexpected: extras is not a valid json", e);
        }
    }
}
