/*
 * A one-screen translator activity. The user picks a source and a target language code, types or
 * dictates text, and a worker thread sends it to the Baidu or Google translation web services. The
 * result is shown in the output field, and the speaker button fetches and plays an audio clip of
 * that output. onCreate sets up analytics, the ad SDKs and the banner; initUI then sizes the
 * controls from the screen size, wires the click handlers, restores the saved language pair and
 * skin from the "myPref" preferences and applies the theme. The pre* fields, translatedText and
 * isSoundDownloaded are shared by the handlers and are written back on the UI thread. They decide
 * whether a request is repeated and whether the speaker icon is lit.
 */
package cc.fenretor.wujin.zjsfan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

/**
 * Its view fields stay null until initUISize runs inside onCreate, so every click handler,
 * changeTheme and changeSoundBtnImage depends on onCreate having completed first.
 */
public class TranslateChinese extends Activity {
    ImageView bgImage;
    TextView  inputLabel;
    TextView  outputLabel;
    
    ImageButton baiduBtn;
    Button translateBtn;
    Button inputBtn;
    ImageButton arrowBtn;
    Button outputBtn;
    
	Dialog helpDialog;
    LinearLayout layout;
    /**
     * Declared as TextView but used for editing: editTextInput holds the text to translate, and
     * editTextOutput holds the last translation shown, which the speaker, email and copy actions
     * read back.
     */
    TextView editTextInput, editTextOutput;
    TextView googleLabel, engine1Label, engine2Label;
    ImageButton clearBtn,emailBtn,skinBtn,helpBtn,moreAppBtn,voiceRecogBtn;
    ImageButton speakerBtn;
    
    /**
     * Current source and target codes, taken from the langcode resource array after
     * handlePtProblem. loadData sets them, the two pickers and the arrow change them, and saveData
     * stores them on each change; the worker threads read these fields directly while a request
     * runs.
     */
    String inputCode, outputCode;
    /**
     * Last translation placed in the output field. A new result equal to it keeps an already
     * downloaded clip valid; any other result marks the clip as stale.
     */
    String translatedText;
    
    // for preventing same language & same text translate
    String preInputCode = "", preOutputCode = "";
    String preInputText = "";
    /**
     * Fixed name in the app's private file storage. Each download overwrites the previous clip, so
     * only one clip is kept at a time.
     */
    String soundFileName = "translatorSound.mp3";
    /**
     * True once the clip for the current output is stored. It is cleared when a translation
     * produces different text or when a download fails, and it decides both whether the speaker
     * button downloads or replays and whether the speaker icon is drawn on or off.
     */
    boolean isSoundDownloaded = false;
    /**
     * Set in onDestroy. A request that ends later shows and closes no dialog, because this
     * screen's window is gone.
     */
    boolean isScreenDestroyed = false;
    
    /**
     * Filled in onCreate from the default display before initUI runs; every size and margin in
     * initUISize is derived from these two pixel values.
     */
    int displayWidth, displayHeight;
    
    /**
     * One player is reused for every playback: PlaySound resets it before each new source, and
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    
    /**
     * Only the length is used: six entries give the skin picker one row for each skin index 0 to
     * 5, and IconicAdapter draws just an icon in each row, so the empty labels never show.
     */
    String[] items={"", "", "","", "", ""};
    
    boolean isSoundBtnOn = false;
    
    /**
     * Skin index 0 to 5, loaded from the "skinIndex" preference and set by the skin picker.
     * changeTheme and every speaker icon update read it.
     */
    int curSkin=0;
    
    /**
     * Tags the speech recognizer request so that onActivityResult handles only the result of that
     * request.
     */
    private static final int REQUEST_CODE = 1234;
    
    private AdView adView;
    private Chartboost cb;
    
	/**
	 * Runs each time the screen becomes visible and starts a Flurry session and a Chartboost
	 * session. cb is already set here because onCreate always runs before onStart.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    
	    cb.onStart(this);
	    cb.startSession();
	}

	/**
	 * Ends the Flurry session opened in onStart and passes the stop to Chartboost, so each visible
	 * period is logged as one session.
	 */
	@Override
	protected void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	    
	    cb.onStop(this);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();

