/*
 * Stores chat user profiles in the user table through one process-wide instance reached by get().
 * The constructor opens a writable database through the helper, loadAll reads every row back into
 * beans keyed by user id, and the insert methods write on GlobalScope coroutines. Writes use
 * replace, so a bean whose user_id already exists overwrites that row instead of adding a second
 * one. Because writes run asynchronously, a loadAll right after an insert may not see it yet.
 */
package com.ym.chat.db.user

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.ym.base.BaseControlCenter
import com.ym.base.tools.getStringByName
import com.ym.chat.bean.RCChatUserCertAttrBean
import com.ym.chat.bean.RCChatUserCertTagBean
import com.ym.chat.bean.RCChatUserInfoBean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RCChatUserDb{
    private val mWrite:SQLiteDatabase

    /**
     * Runs once, when the companion creates the single instance, so the database is opened on
     * first use of get().
     */
    init {
        val context:Context=BaseControlCenter.getContext()
        val sdh= RCChatDbHelper(context,"rc_user_chat.db")
        mWrite=sdh.writableDatabase
    }
    fun loadAll():Map<String,RCChatUserInfoBean>{
        val map:MutableMap<String, RCChatUserInfoBean> =HashMap()
        val cursor:Cursor=mWrite.query("user",null,null,null,null,null,null)
        while (cursor.moveToNext()){
            val userId=cursor.getStringByName("_id")
            val bean=RCChatUserInfoBean()
            bean.user_id=userId
            bean.userType=cursor.getStringByName("type")
            bean.userName=cursor.getStringByName("name")
            bean.userPhoto=cursor.getStringByName("avatar")
            // Both cert beans are always created, even when their columns hold null, so loaded
            // users never have a null certAttr or certTag.
            bean.certAttr= RCChatUserCertAttrBean().apply {
                tag_id=cursor.getString(cursor.getColumnIndex("cert_attr_id"))
            }
            bean.certAttr?.imgUrl=cursor.getString(cursor.getColumnIndex("cert_attr_img"))
            bean.certTag= RCChatUserCertTagBean().apply {
                tag_id=cursor.getString(cursor.getColumnIndex("cert_tag_id"))
            }
            bean.certTag?.tag_name=cursor.getString(cursor.getColumnIndex("cert_tag_name"))
            map[userId]=bean
        }
        cursor.close()
        return map
    }

    fun insertOrUpdateSingle(bean:RCChatUserInfoBean){
        GlobalScope.launch {
            insertOrUpdate(bean)
        }
    }

    fun insertOrUpdateArrays(beans:List<RCChatUserInfoBean>){
        GlobalScope.launch {
            // A single transaction wraps the whole list, so the batch is committed once instead of
            // once per row.
            mWrite.beginTransaction()
            for (bean in beans){
                insertOrUpdate(bean)
            }
            mWrite.setTransactionSuccessful()
            mWrite.endTransaction()
        }
    }

    /**
     * A null cert bean stores null in its columns; replace removes any row with the same _id
     * before inserting this one.
     */
    private fun insertOrUpdate(bean:RCChatUserInfoBean){
        val values= ContentValues()
        values.put("_id",bean.user_id)
        values.put("type",bean.userType)
        values.put("name",bean.userName)
        values.put("avatar",bean.userPhoto)
        values.put("cert_tag_id",bean.certTag?.tag_id)
        values.put("cert_tag_name",bean.certTag?.tag_name)
        values.put("cert_attr_id",bean.certAttr?.tag_id)
        values.put("cert_attr_img",bean.certAttr?.imgUrl)
        mWrite.replace("user",null,values)
    }


    companion object{
        private val mInstance= RCChatUserDb()
        fun get() =mInstance
    }

}
