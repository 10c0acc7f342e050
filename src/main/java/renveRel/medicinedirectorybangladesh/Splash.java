package renveRel.medicinedirectorybangladesh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash extends Activity{

	Thread logoTimer1;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		// Sleeps in 100 ms steps until 3000 ms, roughly three seconds.
		logoTimer1 = new Thread(){
			int logoTimer=0;
			 
			public void run(){
	 
			try {
	 
			while(logoTimer<3000){
			sleep(100);
			logoTimer=logoTimer+100;
			}
	 
			startActivity(new Intent("renveRel.medicinedirectorybangladesh.CLEARSCREEN"));
	 
			} catch (InterruptedException e) {
			e.printStackTrace();
			}
	 
			finally{
			// Runs even when interrupted, so the splash never stays on the back stack.
			finish();
			}
	 
			}
			};
			logoTimer1.start();
}

	// A splash that is left or recreated stops its timer, so only the running splash opens the next screen.
	protected void onDestroy()
	{
		super.onDestroy();
		logoTimer1.interrupt();
	}
}
