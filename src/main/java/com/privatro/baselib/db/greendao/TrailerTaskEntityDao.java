/*
 * Maps TrailerTaskEntity objects to rows of the TRAILER_TASK_ENTITY SQLite table through
 * greenDAO's AbstractDao, using a Long id as the key. Properties gives each column an ordinal and
 * a name, and createTable declares the columns in that same order. bindValues writes an entity
 * into statement parameter ordinal+1, and readEntity reads it back from cursor column
 * offset+ordinal. These four places must agree column for column, so adding, removing or moving a
 * field means editing all of them together. Inserts leave the id to SQLite and copy it back
 * through updateKeyAfterInsert.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.TrailerTaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAILER_TASK_ENTITY".
*/
public class TrailerTaskEntityDao extends AbstractDao<TrailerTaskEntity, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable rather than read
     * from this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "TRAILER_TASK_ENTITY";

    /**
     * Properties of entity TrailerTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged true, which marks it as the primary key mapped
         * to column "_id". It is a boxed Long so that an unsaved entity can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is NOT NULL and is read back without a null check.
         */
        public final static Property VideoID = new Property(1, long.class, "videoID", false, "VIDEO_ID");
        public final static Property TaskID = new Property(2, String.class, "taskID", false, "TASK_ID");
        public final static Property ScriptTitle = new Property(3, String.class, "scriptTitle", false, "SCRIPT_TITLE");
        public final static Property ScriptContent = new Property(4, String.class, "scriptContent", false, "SCRIPT_CONTENT");
        public final static Property Schedule = new Property(5, String.class, "schedule", false, "SCHEDULE");
        public final static Property Speed = new Property(6, String.class, "speed", false, "SPEED");
        public final static Property VideoUrl = new Property(7, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoDuration = new Property(8, int.class, "videoDuration", false, "VIDEO_DURATION");
        /**
         * Booleans such as this one are stored as INTEGER 0 or 1, not as text.
         */
        public final static Property IsLoad = new Property(9, boolean.class, "isLoad", false, "IS_LOAD");
        public final static Property ScheduleImgUrl = new Property(10, String.class, "scheduleImgUrl", false, "SCHEDULE_IMG_URL");
        public final static Property IntervalTime = new Property(11, String.class, "intervalTime", false, "INTERVAL_TIME");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoryboardMaxSize = new Property(13, int.class, "storyboardMaxSize", false, "STORYBOARD_MAX_SIZE");
        public final static Property StoryboardImgListResps = new Property(14, String.class, "storyboardImgListResps", false, "STORYBOARD_IMG_LIST_RESPS");
        /**
         * Although the name reads like a flag, this is a String stored as TEXT, so queries must
         * compare it as a string rather than as 0 or 1.
         */
        public final static Property IsOver = new Property(15, String.class, "isOver", false, "IS_OVER");
        public final static Property RetryNum = new Property(16, int.class, "retryNum", false, "RETRY_NUM");
        public final static Property VideoTypeId = new Property(17, int.class, "videoTypeId", false, "VIDEO_TYPE_ID");
        public final static Property SlowDecimalPoint = new Property(18, boolean.class, "slowDecimalPoint", false, "SLOW_DECIMAL_POINT");
        public final static Property IsChangeStoryboardPic = new Property(19, boolean.class, "isChangeStoryboardPic", false, "IS_CHANGE_STORYBOARD_PIC");
        public final static Property ChangeSorts = new Property(20, String.class, "changeSorts", false, "CHANGE_SORTS");
        public final static Property VideoPath = new Property(21, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property Status = new Property(22, int.class, "status", false, "STATUS");
        public final static Property CanRetry = new Property(23, int.class, "canRetry", false, "CAN_RETRY");
        public final static Property FailReason = new Property(24, String.class, "failReason", false, "FAIL_REASON");
        /**
         * The last of 26 properties, ordinals 0 to 25, which become statement parameters 1 to 26.
         */
        public final static Property TaskStatus = new Property(25, int.class, "taskStatus", false, "TASK_STATUS");
    }


    /**
     * The config and session are passed straight to AbstractDao, which uses them for the table
     * metadata and statements it prepares.
     */
    public TrailerTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated statement valid, and an empty string gives a
        // plain CREATE TABLE that fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The statement pieces go in SQL order with the database last. Primitive fields become NOT
        // NULL columns, Strings become nullable TEXT, and AUTOINCREMENT keeps SQLite from reusing
        // the ids of deleted rows.
        JoinedParts.execSql("CREATE TABLE ", constraint, "\"TRAILER_TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoID
                "\"TASK_ID\" TEXT," + // 2: taskID
                "\"SCRIPT_TITLE\" TEXT," + // 3: scriptTitle
                "\"SCRIPT_CONTENT\" TEXT," + // 4: scriptContent
                "\"SCHEDULE\" TEXT," + // 5: schedule
                "\"SPEED\" TEXT," + // 6: speed
                "\"VIDEO_URL\" TEXT," + // 7: videoUrl
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 8: videoDuration
                "\"IS_LOAD\" INTEGER NOT NULL ," + // 9: isLoad
                "\"SCHEDULE_IMG_URL\" TEXT," + // 10: scheduleImgUrl
                "\"INTERVAL_TIME\" TEXT," + // 11: intervalTime
                "\"UPDATE_TIME\" TEXT," + // 12: updateTime
                "\"STORYBOARD_MAX_SIZE\" INTEGER NOT NULL ," + // 13: storyboardMaxSize
                "\"STORYBOARD_IMG_LIST_RESPS\" TEXT," + // 14: storyboardImgListResps
                "\"IS_OVER\" TEXT," + // 15: isOver
                "\"RETRY_NUM\" INTEGER NOT NULL ," + // 16: retryNum
                "\"VIDEO_TYPE_ID\" INTEGER NOT NULL ," + // 17: videoTypeId
                "\"SLOW_DECIMAL_POINT\" INTEGER NOT NULL ," + // 18: slowDecimalPoint
                "\"IS_CHANGE_STORYBOARD_PIC\" INTEGER NOT NULL ," + // 19: isChangeStoryboardPic
                "\"CHANGE_SORTS\" TEXT," + // 20: changeSorts
                "\"VIDEO_PATH\" TEXT," + // 21: videoPath
                "\"STATUS\" INTEGER NOT NULL ," + // 22: status
                "\"CAN_RETRY\" INTEGER NOT NULL ," + // 23: canRetry
                "\"FAIL_REASON\" TEXT," + // 24: failReason
                "\"TASK_STATUS\" INTEGER NOT NULL );", db); // 25: taskStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS is always included, so dropping a table that is absent does not throw.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"TRAILER_TASK_ENTITY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrailerTaskEntity entity) {
        // Clearing first matters because a statement can be reused: every parameter skipped below
        // for a null field is then NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, and on insert SQLite assigns the next rowid to
        // the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters are 1-based, so each index is the property ordinal plus one; videoID
        // has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getVideoID());
 
        String taskID = entity.getTaskID();
        // Null strings are not bound and go in as NULL, which the TEXT columns allow; an empty
        // string is bound as an empty string, not as NULL.
        if (taskID != null) {
            stmt.bindString(3, taskID);
        }
 
        String scriptTitle = entity.getScriptTitle();
        if (scriptTitle != null) {
            stmt.bindString(4, scriptTitle);
        }
 
        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(5, scriptContent);
        }
 
        String schedule = entity.getSchedule();
        if (schedule != null) {
            stmt.bindString(6, schedule);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(7, speed);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(8, videoUrl);
        }
        stmt.bindLong(9, entity.getVideoDuration());
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsLoad() ? 1L: 0L);
 
        String scheduleImgUrl = entity.getScheduleImgUrl();
        if (scheduleImgUrl != null) {
            stmt.bindString(11, scheduleImgUrl);
        }
 
        String intervalTime = entity.getIntervalTime();
        if (intervalTime != null) {
            stmt.bindString(12, intervalTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        stmt.bindLong(14, entity.getStoryboardMaxSize());
 
        String storyboardImgListResps = entity.getStoryboardImgListResps();
        if (storyboardImgListResps != null) {
            stmt.bindString(15, storyboardImgListResps);
        }
 
        String isOver = entity.getIsOver();
        if (isOver != null) {
            stmt.bindString(16, isOver);
        }
        // Primitive int fields are always bound, so a field never set on the entity is written as
        // 0 rather than NULL.
        stmt.bindLong(17, entity.getRetryNum());
        stmt.bindLong(18, entity.getVideoTypeId());
        stmt.bindLong(19, entity.getSlowDecimalPoint() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsChangeStoryboardPic() ? 1L: 0L);
 
        String changeSorts = entity.getChangeSorts();
        if (changeSorts != null) {
            stmt.bindString(21, changeSorts);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(22, videoPath);
        }
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getCanRetry());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(25, failReason);
        }
        // Index 26 is TaskStatus, ordinal 25; it must stay the highest index, matching the column
        // count in createTable.
        stmt.bindLong(26, entity.getTaskStatus());
    }

    /**
     * Mirrors the DatabaseStatement overload index for index, but binds to an Android
     * SQLiteStatement; the two must change together or the two kinds of statement will store
     * different layouts.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TrailerTaskEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoID());
 
        String taskID = entity.getTaskID();
        if (taskID != null) {
            stmt.bindString(3, taskID);
        }
 
        String scriptTitle = entity.getScriptTitle();
        if (scriptTitle != null) {
            stmt.bindString(4, scriptTitle);
        }
 
        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(5, scriptContent);
        }
 
        String schedule = entity.getSchedule();
        if (schedule != null) {
            stmt.bindString(6, schedule);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(7, speed);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(8, videoUrl);
        }
        stmt.bindLong(9, entity.getVideoDuration());
        stmt.bindLong(10, entity.getIsLoad() ? 1L: 0L);
 
        String scheduleImgUrl = entity.getScheduleImgUrl();
        if (scheduleImgUrl != null) {
            stmt.bindString(11, scheduleImgUrl);
        }
 
        String intervalTime = entity.getIntervalTime();
        if (intervalTime != null) {
            stmt.bindString(12, intervalTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
        stmt.bindLong(14, entity.getStoryboardMaxSize());
 
        String storyboardImgListResps = entity.getStoryboardImgListResps();
        if (storyboardImgListResps != null) {
            stmt.bindString(15, storyboardImgListResps);
        }
 
        String isOver = entity.getIsOver();
        if (isOver != null) {
            stmt.bindString(16, isOver);
        }
        stmt.bindLong(17, entity.getRetryNum());
        stmt.bindLong(18, entity.getVideoTypeId());
        stmt.bindLong(19, entity.getSlowDecimalPoint() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsChangeStoryboardPic() ? 1L: 0L);
 
        String changeSorts = entity.getChangeSorts();
        if (changeSorts != null) {
            stmt.bindString(21, changeSorts);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(22, videoPath);
        }
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getCanRetry());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(25, failReason);
        }
        stmt.bindLong(26, entity.getTaskStatus());
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so with offset 3 the
        // key is read from column 3; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final TrailerTaskEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the TrailerTaskEntity constructor's parameter order, which here
        // matches the ordinals; with offset 0, taskID comes from column 2 and taskStatus from
        // column 25.
        TrailerTaskEntity entity = new TrailerTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scriptTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scriptContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // schedule
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // speed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoUrl
            cursor.getInt(offset + 8), // videoDuration
            cursor.getShort(offset + 9) != 0, // isLoad
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scheduleImgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // intervalTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateTime
            cursor.getInt(offset + 13), // storyboardMaxSize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // storyboardImgListResps
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isOver
            cursor.getInt(offset + 16), // retryNum
            cursor.getInt(offset + 17), // videoTypeId
            cursor.getShort(offset + 18) != 0, // slowDecimalPoint
            cursor.getShort(offset + 19) != 0, // isChangeStoryboardPic
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // changeSorts
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoPath
            cursor.getInt(offset + 22), // status
            cursor.getInt(offset + 23), // canRetry
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // failReason
            cursor.getInt(offset + 25) // taskStatus
        );
        // The new entity takes its id from the cursor, so it already carries its key when it is
        // returned.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, TrailerTaskEntity entity, int offset) {
        // Refills an existing entity in place and sets every field, writing null into the nullable
        // ones, so no stale value from an earlier row survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoID(cursor.getLong(offset + 1));
        entity.setTaskID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScriptTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScriptContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchedule(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpeed(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoDuration(cursor.getInt(offset + 8));
        entity.setIsLoad(cursor.getShort(offset + 9) != 0);
        entity.setScheduleImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntervalTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStoryboardMaxSize(cursor.getInt(offset + 13));
        entity.setStoryboardImgListResps(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read as text, the same way bindValues stores it, with no conversion to a boolean.
        entity.setIsOver(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRetryNum(cursor.getInt(offset + 16));
        entity.setVideoTypeId(cursor.getInt(offset + 17));
        entity.setSlowDecimalPoint(cursor.getShort(offset + 18) != 0);
        entity.setIsChangeStoryboardPic(cursor.getShort(offset + 19) != 0);
        entity.setChangeSorts(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideoPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStatus(cursor.getInt(offset + 22));
        entity.setCanRetry(cursor.getInt(offset + 23));
        entity.setFailReason(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Like the constructor form, this must cover all 26 columns; a field left out here would
        // keep its old value after a reload.
        entity.setTaskStatus(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TrailerTaskEntity entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity, so later updates and deletes
        // by key find the row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(TrailerTaskEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(TrailerTaskEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must not pass null; a false
        // result means the entity has not been saved or loaded with an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated in place
        // through the setters used in readEntity.
        return true;
    }
    
}
