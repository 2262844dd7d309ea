/*
 * Checks the ad panels of the main, list, graph and settings screens, and the back key on the main
 * screen. Before each test, PhoneData's fakes are installed with one call and one sent message. An
 * ad is queued with PingStartNative.fillNextLoad before a screen loads, and @After clears it. open
 * navigates as a user would: it clicks a main-screen button and builds the screen from the
 * captured intent. main holds the main activity for the running test.
 */
package bazinga.phoneStatistics.activity;

import static bazinga.phoneStatistics.activity.PhoneData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bazinga.phoneStatistics.R;

import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Issue 4: the native ad panels of the four screens and the main screen's back key. */
@RunWith(RobolectricTestRunner.class)
public class AdPanelTest {
	MainActivity main;

	@Before
	public void phone() {
		install();
		// Static, so it is reset here to keep a value from an earlier test from carrying over.
		MainActivity.needsReload = false;
		// One 90-second incoming call and one sent message, each 1000 ms after daysAgo(0, 0). The
		// single sent message is why the first test expects "1/200".
		call(daysAgo(0, 0) + 1000, 90, IN);
		sms(daysAgo(0, 0) + 1000, SENT);
	}

	@After
	public void clearPendingAd() {
		// Clears any ad still queued, so an unused fill cannot appear in the next test.
		PingStartNative.fillNextLoad(null);
	}

	static void fill(String title, String cta) {
		PingStartNative.fillNextLoad(new BaseNativeAd(title, cta));
	}

	/** Starts the screen behind one of the main screen's buttons, as a user does. */
	<T extends Activity> T open(int button, Class<T> screen) {
		main.findViewById(button).performClick();
		// The click only records the intent; its target class is checked, and the screen is built
		// from that same intent so its extras reach the activity.
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		T a = Robolectric.buildActivity(screen, i).setup().get();
		// Runs work the screen posted to the main looper during setup, such as ad delivery, before
		// its state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.getSimpleName(), a.isFinishing());
		return a;
	}

	static LinearLayout container(Activity a, int id) {
		return (LinearLayout) a.findViewById(id);
	}

	static int gift(View panel) {
		// getCreatedFromResId gives the drawable resource the gift image was loaded from, so it
		// can be compared with R.drawable ids.
		return shadowOf(((ImageView) panel.findViewById(R.id.gift)).getDrawable()).getCreatedFromResId();
	}

	/** The ad panel shows the ad; a click on it swaps the animated gift for the still one. */
	static void assertAdShownAndClickSwapsGift(Activity a, int containerId, String title, String cta) {
		LinearLayout c = container(a, containerId);
		// Exactly one child is expected: the inflated ad panel.
		assertEquals(1, c.getChildCount());
		View panel = c.getChildAt(0);
		assertEquals(title, ((TextView) panel.findViewById(R.id.nativetxt2)).getText().toString());
		assertEquals(cta, ((TextView) panel.findViewById(R.id.nativecta2)).getText().toString());
		assertNotNull(((ImageView) panel.findViewById(R.id.nativeicon2)).getDrawable());
		assertEquals(R.drawable.gift_b, gift(panel));
		// Before the click, the gift has a running animation; after it, the still image has none.
		assertNotNull(panel.findViewById(R.id.gift).getAnimation());
		panel.performClick();
		assertEquals(R.drawable.giftb2, gift(panel));
		assertNull(panel.findViewById(R.id.gift).getAnimation());
	}

	/**
	 * With nothing queued, every load fails. Each screen sets its failed flag and shows no ad.
	 * Settings hides its panel with GONE instead of leaving an empty container.
	 */
	@Test
	public void withoutAnAdEachScreenOpensWhole() throws Exception {
		main = startMain().get();
		assertTrue(main.nativeFailed);
		assertEquals(0, container(main, R.id.adView).getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.p1).getVisibility());
		assertEquals("1/200", ((TextView) main.findViewById(R.id.smsprecent)).getText().toString());

		Call_ListActivity list = open(R.id.gotoList, Call_ListActivity.class);
		assertTrue(list.adFailed);
		assertEquals(0, container(list, R.id.adView).getChildCount());
		assertNotNull(list.yearCallList.getAdapter());

		Call_graphActivity graph = open(R.id.gotoGraph, Call_graphActivity.class);
		assertTrue(graph.adFailed);
		assertEquals(0, container(graph, R.id.ad).getChildCount());

