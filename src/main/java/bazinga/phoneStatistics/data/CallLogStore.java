/*
 * Keeps a private SQLite copy of answered calls and tops it up from a list of phone call-log
 * entries. syncWithPhoneCallLog first reads the stored rows through loadCallLogs, which drops
 * zero-duration rows and repeated times. It then keeps each phone entry that has a duration and
 * whose time matches no stored row, and insertMissingCalls writes those in one transaction. Calls
 * are matched on their time alone, and each public operation opens the writable database and
 * closes it before returning.
 */
package bazinga.phoneStatistics.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import phonelog.entries.CallLogEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CallLogStore extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "sta2";

	// Table name
	private static final String TABLE_LOG = "call";

	public CallLogStore(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * All rows go in one transaction; an exception in the loop is printed and skips
	 * setTransactionSuccessful, so endTransaction rolls back every insert of this batch.
	 */
	private void insertMissingCalls(final ArrayList<CallLogEntry> missingCalls) {
		Log.d("aaa",
				"bulk insert not exsit call size=" + missingCalls.size());
		long t = System.currentTimeMillis();
		SQLiteDatabase database = this.getWritableDatabase();
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, TABLE_LOG);
		database.beginTransaction();
		try {
			for (CallLogEntry item : missingCalls) {
				inserter.prepareForInsert();
				// Indices 2 to 4 are time, duration and type in table order; _id stays unbound, so
				// SQLite fills the INTEGER PRIMARY KEY itself.
				inserter.bind(2, item.getTime());
				inserter.bind(3, item.getDuration());
				inserter.bind(4, item.getType());
				inserter.execute();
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
	}

	/**
	 * Linear scan that matches on time only, ignoring duration and type; with n stored rows and m
	 * phone entries a sync makes up to n times m comparisons.
	 */
	public static boolean containsCall(List<CallRecord> l, CallLogEntry q) {
		boolean r = false;
		for (CallRecord c : l) {
			if (c.time == q.getTime()) {
				r = true;
				break;
			}
		}
		return r;
	}

	public List<CallRecord> loadCallLogs() {
		List<CallRecord> callList = new ArrayList<CallRecord>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_LOG;
		Cursor cursor = db.rawQuery(selectQuery, null);
		HashSet<Long> ss = new HashSet<Long>();
		if (cursor.moveToFirst()) {
			do {
				CallRecord item = new CallRecord();
				// Columns are read by position, in the order onCreate declares them: _id, time,
				// duration, type.
				item.setId(Integer.parseInt(cursor.getString(0)));
				item.setTime(cursor.getLong(1));
				item.setDuration(cursor.getLong(2));
				item.setType(cursor.getInt(3));
				// Keeps only the first row for each time and skips zero-duration rows: rows with
				// times 100, 100, 200 and durations 5, 7, 0 yield just the first row at 100.
				if (!ss.contains(item.getTime()) && item.duration>0) {
					callList.add(item);
					ss.add(item.getTime());
				}
			} while (cursor.moveToNext());
		}
		try {
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return callList;
	}

	/**
	 * Phone entries with a duration whose time is not among the loaded rows are inserted. Entries
	 * of zero duration are not stored, as loadCallLogs would not load them to match.
	 */
	public void syncWithPhoneCallLog(List<CallLogEntry> phonecl) {
		Log.d("aaa", "sync database with PhoneCallLog");
		List<CallRecord> databaseCalls = loadCallLogs();
		Log.d("aaa", "phone call log size=" + phonecl.size());
		Log.d("aaa", "database calllog size=" + databaseCalls.size());
		ArrayList<CallLogEntry> missingCalls = new ArrayList<CallLogEntry>();
		for (CallLogEntry e : phonecl) {
			if (e.getDuration() > 0 && !containsCall(databaseCalls, e)) {
				missingCalls.add(e);
			}
		}

		insertMissingCalls(missingCalls);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the positions loadCallLogs reads and the indices
		// insertMissingCalls binds.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_LOG + "("
				+ "_id" + " INTEGER PRIMARY KEY," + "time" + " LONG,"
				+ "duration" + " LONG" + ", " + "type" + " INTEGER)";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	/**
	 * Upgrading discards every stored call, and the next sync refills the table only from what the
	 * phone log still holds.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOG);

		// Create tables again
		onCreate(db);
	}

}
