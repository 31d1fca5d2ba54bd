package cc.fenretor.wujin.zjsfan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity {
    // Interrupted in onDestroy, so a splash that was left or rotated away opens nothing.
    Thread welcomeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title-bar request below must stay before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        //hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set the view of the splash page
        setContentView(R.layout.splashscreen);
        //start a thread
        welcomeThread = new Thread() {
           int wait = 0;
           @Override
              public void run() {
              // The finally block opens TranslateChinese and closes this screen only after the
              // full wait; an interrupted sleep means this screen was destroyed.
              try {
                 super.run();
                 // Twenty 100 ms sleeps keep the splash up for about 2 seconds.
                 while(wait<2000){
                    sleep(100); //sleep for 0.1 seconds
                    wait += 100; //add the time
                 }
              }catch(Exception e){
                 System.out.println("EXc=" + e);
              }finally{
                 if(wait>=2000){
                    //go to the main activity
                    startActivity(new Intent(Splash.this,TranslateChinese.class));
                    //finish the current activity
                    finish();
                 }
              }
           }
        };
        //start the thread
        welcomeThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        welcomeThread.interrupt();
    }
}
