package com.zalsabex.forml;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a hero dialog's button once loading has finished.
 */
public class LoadingFinishActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.loading_finish);
	}
}
