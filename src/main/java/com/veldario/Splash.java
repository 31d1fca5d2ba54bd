package com.veldario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
	// Interrupted in onDestroy, so a splash that was left or rotated away opens nothing.
	Thread splashTread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);

		splashTread = new Thread() {
			int wait = 0;

			@Override
			public void run() {
				try {
					super.run();
					while (wait < 2000) {
						sleep(100);
						wait += 100;
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {
					// Only the full wait opens the main screen; an interrupted wait means this
					// screen was destroyed.
					if (wait >= 2000) {
						startActivity(new Intent(Splash.this,
								TranslateChinese.class));
						finish();
					}
				}
			}
		};
		splashTread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashTread.interrupt();
	}
}