		SettingActivity settings = open(R.id.gotosettings, SettingActivity.class);
		assertTrue(settings.adFailed);
		assertEquals(View.GONE, settings.findViewById(R.id.adpanel).getVisibility());
		assertEquals("200", ((TextView) settings.findViewById(R.id.editText3)).getText().toString());
	}

	@Test
	public void anAdFillsEachScreensPanelAndAClickSwapsTheGift() throws Exception {
		// Each screen gets its own fill just before it opens, so each panel is checked against a
		// distinct title and button text.
		fill("Main ad", "Get");
		main = startMain().get();
		assertAdShownAndClickSwapsGift(main, R.id.adView, "Main ad", "Get");
		assertTrue(main.giftSmall);

		fill("List ad", "Open");
		Call_ListActivity list = open(R.id.gotoList, Call_ListActivity.class);
		assertAdShownAndClickSwapsGift(list, R.id.adView, "List ad", "Open");
		assertTrue(list.adClicked);

		fill("Graph ad", "Play");
		Call_graphActivity graph = open(R.id.gotoGraph, Call_graphActivity.class);
		assertAdShownAndClickSwapsGift(graph, R.id.ad, "Graph ad", "Play");
		assertTrue(graph.useAltGift);

		fill("Settings ad", "Install");
		SettingActivity settings = open(R.id.gotosettings, SettingActivity.class);
		// On settings, the panel is itself the container's only child and must turn VISIBLE; its
		// gift is not checked.
		View panel = settings.findViewById(R.id.adpanel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertSame(panel, container(settings, R.id.adView).getChildAt(0));
		assertEquals("Settings ad", ((TextView) panel.findViewById(R.id.nativetxt2)).getText().toString());
		assertEquals("Install", ((TextView) panel.findViewById(R.id.nativecta2)).getText().toString());
		assertNotNull(((ImageView) panel.findViewById(R.id.nativeicon2)).getDrawable());
		panel.performClick();
		assertTrue(settings.adClicked);
	}

	@Test
	public void anAdAfterAnErrorIsIgnored() throws Exception {
		main = startMain().get();
		fill("Late", "Late");
		main.nativeAd.loadAd();
		assertEquals(0, container(main, R.id.adView).getChildCount());

		Call_ListActivity list = open(R.id.gotoList, Call_ListActivity.class);
		fill("Late", "Late");
		list.nativeAd.loadAd();
		assertEquals(0, container(list, R.id.adView).getChildCount());

		Call_graphActivity graph = open(R.id.gotoGraph, Call_graphActivity.class);
		fill("Late", "Late");
		graph.pingStartAd.loadAd();
		assertEquals(0, container(graph, R.id.ad).getChildCount());

		SettingActivity settings = open(R.id.gotosettings, SettingActivity.class);
		fill("Late", "Late");
		settings.nativeAd.loadAd();
		assertEquals(View.GONE, settings.findViewById(R.id.adpanel).getVisibility());
		assertFalse(settings.adLoaded);
	}

	@Test
	public void aLaterAnswerDoesNotReplaceAShownAd() throws Exception {
		fill("First", "One");
		main = startMain().get();
		fill("Second", "Two");
		main.nativeAd.loadAd();
		main.nativeAd.loadAd();
		assertFalse(main.nativeFailed);
		assertTitle(container(main, R.id.adView).getChildAt(0), "First");

		fill("First", "One");
		Call_ListActivity list = open(R.id.gotoList, Call_ListActivity.class);
		fill("Second", "Two");
		list.nativeAd.loadAd();
		list.nativeAd.loadAd();
		assertFalse(list.adFailed);
		assertTitle(container(list, R.id.adView).getChildAt(0), "First");

		fill("First", "One");
		Call_graphActivity graph = open(R.id.gotoGraph, Call_graphActivity.class);
		fill("Second", "Two");
		graph.pingStartAd.loadAd();
		graph.pingStartAd.loadAd();
		assertFalse(graph.adFailed);
		assertTitle(container(graph, R.id.ad).getChildAt(0), "First");

		fill("First", "One");
		SettingActivity settings = open(R.id.gotosettings, SettingActivity.class);
		fill("Second", "Two");
		settings.nativeAd.loadAd();
		settings.nativeAd.loadAd();
		assertFalse(settings.adFailed);
		assertTitle(settings.findViewById(R.id.adpanel), "First");
	}

	static void assertTitle(View panel, String title) {
		assertEquals(title, ((TextView) panel.findViewById(R.id.nativetxt2)).getText().toString());
	}

	@Test
	public void backOnTheMainScreenWithoutAPromotionEndsTheApp() throws Exception {
		main = startMain().get();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(prefs().contains("lastpromoteads"));
	}
}
