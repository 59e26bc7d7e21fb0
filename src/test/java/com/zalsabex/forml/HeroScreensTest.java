/*
 * Parameterised Robolectric tests run once per hero screen. Each row gives the screen class, its
 * six hero button ids and the names those buttons must show. Every test opens the screen with
 * setup. Tests after the first drain the MainActivity start that the failed probe causes, so that
 * their later Wait.started calls see only the next start.
 */
package com.zalsabex.forml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Both hero screens, as MainActivity opens them; the probe to google.com fails here. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HeroScreensTest {
	
	/**
	 * Labels each run with its screen class.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(
			new Object[] {HeroKofActivity.class, new int[] {R.id.guinevere, R.id.chou, R.id.dyroth, R.id.gusion, R.id.aurora, R.id.karina},
				new String[] {"Guinevere", "Chou", "Dyroth", "Gusion", "Aurora", "Karina"}},
			new Object[] {HeroLegendActivity.class, new int[] {R.id.gusion, R.id.lesley, R.id.gord, R.id.alucard, R.id.saber, R.id.miya},
				new String[] {"Gusion", "Lesley", "Gord", "Alucard", "Saber", "Miya"}});
	}
	
	private final Class<? extends Activity> screen;
	private final int[] heroes;
	private final String[] names;
	
	public HeroScreensTest(Class<? extends Activity> _screen, int[] _heroes, String[] _names) {
		screen = _screen;
		heroes = _heroes;
		names = _names;
	}
	
	private Activity open() {
		return Robolectric.buildActivity(screen).setup().get();
	}
	
	@Test
	public void opensWithHeroNamesAndFailedProbeLeadsToMain() throws Exception {
		Activity activity = open();
		for (int k = 0; k < heroes.length; k++) {
			assertEquals(names[k], ((Button) activity.findViewById(heroes[k])).getText().toString());
		}
		// On the probe's error path the screen must start MainActivity and show this text as a
		// short toast.
		assertEquals(MainActivity.class.getName(), Wait.started(activity));
		assertEquals("No internet connection!!", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
	
	@Test
	public void heroTapFlashesVibratesProbesAndDialogLeadsOn() throws Exception {
		Activity activity = open();
		Wait.started(activity);
		final Button hero = activity.findViewById(heroes[0]);
		hero.performClick();
		// Right after the click the button is at alpha 0.4 and the vibrator has run for 100 ms.
		// The alpha returns to 1 only through later main-looper work, which Wait.until runs.
		assertEquals(0.4f, hero.getAlpha(), 0.001f);
		assertEquals(100, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).isCancelable());
		Button button1 = dialog.findViewById(R.id.button1);
		assertEquals(names[0], button1.getText().toString());
		// The tap starts another probe, and its failure again starts MainActivity before the
		// dialog's button is pressed.
		assertEquals(MainActivity.class.getName(), Wait.started(activity));
		Wait.until(() -> hero.getAlpha() == 1f);
		
		// Pressing button1 of the first hero's dialog must dismiss it and lead to
		// LoadingFinishActivity.
		button1.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(LoadingFinishActivity.class.getName(), Wait.started(activity));
	}
	
	@Test
	public void lastHeroDialogOnlyDismisses() throws Exception {
		Activity activity = open();
		Wait.started(activity);
		// Index 5 is the last hero. After its probe's start is drained, pressing its dialog button
		// must dismiss the dialog and start nothing more.
		activity.findViewById(heroes[5]).performClick();
		Wait.started(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button1 = dialog.findViewById(R.id.button1);
		assertEquals(names[5], button1.getText().toString());
		button1.performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void backLeadsToMain() throws Exception {
		Activity activity = open();
		Wait.started(activity);
		// Back must both start MainActivity and finish this screen.
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(), Wait.started(activity));
		assertTrue(activity.isFinishing());
	}
}
