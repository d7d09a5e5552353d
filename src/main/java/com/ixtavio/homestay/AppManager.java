/*
 * Keeps a singleton list of open activities. Screens register through addActivity and leave
 * through removeActivity. AppExit finishes each activity that is still running, empties the list
 * and then ends the process.
 */
package com.ixtavio.homestay;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so the app can be closed as a whole.
 */
public class AppManager {

    /**
     * Created on the first getAppManager call; that method is synchronized, so two threads calling
     * it at once still share one instance.
     */
    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so removeActivity calls made while activities finish cannot change
        // the list being iterated.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
