package com.cybelor.aoshopingbs.util;

import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.protocol.BsLoginData;

/**
 * Keeps the login result as the JSON that LoginAct and RegistAct save, in StoreUtil.
 */
public class LoginDataUtils {
    private static final String KEY_LOGIN_DATA = "login_data";
    private static LoginDataUtils instance = null;

    private LoginDataUtils() {
    }

    public static LoginDataUtils getInstance() {
        if (instance == null) {
            synchronized (LoginDataUtils.class) {
                if (instance == null) {
                    instance = new LoginDataUtils();
                }
            }
        }
        return instance;
    }

    public void saveLoginData(String json) {
        StoreUtil.save(RuntimeApplication.instance(), KEY_LOGIN_DATA, json);
    }

    /**
     * The saved JSON, or "" when nobody is logged in.
     */
    public String getLoginData() {
        return StoreUtil.get(RuntimeApplication.instance(), KEY_LOGIN_DATA);
    }

    /**
     * Parsed anew from the saved JSON on each call; null when nobody is logged in.
     */
    public BsLoginData getLoginResult() {
        return GsonUtil.fromJson(getLoginData(), BsLoginData.class);
    }

    public void clearLoginData() {
        StoreUtil.removeValue(RuntimeApplication.instance(), KEY_LOGIN_DATA);
    }
}
