package com.cybelor.aoshopingbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybelor.aoshopingbs.api.RequestUrls;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

/**
 * Starts a fresh mall-server stand-in for each test class and points the app at it, and drives
 * the app as Android would: an activity that another one starts is created from its Intent.
 * Every class gets the same port, since Constant copies BASE_URL once when it loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static MallServer server;
    private static Class<?> serverOwner;
    private static int port;

    @Before
    public void pointAppAtServer() {
        if (serverOwner != getClass()) {
            if (server != null) {
                server.stop();
            }
            server = MallServer.start(port);
            port = java.net.URI.create(server.baseUrl()).getPort();
            serverOwner = getClass();
        }
        RequestUrls.BASE_URL = server.baseUrl();
    }

    /**
     * Runs the main looper until the condition holds; the stand-in answers on other threads. The
     * looper's clock moves on with the waiting, so delayed posts (auto refresh) run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The main screen of a logged-in seeded account, as LoginAct leaves it (login_from "1" to "3"). */
    public static MainActivity openMainAs(String phone, String loginFrom) {
        LoginDataUtils.getInstance().saveLoginData(server.loginData(phone));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", loginFrom);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next activity the app started, created and resumed, or null if none was started. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog on top, if one is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible text under root as a finger would: the tap lands on its clickable view or parent. */
    public static void clickText(View root, String text) {
        View target = find(root, text);
        assertTrue("nothing to tap with text " + text, target != null);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
