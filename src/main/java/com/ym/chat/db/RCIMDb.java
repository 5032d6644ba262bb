/*
 * Stores one user's chat data in a per-user SQLite database held open in mWrite, which resetUser
 * opens through RCIMDbHelper. Each row of the conversation table links a hook conversation id to a
 * real id and names a message table msg_<hookId>; createConversation makes both the row and the
 * table. Messages are written into those tables and read back by loadAllConversation, which unions
 * every table and rebuilds typed bodies through dispatchBody. Instance methods are synchronized on
 * the singleton, and most return -1, an empty map or do nothing while mWrite is null, so resetUser
 * must run first; createConversation alone retries resetUser.
 */
package com.ym.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ym.base.BaseControlCenter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.IOUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.RCIMClient;
import com.ym.chat.RCIMConversation;
import com.ym.chat.RCIMUserInfo;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.RCIMMessageDbWrapper;
import com.ym.chat.message.body.RCIMHelloTextMessageBody;
import com.ym.chat.message.body.RCIMImageMessageBody;
import com.ym.chat.message.body.RCIMMessageBody;
import com.ym.chat.message.body.RCIMMessageUnKnowBody;
import com.ym.chat.message.body.RCIMTextMessageBody;
import com.ym.chat.message.body.RCIMVoiceMessageBody;
import com.ym.chat.tools.ExtraTypeControl;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data Base Helper
 */
public class RCIMDb {

    /**
     * Writable database of currentUser; null before resetUser has run or when opening it failed.
     */
    private SQLiteDatabase mWrite;

    /**
     * Message table name per hook conversation id, e.g. "abc" becomes msg_abc; this unquoted form
     * is stored in the conversation table's message column.
     */
    private static final String FORMAT_TABLE_NAME = "msg_%s";

    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Remembered so createConversation can reopen the same user's database when mWrite is null.
     */
    private String currentUser;

    /**
     * Schema shared by every message table; because all tables have identical columns,
     * loadAllConversation can join them with UNION ALL.
     */
    private static final String CREATE_MESSAGE = "CREATE TABLE %s"
            + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "msg_id TEXT,"
            + "type INTEGER,"
            + "direct INTEGER,"
            + "state INTEGER,"
            + "source INTEGER,"
            + "hook_user_id TEXT,"
            + "real_user_id TEXT,"
            + "read_state INTEGER,"
            + "time INTEGER,"
            + "body TEXT,"
            + "extra TEXT )";

    /**
     * Created eagerly when the class loads; the shared instance is also the lock for every
     * synchronized method.
     */
    private static RCIMDb mInstance = new RCIMDb();
    public static RCIMDb getInstance() {
        return mInstance;
    }

    /**
     * Wraps a name in double quotes and doubles any inner quote, as SQL identifier quoting
     * requires, e.g. msg_a"b becomes "msg_a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Quoted message table name used in all SQL, e.g. id 42 gives "msg_42".
     */
    private static String messageTableOf(String conversationId) {
        return quoteIdentifier(String.format(FORMAT_TABLE_NAME, conversationId));
    }

