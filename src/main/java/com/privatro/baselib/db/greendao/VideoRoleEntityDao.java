/*
 * Maps VideoRoleEntity objects to and from rows of the VIDEO_ROLE_ENTITY table for greenDAO's
 * AbstractDao base class. Properties defines seven columns: the Long _id key, a long videoID and
 * five nullable Strings. Each Property ordinal is both the 1-based statement parameter minus one
 * and the cursor column's offset. Unlike VideoListEntityDao, it keeps no session reference and
 * does not override attachEntity.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.VideoRoleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_ROLE_ENTITY".
*/
public class VideoRoleEntityDao extends AbstractDao<VideoRoleEntity, Long> {

    public static final String TABLENAME = "VIDEO_ROLE_ENTITY";

    /**
     * Properties of entity VideoRoleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only primary-key property; ordinals 0 to 6 must match the positions used in
         * bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoID = new Property(1, long.class, "videoID", false, "VIDEO_ID");
        public final static Property Role = new Property(2, String.class, "role", false, "ROLE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property ModelName = new Property(5, String.class, "modelName", false, "MODEL_NAME");
        public final static Property Publicity = new Property(6, String.class, "publicity", false, "PUBLICITY");
    }

    /**
     * The session goes only to the base class; no field keeps it here.
     */
    public VideoRoleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // The fragments together read as DROP TABLE IF EXISTS "VIDEO_ROLE_ENTITY" and are passed
        // with db to JoinedParts.execSql.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"VIDEO_ROLE_ENTITY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoRoleEntity entity) {
        // Clearing first makes each skipped null String go to SQLite as NULL instead of a value
        // left over from the last entity bound to this statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the key is sent as NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // videoID is a primitive long, so it is always bound; a value of 0 is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getVideoID());
 
        // Strings follow at parameters 3 to 7 (role through publicity), each skipped when null.
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(6, modelName);
        }
 
        String publicity = entity.getPublicity();
        if (publicity != null) {
            stmt.bindString(7, publicity);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload above, parameter for parameter.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoRoleEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoID());
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(3, role);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String modelName = entity.getModelName();
        if (modelName != null) {
            stmt.bindString(6, modelName);
        }
 
        String publicity = entity.getPublicity();
        if (publicity != null) {
            stmt.bindString(7, publicity);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the first of the seven columns, so with offset 0 it is column 0; a NULL gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final VideoRoleEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order; only videoID is read without an isNull check,
        // so it never comes back null.
        VideoRoleEntity entity = new VideoRoleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // role
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // modelName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // publicity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, VideoRoleEntity entity, int offset) {
        // Refreshes an existing entity in place, replacing all seven fields, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoID(cursor.getLong(offset + 1));
        entity.setRole(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModelName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublicity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoRoleEntity entity, long rowId) {
        // Gives the entity the row id SQLite assigned, which is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(VideoRoleEntity entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean hasKey(VideoRoleEntity entity) {
        // The entity itself must be non-null here; only a missing id yields false.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows of this type.
        return true;
    }
}
