package com.cybelor.aoshopingbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.cybelor.aoshopingbs.api.RequestUrls;
import com.cybelor.aoshopingbs.ui.bsact.WelcomeAct;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import mallserver.MallServer;

/**
 * The app's start under Robolectric: starts the mall-server stand-in, points the app at it and
 * opens the launcher WelcomeAct, then prints each screen and takes commands from standard input:
 * "tap TEXT" (a spinner's item chooses it; a picture without text is tapped by its id name), "type ID TEXT" (ID is the field's id name, or #N), "allow" or
 * "deny" (a permission prompt), "back", "quit". The screen printed is the window on top: an
 * activity, or the dialog, popup or picker shown over it.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Retrofit calls back on the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private Toast toast;

        @Test
        public void run() throws Exception {
            MallServer server = MallServer.start(Integer.getInteger("port", 0));
            RequestUrls.BASE_URL = server.baseUrl();
            System.out.println("mall-server stand-in at " + server.baseUrl());
            stack.push(Robolectric.buildActivity(WelcomeAct.class).setup());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            while (settle()) {
                Activity top = stack.peek().get();
                View root = AppTestBase.topWindow(top);
                System.out.println("[" + (root != top.getWindow().getDecorView() ? "window on " : "")
                        + top.getClass().getSimpleName() + "] " + AppTestBase.texts(root));
                printChoices(root);
                List<EditText> fields = fields(root, new ArrayList<>());
                if (!fields.isEmpty()) {
                    List<String> names = new ArrayList<>();
                    for (EditText field : fields) {
                        names.add(fieldName(field, fields));
                    }
                    System.out.println("  type into: " + names);
                }
                List<String> icons = new ArrayList<>();
                for (View icon : icons(root, new ArrayList<>())) {
                    icons.add(icon.getContentDescription() != null ? icon.getContentDescription().toString() : idName(icon));
                }
                if (!icons.isEmpty()) {
                    System.out.println("  pictures to tap: " + icons);
                }
                ShadowActivity.PermissionsRequest prompt = AppTestBase.permissionPrompt(top);
                if (prompt != null) {
                    System.out.println("[permission request: " + String.join(", ", prompt.requestedPermissions) + "] allow | deny");
                }
                System.out.print("> ");
                String line = in.readLine();
                if (line == null || line.trim().equals("quit")) {
                    break;
                }
                try {
                    command(line.trim(), top, root);
                } catch (Throwable e) {
                    System.out.println("error: " + e);
                }
            }
            server.stop();
        }

        private void command(String line, Activity top, View root) {
            String[] words = line.split(" ", 3);
            if (words[0].equals("tap") && words.length > 1) {
                View icon = icons(root, new ArrayList<>()).stream()
                        .filter(v -> line.substring(4).equals(idName(v))).findFirst().orElse(null);
                java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+) #(\\d+)").matcher(line.substring(4));
                List<View> found = new ArrayList<>();
                if (nth.matches()) {
                    AppTestBase.find(root, nth.group(1), found);
                }
                if (icon != null) {
                    icon.performClick();
                } else if (!found.isEmpty()) {
                    found.get(Math.min(Integer.parseInt(nth.group(2)), found.size()) - 1).performClick();
                } else if (!AppTestBase.choose(root, line.substring(4))) {
                    AppTestBase.clickText(root, line.substring(4));
                }
            } else if (words[0].equals("type") && words.length == 3) {
                List<EditText> fields = fields(root, new ArrayList<>());
                for (EditText field : fields) {
                    if (fieldName(field, fields).equals(words[1])) {
                        field.setText(words[2]);
                        if (field.getOnFocusChangeListener() != null) {
                            // The user moves on: a number picker takes the typed value then.
                            field.getOnFocusChangeListener().onFocusChange(field, false);
                        }
                        return;
                    }
                }
                System.out.println("no text field " + words[1] + " on this screen");
            } else if ((words[0].equals("allow") || words[0].equals("deny")) && AppTestBase.permissionPrompt(top) != null) {
                AppTestBase.answerPermissions(top, words[0].equals("allow"));
            } else if (words[0].equals("back")) {
                if (root != top.getWindow().getDecorView()) {
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top.onBackPressed();
                }
            } else {
                System.out.println("commands: tap TEXT | type ID TEXT | allow | deny | back | quit");
            }
        }

        /** Runs the app until it rests, doing Android's part: start, finish and resume activities, hand back results, run services. */
        private boolean settle() throws InterruptedException {
            for (int round = 0; round < 3; round++) {
                for (int i = 0; i < 600 && (i < 16 || requestsInFlight()); i++) {
                    Thread.sleep(25);
                    try {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
                    } catch (RuntimeException e) {
                        System.out.println("error: " + e);
                    }
                }
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null; ) {
                    if (next.getComponent() == null) {
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                            System.out.println("[outside the app: " + next + "]");
                        }
                        continue;
                    }
                    stack.peek().pause().stop();
                    stack.push(AppTestBase.startNextController());
                }
                for (String service : AppTestBase.runStartedServices()) {
                    System.out.println("[service ran: " + service + "]");
                }
                for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                    ActivityController<? extends Activity> c = it.next();
                    if (c.get().isFinishing()) {
                        boolean wasTop = c == stack.peek();
                        it.remove();
                        if (it.hasNext()) {
                            AppTestBase.deliverResult(c.get(), it.next().get());
                        }
                        c.pause().stop().destroy();
                        if (wasTop && !stack.isEmpty() && !stack.peek().get().isFinishing()) {
                            stack.peek().restart().resume();
                        }
                        round = -1;
                        break;
                    }
                }
                if (stack.isEmpty()) {
                    System.out.println("[the app has closed]");
                    return false;
                }
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            return true;
        }

        /** OkHttp names a dispatcher thread after the URL while it runs a call. */
        private static boolean requestsInFlight() {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("OkHttp http")) {
                    return true;
                }
            }
            return false;
        }

        /** A text field's id name, or #N (its place on the screen) when it has none or shares it. */
        private static String fieldName(EditText field, List<EditText> fields) {
            for (EditText other : fields) {
                if (field.getId() == View.NO_ID || other != field && other.getId() == field.getId()) {
                    return "#" + (fields.indexOf(field) + 1);
                }
            }
            return field.getResources().getResourceEntryName(field.getId());
        }

        /** The view's id name, or null when it has none from the resources. */
        private static String idName(View view) {
            try {
                return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }

        /** The visible clickable views under view that show no text: the user taps them by their description, else their id name. */
        private static List<View> icons(View view, List<View> out) {
            if (view.getVisibility() != View.VISIBLE) {
                return out;
            }
            if (view.isClickable() && (idName(view) != null || view.getContentDescription() != null) && !(view instanceof EditText) && AppTestBase.texts(view).isEmpty()) {
                out.add(view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    icons(((ViewGroup) view).getChildAt(i), out);
                }
            }
            return out;
        }

        /** The visible text fields under view, in layout order. */
        private static List<EditText> fields(View view, List<EditText> out) {
            if (view.getVisibility() == View.VISIBLE && view instanceof EditText) {
                out.add((EditText) view);
            } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    fields(((ViewGroup) view).getChildAt(i), out);
                }
            }
            return out;
        }

        /** Prints spinners' items (tap one to choose it) and the URL each web view loaded. */
        private static void printChoices(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof Spinner && ((Spinner) view).getAdapter() != null) {
                List<String> items = new ArrayList<>();
                for (int i = 0; i < ((Spinner) view).getAdapter().getCount(); i++) {
                    items.add(String.valueOf(((Spinner) view).getAdapter().getItem(i)));
                }
                System.out.println("  choose one: " + items);
            } else if (view instanceof WebView) {
                System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printChoices(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
