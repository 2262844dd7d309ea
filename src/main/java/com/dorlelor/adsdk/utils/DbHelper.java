package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK database, which holds the table psapps: one row per package name "ap" with the
 * time "ft" of its last auto-load, in milliseconds as text.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "adsdk.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases instead of
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ap is the primary key, so a plain insert of a package that already has a row fails.
        db.execSQL("create table psapps (ap text primary key, ft text)");
    }

    /**
     * Only version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
