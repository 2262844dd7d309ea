/*
 * Fills a fake phone, runs the main screen, and shows what it computes from that data. One
 * PhoneDataProvider class stands behind both the call-log and SMS authorities, so rows inserted
 * through the content resolver are what MainActivity reads. The rows must be in place before the
 * activity is built. The main looper is then stepped until the figures panel appears. After that,
 * each figure's TextView is read by id and the decor view is drawn into a bitmap.
 */
package bazinga.phoneStatistics;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import bazinga.phoneStatistics.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import phonelog.provider.PhoneDataProvider;

/**
 * The start: boots MainActivity under Robolectric with a phone whose call log and SMS box hold a
 * few calls and messages, waits for the sync, prints the main screen's figures and writes a PNG of
 * it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * HOUR is 3,600,000 ms and DAY is 86,400,000 ms, so DAY offsets in the rows below move them to
	 * earlier days.
	 */
	static final long HOUR = 3600 * 1000L;
	static final long DAY = 24 * HOUR;

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(PhoneDataProvider.class, "call_log");
		Robolectric.setupContentProvider(PhoneDataProvider.class, "sms");
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		// A single timestamp anchors every row: the first three calls and messages fall within the
		// last minute, the rest days back.
		long now = System.currentTimeMillis();
		// date, seconds, CallLog.Calls type (1 incoming, 2 outgoing, 3 missed)
		long[][] calls = { { now - 60000, 125, 1 }, { now - 50000, 61, 2 }, { now - 40000, 0, 3 },
				{ now - 2 * DAY, 600, 2 }, { now - 45 * DAY, 300, 1 } };
		// Five calls give three in the last minute (125 s in, 61 s out, one missed), one 2 days
		// ago and one 45 days ago.
		for (long[] c : calls) {
			ContentValues v = new ContentValues();
			v.put(CallLog.Calls.DATE, c[0]);
			v.put(CallLog.Calls.DURATION, c[1]);
			v.put(CallLog.Calls.TYPE, c[2]);
			cr.insert(CallLog.Calls.CONTENT_URI, v);
		}
		// date, type (1 inbox, 2 sent)
		long[][] messages = { { now - 30000, 1 }, { now - 20000, 2 }, { now - 10000, 2 },
				{ now - 3 * DAY, 1 }, { now - 50 * DAY, 2 } };
		for (long[] m : messages) {
			ContentValues v = new ContentValues();
			v.put("date", m[0]);
			v.put("type", m[1]);
			cr.insert(Uri.parse("content://sms"), v);
		}

		// setup() drives the activity through create, start and resume before the figures are
		// read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View figures = activity.findViewById(R.id.p1);
		// Waits up to 500 rounds of 20 ms, about 10 s. idleFor advances the paused main looper
		// while the sleep gives other threads real time; if p1 never becomes visible, the loop
		// ends and whatever text is shown gets printed.
		for (int i = 0; i < 500 && figures.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}

		// Printed in this order, each under its resource entry name, for example "todaycallin:
		// ...".
		int[] ids = { R.id.today, R.id.month, R.id.todaycallin, R.id.todaycallout, R.id.todaycalltotal,
				R.id.monthcallin, R.id.monthcallout, R.id.monthcalltotal, R.id.todaysmsin,
				R.id.todaysmsout, R.id.todaysmstotal, R.id.monthsmsin, R.id.monthsmsout,
				R.id.monthsmstotal, R.id.callprecent, R.id.callprecent2, R.id.smsprecent,
				R.id.smsprecent2, R.id.monthprecent, R.id.monthprecent2 };
		for (int id : ids) {
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) activity.findViewById(id)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The decor view must already be laid out; Bitmap.createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must exist for
		// FileOutputStream to open it.
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}
}
