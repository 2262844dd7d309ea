/*
 * Drives the settings screen as a user would, opening it from the main screen's button. It checks
 * that each control writes its value to the set preferences at once. The start-day field opens a
 * list dialog, the plan fields store what they parse, and the radio groups stay exclusive. Menu
 * entries start mail, share and store intents or open dialogs. Going back makes the main screen
 * sync again with the new values. A subclass of the graph picker records what its buttons pass to
 * onGraphSelected.
 */
package bazinga.phoneStatistics.activity;

import static bazinga.phoneStatistics.activity.PhoneData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import bazinga.phoneStatistics.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 7: the settings screen, its menu and dialogs, the help screen and the graph picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The main screen's controller from settings(), kept so a test can pause and restart it around
	 * Settings.
	 */
	ActivityController<MainActivity> main;

	@Before
	public void phone() {
		install();
		// A static flag, set to false before each test so no test inherits the value another left.
		MainActivity.needsReload = false;
		// One 600-second outgoing call today, which is the 10 minutes the main-screen checks
		// expect.
		call(daysAgo(0, 0) + 1000, 600, OUT);
	}

	/** Opens the main screen, then Settings through its button, as a user does. */
	SettingActivity settings() throws Exception {
		main = startMain();
		main.get().findViewById(R.id.gotosettings).performClick();
		// Settings is built from the intent the button started, with whatever extras it carries.
		Intent i = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(SettingActivity.class, i).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean checked(android.app.Activity a, int id) {
		return ((RadioButton) a.findViewById(id)).isChecked();
	}

	/** Clicks a menu item and returns the intent it started. */
	static Intent started(SettingActivity s, int id) {
		s.findViewById(id).performClick();
		idle();
		// Takes the next intent from the screen's started queue, so each call sees what this click
		// started.
		return shadowOf(s).getNextStartedActivity();
	}

	static Intent wrapped(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser's EXTRA_INTENT is the plain-text send that the checks read.
		Intent in = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, in.getAction());
		assertEquals("text/plain", in.getType());
		return in;
	}

	@Test
	public void opensWithTheSavedValues() throws Exception {
		prefs().edit().putInt("initday", 12).putInt("callplan", 450).putInt("smsplan", 120)
				.putBoolean("callonlyout", true).putBoolean("smsonlyout", true).putInt("unit", 30).commit();
		SettingActivity s = settings();

		// editText1 is the start day, editText3 the call plan and editText2 the SMS plan.
		assertEquals("12", text(s, R.id.editText1));
		assertEquals("450", text(s, R.id.editText3));
		assertEquals("120", text(s, R.id.editText2));
		assertTrue(checked(s, R.id.check_call_out));
		assertFalse(checked(s, R.id.check_call_inout));
		assertTrue(checked(s, R.id.check_sms_out));
		assertFalse(checked(s, R.id.check_sms_inandout));
		assertFalse(checked(s, R.id.check_unit_second));
		assertTrue(checked(s, R.id.check_unit_30_second));
		assertFalse(checked(s, R.id.check_unit_60_second));
		// The help text follows the stored unit of 30 seconds.
		assertEquals(s.getString(R.string.help_30seconds), text(s, R.id.help));
		// opening stores nothing new
		assertEquals(450, prefs().getInt("callplan", 0));
		assertTrue(prefs().getBoolean("callonlyout", false));
	}

	@Test
	public void pickingAStartDayStoresAndShowsIt() throws Exception {
		prefs().edit().putInt("initday", 12).commit();
		SettingActivity s = settings();

		// A touch down, not a click, opens the day list.
		s.findViewById(R.id.editText1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		CharSequence[] days = shadowOf(picker).getItems();
		// Days 1 to 28 are offered, and the stored 12 is checked at index 11.
		assertEquals(28, days.length);
		assertEquals("1", days[0].toString());
		assertEquals("28", days[27].toString());
		assertEquals(11, picker.getListView().getCheckedItemPosition());

		// Index 4 is day 5; choosing it stores and shows the day and closes the dialog.
		shadowOf(picker).clickOnItem(4);
		idle();
		assertEquals(5, prefs().getInt("initday", 0));
		assertEquals("5", text(s, R.id.editText1));
		assertFalse(picker.isShowing());
	}

	@Test
	public void typedPlansAreStoredAndEmptyOrUnreadableOnesLeaveThem() throws Exception {
		SettingActivity s = settings();
		EditText callPlan = (EditText) s.findViewById(R.id.editText3);
		EditText smsPlan = (EditText) s.findViewById(R.id.editText2);

		// Plans are stored as the text changes, with no idle or save step; leading zeros are read,
		// so 0045 stores 45.
		callPlan.setText("300");
		smsPlan.setText("0045");
		assertEquals(300, prefs().getInt("callplan", 0));
		assertEquals(45, prefs().getInt("smsplan", 0));

		// Empty, blank and unreadable texts leave the stored plans as they were.
		for (String bad : new String[] { "", "  ", "4x", "00a" }) {
			callPlan.setText(bad);
			smsPlan.setText(bad);
			assertEquals(bad, 300, prefs().getInt("callplan", 0));
			assertEquals(bad, 45, prefs().getInt("smsplan", 0));
		}
		callPlan.setText("0");
		// The default of -5 shows that 0 was written, not just left absent.
		assertEquals(0, prefs().getInt("callplan", -5));
	}

	@Test
	public void parseNumberRetriesWithoutLeadingZeros() throws Exception {
		SettingActivity s = settings();
		// Null and blank text give -1, and surrounding spaces are trimmed, so " 007 " gives 7.
		assertEquals(-1, s.parseNumber(null));
		assertEquals(-1, s.parseNumber(" "));
		assertEquals(7, s.parseNumber(" 007 "));
		// only the retry without the leading zero reads this one
		assertEquals(5, s.parseNumber("0+5"));
		try {
			// Dropping the zero from 0x leaves x, which still fails, and the NumberFormatException
			// reaches the caller.
			s.parseNumber("0x");
			fail("an unreadable number still throws after the retry");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void outgoingOnlyRadiosStoreTheirChoiceAndStayExclusive() throws Exception {
		SettingActivity s = settings();
		// With nothing stored, both groups start on in-and-out.
		assertTrue(checked(s, R.id.check_call_inout));
		assertTrue(checked(s, R.id.check_sms_inandout));

		s.findViewById(R.id.check_call_out).performClick();
		assertTrue(prefs().getBoolean("callonlyout", false));
		assertFalse(checked(s, R.id.check_call_inout));
		// Each click writes only its own key, so smsonlyout is still absent.
		assertFalse(prefs().contains("smsonlyout"));

		s.findViewById(R.id.check_sms_out).performClick();
		assertTrue(prefs().getBoolean("smsonlyout", false));
		assertFalse(checked(s, R.id.check_sms_inandout));
		// The call and SMS groups are independent: choosing SMS-out leaves call-out checked.
		assertTrue(checked(s, R.id.check_call_out));

		s.findViewById(R.id.check_call_inout).performClick();
		assertFalse(prefs().getBoolean("callonlyout", true));
		assertFalse(checked(s, R.id.check_call_out));
		s.findViewById(R.id.check_sms_inandout).performClick();
		assertFalse(prefs().getBoolean("smsonlyout", true));
		assertFalse(checked(s, R.id.check_sms_out));
	}

	@Test
	public void unitRadiosStayExclusiveAndTheHelpTextFollows() throws Exception {
		SettingActivity s = settings();
		int[] radios = { R.id.check_unit_second, R.id.check_unit_30_second, R.id.check_unit_60_second };
		int[] units = { 1, 30, 60 };
		int[] helps = { R.string.help_seconds, R.string.help_30seconds, R.string.help_minute };
		assertEquals(s.getString(R.string.help_seconds), text(s, R.id.help));
		// Starting from the 1-second unit, the clicks go to 60, 1, 30 and 60 seconds. Each click
		// stores the unit in the preference and in MainActivity.unit, and exactly one radio stays
		// checked.
		for (int pick : new int[] { 2, 0, 1, 2 }) {
			s.findViewById(radios[pick]).performClick();
			assertEquals(units[pick], prefs().getInt("unit", 0));
			assertEquals(units[pick], MainActivity.unit);
			assertEquals(s.getString(helps[pick]), text(s, R.id.help));
			for (int r = 0; r < 3; r++)
				assertEquals("radio " + r + " after " + pick, r == pick, checked(s, radios[r]));
		}
	}

	@Test
	public void menuItemsStartTheirIntents() throws Exception {
		SettingActivity s = settings();

		// Contact and share each start a chooser around a plain-text send.
		Intent feedback = wrapped(started(s, R.id.set_contact));
		assertEquals("FeedBack-Phone Statistics", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Arrays.asList("feedback@developer.example"),
				Arrays.asList(feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		Intent share = wrapped(started(s, R.id.set_share));
		assertEquals("http://market.android.com/details?id=bazinga.phoneStatistics",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// More opens the store search with the view action, the same as the rate dialog's more
		// button.
		Intent more = started(s, R.id.set_more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:ExampleStudio", more.getDataString());

		Intent qa = started(s, R.id.set_qa);
		// The help entry starts QAActivity directly.
		assertEquals(QAActivity.class.getName(), qa.getComponent().getClassName());
	}

	@Test
	public void menuDialogsOpenAndTheirButtonsAct() throws Exception {
		SettingActivity s = settings();

		s.findViewById(R.id.set_rate).performClick();
		idle();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.rate).performClick();
		Intent market = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=bazinga.phoneStatistics", market.getDataString());
		rate.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:ExampleStudio",
				shadowOf(s).getNextStartedActivity().getDataString());

		s.findViewById(R.id.set_helptran).performClick();
		idle();
		Dialog translate = ShadowDialog.getLatestDialog();
		assertTrue(translate.isShowing());
		// Ok in the translate dialog closes it and starts a mail chooser.
		translate.findViewById(R.id.okintrans).performClick();
		idle();
		assertFalse(translate.isShowing());
		Intent mail = wrapped(shadowOf(s).getNextStartedActivity());
		assertEquals("Translate help-Phone Statistics", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Arrays.asList("feedback@developer.example"),
				Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		s.findViewById(R.id.set_thanks).performClick();
		idle();
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(thanks.isShowing());
		thanks.findViewById(R.id.okinthanks).performClick();
		idle();
		assertFalse(thanks.isShowing());

		// The promocode entry shows the privacy policy alert, and its positive button closes it.
		s.findViewById(R.id.promocode).performClick();
		idle();
		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(privacy.isShowing());
		assertEquals("Privacy Policy", shadowOf(privacy).getTitle().toString());
		assertTrue(shadowOf(privacy).getMessage().toString().startsWith("We highly respect user's privacy."));
		privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(privacy.isShowing());
	}

	@Test
	public void helpScreenClosesOnOk() throws Exception {
		Intent qa = started(settings(), R.id.set_qa);
		// Built from the intent the settings menu started.
		QAActivity help = Robolectric.buildActivity(QAActivity.class, qa).setup().get();
		assertFalse(help.isFinishing());
		help.findViewById(R.id.okinqa).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void backFromSettingsMakesTheMainScreenSyncAgain() throws Exception {
		SettingActivity s = settings();
		MainActivity m = main.get();
		assertEquals("10/200 minutes", text(m, R.id.callprecent));
		LoadDataTask first = m.syncTask;
		// Main is stopped while Settings is in front, as in the app.
		main.pause().stop();
		((EditText) s.findViewById(R.id.editText3)).setText("40");

		// The typed plan of 40 is stored at once. Back finishes Settings, and restarting main
		// gives it a new sync task whose result shows 10 of 40 minutes, 25%.
		s.onBackPressed();
		assertTrue(s.isFinishing());
		main.restart().start().resume();
		assertNotSame(first, m.syncTask);
		waitForSync(m);
		assertEquals("10/40 minutes", text(m, R.id.callprecent));
		assertEquals("25%", text(m, R.id.callprecent2));
	}

	/** Records what the picker's buttons hand over. */
	public static class Picker extends SelectGraphActivity {
		/**
		 * Each call's arguments as callorsms and indexinlist joined by a space, in click order.
		 */
		final List<String> picked = new ArrayList<>();

		@Override
		public void onGraphSelected(boolean callorsms, int indexinlist) {
			picked.add(callorsms + " " + indexinlist);
		}
	}

	@Test
	public void graphPickerButtonsReachOnGraphSelected() {
		Picker p = Robolectric.buildActivity(Picker.class).setup().get();
		// Call buttons pass true with 1 to 3 and SMS buttons false with 0 to 3; this list clicks
		// no call button for index 0.
		for (int id : new int[] { R.id.callmonth, R.id.callday, R.id.callcustom,
				R.id.smsyear, R.id.smsmonth, R.id.smsday, R.id.smscustom })
			p.findViewById(id).performClick();
		assertEquals(Arrays.asList("true 1", "true 2", "true 3",
				"false 0", "false 1", "false 2", "false 3"), p.picked);
	}
}
