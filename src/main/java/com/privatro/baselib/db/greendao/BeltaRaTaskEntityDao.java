/*
 * Maps BeltaRaTaskEntity objects to the three-column AI_MUSIC_TASK_ENTITY table through greenDAO:
 * an autoincrement key, a nullable TEXT task id and a NOT NULL INTEGER finish flag. The schema
 * methods create and drop the table. The bindValues overloads write an entity into a statement,
 * and readKey and readEntity read it back. All of them use one column order in which ordinal n is
 * bind index n+1 and cursor position offset+n.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.BeltaRaTaskEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AI_MUSIC_TASK_ENTITY".
 */
public class BeltaRaTaskEntityDao extends AbstractDao<BeltaRaTaskEntity, Long> {

    /**
     * The createTable and dropTable SQL repeat this name literally, so all three must change
     * together.
     */
    public static final String TABLENAME = "AI_MUSIC_TASK_ENTITY";

    /**
     * Properties of entity BeltaRaTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order that the bind indexes and cursor offsets below
         * follow.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property IsFinish = new Property(2, boolean.class, "isFinish", false, "IS_FINISH");
    }


    public BeltaRaTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives "CREATE TABLE IF NOT EXISTS ", which makes a repeat call do nothing; false
        // gives a plain CREATE TABLE, which fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        JoinedParts.execSql("CREATE TABLE ", constraint, "\"AI_MUSIC_TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"IS_FINISH\" INTEGER NOT NULL );", db); // 2: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"AI_MUSIC_TASK_ENTITY\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeltaRaTaskEntity entity) {
        // Resets all parameters to NULL, so a null id or taskId skipped below is not written with
        // a value left from an earlier bind.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, letting AUTOINCREMENT assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        // The flag is stored as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(3, entity.getIsFinish() ? 1L: 0L);
    }

    /**
     * Same body as the DatabaseStatement overload; keep both in step when columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeltaRaTaskEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        stmt.bindLong(3, entity.getIsFinish() ? 1L: 0L);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key yields null rather than the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final BeltaRaTaskEntity readEntity(Cursor cursor, int offset) {
        BeltaRaTaskEntity entity = new BeltaRaTaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.getShort(offset + 2) != 0 // isFinish
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, BeltaRaTaskEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFinish(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BeltaRaTaskEntity entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(BeltaRaTaskEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(BeltaRaTaskEntity entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
