package com.cybelor.aoshopingbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cybelor.aoshopingbs.api.RequestUrls;
import com.cybelor.aoshopingbs.ui.bsact.WelcomeAct;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import mallserver.MallServer;

/**
 * The app's start under Robolectric: starts the mall-server stand-in, points the app at it and
 * opens the launcher WelcomeAct, then prints each screen and takes commands from standard input:
 * "tap TEXT", "type ID TEXT" (ID is the view's id name), "back", "quit".
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Retrofit calls back on the main looper only on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            MallServer server = MallServer.start(Integer.getInteger("port", 0));
            RequestUrls.BASE_URL = server.baseUrl();
            System.out.println("mall-server stand-in at " + server.baseUrl());
            Deque<Activity> stack = new ArrayDeque<>();
            stack.push(Robolectric.buildActivity(WelcomeAct.class).setup().get());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String toast = null;
            while (true) {
                for (int i = 0; i < 40; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(25);
                }
                for (Activity next = AppTestBase.startNext(); next != null; next = AppTestBase.startNext()) {
                    stack.push(next);
                }
                while (!stack.isEmpty() && stack.peek().isFinishing()) {
                    stack.pop();
                }
                if (stack.isEmpty()) {
                    System.out.println("[the app has closed]");
                    break;
                }
                if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                    toast = ShadowToast.getTextOfLatestToast();
                    System.out.println("toast: " + toast);
                }
                Dialog dialog = AppTestBase.shownDialog();
                View root = dialog != null ? dialog.getWindow().getDecorView() : stack.peek().getWindow().getDecorView();
                System.out.println("[" + (dialog != null ? "dialog on " : "") + stack.peek().getClass().getSimpleName() + "] "
                        + AppTestBase.texts(root));
                System.out.print("> ");
                String line = in.readLine();
                if (line == null || line.trim().equals("quit")) {
                    break;
                }
                String[] words = line.trim().split(" ", 3);
                if (words[0].equals("tap") && words.length > 1) {
                    try {
                        AppTestBase.clickText(root, line.trim().substring(4));
                    } catch (AssertionError e) {
                        System.out.println(e.getMessage());
                    }
                } else if (words[0].equals("type") && words.length == 3) {
                    int id = stack.peek().getResources().getIdentifier(words[1], "id", stack.peek().getPackageName());
                    ((EditText) root.findViewById(id)).setText(words[2]);
                } else if (words[0].equals("back")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    } else {
                        stack.peek().onBackPressed();
                    }
                } else {
                    System.out.println("commands: tap TEXT | type ID TEXT | back | quit");
                }
            }
            server.stop();
        }
    }
}
