package com.cybelor.aoshopingbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.cybelor.aoshopingbs.api.RequestUrls;
import com.cybelor.aoshopingbs.ui.bsact.WelcomeAct;
import com.cybelor.aoshopingbs.view.contact.IndexBar.widget.SlideBar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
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
 * "tap TEXT" (a spinner's or picker's item chooses it, an index bar's letter is touched; a picture
 * without text is tapped by its name), "type ID TEXT" (ID is the field's id name, or #N), "pick
 * FILE" (the picture chooser's answer), "allow" or "deny" (a permission prompt), "back", "quit".
 * The screen printed is the window on top: an activity, or the dialog, popup or picker shown over it.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Retrofit calls back on the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
    }

    /** A window tall enough for a page of any list: a user scrolls to see the rest of one. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "h4000dp")
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private Toast toast;
        /** The picture chooser the app opened for a result, until the user picks a file or goes back. */
        private Intent chooser;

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
                    icons.add(pictureName(icon));
                }
                if (!icons.isEmpty()) {
                    System.out.println("  pictures to tap: " + icons);
                }
                if (chooser != null) {
                    System.out.println("[picture chooser] pick FILE | back");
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
                String what = line.substring(4);
                java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+) #(\\d+)").matcher(what);
                String name = nth.matches() ? nth.group(1) : what;
                List<View> found = new ArrayList<>();
                for (View icon : icons(root, new ArrayList<>())) {
                    if (name.equals(pictureName(icon))) {
                        found.add(icon);
                    }
                }
                if (found.isEmpty() && nth.matches()) {
                    AppTestBase.find(root, name, found);
                }
                if (!found.isEmpty()) {
                    found.get(Math.min(nth.matches() ? Integer.parseInt(nth.group(2)) : 1, found.size()) - 1).performClick();
                } else if (!AppTestBase.choose(root, what)) {
                    AppTestBase.clickText(root, what);
                }
            } else if (words[0].equals("pick") && words.length > 1 && chooser != null) {
                // Android's chooser hands back the file the user picked.
                shadowOf(top).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(line.substring(5)))));
                chooser = null;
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
            } else if (words[0].equals("back") && chooser != null) {
                shadowOf(top).receiveResult(chooser, Activity.RESULT_CANCELED, null);
                chooser = null;
            } else if (words[0].equals("back")) {
                if (root != top.getWindow().getDecorView()) {
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top.onBackPressed();
                }
            } else {
                System.out.println("commands: tap TEXT | type ID TEXT | pick FILE | allow | deny | back | quit");
            }
        }

        /** Runs the app until it rests, doing Android's part: start, finish and resume activities, hand back results, run services. */
        private boolean settle() throws InterruptedException {
            for (int round = 0; round < 3; round++) {
                for (int i = 0; i < 600 && (i < 16 || requestsInFlight()); i++) {
                    Thread.sleep(25);
                    try {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
                        AppTestBase.runScrolls();
                    } catch (RuntimeException e) {
                        System.out.println("error: " + e);
                    }
                }
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null; ) {
                    if (next.getComponent() == null) {
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                        if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                            chooser = next;
                        } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                            System.out.println("[outside the app: " + next + (next.getData() != null ? " data " + next.getDataString() : "") + "]");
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

        /** What names a picture: its description, its id name, else the description of a picture inside it. */
        private static String pictureName(View view) {
            if (view.getContentDescription() != null) {
                return view.getContentDescription().toString();
            }
            if (idName(view) != null) {
                return idName(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View inside = ((ViewGroup) view).getChildAt(i);
                if (inside.getVisibility() == View.VISIBLE && inside.getContentDescription() != null) {
                    return inside.getContentDescription().toString();
                }
            }
            return null;
        }

        /** The visible clickable views under view that show no text: the user taps them by their name (pictureName). */
        private static List<View> icons(View view, List<View> out) {
            if (view.getVisibility() != View.VISIBLE) {
                return out;
            }
            if (view.isClickable() && pictureName(view) != null && !(view instanceof EditText) && AppTestBase.texts(view).isEmpty()) {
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

        /**
         * Prints what a user reads and chooses beside the texts: spinners' and pickers' items (tap
         * one to choose it), the index bar's letters, switches' states and each web page's URL or,
         * for a page loaded as data, its text.
         */
        private static void printChoices(View root) {
            List<String> switches = new ArrayList<>();
            for (View view : AppTestBase.shownViews(root, new ArrayList<>())) {
                List<String> items = AppTestBase.items(view);
                if (view instanceof WebView) {
                    ShadowWebView page = shadowOf((WebView) view);
                    System.out.println(page.getLastLoadedUrl() != null || page.getLastLoadDataWithBaseURL() == null
                            ? "  web page: " + page.getLastLoadedUrl() : "  web page text: " + Html.fromHtml(page.getLastLoadDataWithBaseURL().data
                            .replaceAll("(?is)<(style|script)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_COMPACT).toString().trim().replaceAll("\\s*\\n\\s*", " / "));
                } else if (view instanceof CompoundButton) {
                    switches.add((AppTestBase.texts(view).isEmpty() ? pictureName(view) : AppTestBase.texts(view).get(0))
                            + (((CompoundButton) view).isChecked() ? " on" : " off"));
                } else if (!items.isEmpty()) {
                    System.out.println("  " + (view instanceof SlideBar ? "index bar: " : "choose one: ") + items);
                }
            }
            if (!switches.isEmpty()) {
                System.out.println("  switches: " + switches);
            }
        }
    }
}
