package com.cybelor.aoshopingbs.protocol;

/**
 * The result of login and register; it is kept as JSON and read back by LoginDataUtils.
 */
public class BsLoginData {
    /**
     * Sent with every request under the same name.
     */
    private String userAccessToken;
    private UserInfo info;

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public UserInfo getInfo() {
        return info;
    }
}
