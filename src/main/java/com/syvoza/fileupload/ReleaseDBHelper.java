/*
 * Creates and opens the SQLite file holding the upload and release task tables, shared through one
 * lazily created helper. onCreate builds three tables, for image uploads, video uploads and
 * release tasks, each with an autoincrement _id and an integer status. onCreate runs only when the
 * file does not exist yet, so edits to the CREATE statements reach existing installs only through
 * a VERSION change handled in onUpgrade.
 */
package com.syvoza.fileupload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 发布任务数据库
 */
public class ReleaseDBHelper extends SQLiteOpenHelper {

    /**
     * 数据库
     */
    public static final String db_name = "release_task.db";
    private static final int VERSION = 1;
    /**
     * volatile makes the double-checked lock in get publish a fully built helper to other threads.
     */
    private volatile static ReleaseDBHelper mInstance;


    private ReleaseDBHelper(Context context) {
        super(context, db_name, null, VERSION);
    }

    /**
     * Only the first caller's context is used; the database itself is opened on the first
     * getReadableDatabase or getWritableDatabase call, not here.
     */
    public static ReleaseDBHelper get(Context context) {
        if (mInstance == null) {
            synchronized (ReleaseDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new ReleaseDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 图片任务表
     */
    private static final String CREATE_TABLE_IMAGE_UPLOAD_INFO = "CREATE TABLE " + ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO + "( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "path VARCHAR(260)," +
            "image_url VARCHAR(260)," +
            "image_name VARCHAR(260)," +
            "extra TEXT," +
            "thumb_url VARCHAR(260)," +
            "status INTEGER )";
    /**
     * The CREATE statement above can name this by its qualified class name before the declaration,
     * and as a compile-time constant its value is inlined.
     */
    public final static String TABLE_IMAGE_UPLOAD_INFO="image_upload_info";

    /**
     * 视频任务表
     */
    private static final String CREATE_TABLE_VIDEO_UPLOAD_INFO = "create table " + ReleaseDBHelper.TABLE_VIDEO_UPLOAD_INFO + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "path VARCHAR(260)," +
            "vid VARCHAR(260)," +
            "cover VARCHAR(260)," +
            "status INTEGER)";
    public final static String TABLE_VIDEO_UPLOAD_INFO="video_upload_info";
    /**
     * 发布任务表
     */
    private static final String CREATE_TABLE_RELEASE_TASK_INFO = "create table " + ReleaseDBHelper.TABLE_RELEASE_TASK_INFO + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "type VARCHAR(20)," +
            "title TEXT," +
            "content TEXT," +
            "topics TEXT," +
            "images TEXT," +
            "cover VARCHAR(260)," +
            "videos TEXT," +
            "extra VARCHAR(260)," +
            "status INTEGER)";
    public final static String TABLE_RELEASE_TASK_INFO="release_task_info";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the VARCHAR lengths, so longer paths are stored as given.
        db.execSQL(CREATE_TABLE_IMAGE_UPLOAD_INFO);
        db.execSQL(CREATE_TABLE_VIDEO_UPLOAD_INFO);
        db.execSQL(CREATE_TABLE_RELEASE_TASK_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
