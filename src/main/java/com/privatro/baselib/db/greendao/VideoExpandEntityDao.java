/*
 * Maps VideoExpandEntity objects to and from rows of the VIDEO_EXPAND_ENTITY table for greenDAO's
 * AbstractDao. Its eight columns keep one order across the Properties ordinals, the 1-based bind
 * indexes in both bindValues overloads, and the cursor offsets in the readers. A Long id, stored
 * in column _id, is the key and is filled in after insert. The boolean storyboardFinish is written
 * as the integer 1 or 0, and any non-zero value reads back as true.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.VideoExpandEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_EXPAND_ENTITY".
*/
public class VideoExpandEntityDao extends AbstractDao<VideoExpandEntity, Long> {

    /**
     * Table name; it must match the quoted name in dropTable.
     */
    public static final String TABLENAME = "VIDEO_EXPAND_ENTITY";

    /**
     * Properties of entity VideoExpandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Field id maps to column _id; ordinal 0 is bound at index 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SQLite has no boolean type, so this flag is stored as an integer column.
         */
        public final static Property StoryboardFinish = new Property(1, boolean.class, "storyboardFinish", false, "STORYBOARD_FINISH");
        public final static Property LastStoryboardID = new Property(2, long.class, "lastStoryboardID", false, "LAST_STORYBOARD_ID");
        public final static Property StoryboardFinishTime = new Property(3, long.class, "storyboardFinishTime", false, "STORYBOARD_FINISH_TIME");
        public final static Property StoryboardImgFinishTime = new Property(4, long.class, "storyboardImgFinishTime", false, "STORYBOARD_IMG_FINISH_TIME");
        public final static Property StoryTime = new Property(5, String.class, "storyTime", false, "STORY_TIME");
        public final static Property StoryLocation = new Property(6, String.class, "storyLocation", false, "STORY_LOCATION");
        public final static Property StoryType = new Property(7, String.class, "storyType", false, "STORY_TYPE");
    }


    /**
     * Hands the DaoConfig and DaoSession to AbstractDao; the class keeps no instance state.
     */
    public VideoExpandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // IF EXISTS avoids an error when the table is absent.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"VIDEO_EXPAND_ENTITY\"", db);
    }

    /**
     * Binds one entity into an insert or update statement through greenDAO's wrapper; the
     * SQLiteStatement overload must stay identical.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoExpandEntity entity) {
        // Clears earlier bindings so a null string below is written as NULL rather than the last
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert receives a generated key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is written as 1 and false as 0, the form the readers decode.
        stmt.bindLong(2, entity.getStoryboardFinish() ? 1L: 0L);
        stmt.bindLong(3, entity.getLastStoryboardID());
        stmt.bindLong(4, entity.getStoryboardFinishTime());
        stmt.bindLong(5, entity.getStoryboardImgFinishTime());
 
        String storyTime = entity.getStoryTime();
        if (storyTime != null) {
            stmt.bindString(6, storyTime);
        }
 
        String storyLocation = entity.getStoryLocation();
        if (storyLocation != null) {
            stmt.bindString(7, storyLocation);
        }
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(8, storyType);
        }
    }

    /**
     * Raw Android SQLiteStatement variant of the binding above, using the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoExpandEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStoryboardFinish() ? 1L: 0L);
        stmt.bindLong(3, entity.getLastStoryboardID());
        stmt.bindLong(4, entity.getStoryboardFinishTime());
        stmt.bindLong(5, entity.getStoryboardImgFinishTime());
 
        String storyTime = entity.getStoryTime();
        if (storyTime != null) {
            stmt.bindString(6, storyTime);
        }
 
        String storyLocation = entity.getStoryLocation();
        if (storyLocation != null) {
            stmt.bindString(7, storyLocation);
        }
 
        String storyType = entity.getStoryType();
        if (storyType != null) {
            stmt.bindString(8, storyType);
        }
    }

    /**
     * Reads the key from this entity's first column at offset; NULL gives null, not 0.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final VideoExpandEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; for example, storyboardFinish is read from offset + 1.
        VideoExpandEntity entity = new VideoExpandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // storyboardFinish
            cursor.getLong(offset + 2), // lastStoryboardID
            cursor.getLong(offset + 3), // storyboardFinishTime
            cursor.getLong(offset + 4), // storyboardImgFinishTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // storyTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // storyLocation
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // storyType
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place from the row, key included.
     */
    @Override
    public final void readEntity(Cursor cursor, VideoExpandEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setStoryboardFinish(cursor.getShort(offset + 1) != 0);
        entity.setLastStoryboardID(cursor.getLong(offset + 2));
        entity.setStoryboardFinishTime(cursor.getLong(offset + 3));
        entity.setStoryboardImgFinishTime(cursor.getLong(offset + 4));
        entity.setStoryTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStoryLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoryType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Stores the generated row id in the entity after an insert and returns it; for example, rowId
     * 7 sets id to 7.
     */
    @Override
    public final Long updateKeyAfterInsert(VideoExpandEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one with no id yet.
     */
    @Override
    public final Long getKey(VideoExpandEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; returns true once an id has been assigned.
     */
    @Override
    public final boolean hasKey(VideoExpandEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Reports to AbstractDao that entities of this type can be updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