    /**
     * Closes the previous connection first, so only one user's database is open at a time.
     */
    public synchronized void resetUser(String user) {
        if (mWrite != null) {
            mWrite.close();
            mWrite = null;
        }
        currentUser = user;
        try {
            // String.valueOf turns a null user into "null", so the file is then rc_im_null.db; if
            // opening throws, the trace is printed and mWrite stays null.
            mWrite = new RCIMDbHelper(BaseControlCenter.getContext(), String.valueOf(user)).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建一个新的会话
     * @param hookConversationId hook 会话 ID
     * @param conversationId 真实会话ID
     * @param type 会话类型
     */
    public synchronized RCIMConversation createConversation(String hookConversationId, String conversationId, RCIMConversation.Type type){
        // Lazily reopens the last user's database if it was never opened or failed before.
        if (mWrite == null) {
            resetUser(currentUser);
        }
        if (mWrite == null) {
            return null;
        }
        // The conversation row and its message table are committed together or not at all.
        mWrite.beginTransaction();
        long id;
        try {
            String tableName = String.format(FORMAT_TABLE_NAME, hookConversationId);
            ContentValues cv = new ContentValues();
            cv.put("conversation", hookConversationId);
            cv.put("to_conversation", conversationId);
            cv.put("message", tableName);
            cv.put("type", type.getValue());
            // SQLiteDatabase.insert returns -1 on failure, and that value is then put on the
            // returned conversation as its db id.
            id = mWrite.insert("conversation", null, cv);
            // There is no IF NOT EXISTS, so a second call with the same hookConversationId throws
            // here; the finally block still ends the transaction, which then rolls back.
            mWrite.execSQL(String.format(CREATE_MESSAGE, quoteIdentifier(tableName)));
            mWrite.setTransactionSuccessful();
        } finally {
            mWrite.endTransaction();
        }

        // Built from the arguments rather than read back from the table, so no extra is set.
        RCIMConversation conversation = new RCIMConversation();
        conversation.setType(type);
        conversation.setDbId(id);
        conversation.setConversationId(conversationId);
        conversation.setHookConversationId(hookConversationId);
        return conversation;
    }

    /**
     * 将消息加入消息库
     */
    public synchronized long insertMessageToDb(RCIMMessage message) {
        if (mWrite == null) {
            return -1;
        }
        // Writes into the table of the hook (intercept) conversation id, the same id
        // createConversation used to name the table.
        String tableName = messageTableOf(message.getInterceptConversationId());
        ContentValues cv = new ContentValues();
        cv.put("msg_id", message.getMessageId());
        cv.put("type", getMessageTypeValue(message));
        cv.put("direct", message.getDirect().getValue());
        cv.put("state", message.getState().getValue());
        cv.put("source", message.getSource().getValue());
        // hook_user_id holds the hook conversation id, which loadAllConversation uses to route
        // each row back to its conversation.
        cv.put("hook_user_id", message.getInterceptConversationId());
        cv.put("real_user_id", message.conversationId());
        cv.put("read_state", message.isRead() ? 1 : 0);
        cv.put("time", message.getTime());
        cv.put("body", message.body().encode());
        cv.put("extra", JsonUtil.toJsonString(message.getExtras()));
        // The new row id is stored on the message, since the status, body and read updates find
        // the row by _id.
        long messageId = mWrite.insert(tableName, null, cv);
        message.setDbId(messageId);
        return messageId;
    }

    /**
     * Known types store their own value; for UN_KNOW it reads the JSON text under extras
     * "msg_type" and uses its "type" field, e.g. {"type":7} stores 7, while a missing key or a
     * missing field stores the UN_KNOW value.
     */
    private int getMessageTypeValue(RCIMMessage message) {
        if (message.getType() != RCIMMessage.Type.UN_KNOW) {
            return message.getType().getValue();
        } else {
            Map<String, Object> messageExtras = message.getExtras();
            if(messageExtras.containsKey("msg_type")){
                JSONObject jsonObject = JsonUtil.toJsonObject(messageExtras.get("msg_type").toString());
                int type = jsonObject.optInt("type", -1);
                if(type != -1){
                    return type;
                }
            }
            return RCIMMessage.Type.UN_KNOW.getValue();
        }
    }

    /**
     * 批量插入消息
     */
    public synchronized void insertMessagesToDb(List<RCIMMessage> messages) {
        if (mWrite == null) {
            return;
        }
        // One transaction around all rows; the inner synchronized insertMessageToDb calls re-enter
        // the lock this thread already holds.
        mWrite.beginTransaction();
        for (RCIMMessage message : messages) {
            insertMessageToDb(message);
        }
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }

    /**
     * 加载所有的会话以及消息
     */
    public synchronized Map<String, RCIMConversation> loadAllConversation() {
        if (mWrite == null) {
            return new HashMap<>();
        }
        HashMap<String, RCIMConversation> cList = new HashMap<>();
        // First pass: one RCIMConversation per conversation row, keyed by hook conversation id.
        Cursor cursor = mWrite.query("conversation", null, null, null, null, null, null);
        while (cursor.moveToNext()){
            RCIMConversation conversation = new RCIMConversation();
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            conversation.setDbId(id);
            String conversationId = cursor.getString(cursor.getColumnIndex("conversation"));
            conversation.setHookConversationId(conversationId);
            // The object is put in the map before its other fields are set; it is the same
            // reference, so the later setters still apply to the stored entry.
            cList.put(conversationId, conversation);
            String toConversations = cursor.getString(cursor.getColumnIndex("to_conversation"));
            conversation.setConversationId(toConversations);
            String extra;
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            RCIMConversation.Type conversationType = parseConversationType(type);
            conversation.setType(conversationType);
            // A null or empty extra column gives an empty JSONObject, and malformed JSON is logged
            // and also replaced by an empty one.
            try {
                extra = cursor.getString(cursor.getColumnIndex("extra"));
                if (TextUtils.isEmpty(extra)) {
                    conversation.setExtra(new JSONObject());
                } else {
                    conversation.setExtra(new JSONObject(extra));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                conversation.setExtra(new JSONObject());
            }
        }
        cursor.close();
        // Skipped when there are no conversations, because an empty query string is not valid SQL.
        if (cList.size() > 0) {
            // Builds a single statement, e.g. for two conversations: select * from "msg_a" union
            // all select * from "msg_b"; each table numbers its own _id, so ids can repeat across
            // conversations.
            StringBuilder query = new StringBuilder();
            Set<String> conversationIds = cList.keySet();
            int i = 0;
            for (String cid : conversationIds) {
                String tableName = messageTableOf(cid);
                String sql = "select * from " + tableName;
                if (i > 0) {
                    query.append("\n");
                    query.append("union all");
                    query.append("\n");
                }
                query.append(sql);
                i++;
            }
            Cursor messageCursor = mWrite.rawQuery(query.toString(), null);
            while (messageCursor.moveToNext()) {
                String extra = messageCursor.getString(messageCursor.getColumnIndex("extra"));
                // The wrapper is built from the raw extra JSON text; the other columns are copied
                // onto it one by one below.
                RCIMMessageDbWrapper message = new RCIMMessageDbWrapper(extra);
                long id = messageCursor.getLong(messageCursor.getColumnIndex("_id"));
                message.setDbId(id);
                String messageId = messageCursor.getString(messageCursor.getColumnIndex("msg_id"));
                message.setMessageId(messageId);
                String bodyStr = messageCursor.getString(messageCursor.getColumnIndex("body"));
                int type = messageCursor.getInt(messageCursor.getColumnIndex("type"));
                // Sets both the body and the type of the message.
                dispatchBody(type, extra, bodyStr, message);
                int direct = messageCursor.getInt(messageCursor.getColumnIndex("direct"));
                // Any stored direct value other than RECEIVE's is read as SEND.
                if (RCIMMessage.Direct.RECEIVE.getValue() == direct) {
                    message.setDirect(RCIMMessage.Direct.RECEIVE);
                } else {
                    message.setDirect(RCIMMessage.Direct.SEND);
                }
                int state = messageCursor.getInt(messageCursor.getColumnIndex("state"));
                message.setState(getState(state));
                String hookUserId = messageCursor.getString(messageCursor.getColumnIndex("hook_user_id"));
                message.setInterceptConversationId(hookUserId);
                String realUserId = messageCursor.getString(messageCursor.getColumnIndex("real_user_id"));
                message.setRealConversationId(realUserId);
                long time = messageCursor.getLong(messageCursor.getColumnIndex("time"));
                message.setTime(time);
                boolean isRead = messageCursor.getInt(messageCursor.getColumnIndex("read_state")) == 1;
                message.setRead(isRead);
                // Attaches the message to the conversation whose hook id matches the row's
                // hook_user_id column.
                cList.get(message.getInterceptConversationId()).addMessage(message);
            }
            messageCursor.close();
        }
        return cList;
    }

    /**
     * The four built-in types decode bodyStr directly; any other value is resolved through
     * ExtraTypeControl using the extra JSON, and anything it does not accept gets an
     * RCIMMessageUnKnowBody that keeps the extra text.
     */
    private void dispatchBody(int type, String extra, String bodyStr, RCIMMessageDbWrapper message) {
        RCIMMessage.Type messageType;
        RCIMMessageBody body = null;
        if (RCIMMessage.Type.TXT.getValue() == type) {
            messageType = RCIMMessage.Type.TXT;
            body = new RCIMTextMessageBody();
            body.decode(bodyStr);
        } else if (RCIMMessage.Type.IMAGE.getValue() == type) {
            messageType = RCIMMessage.Type.IMAGE;
            body = new RCIMImageMessageBody(bodyStr);
        } else if (RCIMMessage.Type.VOICE.getValue() == type) {
            messageType = RCIMMessage.Type.VOICE;
            body = new RCIMVoiceMessageBody(bodyStr);
        } else if (RCIMMessage.Type.AUTO_HELLO.getValue() == type) {
            messageType = RCIMMessage.Type.AUTO_HELLO;
            body = new RCIMHelloTextMessageBody();
            body.decode(bodyStr);
        } else {
            boolean extraType = ExtraTypeControl.isExtraType(extra);
            if (extraType) {
                LogUtil.e("dispatchBody", "是扩展消息");
                boolean enableType = ExtraTypeControl.enableType(extra);
                if (enableType) {
                    LogUtil.e("dispatchBody", "是支持的扩展消息");
                    // item_data is read as a string and parsed a second time, e.g.
                    // {"item_data":"{\"type\":\"x\"}"} yields type "x", which parseType maps to a
                    // message type.
                    JSONObject jsonObject = JsonUtil.toJsonObject(extra);
                    String itemData = jsonObject.optString("item_data");
                    JSONObject item = JsonUtil.toJsonObject(itemData);
                    String itemType = item.optString("type");
                    RCIMMessage.Type extType = parseType(itemType);
                    body = createBody(extType, bodyStr, extra);
                    messageType = extType;
                } else {
                    LogUtil.e("dispatchBody", "是不支持的扩展消息");
                    body = new RCIMMessageUnKnowBody(extra);
                    messageType = RCIMMessage.Type.UN_KNOW;
                }
            } else {
                body = new RCIMMessageUnKnowBody(extra);
                messageType = RCIMMessage.Type.UN_KNOW;
            }

            // Logs only for this non-built-in branch.
            LogUtil.e("dispatchBody::unknown", extra + "    type:" + messageType + "  body:" + JsonUtil.toJsonString(body));
        }
        message.setBody(body);
        message.setType(messageType);
    }

    private RCIMMessageBody createBody(RCIMMessage.Type extType, String bodyStr, String extra) {
        return ExtraTypeControl.createBody(extType, bodyStr, extra);
    }

    private RCIMMessage.Type parseType(String type) {
        return ExtraTypeControl.getExtraType(type);
    }

    /**
     * Values that match none of the four states fall back to FAIL.
     */
    private RCIMMessage.State getState(int state) {
        if (RCIMMessage.State.SUCCESS.getValue() == state) {
            return RCIMMessage.State.SUCCESS;
        } else if (RCIMMessage.State.FAIL.getValue() == state) {
            return RCIMMessage.State.FAIL;
        } else if (RCIMMessage.State.IN_PROGRESS.getValue() == state) {
            return RCIMMessage.State.IN_PROGRESS;
        }else if (RCIMMessage.State.CREATE.getValue() == state) {
            return RCIMMessage.State.CREATE;
        }
        return RCIMMessage.State.FAIL;
    }

    /**
     * Defaults to CHAT for any value that is neither GROUP's nor UN_KNOW's.
     */
    private RCIMConversation.Type parseConversationType(int type) {
        RCIMConversation.Type conversationType = RCIMConversation.Type.CHAT;
        if (type == RCIMConversation.Type.GROUP.getValue()) {
            conversationType = RCIMConversation.Type.GROUP;
        }else if (type == RCIMConversation.Type.UN_KNOW.getValue()){
            conversationType = RCIMConversation.Type.UN_KNOW;
        }
        return conversationType;
    }

    /**
     * Marks rows read by server message id (msg_id) in one conversation; it does nothing unless
     * cid is a key of the client's conversation cache, and ids with no matching row change
     * nothing.
     */
    public synchronized void markAllMessagesAsRead(Collection<String> ids, String cid) {
        if (mWrite == null) {
            return;
        }
        String tableName = messageTableOf(cid);
        Map<String, RCIMConversation.Cache> conversationCache = RCIMClient.getInstance().getConversationCache();
        if (!conversationCache.containsKey(cid)) {
            return;
        }
        mWrite.beginTransaction();
        for (String id : ids) {
            ContentValues cv = new ContentValues();
            cv.put("read_state", 1);
            String whereClause = "msg_id=?";
            mWrite.update(tableName, cv, whereClause, new String[]{id});
        }
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }

    /**
     * Marks rows read by local _id, so each message needs the db id set on insert or load;
     * messages whose conversation is not in the cache are skipped.
     */
    public synchronized void markAllMessagesAsRead(Collection<RCIMMessage> messages) {
        if (mWrite == null) {
            return;
        }
        mWrite.beginTransaction();
        Map<String, RCIMConversation.Cache> conversationCache = RCIMClient.getInstance().getConversationCache();
        // The cache keys are copied into a new map once, so the loop checks a fixed set of
        // conversation ids.
        HashMap<String, RCIMConversation.Cache> cm = new HashMap<>(conversationCache);
        Set<String> cids = cm.keySet();
        for (RCIMMessage message : messages) {
            if (!cids.contains(message.getInterceptConversationId())) {
                continue;
            }
            String tableName = messageTableOf(message.getInterceptConversationId());
            ContentValues cv = new ContentValues();
            cv.put("read_state", 1);
            String whereClause = "_id=?";
            long result = mWrite.update(tableName, cv, whereClause, new String[]{String.valueOf(message.getDbId())});
            // Logs the count of rows changed, normally 1, or 0 when no row has that _id.
            LogUtil.e("markAllMessagesAsRead", String.valueOf(result));
        }
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }

    /**
     * 删除会话
     */
    public synchronized void clearConversation(String cid) {
        if (mWrite == null) {
            return;
        }
        String tableName = messageTableOf(cid);
        mWrite.beginTransaction();
        String whereClause = "conversation=?";
        mWrite.delete("conversation", whereClause, new String[]{cid});
        String dropTable = "drop table " + tableName;
        mWrite.execSQL(dropTable);
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }

    /**
     * Finds the row by local _id and writes both state and msg_id, so the message must already
     * have been inserted or loaded.
     */
    public synchronized void updateMessageStatue(RCIMMessage message) {
        if (mWrite == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        String tableName = messageTableOf(message.getInterceptConversationId());
        cv.put("state", message.getState().getValue());
        cv.put("msg_id", message.getMessageId());
        String whereClause = "_id=?";
        long line = mWrite.update(tableName, cv, whereClause, new String[]{String.valueOf(message.getDbId())});
        LogUtil.e("RCIMDb", "line: " + line);
    }

    /**
     * Same lookup as updateMessageStatue, replacing the encoded body and msg_id.
     */
    public synchronized void updateMessageBody(RCIMMessage message) {
        if (mWrite == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        String tableName = messageTableOf(message.getInterceptConversationId());
        cv.put("body", message.body().encode());
        cv.put("msg_id", message.getMessageId());
        String whereClause = "_id=?";
        mWrite.update(tableName, cv, whereClause, new String[]{String.valueOf(message.getDbId())});
    }

    /**
     * replace inserts or overwrites on the _id primary key, so saving the same user id twice
     * leaves a single row.
     */
    public synchronized void updateUserInfo(RCIMUserInfo info) {
        if (mWrite == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_id", info.getId());
        cv.put("avatar", info.getAvatar());
        cv.put("name", info.getName());
        mWrite.replace("rc_im_users", null, cv);
    }

    /**
     * An empty or absent list returns before the database is touched; all rows are written in one
     * transaction.
     */
    public synchronized void updateUserInfo(List<RCIMUserInfo> infos) {
        if (CheckUtils.isEmpty(infos)) {
            return;
        }
        if (mWrite == null) {
            return;
        }
        mWrite.beginTransaction();
        for (RCIMUserInfo info : infos) {
            ContentValues cv = new ContentValues();
            cv.put("_id", info.getId());
            cv.put("avatar", info.getAvatar());
            cv.put("name", info.getName());
            mWrite.replace("rc_im_users", null, cv);
        }
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }

    /**
     * Returns users keyed by id; rows are read from rc_im_users, which RCIMDbHelper creates.
     */
    public synchronized Map<String, RCIMUserInfo> loadAllUsers() {
        Map<String, RCIMUserInfo> map = new HashMap<>();
        if (mWrite == null) {
            return new HashMap<>();
        }
        Cursor cursor = mWrite.query("rc_im_users", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            RCIMUserInfo userInfo = new RCIMUserInfo();
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            userInfo.setId(id);
            map.put(id,userInfo);
            String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            userInfo.setAvatar(avatar);
            String name = cursor.getString(cursor.getColumnIndex("name"));
            userInfo.setName(name);
        }
        IOUtils.close(cursor);
        return map;
    }

    /**
     * Rewrites only the to_conversation column, matching rows by the db id that createConversation
     * or loadAllConversation set on each conversation.
     */
    public synchronized void updateRealConversations(List<RCIMConversation> conversations) {
        if (mWrite == null) {
            return;
        }
        mWrite.beginTransaction();
        for (RCIMConversation conversation : conversations) {
            ContentValues cv = new ContentValues();
            cv.put("to_conversation", conversation.conversationId());
            mWrite.update("conversation", cv,"_id=?", new String[]{String.valueOf(conversation.getDbId())});
        }
        mWrite.setTransactionSuccessful();
        mWrite.endTransaction();
    }
}
