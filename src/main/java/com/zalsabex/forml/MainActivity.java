/*
 * Inflates the main layout, finds its two buttons and gives each a click listener that points one
 * shared Intent at a hero screen and starts it. setContentView must run before initialize, or the
 * findViewById calls there would find no buttons.
 */
package com.zalsabex.forml;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button opens each hero list.
 */
public class MainActivity extends AppCompatActivity {
	
	private Button kof;
	private Button legend;
	
	/**
	 * Shared by both listeners; setClass replaces the target on every click, so one tap's target
	 * never leaks into the next.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		kof = (Button) findViewById(R.id.kof);
		legend = (Button) findViewById(R.id.legend);
		
		kof.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HeroKofActivity.class);
				startActivity(intent);
			}
		});
		
		legend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), HeroLegendActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initializeLogic() {
	}
}
