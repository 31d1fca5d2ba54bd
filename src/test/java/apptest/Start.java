package apptest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app at the launcher activity its manifest names,
 * lets the splash finish, opens the screen the splash starts, and writes both screens to PNG
 * files under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppDriver {
    @Test
    public void launcherThenTranslator() throws Exception {
        Activity splash = launchSplash().get();
        idle();
        File splashScreen = save(splash, "splash");
        Activity translator = launch(awaitNextScreen(splash)).get();
        idle();
        File translatorScreen = save(translator, "main");
        System.out.println("Splash screen:     " + splashScreen.getAbsolutePath());
        System.out.println("Translator screen: " + translatorScreen.getAbsolutePath());
    }

    private static File save(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/" + app().getPackageName() + "-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
