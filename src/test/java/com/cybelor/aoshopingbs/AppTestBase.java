package com.cybelor.aoshopingbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cybelor.aoshopingbs.api.RequestUrls;
import com.cybelor.aoshopingbs.api.RetrofitUtils;
import com.cybelor.aoshopingbs.ui.MainActivity;
import com.cybelor.aoshopingbs.util.LoginDataUtils;
import com.cybelor.aoshopingbs.util.StoreUtil;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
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
     * Lets the test's requests answer within it: an answer that arrived after the test would be
     * handled at the start of the next one, by screens whose app is gone.
     */
    @After
    public void letRequestsAnswer() {
        waitForAnswers();
    }

    /**
     * Runs the main looper until the condition holds; the stand-in answers on other threads. The
     * looper's clock moves on with the waiting, so delayed posts (auto refresh) run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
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

    /**
     * Waits until the app has no request in flight and has handled every answer, as a user waits
     * for a screen to settle: a screen that loads twice shows the first answer before the last.
     */
    public static void waitForAnswers() {
        Object calls = java.lang.reflect.Proxy.getInvocationHandler(RetrofitUtils.getInstance(null, null).getService());
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) ReflectionHelpers.getField(calls, "this$0")).callFactory()).dispatcher();
        // An answer is posted before its call ends, and handling it may send the next request, so
        // the app has settled once no call is left after its answers have run.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.runningCallsCount() + requests.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (requests.runningCallsCount() + requests.queuedCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still unanswered");
    }

    /** The main screen of a logged-in seeded account, as LoginAct leaves it (login_from "1" to "3"). */
    public static MainActivity openMainAs(String phone, String loginFrom) {
        LoginDataUtils.getInstance().saveLoginData(server.loginData(phone));
        StoreUtil.save(RuntimeApplication.instance(), "login_from", loginFrom);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The next activity the app started, created and resumed, or null if none was started. */
    public static Activity startNext() {
        ActivityController<? extends Activity> next = startNextController();
        return next == null ? null : next.get();
    }

    /** As startNext, with the controller that moves the activity through its lifecycle. */
    public static ActivityController<? extends Activity> startNextController() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the result of a finished activity to the one below it, as Android does when the
     * finished one was started for a result (through the fragment that asked, if one did).
     */
    public static void deliverResult(Activity finished, Activity below) {
        Object asked;
        try {
            asked = ReflectionHelpers.callInstanceMethod(shadowOf(InstrumentationRegistry.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, finished.getIntent()));
        } catch (RuntimeException notStartedForResult) {
            return;
        }
        if ((int) ReflectionHelpers.getField(asked, "requestCode") >= 0) {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** The activity's permission prompt that is still open, or null. */
    public static ShadowActivity.PermissionsRequest permissionPrompt(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    /** Answers the open permission prompt as the user does on Android's dialog: all allowed, or all denied. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = permissionPrompt(activity);
        assertTrue("no permission prompt is open", request != null);
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app started, as Android would; returns their names. */
    public static List<String> runStartedServices() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, names.size() + 1);
                names.add(type.getSimpleName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }

    /** The root of the window on top of the activity: its last shown dialog, popup or bottom sheet, else its own. */
    public static View topWindow(Activity activity) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            Context c = root.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == activity && root.isShown()) {
                return root;
            }
        }
        return activity.getWindow().getDecorView();
    }

    /** Moves every window's scrolls on, as Android does when it draws a frame (a pager's page change ends so). */
    public static void runScrolls() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            for (View view : shownViews(root, new ArrayList<>())) {
                view.computeScroll();
            }
        }
    }

    /** The views under root that are not hidden, in layout order. */
    public static List<View> shownViews(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            out.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shownViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** What the view offers to choose: a spinner's items, a picker wheel's shown values or an index bar's letters. */
    public static List<String> items(View view) {
        List<String> items = new ArrayList<>();
        if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
            for (int i = 0; i < ((Spinner) view).getAdapter().getCount(); i++) {
                items.add(String.valueOf(((Spinner) view).getAdapter().getItem(i)));
            }
        } else if (view instanceof NumberPicker && ((NumberPicker) view).getDisplayedValues() != null) {
            items.addAll(Arrays.asList(((NumberPicker) view).getDisplayedValues()));
        } else if (view instanceof SlideBar) {
            items.addAll(ReflectionHelpers.<List<String>>getField(view, "mIndexDatas"));
        }
        return items;
    }

    /**
     * Chooses the item with this text under root as a user does on Android: in a spinner's
     * drop-down, on a picker's wheel, or by a touch on the index bar's letter; false if none has it.
     */
    public static boolean choose(View root, String item) {
        for (View view : shownViews(root, new ArrayList<>())) {
            int i = items(view).indexOf(item);
            if (i < 0) {
                continue;
            }
            if (view instanceof Spinner) {
                ((Spinner) view).setSelection(i);
            } else if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(((NumberPicker) view).getMinValue() + i);
            } else {
                float y = ReflectionHelpers.<Float>callInstanceMethod(view, "topOfLetters")
                        + ReflectionHelpers.<Float>callInstanceMethod(view, "cellHeight") * (i + 0.5f);
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        return false;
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
        if (view instanceof NumberPicker && !items(view).isEmpty()) {
            // A wheel shows its chosen item (Robolectric's keeps the number in its field).
            out.add(items(view).get(((NumberPicker) view).getValue() - ((NumberPicker) view).getMinValue()));
            return;
        }
        if (!shown(view).isEmpty()) {
            out.add(shown(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible text (or picture with that description) under root as a finger would: the tap lands on its clickable view or parent. */
    public static void clickText(View root, String text) {
        View target = find(root, text);
        assertTrue("nothing to tap with text " + text, target != null);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a label shows: its text, or its hint while it has none (a field's hint is no text). */
    private static String shown(View view) {
        if (!(view instanceof TextView)) {
            return "";
        }
        TextView label = (TextView) view;
        CharSequence shown = label.getText().length() > 0 || view instanceof android.widget.EditText ? label.getText() : label.getHint();
        return shown == null ? "" : shown.toString();
    }

    /** The tap target showing the text, preferring one on screen (a pager's other pages lie beside it). */
    private static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        for (View v : found) {
            if (v.getGlobalVisibleRect(new android.graphics.Rect())) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (text.equals(shown(view)) || !(view instanceof TextView) && text.equals(String.valueOf(view.getContentDescription()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    found.add(v);
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
