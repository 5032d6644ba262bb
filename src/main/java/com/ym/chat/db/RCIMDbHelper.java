/*
 * Opens one SQLite file per user at schema version 1, creating the conversation table and the
 * rc_im_users profile cache on first open; the per-conversation message tables are added later by
 * RCIMDb.
 */
package com.ym.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RCIMDbHelper extends SQLiteOpenHelper {

    private static final int VERSION = 0x01;

    private static final String CREATE_TABLE_CONVERSATION = "CREATE TABLE conversation"
            + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,conversation TEXT,to_conversation TEXT,message TEXT,extra TXT,type INTEGER )";
    private static final String CREATE_TABLE_USER_INFO_CACHE = "CREATE TABLE rc_im_users"
            + "( _id TEXT PRIMARY KEY,avatar TEXT,name TEXT )";


    public RCIMDbHelper(Context context, String user) {
        // The file name comes from the user string, e.g. user 42 opens rc_im_42.db.
        super(context, String.format("rc_im_%s" + ".db", user), null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CONVERSATION);
        db.execSQL(CREATE_TABLE_USER_INFO_CACHE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
