package com.zalsabex.forml;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work from other threads (requests, timers) has arrived. */
class Wait {
	
	static void until(BooleanSupplier _done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!_done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	/** The class name of the next activity that _activity starts. */
	static String started(Activity _activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(_activity).getNextStartedActivity()) != null);
		return next[0].getComponent().getClassName();
	}
}
