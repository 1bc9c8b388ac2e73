/*
 * Holds the process-wide Application instance and lazily builds one Retrofit ServiceApi from it.
 * onCreate publishes the instance, and callers then reach the API through
 * getYuShiApplication().getApi().
 */
package com.selvolio.yushi;

import android.app.Application;

import com.selvolio.yushi.network.HttpUtils;
import com.selvolio.yushi.network.ServiceApi;
import com.selvolio.yushi.utils.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YuShiApplication extends Application {
    /**
     * Replaces HttpUtils.BASE_URL, to point the app at another server (a JVM system property).
     */
    public static final String BASE_URL_PROPERTY = "yushi.baseUrl";
    public static final String APP_ID = Constant.WECHAT_APPID;
    /**
     * Static and never assigned in this class, so it stays null until something outside sets it.
     */
    public static IWXAPI api;

    private static YuShiApplication yuShiApplication;
    private ServiceApi serviceApi;

    @Override
    public void onCreate() {
        super.onCreate();
        yuShiApplication = this;
    }

    public static YuShiApplication getYuShiApplication() {
        return yuShiApplication;
    }

    public ServiceApi getApi() {
        // Built only on the first call, so the base URL property is read once; setting it after
        // that has no effect on the cached instance.
        if (serviceApi == null) {
            serviceApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, HttpUtils.BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ServiceApi.class);
        }
        return serviceApi;
    }
}
