/*
 * Persists StoryboardModifyTaskEntity objects in STORYBOARD_MODIFY_TASK_ENTITY through greenDAO's
 * AbstractDao hooks. createTable defines ten columns, and bindValues writes the entity's fields
 * into statement parameters 1 to 10. readKey and both readEntity methods read the same fields back
 * from cursor columns offset to offset+9. The Properties ordinal, the bind index minus one, the
 * cursor column minus offset and the createTable column order all name the same field, so adding
 * or moving a field means changing all of them together. Booleans are stored as the integers 1 and
 * 0.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "STORYBOARD_MODIFY_TASK_ENTITY".
 */
public class StoryboardModifyTaskEntityDao extends AbstractDao<StoryboardModifyTaskEntity, Long> {

    public static final String TABLENAME = "STORYBOARD_MODIFY_TASK_ENTITY";

    /**
     * Properties of entity StoryboardModifyTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class marks a primitive, unlike the Long key. It is bound without a null check and
         * its column is NOT NULL.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property TaskId = new Property(2, String.class, "taskId", false, "TASK_ID");
        public final static Property StoryboardSort = new Property(3, int.class, "storyboardSort", false, "STORYBOARD_SORT");
        /**
         * isValid and isAdopt are Java booleans stored in INTEGER columns.
         */
        public final static Property IsValid = new Property(4, boolean.class, "isValid", false, "IS_VALID");
        public final static Property IsAdopt = new Property(5, boolean.class, "isAdopt", false, "IS_ADOPT");
        public final static Property BackTaskId = new Property(6, String.class, "backTaskId", false, "BACK_TASK_ID");
        public final static Property RequestType = new Property(7, int.class, "requestType", false, "REQUEST_TYPE");
        public final static Property ModifyType = new Property(8, int.class, "modifyType", false, "MODIFY_TYPE");
        public final static Property VideoTaskId = new Property(9, String.class, "videoTaskId", false, "VIDEO_TASK_ID");
    }


    public StoryboardModifyTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing. Without it, CREATE TABLE fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STORYBOARD_MODIFY_TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"TASK_ID\" TEXT," + // 2: taskId
                "\"STORYBOARD_SORT\" INTEGER NOT NULL ," + // 3: storyboardSort
                "\"IS_VALID\" INTEGER NOT NULL ," + // 4: isValid
                "\"IS_ADOPT\" INTEGER NOT NULL ," + // 5: isAdopt
                "\"BACK_TASK_ID\" TEXT," + // 6: backTaskId
                "\"REQUEST_TYPE\" INTEGER NOT NULL ," + // 7: requestType
                "\"MODIFY_TYPE\" INTEGER NOT NULL ," + // 8: modifyType
                "\"VIDEO_TASK_ID\" TEXT);"); // 9: videoTaskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_MODIFY_TASK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryboardModifyTaskEntity entity) {
        // Clearing resets every parameter to NULL. A null String skipped below therefore binds
        // NULL instead of the value left from the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound unconditionally; only the Long and String fields can be
        // skipped.
        stmt.bindLong(2, entity.getVideoId());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
        stmt.bindLong(4, entity.getStoryboardSort());
        // true becomes 1 and false becomes 0. readEntity maps any nonzero value back to true.
        stmt.bindLong(5, entity.getIsValid() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsAdopt() ? 1L: 0L);

        String backTaskId = entity.getBackTaskId();
        if (backTaskId != null) {
            stmt.bindString(7, backTaskId);
        }
        stmt.bindLong(8, entity.getRequestType());
        stmt.bindLong(9, entity.getModifyType());

        String videoTaskId = entity.getVideoTaskId();
        if (videoTaskId != null) {
            stmt.bindString(10, videoTaskId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryboardModifyTaskEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(3, taskId);
        }
        stmt.bindLong(4, entity.getStoryboardSort());
        stmt.bindLong(5, entity.getIsValid() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsAdopt() ? 1L: 0L);

        String backTaskId = entity.getBackTaskId();
        if (backTaskId != null) {
            stmt.bindString(7, backTaskId);
        }
        stmt.bindLong(8, entity.getRequestType());
        stmt.bindLong(9, entity.getModifyType());

        String videoTaskId = entity.getVideoTaskId();
        if (videoTaskId != null) {
            stmt.bindString(10, videoTaskId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this DAO read its columns out of a wider cursor. For example, with offset 10
        // the key is column 10 and videoId is column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryboardModifyTaskEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order. A NULL in a nullable column becomes a null field,
        // the primitive columns are read directly, and the two boolean columns read true for any
        // nonzero value, so 2 would also give true.
        StoryboardModifyTaskEntity entity = new StoryboardModifyTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getShort(offset + 4) != 0,
            cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryboardModifyTaskEntity entity, int offset) {
        // Overwrites every field of an existing object, as used when refreshing an entity, which
        // isEntityUpdateable allows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoryboardSort(cursor.getInt(offset + 3));
        entity.setIsValid(cursor.getShort(offset + 4) != 0);
        entity.setIsAdopt(cursor.getShort(offset + 5) != 0);
        entity.setBackTaskId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRequestType(cursor.getInt(offset + 7));
        entity.setModifyType(cursor.getInt(offset + 8));
        entity.setVideoTaskId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryboardModifyTaskEntity entity, long rowId) {
        // rowId is the id SQLite chose for the inserted row when id was bound as NULL. Writing it
        // back lets the object be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryboardModifyTaskEntity entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryboardModifyTaskEntity entity) {
        // Requires a non-null entity; false means the object has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells AbstractDao that entity objects may be changed, so it can set the key after
        // insert and refill fields on refresh.
        return true;
    }
    
}
