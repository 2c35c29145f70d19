/*
 * Maps ExampleVideoDBEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long held in _id. The ordinals in Properties fix the column order that both
 * bindValues overloads and both readEntity methods use, so moving a column in one place means
 * moving it in all of them. Writes go from entity to statement through bindValues, and reads go
 * from cursor to entity through readEntity, with readKey reading only the key. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, where getKey and hasKey then find
 * it.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.ExampleVideoDBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXAMPLE_VIDEO_DBENTITY".
 */
public class ExampleVideoDBEntityDao extends AbstractDao<ExampleVideoDBEntity, Long> {

    /**
     * This name and the quoted name in dropTable refer to the same table and have to change
     * together.
     */
    public static final String TABLENAME = "EXAMPLE_VIDEO_DBENTITY";

    /**
     * Properties of entity DAO.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset + n and bound at statement parameter n + 1,
         * because parameters count from 1. VideoCoverRes, ordinal 4, is read at offset + 4 and
         * bound at 5.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ExampleId = new Property(1, long.class, "exampleId", false, "EXAMPLE_ID");
        public final static Property VideoCoverPath = new Property(2, String.class, "videoCoverPath", false, "VIDEO_COVER_PATH");
        public final static Property VideoCoverUrl = new Property(3, String.class, "videoCoverUrl", false, "VIDEO_COVER_URL");
        public final static Property VideoCoverRes = new Property(4, int.class, "videoCoverRes", false, "VIDEO_COVER_RES");
        public final static Property ExampleVideoPath = new Property(5, String.class, "exampleVideoPath", false, "EXAMPLE_VIDEO_PATH");
        public final static Property ExampleVideoUrl = new Property(6, String.class, "exampleVideoUrl", false, "EXAMPLE_VIDEO_URL");
        public final static Property ExampleVideoRawPath = new Property(7, String.class, "exampleVideoRawPath", false, "EXAMPLE_VIDEO_RAW_PATH");
    }


    /**
     * Config and session go straight to AbstractDao, and this class keeps no instance state of its
     * own.
     */
    public ExampleVideoDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Drops the underlying database table if it exists.
     */
    public static void dropTable(Database db) {
        // IF EXISTS lets SQLite accept the drop when the table is absent.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"EXAMPLE_VIDEO_DBENTITY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ExampleVideoDBEntity entity) {
        // Null values are skipped rather than bound, so clearing first resets every parameter to
        // NULL. Without it, a reused statement would keep the previous entity's value at a skipped
        // index.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL. After an insert, AbstractDao passes the resulting
        // row id to updateKeyAfterInsert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // exampleId is a primitive long, so it is bound on every call and a written row never
        // holds NULL here.
        stmt.bindLong(2, entity.getExampleId());

        String videoCoverPath = entity.getVideoCoverPath();
        if (videoCoverPath != null) {
            stmt.bindString(3, videoCoverPath);
        }

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(4, videoCoverUrl);
        }
        // The int is widened to long for bindLong, and readEntity narrows it back with getInt.
        stmt.bindLong(5, entity.getVideoCoverRes());

        String exampleVideoPath = entity.getExampleVideoPath();
        if (exampleVideoPath != null) {
            stmt.bindString(6, exampleVideoPath);
        }

        String exampleVideoUrl = entity.getExampleVideoUrl();
        if (exampleVideoUrl != null) {
            stmt.bindString(7, exampleVideoUrl);
        }

        String exampleVideoRawPath = entity.getExampleVideoRawPath();
        if (exampleVideoRawPath != null) {
            stmt.bindString(8, exampleVideoRawPath);
        }
    }

    /**
     * This overload binds the same values to a raw Android SQLiteStatement, parameter for
     * parameter. Both bodies must keep identical index order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ExampleVideoDBEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getExampleId());

        String videoCoverPath = entity.getVideoCoverPath();
        if (videoCoverPath != null) {
            stmt.bindString(3, videoCoverPath);
        }

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(4, videoCoverUrl);
        }
        stmt.bindLong(5, entity.getVideoCoverRes());

        String exampleVideoPath = entity.getExampleVideoPath();
        if (exampleVideoPath != null) {
            stmt.bindString(6, exampleVideoPath);
        }

        String exampleVideoUrl = entity.getExampleVideoUrl();
        if (exampleVideoUrl != null) {
            stmt.bindString(7, exampleVideoUrl);
        }

        String exampleVideoRawPath = entity.getExampleVideoRawPath();
        if (exampleVideoRawPath != null) {
            stmt.bindString(8, exampleVideoRawPath);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL key yields a null Long, where getLong alone would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Here offset is where this entity's columns start in the row, so with offset 3 the key comes
     * from column 3 and exampleId from column 4. The primitive columns skip the isNull check, so a
     * NULL stored there reads back as 0.
     */
    @Override
    public final ExampleVideoDBEntity readEntity(Cursor cursor, int offset) {
        ExampleVideoDBEntity entity = new ExampleVideoDBEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // exampleId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoCoverPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoCoverUrl
                cursor.getInt(offset + 4), // videoCoverRes
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exampleVideoPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exampleVideoUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // exampleVideoRawPath
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, key included, using the same column layout
     * as the constructing readEntity.
     */
    @Override
    public final void readEntity(Cursor cursor, ExampleVideoDBEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExampleId(cursor.getLong(offset + 1));
        entity.setVideoCoverPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoCoverRes(cursor.getInt(offset + 4));
        entity.setExampleVideoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExampleVideoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExampleVideoRawPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(ExampleVideoDBEntity entity, long rowId) {
        // Storing rowId makes hasKey return true for this entity from then on.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(ExampleVideoDBEntity entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(ExampleVideoDBEntity entity) {
        // The entity must not be null, unlike in getKey.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
