package apptest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Jobs 6 (translate) and 7 (speak), against the stand-in servers, on the build this run is given. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest extends AppDriver {
    private static StandInServer server;

    @Before
    public void standIn() throws Exception {
        if (server == null) {
            server = new StandInServer(80, 443, System.getProperty("standin.keystore"));
        }
        server.requests.clear();
        server.baiduFailing = false;
        server.googleFailing = false;
        server.speechFailing = false;
    }

    /**
     * Presses a button. Where the press shows a loading dialog, the requests must run off the UI
     * thread, so the dialog still shows when the press returns; then waits, running what they post
     * back to the screen, until the dialog closes.
     */
    private void pressAndWait(String button) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        view(button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        if (loading != before && loading instanceof ProgressDialog) {
            assertTrue("the press did its requests on the UI thread", loading.isShowing());
            for (int waited = 0; loading.isShowing() && waited < 10000; waited += 20) {
                Thread.sleep(20);
                idle();
            }
            assertFalse("the loading dialog stays", loading.isShowing());
        }
        idle();
    }

    private String translate(String text) throws InterruptedException {
        type("editTextInput", text);
        pressAndWait("translateBtn");
        return text("editTextOutput");
    }

    @Test
    public void baiduPairIsTranslatedByBaidu() throws Exception {
        start();
        pickLanguage("outputBtn", "Simplified Chinese");
        assertEquals("hello (Baidu, en to zh)", translate("hello"));
        assertEquals(List.of("baidu en zh hello"), server.requests);
    }

    @Test
    public void traditionalChineseGoesThroughBaiduIntoSimplifiedThenGoogle() throws Exception {
        start();
        assertEquals("hello (Baidu, en to zh) (Google, zh-CN to zh-TW)", translate("hello"));
        assertEquals(List.of("baidu en zh hello", "google zh-CN zh-TW hello (Baidu, en to zh)"), server.requests);
    }

    @Test
    public void pairBaiduDoesNotTakeGoesToGoogleAlone() throws Exception {
        start();
        pickLanguage("outputBtn", "German");
        assertEquals("hello (Google, en to de)", translate("hello"));
        assertEquals(List.of("google en de hello"), server.requests);
    }

    @Test
    public void failingBaiduFallsBackToGoogle() throws Exception {
        server.baiduFailing = true;
        start();
        pickLanguage("outputBtn", "Simplified Chinese");
        assertEquals("hello (Google, en to zh-CN)", translate("hello"));
        assertEquals(List.of("baidu en zh hello", "google en zh-CN hello"), server.requests);
    }

    @Test
    public void googleEntitiesAreShownDecoded() throws Exception {
        start();
        pickLanguage("outputBtn", "German");
        assertEquals("it's <b> & \"so\" (Google, en to de)", translate("it's <b> & \"so\""));
    }

    @Test
    public void onlyOneTo99CharactersAreSent() throws Exception {
        start();
        translate("");
        assertEquals(string("minMaxInput"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        translate("x".repeat(100));
        assertEquals(string("minMaxInput"), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), server.requests);
        pickLanguage("outputBtn", "German");
        assertEquals("x".repeat(99) + " (Google, en to de)", translate("x".repeat(99)));
    }

    @Test
    public void sameTextAndPairAgainIsNotSentAgain() throws Exception {
        start();
        pickLanguage("outputBtn", "German");
        translate("hello");
        translate("hello");
        assertEquals(string("alreadyTranslated"), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests.size());
        click("arrowBtn");
        assertEquals("hello (Google, de to en)", translate("hello"));
        click("clearBtn");
        assertEquals("hello (Google, de to en)", translate("hello"));
    }

    @Test
    public void failedGoogleRequestShowsTheErrorKeepsTheOutputAndCanBeRetried() throws Exception {
        start();
        pickLanguage("outputBtn", "German");
        translate("hello");
        server.googleFailing = true;
        assertEquals("hello (Google, en to de)", translate("goodbye"));
        assertEquals(string("internetFail"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        server.googleFailing = false;
        assertEquals("goodbye (Google, en to de)", translate("goodbye"));
        assertEquals(3, server.requests.size());
    }

    private String speakerIcon() {
        StateListDrawable icon = (StateListDrawable) view("speakerBtn").getBackground();
        return drawableName(icon.getCurrent());
    }

    private MediaPlayer player() throws Exception {
        Field player = screen.getClass().getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(screen);
    }

    @Test
    public void speakerFetchesSpeechOnceAndReplaysItUntilTheNextTranslation() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        start();
        pickLanguage("outputBtn", "German");
        File sound = screen.getFileStreamPath("translatorSound.mp3");
        pressAndWait("speakerBtn");
        assertEquals(List.of(), server.requests);
        assertFalse(sound.exists());

        translate("hello");
        assertEquals("speakeroff0001", speakerIcon());
        pressAndWait("speakerBtn");
        assertEquals("speech de hello (Google, en to de)", server.requests.get(1));
        assertArrayEquals(StandInServer.speak("de", "hello (Google, en to de)"), Files.readAllBytes(sound.toPath()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertEquals("speakeron0001", speakerIcon());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player()).getState());
        pressAndWait("speakerBtn");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertEquals(2, server.requests.size());

        translate("goodbye");
        assertEquals("speakeroff0001", speakerIcon());
        pressAndWait("speakerBtn");
        assertEquals("speech de goodbye (Google, en to de)", server.requests.get(3));
    }

    @Test
    public void speechThatFailsToDownloadIsNotPlayedAndIsFetchedAgainOnTheNextPress() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        start();
        pickLanguage("outputBtn", "German");
        translate("hello");
        server.speechFailing = true;
        pressAndWait("speakerBtn");
        assertEquals("speakeroff0001", speakerIcon());
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player()).getState());
        server.speechFailing = false;
        pressAndWait("speakerBtn");
        assertEquals(List.of("google en de hello", "speech de hello (Google, en to de)", "speech de hello (Google, en to de)"), server.requests);
        assertEquals("speakeron0001", speakerIcon());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
    }
}
