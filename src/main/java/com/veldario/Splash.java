package com.veldario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);

		Thread splashTread = new Thread() {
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
					// Runs in finally, so the main screen opens even if the wait is interrupted.
					startActivity(new Intent(Splash.this,
							TranslateChinese.class));
					finish();
				}
			}
		};
		splashTread.start();
	}
}
