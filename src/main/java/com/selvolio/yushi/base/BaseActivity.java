/*
 * Base activity that owns a loading dialog, a Handler and a static registry of activities that can
 * be finished as a group. Subclasses join the registry with addActivity. onDestroy both closes the
 * dialog and removes the activity from the registry.
 */
package com.selvolio.yushi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.selvolio.yushi.view.widget.LoadProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类Activity
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Activities of one flow (log-in, scrawl), closed together by finishAllActivity.
     */
    private static final List<Activity> activityList = new ArrayList<>();
    /**
     * Made with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the activity, normally the main thread.
     */
    private final Handler handler = new Handler();
    private LoadProgressDialog mProgressDialog;

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop because finish() only requests destruction; the later onDestroy
        // calls then find nothing left to remove.
        activityList.clear();
    }

    /**
     * 标题栏返回键
     */
    public void setImageView(ImageView backImageView) {
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示加载
    public void showDialog(Context context, String content) {
        // Closes any dialog still showing before the field is replaced, so an earlier dialog is
        // never left on screen with no reference to dismiss it.
        dismissDialog();
        mProgressDialog = LoadProgressDialog.createDialog(context, content);
        mProgressDialog.show();
    }

    //取消加载
    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to an
        // activity that is going away.
        dismissDialog();
        activityList.remove(this);
        super.onDestroy();
    }
}
