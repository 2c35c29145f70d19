/*
 * Persists ZaltaRelRecordEntity objects in a table whose name is not derived from the class name.
 * bindValues writes id, taskId, the two local paths and isFinish into parameters 1 to 5. readKey
 * and the readEntity methods read the same five fields from columns offset to offset+4, and
 * createTable declares them in that order. These orderings must stay aligned. The finished flag is
 * stored as the integer 1 or 0.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "PIC_DANCE_RECORD_ENTITY".
 */
public class ZaltaRelRecordEntityDao extends AbstractDao<ZaltaRelRecordEntity, Long> {

    /**
     * The table is named PIC_DANCE_RECORD_ENTITY rather than after the class, so createTable and
     * dropTable both use this name.
     */
    public static final String TABLENAME = "PIC_DANCE_RECORD_ENTITY";

    /**
     * Properties of entity ZaltaRelRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property LocalImgPath = new Property(2, String.class, "localImgPath", false, "LOCAL_IMG_PATH");
        public final static Property LocalServiceDancePath = new Property(3, String.class, "localServiceDancePath", false, "LOCAL_SERVICE_DANCE_PATH");
        /**
         * isFinish is a primitive boolean, so its column is NOT NULL and it is never bound as
         * NULL.
         */
        public final static Property IsFinish = new Property(4, boolean.class, "isFinish", false, "IS_FINISH");
    }


    public ZaltaRelRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PIC_DANCE_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"LOCAL_IMG_PATH\" TEXT," + // 2: localImgPath
                "\"LOCAL_SERVICE_DANCE_PATH\" TEXT," + // 3: localServiceDancePath
                "\"IS_FINISH\" INTEGER NOT NULL );"); // 4: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"PIC_DANCE_RECORD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZaltaRelRecordEntity entity) {
        // Resets all five parameters to NULL, so null Strings skipped below do not inherit values
        // from the previous bind of this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String localImgPath = entity.getLocalImgPath();
        if (localImgPath != null) {
            stmt.bindString(3, localImgPath);
        }

        String localServiceDancePath = entity.getLocalServiceDancePath();
        if (localServiceDancePath != null) {
            stmt.bindString(4, localServiceDancePath);
        }
        // true is stored as 1 and false as 0. On reading, any nonzero value counts as true.
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZaltaRelRecordEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }

        String localImgPath = entity.getLocalImgPath();
        if (localImgPath != null) {
            stmt.bindString(3, localImgPath);
        }

        String localServiceDancePath = entity.getLocalServiceDancePath();
        if (localServiceDancePath != null) {
            stmt.bindString(4, localServiceDancePath);
        }
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset as the key. For example, offset 0 gives _id, and a NULL there yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZaltaRelRecordEntity readEntity(Cursor cursor, int offset) {
        // A NULL text column gives a null task id or path. IS_FINISH is read with getShort, so 0
        // is false and 1 is true.
        ZaltaRelRecordEntity entity = new ZaltaRelRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getShort(offset + 4) != 0
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZaltaRelRecordEntity entity, int offset) {
        // Refills an existing object from the same columns, as used on refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalServiceDancePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFinish(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZaltaRelRecordEntity entity, long rowId) {
        // Stores the SQLite row id of the new row, so a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZaltaRelRecordEntity entity) {
        // Returns null for a null entity and for one without an id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZaltaRelRecordEntity entity) {
        // entity must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
