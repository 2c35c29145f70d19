/*
 * Maps VideoExchangeDBEntity objects to and from rows of the VIDEO_EXCHANGE_DBENTITY SQLite table
 * for greenDAO's AbstractDao, which calls these hooks to insert, update, load and refresh
 * entities. The table has 19 columns in one fixed order, and four places must keep that order: the
 * Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes in both bindValues
 * overloads, and the cursor offsets in readKey and both readEntity methods. The Long _id is the
 * key. It stays null until an insert, and then updateKeyAfterInsert writes the generated row id
 * back into the entity. Nullable strings are stored as NULL, and primitive fields map to NOT NULL
 * integer columns.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.VideoExchangeDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_EXCHANGE_DBENTITY".
*/
public class VideoExchangeDBEntityDao extends AbstractDao<VideoExchangeDBEntity, Long> {

    /**
     * Table name used by the SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "VIDEO_EXCHANGE_DBENTITY";

    /**
     * Properties of entity VideoExchangeDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset and one less than the bind index, so _id is ordinal 0,
         * bound at 1 and read at offset + 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ExTaskId = new Property(1, String.class, "exTaskId", false, "EX_TASK_ID");
        /**
         * Declared as primitive long, so the column is NOT NULL and the readers take it with no
         * null check. For example, ordinal 2 is bound at index 3 and read at offset + 2.
         */
        public final static Property NormalVideoId = new Property(2, long.class, "normalVideoId", false, "NORMAL_VIDEO_ID");
        public final static Property DataType = new Property(3, String.class, "dataType", false, "DATA_TYPE");
        public final static Property TabType = new Property(4, String.class, "tabType", false, "TAB_TYPE");
        /**
         * State flags are plain int columns; the DAO only copies their values and gives them no
         * meaning.
         */
        public final static Property ExchangeState = new Property(5, int.class, "exchangeState", false, "EXCHANGE_STATE");
        public final static Property UploadState = new Property(6, int.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property NormalVideoPath = new Property(7, String.class, "normalVideoPath", false, "NORMAL_VIDEO_PATH");
        public final static Property Duration = new Property(8, long.class, "duration", false, "DURATION");
        public final static Property VideoWidth = new Property(9, int.class, "videoWidth", false, "VIDEO_WIDTH");
        public final static Property VideoHeight = new Property(10, int.class, "videoHeight", false, "VIDEO_HEIGHT");
        public final static Property ExchangeVideoPath = new Property(11, String.class, "exchangeVideoPath", false, "EXCHANGE_VIDEO_PATH");
        public final static Property ExchangeVideoUrl = new Property(12, String.class, "exchangeVideoUrl", false, "EXCHANGE_VIDEO_URL");
        public final static Property PointsNeed = new Property(13, int.class, "pointsNeed", false, "POINTS_NEED");
        public final static Property LikeState = new Property(14, int.class, "likeState", false, "LIKE_STATE");
        public final static Property AddTime = new Property(15, String.class, "addTime", false, "ADD_TIME");
        public final static Property FailNotes = new Property(16, String.class, "failNotes", false, "FAIL_NOTES");
        public final static Property WaitMin = new Property(17, int.class, "waitMin", false, "WAIT_MIN");
        public final static Property QueueCount = new Property(18, int.class, "queueCount", false, "QUEUE_COUNT");
    }


