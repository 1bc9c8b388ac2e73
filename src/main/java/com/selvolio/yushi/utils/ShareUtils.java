/*
 * Building this object starts a share at once. It first writes the app icon bitmap out through
 * BitmapUtils, then configures a OnekeyShare with title, link, text and an image. It also sets
 * callbacks that adjust WeChat shares and report the result with a toast, and finally shows the
 * share panel.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.selvolio.yushi.R;
import com.selvolio.yushi.bean.ShareContent;

import java.io.IOException;
import java.util.HashMap;

public class ShareUtils {
    public ShareUtils(final Context context, ShareContent shareContent) {
        // Runs before configuration so the icon save has already been attempted when the panel
        // opens.
        save(context);
        final String url = shareContent.getUrl();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareContent.getTitle());
        oks.setTitleUrl(url);
        oks.setText(shareContent.getContent());
        // Without an image URL a fixed local file path is used instead of a remote image.
        if (shareContent.getImgUrl() == null) {
            oks.setImagePath("./sdcard/yushi/icon_app.png");
        } else {
            oks.setImageUrl(shareContent.getImgUrl());
        }
        // WeChat and WeChat Moments are switched to webpage shares carrying the URL; other
        // platforms keep the default share with the title link.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams shareParams) {
                //微信分享显示网页
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    shareParams.setUrl(url);

                }
                //朋友圈显示网页
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    shareParams.setUrl(url);
                }
            }
        });
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(context, "分享失败");
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.getMessage());
                String error = throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(context, "分享成功");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast(context, "分享取消");
                Log.d("ShareSDK", "onCancel ----> " + " 分享取消");
            }
        });
        // Opens the platform picker; the listener above reports the outcome.
        oks.show(context);
    }

    /**
     * An IOException from loading or saving the icon is only printed, so sharing still proceeds.
     */
    private void save(Context context) {
        Bitmap bmp = null;
        try {
            bmp = BitmapUtils.idFormatBitmap(context, R.mipmap.icon_app);
            BitmapUtils.saveMyBitmap(bmp, "icon_app");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
