/*
 * Maps AiPicEnhanceDbEntity objects to rows of one SQLite table and back, supplying the hooks that
 * greenDAO's AbstractDao calls to insert, update, load and look up keys. Each property's ordinal
 * in Properties is its cursor offset in readEntity. The same ordinal plus one is its parameter
 * index in bindValues, and createTable lists the columns in that same order, so all three must
 * change together. The row key is the nullable Long _id: when it is null on insert, SQLite assigns
 * it and updateKeyAfterInsert copies it back into the entity. Text fields round-trip null as SQL
 * NULL, while progress and isDeducted are primitives and are written on every bind.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.aipicenhance.AiPicEnhanceDbEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "AI_PIC_ENHANCE_DB_ENTITY".
 */
public class AiPicEnhanceDbEntityDao extends AbstractDao<AiPicEnhanceDbEntity, Long> {

    public static final String TABLENAME = "AI_PIC_ENHANCE_DB_ENTITY";

    /**
     * Properties of entity AiPicEnhanceDbEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key, and ordinal 0 matches the first column in
         * createTable and cursor offset 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property NormalFileUrl = new Property(4, String.class, "normalFileUrl", false, "NORMAL_FILE_URL");
        public final static Property NormalFilePath = new Property(5, String.class, "normalFilePath", false, "NORMAL_FILE_PATH");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "FILE_PATH");
        public final static Property AddTime = new Property(8, String.class, "addTime", false, "ADD_TIME");
        /**
         * The float and boolean properties map to the NOT NULL columns in createTable, so neither
         * has a null state in a row.
         */
        public final static Property Progress = new Property(9, float.class, "progress", false, "PROGRESS");
        public final static Property IsDeducted = new Property(10, boolean.class, "isDeducted", false, "IS_DEDUCTED");
    }


    public AiPicEnhanceDbEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals, because adding or reordering a
        // column shifts every offset read in readEntity and every index bound in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"AI_PIC_ENHANCE_DB_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"STATUS\" TEXT," + // 1: status
                "\"MESSAGE\" TEXT," + // 2: message
                "\"TOKEN\" TEXT," + // 3: token
                "\"NORMAL_FILE_URL\" TEXT," + // 4: normalFileUrl
                "\"NORMAL_FILE_PATH\" TEXT," + // 5: normalFilePath
                "\"FILE_URL\" TEXT," + // 6: fileUrl
                "\"FILE_PATH\" TEXT," + // 7: filePath
                "\"ADD_TIME\" TEXT," + // 8: addTime
                "\"PROGRESS\" REAL NOT NULL ," + // 9: progress
                "\"IS_DEDUCTED\" INTEGER NOT NULL );"); // 10: isDeducted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"AI_PIC_ENHANCE_DB_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AiPicEnhanceDbEntity entity) {
        // Clearing first matters because a statement is reused across entities. A null field skips
        // its bind, and without the clear that parameter would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        // A null _id leaves parameter 1 NULL, which for an INTEGER PRIMARY KEY makes SQLite choose
        // the rowid.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }

        String normalFileUrl = entity.getNormalFileUrl();
        if (normalFileUrl != null) {
            stmt.bindString(5, normalFileUrl);
        }

        String normalFilePath = entity.getNormalFilePath();
        if (normalFilePath != null) {
            stmt.bindString(6, normalFilePath);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(9, addTime);
        }
        // The parameter index is the ordinal plus one, so progress at ordinal 9 binds at 10; the
        // float widens to double for bindDouble.
        stmt.bindDouble(10, entity.getProgress());
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(11, entity.getIsDeducted() ? 1L: 0L);
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement, so keep both overloads in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AiPicEnhanceDbEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(2, status);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }

        String normalFileUrl = entity.getNormalFileUrl();
        if (normalFileUrl != null) {
            stmt.bindString(5, normalFileUrl);
        }

        String normalFilePath = entity.getNormalFilePath();
        if (normalFilePath != null) {
            stmt.bindString(6, normalFilePath);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(9, addTime);
        }
        stmt.bindDouble(10, entity.getProgress());
        stmt.bindLong(11, entity.getIsDeducted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code reads
        // rows whose columns are not at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AiPicEnhanceDbEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that a NULL stays null instead of
        // being read as a number. Progress and isDeducted skip the check because their columns are
        // NOT NULL, and the argument order must match the constructor's.
        AiPicEnhanceDbEntity entity = new AiPicEnhanceDbEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getFloat(offset + 9),
            cursor.getShort(offset + 10) != 0
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, reading the same offsets as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, AiPicEnhanceDbEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNormalFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNormalFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProgress(cursor.getFloat(offset + 9));
        // getShort(...) != 0 turns any non-zero value into true; for example, a stored 1 gives
        // true and 0 gives false.
        entity.setIsDeducted(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AiPicEnhanceDbEntity entity, long rowId) {
        // The rowid SQLite chose becomes the entity's _id, so a later update or delete of the same
        // object finds its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AiPicEnhanceDbEntity entity) {
        // A null entity gives a null key rather than throwing, but hasKey below has no such check
        // and needs a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AiPicEnhanceDbEntity entity) {
        // false means the entity has no row key yet, for instance before its first insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao issue UPDATE statements for this entity, matched on _id.
        return true;
    }
    
}
