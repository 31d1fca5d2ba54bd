/*
 * Translates short text between language pairs through Baidu's and Google's web APIs on one
 * screen, with themes, speech playback, voice input, email sharing and clipboard menus. A press on
 * translate picks the engine from the current inputCode and outputCode, runs the HTTP calls on a
 * worker thread and posts the result back through runOnUiThread. Fields shared by the handlers
 * carry the state: the pre* fields block an identical repeat, and translatedText with
 * isSoundDownloaded decide whether the speaker replays the stored speech file or downloads a new
 * one. The pair and theme persist in the "myPref" preferences.
 */
package com.veldario;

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

public class TranslateChinese extends Activity {

	/**
	 * Ties startVoiceRecognitionActivity to onActivityResult; a result that carries any other
	 * request code is passed to super untouched.
	 */
	private static final int REQUEST_CODE = 1234;
	/**
	 * Set in onCreate and used by onStart, onStop, onDestroy and moreAppBtnPressed, so it must
	 * exist before the first lifecycle callback after onCreate.
	 */
	private Chartboost cb;
	
	TextView inputLabel, outputLabel;
	TextView editTextInput, editTextOutput;
    ImageButton skinBtn, helpBtn, emailBtn, moreAppBtn, clearBtn, speakerBtn, voiceRecogBtn;
    ImageButton baiduBtn, arrowBtn;
    TextView engine1Label, engine2Label, googleLabel;
    Button translateBtn, inputBtn, outputBtn;
    ImageView bgImage;
    LinearLayout layout;
    Dialog helpDialog;
    /**
     * inputCode and outputCode hold the current pair, e.g. "en" and "zh-TW"; loadData fills them,
     * the pickers and the swap change them, and the worker threads read them when they run. The
     * three pre* fields record the last request that produced output; they start empty, so they
     * cannot match a first request, whose text has at least one character.
     */
    String inputCode, outputCode, preInputCode = "", preOutputCode = "", preInputText = ""; 
    /**
     * The output last shown by a translation; the next translation compares its result with it to
     * tell whether the stored speech file still fits.
     */
    String translatedText;
    /**
     * Name of the speech file in the app's private storage, written by DownloadFromUrl and read by
     * PlaySound; each download replaces it.
     */
    String soundFileName = "translatorSound.mp3";
    /**
     * True once a speech file was stored for the current output. A translation that shows
     * different text sets it back to false, so the next speaker press downloads again.
     */
    boolean isSoundDownloaded = false;
    /**
     * Set in onDestroy. A request that ends later shows and closes no dialog, because this
     * screen's window is gone.
     */
    boolean isScreenDestroyed = false;
    /**
     * One player for the whole screen: PlaySound resets it for each file, and onDestroy releases
     * it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Pixel size of the default display, read in onCreate before initUI; initUISize derives every
     * view size from these two values.
     */
    int displayHeight, displayWidth;
    /**
     * Six empty entries: their count gives the theme picker its six rows, and the adapter's
     * getView draws only an icon on each row.
     */
    String items[] = {"", "", "", "", "", ""};
    boolean isSoundBtnOn = false;
    int curSkin = 0; // index of the current theme, 0 to 5
    /**
     * Plays a file from the app's private storage. reset returns the player to its idle state, so
     * a new source can be set even after an earlier file played. Any exception, such as a missing
     * file, ends the call with no sound and no message.
     */
    public void PlaySound(String internalFileName){
    	
    	try{
	    	FileInputStream fis = openFileInput(internalFileName);
	    	mediaPlayer.reset();
	    	mediaPlayer.setDataSource(fis.getFD());
	    	fis.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
    	}catch(Exception e){
    		
    	}
    	
    }
    
    /**
     * Reads the whole response into memory one byte at a time, then writes it to fileName in the
     * app's private storage, replacing any earlier file. An IOException, an HTTP error among them,
     * is thrown to the caller; both streams are closed either way.
     */
    public void DownloadFromUrl(String sourceUrl, String fileName) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(sourceUrl);
            File file = new File(fileName);

            long startTime = System.currentTimeMillis();

            /* Open a connection to that URL. */
            URLConnection ucon = url.openConnection();
            // The header must be set before getInputStream connects; URLConnection throws if a
            // request property is set on a connection that is already open.
            ucon.setRequestProperty("User-Agent", "Mozilla/5.0");

            /*
             * Define InputStreams to read from the URLConnection.
             */
            is = ucon.getInputStream();
            // Buffering lets the byte-by-byte loop below take most bytes from memory instead of
            // making one read on the network stream per byte.
            BufferedInputStream bis = new BufferedInputStream(is);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            // The buffer starts with room for 50 bytes and grows as bytes are appended. The file
            // is opened only after the whole body is read, so a download that fails midway leaves
            // any earlier file in place.
            int current = 0;
            while ((current = bis.read()) != -1) {
            	baf.append((byte) current);
            }


