/*
 * Hosts the game view full screen, copies accelerometer Y readings into static fields, and exposes
 * static helpers that post numbered messages to a shared o2oHandler, which shows ads on the main
 * thread. onCreate must run first, because it sets the static activity that the preference helpers
 * read and creates the handler that the ad helpers post to. The lifecycle callbacks register and
 * drop the sensor listener and pass the first pause or stop to GameState. Back and destroy end the
 * process.
 */
package com.example.emochuans;

import game.GameView;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.qishita.GameState;

import sms.SmsModule;

public class MainActivity extends Activity {
	public static MainActivity activity;	
	public   SmsModule sms=null;
	public static o2oHandler moHandler;
	public GameView myView=null;
	Sensor sensor;  
	SensorManager  sensorMgr;
	/**
	 * Keeps only the Y axis of each reading; y and movex are static, so other code can read the
	 * tilt without a reference to the activity.
	 */
	SensorEventListener lsn= new SensorEventListener()
	{
		public void onAccuracyChanged(Sensor sensor,int accuracy)
		{
			
		}
		public void onSensorChanged (SensorEvent event)
		{
			y =event.values[1];
			movex=y ;
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		sms=new SmsModule();
		myView=new GameView(this);
    	setContentView(myView);  
    	sensorMgr=(SensorManager)getSystemService(SENSOR_SERVICE);
    	sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  
    	OpenPower();
    	// The handler statics are set before OpenBanner and OpenPopUp post, because handleMessage
    	// reads mActivity. Nulling adLayout and parent makes code 4 build a fresh banner for this
    	// activity.
    	moHandler = new o2oHandler();
		o2oHandler.adLayout = null;
		o2oHandler.parent = null;
    	o2oHandler.mActivity = this;
   	    OpenBanner();
   	    OpenPopUp();
		}
	
	/**
	 * Exceptions are swallowed, so a call made before onCreate, while moHandler is null, does
	 * nothing.
	 */
	public static void OpenBanner() {
		try {
			Message msg = new Message();
			msg.what = 4;
			MainActivity.moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
	public static void CloseBanner() {
		try {
			Message msg = new Message();
			msg.what = 5;
			MainActivity.moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when the key was never written to the private "af" preferences.
	 */
	public static boolean getActivateFlag(String strFlag) {
		SharedPreferences localsp = activity.getSharedPreferences("af",MODE_PRIVATE);
		return localsp.getBoolean(strFlag, false);
	}
    /**
     * Codes 0, 2, 3 and 1 map to the popup, full-screen, open-screen and offers-wall cases of
     * o2oHandler.
     */
    public static void OpenPopUp() {
		try {
			Message msg = new Message();
			msg.what = 0;
			moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
	public static void OpenFullScreen() {
		try {
			Message msg = new Message();
			msg.what = 2;
			moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
	public static void OpenOpenScreen() {
		try {
			Message msg = new Message();
			msg.what = 3;
			moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
	public static void OpenWall() {
		try {
			Message msg = new Message();
			msg.what = 1;
			moHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
	public static void setActivateFlag(String strFlag, boolean flag) {
		SharedPreferences localsp = activity.getSharedPreferences("af", MODE_PRIVATE);
		SharedPreferences.Editor editor = localsp.edit();
		editor.putBoolean(strFlag, flag);
		editor.commit();
	}
	public void openUrl() {
		MainActivity.OpenWall();
	}
	public static  float movex;
	public static boolean shifouheiping=false;
	 public static float x,y,z;
	
    public static Activity get() {
		return activity;
	}
	public void OpenPower()
	{
		
		sensorMgr.registerListener(lsn,sensor,SensorManager.SENSOR_DELAY_GAME); 
	}
	boolean isExit = false;
	public void TuiChuQueren()
	{   
		EXIT();
		
	}
	public void EXIT() { 
		// isExit blocks re-entry, but the confirm branch runs at once, so every call finishes and
		// exits.
		if( !isExit ) {
			isExit = true;
			new Object() {
				public void onCancelExit() { 
					isExit = false; 
				}
				public void onConfirmExit() { 
					finish(); 
					System.exit(0);
				}
			}.onConfirmExit(); 
		}
	} 
	
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	   {
		boolean flag;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{ 
		    TuiChuQueren();
		    flag=true;	
		}
		else
		{
		  flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	  
	 }
	 protected void onPause() {
			super.onPause();
			// Unregistered so no readings arrive while paused; onResume registers the listener
			// again.
			sensorMgr.unregisterListener(lsn);
			// The flag is shared with onStop and nothing shown clears it, so only the first of
			// GameState.pause or GameState.stop ever runs.
			if(shifouheiping==false)
			{ 	   shifouheiping=true;
			        GameState.pause();
			}
			
		}
		@Override
		protected void onResume() {
			super.onResume();
			OpenPower();
		}
		@Override
		protected void onStop() {
			super.onStop();
			if(shifouheiping==false)
			{ 	    shifouheiping=true;
			        GameState.stop();
			}
		}
}
