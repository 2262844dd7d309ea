/*
 * Throttles automatic loads per package using the psapps table, where ap holds the package and ft
 * holds the last time in milliseconds as text. isTimeToAutoLoad compares the time elapsed since ft
 * with a period. updatePkgInfo stores the current time, which restarts that period. Each method
 * opens and closes its own database. Any exception goes to the shared exception handler.
 */
package com.dorlelor.adsdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

public class DbUtils {

    /**
     * Returns true when the package has no row or when at least period milliseconds have passed.
     * For example, ft 1000, now 4000 and period "3000" give true, while period "5000" gives false.
     * A non-numeric period or ft throws and yields false.
     */
    public boolean isTimeToAutoLoad(Context context, String pkgName, String period) {
        try {
            DbHelper dbHelper = new DbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from psapps where ap=?",
                    new String[]{pkgName});
            long currentTime = System.currentTimeMillis();
            boolean needAutoLoad = false;
            // A null cursor leaves needAutoLoad false, so no load is triggered.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    long lastTime = Long.parseLong(cursor.getString(cursor
                            .getColumnIndex("ft")));
                    if (currentTime - lastTime >= Long.parseLong(period)) {
                        needAutoLoad = true;
                    } else {
                        needAutoLoad = false;
                    }
                } else {
                    needAutoLoad = true;
                }
                cursor.close();
            }
            db.close();
            return needAutoLoad;
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return false;
    }

    public void updatePkgInfo(Context context, String pkgName) {
        try {
            DbHelper dbHelper = new DbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from psapps where ap=?",
                    new String[]{pkgName});
            if (cursor != null) {
                // An existing row has only ft rewritten. A new row is inserted only when the query
                // finds none for the package.
                if (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put("ft", System.currentTimeMillis() + "");
                    db.update("psapps", values, "ap=?", new String[]{pkgName});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("ft", System.currentTimeMillis() + "");
                    values.put("ap", pkgName);
                    db.insert("psapps", null, values);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
    }

}
