// Stand-in for the phone-log reading library the app was built with (no registry serves it):
// reads the phone's SMS box through its content provider.
package phonelog.reader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import phonelog.entries.SmsEntry;

public class SmsReader {
	/**
	 * The messages dated at or after since, oldest first; -1 takes them all.
	 */
	public List<SmsEntry> readSince(ContentResolver cr, long since) {
		List<SmsEntry> messages = new ArrayList<SmsEntry>();
		Cursor cursor = cr.query(Uri.parse("content://sms"), new String[] { "date", "type" },
				"date >= ?", new String[] { String.valueOf(since) }, "date");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				SmsEntry entry = new SmsEntry();
				entry.time = cursor.getLong(0);
				entry.type = cursor.getInt(1);
				messages.add(entry);
			}
			cursor.close();
		}
		return messages;
	}
}
