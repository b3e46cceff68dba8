/*
 * Lazily created singleton that records activities through weak references. Each add first drops
 * entries whose activity has already been garbage-collected.
 */
package com.cybelor.aoshopingbs.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the created activities, weakly, so finished ones can be collected.
 */
public class AppManager {
    private static AppManager instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    /**
     * The method is synchronized, so two threads calling it at first use cannot create two
     * instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Clearing out dead references on each add keeps the list from growing with entries for
        // activities that have been collected.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
