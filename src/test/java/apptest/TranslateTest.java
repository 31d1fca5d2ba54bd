package apptest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
    }

    private String translate(String text) {
        type("editTextInput", text);
        click("translateBtn");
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
        click("speakerBtn");
        assertEquals(List.of(), server.requests);
        assertFalse(sound.exists());

        translate("hello");
        assertEquals("speakeroff0001", speakerIcon());
        click("speakerBtn");
        assertEquals("speech de hello (Google, en to de)", server.requests.get(1));
        assertArrayEquals(StandInServer.speak("de", "hello (Google, en to de)"), Files.readAllBytes(sound.toPath()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertEquals("speakeron0001", speakerIcon());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(player()).getState());
        click("speakerBtn");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertEquals(2, server.requests.size());

        translate("goodbye");
        assertEquals("speakeroff0001", speakerIcon());
        click("speakerBtn");
        assertEquals("speech de goodbye (Google, en to de)", server.requests.get(3));
    }
}
