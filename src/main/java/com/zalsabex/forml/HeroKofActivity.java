/*
 * Shows a screen of six hero buttons, each of which opens a detail dialog, and checks network
 * reachability with a GET request to a public site. When the activity opens, and on every hero
 * tap, it sends that request; only the error callback acts, by warning and sending the user to
 * MainActivity. A tap also dims the button for 100 ms through a shared Timer, vibrates, shows an
 * interstitial ad, then shows the dialog. The dialog's button leads on to LoadingFinishActivity
 * for every hero except karina. The remaining deprecated helpers are general view and display
 * utilities.
 */
package com.zalsabex.forml;

import android.app.AlertDialog;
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

public class HeroKofActivity extends AppCompatActivity {
	
	/**
	 * The timer has one background thread that runs every alpha-restore task. It is cancelled in
	 * onDestroy, so any task still pending then never runs.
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
	private Button guinevere;
	private Button chou;
	private Button dyroth;
	private Button gusion;
	private Button aurora;
	private Button karina;
	
	private Vibrator vibrator;
	/**
	 * Used only for reachability probes. Results go to _net_request_listener, which initialize
	 * assigns last.
	 */
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	
	/**
	 * Built at field initialisation with this activity as its context, so the ad object lives as
	 * long as the activity.
	 */
	private StartAppAd startAppAd = new StartAppAd(this); 
	private Intent intent = new Intent();
	private TimerTask restoreAlphaTask;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.hero_kof);
		// initialize must run before initializeLogic. The request listener is assigned at the end
		// of initialize, and the first probe in initializeLogic passes that field, so reversing
		// the order would pass null.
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
		guinevere = (Button) findViewById(R.id.guinevere);
		chou = (Button) findViewById(R.id.chou);
		dyroth = (Button) findViewById(R.id.dyroth);
		gusion = (Button) findViewById(R.id.gusion);
		aurora = (Button) findViewById(R.id.aurora);
		karina = (Button) findViewById(R.id.karina);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		net = new RequestNetwork(this);
		
		// All six hero listeners follow the same sequence: probe, dim, schedule the restore,
		// vibrate, show an ad, build the dialog. They differ only in the button and the layout
		// inflated.
		guinevere.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The response body is ignored. Only a failed request changes anything, through
				// onErrorResponse. The listener field is already set when a click can occur,
				// because initialize has finished by then.
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				// Dims the button to 40% opacity as tap feedback. The timer task below brings it
				// back to full opacity.
				guinevere.setAlpha(0.4f);
				// restoreAlphaTask is shared by all six buttons and is overwritten on each tap. Every
				// scheduled task still runs on its own and restores its own button's alpha.
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the Timer's own thread, and views may only be changed
						// on the UI thread, so the alpha reset is posted there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								guinevere.setAlpha(1.0f);
							}
						});
					}
				};
				// Delay in milliseconds: the button stays dimmed for about 100 ms before the
				// posted reset runs.
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					// Each tap builds a new dialog. The click listener below captures it as final
					// so the dialog button can dismiss that same dialog.
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					View dialogView = getLayoutInflater().inflate(R.layout.guinevere_kof, null);
					dialog.setView(dialogView);
					// A transparent window background lets the inflated layout draw its own shape
					// without the default dialog frame around it.
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					// Every hero layout must contain a view with id button1. Otherwise
					// findViewById returns null and the setOnClickListener call below throws.
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							dialog.dismiss();
							// intent is one Intent shared across the class. setClass retargets it
							// before each startActivity, so every use must set its class first.
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					// The user can also close the dialog with back or an outside tap. In that case
					// no activity is started.
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		chou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				chou.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chou.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					View dialogView = getLayoutInflater().inflate(R.layout.chou_kof, null);
					dialog.setView(dialogView);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		dyroth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				dyroth.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dyroth.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					View dialogView = getLayoutInflater().inflate(R.layout.dyroth_kof, null);
					dialog.setView(dialogView);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		gusion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				gusion.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gusion.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					View dialogView = getLayoutInflater().inflate(R.layout.gusion_kof, null);
					dialog.setView(dialogView);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		aurora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				aurora.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								aurora.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					View dialogView = getLayoutInflater().inflate(R.layout.aurora_kof, null);
					dialog.setView(dialogView);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							dialog.dismiss();
							intent.setClass(getApplicationContext(), LoadingFinishActivity.class);
							startActivity(intent);
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		karina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
				karina.setAlpha(0.4f);
				restoreAlphaTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								karina.setAlpha(1.0f);
							}
						});
					}
				};
				_timer.schedule(restoreAlphaTask, 100);
				vibrator.vibrate((long)(100));
			startAppAd.showAd();
					final AlertDialog dialog = new AlertDialog.Builder(HeroKofActivity.this).create();
					// Same flow as the other heroes, with karina's own layout.
					View dialogView = getLayoutInflater().inflate(R.layout.karina_kof, null);
					dialog.setView(dialogView);
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					
					Button button = dialogView.findViewById(R.id.button1);
					
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							vibrator.vibrate((long)(100d));
							// Here the dialog button only vibrates and dismisses. Unlike the other
							// five heroes, no activity is started.
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.show();
			}
		});
		
		// One listener is shared by every probe, since each call passes the same tag "A".
		// Responses therefore cannot be told apart by caller.
		_net_request_listener = new RequestNetwork.RequestListener() {
			// A successful response needs no action: reachability is the only thing checked.
			@Override
			public void onResponse(String _tag, String _response) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				// Shown with the application context, so the message outlives this activity as it
				// hands over to MainActivity.
				SketchwareUtil.showMessage(getApplicationContext(), "No internet connection!!");
				// Reuses the shared intent, retargeted to MainActivity. This activity is not
				// finished here, so it stays on the back stack.
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}
		};
	}
	
	private void initializeLogic() {
		// First probe, sent as soon as the screen opens and before any button is tapped.
		net.startRequestNetwork(RequestNetworkController.GET, "https://google.com/", "A", _net_request_listener);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Back shows an ad, starts MainActivity and finishes this one. super is not called;
		// finish() alone closes the screen.
		startAppAd.showAd();
		intent.setClass(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the timer thread and drops pending alpha resets, so none touch views after the
		// activity is gone.
		_timer.cancel();
		super.onDestroy();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context, so it does not hold a reference to this
		// activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills x at index 0 and y at index 1, relative to the window rather
		// than the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt(bound) gives 0 to bound-1, so the range is inclusive at both ends. For min 3 and
		// max 5, nextInt(3) gives 0 to 2, which becomes 3 to 5. A max below min makes the bound
		// non-positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can also keep entries whose value is false, for positions that were
		// unchecked. Only true entries are copied. Checked positions 0 and 3 give [0.0, 3.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density. For example, 16 dp at density 2.0 gives
		// 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Current width in pixels, which changes with orientation. getDisplayHeightPixels reads
		// the matching height.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
