package apptest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives whichever build of the app this run's manifest names, as a user would: from the
 * launcher activity, through its views.
 */
public class AppDriver {
    protected ActivityController<? extends Activity> controller;
    protected Activity screen;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows the activity the intent names. */
    protected static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the manifest's launcher activity, the splash. */
    protected static ActivityController<? extends Activity> launchSplash() throws Exception {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Waits for the splash's own thread to start the next screen and finish, and returns its intent. */
    protected static Intent awaitNextScreen(Activity splash) throws InterruptedException {
        for (int waited = 0; !splash.isFinishing() && waited < 5000; waited += 20) {
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        return next;
    }

    /** Starts the app at its launcher and opens the screen the splash starts. */
    protected Activity start() throws Exception {
        controller = launch(awaitNextScreen(launchSplash().get()));
        idle();
        return screen = controller.get();
    }

    /** Closes the screen and starts the app again. */
    protected Activity restart() throws Exception {
        controller.pause().stop().destroy();
        return start();
    }

    protected static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    protected static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V view(String name) {
        return (V) screen.findViewById(id(name));
    }

    protected String text(String name) {
        return this.<TextView>view(name).getText().toString();
    }

    protected void type(String name, String text) {
        this.<TextView>view(name).setText(text);
    }

    protected static String[] languageNames() {
        return app().getResources().getStringArray(app().getResources().getIdentifier("langname", "array", app().getPackageName()));
    }

    /** Opens the list behind a language button and picks a language by name. */
    protected void pickLanguage(String button, String language) {
        click(button);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(languageNames()).indexOf(language));
        idle();
    }

    protected void click(String name) {
        view(name).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name of the drawable resource this drawable was loaded from. */
    protected static String drawableName(Drawable drawable) {
        return app().getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    /** True when a stand-in SDK logged this line under its tag. */
    protected static boolean logged(String tag, String line) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(line));
    }
}
