/*
 * Base for table managers: construction opens the shared release database through the helper,
 * using the app context from BaseControlCenter, and exposes writable and readable handles that
 * subclasses use directly.
 */
package com.syvoza.fileupload;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ym.base.BaseControlCenter;

public class ReleaseDBManager {

    public SQLiteDatabase mWritableDatabase;
    public SQLiteDatabase mReadableDatabase;
    public SQLiteOpenHelper mSqLiteOpenHelper;


    public ReleaseDBManager() {
        mSqLiteOpenHelper=ReleaseDBHelper.get(BaseControlCenter.getContext());
        mWritableDatabase = mSqLiteOpenHelper.getWritableDatabase();
        mReadableDatabase = mSqLiteOpenHelper.getReadableDatabase();
    }



}
