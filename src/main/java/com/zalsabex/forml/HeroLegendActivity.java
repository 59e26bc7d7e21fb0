/*
 * Shows a screen of six hero buttons; each tap checks connectivity, gives brief visual and haptic
 * feedback, shows an ad and opens a dialog with that hero's own layout. A tap sends a GET to
 * google.com through RequestNetwork, dims the button to 40% opacity, and schedules a TimerTask on
 * the shared Timer that restores full opacity 100 ms later on the UI thread. In five of the
 * dialogs, button1 goes on to LoadingFinishActivity; in the miya dialog it only dismisses. A
 * failed request shows a message and opens MainActivity, as the back button does. All navigation
 * reuses one Intent field, and the Timer is cancelled in onDestroy.
 */
package com.zalsabex.forml;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HeroLegendActivity extends AppCompatActivity {
	
	/**
	 * One Timer thread serves every button's opacity-restore task; it is cancelled in onDestroy,
	 * so no task is scheduled after that point.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear15;
	private LinearLayout logo;
	private TextView judul;
	private LinearLayout linear_scroll_left;
	private ScrollView vscroll1;
	private LinearLayout linear_scroll2;
	private ScrollView vscroll2;
	private LinearLayout linear_scroll3;
	private Button gusion;
	private Button lesley;
	private Button gord;
	private Button alucard;
	private Button saber;
	private Button miya;
	
	private Vibrator vibrator;
	private RequestNetwork net;
	/**
	 * Assigned near the end of initialize, after the click handlers are built. Those handlers read
	 * the field only when a tap happens, so they already see the assigned listener.
	 */
	private RequestNetwork.RequestListener _net_request_listener;
	/**
	 * Only the most recently scheduled restore task is kept here. Each tap overwrites it, and
	 * earlier tasks still run on the Timer because they are not cancelled.
	 */
	private TimerTask restoreAlphaTask;
	/**
	 * Created when the field initialises; showAd is called on create, on every hero tap and on
	 * back press.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	/**
	 * A single Intent is reused for every navigation. Each use calls setClass first, so only the
	 * target class changes between uses.
	 */
	private Intent intent = new Intent();
	
	/**
	 * Order matters here: the layout must be set before initialize looks up views, and initialize
	 * must set the listener before initializeLogic sends the first request.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.hero_legend);
		initialize(_savedInstanceState);
		initializeLogic();
		startAppAd.showAd();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		logo = (LinearLayout) findViewById(R.id.logo);
		judul = (TextView) findViewById(R.id.judul);
		linear_scroll_left = (LinearLayout) findViewById(R.id.linear_scroll_left);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear_scroll2 = (LinearLayout) findViewById(R.id.linear_scroll2);
		vscroll2 = (ScrollView) findViewById(R.id.vscroll2);
		linear_scroll3 = (LinearLayout) findViewById(R.id.linear_scroll3);
		gusion = (Button) findViewById(R.id.gusion);
		lesley = (Button) findViewById(R.id.lesley);
		gord = (Button) findViewById(R.id.gord);
		alucard = (Button) findViewById(R.id.alucard);
		saber = (Button) findViewById(R.id.saber);
		miya = (Button) findViewById(R.id.miya);
		// Fetched once and shared by every tap and dialog button, each of which vibrates for 100
		// ms.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		net = new RequestNetwork(this);
		
		// Every hero handler follows the same sequence: connectivity request, dim, timed restore,
		// vibrate, ad, then the dialog. Only the button and the inflated layout change between
		// heroes.
		gusion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The request tag "A" is passed back to the listener, whose callbacks ignore it.
				// The response body is not used; only the error path matters.
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				// Tap feedback: 0.4 opacity holds until the task below resets it to 1.0 after 100
				// ms.
				gusion.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the Timer's background thread. The view update is
						// posted to the UI thread because views must be changed there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gusion.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				// A new dialog is built on each tap, so repeated taps can stack dialogs.
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.gusion_legend, null);
				dialog.setView(dialogView);
				// A transparent window background lets the inflated layout's own shape and edges
				// show instead of the default dialog frame.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				// Each hero layout is expected to contain a view with id button1. It is the only
				// control wired inside the dialog.
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
							// setClass on the shared Intent replaces any earlier target, for
							// example MainActivity set by the error listener.
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					// Cancelable lets back or an outside tap close the dialog without navigating;
					// only button1 leads onward.
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Same sequence as gusion, using the lesley button and the lesley_legend layout.
		lesley.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				lesley.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								lesley.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.lesley_legend, null);
				dialog.setView(dialogView);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Same sequence, using the gord_legend layout.
		gord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				gord.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gord.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.gord_legend, null);
				dialog.setView(dialogView);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Same sequence, using the alucard_legend layout.
		alucard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				alucard.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								alucard.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.alucard_legend, null);
				dialog.setView(dialogView);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Same sequence, using the saber_legend layout.
		saber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				saber.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								saber.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.saber_legend, null);
				dialog.setView(dialogView);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Same sequence as the others up to the dialog. The dialog button here differs, as noted
		// below.
		miya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				miya.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								miya.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)100);
				startAppAd.showAd();
				final AlertDialog dialog = new AlertDialog.Builder(HeroLegendActivity.this).create();
				View dialogView = getLayoutInflater().inflate(R.layout.miya_legend, null);
				dialog.setView(dialogView);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Button button1 =  dialogView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener(){
						// Unlike the other five heroes, this dialog button only vibrates and
						// dismisses; it does not start LoadingFinishActivity.
						public void onClick(View v){
							vibrator.vibrate((long)100);
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// Shared by the initial check and every hero tap. A failed request from any of them sends
		// the user to MainActivity.
		_net_request_listener = new RequestNetwork.RequestListener() {
			// A successful reply needs no handling; the screen stays as it is.
			@Override
			public void onResponse(String _tag, String _response) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// A short message is shown first, then MainActivity is started. This activity is
				// not finished, so it stays on the back stack.
				SketchwareUtil.showMessage(getApplicationContext(), "No internet connection!!");
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}
		};
	}
	
	/**
	 * Runs one connectivity check as soon as the screen opens, before any hero is tapped.
	 */
	private void initializeLogic() {
		net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Back shows an ad, opens MainActivity through the shared Intent, and finishes this activity
	 * so it leaves the back stack.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.showAd();
		intent.setClass(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops the Timer thread and drops pending restore tasks, so none touch views
		// after destruction.
		_timer.cancel();
		super.onDestroy();
	}
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow fills a two-slot array with x then y. Index 0 gives the left offset in
	 * window pixels; getLocationY reads index 1.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range from _min to _max. For min 1 and max 6, nextInt(6)
	 * yields 0..5, and adding 1 gives 1..6. If _max is below _min the bound is not positive and
	 * nextInt throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can keep entries whose value is false, so only keys mapped to true are
	 * copied, as doubles. For {2:true, 5:false, 7:true} the result is [2.0, 7.0].
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the display density. For example, 16 at density 2.0 gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Raw pixel width of the current display metrics, which changes with orientation;
	 * getDisplayHeightPixels does the same for height.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
