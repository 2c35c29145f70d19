/*
 * Reads and writes rows of the aichatrecord table through one SQLiteDatabase supplied by the
 * caller. Every public method is synchronized on the DAO, so calls on one instance run one at a
 * time, and each save method calls hasRecord under that same lock before inserting. A row is
 * inserted only when no row with the same timestamp exists and the answer is non-empty. Errors are
 * caught inside each method, so reads return whatever rows were built before the failure and
 * writes fail without an exception reaching the caller.
 */
package app.chatrecord;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.privatro.baselib.entities.ChatDialogueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话记录数据库操作类（同一时刻只允许一个线程使用）
 */
public final class ChatRecordDao {
    /**
     * Handle that every query and insert here runs on; the DAO never opens or closes it, so its
     * lifetime belongs to whoever passed it in.
     */
    public final SQLiteDatabase db;
    /** The same database, under the name the session delete reads. */
    public final SQLiteDatabase database;

    /**
     * Stores the one handle under both field names, so db and database always refer to the same
     * connection.
     */
    public ChatRecordDao(SQLiteDatabase db) {
        this.db = db;
        this.database = db;
    }

    // 按时间戳判断记录是否已存在
    public final synchronized boolean hasRecord(ChatDialogueEntity chatDialogueEntity) {
        boolean isExist = false;
        try {
            // The duplicate test uses only the timestamp, across all chats and categories, so two
            // messages with an equal timestamp count as one. The long is bound as text, and the
            // column's numeric affinity converts it back for the comparison. If the query throws,
            // the result stays false, which lets a save go ahead.
            Cursor cursor = db.rawQuery("select id from aichatrecord where timestamp=?", new String[]{chatDialogueEntity.getTimestamp() + ""});
            while (cursor.moveToNext()) {
                isExist = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    // 通过chatid删除记录
    public final synchronized void deleteByChatId(long chatId) {
        try {
            // Removes every row of the chat in one statement; errors are swallowed without
            // logging, so a failed delete looks the same as one that matched nothing.
            db.execSQL("delete from aichatrecord where chatid=?", new Object[]{chatId});
        } catch (Exception e) {
        }
    }

    //通过chatId查询
    @SuppressLint("Range")
    public final synchronized ArrayList<ChatDialogueEntity> queryByChatId(Long chatId) {
        // Created before the try, so callers always get a list, which is empty when nothing
        // matched or the query failed at once.
        ArrayList<ChatDialogueEntity> messageList = new ArrayList<>();
        try {
            // Rows come back in ascending id order; the chatId is bound as text and matched
            // against chatid through the column's numeric affinity.
            Cursor cursor = db.rawQuery("select * from aichatrecord where chatid=? order by id", new String[]{chatId + ""});
            while (cursor.moveToNext()) {
                // Uses the shorter constructor, which takes no model, thinkContent, chatType or
                // picDetail, so those columns are not read back here. A column absent from the
                // table gives index -1, the getter throws, and the loop ends with the rows
                // gathered so far.
                ChatDialogueEntity chatMessageEntity =
                        new ChatDialogueEntity(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getInt(cursor.getColumnIndex("chatcategory")),
                                cursor.getLong(cursor.getColumnIndex("chatid")),
                                cursor.getString(cursor.getColumnIndex("chattag")),
                                cursor.getString(cursor.getColumnIndex("chatscenekey")),
                                cursor.getString(cursor.getColumnIndex("chaticon")),
                                cursor.getString(cursor.getColumnIndex("prekey")),
                                cursor.getString(cursor.getColumnIndex("question")),
                                cursor.getString(cursor.getColumnIndex("answer")),
                                cursor.getLong(cursor.getColumnIndex("timestamp")),
                                cursor.getString(cursor.getColumnIndex("contextId")), cursor.getInt(cursor.getColumnIndex("isThink")), cursor.getInt(cursor.getColumnIndex("reportId")));
                messageList.add(chatMessageEntity);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    //通过contextId查询
    @SuppressLint("Range")
    public final synchronized ArrayList<ChatDialogueEntity> queryByContextId(String contextId) {
        ArrayList<ChatDialogueEntity> messageList = new ArrayList<>();
        try {
            // A null contextId makes rawQuery reject the bind argument, and the catch turns that
            // into an empty list.
            Cursor cursor = db.rawQuery("select * from aichatrecord where contextId=? order by id ", new String[]{contextId});
            while (cursor.moveToNext()) {
                // Uses the longer constructor and reads all seventeen columns that onCreate
                // defines, so this query needs the full schema to return any rows.
                ChatDialogueEntity chatMessageEntity =
                        new ChatDialogueEntity(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getInt(cursor.getColumnIndex("chatcategory")),
                                cursor.getLong(cursor.getColumnIndex("chatid")),
                                cursor.getString(cursor.getColumnIndex("chattag")),
                                cursor.getString(cursor.getColumnIndex("chatscenekey")),
                                cursor.getString(cursor.getColumnIndex("chaticon")),
                                cursor.getString(cursor.getColumnIndex("prekey")),
                                cursor.getString(cursor.getColumnIndex("question")),
                                cursor.getString(cursor.getColumnIndex("answer")),
                                cursor.getLong(cursor.getColumnIndex("timestamp")),
                                cursor.getInt(cursor.getColumnIndex("model")),
                                cursor.getString(cursor.getColumnIndex("thinkContent")),
                                cursor.getString(cursor.getColumnIndex("contextId")),
                                cursor.getInt(cursor.getColumnIndex("chatType")),
                                cursor.getString(cursor.getColumnIndex("picDetail")), cursor.getInt(cursor.getColumnIndex("isThink")), cursor.getInt(cursor.getColumnIndex("reportId")));

                messageList.add(chatMessageEntity);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    //查询某分类下每个会话的首条记录及其最近时间
    @SuppressLint("Range")
    public final synchronized ArrayList<ChatDialogueEntity> queryLatestByCategory(int category) {
        ArrayList<ChatDialogueEntity> messageList = new ArrayList<>();
        try {
            // One group per chat in the category: min(id) picks the chat's earliest row,
            // max(timestamp) its latest time, and the groups are sorted newest first by that
            // alias. Example: chat 7 with rows id 10 at timestamp 100 and id 11 at 250 yields (7,
            // 10, 250).
            Cursor cursorId = db.rawQuery("select chatid, min(id) as id, max(timestamp) as timestamp from aichatrecord where chatcategory=? group by chatid order by timestamp DESC ", new String[]{category + ""});
            Cursor cursor = null;
            while (cursorId.moveToNext()) {
                long timestamp = cursorId.getLong(cursorId.getColumnIndex("timestamp"));
                // Keeps at most one per-row cursor open; the previous one is closed before the
                // next query, and the last one is closed after the loop.
                if (cursor != null) {
                    cursor.close();
                }
                // Looks up the full row by its primary key, so the inner loop yields at most one
                // entity per chat.
                cursor = db.rawQuery("select * from aichatrecord where id=?", new String[]{cursorId.getString(cursorId.getColumnIndex("id"))});
                while (cursor.moveToNext()) {
                    // The row's own timestamp is replaced by the group's latest one, so chat 7
                    // above comes back with row 10's question and answer but timestamp 250.
                    ChatDialogueEntity chatMessageEntity =
                            new ChatDialogueEntity(
                                    cursor.getInt(cursor.getColumnIndex("id")),
                                    cursor.getInt(cursor.getColumnIndex("chatcategory")),
                                    cursor.getLong(cursor.getColumnIndex("chatid")),
                                    cursor.getString(cursor.getColumnIndex("chattag")),
                                    cursor.getString(cursor.getColumnIndex("chatscenekey")),
                                    cursor.getString(cursor.getColumnIndex("chaticon")),
                                    cursor.getString(cursor.getColumnIndex("prekey")),
                                    cursor.getString(cursor.getColumnIndex("question")),
                                    cursor.getString(cursor.getColumnIndex("answer")),
                                    timestamp, cursor.getString(cursor.getColumnIndex("contextId")), cursor.getInt(cursor.getColumnIndex("isThink")), cursor.getInt(cursor.getColumnIndex("reportId")));
                    messageList.add(chatMessageEntity);

                }
            }
            if (cursor != null) {
                cursor.close();
            }
            cursorId.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    //保存数据
    public final synchronized void saveRecord(ChatDialogueEntity chatMessageEntity) {
        try {
            // hasRecord re-enters this object's monitor, which Java allows for the thread that
            // already holds it.
            boolean check1 = !hasRecord(chatMessageEntity);
            boolean check2 = !TextUtils.isEmpty(chatMessageEntity.getAnswer());
            Log.d("wdc", "check1=" + check1 + "," + "check2=" + check2);

            // Both must hold: no row with this timestamp, and an answer that is neither null nor
            // empty.
            if (check1 && check2) {
                // Writes only the nine base columns. The rest take their column defaults, which
                // for model, isThink and reportId exist only on tables widened by onUpgrade, not
                // on those built by onCreate.
                db.execSQL("insert into aichatrecord (chatcategory,chatid, chattag,chatscenekey,chaticon, prekey, question, answer, timestamp) values(?,?,?,?,?,?,?,?,?)",
                        new Object[]{chatMessageEntity.getChatcategory(), chatMessageEntity.getChatId(), chatMessageEntity.getChatTag(), chatMessageEntity.getChatScenekey(), chatMessageEntity.getChatIcon(), chatMessageEntity.getPreKey(), chatMessageEntity.getQuestion(), chatMessageEntity.getAnswer(), chatMessageEntity.getTimestamp()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //保存所有数据
    public final synchronized void saveAll(List chatMessageEntityList) {
        try {
            // Each element is checked and inserted on its own, with no surrounding transaction.
            // The first exception, such as an element that is not a ChatDialogueEntity, ends the
            // loop and leaves earlier inserts in place. An entry whose timestamp matches one
            // inserted earlier from the same list is skipped, because hasRecord already sees that
            // row.
            for (int i = 0; i < chatMessageEntityList.size(); i++) {
                ChatDialogueEntity chatMessageEntity = (ChatDialogueEntity) chatMessageEntityList.get(i);
                boolean check1 = !hasRecord(chatMessageEntity);
                boolean check2 = !TextUtils.isEmpty(chatMessageEntity.getAnswer());
                if (check1 && check2) {
                    db.execSQL("insert into aichatrecord (chatcategory,chatid, chattag,chatscenekey,chaticon, prekey, question, answer, timestamp) values(?,?,?,?,?,?,?,?,?)",
                            new Object[]{chatMessageEntity.getChatcategory(), chatMessageEntity.getChatId(), chatMessageEntity.getChatTag(), chatMessageEntity.getChatScenekey(), chatMessageEntity.getChatIcon(), chatMessageEntity.getPreKey(), chatMessageEntity.getQuestion(), chatMessageEntity.getAnswer(), chatMessageEntity.getTimestamp()});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存数据
    public final synchronized void saveRecordWithThink(ChatDialogueEntity chatMessageEntity) {
        try {
            boolean check1 = !hasRecord(chatMessageEntity);
            boolean check2 = !TextUtils.isEmpty(chatMessageEntity.getAnswer());
            Log.d("wdc", "check1=" + check1 + "," + "check2=" + check2);
            if (check1 && check2) {
                // Adds model, thinkContent, contextId and isThink to the base columns, reading
                // them from the entity's fields rather than through getters; chatType, picDetail
                // and reportId are left to their defaults.
                db.execSQL("insert into aichatrecord (chatcategory,chatid, chattag,chatscenekey,chaticon, prekey, question, answer, timestamp,model,thinkContent,contextId,isThink) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{chatMessageEntity.getChatcategory(), chatMessageEntity.getChatId(), chatMessageEntity.getChatTag(), chatMessageEntity.getChatScenekey(), chatMessageEntity.getChatIcon(), chatMessageEntity.getPreKey(), chatMessageEntity.getQuestion(), chatMessageEntity.getAnswer(), chatMessageEntity.getTimestamp(), chatMessageEntity.model, chatMessageEntity.thinkContent, chatMessageEntity.contextId, chatMessageEntity.isThink});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存数据
    public final synchronized void saveRecordFull(ChatDialogueEntity chatMessageEntity) {
        try {
            boolean check1 = !hasRecord(chatMessageEntity);
            boolean check2 = !TextUtils.isEmpty(chatMessageEntity.getAnswer());
            if (check1 && check2) {
                // Writes every column except id and reportId; SQLite assigns id as the integer
                // primary key.
                db.execSQL("insert into aichatrecord (chatcategory,chatid, chattag,chatscenekey,chaticon, prekey, question, answer, timestamp,model,thinkContent,contextId,chatType,picDetail,isThink) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{chatMessageEntity.getChatcategory(), chatMessageEntity.getChatId(), chatMessageEntity.getChatTag(), chatMessageEntity.getChatScenekey(), chatMessageEntity.getChatIcon(), chatMessageEntity.getPreKey(), chatMessageEntity.getQuestion(), chatMessageEntity.getAnswer(), chatMessageEntity.getTimestamp(), chatMessageEntity.model, chatMessageEntity.thinkContent, chatMessageEntity.contextId, chatMessageEntity.chatType, chatMessageEntity.picDetail, chatMessageEntity.isThink});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