    /**
     * Hands the DaoConfig and DaoSession to AbstractDao; this class keeps no instance state of its
     * own.
     */
    public VideoExchangeDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so calling it on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. Because _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, SQLite assigns a new id that is never reused whenever a NULL key is
        // inserted.
        JoinedParts.execSql("CREATE TABLE ", constraint, "\"VIDEO_EXCHANGE_DBENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"EX_TASK_ID\" TEXT," + // 1: exTaskId
                "\"NORMAL_VIDEO_ID\" INTEGER NOT NULL ," + // 2: normalVideoId
                "\"DATA_TYPE\" TEXT," + // 3: dataType
                "\"TAB_TYPE\" TEXT," + // 4: tabType
                "\"EXCHANGE_STATE\" INTEGER NOT NULL ," + // 5: exchangeState
                "\"UPLOAD_STATE\" INTEGER NOT NULL ," + // 6: uploadState
                "\"NORMAL_VIDEO_PATH\" TEXT," + // 7: normalVideoPath
                "\"DURATION\" INTEGER NOT NULL ," + // 8: duration
                "\"VIDEO_WIDTH\" INTEGER NOT NULL ," + // 9: videoWidth
                "\"VIDEO_HEIGHT\" INTEGER NOT NULL ," + // 10: videoHeight
                "\"EXCHANGE_VIDEO_PATH\" TEXT," + // 11: exchangeVideoPath
                "\"EXCHANGE_VIDEO_URL\" TEXT," + // 12: exchangeVideoUrl
                "\"POINTS_NEED\" INTEGER NOT NULL ," + // 13: pointsNeed
                "\"LIKE_STATE\" INTEGER NOT NULL ," + // 14: likeState
                "\"ADD_TIME\" TEXT," + // 15: addTime
                "\"FAIL_NOTES\" TEXT," + // 16: failNotes
                "\"WAIT_MIN\" INTEGER NOT NULL ," + // 17: waitMin
                "\"QUEUE_COUNT\" INTEGER NOT NULL );", // 18: queueCount
                db);
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // IF EXISTS lets this run against a database where the table was never created without
        // raising an error.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"VIDEO_EXCHANGE_DBENTITY\"", db);
    }

    /**
     * Binds one entity into a prepared insert or update statement through greenDAO's wrapper type;
     * bind index n carries the column with ordinal n - 1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoExchangeDBEntity entity) {
        // SQLite keeps bindings between executions, so clearing first makes every field skipped
        // below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null key stays unbound and so goes in as NULL, which makes the insert generate a new
        // _id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String exTaskId = entity.getExTaskId();
        if (exTaskId != null) {
            stmt.bindString(2, exTaskId);
        }
        // Primitive getters cannot return null, so these columns are bound every time, matching
        // their NOT NULL constraints.
        stmt.bindLong(3, entity.getNormalVideoId());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
 
        String tabType = entity.getTabType();
        if (tabType != null) {
            stmt.bindString(5, tabType);
        }
        stmt.bindLong(6, entity.getExchangeState());
        stmt.bindLong(7, entity.getUploadState());
 
        String normalVideoPath = entity.getNormalVideoPath();
        if (normalVideoPath != null) {
            stmt.bindString(8, normalVideoPath);
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getVideoWidth());
        stmt.bindLong(11, entity.getVideoHeight());
 
        String exchangeVideoPath = entity.getExchangeVideoPath();
        if (exchangeVideoPath != null) {
            stmt.bindString(12, exchangeVideoPath);
        }
 
        String exchangeVideoUrl = entity.getExchangeVideoUrl();
        if (exchangeVideoUrl != null) {
            stmt.bindString(13, exchangeVideoUrl);
        }
        stmt.bindLong(14, entity.getPointsNeed());
        stmt.bindLong(15, entity.getLikeState());
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(16, addTime);
        }
 
        String failNotes = entity.getFailNotes();
        if (failNotes != null) {
            stmt.bindString(17, failNotes);
        }
        stmt.bindLong(18, entity.getWaitMin());
        stmt.bindLong(19, entity.getQueueCount());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's raw SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoExchangeDBEntity entity) {
        // Cleared for the same reason as the other overload: a reused statement would otherwise
        // keep stale strings for fields that are now null.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String exTaskId = entity.getExTaskId();
        if (exTaskId != null) {
            stmt.bindString(2, exTaskId);
        }
        stmt.bindLong(3, entity.getNormalVideoId());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(4, dataType);
        }
 
        String tabType = entity.getTabType();
        if (tabType != null) {
            stmt.bindString(5, tabType);
        }
        stmt.bindLong(6, entity.getExchangeState());
        stmt.bindLong(7, entity.getUploadState());
 
        String normalVideoPath = entity.getNormalVideoPath();
        if (normalVideoPath != null) {
            stmt.bindString(8, normalVideoPath);
        }
        stmt.bindLong(9, entity.getDuration());
        stmt.bindLong(10, entity.getVideoWidth());
        stmt.bindLong(11, entity.getVideoHeight());
 
        String exchangeVideoPath = entity.getExchangeVideoPath();
        if (exchangeVideoPath != null) {
            stmt.bindString(12, exchangeVideoPath);
        }
 
        String exchangeVideoUrl = entity.getExchangeVideoUrl();
        if (exchangeVideoUrl != null) {
            stmt.bindString(13, exchangeVideoUrl);
        }
        stmt.bindLong(14, entity.getPointsNeed());
        stmt.bindLong(15, entity.getLikeState());
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(16, addTime);
        }
 
        String failNotes = entity.getFailNotes();
        if (failNotes != null) {
            stmt.bindString(17, failNotes);
        }
        stmt.bindLong(18, entity.getWaitMin());
        stmt.bindLong(19, entity.getQueueCount());
    }

    /**
     * offset is the cursor index of this entity's first column, so the entity's columns can sit
     * anywhere in a row; the key is the first of them.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0, so a row without a key is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. Constructor arguments must appear in column order,
     * since each value is read at offset plus its ordinal.
     */
    @Override
    public final VideoExchangeDBEntity readEntity(Cursor cursor, int offset) {
        // Key and string columns are null-checked; primitive columns are read directly, relying on
        // their NOT NULL constraint.
        VideoExchangeDBEntity entity = new VideoExchangeDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // exTaskId
            cursor.getLong(offset + 2), // normalVideoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tabType
            cursor.getInt(offset + 5), // exchangeState
            cursor.getInt(offset + 6), // uploadState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // normalVideoPath
            cursor.getLong(offset + 8), // duration
            cursor.getInt(offset + 9), // videoWidth
            cursor.getInt(offset + 10), // videoHeight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // exchangeVideoPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // exchangeVideoUrl
            cursor.getInt(offset + 13), // pointsNeed
            cursor.getInt(offset + 14), // likeState
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // addTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // failNotes
            cursor.getInt(offset + 17), // waitMin
            cursor.getInt(offset + 18) // queueCount
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, key included, so the object
     * matches the stored state.
     */
    @Override
    public final void readEntity(Cursor cursor, VideoExchangeDBEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNormalVideoId(cursor.getLong(offset + 2));
        entity.setDataType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTabType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExchangeState(cursor.getInt(offset + 5));
        entity.setUploadState(cursor.getInt(offset + 6));
        entity.setNormalVideoPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.getLong(offset + 8));
        entity.setVideoWidth(cursor.getInt(offset + 9));
        entity.setVideoHeight(cursor.getInt(offset + 10));
        entity.setExchangeVideoPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExchangeVideoUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPointsNeed(cursor.getInt(offset + 13));
        entity.setLikeState(cursor.getInt(offset + 14));
        entity.setAddTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFailNotes(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWaitMin(cursor.getInt(offset + 17));
        entity.setQueueCount(cursor.getInt(offset + 18));
     }
    
    /**
     * Called after an insert with the row id SQLite generated; storing it lets later updates and
     * deletes find the same row. For example, rowId 42 sets _id to 42 and returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoExchangeDBEntity entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key, the same result as an entity not yet inserted.
     */
    @Override
    public final Long getKey(VideoExchangeDBEntity entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity; it returns true once the entity has an _id.
     */
    @Override
    public final boolean hasKey(VideoExchangeDBEntity entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
