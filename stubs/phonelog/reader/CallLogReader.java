// Stand-in for the phone-log reading library the app was built with (no registry serves it):
// reads the phone's call log through its content provider.
package phonelog.reader;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.List;

import phonelog.entries.CallLogEntry;

public class CallLogReader {
	/**
	 * Every call, oldest first. CallLog.Calls' types 1 incoming, 2 outgoing and 3 missed become
	 * 0, 1 and 2; the others move down by one as well, past the codes the app counts.
	 */
	public List<CallLogEntry> readAll(Context context) {
		List<CallLogEntry> calls = new ArrayList<CallLogEntry>();
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE },
				null, null, CallLog.Calls.DATE);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				calls.add(new CallLogEntry(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2) - 1));
			}
			cursor.close();
		}
		return calls;
	}
}
