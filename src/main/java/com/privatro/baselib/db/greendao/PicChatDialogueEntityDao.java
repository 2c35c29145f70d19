/*
 * Persists PicChatDialogueEntity objects as rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long held in the entity's id field and stored in the column _id. The
 * ordinals in Properties fix the 19-column order shared by both bindValues overloads, both
 * readEntity methods and readKey. Strings are written only when non-null, numeric fields always,
 * and the five boolean fields as 1 or 0. An insert hands its row id back through
 * updateKeyAfterInsert, after which getKey and hasKey see it.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.entities.PicChatDialogueEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PIC_CHAT_DIALOGUE_ENTITY".
 */
public class PicChatDialogueEntityDao extends AbstractDao<PicChatDialogueEntity, Long> {

    /**
     * Used as the table name for this DAO, so it has to match the table the rows actually live in.
     */
    public static final String TABLENAME = "PIC_CHAT_DIALOGUE_ENTITY";

    /**
     * Properties of entity DAO.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 18 map to cursor columns offset + 0 to offset + 18 and to statement
         * parameters 1 to 19. For example, Answer, ordinal 7, is read at offset + 7 and bound at
         * parameter 8. Only this property is flagged as the primary key, and its Java name id
         * differs from its column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatTag = new Property(1, String.class, "chatTag", false, "CHAT_TAG");
        public final static Property Chatcategory = new Property(2, int.class, "chatcategory", false, "CHATCATEGORY");
        public final static Property ChatScenekey = new Property(3, String.class, "chatScenekey", false, "CHAT_SCENEKEY");
        public final static Property ChatIcon = new Property(4, String.class, "chatIcon", false, "CHAT_ICON");
        public final static Property ChatId = new Property(5, long.class, "chatId", false, "CHAT_ID");
        public final static Property Question = new Property(6, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(7, String.class, "answer", false, "ANSWER");
        public final static Property PreKey = new Property(8, String.class, "preKey", false, "PRE_KEY");
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Checked, RequestAnswer, IsCreateId, SdkBackFinish and ManualPause are booleans stored in
         * integer columns as 1 or 0.
         */
        public final static Property Checked = new Property(10, boolean.class, "checked", false, "CHECKED");
        public final static Property TempAnswerContent = new Property(11, String.class, "tempAnswerContent", false, "TEMP_ANSWER_CONTENT");
        public final static Property RequestAnswer = new Property(12, boolean.class, "requestAnswer", false, "REQUEST_ANSWER");
        public final static Property ThinkContent = new Property(13, String.class, "thinkContent", false, "THINK_CONTENT");
        public final static Property ContextId = new Property(14, String.class, "contextId", false, "CONTEXT_ID");
        public final static Property IsCreateId = new Property(15, boolean.class, "isCreateId", false, "IS_CREATE_ID");
        public final static Property SdkBackFinish = new Property(16, boolean.class, "sdkBackFinish", false, "SDK_BACK_FINISH");
        public final static Property ManualPause = new Property(17, boolean.class, "manualPause", false, "MANUAL_PAUSE");
        public final static Property FinishReason = new Property(18, String.class, "finishReason", false, "FINISH_REASON");
    }


    /**
     * Both arguments go straight to AbstractDao, and this class holds no instance state.
     */
    public PicChatDialogueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PicChatDialogueEntity entity) {
        // Null strings and a null id are skipped rather than bound. Clearing first therefore
        // leaves those parameters NULL instead of carrying over values from the previous entity
        // bound to a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL. After an insert, AbstractDao passes the new row id to
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(2, chatTag);
        }
        // chatcategory is an int widened to long for bindLong, and readEntity narrows it again
        // with getInt.
        stmt.bindLong(3, entity.getChatcategory());

        String chatScenekey = entity.getChatScenekey();
        if (chatScenekey != null) {
            stmt.bindString(4, chatScenekey);
        }

        String chatIcon = entity.getChatIcon();
        if (chatIcon != null) {
            stmt.bindString(5, chatIcon);
        }
        // chatId and timestamp are primitive longs, so they are bound on every call and a written
        // row never holds NULL in them.
        stmt.bindLong(6, entity.getChatId());

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(7, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }

        String preKey = entity.getPreKey();
        if (preKey != null) {
            stmt.bindString(9, preKey);
        }
        stmt.bindLong(10, entity.getTimestamp());
        // true is bound as 1 and false as 0, and readEntity turns any nonzero value back into
        // true. The same encoding applies to parameters 13, 16, 17 and 18.
        stmt.bindLong(11, entity.getChecked() ? 1L : 0L);

        String tempAnswerContent = entity.getTempAnswerContent();
        if (tempAnswerContent != null) {
            stmt.bindString(12, tempAnswerContent);
        }
        // Parameter 13 sits between the two strings at 12 and 14, following ordinal 12 in
        // Properties.
        stmt.bindLong(13, entity.getRequestAnswer() ? 1L : 0L);

        String thinkContent = entity.getThinkContent();
        if (thinkContent != null) {
            stmt.bindString(14, thinkContent);
        }

        String contextId = entity.getContextId();
        if (contextId != null) {
            stmt.bindString(15, contextId);
        }
        stmt.bindLong(16, entity.getIsCreateId() ? 1L : 0L);
        stmt.bindLong(17, entity.getSdkBackFinish() ? 1L : 0L);
        stmt.bindLong(18, entity.getManualPause() ? 1L : 0L);

        String finishReason = entity.getFinishReason();
        if (finishReason != null) {
            // finishReason is the last column, at parameter 19, which matches ordinal 18 and
            // cursor column offset + 18.
            stmt.bindString(19, finishReason);
        }
    }

    /**
     * This overload binds the same values to a raw Android SQLiteStatement. Its index order has to
     * stay identical to the DatabaseStatement overload, or the two paths would write different
     * columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PicChatDialogueEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chatTag = entity.getChatTag();
        if (chatTag != null) {
            stmt.bindString(2, chatTag);
        }
        stmt.bindLong(3, entity.getChatcategory());

        String chatScenekey = entity.getChatScenekey();
        if (chatScenekey != null) {
            stmt.bindString(4, chatScenekey);
        }

        String chatIcon = entity.getChatIcon();
        if (chatIcon != null) {
            stmt.bindString(5, chatIcon);
        }
        stmt.bindLong(6, entity.getChatId());

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(7, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }

        String preKey = entity.getPreKey();
        if (preKey != null) {
            stmt.bindString(9, preKey);
        }
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getChecked() ? 1L : 0L);

        String tempAnswerContent = entity.getTempAnswerContent();
        if (tempAnswerContent != null) {
            stmt.bindString(12, tempAnswerContent);
        }
        stmt.bindLong(13, entity.getRequestAnswer() ? 1L : 0L);

        String thinkContent = entity.getThinkContent();
        if (thinkContent != null) {
            stmt.bindString(14, thinkContent);
        }

        String contextId = entity.getContextId();
        if (contextId != null) {
            stmt.bindString(15, contextId);
        }
        stmt.bindLong(16, entity.getIsCreateId() ? 1L : 0L);
        stmt.bindLong(17, entity.getSdkBackFinish() ? 1L : 0L);
        stmt.bindLong(18, entity.getManualPause() ? 1L : 0L);

        String finishReason = entity.getFinishReason();
        if (finishReason != null) {
            stmt.bindString(19, finishReason);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key. A NULL there gives a null Long rather than the 0 that
        // getLong alone would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Here offset is where this entity's columns begin in the cursor row, so with offset 2 the id
     * comes from column 2 and chatTag from column 3. Nullable string and key columns are checked
     * with isNull first. The int and long columns are read directly, so a stored NULL becomes 0.
     */
    @Override
    public final PicChatDialogueEntity readEntity(Cursor cursor, int offset) {
        PicChatDialogueEntity entity = new PicChatDialogueEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatTag
                cursor.getInt(offset + 2), // chatcategory
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatScenekey
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatIcon
                cursor.getLong(offset + 5), // chatId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // question
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // answer
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // preKey
                cursor.getLong(offset + 9), // timestamp
                cursor.getShort(offset + 10) != 0, // checked
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tempAnswerContent
                cursor.getShort(offset + 12) != 0, // requestAnswer
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thinkContent
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contextId
                cursor.getShort(offset + 15) != 0, // isCreateId
                cursor.getShort(offset + 16) != 0, // sdkBackFinish
                cursor.getShort(offset + 17) != 0, // manualPause
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // finishReason
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, key included, using the same column order as
     * the constructing readEntity.
     */
    @Override
    public final void readEntity(Cursor cursor, PicChatDialogueEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatTag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatcategory(cursor.getInt(offset + 2));
        entity.setChatScenekey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatId(cursor.getLong(offset + 5));
        entity.setQuestion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPreKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
        // getShort(...) != 0 maps 1 to true and 0 to false. A NULL in a flag column reads as 0 and
        // therefore as false.
        entity.setChecked(cursor.getShort(offset + 10) != 0);
        entity.setTempAnswerContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRequestAnswer(cursor.getShort(offset + 12) != 0);
        entity.setThinkContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContextId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsCreateId(cursor.getShort(offset + 15) != 0);
        entity.setSdkBackFinish(cursor.getShort(offset + 16) != 0);
        entity.setManualPause(cursor.getShort(offset + 17) != 0);
        entity.setFinishReason(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    public final Long updateKeyAfterInsert(PicChatDialogueEntity entity, long rowId) {
        // rowId is the id of the row just inserted. Storing it lets later updates and deletes find
        // this entity through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(PicChatDialogueEntity entity) {
        // A null entity gives a null key here instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(PicChatDialogueEntity entity) {
        // The entity must not be null. The result is true only once id is set, for example by
        // updateKeyAfterInsert or a read from the table.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
