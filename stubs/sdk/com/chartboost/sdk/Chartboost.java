package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK, with only the members the app calls. It shows no ads and
 * contacts no server; each call leaves a line in the log under the tag "Chartboost".
 */
public class Chartboost {
    private static final Chartboost shared = new Chartboost();

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        Log.i("Chartboost", "onCreate " + activity.getClass().getName());
    }

    public void onStart(Activity activity) {
        Log.i("Chartboost", "onStart " + activity.getClass().getName());
    }

    public void startSession() {
        Log.i("Chartboost", "startSession");
    }

    public void onStop(Activity activity) {
        Log.i("Chartboost", "onStop " + activity.getClass().getName());
    }

    public void onDestroy(Activity activity) {
        Log.i("Chartboost", "onDestroy " + activity.getClass().getName());
    }

    public void showMoreApps() {
        Log.i("Chartboost", "showMoreApps");
    }
}
