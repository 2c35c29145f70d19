/*
 * Maps BellaRioEntity objects to rows of the BGM_VOICE_ENTITY table and back, supplying the hooks
 * greenDAO's AbstractDao calls to insert, update, load and look up keys. Each property's ordinal
 * in Properties is its cursor offset in readEntity. The same ordinal plus one is its parameter
 * index in bindValues, and createTable lists the columns in that same order. Only _id is the key:
 * SQLite fills it in on insert when it is null, and updateKeyAfterInsert copies it back. String
 * columns may be NULL, while the int and boolean columns are NOT NULL and are bound every time.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.BellaRioEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
/**
 * DAO for table "BGM_VOICE_ENTITY".
 */
public class BellaRioEntityDao extends AbstractDao<BellaRioEntity, Long> {

    public static final String TABLENAME = "BGM_VOICE_ENTITY";

    /**
     * Properties of entity BellaRioEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the primary key. It is separate from the int Id
         * property at ordinal 8, which is an ordinary column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property AudioType = new Property(2, String.class, "audioType", false, "AUDIO_TYPE");
        public final static Property AudioUrl = new Property(3, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property BriefIntroduction = new Property(4, String.class, "briefIntroduction", false, "BRIEF_INTRODUCTION");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Duration = new Property(6, int.class, "duration", false, "DURATION");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        /**
         * This int lives in column ID, which has no UNIQUE constraint in createTable and is never
         * used as the key here, so several rows may hold the same value.
         */
        public final static Property Id = new Property(8, int.class, "id", false, "ID");
        public final static Property IsRecommend = new Property(9, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property IsPlay = new Property(10, boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property ScriptContent = new Property(11, String.class, "scriptContent", false, "SCRIPT_CONTENT");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property SpeechPitch = new Property(13, String.class, "speechPitch", false, "SPEECH_PITCH");
        public final static Property SpeechEmotion = new Property(14, String.class, "speechEmotion", false, "SPEECH_EMOTION");
        public final static Property SpeechSpeed = new Property(15, String.class, "speechSpeed", false, "SPEECH_SPEED");
    }


    public BellaRioEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must equal the Properties ordinals. The NOT NULL columns are exactly the
        // primitive fields (duration, id, isRecommend, isPlay, status), which is why bindValues
        // binds them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"BGM_VOICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"TYPE\" TEXT," + // 1: type
                "\"AUDIO_TYPE\" TEXT," + // 2: audioType
                "\"AUDIO_URL\" TEXT," + // 3: audioUrl
                "\"BRIEF_INTRODUCTION\" TEXT," + // 4: briefIntroduction
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"ICON\" TEXT," + // 7: icon
                "\"ID\" INTEGER NOT NULL ," + // 8: id
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 9: isRecommend
                "\"IS_PLAY\" INTEGER NOT NULL ," + // 10: isPlay
                "\"SCRIPT_CONTENT\" TEXT," + // 11: scriptContent
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"SPEECH_PITCH\" TEXT," + // 13: speechPitch
                "\"SPEECH_EMOTION\" TEXT," + // 14: speechEmotion
                "\"SPEECH_SPEED\" TEXT);"); // 15: speechSpeed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"BGM_VOICE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BellaRioEntity entity) {
        // Statements are reused, and a null string skips its bind, so without this clear that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null _id leaves parameter 1 NULL, so SQLite picks the rowid. With AUTOINCREMENT, ids
        // of deleted rows are not handed out again.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(3, audioType);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }

        String briefIntroduction = entity.getBriefIntroduction();
        if (briefIntroduction != null) {
            stmt.bindString(5, briefIntroduction);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        // Primitive fields bind unconditionally at ordinal plus one, so duration at ordinal 6 goes
        // to parameter 7; bindLong widens the int.
        stmt.bindLong(7, entity.getDuration());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        // The id at ordinal 8 binds at 9, and isRecommend at ordinal 9 binds at 10. Nullable and
        // primitive columns interleave, so each index must be checked against its ordinal, not
        // against its position among the strings.
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getIsRecommend());
        // The boolean is stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(11, entity.getIsPlay() ? 1L: 0L);

        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(12, scriptContent);
        }
        // status is a NOT NULL int at ordinal 12, sitting between scriptContent and the three
        // speech strings, so it binds at 13.
        stmt.bindLong(13, entity.getStatus());

        String speechPitch = entity.getSpeechPitch();
        if (speechPitch != null) {
            stmt.bindString(14, speechPitch);
        }

        String speechEmotion = entity.getSpeechEmotion();
        if (speechEmotion != null) {
            stmt.bindString(15, speechEmotion);
        }

        String speechSpeed = entity.getSpeechSpeed();
        if (speechSpeed != null) {
            stmt.bindString(16, speechSpeed);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement, so keep the two overloads identical when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BellaRioEntity entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(3, audioType);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(4, audioUrl);
        }

        String briefIntroduction = entity.getBriefIntroduction();
        if (briefIntroduction != null) {
            stmt.bindString(5, briefIntroduction);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getDuration());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        stmt.bindLong(9, entity.getId());
        stmt.bindLong(10, entity.getIsRecommend());
        stmt.bindLong(11, entity.getIsPlay() ? 1L: 0L);

        String scriptContent = entity.getScriptContent();
        if (scriptContent != null) {
            stmt.bindString(12, scriptContent);
        }
        stmt.bindLong(13, entity.getStatus());

        String speechPitch = entity.getSpeechPitch();
        if (speechPitch != null) {
            stmt.bindString(14, speechPitch);
        }

        String speechEmotion = entity.getSpeechEmotion();
        if (speechEmotion != null) {
            stmt.bindString(15, speechEmotion);
        }

        String speechSpeed = entity.getSpeechSpeed();
        if (speechSpeed != null) {
            stmt.bindString(16, speechSpeed);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, so the same code
        // reads rows whose columns start later than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BellaRioEntity readEntity(Cursor cursor, int offset) {
        // The sixteen arguments follow the ordinals and the constructor's parameter order. Strings
        // are guarded with isNull so that NULL stays null, while the NOT NULL int columns are read
        // directly.
        BellaRioEntity entity = new BellaRioEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getShort(offset + 10) != 0,
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same offsets as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, BellaRioEntity entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudioUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBriefIntroduction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId(cursor.getInt(offset + 8));
        entity.setIsRecommend(cursor.getInt(offset + 9));
        // Any non-zero stored value reads back as true; for example, 1 gives true and 0 gives
        // false.
        entity.setIsPlay(cursor.getShort(offset + 10) != 0);
        entity.setScriptContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setSpeechPitch(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpeechEmotion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpeechSpeed(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BellaRioEntity entity, long rowId) {
        // The rowid SQLite chose becomes the entity's _id, so later updates and deletes on this
        // object reach its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BellaRioEntity entity) {
        // A null entity yields a null key rather than throwing, but hasKey below dereferences the
        // entity and needs it non-null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BellaRioEntity entity) {
        // false means the entity has no row key yet, for instance before its first insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao run UPDATE statements for this entity, matched on _id.
        return true;
    }
    
}
