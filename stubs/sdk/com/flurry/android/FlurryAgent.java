package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, with only the members the app calls. It sends nothing;
 * each call leaves a line in the log under the tag "FlurryAgent".
 */
public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession " + context.getClass().getName());
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession " + context.getClass().getName());
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", "logEvent " + eventId);
    }
}
