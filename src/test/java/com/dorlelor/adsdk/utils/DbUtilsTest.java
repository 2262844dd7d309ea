/*
 * Checks the per-package auto-load timing that DbUtils keeps in the psapps table. The ap column
 * holds a package name and ft a time in milliseconds, stored as text. isTimeToAutoLoad says
 * whether at least the given period, passed as a string of milliseconds, has gone by since that
 * time. updatePkgInfo sets the time to now.
 */
package com.dorlelor.adsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
    /**
     * One hour in milliseconds.
     */
    private static final String HOUR = "3600000";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DbUtils dbUtils = new DbUtils();

    @Test
    public void aPackageIsDueUntilUpdatedThenOnlyAfterItsPeriod() {
        // A package with no row is due. After updatePkgInfo it is not due within an hour, it is
        // due again for a period of 0, and a second package is unaffected.
        assertTrue(dbUtils.isTimeToAutoLoad(app, "com.example.a", HOUR));
        dbUtils.updatePkgInfo(app, "com.example.a");
        assertFalse(dbUtils.isTimeToAutoLoad(app, "com.example.a", HOUR));
        assertTrue(dbUtils.isTimeToAutoLoad(app, "com.example.a", "0"));
        assertTrue(dbUtils.isTimeToAutoLoad(app, "com.example.other", HOUR));
    }

    @Test
    public void updateRewritesTheTimeOfAnOldRowWithoutASecondRow() {
        // The row is written straight into the table with a time of 1000 ms. That is long past, so
        // the package is due.
        SQLiteDatabase db = new DbHelper(app).getWritableDatabase();
        ContentValues old = new ContentValues();
        old.put("ap", "com.example.b");
        old.put("ft", "1000");
        db.insert("psapps", null, old);
        db.close();
        assertTrue(dbUtils.isTimeToAutoLoad(app, "com.example.b", HOUR));

        dbUtils.updatePkgInfo(app, "com.example.b");
        assertFalse(dbUtils.isTimeToAutoLoad(app, "com.example.b", HOUR));
        db = new DbHelper(app).getReadableDatabase();
        // updatePkgInfo rewrites the existing row's time and does not insert a second row for the
        // same package.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "psapps", "ap=?",
                new String[]{"com.example.b"}));
        db.close();
    }

    @Test
    public void aPeriodThatIsNotANumberGivesFalse() {
        dbUtils.updatePkgInfo(app, "com.example.c");
        // A period that cannot be read as a number gives false, even though the time was just
        // written.
        assertFalse(dbUtils.isTimeToAutoLoad(app, "com.example.c", "soon"));
    }
}
