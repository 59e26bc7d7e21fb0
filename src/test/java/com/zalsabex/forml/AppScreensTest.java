/*
 * Robolectric tests for the launcher, the loading-finished screen and the helper methods on both
 * hero screens. The launcher test clicks each button and reads the started activity with
 * Wait.started. checkHelpers takes the helpers as method references, so one body checks both
 * screens.
 */
package com.zalsabex.forml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
	
	@Test
	public void launcherOpensEachHeroList() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zalsabex.forml");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Proves the package's launch intent names MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		main.findViewById(R.id.kof).performClick();
		assertEquals(HeroKofActivity.class.getName(), Wait.started(main));
		main.findViewById(R.id.legend).performClick();
		assertEquals(HeroLegendActivity.class.getName(), Wait.started(main));
	}
	
	@Test
	public void loadingFinishOpensOnItsLayout() {
		LoadingFinishActivity done = Robolectric.setupActivity(LoadingFinishActivity.class);
		ViewGroup content = done.findViewById(android.R.id.content);
		// The first child of the content frame is the layout's root, which must be a TextView with
		// this text.
		assertEquals("Loading finished", ((TextView) content.getChildAt(0)).getText().toString());
	}
	
	@Test
	public void helperCallsOnBothHeroScreens() {
		HeroKofActivity kof = Robolectric.setupActivity(HeroKofActivity.class);
		HeroLegendActivity legend = Robolectric.setupActivity(HeroLegendActivity.class);
		checkHelpers(kof, kof::getRandom, kof::getCheckedItemPositionsToArray, kof::getDip);
		checkHelpers(legend, legend::getRandom, legend::getCheckedItemPositionsToArray, legend::getDip);
	}
	
	private void checkHelpers(android.app.Activity _screen, IntBinaryOperator _random, Function<ListView, ArrayList<Double>> _checked, IntFunction<Float> _dip) {
		boolean[] seen = new boolean[3];
		// All 300 draws must fall in 3 to 5, and hitting both 3 and 5 shows that both ends are
		// inclusive; seen[value - 3] maps 3, 4, 5 to slots 0, 1, 2.
		for (int n = 0; n < 300; n++) {
			int value = _random.applyAsInt(3, 5);
			assertTrue(value >= 3 && value <= 5);
			seen[value - 3] = true;
		}
		assertTrue(seen[0] && seen[2]);
		
		ListView list = new ListView(_screen);
		list.setAdapter(new ArrayAdapter<>(_screen, android.R.layout.simple_list_item_multiple_choice, Arrays.asList("a", "b", "c", "d")));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		// Item 3 is checked and then unchecked, so the expected list of just 1.0 requires that
		// unchecked positions are left out.
		list.setItemChecked(3, false);
		assertEquals(Arrays.asList(1d), _checked.apply(list));
		
		// getDip(16) must be 16 times the display density, within 0.001; at a density of 2 that is
		// 32.
		assertEquals(16 * _screen.getResources().getDisplayMetrics().density, _dip.apply(16), 0.001f);
	}
}
