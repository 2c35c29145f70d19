/*
 * Maps ElvoLiaResourceEntity objects to the three-column AI_PPTRESOURCE_ENTITY table through
 * greenDAO's AbstractDao: an auto-increment id plus two nullable text columns, IMG_URL and
 * LOCAL_IMG_URL. bindValues writes the fields to parameters 1 to 3, and readEntity reads them from
 * offset+0 to offset+2, both in the column order of Properties and createTable. On insert a null
 * id is left unbound so SQLite assigns the row id, which updateKeyAfterInsert copies back into the
 * entity.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.entities.elvolia.ElvoLiaResourceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AI_PPTRESOURCE_ENTITY".
 */
public class ElvoLiaResourceEntityDao extends AbstractDao<ElvoLiaResourceEntity, Long> {

    public static final String TABLENAME = "AI_PPTRESOURCE_ENTITY";

    /**
     * Properties of entity ElvoLiaResourceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field is named id but the column is "_id". The boxed Long type lets null mark
         * an entity that has not been saved.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgUrl = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property LocalImgUrl = new Property(2, String.class, "localImgUrl", false, "LOCAL_IMG_URL");
    }


    public ElvoLiaResourceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated calls then succeed on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both text columns allow NULL, so a stored row may lack either URL.
        db.execSQL("CREATE TABLE " + constraint + "\"AI_PPTRESOURCE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"IMG_URL\" TEXT," + // 1: imgUrl
                "\"LOCAL_IMG_URL\" TEXT);"); // 2: localImgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS makes dropping a missing table a no-op; an existing table loses all its rows.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"AI_PPTRESOURCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ElvoLiaResourceEntity entity) {
        // Clearing first stops a null field from inheriting the previous entity's binding on a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the parameter is NULL and AUTOINCREMENT picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imgUrl = entity.getImgUrl();
        // A null URL is skipped and stored as NULL; parameter indexes are the Properties ordinal
        // plus one.
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
 
        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(3, localImgUrl);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; indexes and null handling must
     * stay the same in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ElvoLiaResourceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
 
        String localImgUrl = entity.getLocalImgUrl();
        if (localImgUrl != null) {
            stmt.bindString(3, localImgUrl);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is SQL NULL rather than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final ElvoLiaResourceEntity readEntity(Cursor cursor, int offset) {
        // Reads offset+0 through offset+2 in column order; isNull keeps SQL NULL as Java null for
        // the id and both URLs.
        ElvoLiaResourceEntity entity = new ElvoLiaResourceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // localImgUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, ElvoLiaResourceEntity entity, int offset) {
        // Refills an existing instance with the same offsets as the constructor-based readEntity,
        // so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ElvoLiaResourceEntity entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later updates and deletes can target
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(ElvoLiaResourceEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(ElvoLiaResourceEntity entity) {
        // An entity whose id was never set, such as one not yet inserted, has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities may be updated and reloaded in
        // place.
        return true;
    }
    
}