            // MODE_PRIVATE makes the file readable by this app only and truncates any earlier
            // content under the same name.
            fos = openFileOutput(fileName,MODE_PRIVATE);
            fos.write(baf.toByteArray());
            

        } finally {
            // fos is still null when reading failed before the file was opened, so each close is
            // guarded on its own.
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

    }
    
    /**
     * Looks up the views and gives them pixel sizes derived from displayWidth and displayHeight,
     * which onCreate must set first. For a 480 by 800 display: action bar 160 high, translate
     * button 168 by 106, language buttons 120 by 60, arrow 48 by 28, label text 32, voice button
     * 64 square, clear button 50 by 64, bottom bar 80, skin and email buttons 64, help button 38.
     */
    public void initUISize(){
    	
    	int actionLayoutHeigh = (int)(displayHeight * 0.2);
    	int translateBtnWidth = (int)(displayWidth * 0.35);
    	int translateBtnHeight = (int)(translateBtnWidth * 0.6315);
    	int inputBtnWidth = (int)(displayWidth * 0.25);
    	int inputBtnHeight = (int)(inputBtnWidth * 0.5);
    	int arrowBtnWidth = (int)(displayWidth * 0.1);
    	int arrowBtnHeight = (int)(arrowBtnWidth * 0.6);
    	// Label text is a fifteenth of the width, or a twenty-fourth when the display is wider
    	// than 720; e.g. 480 gives 32 and 1080 gives 45.
    	int inputLabelTextSize = displayWidth/15;
    	Display display = getWindowManager().getDefaultDisplay(); 
    	int width = display.getWidth(); 
    	if(width > 720){
    		inputLabelTextSize = displayWidth/24;
    	}
    	int outputLabelTextSize = inputLabelTextSize;
    	int voiceRecogBtnHeight = (int)(actionLayoutHeigh * 0.4);
    	int voiceRecogBtnWidth = voiceRecogBtnHeight;
    	int clearBtnHeight = (int)(voiceRecogBtnHeight * 1.0);
    	int clearBtnWidth = (int)(clearBtnHeight * 0.79);
    	// These two fixed amounts are subtracted from the display height below when the input
    	// field's height is worked out.
    	int topCutBar = 38;
    	int bottomCutBar = 10;
    	int downBtnLayoutHeight = (int)(displayHeight * 0.1);
    	int skinBtnHeight =  (int)(downBtnLayoutHeight * 0.8);
    	int skinBtnWidth = skinBtnHeight;
    	int helpBtnHeight =  (int)(skinBtnHeight * 0.6);
    	int helpBtnWidth = helpBtnHeight;
    	int emailBtnHeight =  skinBtnHeight;
    	int emailBtnWidth = emailBtnHeight;
    	
    	
    	//action btn layout
    	RelativeLayout relativeLayoutActionBtn = (RelativeLayout)findViewById(R.id.relativeLayoutActionBtn);
		// The action bar spans the full width with a fixed height of a fifth of the display and is
		// pinned to the top of its parent.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionLayoutHeigh);  
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);  
		relativeLayoutActionBtn.setLayoutParams(lp); 
		
		//bgImage
		bgImage = (ImageView)findViewById(R.id.bgImageView);
    	// A first background only; changeTheme replaces it with the image of the saved theme.
    	bgImage.setImageResource(R.drawable.bg0001);
		
		//translate btn
		translateBtn = (Button)findViewById(R.id.translateBtn);
		// Height is 0.6315 of width, so a 168 wide button is 106 high; it sits at the bottom right
		// of the action bar.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(translateBtnWidth, translateBtnHeight);  
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
		translateBtn.setLayoutParams(lp1); 	
		translateBtn.setText(R.string.translate);
		
		//inputBtn
		inputBtn = (Button)findViewById(R.id.inputBtn);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(inputBtnWidth, inputBtnHeight);  
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);  
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Top margin is 5% of the action bar, e.g. 8 for a 160 bar; the arrow gets 15%, or 24, so
		// it sits lower than the two language buttons beside it.
		lp2.setMargins(0,(int)(actionLayoutHeigh * 0.05), 0, 0);
		inputBtn.setLayoutParams(lp2); 
				
		//arrowBtn
		arrowBtn = (ImageButton)findViewById(R.id.arrowBtn);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(arrowBtnWidth, arrowBtnHeight);  
		lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// RIGHT_OF chains the row input, arrow, output from left to right; each id named in a rule
		// must be a sibling in the same RelativeLayout.
		lp3.addRule(RelativeLayout.RIGHT_OF, R.id.inputBtn);
		lp3.setMargins(0,(int)(actionLayoutHeigh * 0.15),0,0);
		arrowBtn.setLayoutParams(lp3); 
		
		//outputBtn
		outputBtn = (Button)findViewById(R.id.outputBtn);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(inputBtnWidth, inputBtnHeight);  
		lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp4.addRule(RelativeLayout.RIGHT_OF, R.id.arrowBtn);
		lp4.setMargins(0,(int)(actionLayoutHeigh * 0.05),0,0);
		outputBtn.setLayoutParams(lp4); 		
		
		//label
		inputLabel = (TextView)findViewById(R.id.inputLabel);
		inputLabel.setText(R.string.inputLabel);
		inputLabel.setTextSize(inputLabelTextSize);
				
		clearBtn = (ImageButton)findViewById(R.id.clearBtn);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(clearBtnWidth, clearBtnHeight);  
		lp5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The clear button sits right of the input label and the voice button right of the clear
		// button, each with a left margin of a fifth of its own width, e.g. 10 for a 50 wide clear
		// button.
		lp5.addRule(RelativeLayout.RIGHT_OF, R.id.inputLabel);
		lp5.setMargins((int)(clearBtnWidth * 0.20),0,0,0);
		clearBtn.setLayoutParams(lp5); 
		
		voiceRecogBtn = (ImageButton)findViewById(R.id.voiceRecogBtn);
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(voiceRecogBtnWidth, voiceRecogBtnHeight);  
		lp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp6.addRule(RelativeLayout.RIGHT_OF, R.id.clearBtn);
		lp6.setMargins((int)(voiceRecogBtnWidth * 0.20),0,0,0);
		voiceRecogBtn.setLayoutParams(lp6); 
		
		speakerBtn = (ImageButton)findViewById(R.id.speakerBtn);
		RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(clearBtnWidth, clearBtnHeight);  
		// The speaker button takes the clear button's size and goes below the input field, to the
		// right of the output label.
		lp7.addRule(RelativeLayout.BELOW, R.id.editTextInput);
		lp7.addRule(RelativeLayout.RIGHT_OF, R.id.outputLabel);
		lp7.setMargins((int)(clearBtnWidth * 0.20),0,0,0);
		speakerBtn.setLayoutParams(lp7); 
		
		RelativeLayout relativeLayoutDownBtn = (RelativeLayout)findViewById(R.id.relativeLayoutDownBtn);
		// The bottom bar spans the full width, a tenth of the display high, pinned to the bottom.
		RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, downBtnLayoutHeight);  
		lp8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
		relativeLayoutDownBtn.setLayoutParams(lp8); 		
		
		helpBtn = (ImageButton)findViewById(R.id.helpBtn);
		RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(helpBtnWidth, helpBtnHeight);  
		lp9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		helpBtn.setLayoutParams(lp9); 
		
		skinBtn = (ImageButton)findViewById(R.id.skinBtn);
		RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(skinBtnWidth, skinBtnHeight);   
		// skinBtn goes left of moreAppBtn and emailBtn left of skinBtn, so the three form a row
		// starting at the right edge; the right margins reuse a fifth of the clear button's width.
		lp10.addRule(RelativeLayout.LEFT_OF, R.id.moreAppBtn);
		lp10.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		skinBtn.setLayoutParams(lp10); 			
		
		emailBtn = (ImageButton)findViewById(R.id.emailBtn);
		RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(emailBtnWidth, emailBtnHeight);   
		lp11.addRule(RelativeLayout.LEFT_OF, R.id.skinBtn);
		lp11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp11.setMargins(0,0,(int)(clearBtnWidth * 0.20),0);
		emailBtn.setLayoutParams(lp11); 
		
		moreAppBtn = (ImageButton)findViewById(R.id.moreAppBtn);
		RelativeLayout.LayoutParams lp12 = new RelativeLayout.LayoutParams(emailBtnWidth, emailBtnHeight); 
		lp12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp12.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp12.setMargins(0,0,(int)(clearBtnWidth * 0.20),0);
		moreAppBtn.setLayoutParams(lp12); 
				
		outputLabel = (TextView)findViewById(R.id.outputLabel);
		outputLabel.setText(R.string.outputLabel);
		outputLabel.setTextSize(outputLabelTextSize);
		
		editTextInput = (TextView)findViewById(R.id.editTextInput);
		editTextOutput = (TextView)findViewById(R.id.editTextOutput);
		// The input field gets half of the display height left after the two fixed amounts, the
		// action bar, the bottom bar and the label text size. For 800 high: (800 - 38 - 10 - 160 -
		// 80 - 32) / 2 = 240; heights above 720 then lose 48, giving 192, and heights above 1000
		// lose 110.
		int h = (displayHeight - topCutBar - bottomCutBar - actionLayoutHeigh - downBtnLayoutHeight - inputLabelTextSize)/2;
		if(displayHeight > 1000){
			h = h - 110;
			editTextInput.setHeight(h);
		}else if(displayHeight > 720){
			h = h - 48;
			editTextInput.setHeight(h);
		}else{
			editTextInput.setHeight(h);
		}
		
		baiduBtn = (ImageButton)findViewById(R.id.baiduBtn);
		// The Baidu button keeps this background under every theme; changeTheme does not set it.
		baiduBtn.setBackgroundResource(R.layout.baidu);
		
		engine1Label = (TextView)findViewById(R.id.engine1);
		engine2Label = (TextView)findViewById(R.id.engine2);
				
    }
    
    /**
     * Sets the speaker icon to the on or off drawable of the theme at index 0 to 5; any other
     * index leaves the icon as it was. isOn is true when a speech file for the current output is
     * stored.
     */
    public void changeSoundBtnImage(int index, boolean isOn){
    	
    	switch(index){
    		case 0:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0001);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0001);
    			}  			
    			break;
    			
    		case 1:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0002);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0002);
    			}  
    			break;
    		case 2:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0003);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0003);
    			}
    			break;
    		case 3:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0004);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0004);
    			}
    			
    			break;
    		case 4:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0005);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0005);
    			}
    			break;
    		case 5:
    			if(isOn){
    				speakerBtn.setBackgroundResource(R.layout.speakeron0006);
    			}else {
    				speakerBtn.setBackgroundResource(R.layout.speakeroff0006);
    			}
    			break;
    		default:
    			break;
    	}
    	
    }
    
    /**
     * Applies theme index 0 to 5 to every themed view: drawables for the buttons, the background
     * image, and one text color shared by the labels, both text fields and the engine labels. An
     * index outside 0 to 5 matches no case and changes nothing here.
     */
    public void changeTheme(int index){
    	
    	switch(index){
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
    	// The speaker icon depends on both the theme and whether a sound is stored, so it is set
    	// here with the current isSoundDownloaded rather than in the switch.
    	changeSoundBtnImage(index, isSoundDownloaded);
    }
    
    /**
     * Builds the screen: initUISize looks up and sizes the views, each button gets a click
     * handler, and the saved pair and theme are restored. The listeners and loadData all work on
     * the views that initUISize stores, so it has to run first.
     */
    public void initUI(){
    	
    	initUISize();

    	
		inputBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				inputBtnPressed();
			}	
		});
		
		outputBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				outputBtnPressed();
			}	
		});
		
		skinBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				skinBtnPressed();
			}	
		});
		
		emailBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				emailBtnPressed();
			}	
		});
		
		moreAppBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				moreAppBtnPressed();
			}	
		});
		
		arrowBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				arrowBtnPressed();
			}	
		});
		
		clearBtn = (ImageButton)findViewById(R.id.clearBtn);
		clearBtn.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				clearBtnPressed();			
			}			
		});
		
		voiceRecogBtn = (ImageButton)findViewById(R.id.voiceRecogBtn);
		voiceRecogBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				
				startVoiceRecognitionActivity();
			}	
		});
		
		translateBtn.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				translateBtnPressed();			
			}			
		});
		
		speakerBtn.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				speakerBtnPressed();			
			}			
		});
		
		helpBtn.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				helpBtnPressed();			
			}			
		});	
		
		// Logs the click, then opens the Baidu translation web page in whatever app handles
		// ACTION_VIEW for it.
		baiduBtn.setOnClickListener(new OnClickListener(){
			
			public void onClick(View v) {
				FlurryAgent.logEvent("click_baidu");
				Intent openBaidu = new Intent(Intent.ACTION_VIEW, Uri.parse("http://fanyi.baidu.com/"));
				startActivity(openBaidu);			
			}	
		});
		
		// loadData sets curSkin, so changeTheme must come after it to show the saved theme.
		loadData();
		changeTheme(curSkin);
		
    }
    
    /**
     * Shows a list dialog of the six themes; choosing one stores its index in curSkin, saves it,
     * reapplies the theme and logs an event such as "skin_3" for the fourth row.
     */
    public void skinBtnPressed(){
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// Rows come from items, so the list has as many rows as that array has entries. getView
		// inflates a row and sets only its icon by position: row 0 uses skin0001picker, rows 1 to
		// 5 use skin0002 to skin0006.
		class IconicAdapter extends ArrayAdapter {
	    	
			IconicAdapter() {
	    	    super(TranslateChinese.this, R.layout.row, items);
	    	   }
	    	   
			@Override
			public View getView(int position, View convertView,
			    ViewGroup parent) {
				LayoutInflater inflater=getLayoutInflater();
				View row=inflater.inflate(R.layout.row, parent, false);
				ImageView icon=(ImageView)row.findViewById(R.id.icon);
				
				switch(position){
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
				// item is the row position, 0 to 5, which is also the theme index that saveSkin
				// stores and changeTheme expects.
				public void onClick(DialogInterface dialogInterface, int item) {
					curSkin = item;
					saveSkin(curSkin);  
					changeTheme(curSkin);
					
					//flurry
					FlurryAgent.logEvent("skin_"+curSkin);
				}
			});
		AlertDialog alert = builder.create();
		alert.show();
		
    }
    
    /**
     * Shows the names from R.array.langname; the chosen position indexes R.array.langcode, so the
     * two arrays must list the same languages in the same order. The picked code, after
     * handlePtProblem, becomes inputCode, labels inputBtn and is saved with the current
     * outputCode.
     */
    public void inputBtnPressed(){
    	final String langNames[] = getResources().getStringArray(R.array.langname);
		final String langCodes[] = getResources().getStringArray(R.array.langcode);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.input_is);
		builder.setItems(langNames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				Toast.makeText(getApplicationContext(), langNames[item],
				Toast.LENGTH_SHORT).show();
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
     * Same as inputBtnPressed for the target side: the chosen code becomes outputCode, labels
     * outputBtn and is saved with the current inputCode.
     */
    public void outputBtnPressed(){
    	final String langNames[] = getResources().getStringArray(R.array.langname);
		final String langCodes[] = getResources().getStringArray(R.array.langcode);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.output_is);
		builder.setItems(langNames, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				Toast.makeText(getApplicationContext(), langNames[item],
				Toast.LENGTH_SHORT).show();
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
     * Swaps the codes and labels, and saves the pair. Unless both codes are equal, the next
     * translate is not treated as a repeat.
     */
    public void arrowBtnPressed(){
    	String tmpS = inputCode;
    	inputCode = outputCode;
    	outputCode = tmpS;
    	changeLangLabel(inputBtn, inputCode);
    	changeLangLabel(outputBtn, outputCode);
    	saveData(inputCode, outputCode);
    }
    
    public boolean isFileExist(String path){
    	File f = new File(path);
    	if(f.exists()){
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * On the first press for an output, downloads speech for the output text in outputCode's
     * language into soundFileName, then plays it; once isSoundDownloaded is true, later presses
     * replay the stored file with no request. With an empty output nothing happens beyond the
     * logged event.
     */
    public void speakerBtnPressed(){
    	
    	FlurryAgent.logEvent("click_speaker");
    	
    	if(isSoundDownloaded == false){
    		// download sound    		
    		if(editTextOutput.getText().toString().length() > 0){
    			final String text = editTextOutput.getText().toString();
    			// This four-argument show makes the dialog indeterminate and not cancelable; it
    			// stays until the last runnable posted by the thread dismisses it.
    			final ProgressDialog loadingScr = ProgressDialog.show(TranslateChinese.this, "", getString(R.string.loading_sound), true);
    			
    			// The download runs on this thread, off the UI thread, while the dialog shows; the
    			// icon and the playback follow on the UI thread.
    			new Thread() { public void run() {
    			try{
    				// outputCode is read when the thread runs. Form encoding in UTF-8 turns spaces
    				// into + and other bytes outside plain ASCII into %XX, e.g. "hi there" becomes
    				// "hi+there".
    				String encodedText = URLEncoder.encode(text,"UTF-8");
    				String requestUrl = "http://www.translate.google.com/translate_tts?tl="+outputCode+"&q="+encodedText;
    				DownloadFromUrl(requestUrl,soundFileName);		
    				runOnUiThread(new Runnable() { public void run() {
    				// The flag turns true only after DownloadFromUrl returned without an
    				// exception, so the file was written before any replay can use it.
    				isSoundDownloaded = true;
    				changeSoundBtnImage(curSkin, true);
    				PlaySound(soundFileName);
    				} });
    				
    			}catch(Exception e){
    				runOnUiThread(new Runnable() { public void run() {
    				// A failed download leaves the flag false and the off icon, so the next press
    				// tries the download again.
    				isSoundDownloaded = false;
    				changeSoundBtnImage(curSkin, false);
    				} });
    			}
    			// Posted after the success or failure runnable, so the UI thread runs that one
    			// first and then removes the dialog.
    			runOnUiThread(new Runnable() { public void run() {
    				if(!isScreenDestroyed){
    					loadingScr.dismiss();
    				}
    			} });
    			} }.start();
    		}
    	} 
    	// Plays a sound downloaded by an earlier press, only when the output field is non-empty; a
    	// new download plays once it is stored.
    	if(isSoundDownloaded && editTextOutput.getText().toString().length() > 0){
    		PlaySound(soundFileName);
    	}
    }
    
    
    /**
     * Hides the keyboard, checks the input, then translates on a worker thread. Input must be 1 to
     * 99 characters; longer or empty input only shows the minMaxInput toast. A request equal to
     * the last one shown, with the same text and both codes, shows alreadyTranslated instead.
     */
    public void translateBtnPressed(){
    	
    	//hide keyboard
    	InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	mgr.hideSoftInputFromWindow(editTextInput.getWindowToken(), 0);
    	
    	final String inputStr = editTextInput.getText().toString();
    	
    	// E.g. 99 characters pass; 100 characters go to the minMaxInput toast.
    	if(inputStr.length() > 0 && inputStr.length() < 100){
	    	if(preInputText.equals(inputStr) && preInputCode.equals(inputCode) && preOutputCode.equals(outputCode)){
	    		Toast.makeText(getApplicationContext(), R.string.alreadyTranslated,
					    Toast.LENGTH_SHORT).show();
	    	}else if(inputStr.length() > 0){
	    		// Shown before the thread starts and covers the screen until the final runnable
	    		// below dismisses it.
	    		final ProgressDialog loadingScr = ProgressDialog.show(TranslateChinese.this, "", getString(R.string.loading_title), true);
	    		// The requests run on this thread, off the UI thread, while the dialog shows; what they
	    		// return is shown on the UI thread.
	    		new Thread() { public void run() {
	    		String outPutText="";
	    		String resultWord = "";
		    	try{
		    		Boolean isActiveOnline = true;
			    	if(isActiveOnline){
			    		
			    		Boolean isGoogleRequest = false;
			    		// Pairs outside Baidu's list go straight to Google; listed pairs try Baidu
			    		// first and fall back to Google when Baidu's path returns an empty result.
			    		if(isBaiduSupportedTranslate(inputCode, outputCode) == false){
			    			isGoogleRequest = true;
			    		}else{
			    			//Baidu supported translate
			    			//decide the engine here
			    			if(outputCode.equals("zh-TW")){
				    			String tmpCNResult = baiduTranslate(inputCode,"zh-CN", inputStr);	
				    			if(tmpCNResult.length() > 0){
				    				resultWord = googleTranslate("zh-CN","zh-TW",tmpCNResult);
				    			}else{
				    				isGoogleRequest = true;
				    			}	
				    		}else{
				    			resultWord = baiduTranslate(inputCode,outputCode, inputStr);		
				    		}
				    		
				    		// An empty result from either step, Google's second step included,
				    		// sets isGoogleRequest so Google translates the original input below.
				    		if(resultWord.length() > 0){
				    			outPutText = resultWord;
					    		// shownText is final so the runnable can capture it; outPutText
					    		// itself is reassigned later on the Google path.
					    		final String shownText = outPutText;
					    		runOnUiThread(new Runnable() { public void run() {
					    		editTextOutput.setText(shownText);
					    		// The request is recorded only when output is shown, so the repeat
					    		// check compares against what the user sees.
					    		preInputCode = inputCode;
					    		preOutputCode = outputCode;
					    		preInputText = inputStr;
					    		
					    		//check translated text
					    		if(isSoundDownloaded && translatedText.equals(shownText)){
					    			changeSoundBtnImage(curSkin,true);
					    		}else{
					    			changeSoundBtnImage(curSkin,false);
					    			isSoundDownloaded = false;
					    		}
					    		translatedText = shownText;
					    		} });
				    		}else{
				    			isGoogleRequest = true;
				    		}
			    			
			    		}
				    	
				    	if(isGoogleRequest){	    
					    	// googleTranslate returns "" on any failure. An empty result goes to
					    	// the error dialog below, leaving the output and the request last
					    	// translated as they were, so the same request can be tried again.
					    	outPutText = googleTranslate(inputCode, outputCode, inputStr);
					    	if(outPutText.length() == 0){
					    		throw new IOException("no translation");
					    	}
					    	final String shownText = outPutText;
					    	// Same display and bookkeeping as the Baidu path, run on the UI thread
					    	// once Google returned text.
					    	runOnUiThread(new Runnable() { public void run() {
					    	editTextOutput.setText(shownText);
					    	preInputCode = inputCode;
				    		preOutputCode = outputCode;
				    		preInputText = inputStr;
				    		
				    		//check translated text
				    		if(isSoundDownloaded && translatedText.equals(shownText)){
				    			changeSoundBtnImage(curSkin,true);
				    		}else{
				    			changeSoundBtnImage(curSkin,false);
				    			isSoundDownloaded = false;
				    		}
				    		translatedText = shownText;
				    		} });
				    	}
				    	
			    	}
			        
		    	}catch(Exception e){
		    		// googleTranslate and baiduTranslate catch exceptions in their own try blocks
		    		// and return "". This dialog shows when Google gives no translation, or for a
		    		// failure raised outside them.
		    		runOnUiThread(new Runnable() { public void run() {
		    		if(!isScreenDestroyed){
		    		new AlertDialog.Builder(TranslateChinese.this)
	    		   .setMessage(R.string.internetFail)
	    		   .setTitle("")
	    		   .setCancelable(true)
	    		   .setNeutralButton(android.R.string.cancel,
	    		      new DialogInterface.OnClickListener() {
	    		      public void onClick(DialogInterface dialog, int whichButton) { /* User clicked Cancel */ }
	    		   })
	    		   .show();
		    		}
		    		} });
			    }		    	    	 	
		    	// Posted last, so it runs after any result or error runnable this thread posted.
		    	runOnUiThread(new Runnable() { public void run() {
		    		if(!isScreenDestroyed){
		    			loadingScr.dismiss();
		    		}
		    	} });
	    		} }.start();
	    	}else{
	    		Toast.makeText(getApplicationContext(), R.string.noInputText,
					    Toast.LENGTH_SHORT).show();
	    	}
    	}else{
    		Toast.makeText(getApplicationContext(), R.string.minMaxInput,
				    Toast.LENGTH_SHORT).show();
    	}

    }
    
    /**
     * True for 40 ordered pairs of the current inputCode and outputCode: each Chinese code with
     * en, ja, ko, fr, es, th, ru and wyw in both directions, plus en with ja, th, es and pt both
     * ways. E.g. en to zh-CN is listed and tries Baidu first; en to ko is not and goes to Google.
     */
    public boolean isBaiduSupportedTranslate(String from, String to){
    	boolean result = false;
    	if((inputCode.equals("zh-TW") && outputCode.equals("en" ))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("en"))
    	|| (inputCode.equals("en") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("en") && outputCode.equals("zh-CN"))
    	|| (inputCode.equals("zh-TW") && outputCode.equals("ja"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("ja"))
    	|| (inputCode.equals("ja") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("ja") && outputCode.equals("zh-CN"))
    	|| (inputCode.equals("zh-TW") && outputCode.equals("ko"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("ko"))
    	|| (inputCode.equals("ko") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("ko") && outputCode.equals("zh-CN"))
    	|| (inputCode.equals("zh-TW") && outputCode.equals("fr"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("fr"))
    	|| (inputCode.equals("fr") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("fr") && outputCode.equals("zh-CN"))
    	|| (inputCode.equals("zh-TW") && outputCode.equals("es"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("es"))
    	|| (inputCode.equals("es") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("es") && outputCode.equals("zh-CN"))
    	|| (inputCode.equals("zh-TW") && outputCode.equals("th"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("th"))
    	|| (inputCode.equals("th") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("th") && outputCode.equals("zh-CN"))

    	|| (inputCode.equals("zh-TW") && outputCode.equals("ru"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("ru"))
    	|| (inputCode.equals("ru") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("ru") && outputCode.equals("zh-CN"))
    	
    	|| (inputCode.equals("en") && outputCode.equals("ja"))
    	|| (inputCode.equals("ja") && outputCode.equals("en"))
    	|| (inputCode.equals("en") && outputCode.equals("th"))
    	|| (inputCode.equals("th") && outputCode.equals("en"))
    	|| (inputCode.equals("en") && outputCode.equals("es"))
    	|| (inputCode.equals("es") && outputCode.equals("en"))
    	|| (inputCode.equals("en") && outputCode.equals("pt"))
    	|| (inputCode.equals("pt") && outputCode.equals("en"))
    	
    	|| (inputCode.equals("zh-TW") && outputCode.equals("wyw"))
    	|| (inputCode.equals("zh-CN") && outputCode.equals("wyw"))
    	|| (inputCode.equals("wyw") && outputCode.equals("zh-TW"))
    	|| (inputCode.equals("wyw") && outputCode.equals("zh-CN"))
    	
    	){
    		result = true;
    	}    	
    	return result;
    }
    
    /**
     * Maps this app's codes to the ones sent to Baidu: both Chinese codes become "zh", ja becomes
     * "jp", ko "kor", es "spa", fr "fra". en, th, ru and pt keep their value, as does any code not
     * listed, such as "wyw".
     */
    public String baiduChangeLangCode(String code){
    	if(code.equals("zh-CN") || code.equals("zh-TW")){
			code = "zh";
		}else if(code.equals("ja")){
			code = "jp";
		}else if(code.equals("en")){
			code = "en";
		}else if(code.equals("ja")){
			code = "jp";
		}else if(code.equals("ko")){
			code = "kor";
		}else if(code.equals("es")){
			code = "spa";
		}else if(code.equals("fr")){
			code = "fra";
		}else if(code.equals("th")){
			code = "th";
		}else if(code.equals("ru")){
			code = "ru";
		}else if(code.equals("pt")){
			code = "pt";
		}
    	return code;
    }
    
    /**
     * Sends one GET to Google's v2 translate endpoint and returns the first translation with
     * entities decoded, or "" on any exception: a network failure, text that is not JSON, or a
     * missing data, translations or translatedText. Both analytics events are logged before the
     * request, so a failed call still counts.
     */
    public String googleTranslate(String from, String to, String word){
    	
    	FlurryAgent.logEvent("Request_google");
    	logGoogleUsage();
    	
    	String resultWord = "";
    	String gKey = "YOUR_GOOGLE_API_KEY";     
    	try{
    		// Only the word is form-encoded for the q parameter; from and to are inserted into the
    		// query as they are.
    		String encodedWord = URLEncoder.encode(word,"UTF-8");     	
    		String qStr = "https://www.googleapis.com/language/translate/v2?key="+gKey+"&source="+from+"&target="+
			to+"&q="+encodedWord;
    		URI uri = new URI(qStr);
    		HttpClient client = new DefaultHttpClient();	
    		HttpGet request = new HttpGet(uri); 	
    		HttpResponse response = client.execute(request);
    		// The text HttpHelper.request returns is parsed as JSON just below; if it is not JSON,
    		// the catch returns "".
    		String jsontext = HttpHelper.request(response);
    		
    		JSONObject jsonObj = new JSONObject(jsontext);		
    		// data is read as a string and parsed again into an object; only translations[0] is
    		// used because a single q is sent.
    		resultWord = new JSONObject(jsonObj.getString("data")).getJSONArray("translations").
    		getJSONObject(0).getString("translatedText");		
        	resultWord = replaceSpecialChar(resultWord);        
    	}catch(Exception e){   		
    		Log.d("debug", "google error");
    	}
    	return resultWord;   	
    }
    
    /**
     * Translates word with Baidu's open API and returns dst of the first trans_result entry with
     * entities decoded, or "" when anything fails or the result is empty. Two analytics events are
     * logged first, the second naming the pair in this app's codes, e.g. "Request_en_to_zh-CN".
     */
    public String baiduTranslate(String from, String to, String word){
    	
    	FlurryAgent.logEvent("Request_baidu");
    	FlurryAgent.logEvent("Request_"+from+"_to_"+to);
    	
    	String fromCode = baiduChangeLangCode(from);
    	String toCode = baiduChangeLangCode(to);	
    	try{
    		
    		String bKey = "YOUR_BAIDU_CLIENT_ID";
    		// The codes in the query are Baidu's, from baiduChangeLangCode; e.g. a zh-CN target is
    		// sent as "zh".
    		String qStr = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="+bKey
						+"&q="+URLEncoder.encode(word,"UTF-8")+"&from="+fromCode+"&to="+toCode;
    		URI uri = new URI(qStr);
    					
    		HttpClient client = new DefaultHttpClient(); 
    		HttpGet request = new HttpGet(uri); 
    		HttpResponse response = client.execute(request);
    		String jsontext = HttpHelper.request(response);
    		Log.v("myDebug",jsontext);
    		JSONObject jsonObj = new JSONObject(jsontext);
    		String outputText = jsonObj.getJSONArray("trans_result").getJSONObject(0).getString("dst");
    		String replacedText = replaceSpecialChar(outputText);
    		if(replacedText.length() > 0){
    			return replacedText;
    		}else{
    			return "";
    		}
    	}catch(Exception e){    		
    		return "";
    	}
    }
    
    /**
     * Logs "Google_<input>_to_<output>" for the listed pairs only; any other pair logs nothing. It
     * reads inputCode and outputCode, not googleTranslate's arguments, so the zh-CN to zh-TW
     * second step of an en to zh-TW request is logged as "Google_en_to_zh-TW".
     */
    public void logGoogleUsage(){
    	String logStr="Google_"+inputCode+"_to_"+outputCode;
    	if(inputCode.equals("zh-CN") && outputCode.equals("en")){ //CHINA to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("zh-CN")){ //US to CHINA
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("en")){ //TW to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("zh-TW")){ //US to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("ja")){ //TW to JP
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("ja")){ //CN to JP
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ja") && outputCode.equals("zh-TW")){ //JP to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ja") && outputCode.equals("zh-CN")){ //JP to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("ko")){ //TW to KOREA
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("ko")){ //CN to KOREA
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ko") && outputCode.equals("zh-TW")){ //KOREA to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ko") && outputCode.equals("zh-CN")){ //KOREA to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("fr")){ //TW to FRANCE
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("fr")){ //CN to FRANCE
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("fr") && outputCode.equals("zh-TW")){ //FRANCE to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("fr") && outputCode.equals("zh-CN")){ //FRANCE to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("es")){ //TW to spa
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("es")){ //CN to spa
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("es") && outputCode.equals("zh-TW")){ //spa to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("es") && outputCode.equals("zh-CN")){ //spa to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("th")){ //TW to Thailand
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("th")){ //CN to Thailand
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("th") && outputCode.equals("zh-TW")){ //Thailand to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("th") && outputCode.equals("zh-CN")){ //Thailand to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("ru")){ //TW to russia
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("ru")){ //CN to russia
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ru") && outputCode.equals("zh-TW")){ //russia to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ru") && outputCode.equals("zh-CN")){ //russia to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("ja")){ //US to Japan
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("ja") && outputCode.equals("en")){ //Japan to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("th")){ //US to Thailand
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("th") && outputCode.equals("en")){ //Thailand to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("es")){ //US to spa
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("es") && outputCode.equals("en")){ //spa to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("en") && outputCode.equals("pt")){ //US to port
    		FlurryAgent.logEvent(logStr);    		
    	}else if(inputCode.equals("pt") && outputCode.equals("en")){ //port to US
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("wyw")){ //TW to classical chinese
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("wyw")){ //CN to classical chinese
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("wyw") && outputCode.equals("zh-TW")){ //classical chinese to TW
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("wyw") && outputCode.equals("zh-CN")){ //classical chinese to CN
    		FlurryAgent.logEvent(logStr);
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("it")){ //TW to italian
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("it")){ //CN to italian
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("it") && outputCode.equals("zh-CN")){ //italian to CN
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("it") && outputCode.equals("zh-TW")){ //italian to TW
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("de")){ //TW to germany
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("de")){ //CN to germany
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("de") && outputCode.equals("zh-CN")){ //germany to CN
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("de") && outputCode.equals("zh-TW")){ //germany to TW
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("tl")){ //TW to Filipino
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("tl")){ //CN to Filipino
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("tl") && outputCode.equals("zh-CN")){ //Filipino to CN
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("tl") && outputCode.equals("zh-TW")){ //Filipino to TW
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-TW") && outputCode.equals("id")){ //TW to Indonesia
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("zh-CN") && outputCode.equals("id")){ //CN to Indonesia
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("id") && outputCode.equals("zh-CN")){ //Indonesia to CN
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("id") && outputCode.equals("zh-TW")){ //Indonesia to TW
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("en") && outputCode.equals("ko")){ //US to KOREA
    		FlurryAgent.logEvent(logStr); 
    	}else if(inputCode.equals("ko") && outputCode.equals("en")){ //KOREA to US
    		FlurryAgent.logEvent(logStr); 
    	}
    }
    
    /**
     * Empties both fields; isSoundDownloaded stays as it is, but with the output empty the speaker
     * does nothing until a translation fills it again.
     */
    public void clearBtnPressed(){
    	editTextInput.setText("");
    	editTextOutput.setText("");
    	// The output is gone, so the same text may be translated again.
    	preInputText = "";
    }
    
    /**
     * Builds a new dialog on each press and keeps it in helpDialog, which the dialog's own button
     * dismisses; being cancelable, it also closes with back.
     */
    public void helpBtnPressed(){
    	
    	FlurryAgent.logEvent("click_help");
    	helpDialog = new Dialog(this);

    	helpDialog.setContentView(R.layout.helpdialog);
    	helpDialog.setTitle(R.string.help_title);
    	helpDialog.setCancelable(true);
    	TextView helpText = (TextView)helpDialog.findViewById(R.id.textViewHelp);
    	helpText.setText(R.string.help_text);
    	Button button = (Button)helpDialog.findViewById(R.id.buttonHelp);
    	button.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				helpDialog.dismiss();
			}
    		
    	});
    	helpDialog.show();
    }
    
    /**
     * Hands the more-apps screen to Chartboost; cb must already have been set up in onCreate.
     */
    public void moreAppBtnPressed(){
    	
    	FlurryAgent.logEvent("click_moreApp");
    	cb.showMoreApps();
    }
    
    /**
     * Opens a mail chooser only when both fields have text, otherwise shows emailWarning. The body
     * is part 1, a blank line, part 2 and the input, a blank line, part 3 and the output, two
     * blank lines, then part 4.
     */
    public void emailBtnPressed(){
    	
    	FlurryAgent.logEvent("click_email");
    	
    	String inputStr = editTextInput.getText().toString();
    	String outputStr = editTextOutput.getText().toString();
    	
    	if(inputStr.length() > 0 &&	outputStr.length() > 0){
    		String emailSubject = getString(R.string.emailSubject);
    		String bodyP1 = getString(R.string.emailBodyP1);
    		String bodyP2Prefix = getString(R.string.emailBodyP2)+" ";
    		String bodyP3Prefix = getString(R.string.emailBodyP3)+" ";
    		String bodyP4 = getString(R.string.emailBodyP4);
    		
    		// Uri.encode escapes spaces, newlines, & and = so the text cannot break the subject
    		// and body parameters of the mailto URI.
    		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject="+
	            Uri.encode(emailSubject)+"&body="+Uri.encode(bodyP1+"\n\n"+bodyP2Prefix+inputStr+"\n\n"+bodyP3Prefix+outputStr+"\n\n\n"+bodyP4)));
    		
    		startActivity(Intent.createChooser(emailIntent, ""));
    		
    	}else{
    		Toast.makeText(getApplicationContext(),R.string.emailWarning, Toast.LENGTH_SHORT).show();
    	}
    	
    }
    
    /**
     * Sets the button's text to the localized name of one of 11 codes, matched ignoring case:
     * zh-TW, zh-CN, en, ja, ko, fr, es, it, de, ru and pt. Any other code, such as "th" or "wyw",
     * leaves the text the button already had.
     */
    public void changeLangLabel(Button button, String code) {
		
    	/*zh-TW : Chinese (Taiwan) 
    	zh-CN : Chinese (PRC) 
    	en : English 
    	es : Spanish 
    	pt : Portuguese 
    	it : Italian 
    	fr : French 
    	de : German 
    	nl: Dutch 
    	nb: Norwegian Bokmål 
    	sv : Swedish 
    	da : Danish 
    	ja : Japanese 
    	ko : Korean 
    	pl : Polish 
    	tr : Turkish 
    	cs : Czech 
    	hu : Hungarian 
    	ro : Romanian 
    	ru : Russian*/

		if(code.equalsIgnoreCase("zh-TW")){
			button.setText(getString(R.string.zh_TW));
		}
		if(code.equalsIgnoreCase("zh-CN")){
			button.setText(getString(R.string.zh_CN));
		}
		if(code.equalsIgnoreCase("en")){
			button.setText(getString(R.string.en));
		}
		if(code.equalsIgnoreCase("ja")){
			button.setText(getString(R.string.ja));
		}
		if(code.equalsIgnoreCase("ko")){
			button.setText(getString(R.string.ko));
		}
		if(code.equalsIgnoreCase("fr")){
			button.setText(getString(R.string.fr));
		}
		if(code.equalsIgnoreCase("es")){
			button.setText(getString(R.string.es));
		}
		if(code.equalsIgnoreCase("it")){
			button.setText(getString(R.string.it));
		}
		if(code.equalsIgnoreCase("de")){
			button.setText(getString(R.string.de));
		}
		if(code.equalsIgnoreCase("ru")){
			button.setText(getString(R.string.ru));
		}
		if(code.equalsIgnoreCase("pt")){
			button.setText(getString(R.string.pt));
		}
	}
    
    /**
     * Shares the "myPref" file with loadData.
     */
    public void saveData(String inputCode, String outputCode){
    	
    	SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
    	SharedPreferences.Editor prefEditor = settings.edit();
    	prefEditor.putString("inputCode", inputCode);
    	prefEditor.putString("outputCode", outputCode);
    	prefEditor.commit();
    }
    
    /**
     * Writes only skinIndex into the same file saveData uses, so the saved codes stay; commit
     * writes to storage before it returns.
     */
    public void saveSkin(int index){
    	SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
    	SharedPreferences.Editor prefEditor = settings.edit();
    	prefEditor.putInt("skinIndex", index);
    	prefEditor.commit();
    }
    
    /**
     * Reads the saved pair and theme, with "en", "zh-TW" and 0 when nothing was saved yet, and
     * labels the two language buttons. It needs inputBtn and outputBtn from initUISize and does
     * not apply the theme itself.
     */
    public void loadData(){	
    	SharedPreferences settings = getSharedPreferences("myPref", MODE_PRIVATE);
    	inputCode = settings.getString("inputCode","en");
    	outputCode = settings.getString("outputCode","zh-TW");
    	curSkin = settings.getInt("skinIndex", 0);
    	
    	changeLangLabel(inputBtn, inputCode);
    	changeLangLabel(outputBtn, outputCode);
    }

    /**
     * Item ids 0 to 3 are the cases onOptionsItemSelected switches on: paste into input, copy
     * output, copy input, exit.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	menu.add(0,0,0,R.string.paste_input);
    	menu.add(0,1,0,R.string.copy_output);
    	menu.add(0,2,0,R.string.copy_input);
    	menu.add(0,3,0,R.string.exit);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){	
    	String str;
    	ClipboardManager clipboard;
    	switch(item.getItemId()){
    		case 0:
    			clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
    			// Uses the older text ClipboardManager; a paste replaces the whole input, and an
    			// empty clipboard only shows noTextPaste.
    			if(clipboard.hasText()){
    				editTextInput.setText(clipboard.getText());
    			}else {
    				Toast.makeText(getApplicationContext(), R.string.noTextPaste,
    	    			    Toast.LENGTH_SHORT).show();
    			}
				break;
    		case 1:
    			str = editTextOutput.getText().toString();
    			// An empty output is not copied, so the clipboard keeps whatever it held.
    			if(str.length() > 0){
	    			clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
	    			clipboard.setText(str);
    			}else{
    				Toast.makeText(getApplicationContext(), R.string.noTextCopy,
        			    Toast.LENGTH_SHORT).show();
    			}
    			break;
    		case 2:
    			str = editTextInput.getText().toString();
    			if(str.length() > 0){
	    			clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
	    			clipboard.setText(str);
    			}else{
    				Toast.makeText(getApplicationContext(), R.string.noTextCopy,
        			    Toast.LENGTH_SHORT).show();
    			}
    			break;
    		case 3:
    			// Finishes the activity, which leads on to onStop and onDestroy.
    			super.finish();
    			break;
    	}
      
    	// Returns true for every id, one outside the switch included.
    	return true;
    }   
    
    /**
     * Decodes the entities both engines may return: &amp;, &quot;, &#27;, &#39;, &#92;, &#96;,
     * &gt; and &lt;; any other entity stays as it is. E.g. "Tom &amp; Jerry&#39;s" becomes "Tom &
     * Jerry's".
     */
    public String replaceSpecialChar(String returnStr){
    	
    	String rV = returnStr;
    	// &amp; is replaced first, so a doubly escaped "&amp;lt;" ends up as "<", not "&lt;".
    	rV = rV.replace("&amp;","&");   
        rV = rV.replace("&quot;","\"");
        rV = rV.replace("&#27;","'");	
        rV = rV.replace("&#39;","'");	
        rV = rV.replace("&#92;","\\");
        rV = rV.replace("&#96;","'");
        rV = rV.replace("&gt;",">");
        rV = rV.replace("&lt;","<");
        
        return rV;
    }
    
    /**
     * Turns the two Chinese codes into lowercase forms with an underscore, "zh-TW" to "zh_tw" and
     * "zh-CN" to "zh_cn"; every other code is returned unchanged.
     */
    public String changeLangCodeForSQL(String langCode){  	
    	/*zh_tw : Chinese (Taiwan) 
    	zh_cn : Chinese (PRC) 
    	en : English 
    	es : Spanish 
    	pt : Portuguese 
    	it : Italian 
    	fr : French 
    	de : German 
    	nl: Dutch 
    	nb: Norwegian Bokmål 
    	sv : Swedish 
    	da : Danish 
    	ja : Japanese 
    	ko : Korean 
    	pl : Polish 
    	tr : Turkish 
    	cs : Czech 
    	hu : Hungarian 
    	ro : Romanian 
    	ru : Russian*/
    	if(langCode.equals("zh-TW")){
    		langCode = "zh_tw";
    	}else if(langCode.equals("zh-CN")){
    		langCode = "zh_cn";
    	}  	 	    	
    	return langCode;    	
    }

    /**
     * Replaces the code "pt_", in any case, with "pt"; both language pickers pass each chosen code
     * through it before storing it.
     */
    public String handlePtProblem(String str){
    	if(str.equalsIgnoreCase("pt_")){
    		str = "pt";
    	}
    	return str;
    }
    
    /**
     * Each time the screen becomes visible an analytics session starts and Chartboost is told of
     * the start; onStop ends the session and tells Chartboost of the stop.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        cb.onStart(this);
    	cb.startSession();
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
        cb.onStop(this);
    }
    
    /**
     * Releases the player's resources; isScreenDestroyed then tells worker threads still running
     * not to show or dismiss dialogs.
     */
    @Override
    protected void onDestroy(){
		super.onDestroy();
	    cb.onDestroy(this);
	    mediaPlayer.release();
	    isScreenDestroyed = true;
	}
    
    /**
     * Sets up ads and analytics, then builds the screen. requestWindowFeature must come before
     * setContentView, or the platform throws. The display size is read before initUI because
     * initUISize derives every view size from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
    	cb = Chartboost.sharedChartboost();
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        // Chartboost is set up here, before onStart, which calls cb.onStart and cb.startSession.
        cb.onCreate(this, appId, appSignature, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.main);
        Context context = getApplicationContext();
        WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayHeight = mWinMgr.getDefaultDisplay().getHeight();
    	displayWidth = mWinMgr.getDefaultDisplay().getWidth();
    	
        LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);    

        context.getResources().getConfiguration().locale.getISO3Country();


        // The banner is created in code and added to adLayout, which only exists once
        // setContentView has inflated the layout.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
        initUI();
		
    } 
    
    private AdView adView;
    
    /**
     * Starts the platform speech recognizer with a free-form model; the result comes back through
     * onActivityResult under REQUEST_CODE.
     */
    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice recognition Demo...");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Handle the results from the recognition activity.
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recognition or another request code skips the input update. Recognized text
        // only fills the input field; translation still waits for the translate button.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // put the first recognized string into the input field
            ArrayList<String> matches = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if(matches.size() > 0){
            	String firstResult = matches.get(0);
            	if(firstResult.length() > 0){
            		editTextInput.setText(firstResult);	
            	}else{
            		Toast.makeText(getApplicationContext(), "No text return",
        				    Toast.LENGTH_SHORT).show();
            	}
            }else{
            	Toast.makeText(getApplicationContext(), "No text return",
    				    Toast.LENGTH_SHORT).show();
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
}
