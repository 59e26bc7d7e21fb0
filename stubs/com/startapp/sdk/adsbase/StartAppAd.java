package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves. It keeps the hero screens'
 * ad calls working and shows no ad.
 */
public class StartAppAd {
	
	public StartAppAd(Context _context) {
	}
	
	public void showAd() {
	}
}
