/*
 * Opens the named SQLite database at schema version 1 and creates its single user table on first
 * open. The table stores each user's profile and certification fields, with the user id as primary
 * key.
 */
package com.ym.chat.db.user

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RCChatDbHelper(context:Context,name:String):SQLiteOpenHelper(context,name,null,1) {
    companion object{
        /**
         * Because _id is the primary key, replace() in the user store overwrites an existing row
         * with the same id.
         */
        private const val USER_TABLE_CREATE=
                "CREATE TABLE user(" +
                        " _id TEXT PRIMARY KEY,"+
                        "avatar TEXT,"+
                        "name TEXT,"+
                        "type TEXT,"+
                        "cert_attr_id TEXT,"+
                        "cert_attr_img TEXT,"+
                        "cert_tag_id TEXT,"+
                        "cert_tag_name TEXT"+
                        " )"
    }
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(USER_TABLE_CREATE)
    }

    /**
     * Left empty; with the version fixed at 1, no upgrade path exists.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
