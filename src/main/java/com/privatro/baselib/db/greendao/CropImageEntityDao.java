/*
 * Maps CropImageEntity objects to rows of the CROP_IMAGE_ENTITY table through greenDAO's
 * AbstractDao, with a Long key held in the _id column. createTable and dropTable manage the
 * schema. The bindValues overloads write the entity's nine fields into statement parameters 1 to
 * 9, and readKey and the readEntity overloads turn cursor columns starting at an offset back into
 * objects. The column order in createTable, the Property ordinals, the bind indexes and the cursor
 * offsets all follow one sequence, so an added or moved column has to change in all four places
 * together. After an insert, updateKeyAfterInsert copies the SQLite row id back into the entity.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.CropImageEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "CROP_IMAGE_ENTITY".
 */
public class CropImageEntityDao extends AbstractDao<CropImageEntity, Long> {

    /**
     * createTable and dropTable spell this same table name out as literals, so renaming it means
     * changing all three together.
     */
    public static final String TABLENAME = "CROP_IMAGE_ENTITY";

    /**
     * Properties of entity CropImageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks Id as the key; its column is _id, not ID,
         * so raw SQL must refer to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceImgPath = new Property(1, String.class, "sourceImgPath", false, "SOURCE_IMG_PATH");
        public final static Property CropImgPath = new Property(2, String.class, "cropImgPath", false, "CROP_IMG_PATH");
        public final static Property Crop_left = new Property(3, int.class, "crop_left", false, "CROP_LEFT");
        public final static Property Crop_top = new Property(4, int.class, "crop_top", false, "CROP_TOP");
        public final static Property Crop_right = new Property(5, int.class, "crop_right", false, "CROP_RIGHT");
        public final static Property Crop_bottom = new Property(6, int.class, "crop_bottom", false, "CROP_BOTTOM");
        /**
         * The field pelleTorTypeId is stored in column AI_IMG_VIDEO_TYPE_ID, so hand-written SQL
         * must use that column name; queries built from this Property get it automatically.
         */
        public final static Property PelleTorTypeId = new Property(7, int.class, "pelleTorTypeId", false, "AI_IMG_VIDEO_TYPE_ID");
        public final static Property ServiceId = new Property(8, int.class, "serviceId", false, "SERVICE_ID");
    }


    public CropImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two path columns accept NULL; the six int columns are NOT NULL because the
        // entity holds them as primitive ints, which readEntity reads with getInt and no null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"CROP_IMAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SOURCE_IMG_PATH\" TEXT," + // 1: sourceImgPath
                "\"CROP_IMG_PATH\" TEXT," + // 2: cropImgPath
                "\"CROP_LEFT\" INTEGER NOT NULL ," + // 3: crop_left
                "\"CROP_TOP\" INTEGER NOT NULL ," + // 4: crop_top
                "\"CROP_RIGHT\" INTEGER NOT NULL ," + // 5: crop_right
                "\"CROP_BOTTOM\" INTEGER NOT NULL ," + // 6: crop_bottom
                "\"AI_IMG_VIDEO_TYPE_ID\" INTEGER NOT NULL ," + // 7: pelleTorTypeId
                "\"SERVICE_ID\" INTEGER NOT NULL );"); // 8: serviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"CROP_IMAGE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CropImageEntity entity) {
        // Statements are reused, and a null field skips its bind; clearing first leaves that
        // parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT key assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sourceImgPath = entity.getSourceImgPath();
        if (sourceImgPath != null) {
            stmt.bindString(2, sourceImgPath);
        }

        String cropImgPath = entity.getCropImgPath();
        if (cropImgPath != null) {
            stmt.bindString(3, cropImgPath);
        }
        // Primitive ints are always bound, which satisfies the NOT NULL columns; bindLong widens
        // each int to long.
        stmt.bindLong(4, entity.getCrop_left());
        stmt.bindLong(5, entity.getCrop_top());
        stmt.bindLong(6, entity.getCrop_right());
        stmt.bindLong(7, entity.getCrop_bottom());
        stmt.bindLong(8, entity.getPelleTorTypeId());
        stmt.bindLong(9, entity.getServiceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CropImageEntity entity) {
        // Same binding as the DatabaseStatement overload but for the raw Android SQLiteStatement,
        // so any change to one must be mirrored in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sourceImgPath = entity.getSourceImgPath();
        if (sourceImgPath != null) {
            stmt.bindString(2, sourceImgPath);
        }

        String cropImgPath = entity.getCropImgPath();
        if (cropImgPath != null) {
            stmt.bindString(3, cropImgPath);
        }
        stmt.bindLong(4, entity.getCrop_left());
        stmt.bindLong(5, entity.getCrop_top());
        stmt.bindLong(6, entity.getCrop_right());
        stmt.bindLong(7, entity.getCrop_bottom());
        stmt.bindLong(8, entity.getPelleTorTypeId());
        stmt.bindLong(9, entity.getServiceId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; a NULL _id yields
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CropImageEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order;
        // for example, with offset 3, crop_left is read from column 6.
        CropImageEntity entity = new CropImageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CropImageEntity entity, int offset) {
        // Refreshes an existing object in place from the same column layout, overwriting every
        // field including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceImgPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCropImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrop_left(cursor.getInt(offset + 3));
        entity.setCrop_top(cursor.getInt(offset + 4));
        entity.setCrop_right(cursor.getInt(offset + 5));
        entity.setCrop_bottom(cursor.getInt(offset + 6));
        entity.setPelleTorTypeId(cursor.getInt(offset + 7));
        entity.setServiceId(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CropImageEntity entity, long rowId) {
        // rowId is the value SQLite assigned to _id; storing it in the entity lets later updates
        // and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CropImageEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CropImageEntity entity) {
        // Unlike getKey, this dereferences entity and so throws on null; a null id means the
        // entity carries no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
