// Stand-in for the banner library 1.x's BannerConfig (1.x is not served by any registry; the
// served 2.x has another API): the indicator gravity values of Banner.setIndicatorGravity.
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
