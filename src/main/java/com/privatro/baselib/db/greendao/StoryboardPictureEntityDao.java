/*
 * Stores StoryboardPictureEntity objects as rows of STORYBOARD_PICTURE_ENTITY through the hooks
 * greenDAO's AbstractDao calls on insert, update, load and refresh. createTable lays out seven
 * columns, and bindValues writes the fields to parameters 1 to 7 in the same order. readKey and
 * the readEntity methods read columns offset to offset+6 back. The bind index, the Properties
 * ordinal plus one and the column position must keep matching. The three String fields are
 * nullable, while imgId, status and modifyType are NOT NULL integers.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "STORYBOARD_PICTURE_ENTITY".
 */
public class StoryboardPictureEntityDao extends AbstractDao<StoryboardPictureEntity, Long> {

    public static final String TABLENAME = "STORYBOARD_PICTURE_ENTITY";

    /**
     * Properties of entity StoryboardPictureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoryboardTaskId = new Property(1, String.class, "storyboardTaskId", false, "STORYBOARD_TASK_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        /**
         * int.class properties are primitives: they are bound with no null check and read with no
         * isNull test.
         */
        public final static Property ImgId = new Property(3, int.class, "imgId", false, "IMG_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ModifyType = new Property(6, int.class, "modifyType", false, "MODIFY_TYPE");
    }


    public StoryboardPictureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each string piece adds one column in ordinal order. The last piece ends with ");", so a
        // column appended later needs that closing text moved to it.
        db.execSQL("CREATE TABLE " + constraint + "\"STORYBOARD_PICTURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"STORYBOARD_TASK_ID\" TEXT," + // 1: storyboardTaskId
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"IMG_ID\" INTEGER NOT NULL ," + // 3: imgId
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"MODIFY_TYPE\" INTEGER NOT NULL );"); // 6: modifyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_PICTURE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryboardPictureEntity entity) {
        // Every parameter returns to NULL here. A null String skipped below therefore stores NULL
        // rather than a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String storyboardTaskId = entity.getStoryboardTaskId();
        if (storyboardTaskId != null) {
            stmt.bindString(2, storyboardTaskId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        // imgId and status are ints bound as longs, which widens them without loss.
        stmt.bindLong(4, entity.getImgId());
        stmt.bindLong(5, entity.getStatus());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getModifyType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryboardPictureEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String storyboardTaskId = entity.getStoryboardTaskId();
        if (storyboardTaskId != null) {
            stmt.bindString(2, storyboardTaskId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        stmt.bindLong(4, entity.getImgId());
        stmt.bindLong(5, entity.getStatus());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getModifyType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key. With offset 0 this is column 0, the _id column, and a NULL there
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryboardPictureEntity readEntity(Cursor cursor, int offset) {
        // Columns offset+3 through offset+6 hold imgId, status, description and modifyType,
        // matching the constructor's argument order. A NULL text column becomes a null field.
        StoryboardPictureEntity entity = new StoryboardPictureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryboardPictureEntity entity, int offset) {
        // Refills an existing object in place, field by field, from the same columns as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoryboardTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgId(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModifyType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryboardPictureEntity entity, long rowId) {
        // This is SQLite's row id for the new row, written back so the object now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryboardPictureEntity entity) {
        // Returns null for a null entity or for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryboardPictureEntity entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao change entity objects, for example to set the key after insert.
        return true;
    }
    
}
