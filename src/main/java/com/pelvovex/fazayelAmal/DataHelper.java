/*
 * Copies a database file from the app's assets into its database folder, then runs read-only
 * queries on that copy. The copy must exist before any query. Each getDataWithCondition call opens
 * the file and keeps the handle in the database field, which closeDatabase later closes. Callers
 * therefore close the returned cursor first, then the helper.
 */
package com.pelvovex.fazayelAmal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that ships in assets under dbName, once it has been copied to the app's
 * database folder.
 */
public class DataHelper {

    Context mContext;
    String dbName;
    SQLiteDatabase database;

    public DataHelper(Context mContext, String dbName) {
        this.mContext = mContext;
        this.dbName = dbName;
    }

    /**
     * Overwrites any file already at the database path. A failed open, read or write is only
     * printed; the method still returns normally.
     */
    public void copyDatabase() {
        File dbFile = mContext.getDatabasePath(dbName);
        // Creates the database folder on first use, so FileOutputStream can create the file inside
        // it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(dbName);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Cursor getDataWithCondition(String table, String selection, String[] selectionArgs) {
        // Each call opens a new handle and replaces the one in database, so closeDatabase closes
        // only the latest; pair every query with one close.
        database = SQLiteDatabase.openDatabase(mContext.getDatabasePath(dbName).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        return database.query(table, null, selection, selectionArgs, null, null, null);
    }

    /**
     * Must follow getDataWithCondition; before any query, database is null.
     */
    public void closeDatabase() {
        database.close();
    }
}
