/*
 * Keeps a private SQLite table of text-message times and directions and tops it up from a list of
 * SMS box entries. syncWithSmsBox reads the stored rows through loadSmsLogs and gathers their
 * times into a set. It passes every box entry whose time is not in that set to insertMissingSms,
 * which writes only inbox and sent entries in one transaction. Messages are matched on their time
 * alone, and each public operation opens and closes the database itself.
 */
package bazinga.phoneStatistics.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import phonelog.entries.SmsEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SmsStore extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "sta1";

	// Table name
	private static final String TABLE_SMS = "sms";

	public SmsStore(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * An exception inside the loop is printed and skips setTransactionSuccessful, so
	 * endTransaction rolls back the whole batch.
	 */
	private void insertMissingSms(ArrayList<SmsEntry> missingSms) {
		Log.d("aaa", "bulk insert not exsit sms size=" + missingSms.size());
		// Start time for the elapsed-time log written after the database is closed.
		long t = System.currentTimeMillis();

		SQLiteDatabase database = this.getWritableDatabase();
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, TABLE_SMS);
		database.beginTransaction();
		try {
			for (SmsEntry item : missingSms) {

				// Entries that are neither inbox nor sent reach this list but are never stored.
				if (item.isInbox() || item.isSent()) {
					inserter.prepareForInsert();
					inserter.bind(2, item.time);
					// The entry's type goes into the isin column, which loadSmsLogs reads as 1 for
					// incoming and 2 for outgoing.
					inserter.bind(3, item.type);
					inserter.execute();

				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			if (inserter != null) {
				try {
					inserter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Log.d("aaa", "bulk insert t=" + (System.currentTimeMillis() - t));
	}

	public List<SmsRecord> loadSmsLogs() {
		List<SmsRecord> smsList = new ArrayList<SmsRecord>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_SMS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		HashSet<Long> ss = new HashSet<Long>();
		if (cursor.moveToFirst()) {
			do {
				SmsRecord item = new SmsRecord();
				// Column 1 is time and column 2 is isin, following the order onCreate declares.
				item.setTime(cursor.getLong(1));
				int isInValue = cursor.getInt(2);
				// Rows with any other isin value are dropped, and only the first row for each time
				// is kept: rows (time 50, isin 2), (50, 1), (60, 3) yield one outgoing message at
				// 50.
				if ((isInValue == 1 || isInValue == 2)
						&& !ss.contains(item.getTime())) {
					if (isInValue == 1) {
						item.isIn = true;
					} else if (isInValue == 2) {
						item.isIn = false;
					}
					smsList.add(item);
					ss.add(item.getTime());
				}
			} while (cursor.moveToNext());
		}
		// The cursor is closed before the database, and a failure closing it is ignored.
		try {
			cursor.close();
		} catch (Exception e) {

		}
		closeDatabase(db);
		return smsList;
	}

	/**
	 * Close errors are printed, not thrown, so callers still get their result.
	 */
	void closeDatabase(SQLiteDatabase db) {
		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void syncWithSmsBox(List<SmsEntry> smsBox) {
		List<SmsRecord> databaseSms = loadSmsLogs();
		Log.d("aaa", "sms box size=" + smsBox.size());
		Log.d("aaa", "sms database  size=" + databaseSms.size());
		ArrayList<SmsEntry> missingSms = new ArrayList<SmsEntry>();
		HashSet<Long> set = new HashSet<Long>();
		for (SmsRecord r : databaseSms) {
			set.add(r.getTime());
		}
		// Two box entries with the same time are both queued, since the set holds only stored
		// times; loadSmsLogs later keeps the first of them.
		for (SmsEntry e : smsBox) {
			if (set.contains(e.time)) {
				continue;
			}
			missingSms.add(e);
		}

		insertMissingSms(missingSms);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A failure creating the table is printed rather than rethrown to the code that opened the
		// database.
		String CREATE_SMS_TABLE = null;
		try {
			CREATE_SMS_TABLE = "CREATE TABLE " + TABLE_SMS + "(" + "_id"
					+ " INTEGER PRIMARY KEY autoincrement," + "time" + " LONG,"
					+ "isin" + " INTEGER" + ")";
			db.execSQL(CREATE_SMS_TABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Upgrading discards every stored message before recreating the empty table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SMS);

		// Create tables again
		onCreate(db);
	}

}
