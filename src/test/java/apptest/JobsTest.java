package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-5 and 8-15 of the translator, each as a user does it, on the build this run is given. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppDriver {

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("myPref", 0);
    }

    private int textColor(String name) {
        return this.<TextView>view(name).getCurrentTextColor();
    }

    /** Picks an item of the options menu as the window's menu panel does. */
    private void menu(int item) {
        screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
        idle();
    }

    private static ClipboardManager clipboard() {
        return app().getSystemService(ClipboardManager.class);
    }

    @Test
    public void everyNameInRHasTheIdThatAaptGaveIt() throws Exception {
        String pkg = app().getPackageName();
        for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                assertEquals(pkg + ":" + type.getSimpleName() + "/" + field.getName(),
                        app().getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void splashShowsForAboutTwoSecondsThenOpensTheTranslatorAndCloses() throws Exception {
        long began = System.nanoTime();
        Activity splash = launchSplash().get();
        assertTrue(splash.findViewById(id("ImageView01")).isShown());
        Intent next = awaitNextScreen(splash);
        long shown = (System.nanoTime() - began) / 1000000;
        assertTrue("shown for " + shown + " ms", shown >= 1900 && shown < 4000);
        assertEquals(app().getPackageName() + ".TranslateChinese", next.getComponent().getClassName());
    }

    @Test
    public void splashLeftDuringItsWaitOpensNothing() throws Exception {
        ActivityController<? extends Activity> splash = launchSplash();
        splash.pause().stop().destroy();
        Thread.sleep(2500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashRotatedDuringItsWaitOpensTheTranslatorOnce() throws Exception {
        ActivityController<? extends Activity> splash = launchSplash();
        splash.recreate();
        awaitNextScreen(splash.get());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunShowsEnglishToTraditionalChineseInSkinZeroSizedFromTheDisplay() throws Exception {
        start();
        assertEquals(string("en"), text("inputBtn"));
        assertEquals(string("zh_TW"), text("outputBtn"));
        assertEquals(Color.WHITE, textColor("inputLabel"));
        assertEquals(Color.BLACK, textColor("editTextInput"));
        // 480 x 800 display: top block 160, translate 168 x 106, language buttons 120 x 60.
        assertEquals(160, view("relativeLayoutActionBtn").getHeight());
        assertEquals(168, view("translateBtn").getWidth());
        assertEquals(106, view("translateBtn").getHeight());
        assertEquals(120, view("inputBtn").getWidth());
        assertEquals(480, view("bgImageView").getWidth());
        assertEquals(800, view("bgImageView").getHeight());
        assertEquals("bg0001", drawableName(this.<ImageView>view("bgImageView").getDrawable()));
    }

    @Test
    public void adBannerAndAnalyticsSessionsFollowTheScreen() throws Exception {
        String name = start().getClass().getName();
        LinearLayout ads = view("adLayout");
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertTrue(logged("AdView", "loadAd"));
        assertTrue(logged("FlurryAgent", "onStartSession " + name));
        assertTrue(logged("Chartboost", "startSession"));
        assertFalse(logged("FlurryAgent", "onEndSession " + name));
        controller.pause().stop().destroy();
        assertTrue(logged("FlurryAgent", "onEndSession " + name));
        assertTrue(logged("Chartboost", "onStop " + name));
        assertTrue(logged("Chartboost", "onDestroy " + name));
    }

    @Test
    public void sourceLanguagePickIsToastedLabelledStoredAndRestored() throws Exception {
        start();
        click("inputBtn");
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string("input_is"), shadowOf(languages).getTitle());
        assertEquals(Arrays.asList(languageNames()), Arrays.asList(shadowOf(languages).getItems()));
        languages.dismiss();
        pickLanguage("inputBtn", "Portuguese");
        assertEquals("Portuguese", ShadowToast.getTextOfLatestToast());
        assertEquals("Portuguese", text("inputBtn"));
        // The list holds Portuguese as "pt_"; the code stored and used is "pt".
        assertEquals("pt", prefs().getString("inputCode", null));
        assertEquals("zh-TW", prefs().getString("outputCode", null));
        restart();
        assertEquals("Portuguese", text("inputBtn"));
        assertEquals(string("zh_TW"), text("outputBtn"));
    }

    @Test
    public void targetLanguagePickIsToastedLabelledStoredAndRestored() throws Exception {
        start();
        pickLanguage("outputBtn", "German");
        assertEquals("German", ShadowToast.getTextOfLatestToast());
        assertEquals("German", text("outputBtn"));
        assertEquals("en", prefs().getString("inputCode", null));
        assertEquals("de", prefs().getString("outputCode", null));
        restart();
        assertEquals("German", text("outputBtn"));
    }

    @Test
    public void arrowSwapsBothLanguages() throws Exception {
        start();
        pickLanguage("inputBtn", "Japanese");
        click("arrowBtn");
        assertEquals(string("zh_TW"), text("inputBtn"));
        assertEquals("Japanese", text("outputBtn"));
    }

    private Intent askVoice() {
        click("voiceRecogBtn");
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        return asked;
    }

    private void answerVoice(Intent asked, String... heard) {
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(heard)));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void voiceInputFillsTheInputWithTheFirstResult() throws Exception {
        start();
        answerVoice(askVoice(), "good morning", "good mourning");
        assertEquals("good morning", text("editTextInput"));
    }

    @Test
    public void voiceInputWithoutTextToastsAndLeavesTheInput() throws Exception {
        start();
        type("editTextInput", "kept");
        answerVoice(askVoice());
        assertEquals("No text return", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        answerVoice(askVoice(), "");
        assertEquals("No text return", ShadowToast.getTextOfLatestToast());
        assertEquals("kept", text("editTextInput"));
    }

    @Test
    public void clearEmptiesBothFields() throws Exception {
        start();
        type("editTextInput", "hello");
        type("editTextOutput", "你好");
        click("clearBtn");
        assertEquals("", text("editTextInput"));
        assertEquals("", text("editTextOutput"));
    }

    @Test
    public void skinPickRestylesTheScreenAndIsRestored() throws Exception {
        start();
        click("skinBtn");
        AlertDialog skins = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, shadowOf(skins).getAdapter().getCount());
        shadowOf(skins).clickOnItem(3);
        idle();
        int pink = Color.parseColor("#b53679");
        assertEquals(pink, textColor("inputLabel"));
        assertEquals(pink, textColor("editTextOutput"));
        restart();
        assertEquals(pink, textColor("outputLabel"));
        assertEquals("bg0004", drawableName(this.<ImageView>view("bgImageView").getDrawable()));
    }

    @Test
    public void helpShowsTheHelpTextUntilItsButtonIsPressed() throws Exception {
        start();
        click("helpBtn");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(string("help_text"), ((TextView) help.findViewById(id("textViewHelp"))).getText().toString());
        help.findViewById(id("buttonHelp")).performClick();
        idle();
        assertFalse(help.isShowing());
    }

    @Test
    public void emailOpensAMailChooserWithBothTexts() throws Exception {
        start();
        type("editTextInput", "hello & bye");
        type("editTextOutput", "你好");
        click("emailBtn");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri mailto = mail.getData();
        assertEquals("mailto", mailto.getScheme());
        Uri query = Uri.parse("mailto://x" + mailto.getEncodedSchemeSpecificPart());
        assertEquals(string("emailSubject"), query.getQueryParameter("subject"));
        String body = query.getQueryParameter("body");
        assertTrue(body, body.contains(string("emailBodyP2") + " hello & bye\n\n" + string("emailBodyP3") + " 你好"));
    }

    @Test
    public void emailWithAnEmptyFieldWarnsInstead() throws Exception {
        start();
        type("editTextInput", "hello");
        click("emailBtn");
        assertEquals(string("emailWarning"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void moreAppsAsksChartboost() throws Exception {
        start();
        click("moreAppBtn");
        assertTrue(logged("Chartboost", "showMoreApps"));
    }

    @Test
    public void baiduButtonOpensBaiduTranslateInTheBrowser() throws Exception {
        start();
        click("baiduBtn");
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://fanyi.baidu.com/", browse.getDataString());
    }

    @Test
    public void menuPastesCopiesAndExits() throws Exception {
        start();
        clipboard().setPrimaryClip(ClipData.newPlainText("", "from the clipboard"));
        menu(0);
        assertEquals("from the clipboard", text("editTextInput"));
        type("editTextOutput", "translated");
        menu(1);
        assertEquals("translated", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        type("editTextInput", "typed");
        menu(2);
        assertEquals("typed", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        menu(3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuWithNothingToPasteOrCopyToasts() throws Exception {
        start();
        menu(0);
        assertEquals(string("noTextPaste"), ShadowToast.getTextOfLatestToast());
        assertEquals("", text("editTextInput"));
        ShadowToast.reset();
        menu(1);
        assertEquals(string("noTextCopy"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        menu(2);
        assertEquals(string("noTextCopy"), ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());
    }
}
