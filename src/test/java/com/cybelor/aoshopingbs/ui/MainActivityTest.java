/*
 * Signs in as a stored user with login_from "2", opens MainActivity and presses back twice. The
 * first press only shows the "再按一次退出" toast and leaves the activity running. The second press
 * finishes it.
 */
package com.cybelor.aoshopingbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybelor.aoshopingbs.AppTestBase;
import com.cybelor.aoshopingbs.RuntimeApplication;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A double back on a main tab ends the app.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void aSecondBackWithinTwoSecondsEndsTheApp() {
        LoginDataUtils.getInstance().saveLoginData(server.loginData("13800000002"));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // No time is advanced between the two calls, so the second press lands inside the exit
        // window.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
