/*
 * Tracks the one resumed activity through lifecycle callbacks registered in onCreate, and lets
 * static code finish that activity through end(). On pause, the field is cleared only if it still
 * points at the pausing activity, so it is never cleared on behalf of a different one.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application, named in the manifest. It keeps the screen in front, so that a quiz can
 * close itself through end() and leave the user on the lesson list below it.
 */
public class SessionTracker extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Written only from the resume and pause callbacks.
     */
    public static Activity resumedActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    // Finishes the screen in front; the one below it resumes.
    public static void end() {
        // Does nothing when no activity is resumed, such as between a pause and the next resume.
        if (resumedActivity != null) {
            resumedActivity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