        cb.onDestroy(this);
        mediaPlayer.release();
        isScreenDestroyed = true;
	}
	
	/**
	 * The order of steps matters here. cb is created first because onStart uses it;
	 * requestWindowFeature has to come before setContentView, as Android requires; the display
	 * size is read before initUI, which sizes every view from it; and adLayout exists only once
	 * setContentView has inflated R.layout.main.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        cb = Chartboost.sharedChartboost();
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        cb.onCreate(this, appId, appSignature, null);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
		Context context = getApplicationContext();
		WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The window manager is taken from the application context. On a 720 by 1280 portrait
		// screen this gives displayWidth 720 and displayHeight 1280, the values used in the worked
		// sizes in initUISize.
		displayHeight = mWinMgr.getDefaultDisplay().getHeight();
		displayWidth  = mWinMgr.getDefaultDisplay().getWidth();
		

		LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
		String countryCode = context.getResources().getConfiguration().locale.getISO3Country();
		
		// A standard banner is created in code and placed at the end of adLayout. The generic
		// AdRequest carries no targeting, and loadAd fetches the ad without blocking this method.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    // Add the AdView to your view hierarchy.
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
        
        initUI();
    }
	
	/**
	 * Plays a file from the app's private storage by name through the shared player. reset returns
	 * the player to its idle state so that a new source can be set after earlier playback. prepare
	 * is synchronous, so the calling UI thread waits while the file is read. Any failure, such as
	 * a missing file or unplayable data, is swallowed, and the press then plays nothing.
	 */
	public void PlaySound(String internalFileName)
	{
	    try
	    {
	        FileInputStream fis = openFileInput(internalFileName);
	        
	        mediaPlayer.reset();
	        mediaPlayer.setDataSource(fis.getFD());
	        fis.close();
	        mediaPlayer.prepare();
	        mediaPlayer.start();
	    }
	    catch(Exception ex) {}
	}
	
	/**
	 * Downloads sourceUrl in full into memory, then writes it to private storage under fileName,
	 * replacing any existing file. A network or write failure, an HTTP error among them, is thrown
	 * to the caller; both streams are closed either way.
	 */
	public void DownloadFromUrl(String sourceUrl, String fileName) throws IOException
	{
		InputStream is = null;
		FileOutputStream fos = null;
		try 
		{  
			URL url = new URL(sourceUrl); 
			File file = new File(fileName);
			long startTime = System.currentTimeMillis();
			URLConnection ucon = url.openConnection();
			ucon.setRequestProperty("User-Agent", "Mozilla/5.0");
			is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			// The buffer starts at 50 bytes and grows as bytes are appended, so the whole response
			// is held in memory before anything is written to storage.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// Reads one byte per call; the BufferedInputStream keeps this from turning into one
			// read on the network stream for every byte.
			while ((current = bis.read()) != -1) 
			{
				baf.append((byte) current);
			}
			
	        // The file is opened only after the full response has been read. A failure while
	        // reading therefore leaves any earlier file of that name untouched, and MODE_PRIVATE
	        // truncates the old contents only once the download is complete.
	        fos = openFileOutput(fileName, Context.MODE_PRIVATE);
	        fos.write(baf.toByteArray());
		} 
		finally
		{
			if(is != null)
				is.close();
			if(fos != null)
				fos.close();
		}
	}
	
    /**
     * Sizes and places the controls as fractions of the screen and stores every view reference in
     * fields. For a 720 by 1280 screen: the action row is 256 high; the translate button is 252 by
     * 159; the language buttons are 180 by 90; the arrow is 72 by 43; the voice button is 102
     * square and the clear button 80 by 102; the bottom row is 128 high with skin and email
     * buttons 102 square and the help button 61 square.
     */
    public void initUISize()
    {
		// top block
		int actionLayoutHeigh = (int)(displayHeight * 0.2);
		
		int translateBtnWidth = (int)(displayWidth * 0.35);
	    int translateBtnHeight = (int)(translateBtnWidth * 0.6315);
	    
	    int inputBtnWidth = (int)(displayWidth * 0.25);
	    int inputBtnHeight = (int)(inputBtnWidth * 0.5);
	    
	    int arrowBtnWidth = (int)(displayWidth * 0.1);
	    int arrowBtnHeight = (int)(arrowBtnWidth * 0.6);
	    
	    int inputLabelTextSize = displayWidth/15;

		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();

		// Screens wider than 720 pixels use a twenty-fourth of the width for label text instead of
		// a fifteenth. For example, 1080 gives 45 rather than 72, and exactly 720 keeps 48.
		if(width > 720)
		{
			inputLabelTextSize = displayWidth/24;
		}
		// Both labels share one size, and that same value is subtracted once from the height left
		// for the text areas below.
		int outputLabelTextSize = inputLabelTextSize;
	
	    int voiceRecogBtnHeight = (int)(actionLayoutHeigh * 0.4);
	    int voiceRecogBtnWidth = voiceRecogBtnHeight;
	    
	    int clearBtnHeight = (int)(voiceRecogBtnHeight * 1.0);
	    int clearBtnWidth = (int)(clearBtnHeight * 0.79);
	    
	    // Bottom block
	    int downBtnLayoutHeight = (int)(displayHeight * 0.1);
	    
	    int skinBtnHeight = (int)(downBtnLayoutHeight * 0.8);
	    int skinBtnWidth = skinBtnHeight;
	    
	    int helpBtnHeight = (int)(skinBtnHeight * 0.6);
	    int helpBtnWidth = helpBtnHeight;
	    
	    int emailBtnHeight = skinBtnHeight;
	    int emailBtnWidth = skinBtnWidth;
	    
	    RelativeLayout relativeLayoutActionBtn = (RelativeLayout) findViewById(R.id.relativeLayoutActionBtn);
		RelativeLayout.LayoutParams lp;
	    lp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, actionLayoutHeigh);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayoutActionBtn.setLayoutParams(lp);
	    
	    // background image
	    bgImage = (ImageView) findViewById(R.id.bgImageView);
	    bgImage.setImageResource(R.drawable.bg0001);
	    
	    
	    translateBtn = (Button) findViewById(R.id.translateBtn);
	    lp = new RelativeLayout.LayoutParams(translateBtnWidth, translateBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        translateBtn.setLayoutParams(lp);
        translateBtn.setText(R.string.translate);
        
        inputBtn = (Button) findViewById(R.id.inputBtn);
	    lp = new RelativeLayout.LayoutParams(inputBtnWidth, inputBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Top margins are 5 and 15 percent of the action row height; with 256 pixels that is 12
        // and 38, which sets the shorter arrow lower than the language buttons on either side of
        // it.
        lp.setMargins(0, (int)(actionLayoutHeigh*0.05), 0, 0);
        inputBtn.setLayoutParams(lp);
        
        arrowBtn = (ImageButton) findViewById(R.id.arrowBtn);
	    lp = new RelativeLayout.LayoutParams(arrowBtnWidth, arrowBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // inputBtn, arrowBtn and outputBtn form a left-to-right chain through RIGHT_OF, so the ids
        // they refer to must stay siblings in the same RelativeLayout.
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.inputBtn);
        lp.setMargins(0, (int)(actionLayoutHeigh*0.15), 0, 0);
        arrowBtn.setLayoutParams(lp);
        
        outputBtn = (Button) findViewById(R.id.outputBtn);
	    lp = new RelativeLayout.LayoutParams(inputBtnWidth, inputBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.arrowBtn);
        lp.setMargins(0, (int)(actionLayoutHeigh*0.05), 0, 0);
        outputBtn.setLayoutParams(lp);
        
     
        inputLabel = (TextView) findViewById(R.id.inputLabel);
        inputLabel.setText(R.string.inputLabel);
        // The single-argument setTextSize takes scaled pixels, while the value was computed from
        // the width in pixels, so the user's font scale changes the rendered size.
        inputLabel.setTextSize(inputLabelTextSize);
        
        clearBtn = (ImageButton) findViewById(R.id.clearBtn);
        lp = new RelativeLayout.LayoutParams(clearBtnWidth, clearBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.inputLabel);
        // Each small button's left margin is a fifth of its own width; an 80-pixel clear button
        // gets 16.
        lp.setMargins((int)(clearBtnWidth*0.2), 0, 0, 0);
        clearBtn.setLayoutParams(lp);
        
        voiceRecogBtn = (ImageButton) findViewById(R.id.voiceRecogBtn);
        lp = new RelativeLayout.LayoutParams(voiceRecogBtnWidth, voiceRecogBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.clearBtn);
        lp.setMargins((int)(voiceRecogBtnWidth*0.2), 0, 0, 0);
        voiceRecogBtn.setLayoutParams(lp);
        
        speakerBtn = (ImageButton) findViewById(R.id.speakerBtn);
        lp = new RelativeLayout.LayoutParams(clearBtnWidth, clearBtnHeight);
        // The speaker button sits below the input area and right of the output label, and it uses
        // the clear button's dimensions rather than its own.
        lp.addRule(RelativeLayout.BELOW, R.id.editTextInput);
        lp.addRule(RelativeLayout.RIGHT_OF, R.id.outputLabel);
        lp.setMargins((int)(clearBtnWidth*0.2), 0, 0, 0);
        speakerBtn.setLayoutParams(lp);
        
        
        RelativeLayout relativeLayoutDownBtn = (RelativeLayout) findViewById(R.id.relativeLayoutDownBtn);
	    lp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, downBtnLayoutHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayoutDownBtn.setLayoutParams(lp);
        
        helpBtn = (ImageButton) findViewById(R.id.helpBtn);
        lp = new RelativeLayout.LayoutParams(helpBtnWidth, helpBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        helpBtn.setLayoutParams(lp);

        skinBtn = (ImageButton) findViewById(R.id.skinBtn);
        lp = new RelativeLayout.LayoutParams(skinBtnWidth, skinBtnHeight);
        // The bottom row is chained from the right edge: moreAppBtn is aligned right, skinBtn sits
        // left of it, and emailBtn sits left of skinBtn; helpBtn is on the left on its own.
        lp.addRule(RelativeLayout.LEFT_OF, R.id.moreAppBtn);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        skinBtn.setLayoutParams(lp);
        
        emailBtn = (ImageButton) findViewById(R.id.emailBtn);
        lp = new RelativeLayout.LayoutParams(emailBtnWidth, emailBtnHeight);
        lp.addRule(RelativeLayout.LEFT_OF, R.id.skinBtn);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The right margins reuse a fifth of the clear button width, so they scale with the top
        // row rather than the bottom row.
        lp.setMargins(0, 0, (int)(clearBtnWidth*0.2), 0);
        emailBtn.setLayoutParams(lp);

        moreAppBtn = (ImageButton) findViewById(R.id.moreAppBtn);
        lp = new RelativeLayout.LayoutParams(emailBtnWidth, emailBtnHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, (int)(clearBtnWidth*0.2), 0);
        moreAppBtn.setLayoutParams(lp);
        
        outputLabel = (TextView) findViewById(R.id.outputLabel);
        outputLabel.setText(R.string.outputLabel);
        outputLabel.setTextSize(outputLabelTextSize);
        
        editTextInput = (TextView) findViewById(R.id.editTextInput);
        editTextOutput = (TextView) findViewById(R.id.editTextOutput);

		// Height left after subtracting 48 pixels, both button rows and one label line, split
		// between the two text areas. For 1280 high: (1280-48-256-128-48)/2 is 400, reduced to 290
		// because the screen is over 1000. For 800 high and 480 wide: (800-48-160-80-32)/2 is 240,
		// reduced to 192. Only the input area is given this height.
		int h = (displayHeight-48-actionLayoutHeigh-downBtnLayoutHeight-inputLabelTextSize)/2;
		
		if(displayHeight > 1000)
			editTextInput.setHeight(h-110);
		else if(displayHeight > 720)
			editTextInput.setHeight(h-48);
		else		
			editTextInput.setHeight(h);
		
        baiduBtn = (ImageButton) findViewById(R.id.baiduBtn);
        // baiduBtn keeps this one background in every skin; changeTheme does not touch it.
        baiduBtn.setBackgroundResource(R.layout.baidu);

        
        engine1Label = (TextView) findViewById(R.id.engine1);
        engine2Label = (TextView) findViewById(R.id.engine2);
    }
    
    /**
     * Chooses the speaker background for a skin. Index 0 to 5 selects the matching set of
     * resources, and isOn picks the on or off image. Any other index leaves the background as it
     * was.
     */
    public void changeSoundBtnImage(int index,boolean isOn)
    {
    	switch(index)
    	{
    	case 0:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0001);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0001);
    		break;
    	case 1:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0002);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0002);
    		break;
    	case 2:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0003);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0003);
    		break;    		
    	case 3:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0004);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0004);
    		break;
    	case 4:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0005);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0005);
    		break;
    	case 5:
    		if(isOn)
    			speakerBtn.setBackgroundResource(R.layout.speakeron0006);
    		else
    			speakerBtn.setBackgroundResource(R.layout.speakeroff0006);
    		break;
    	}
    }
    
    /**
     * Applies skin index 0 to 5 to every themed control: each skin swaps the button backgrounds
     * and the background image and sets one text colour for the labels. In skin 0 the labels are
     * white while both text areas are black. The speaker icon is redrawn last to match the skin
     * and the stored-clip state. An index outside 0 to 5 changes none of the themed controls.
     */
    public void changeTheme(int index)
    {
    	switch(index)
    	{
    	case 0:
    		
    		translateBtn.setBackgroundResource(R.layout.translate0001);
    		inputBtn.setBackgroundResource(R.layout.btn0001);
    		outputBtn.setBackgroundResource(R.layout.btn0001);
    		arrowBtn.setBackgroundResource(R.layout.arrow0001);
    		clearBtn.setBackgroundResource(R.layout.clear0001);
    		bgImage.setImageResource(R.drawable.bg0001);
    		inputLabel.setTextColor(Color.parseColor("#ffffff"));
    		outputLabel.setTextColor(Color.parseColor("#ffffff"));
    		skinBtn.setBackgroundResource(R.layout.skin0001);
    		editTextInput.setTextColor(Color.parseColor("#000000"));
    		editTextOutput.setTextColor(Color.parseColor("#000000"));
    		emailBtn.setBackgroundResource(R.layout.email0001);
    		moreAppBtn.setBackgroundResource(R.layout.apps0001);
    		helpBtn.setBackgroundResource(R.layout.help0001);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0001);
    		engine1Label.setTextColor(Color.parseColor("#ffffff"));
    		engine2Label.setTextColor(Color.parseColor("#ffffff"));
    		
            break;
    	case 1:
    		
    		translateBtn.setBackgroundResource(R.layout.translate0002);
    		inputBtn.setBackgroundResource(R.layout.btn0002);
    		outputBtn.setBackgroundResource(R.layout.btn0002);
    		arrowBtn.setBackgroundResource(R.layout.arrow0002);
    		clearBtn.setBackgroundResource(R.layout.clear0002);
    		bgImage.setImageResource(R.drawable.bg0002);
    		inputLabel.setTextColor(Color.parseColor("#7d7d7d"));
    		outputLabel.setTextColor(Color.parseColor("#7d7d7d"));
    		skinBtn.setBackgroundResource(R.layout.skin0002);
    		editTextInput.setTextColor(Color.parseColor("#7d7d7d"));
    		editTextOutput.setTextColor(Color.parseColor("#7d7d7d"));
    		emailBtn.setBackgroundResource(R.layout.email0002);
    		moreAppBtn.setBackgroundResource(R.layout.apps0002);
    		helpBtn.setBackgroundResource(R.layout.help0002);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0002);
    		engine1Label.setTextColor(Color.parseColor("#7d7d7d"));
    		engine2Label.setTextColor(Color.parseColor("#7d7d7d"));
    		
    		break;
    	    	
    	case 2:
    		
    		translateBtn.setBackgroundResource(R.layout.translate0003);
    		inputBtn.setBackgroundResource(R.layout.btn0003);
    		outputBtn.setBackgroundResource(R.layout.btn0003);
    		arrowBtn.setBackgroundResource(R.layout.arrow0003);
    		clearBtn.setBackgroundResource(R.layout.clear0003);
    		bgImage.setImageResource(R.drawable.bg0003);
    		inputLabel.setTextColor(Color.parseColor("#0066cc"));
    		outputLabel.setTextColor(Color.parseColor("#0066cc"));
    		skinBtn.setBackgroundResource(R.layout.skin0003);
    		editTextInput.setTextColor(Color.parseColor("#0066cc"));
    		editTextOutput.setTextColor(Color.parseColor("#0066cc"));
    		
    		emailBtn.setBackgroundResource(R.layout.email0003);
    		moreAppBtn.setBackgroundResource(R.layout.apps0003);
    		helpBtn.setBackgroundResource(R.layout.help0003);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0003);
    		engine1Label.setTextColor(Color.parseColor("#0066cc"));
    		engine2Label.setTextColor(Color.parseColor("#0066cc"));
    		
    		break;
    		
    	case 3:
    		translateBtn.setBackgroundResource(R.layout.translate0004);
    		inputBtn.setBackgroundResource(R.layout.btn0004);
    		outputBtn.setBackgroundResource(R.layout.btn0004);
    		arrowBtn.setBackgroundResource(R.layout.arrow0004);
    		clearBtn.setBackgroundResource(R.layout.clear0004);
    		bgImage.setImageResource(R.drawable.bg0004);
    		inputLabel.setTextColor(Color.parseColor("#b53679"));
    		outputLabel.setTextColor(Color.parseColor("#b53679"));    	
    		skinBtn.setBackgroundResource(R.layout.skin0004);
    		editTextInput.setTextColor(Color.parseColor("#b53679"));
    		editTextOutput.setTextColor(Color.parseColor("#b53679"));
    		emailBtn.setBackgroundResource(R.layout.email0004);
    		moreAppBtn.setBackgroundResource(R.layout.apps0004);
    		helpBtn.setBackgroundResource(R.layout.help0004);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0004);
    		engine1Label.setTextColor(Color.parseColor("#b53679"));
    		engine2Label.setTextColor(Color.parseColor("#b53679"));
    		
            break;
            
    	case 4:
    		translateBtn.setBackgroundResource(R.layout.translate0005);
    		inputBtn.setBackgroundResource(R.layout.btn0005);
    		outputBtn.setBackgroundResource(R.layout.btn0005);
    		arrowBtn.setBackgroundResource(R.layout.arrow0005);
    		clearBtn.setBackgroundResource(R.layout.clear0005);
    		bgImage.setImageResource(R.drawable.bg0005);
    		inputLabel.setTextColor(Color.parseColor("#749522"));
    		outputLabel.setTextColor(Color.parseColor("#749522"));     		
    		skinBtn.setBackgroundResource(R.layout.skin0005);
    		editTextInput.setTextColor(Color.parseColor("#749522"));
    		editTextOutput.setTextColor(Color.parseColor("#749522"));
    		emailBtn.setBackgroundResource(R.layout.email0005);
    		moreAppBtn.setBackgroundResource(R.layout.apps0005);
    		helpBtn.setBackgroundResource(R.layout.help0005);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0005);
    		engine1Label.setTextColor(Color.parseColor("#749522"));
    		engine2Label.setTextColor(Color.parseColor("#749522"));
    		
            break;
            
    	case 5:
    		translateBtn.setBackgroundResource(R.layout.translate0006);
    		inputBtn.setBackgroundResource(R.layout.btn0006);
    		outputBtn.setBackgroundResource(R.layout.btn0006);
    		arrowBtn.setBackgroundResource(R.layout.arrow0006);
    		clearBtn.setBackgroundResource(R.layout.clear0006);
    		bgImage.setImageResource(R.drawable.bg0006);
    		inputLabel.setTextColor(Color.parseColor("#e97e0b"));
    		outputLabel.setTextColor(Color.parseColor("#e97e0b"));           		
    		skinBtn.setBackgroundResource(R.layout.skin0006);
    		editTextInput.setTextColor(Color.parseColor("#e97e0b"));
    		editTextOutput.setTextColor(Color.parseColor("#e97e0b"));
    		emailBtn.setBackgroundResource(R.layout.email0006);
    		moreAppBtn.setBackgroundResource(R.layout.apps0006);
    		helpBtn.setBackgroundResource(R.layout.help0006);
    		voiceRecogBtn.setBackgroundResource(R.layout.voicerecog0006);
    		engine1Label.setTextColor(Color.parseColor("#e97e0b"));
    		engine2Label.setTextColor(Color.parseColor("#e97e0b"));
    		
            break;    		
    	}
    	changeSoundBtnImage(index,isSoundDownloaded);
    }
    
    /**
     * initUISize must run first because it fills the view fields that the listeners below attach
     * to. loadData has to restore the codes and curSkin before changeTheme reads curSkin;
     * otherwise the first theme would always be skin 0.
     */
    public void initUI()
    {
        initUISize();
        
        inputBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				inputBtnPressed();
			}
		});
		
		outputBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				outputBtnPressed();
			}
		});
		
		skinBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				skinBtnPressed();
			}
		});
		
		emailBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				emailBtnPressed();
			}
		});
		
		moreAppBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				moreAppBtnPressed();
			}
		});
		
		arrowBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				arrowBtnPressed();
			}
		});
		
		clearBtn =(ImageButton) findViewById(R.id.clearBtn);
		clearBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				clearBtnPressed();
			}
		});
		
		voiceRecogBtn =(ImageButton) findViewById(R.id.voiceRecogBtn);
		voiceRecogBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				startVoiceRecognitionActivity();
			}
		});
			
		translateBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				translateBtnPressed();
			}
		});
		
		speakerBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				speakerBtnPressed();
			}
		});
		
		helpBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				helpBtnPressed();
			}
		});

		// Logs a Flurry event, then opens the Baidu translation web page in whatever app handles
		// an http ACTION_VIEW intent.
		baiduBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				FlurryAgent.logEvent("click_baidu");
				Intent openBaidu = new Intent(Intent.ACTION_VIEW,  
	                    Uri.parse("http://fanyi.baidu.com/"));  
	            startActivity(openBaidu);
			}
		});
		
		loadData();
		changeTheme(curSkin);
    }
    
    /**
     * Shows a list dialog of the six skins. Choosing row n saves n as "skinIndex", applies it at
     * once and logs "skin_n". The row position is used directly as the skin index, so the icon
     * order in getView must match the case order in changeTheme.
     */
    public void skinBtnPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        // The items array gives only the row count. Each row is newly inflated from R.layout.row,
        // with convertView never reused, and shows a single preview icon chosen by position.
        class IconicAdapter extends ArrayAdapter 
    	{
    		IconicAdapter(){super(TranslateChinese.this, R.layout.row, items);}
    		
    		public View getView(int position, View convertView, ViewGroup parent) 
    		{
    			LayoutInflater inflater=getLayoutInflater();
    			View row=inflater.inflate(R.layout.row, parent, false);
    			
    			ImageView icon=(ImageView)row.findViewById(R.id.icon);
    			
    			switch(position)
    			{
    			case 0:
    				icon.setImageResource(R.drawable.skin0001picker);
    				break;
    			case 1:
    				icon.setImageResource(R.drawable.skin0002);
    				break;
    				
    			case 2:
    				icon.setImageResource(R.drawable.skin0003);
    				break;
    			case 3:
    				icon.setImageResource(R.drawable.skin0004);
    				break;
    			case 4:
    				icon.setImageResource(R.drawable.skin0005);
    				break;
    			case 5:
    				icon.setImageResource(R.drawable.skin0006);
    				break;
    			}
    			    			
    			return row;
    		}
    	}
        
        builder.setAdapter(new IconicAdapter(), 
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int item) 
                    {
                    	curSkin=item;
                    	saveSkin(curSkin);
                    	changeTheme(curSkin);
                    	FlurryAgent.logEvent("skin_"+curSkin);
                    }
        });
        
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * The langname and langcode arrays are read side by side, so the name and code for a given row
     * must sit at the same index in both. A choice toasts the name, normalizes the code, relabels
     * the input button, sets inputCode and saves the pair.
     */
    public void inputBtnPressed()
    {
		final String[] langNames = getResources().getStringArray(R.array.langname);
		final String[] langCodes = getResources().getStringArray(R.array.langcode);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
		builder.setTitle(R.string.input_is);
        builder.setItems(langNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
            		Toast.makeText(getApplicationContext(), langNames[item], Toast.LENGTH_SHORT).show();
            		String code = langCodes[item];
            		code = handlePtProblem(code);
            		changeLangLabel(inputBtn, code);
            		inputCode = code;
            		saveData(inputCode, outputCode);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Mirror of inputBtnPressed for the target side. The pre* fields are left alone; a changed
     * outputCode is enough for the duplicate check to let the next translation through.
     */
    public void outputBtnPressed()
    {
		final String[] langNames = getResources().getStringArray(R.array.langname);
		final String[] langCodes = getResources().getStringArray(R.array.langcode);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
        builder.setTitle(R.string.output_is);
        builder.setItems(langNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
            	Toast.makeText(getApplicationContext(), langNames[item], Toast.LENGTH_SHORT).show();
            	String code = langCodes[item];
            	code = handlePtProblem(code);
            	outputCode = code;
            	changeLangLabel(outputBtn, code);
            	saveData(inputCode, outputCode);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Swaps source and target, updates both button labels and saves the pair. The pre* fields are
     * not touched, so the duplicate-translation check sees a new pair.
     */
    public void arrowBtnPressed()
    {
    	String tmpS = inputCode;
    	inputCode = outputCode;
    	outputCode = tmpS;
    	
    	changeLangLabel(inputBtn, inputCode);
		changeLangLabel(outputBtn, outputCode);
		saveData(inputCode, outputCode);
    }
    
    /**
     * Reports whether anything exists at path as java.io.File resolves it; a bare name is resolved
     * against the process's working directory.
     */
    public boolean isFileExist(String path)
    {
    	File file = new File(path);
    	if(file.exists())
    		return true;
    	else
    		return false;
    }
    
    /**
     * Works in two cases chosen by isSoundDownloaded. With no stored clip and some output text, it
     * downloads an audio clip of the output in outputCode, then lights the icon and plays it once
     * saved. With a clip stored, it replays that clip. Empty output does nothing in either case.
     */
    public void speakerBtnPressed()
    {
    	FlurryAgent.logEvent("click_speaker");
    	if(!isSoundDownloaded && (editTextOutput.getText().toString().length()>0))
		{
	    	final String text = editTextOutput.getText().toString();

	    	// The dialog is indeterminate with an empty title. The worker thread dismisses it
	    	// whether the download succeeds or fails.
	    	final ProgressDialog loadingScr = ProgressDialog.show(TranslateChinese.this, "", getString(R.string.loading_sound), true);
	    	// The download runs on this thread, off the UI thread, while the dialog shows; the icon
	    	// and the playback follow on the UI thread.
	    	new Thread() { public void run() {
	    	try
	    	{
	    		// UTF-8 URL encoding turns a space into "+" and each non-ASCII character into its
	    		// percent-encoded bytes, so "good day" is sent as "good+day". outputCode goes into
	    		// the tl parameter unchanged.
	    		String encodedText = URLEncoder.encode(text, "UTF-8");
	    		
	    		String requestUrl = "http://www.translate.google.com/translate_tts?tl="+outputCode+"&q="+encodedText;
	        	DownloadFromUrl(requestUrl, soundFileName);
	        	runOnUiThread(new Runnable() { public void run() {
	        	// Set only when DownloadFromUrl returns; a failed download goes to the catch, so the
	        	// next press tries again.
	        	isSoundDownloaded = true;

	        	changeSoundBtnImage(curSkin,true);
	        	PlaySound(soundFileName);
	        	} });
	    	}
	    	catch(Exception e)
	    	{
	    		runOnUiThread(new Runnable() { public void run() {
	    		isSoundDownloaded = false;
	        	changeSoundBtnImage(curSkin, false);
	    		} });
	    	}
	    	// Posted after the success or failure runnable, so the UI thread runs it after the
	    	// icon and playback updates.
	    	runOnUiThread(new Runnable() { public void run() {
	    	if(!isScreenDestroyed)
	    		loadingScr.dismiss();
	    	} });
	    	} }.start();
	    	
		}
    	
    	// Plays a sound downloaded by an earlier press; a new download plays once it is stored.
    	if(isSoundDownloaded && (editTextOutput.getText().toString().length()>0))
        {
    		PlaySound(soundFileName);
        }
    }
    
    /**
     * Hides the keyboard, then accepts input of 1 to 99 characters. If the text and both codes
     * equal those of the last shown result, it only toasts alreadyTranslated. Otherwise a worker
     * thread tries Baidu for the pairs it supports and falls back to Google for the other pairs or
     * when Baidu returns nothing.
     */
    public void translateBtnPressed()
    {
    	InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	mgr.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);
    	
    	final String inputStr  = editTextInput.getText().toString();
    	
    	// "hello" (5 characters) passes. Both an empty field and a 100-character text fail here
    	// and show the minMaxInput toast.
    	if((inputStr.length()>0)&&(inputStr.length()<100))
    	{

        	if(preInputText.equals(inputStr)&&preInputCode.equals(inputCode)&&preOutputCode.equals(outputCode))
        	{
        		Toast.makeText(getApplicationContext(), R.string.alreadyTranslated, Toast.LENGTH_SHORT).show();
        	}
        	else if(inputStr.length()>0)
        	{
        		final ProgressDialog loadingScr = ProgressDialog.show(TranslateChinese.this, "", getString(R.string.loading_title), true);
        		// The requests run on this thread, off the UI thread, while the dialog shows; what
        		// they return is shown on the UI thread.
        		new Thread() { public void run() {
        		Boolean oversize;
        		String outPutText = "";
        		
        		try
        		{
        			Boolean isActiveOnline = true;
	    	    	if(isActiveOnline)
	    	    	{
	    	    		oversize = false;
	    	    		
	    	    		Boolean isGoogleRequest = true;
	    	    		// For a Baidu pair with target zh-TW, the text goes through two steps:
	    	    		// Baidu into zh-CN, then Google from zh-CN to zh-TW, so en to zh-TW
	    	    		// becomes Baidu en to zh-CN plus Google zh-CN to zh-TW. If either step
	    	    		// returns "", resultWord stays empty and the Google branch below
	    	    		// translates directly from the original text.
	    	    		if(isBaiduSupportedTranslate(inputCode,outputCode))
	    	    		{
	    	    			String resultWord = "";
	    	    			if (outputCode.equals("zh-TW"))
	    	    			{
	    	    				String tmpCNResult = baiduTranslate(inputCode, "zh-CN", inputStr);
	    	    				if(tmpCNResult.length()>0)
	    	    					resultWord = googleTranslate("zh-CN", "zh-TW", tmpCNResult);
	    	    			}
	    	    			else
	    	    				resultWord = baiduTranslate(inputCode, outputCode, inputStr);
	    	    			if(resultWord.length()>0)
	    	    			{
	    	    				// The worker's local cannot be captured by the runnable unless it
	    	    				// is final, so the result is copied into shownWord first.
	    	    				final String shownWord = resultWord;
	    	    				runOnUiThread(new Runnable() { public void run() {
	    	    				editTextOutput.setText(shownWord);
	     	    				
	     	    				// The pre* fields are set on the UI thread together with the
	     	    				// output, so the duplicate check sees a request only once its
	     	    				// result is on screen.
	     	    				preInputCode = inputCode;
	     	    		    	preOutputCode = outputCode;
	     	    		    	preInputText = inputStr;
	     	    		    	
	     	    		    	// If the new text equals the last result, the stored clip still
	     	    		    	// matches, so the icon stays on. Any other text turns the icon off
	     	    		    	// and clears the flag, and the next speaker press then downloads a
	     	    		    	// new clip.
	     	    		    	if(isSoundDownloaded && translatedText.equals(shownWord))
	    	        				changeSoundBtnImage(curSkin,true);
	    	                    else
	    	                    {
	    	                    	changeSoundBtnImage(curSkin,false);
	    	                    	isSoundDownloaded = false;
	    	                    }
	     	    		    	
	     	    		    	translatedText = shownWord;
	     	    		    	} });
	     	    		    	
	     	    		    	// Set once Baidu has produced text, so the Google request below is
	     	    		    	// skipped for this press.
	     	    		    	isGoogleRequest = false;
	             	    	}
	    	    		}
	    	    		
	    	    		// googleTranslate returns "" on any failure rather than throwing. An empty
	    	    		// result goes to the error dialog below, leaving the output and the pre*
	    	    		// fields as they were, so the same request can be tried again.
	    	    		if(isGoogleRequest)
	    	    		{
	    	    			outPutText = googleTranslate(inputCode, outputCode, inputStr);
	    	    			if(outPutText.length()==0)
	    	    				throw new IOException("no translation");
	     	    			final String shownText = outPutText;
	     	    			// The UI thread applies the same bookkeeping as the Baidu branch:
	     	    			// output text, pre* fields, speaker state and translatedText.
	     	    			runOnUiThread(new Runnable() { public void run() {
	     	    			editTextOutput.setText(shownText);
	     	    			
	     	    			preInputCode = inputCode;
	     	    			preOutputCode = outputCode;
	     	    			preInputText = inputStr;
	     	    			
	     	    			if(isSoundDownloaded && translatedText.equals(shownText))
	        					changeSoundBtnImage(curSkin,true);
	                        else
	                        {
	                        	changeSoundBtnImage(curSkin,false);
	                        	isSoundDownloaded = false;
	                        }
	     	    			
	     	    			translatedText = shownText;
	     	    			} });
	             	    		
	    	    		}
	             	    	
	    	    	}
	    	    	
    			}
    			catch(Exception e)
    			{
    				// Both translate helpers catch their own exceptions and return "", so this
    				// dialog appears when Google gives no translation, or for failures raised
    				// outside them.
    				runOnUiThread(new Runnable() { public void run() {
    				// The check keeps a request that ends after onDestroy from building a dialog
    				// on the destroyed screen.
    				if(!isScreenDestroyed)
    				new AlertDialog.Builder(TranslateChinese.this)
					.setMessage(R.string.internetFail)
					.setTitle("")
					.setCancelable(true)
					.setNeutralButton(android.R.string.cancel,
		        		new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int whichButton){}
		        	})
		        	.show();
    				} });
    			}
    			// Posted last, so the UI thread dismisses the dialog only after the result or the
    			// error dialog has been handled.
    			runOnUiThread(new Runnable() { public void run() {
    			if(!isScreenDestroyed)
    				loadingScr.dismiss();
    			} });
        		} }.start();
        	}
        	else
        		Toast.makeText(getApplicationContext(), R.string.noInputText, Toast.LENGTH_SHORT).show();
    	}
    	else
    		Toast.makeText(getApplicationContext(), R.string.minMaxInput, Toast.LENGTH_SHORT).show();
    
    }
    
    /**
     * True for 40 fixed pairs. Each Chinese code pairs with en, ja, ko, fr, es, th, ru and wyw in
     * both directions, and en pairs with ja, th, es and pt in both directions. The test reads the
     * inputCode and outputCode fields, and the only caller passes those same fields. For example,
     * zh-CN to ko is true while en to ko is false, so en to ko goes to Google.
     */
    public boolean isBaiduSupportedTranslate(String from, String to)
    {
    	boolean result = false;
    	
    	if((inputCode.equals("zh-TW") && outputCode.equals("en"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("en"))||
    	   (inputCode.equals("en") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("en") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("ja"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("ja"))||
    	   (inputCode.equals("ja") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("ja") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("ko"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("ko"))||
    	   (inputCode.equals("ko") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("ko") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("fr"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("fr"))||
    	   (inputCode.equals("fr") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("fr") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("es"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("es"))||
    	   (inputCode.equals("es") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("es") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("th"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("th"))||
    	   (inputCode.equals("th") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("th") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("zh-TW") && outputCode.equals("ru"))||
    	   (inputCode.equals("zh-CN") && outputCode.equals("ru"))||
    	   (inputCode.equals("ru") && outputCode.equals("zh-TW"))||
    	   (inputCode.equals("ru") && outputCode.equals("zh-CN"))||
    	   (inputCode.equals("en") && outputCode.equals("ja"))||
    	   (inputCode.equals("ja") && outputCode.equals("en"))||
    	   (inputCode.equals("en") && outputCode.equals("th"))||
    	   (inputCode.equals("th") && outputCode.equals("en"))||
    	   (inputCode.equals("en") && outputCode.equals("es"))||
     	   (inputCode.equals("es") && outputCode.equals("en"))||
     	   (inputCode.equals("en") && outputCode.equals("pt"))||
     	   (inputCode.equals("pt") && outputCode.equals("en"))||
     	   (inputCode.equals("zh-TW") && outputCode.equals("wyw"))||
     	   (inputCode.equals("zh-CN") && outputCode.equals("wyw"))||
     	   (inputCode.equals("wyw") && outputCode.equals("zh-TW"))||
     	   (inputCode.equals("wyw") && outputCode.equals("zh-CN"))
    	   )
    		
    	{
    		result = true;
    	}
    	
    	return result;
    }
    
    /**
     * Maps the app's codes to the ones sent to Baidu. Both Chinese codes become "zh", ja becomes
     * "jp", ko becomes "kor", es becomes "spa" and fr becomes "fra". en, th, ru and pt keep their
     * value, and any other code, such as wyw, is returned unchanged.
     */
    public String baiduChangeLangCode(String code)
    {
    	if(code.equals("zh-CN") || code.equals("zh-TW"))
    		code = "zh";
    	else if(code.equals("ja"))
    		code = "jp";
    	else if(code.equals("en"))
    		code = "en";
    	else if(code.equals("ja"))
    		code = "jp";
    	else if(code.equals("ko"))
    		code = "kor";
    	else if(code.equals("es"))
    		code = "spa";
    	else if(code.equals("fr"))
    		code = "fra";
    	else if(code.equals("th"))
    		code = "th";
    	else if(code.equals("ru"))
    		code = "ru";
    	else if(code.equals("pt"))
    		code = "pt";
    	
    	return code;
    }
    
    /**
     * Sends one GET to the Google Translate v2 endpoint with the source, the target and the UTF-8
     * encoded text, and returns data.translations[0].translatedText with entities decoded. The
     * request runs on the calling thread, so it is called only from the translation worker. Any
     * failure in building, sending or parsing returns "", and the analytics events are logged
     * before the request whether it succeeds or not.
     */
    public String googleTranslate(String from, String to, String word)
    {
    	FlurryAgent.logEvent("Request_google");
    	// logGoogleUsage reads the fields rather than from and to, so in the two-step zh-TW path
    	// the event names the user's pair, not zh-CN to zh-TW.
    	logGoogleUsage();
    	
    	String resultWord = "";
    	
    	String gKey = "YOUR_GOOGLE_API_KEY";
    	
    	try {
			String encodedWord = URLEncoder.encode(word, "UTF-8");
			String qStr = "https://www.googleapis.com/language/translate/v2?key="+gKey+
			              "&source="+from+"&target="+to+"&q="+encodedWord;
			URI uri = new URI(qStr);
			
			// A new client is built for each call, so no connection state is kept between
			// requests.
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(uri);
			HttpResponse response = client.execute(request);
			
			// HttpHelper.request turns the response into the text parsed below.
			String jsontext = HttpHelper.request(response);
			JSONObject jsonObj = new JSONObject(jsontext);  
			// getString on the "data" member gives the JSON text of that object, which is parsed
			// again here to reach its members.
			JSONObject jsonObj2 = new JSONObject(jsonObj.getString("data"));
			JSONObject translation = jsonObj2.getJSONArray("translations").getJSONObject(0);
			resultWord = translation.getString("translatedText");
			
			// The API returns text with HTML entities, for example "&#39;" for an apostrophe.
			// These are decoded before display.
			resultWord = replaceSpecialChar(resultWord);
		} 
    	catch (Exception e) 
		{
    		Log.d("debug","google error");
		}
		
    	return resultWord;
    }
    
    /**
     * Translates through the Baidu open API with codes converted by baiduChangeLangCode; for
     * example, en to zh-CN is sent as from=en and to=zh. It returns the decoded text of the first
     * result, or "" on any failure or when that text is empty after decoding. Like
     * googleTranslate, it blocks on the network and is called only from the worker thread.
     */
    public String baiduTranslate(String from, String to, String word)
    {
    	FlurryAgent.logEvent("Request_baidu");
    	// The event name uses the app's codes, since the Baidu conversion happens only after this
    	// line.
    	FlurryAgent.logEvent("Request_"+from+"_to_"+to);
    	
    	String resultWord = "";
    	
    	from = baiduChangeLangCode(from);
    	to = baiduChangeLangCode(to);
		
		String outputText = "";
    	String bKey = "YOUR_BAIDU_CLIENT_ID";
		try {
			String qStr = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="+ bKey +"&q="+ URLEncoder.encode(word, "UTF-8") +"&from="+from+"&to="+to ;
			URI uri = new URI(qStr);			
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(uri);
			HttpResponse response = client.execute(request);
			String jsontext = HttpHelper.request(response);
			// Writes the raw reply to the verbose log on every request.
			Log.v("myDebug",jsontext);
			// Only the dst of the first trans_result entry is used; any further entries in the
			// reply are ignored.
			outputText = new JSONObject(jsontext).getJSONArray("trans_result").getJSONObject(0).getString("dst");
			
			String translated = replaceSpecialChar(outputText);
			if(translated.length()>0)
				resultWord = translated;

		} 
    	catch (Exception e) 
		{
		}
		
    	return resultWord;
    }
    
    /**
     * Logs "Google_<in>_to_<out>" from the fields only for 58 listed pairs. These are the 40 Baidu
     * pairs, plus it, de, tl and id paired with either Chinese code in both directions, plus en
     * and ko in both directions. For example, en to ko logs "Google_en_to_ko", while en to de logs
     * nothing.
     */
    public void logGoogleUsage()
    {
    	String logStr = "Google_"+inputCode+"_to_"+outputCode;
    	if(inputCode.equals("zh-CN") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("ja"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("ja"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ja") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ja") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("ko"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("ko"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ko") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ko") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("fr"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("fr"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("fr") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("fr") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("es"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("es"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("es") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("es") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("th"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("th"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("th") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("th") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("ru"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("ru"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ru") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ru") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("ja"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ja") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("th"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("th") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("es"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("es") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("pt"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("pt") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("wyw"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("wyw"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("wyw") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("wyw") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("it"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("it"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("it") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("it") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("de"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("de"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("de") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("de") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("tl"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("tl"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("tl") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("tl") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-TW") && outputCode.equals("id"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("zh-CN") && outputCode.equals("id"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("id") && outputCode.equals("zh-CN"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("id") && outputCode.equals("zh-TW"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("en") && outputCode.equals("ko"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    	else if(inputCode.equals("ko") && outputCode.equals("en"))
    	{
			FlurryAgent.logEvent(logStr);
    	}
    }
    
    public void clearBtnPressed()
    {
    	// Resetting preInputText alone is enough, because the duplicate check requires the text
    	// and both codes to match.
    	editTextInput.setText("");
    	editTextOutput.setText("");
    	// The output is gone, so the same text may be translated again.
    	preInputText = "";
    }
    
    /**
     * Builds a new dialog on each press and keeps it in helpDialog so that the close button's
     * listener can dismiss it. Because it is cancelable, the back key also closes it.
     */
    public void helpBtnPressed()
    {
    	FlurryAgent.logEvent("click_help");
    	helpDialog = new Dialog(this);
    	helpDialog.setContentView(R.layout.helpdialog);
    	helpDialog.setTitle(R.string.help_title);

    	helpDialog.setCancelable(true);
    	
    	TextView text = (TextView) helpDialog.findViewById(R.id.textViewHelp);
    	text.setText(R.string.help_text);
    	
    	Button button = (Button) helpDialog.findViewById(R.id.buttonHelp);
    	button.setOnClickListener(new OnClickListener() {
    		public void onClick(View v) {
    			helpDialog.dismiss();
    		}
    	});
    	helpDialog.show();
    }
    
    public void moreAppBtnPressed()
    {
    	FlurryAgent.logEvent("click_moreApp");
    	// Chartboost shows its more-apps screen; the Flurry event is logged first, whether or not
    	// that screen appears.
    	cb.showMoreApps();
    }
    
    /**
     * Needs both fields to be non-empty; otherwise it only toasts emailWarning. It builds a mailto
     * URI with the subject and a body of four resource strings around the input and output, each
     * part encoded with Uri.encode, and lets the user pick the mail app through a chooser with an
     * empty title.
     */
    public void emailBtnPressed()
    {
    	FlurryAgent.logEvent("click_email");
		String inputStr  = editTextInput.getText().toString();
    	String outputStr = editTextOutput.getText().toString();
    	
    	if(inputStr.length() > 0 && outputStr.length() > 0)
    	{
			String emailSubject = getString(R.string.emailSubject);
	    	String bodyP1 = getString(R.string.emailBodyP1);
	    	String  bodyP2Label = getString(R.string.emailBodyP2)+" ";
	    	String  bodyP3Label = getString(R.string.emailBodyP3)+" ";
	    	String bodyP4 = getString(R.string.emailBodyP4);
	    	// The body reads: part 1, a blank line, the part 2 label and the input, a blank line,
	    	// the part 3 label and the output, two blank lines, then part 4. The labels get a
	    	// trailing space so that the text follows after a gap.
	    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, 
	                Uri.parse("mailto:?subject="+Uri.encode(emailSubject)+"&body="+Uri.encode(bodyP1+"\n\n"+bodyP2Label+inputStr+"\n\n"+bodyP3Label+outputStr+"\n\n\n"+bodyP4)));
	
			startActivity(Intent.createChooser(emailIntent, ""));
    	}
    	else
    		Toast.makeText(getApplicationContext(), R.string.emailWarning, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Sets the button text for 11 codes, compared ignoring case: both Chinese codes, en, ja, ko,
     * fr, es, it, de, ru and pt. Any other code, such as th, wyw, tl or id, leaves the current
     * label in place even though the code itself changes.
     */
    public void changeLangLabel(Button button, String code)
    {
    	if(code.equalsIgnoreCase("zh-TW"))
    	{
    		button.setText(getString(R.string.zh_TW));
    	}
    	
    	if(code.equalsIgnoreCase("zh-CN"))
    	{
    		button.setText(getString(R.string.zh_CN));
    	}
    	
    	if(code.equalsIgnoreCase("en"))
    	{
    		button.setText(getString(R.string.en));
    	}
    	
    	if(code.equalsIgnoreCase("ja"))
    	{
    		button.setText(getString(R.string.ja));
    	}
    	
    	if(code.equalsIgnoreCase("ko"))
    	{
    		button.setText(getString(R.string.ko));
    	}
    	
    	if(code.equalsIgnoreCase("fr"))
    	{
    		button.setText(getString(R.string.fr));
    	}
    	
    	if(code.equalsIgnoreCase("es"))
    	{
    		button.setText(getString(R.string.es));
    	}
    	
    	if(code.equalsIgnoreCase("it"))
    	{
    		button.setText(getString(R.string.it));
    	}
    	
    	if(code.equalsIgnoreCase("de"))
    	{
    		button.setText(getString(R.string.de));
    	}
    	
    	if(code.equalsIgnoreCase("ru"))
    	{
    		button.setText(getString(R.string.ru));
    	}
    	
    	if(code.equalsIgnoreCase("pt"))
    	{
    		button.setText(getString(R.string.pt));
    	}
  		
    }

    /**
     * The parameters share the fields' names, and every caller passes the fields. commit writes
     * synchronously on the UI thread, and loadData reads the same keys back at the next start.
     */
    public void saveData(String inputCode, String outputCode)
    {
    	SharedPreferences settings = getSharedPreferences("myPref",Context.MODE_PRIVATE);
    	SharedPreferences.Editor prefEditor = settings.edit();
    	prefEditor.putString("inputCode"  , inputCode);
    	prefEditor.putString("outputCode", outputCode);
    	prefEditor.commit();
    }
    
    /**
     * Stores the skin under "skinIndex" in the same "myPref" file, which loadData reads on the
     * next launch.
     */
    public void saveSkin(int index)
    {
    	SharedPreferences settings = getSharedPreferences("myPref",Context.MODE_PRIVATE);
    	SharedPreferences.Editor prefEditor = settings.edit();
    	prefEditor.putInt("skinIndex", index);
    	prefEditor.commit();
    }
    
    /**
     * Defaults are en as the source, zh-TW as the target and skin 0 when nothing has been saved
     * yet. Only the labels are updated here; initUI applies the theme afterwards.
     */
    public void loadData()
    {
    	SharedPreferences settings = getSharedPreferences("myPref",Context.MODE_PRIVATE);
    	inputCode  = settings.getString("inputCode", "en");
    	outputCode = settings.getString("outputCode", "zh-TW");
    	curSkin    = settings.getInt("skinIndex",0);
    	
    	changeLangLabel(inputBtn, inputCode);
    	changeLangLabel(outputBtn, outputCode);
    }
    
    /**
     * Item ids 0 to 3 are the values the switch in onOptionsItemSelected dispatches on, so the two
     * methods must keep the same numbering.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(0,0,0,R.string.paste_input);
        menu.add(0,1,0,R.string.copy_output);
        menu.add(0,2,0,R.string.copy_input);
        menu.add(0,3,0,R.string.exit);
        
        return true;
    }
    
    /**
     * Id 0 pastes the clipboard into the input, replacing its text. Ids 1 and 2 copy the output or
     * the input, toasting noTextCopy when that field is empty. Id 3 finishes the activity. Every
     * id, known or not, is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	ClipboardManager clipboard;
    	String str;
    	
    	switch(item.getItemId()) 
    	{
    	case 0:
    		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    		if(clipboard.hasText())
    			editTextInput.setText(clipboard.getText());
    		else
    			Toast.makeText(getApplicationContext(), R.string.noTextPaste, Toast.LENGTH_SHORT).show();
            break;
    	case 1:
    		str = editTextOutput.getText().toString();
    		if(str.length()>0)
    		{
	        	clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	        	clipboard.setText(str);
    		}
    		else
    			Toast.makeText(getApplicationContext(), R.string.noTextCopy, Toast.LENGTH_SHORT).show();
            break;
    	case 2:
    		str = editTextInput.getText().toString();
    		if(str.length()>0)
    		{
	        	clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	        	clipboard.setText(str);
    		}
    		else
    			Toast.makeText(getApplicationContext(), R.string.noTextCopy, Toast.LENGTH_SHORT).show();
            break;            
    	// The last case needs no break, and finish only schedules the screen's end, so true is
    	// still returned.
    	case 3:
    		super.finish();
    	}
    	return true;
    }
    
    /**
     * Decodes the HTML entities the translation services return. Only these entities are handled;
     * the numeric ones listed become an apostrophe, except &#92;, a backslash. Any other entity
     * stays in the text as is.
     */
    public String replaceSpecialChar(String returnStr)
    {
    	// &amp; is decoded first, so "&amp;lt;" becomes "&lt;" here and then "<" a few lines
    	// later.
    	String buff = returnStr.replace("&amp;", "&");
    	
    	buff = buff.replace("&quot;", "\"");
    	buff = buff.replace("&#27;", "'");
    	buff = buff.replace("&#39;", "'");
    	buff = buff.replace("&#92;", "\\");
    	buff = buff.replace("&#96;", "'");
    	buff = buff.replace("&gt;", ">");
    	buff = buff.replace("&lt;", "<");
    	
    	return buff;
    }
    
    /**
     * Converts only the two Chinese codes, zh-TW to zh_tw and zh-CN to zh_cn; every other code is
     * returned unchanged.
     */
    public String changeLangCodeForSQL(String langCode)
    {
    	if(langCode.equals("zh-TW"))
    		langCode = "zh_tw";
    	else if(langCode.equals("zh-CN"))
    		langCode = "zh_cn";
    	
    	return langCode;
    }
	
    /**
     * Turns the code "pt_", in any letter case, into "pt" and passes every other code through.
     * Both pickers apply it before a code is stored, labelled or saved.
     */
    public String handlePtProblem(String str)
    {
    	if(str.equalsIgnoreCase("pt_"))
    		str="pt";
    	
    	return str;
    }
    
    /**
     * Fire an intent to start the voice recognition activity.
     */
    private void startVoiceRecognitionActivity() {
        // Uses the free-form language model with a fixed English prompt. The result comes back to
        // onActivityResult tagged with REQUEST_CODE.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice recognition Demo...");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Handle the results from the voice recognition activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled or failed recognition fall straight through to super.
        // Only the first candidate is used: it replaces the input text, and an empty list or an
        // empty first string gives a toast instead.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Put the first recognized text into the input field
            ArrayList<String> matches = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (matches.size()>0) {
				String firstResult = matches.get(0);
				if(firstResult.length()>0)
					editTextInput.setText(firstResult);
				else
					Toast.makeText(getApplicationContext(), "No text return", Toast.LENGTH_SHORT).show();
            } else {
            	Toast.makeText(getApplicationContext(), "No text return", Toast.LENGTH_SHORT).show();
            }
        }
        // Called for every result, handled or not, so the base Activity still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
