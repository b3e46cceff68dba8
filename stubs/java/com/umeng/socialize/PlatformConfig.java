/*
 * Stand-in for the share SDK's PlatformConfig (the share SDK is not served here): keeps the
 * app ids and keys of the share platforms. It touches nothing else, so it is safe in an
 * Application's initializer.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }
}
