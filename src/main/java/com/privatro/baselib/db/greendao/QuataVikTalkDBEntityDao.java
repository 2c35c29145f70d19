/*
 * Maps QuataVikTalkDBEntity objects to rows of the AI_SCRIPT_TALK_DBENTITY table through
 * greenDAO's AbstractDao, with a Long key in the _id column. The bindValues overloads write the
 * nine fields into statement parameters 1 to 9. readKey and the readEntity overloads read them
 * back from cursor columns starting at a given offset. updateKeyAfterInsert stores the new row id
 * in the entity, and dropTable removes the table. Property ordinals, bind indexes and cursor
 * offsets share one column order, so reordering or adding a field means editing all of them
 * together.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.QuataVikTalkDBEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "AI_SCRIPT_TALK_DBENTITY".
 */
public class QuataVikTalkDBEntityDao extends AbstractDao<QuataVikTalkDBEntity, Long> {

    /**
     * dropTable repeats this name as a literal, so the two must change together.
     */
    public static final String TABLENAME = "AI_SCRIPT_TALK_DBENTITY";

    /**
     * Properties of entity QuataVikTalkDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is named _id, matching both its column and the entity's get_id and
         * set_id accessors used below.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property TalkId = new Property(1, String.class, "talkId", false, "TALK_ID");
        public final static Property SceneKey = new Property(2, String.class, "sceneKey", false, "SCENE_KEY");
        public final static Property ScriptTheme = new Property(3, String.class, "scriptTheme", false, "SCRIPT_THEME");
        public final static Property ScriptTitle = new Property(4, String.class, "scriptTitle", false, "SCRIPT_TITLE");
        public final static Property ScriptMainPerson = new Property(5, String.class, "scriptMainPerson", false, "SCRIPT_MAIN_PERSON");
        public final static Property ScriptMainKeywords = new Property(6, String.class, "scriptMainKeywords", false, "SCRIPT_MAIN_KEYWORDS");
        /**
         * This is the only primitive field, so it has no null state: it is always bound and read
         * without an isNull check.
         */
        public final static Property ScriptWordsCount = new Property(7, int.class, "scriptWordsCount", false, "SCRIPT_WORDS_COUNT");
        public final static Property ScriptContent = new Property(8, String.class, "scriptContent", false, "SCRIPT_CONTENT");
    }


    public QuataVikTalkDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // With IF EXISTS, calling this when the table is absent does nothing rather than failing.
        db.execSQL("DROP TABLE IF EXISTS \"AI_SCRIPT_TALK_DBENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuataVikTalkDBEntity entity) {
        // After this clear every parameter is NULL; because each String field skips its bind when
        // null, the clear keeps a reused statement from carrying the last entity's text into this
        // one.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so the database assigns the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(2, talkId);
        }

        String sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindString(3, sceneKey);
        }

        String scriptTheme = entity.getScriptTheme();
        if (scriptTheme != null) {
            stmt.bindString(4, scriptTheme);
        }

        String scriptTitle = entity.getScriptTitle();
        if (scriptTitle != null) {
            stmt.bindString(5, scriptTitle);
        }

        String scriptMainPerson = entity.getScriptMainPerson();
        if (scriptMainPerson != null) {
            stmt.bindString(6, scriptMainPerson);
        }

        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(7, scriptMainKeywords);
        }
        // Bound unconditionally because scriptWordsCount is an int; a count of 0 is stored as 0,
        // not NULL.
        stmt.bindLong(8, entity.getScriptWordsCount());

        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(9, scriptContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuataVikTalkDBEntity entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter on the raw Android
        // SQLiteStatement, so the two must be edited together.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String talkId = entity.getTalkId();
        if (talkId != null) {
            stmt.bindString(2, talkId);
        }

        String sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindString(3, sceneKey);
        }

        String scriptTheme = entity.getScriptTheme();
        if (scriptTheme != null) {
            stmt.bindString(4, scriptTheme);
        }

        String scriptTitle = entity.getScriptTitle();
        if (scriptTitle != null) {
            stmt.bindString(5, scriptTitle);
        }

        String scriptMainPerson = entity.getScriptMainPerson();
        if (scriptMainPerson != null) {
            stmt.bindString(6, scriptMainPerson);
        }

        String scriptMainKeywords = entity.getScriptMainKeywords();
        if (scriptMainKeywords != null) {
            stmt.bindString(7, scriptMainKeywords);
        }
        stmt.bindLong(8, entity.getScriptWordsCount());

        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(9, scriptContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL, so callers can tell a missing key from a real
        // one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuataVikTalkDBEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes values in column order; for example, with offset 0,
        // scriptWordsCount comes from column 7 and scriptContent from column 8, the last one.
        QuataVikTalkDBEntity entity = new QuataVikTalkDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuataVikTalkDBEntity entity, int offset) {
        // Overwrites every field of an existing instance, including _id, from the same column
        // layout used by the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTalkId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSceneKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScriptTheme(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScriptTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScriptMainPerson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScriptMainKeywords(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScriptWordsCount(cursor.getInt(offset + 7));
        entity.setScriptContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuataVikTalkDBEntity entity, long rowId) {
        // Copies the row id SQLite gave the new row into _id, so the object can later be updated
        // or deleted by key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuataVikTalkDBEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuataVikTalkDBEntity entity) {
        // Dereferences entity without a check, so a null argument throws; a null _id means the
        // entity has no key yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
