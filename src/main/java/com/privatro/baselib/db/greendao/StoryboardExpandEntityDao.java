/*
 * Maps StoryboardExpandEntity objects to rows of the STORYBOARD_EXPAND_ENTITY table through the
 * hooks greenDAO's AbstractDao calls on insert, update, load and refresh. Writing goes through
 * bindValues, which puts id, prompt and mirrorDescription into parameters 1 to 3. Reading goes
 * through readKey and the two readEntity methods, which take the same three fields from cursor
 * columns offset to offset+2. The Properties ordinals, the bind indexes and the cursor columns
 * must stay in step.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.StoryboardExpandEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "STORYBOARD_EXPAND_ENTITY".
 */
public class StoryboardExpandEntityDao extends AbstractDao<StoryboardExpandEntity, Long> {

    public static final String TABLENAME = "STORYBOARD_EXPAND_ENTITY";

    /**
     * Properties of entity StoryboardExpandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column position counted from offset, and the bind index is ordinal plus
         * one because SQLite parameters count from 1. The true flag marks "_id" as the primary-key
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Prompt = new Property(1, String.class, "prompt", false, "PROMPT");
        public final static Property MirrorDescription = new Property(2, String.class, "mirrorDescription", false, "MIRROR_DESCRIPTION");
    }


    public StoryboardExpandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS makes this do nothing when the table is absent, so it can run safely before a
        // re-create.
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_EXPAND_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryboardExpandEntity entity) {
        // The statement is reused from call to call, and clearing resets every parameter to SQL
        // NULL. A field skipped below because it is null therefore stores NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert SQLite chooses the row id, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            stmt.bindString(2, prompt);
        }

        String mirrorDescription = entity.getMirrorDescription();
        if (mirrorDescription != null) {
            stmt.bindString(3, mirrorDescription);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryboardExpandEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String prompt = entity.getPrompt();
        if (prompt != null) {
            stmt.bindString(2, prompt);
        }

        String mirrorDescription = entity.getMirrorDescription();
        if (mirrorDescription != null) {
            stmt.bindString(3, mirrorDescription);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For example, with offset 4
        // after another entity's four columns in a joined cursor, the key is read from column 4,
        // and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryboardExpandEntity readEntity(Cursor cursor, int offset) {
        StoryboardExpandEntity entity = new StoryboardExpandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryboardExpandEntity entity, int offset) {
        // Refills an existing object in place from the same columns as the constructor form, as
        // refresh needs; isEntityUpdateable allows this.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPrompt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMirrorDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryboardExpandEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets a later update or delete of
        // this object reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryboardExpandEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryboardExpandEntity entity) {
        // Unlike getKey, this needs a non-null entity; false means the object has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
