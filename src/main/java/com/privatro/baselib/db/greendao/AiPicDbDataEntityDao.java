/*
 * Maps AiPicDbDataEntity objects to rows of the AI_PIC_DB_DATA_ENTITY SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies an
 * entity's 23 fields into statement parameters on write, and readKey and the two readEntity
 * methods copy cursor columns back on read. Properties, the CREATE TABLE column list, the bind
 * indexes and the cursor offsets all share one column order, so the field at ordinal n is bound at
 * parameter n+1 and read at offset+n. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity, and getKey and hasKey then report it.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.entities.AiPicDbDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AI_PIC_DB_DATA_ENTITY".
 */
public class AiPicDbDataEntityDao extends AbstractDao<AiPicDbDataEntity, Long> {

    /**
     * The same name is repeated as a quoted literal in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "AI_PIC_DB_DATA_ENTITY";

    /**
     * Properties of entity AiPicDbDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column "_id". Its type is boxed Long so that
         * null can mark an entity not yet inserted, which bindValues and hasKey rely on.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive-typed properties such as this one map to NOT NULL INTEGER columns and are
         * always bound. String properties map to nullable TEXT columns.
         */
        public final static Property PromptId = new Property(1, long.class, "promptId", false, "PROMPT_ID");
        public final static Property DataType = new Property(2, int.class, "dataType", false, "DATA_TYPE");
        public final static Property TalkId = new Property(3, String.class, "talkId", false, "TALK_ID");
        public final static Property PicBornState = new Property(4, int.class, "picBornState", false, "PIC_BORN_STATE");
        /**
         * SQLite has no boolean type, so boolean properties are stored as INTEGER: bindValues
         * writes 1 or 0, and readEntity turns any nonzero value back into true.
         */
        public final static Property IsPicIllegal = new Property(5, boolean.class, "isPicIllegal", false, "IS_PIC_ILLEGAL");
        public final static Property IsPromptIllegal = new Property(6, boolean.class, "isPromptIllegal", false, "IS_PROMPT_ILLEGAL");
        public final static Property IsClipMark = new Property(7, boolean.class, "isClipMark", false, "IS_CLIP_MARK");
        public final static Property IllegalAnswer = new Property(8, String.class, "illegalAnswer", false, "ILLEGAL_ANSWER");
        public final static Property PicFilePath = new Property(9, String.class, "picFilePath", false, "PIC_FILE_PATH");
        public final static Property PicUrl = new Property(10, String.class, "picUrl", false, "PIC_URL");
        public final static Property PicBornDate = new Property(11, String.class, "picBornDate", false, "PIC_BORN_DATE");
        public final static Property PictureModelCode = new Property(12, String.class, "pictureModelCode", false, "PICTURE_MODEL_CODE");
        public final static Property PictureWidth = new Property(13, int.class, "pictureWidth", false, "PICTURE_WIDTH");
        public final static Property PictureHeight = new Property(14, int.class, "pictureHeight", false, "PICTURE_HEIGHT");
        public final static Property SizeRatio = new Property(15, String.class, "sizeRatio", false, "SIZE_RATIO");
        public final static Property PicBase64 = new Property(16, String.class, "picBase64", false, "PIC_BASE64");
        public final static Property PicPikPrompt = new Property(17, String.class, "picPikPrompt", false, "PIC_PIK_PROMPT");
        public final static Property PicPikEnPrompt = new Property(18, String.class, "picPikEnPrompt", false, "PIC_PIK_EN_PROMPT");
        public final static Property IsCheckChose = new Property(19, boolean.class, "isCheckChose", false, "IS_CHECK_CHOSE");
        public final static Property LikeType = new Property(20, int.class, "likeType", false, "LIKE_TYPE");
        public final static Property ImgType = new Property(21, int.class, "imgType", false, "IMG_TYPE");
        public final static Property TaskId = new Property(22, String.class, "taskId", false, "TASK_ID");
    }


    /**
     * Hands config and session to AbstractDao, which calls the bind, read and key methods below
     * when the entity is stored or loaded.
     */
    public AiPicDbDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because readEntity reads by
        // position: "_id" is at offset+0 and TASK_ID is at offset+22.
        db.execSQL("CREATE TABLE " + constraint + "\"AI_PIC_DB_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"PROMPT_ID\" INTEGER NOT NULL ," + // 1: promptId
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 2: dataType
                "\"TALK_ID\" TEXT," + // 3: talkId
                "\"PIC_BORN_STATE\" INTEGER NOT NULL ," + // 4: picBornState
                "\"IS_PIC_ILLEGAL\" INTEGER NOT NULL ," + // 5: isPicIllegal
                "\"IS_PROMPT_ILLEGAL\" INTEGER NOT NULL ," + // 6: isPromptIllegal
                "\"IS_CLIP_MARK\" INTEGER NOT NULL ," + // 7: isClipMark
                "\"ILLEGAL_ANSWER\" TEXT," + // 8: illegalAnswer
                "\"PIC_FILE_PATH\" TEXT," + // 9: picFilePath
                "\"PIC_URL\" TEXT," + // 10: picUrl
                "\"PIC_BORN_DATE\" TEXT," + // 11: picBornDate
                "\"PICTURE_MODEL_CODE\" TEXT," + // 12: pictureModelCode
                "\"PICTURE_WIDTH\" INTEGER NOT NULL ," + // 13: pictureWidth
                "\"PICTURE_HEIGHT\" INTEGER NOT NULL ," + // 14: pictureHeight
                "\"SIZE_RATIO\" TEXT," + // 15: sizeRatio
                "\"PIC_BASE64\" TEXT," + // 16: picBase64
                "\"PIC_PIK_PROMPT\" TEXT," + // 17: picPikPrompt
                "\"PIC_PIK_EN_PROMPT\" TEXT," + // 18: picPikEnPrompt
                "\"IS_CHECK_CHOSE\" INTEGER NOT NULL ," + // 19: isCheckChose
                "\"LIKE_TYPE\" INTEGER NOT NULL ," + // 20: likeType
                "\"IMG_TYPE\" INTEGER NOT NULL ," + // 21: imgType
                "\"TASK_ID\" TEXT);"); // 22: taskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS turns dropping a missing table into a no-op rather than an SQL error; an
        // existing table loses all its rows.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"AI_PIC_DB_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement's 1-based parameters from the entity, each at its Properties ordinal
     * plus one. For example, picUrl (ordinal 10) goes to parameter 11 and taskId (ordinal 22) to
     * parameter 23.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AiPicDbDataEntity entity) {
        // Clearing first matters because statements are reused: a field skipped below for being
        // null must end up as SQL NULL, not as the value left over from the previous entity bound
        // to this statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id is left unbound, so parameter 1 stays NULL and SQLite's AUTOINCREMENT assigns
        // a fresh row id on insert; updateKeyAfterInsert then stores that id in the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive getters cannot return null, so these NOT NULL columns are bound without a
        // check; int values are widened to long for bindLong.
        stmt.bindLong(2, entity.getPromptId());
        stmt.bindLong(3, entity.getDataType());
 
        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(4, talkId);
        }
        stmt.bindLong(5, entity.getPicBornState());
        // true is written as 1 and false as 0, the form readEntity expects when it tests for a
        // nonzero value.
        stmt.bindLong(6, entity.getIsPicIllegal() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsPromptIllegal() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsClipMark() ? 1L: 0L);
 
        String illegalAnswer = entity.getIllegalAnswer();
        // Every nullable String follows this pattern: it is bound when present, and otherwise the
        // parameter stays NULL after clearBindings.
        if (illegalAnswer != null) {
            stmt.bindString(9, illegalAnswer);
        }
 
        String picFilePath = entity.getPicFilePath();
        if (picFilePath != null) {
            stmt.bindString(10, picFilePath);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(11, picUrl);
        }
 
        String picBornDate = entity.getPicBornDate();
        if (picBornDate != null) {
            stmt.bindString(12, picBornDate);
        }
 
        String pictureModelCode = entity.getPictureModelCode();
        if (pictureModelCode != null) {
            stmt.bindString(13, pictureModelCode);
        }
        stmt.bindLong(14, entity.getPictureWidth());
        stmt.bindLong(15, entity.getPictureHeight());
 
        String sizeRatio = entity.getSizeRatio();
        if (sizeRatio != null) {
            stmt.bindString(16, sizeRatio);
        }
 
        String picBase64 = entity.getPicBase64();
        if (picBase64 != null) {
            stmt.bindString(17, picBase64);
        }
 
        String picPikPrompt = entity.getPicPikPrompt();
        if (picPikPrompt != null) {
            stmt.bindString(18, picPikPrompt);
        }
 
        String picPikEnPrompt = entity.getPicPikEnPrompt();
        if (picPikEnPrompt != null) {
            stmt.bindString(19, picPikEnPrompt);
        }
        stmt.bindLong(20, entity.getIsCheckChose() ? 1L: 0L);
        stmt.bindLong(21, entity.getLikeType());
        stmt.bindLong(22, entity.getImgType());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            // Parameter 23 is the last one. A new column needs a Properties entry, a DDL column, a
            // bind at the next index here and in the SQLiteStatement overload, and a read at the
            // matching offset in both readEntity methods.
            stmt.bindString(23, taskId);
        }
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, but for Android's
     * SQLiteStatement. The two must keep the same indexes and null handling, or rows would be
     * written differently depending on which statement type is used.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AiPicDbDataEntity entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPromptId());
        stmt.bindLong(3, entity.getDataType());
 
        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(4, talkId);
        }
        stmt.bindLong(5, entity.getPicBornState());
        stmt.bindLong(6, entity.getIsPicIllegal() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsPromptIllegal() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsClipMark() ? 1L: 0L);
 
        String illegalAnswer = entity.getIllegalAnswer();
        if (illegalAnswer != null) {
            stmt.bindString(9, illegalAnswer);
        }
 
        String picFilePath = entity.getPicFilePath();
        if (picFilePath != null) {
            stmt.bindString(10, picFilePath);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(11, picUrl);
        }
 
        String picBornDate = entity.getPicBornDate();
        if (picBornDate != null) {
            stmt.bindString(12, picBornDate);
        }
 
        String pictureModelCode = entity.getPictureModelCode();
        if (pictureModelCode != null) {
            stmt.bindString(13, pictureModelCode);
        }
        stmt.bindLong(14, entity.getPictureWidth());
        stmt.bindLong(15, entity.getPictureHeight());
 
        String sizeRatio = entity.getSizeRatio();
        if (sizeRatio != null) {
            stmt.bindString(16, sizeRatio);
        }
 
        String picBase64 = entity.getPicBase64();
        if (picBase64 != null) {
            stmt.bindString(17, picBase64);
        }
 
        String picPikPrompt = entity.getPicPikPrompt();
        if (picPikPrompt != null) {
            stmt.bindString(18, picPikPrompt);
        }
 
        String picPikEnPrompt = entity.getPicPikEnPrompt();
        if (picPikEnPrompt != null) {
            stmt.bindString(19, picPikEnPrompt);
        }
        stmt.bindLong(20, entity.getIsCheckChose() ? 1L: 0L);
        stmt.bindLong(21, entity.getLikeType());
        stmt.bindLong(22, entity.getImgType());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(23, taskId);
        }
    }

    /**
     * Reads only the primary key from the row's first column at offset, returning null when that
     * column is SQL NULL instead of the 0 that getLong would give.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final AiPicDbDataEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order from offset+0 to offset+22; offset lets the
        // entity's columns start partway into the cursor, so with offset 4, promptId comes from
        // cursor column 5. isNull checks keep SQL NULL as Java null for the id and the text
        // columns, while NOT NULL columns are read directly.
        AiPicDbDataEntity entity = new AiPicDbDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // promptId
            cursor.getInt(offset + 2), // dataType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // talkId
            cursor.getInt(offset + 4), // picBornState
            cursor.getShort(offset + 5) != 0, // isPicIllegal
            cursor.getShort(offset + 6) != 0, // isPromptIllegal
            cursor.getShort(offset + 7) != 0, // isClipMark
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // illegalAnswer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picFilePath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // picUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // picBornDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pictureModelCode
            cursor.getInt(offset + 13), // pictureWidth
            cursor.getInt(offset + 14), // pictureHeight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sizeRatio
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picBase64
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // picPikPrompt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // picPikEnPrompt
            cursor.getShort(offset + 19) != 0, // isCheckChose
            cursor.getInt(offset + 20), // likeType
            cursor.getInt(offset + 21), // imgType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // taskId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, AiPicDbDataEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of creating a new
        // one, using the same offsets as the constructor-based readEntity, so both readers must
        // change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromptId(cursor.getLong(offset + 1));
        entity.setDataType(cursor.getInt(offset + 2));
        entity.setTalkId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicBornState(cursor.getInt(offset + 4));
        // Any nonzero stored value reads back as true, matching the 1/0 written by bindValues.
        entity.setIsPicIllegal(cursor.getShort(offset + 5) != 0);
        entity.setIsPromptIllegal(cursor.getShort(offset + 6) != 0);
        entity.setIsClipMark(cursor.getShort(offset + 7) != 0);
        entity.setIllegalAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPicFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPicUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPicBornDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPictureModelCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPictureWidth(cursor.getInt(offset + 13));
        entity.setPictureHeight(cursor.getInt(offset + 14));
        entity.setSizeRatio(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPicBase64(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPicPikPrompt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPicPikEnPrompt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsCheckChose(cursor.getShort(offset + 19) != 0);
        entity.setLikeType(cursor.getInt(offset + 20));
        entity.setImgType(cursor.getInt(offset + 21));
        entity.setTaskId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AiPicDbDataEntity entity, long rowId) {
        // Copies the row id SQLite assigned during the insert into the entity, so later updates
        // and deletes can find the row by key; the same value is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(AiPicDbDataEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(AiPicDbDataEntity entity) {
        // An entity whose id was never set, such as one not yet inserted, reports no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this table may be updated and reloaded
        // in place.
        return true;
    }
    
}
