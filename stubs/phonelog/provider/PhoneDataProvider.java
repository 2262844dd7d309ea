// Plain stand-in for the phone's own call log (authority call_log) and SMS box (authority sms),
// a device's data: put in place by the start and the tests with
// Robolectric.setupContentProvider(PhoneDataProvider.class, "call_log") and (..., "sms"); the app
// does not register it. Rows live in an in-memory SQLite database, one table per authority.
package phonelog.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PhoneDataProvider extends ContentProvider {
	SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE call_log (_id INTEGER PRIMARY KEY, date INTEGER, duration INTEGER, type INTEGER)");
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, date INTEGER, type INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Only the authority picks the table. The phone's SMS provider also filters by path, such
		// as sms/inbox.
		return db.query(uri.getAuthority(), projection, selection, selectionArgs, null, null, sortOrder);
	}

	/**
	 * Observers of the uri hear of each new row, as the phone's providers tell theirs.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db.insert(uri.getAuthority(), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(uri.getAuthority(), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(uri.getAuthority(), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
