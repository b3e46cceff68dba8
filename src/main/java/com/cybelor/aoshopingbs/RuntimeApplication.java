/*
 * Sets up process-wide services and holds session and location state for the rest of the app. The
 * platform calls attachBaseContext first, which installs MultiDex. It then calls onCreate, which
 * publishes the singleton, initialises UMConfigure, EaseUI and the SharedPreferencesUtil store,
 * and registers a connectivity receiver. The instance initializer block sets the sharing platform
 * keys when the object is constructed, before either callback runs. The access token, login state
 * and user info are read back from StoreUtil on each call, while city and coordinates live only in
 * fields of this object.
 */
package com.cybelor.aoshopingbs;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.protocol.UserInfo;
import com.cybelor.aoshopingbs.receiver.NetWorkReceiver;
import com.cybelor.aoshopingbs.util.GsonUtil;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.util.StringUtil;

public class RuntimeApplication extends Application {
    private static RuntimeApplication instance;
    private boolean isLogin = false;
    private UserInfo userInfo;
    /**
     * Default city until setCurrentCity is called.
     */
    private String currentCity = "郑州市";
    /**
     * Latitude and longitude stay at 0 until their setters are called.
     */
    private double lat = 0;
    private double lnt = 0;

    /**
     * Throws until onCreate has stored the instance, so code reached earlier, including
     * attachBaseContext, must not call it.
     */
    public static RuntimeApplication instance() {
        if (instance == null) {
            throw new IllegalStateException("app not init...");
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.setLogEnabled(true);
        // Has to run before the call at 316, which goes through instance() and would otherwise
        // throw.
        this.instance = this;

        UMConfigure.init(this,"YOUR_UMENG_APPKEY"
                ,"umeng",UMConfigure.DEVICE_TYPE_PHONE,"");

        EaseUI.getInstance().init(this, null);
        SharedPreferencesUtil.getInstance(instance(), "aoshangchengbs");
        // Registered once for the life of the process; the receiver gets every connectivity change
        // broadcast.
        registerReceiver(new NetWorkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    //初始化微信、QQ appkey
    {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Read from the store on each call rather than cached in a field.
     */
    public String getUserAccessToken() {
        return StoreUtil.get(instance(), Constant.USER_ACCESSTOKEN);
    }

    public boolean isLogin() {
        // The answer comes only from the stored access token: any non-empty token counts as logged
        // in.
        return !StringUtil.isEmpty(getUserAccessToken());
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public UserInfo getUserInfo() {
        String json = StoreUtil.get(instance(), Constant.USER_INFO);
        // Parses the stored JSON on every call, so each call returns a new UserInfo object; the
        // result when nothing is stored depends on GsonUtil.
        return GsonUtil.fromJson(json, UserInfo.class);
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLnt() {
        return lnt;
    }

    public void setLnt(double lnt) {
        this.lnt = lnt;
    }

}
