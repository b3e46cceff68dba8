/*
 * Process-wide singleton for user session values, persisted through StoreUtil under fixed keys.
 * Each getter reads from StoreUtil rather than from its field, so stored values outlive the
 * process, and the String fields only mirror the last value set during this run. getInstance
 * creates the instance lazily with double-checked locking and keeps the Context passed on the
 * first call.
 */
package com.cybelor.aoshopingbs.common;

import android.content.Context;

import com.cybelor.aoshopingbs.util.StoreUtil;

public class AppInfo {
    private static AppInfo appInfo = null;
    private Context context;

    private String userId = "";
    public String getUserId() {
        return StoreUtil.get(context,"userId");
    }

    public void setUserId(String userId) {
        this.userId = userId;
        StoreUtil.save(context,"userId",userId);
    }
    /**
     * Removes only the userId key; the phone, password and remember flag stay stored.
     */
    public void clearInfo(){
        this.userId ="";
        StoreUtil.removeValue(context,"userId");
    }
    private String userPhone = "";
    public String getUserPhone() {
        return StoreUtil.get(context, "userPhone");
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        StoreUtil.save(context,"userPhone", userPhone);
    }


    private String userPwd = "";

    public String getUserPwd() {
        return StoreUtil.get(context, "userPwd");
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
        StoreUtil.save(context,"userPwd", userPwd);
    }

    private String isRemberPwd = "";

    public String getIsRemberPwd() {
        // Read and written under the key rememberPwd, which differs from the field name
        // isRemberPwd.
        return StoreUtil.get(context,"rememberPwd");
    }

    public void setIsRemberPwd(String isRemberPwd) {
        this.isRemberPwd = isRemberPwd;
        StoreUtil.save(context,"rememberPwd", isRemberPwd);
    }


    private AppInfo(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument; the one from the first call is kept for the life
     * of the process.
     */
    public static AppInfo getInstance(Context context) {
        if (appInfo == null) {
            synchronized (AppInfo.class) {
                if (appInfo == null) {
                    appInfo = new AppInfo(context);
                }
            }
        }
        return appInfo;
    }
}
