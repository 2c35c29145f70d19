/*
 * Maps TaskEntity objects to rows of the TASK_ENTITY SQLite table for greenDAO, using a Long
 * primary key held in the entity's id. Properties lists the twenty-six columns by ordinal, and
 * createTable declares them in that same order. The two bindValues overloads write an entity into
 * statement parameters numbered ordinal plus one, and the two readEntity overloads read a cursor
 * row at offset plus ordinal. After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity, and readKey, getKey and hasKey let the base DAO find rows by that id. Every one
 * of these lists must keep the same column order.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.TaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_ENTITY".
 */
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    /**
     * Same quoted name that createTable and dropTable use, so a rename has to change all three
     * places.
     */
    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 has the primary-key flag set and maps to the _id column; its Long type lets it
         * stay null before insert, so the AUTOINCREMENT column can supply the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties built on primitive Java types, like this long, pair with NOT NULL columns in
         * createTable, while the String ones allow NULL.
         */
        public final static Property VideoID = new Property(1, long.class, "videoID", false, "VIDEO_ID");
        public final static Property TaskID = new Property(2, String.class, "taskID", false, "TASK_ID");
        public final static Property ScriptTheme = new Property(3, String.class, "scriptTheme", false, "SCRIPT_THEME");
        public final static Property ScriptMainKeywords = new Property(4, String.class, "scriptMainKeywords", false, "SCRIPT_MAIN_KEYWORDS");
        public final static Property Schedule = new Property(5, String.class, "schedule", false, "SCHEDULE");
        public final static Property Speed = new Property(6, String.class, "speed", false, "SPEED");
        public final static Property VideoUrl = new Property(7, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoDuration = new Property(8, int.class, "videoDuration", false, "VIDEO_DURATION");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0.
         */
        public final static Property IsLoad = new Property(9, boolean.class, "isLoad", false, "IS_LOAD");
        public final static Property ScheduleImgUrl = new Property(10, String.class, "scheduleImgUrl", false, "SCHEDULE_IMG_URL");
        public final static Property IntervalTime = new Property(11, String.class, "intervalTime", false, "INTERVAL_TIME");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoryboardMaxSize = new Property(13, int.class, "storyboardMaxSize", false, "STORYBOARD_MAX_SIZE");//总图素材长度
        public final static Property StoryboardImgListResps = new Property(14, String.class, "storyboardImgListResps", false, "STORYBOARD_IMG_LIST_RESPS");
        public final static Property IsOver = new Property(15, String.class, "isOver", false, "IS_OVER");
        public final static Property RetryNum = new Property(16, int.class, "retryNum", false, "RETRY_NUM");
        public final static Property VideoTypeId = new Property(17, int.class, "videoTypeId", false, "VIDEO_TYPE_ID");
        public final static Property SlowDecimalPoint = new Property(18, boolean.class, "slowDecimalPoint", false, "SLOW_DECIMAL_POINT");
        public final static Property IsChangeStoryboardPic = new Property(19, boolean.class, "isChangeStoryboardPic", false, "IS_CHANGE_STORYBOARD_PIC"); //是否修改过素材
        public final static Property ChangeSorts = new Property(20, String.class, "changeSorts", false, "CHANGE_SORTS"); //素材修改后的顺序
        public final static Property VideoPath = new Property(21, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property Status = new Property(22, int.class, "status", false, "STATUS");
        public final static Property CanRetry = new Property(23, int.class, "canRetry", false, "CAN_RETRY");
        public final static Property FailReason = new Property(24, String.class, "failReason", false, "FAIL_REASON");
        /**
         * TaskStatus is the last ordinal, 25; a new property would take ordinal 26, and it would
         * need a matching column, bind index 27 and cursor position offset + 26 in every method
         * below.
         */
        public final static Property TaskStatus = new Property(25, int.class, "taskStatus", false, "TASK_STATUS");
    }


    /**
     * Passes the config and session to the base AbstractDao and adds no state of its own.
     */
    public TaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The ifNotExists flag only adds IF NOT EXISTS to the statement, so passing true lets this
        // run against a database that already has the table. Column order here must equal the
        // Property ordinals, because the cursor reads below go by position.
        JoinedParts.execSql("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoID
                "\"TASK_ID\" TEXT," + // 2: taskID
                "\"SCRIPT_THEME\" TEXT," + // 3: scriptTheme
                "\"SCRIPT_MAIN_KEYWORDS\" TEXT," + // 4: scriptMainKeywords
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
                "\"TASK_STATUS\" INTEGER NOT NULL );", // 25: taskStatus
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db) {
        // IF EXISTS is always included, so dropping a table that is not there does not fail.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"TASK_ENTITY\"", db);
    }

    /**
     * Binds an entity to a prepared statement through greenDAO's DatabaseStatement wrapper.
     * Parameter indices are 1-based, so Property ordinal n goes to index n + 1; for example,
     * taskID (ordinal 2) binds at 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TaskEntity o) {
        TaskEntity entity = o;
        // A reused statement would otherwise keep the previous entity's values in any slot skipped
        // below; after clearing, each skipped slot is bound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT primary key assign a
        // new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // videoID is a primitive long, so it is always bound, even when it is 0.
        stmt.bindLong(2, entity.getVideoID());

        String taskID = entity.getTaskID();
        if (taskID != null) {
            stmt.bindString(3, taskID);
        }

        String scriptTheme = entity.getScriptTheme();
        if (scriptTheme != null) {
            stmt.bindString(4, scriptTheme);
        }

        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(5, scriptMainKeywords);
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
        // Booleans become 1L or 0L; readEntity turns them back with getShort != 0, so any nonzero
        // stored value reads as true.
        stmt.bindLong(10, entity.getIsLoad() ? 1L : 0L);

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
        // Both flags use the same 1L/0L encoding as isLoad at index 10.
        stmt.bindLong(19, entity.getSlowDecimalPoint() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsChangeStoryboardPic() ? 1L : 0L);

        String changeSorts = entity.getChangeSorts();
        if (changeSorts != null) {
            stmt.bindString(21, changeSorts);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(22, videoPath);
        }
        // status, canRetry and taskStatus are bound as plain ints with no range check, so whatever
        // int the entity holds is stored.
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getCanRetry());

        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(25, failReason);
        }
        stmt.bindLong(26, entity.getTaskStatus());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two bodies must change together, or rows written through one path will
     * differ from rows written through the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TaskEntity o) {
        TaskEntity entity = o;
        // Cleared for the same reason as above: null strings are skipped rather than bound, so
        // stale values must not linger.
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

        String scriptTheme = entity.getScriptTheme();
        if (scriptTheme != null) {
            stmt.bindString(4, scriptTheme);
        }

        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(5, scriptMainKeywords);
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
        stmt.bindLong(10, entity.getIsLoad() ? 1L : 0L);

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
        stmt.bindLong(19, entity.getSlowDecimalPoint() ? 1L : 0L);
        stmt.bindLong(20, entity.getIsChangeStoryboardPic() ? 1L : 0L);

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
        // Index 26 is the last parameter and matches TASK_STATUS, ordinal 25.
        stmt.bindLong(26, entity.getTaskStatus());
    }

    /**
     * Reads only the primary key at the given offset and returns null when the _id column is NULL.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        final int offset_s = offset + 0;
        return cursor.isNull(offset_s) ? null : cursor.getLong(offset_s);
    }

    /**
     * Refills an existing entity in place from one cursor row. offset is where this entity's
     * columns start, so with offset 0 position 0 is _id and position 25 is TASK_STATUS.
     */
    @Override
    public final void readEntity(Cursor cursor, TaskEntity o, int offset) {
        TaskEntity entity = o;
        // Nullable columns are checked with isNull, so a NULL id or string becomes Java null
        // instead of the value getLong or getString would return.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields are read without an isNull check and rely on the NOT NULL constraints
        // declared in createTable.
        entity.setVideoID(cursor.getLong(offset + 1));
        entity.setTaskID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScriptTheme(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScriptMainKeywords(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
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
        // All twenty-six fields are set, so no earlier value of the passed entity survives the
        // refill.
        entity.setTaskStatus(cursor.getInt(offset + 25));
    }

    /**
     * Builds a new entity from the row by passing all twenty-six values to the TaskEntity
     * constructor in ordinal order. The constructor's parameter order must match this list
     * exactly, or values land in the wrong fields.
     */
    @Override
    public final TaskEntity readEntity(Cursor cursor, int offset) {
        TaskEntity entity = new TaskEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // videoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scriptTheme
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scriptMainKeywords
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
        return entity;
    }

    /**
     * Called after an insert with the row id the database assigned. Storing it in the entity makes
     * hasKey true and gives getKey the new key, so later DAO calls on this object refer to that
     * row.
     */
    @Override
    public final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null when the entity itself is null; an entity that has not been
     * inserted yet also yields null.
     */
    @Override
    public final Long getKey(TaskEntity o) {
        TaskEntity entity = o;
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
     */
    @Override
    public final boolean hasKey(TaskEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base DAO that existing rows of this entity may be updated, not only
     * inserted and deleted.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
