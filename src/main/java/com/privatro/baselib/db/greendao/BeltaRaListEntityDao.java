/*
 * Maps BeltaRaListEntity objects to rows of the AI_MUSIC_LIST_ENTITY SQLite table through
 * greenDAO. The table has one INTEGER key column, TEXT columns for the nullable strings, and NOT
 * NULL INTEGER columns for the ints and booleans. createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's fields into a statement, and readKey and the two
 * readEntity methods rebuild fields from a cursor row. All of them share one column order set by
 * the Properties ordinals: ordinal n is table column n, bind parameter n+1 and cursor position
 * offset+n; after an insert, updateKeyAfterInsert copies the generated row id back into the
 * entity.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.BeltaRaListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AI_MUSIC_LIST_ENTITY".
 */
public class BeltaRaListEntityDao extends AbstractDao<BeltaRaListEntity, Long> {

    /**
     * createTable and dropTable spell out this same name literally in their SQL, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "AI_MUSIC_LIST_ENTITY";

    /**
     * Properties of entity BeltaRaListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must equal the column's place in createTable, its bind index minus
         * one, and its cursor offset in readEntity. Id is the only key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed and String types such as this one pair with the nullable columns in createTable;
         * the primitive int and boolean types further down pair with the NOT NULL ones.
         */
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property Music_id = new Property(2, int.class, "music_id", false, "MUSIC_ID");
        public final static Property MusicType = new Property(3, int.class, "musicType", false, "MUSIC_TYPE");
        public final static Property AudioUrl = new Property(4, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property AudioSize = new Property(5, String.class, "audioSize", false, "AUDIO_SIZE");
        public final static Property CoverUrl = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public final static Property LocalAudioUrl = new Property(7, String.class, "localAudioUrl", false, "LOCAL_AUDIO_URL");
        public final static Property LocalCoverUrl = new Property(8, String.class, "localCoverUrl", false, "LOCAL_COVER_URL");
        public final static Property MusicName = new Property(9, String.class, "musicName", false, "MUSIC_NAME");
        public final static Property MusicInspiration = new Property(10, String.class, "musicInspiration", false, "MUSIC_INSPIRATION");
        public final static Property MusicDesc = new Property(11, String.class, "musicDesc", false, "MUSIC_DESC");
        public final static Property MusicWords = new Property(12, String.class, "musicWords", false, "MUSIC_WORDS");
        /**
         * Declared as boolean.class but kept as 0 or 1 in an INTEGER column; the encoding is done
         * in bindValues and undone in readEntity.
         */
        public final static Property AudioIsLoad = new Property(13, boolean.class, "audioIsLoad", false, "AUDIO_IS_LOAD");
        public final static Property CoverIsLoad = new Property(14, boolean.class, "coverIsLoad", false, "COVER_IS_LOAD");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
        public final static Property CanRetry = new Property(16, int.class, "canRetry", false, "CAN_RETRY");
        public final static Property FailReason = new Property(17, String.class, "failReason", false, "FAIL_REASON");
        public final static Property TaskStatus = new Property(18, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property MusicLikeState = new Property(19, int.class, "musicLikeState", false, "MUSIC_LIKE_STATE");
        public final static Property SongWordsLikeState = new Property(20, int.class, "songWordsLikeState", false, "SONG_WORDS_LIKE_STATE");
        public final static Property MusicSecDuration = new Property(21, int.class, "musicSecDuration", false, "MUSIC_SEC_DURATION");
        public final static Property MusicSelectTypeName = new Property(22, String.class, "musicSelectTypeName", false, "MUSIC_SELECT_TYPE_NAME");
        public final static Property MusicSelectSex = new Property(23, String.class, "musicSelectSex", false, "MUSIC_SELECT_SEX");
        public final static Property MusicSelectEmotionName = new Property(24, String.class, "musicSelectEmotionName", false, "MUSIC_SELECT_EMOTION_NAME");
        public final static Property MusicSelectInstrumentsName = new Property(25, String.class, "musicSelectInstrumentsName", false, "MUSIC_SELECT_INSTRUMENTS_NAME");
        public final static Property MusicSelectRhythmName = new Property(26, String.class, "musicSelectRhythmName", false, "MUSIC_SELECT_RHYTHM_NAME");
    }


    /**
     * The config and session go straight to AbstractDao, which holds them for the inherited query
     * and write methods.
     */
    public BeltaRaListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS ", so running it
        // on an existing table does nothing. With false, the empty string leaves a plain CREATE
        // TABLE, which SQLite rejects if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The statement is passed as three pieces (the verb, the optional clause and the table
        // body) plus the database to run it on. The order of the column list must stay in step
        // with the Properties ordinals shown in the trailing comments.
        JoinedParts.execSql("CREATE TABLE ", constraint, "\"AI_MUSIC_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 2: music_id
                "\"MUSIC_TYPE\" INTEGER NOT NULL ," + // 3: musicType
                "\"AUDIO_URL\" TEXT," + // 4: audioUrl
                "\"AUDIO_SIZE\" TEXT," + // 5: audioSize
                "\"COVER_URL\" TEXT," + // 6: coverUrl
                "\"LOCAL_AUDIO_URL\" TEXT," + // 7: localAudioUrl
                "\"LOCAL_COVER_URL\" TEXT," + // 8: localCoverUrl
                "\"MUSIC_NAME\" TEXT," + // 9: musicName
                "\"MUSIC_INSPIRATION\" TEXT," + // 10: musicInspiration
                "\"MUSIC_DESC\" TEXT," + // 11: musicDesc
                "\"MUSIC_WORDS\" TEXT," + // 12: musicWords
                "\"AUDIO_IS_LOAD\" INTEGER NOT NULL ," + // 13: audioIsLoad
                "\"COVER_IS_LOAD\" INTEGER NOT NULL ," + // 14: coverIsLoad
                "\"STATUS\" INTEGER NOT NULL ," + // 15: status
                "\"CAN_RETRY\" INTEGER NOT NULL ," + // 16: canRetry
                "\"FAIL_REASON\" TEXT," + // 17: failReason
                "\"TASK_STATUS\" INTEGER NOT NULL ," + // 18: taskStatus
                "\"MUSIC_LIKE_STATE\" INTEGER NOT NULL ," + // 19: musicLikeState
                "\"SONG_WORDS_LIKE_STATE\" INTEGER NOT NULL ," + // 20: songWordsLikeState
                "\"MUSIC_SEC_DURATION\" INTEGER NOT NULL ," + // 21: musicSecDuration
                "\"MUSIC_SELECT_TYPE_NAME\" TEXT," + // 22: musicSelectTypeName
                "\"MUSIC_SELECT_SEX\" TEXT," + // 23: musicSelectSex
                "\"MUSIC_SELECT_EMOTION_NAME\" TEXT," + // 24: musicSelectEmotionName
                "\"MUSIC_SELECT_INSTRUMENTS_NAME\" TEXT," + // 25: musicSelectInstrumentsName
                "\"MUSIC_SELECT_RHYTHM_NAME\" TEXT);", db); // 26: musicSelectRhythmName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"AI_MUSIC_LIST_ENTITY\"", db);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BeltaRaListEntity entity) {
        // Clearing first resets every parameter to NULL. Each field skipped below because it is
        // null is therefore written as NULL, not as a value bound earlier on the same statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite's INTEGER PRIMARY KEY
        // AUTOINCREMENT assigns the next row id; an id that is set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes are the ordinal plus one because SQLite parameters count from 1: taskId has
        // ordinal 1 and binds to parameter 2.
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        // Primitive fields are bound without a null check, which matches their NOT NULL columns;
        // each int widens to long here without loss.
        stmt.bindLong(3, entity.getMusic_id());
        stmt.bindLong(4, entity.getMusicType());
 
        // Only null skips the bind; an empty string is still bound and stored as empty TEXT, not
        // NULL.
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(5, audioUrl);
        }
 
        String audioSize = entity.getAudioSize();
        if (audioSize != null) {
            stmt.bindString(6, audioSize);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
 
        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(8, localAudioUrl);
        }
 
        String localCoverUrl = entity.getLocalCoverUrl();
        if (localCoverUrl != null) {
            stmt.bindString(9, localCoverUrl);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(10, musicName);
        }
 
        String musicInspiration = entity.getMusicInspiration();
        if (musicInspiration != null) {
            stmt.bindString(11, musicInspiration);
        }
 
        String musicDesc = entity.getMusicDesc();
        if (musicDesc != null) {
            stmt.bindString(12, musicDesc);
        }
 
        String musicWords = entity.getMusicWords();
        if (musicWords != null) {
            stmt.bindString(13, musicWords);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(14, entity.getAudioIsLoad() ? 1L: 0L);
        stmt.bindLong(15, entity.getCoverIsLoad() ? 1L: 0L);
        // The int fields such as status and canRetry are bound as they are; nothing here limits
        // their range.
        stmt.bindLong(16, entity.getStatus());
        stmt.bindLong(17, entity.getCanRetry());
 
        // failReason sits between int columns, so its index 18 follows the table's column order
        // rather than a grouping by type.
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(18, failReason);
        }
        // Indexes 19 to 22 are the four int columns after failReason. A shifted index would store
        // a value in the neighbouring column, because each of these is an INTEGER column that
        // accepts any int.
        stmt.bindLong(19, entity.getTaskStatus());
        stmt.bindLong(20, entity.getMusicLikeState());
        stmt.bindLong(21, entity.getSongWordsLikeState());
        stmt.bindLong(22, entity.getMusicSecDuration());
 
        String musicSelectTypeName = entity.getMusicSelectTypeName();
        if (musicSelectTypeName != null) {
            stmt.bindString(23, musicSelectTypeName);
        }
 
        String musicSelectSex = entity.getMusicSelectSex();
        if (musicSelectSex != null) {
            stmt.bindString(24, musicSelectSex);
        }
 
        String musicSelectEmotionName = entity.getMusicSelectEmotionName();
        if (musicSelectEmotionName != null) {
            stmt.bindString(25, musicSelectEmotionName);
        }
 
        String musicSelectInstrumentsName = entity.getMusicSelectInstrumentsName();
        if (musicSelectInstrumentsName != null) {
            stmt.bindString(26, musicSelectInstrumentsName);
        }
 
        // Parameter 27 is the last, matching the 27 columns (ordinals 0 to 26) of the table.
        String musicSelectRhythmName = entity.getMusicSelectRhythmName();
        if (musicSelectRhythmName != null) {
            stmt.bindString(27, musicSelectRhythmName);
        }
    }

    /**
     * Overload for the platform SQLiteStatement. Its body repeats the DatabaseStatement version
     * line for line, so any column change has to be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeltaRaListEntity entity) {
        // Same reset as in the other overload: skipped null fields must end up NULL, not stale
        // values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        stmt.bindLong(3, entity.getMusic_id());
        stmt.bindLong(4, entity.getMusicType());
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(5, audioUrl);
        }
 
        String audioSize = entity.getAudioSize();
        if (audioSize != null) {
            stmt.bindString(6, audioSize);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
 
        String localAudioUrl = entity.getLocalAudioUrl();
        if (localAudioUrl != null) {
            stmt.bindString(8, localAudioUrl);
        }
 
        String localCoverUrl = entity.getLocalCoverUrl();
        if (localCoverUrl != null) {
            stmt.bindString(9, localCoverUrl);
        }
 
        String musicName = entity.getMusicName();
        if (musicName != null) {
            stmt.bindString(10, musicName);
        }
 
        String musicInspiration = entity.getMusicInspiration();
        if (musicInspiration != null) {
            stmt.bindString(11, musicInspiration);
        }
 
        String musicDesc = entity.getMusicDesc();
        if (musicDesc != null) {
            stmt.bindString(12, musicDesc);
        }
 
        String musicWords = entity.getMusicWords();
        if (musicWords != null) {
            stmt.bindString(13, musicWords);
        }
        // Same 1/0 boolean encoding as in the DatabaseStatement overload.
        stmt.bindLong(14, entity.getAudioIsLoad() ? 1L: 0L);
        stmt.bindLong(15, entity.getCoverIsLoad() ? 1L: 0L);
        stmt.bindLong(16, entity.getStatus());
        stmt.bindLong(17, entity.getCanRetry());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(18, failReason);
        }
        stmt.bindLong(19, entity.getTaskStatus());
        stmt.bindLong(20, entity.getMusicLikeState());
        stmt.bindLong(21, entity.getSongWordsLikeState());
        stmt.bindLong(22, entity.getMusicSecDuration());
 
        String musicSelectTypeName = entity.getMusicSelectTypeName();
        if (musicSelectTypeName != null) {
            stmt.bindString(23, musicSelectTypeName);
        }
 
        String musicSelectSex = entity.getMusicSelectSex();
        if (musicSelectSex != null) {
            stmt.bindString(24, musicSelectSex);
        }
 
        String musicSelectEmotionName = entity.getMusicSelectEmotionName();
        if (musicSelectEmotionName != null) {
            stmt.bindString(25, musicSelectEmotionName);
        }
 
        String musicSelectInstrumentsName = entity.getMusicSelectInstrumentsName();
        if (musicSelectInstrumentsName != null) {
            stmt.bindString(26, musicSelectInstrumentsName);
        }
 
        String musicSelectRhythmName = entity.getMusicSelectRhythmName();
        if (musicSelectRhythmName != null) {
            stmt.bindString(27, musicSelectRhythmName);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset+0. A NULL id gives null instead of the 0 that
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final BeltaRaListEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the column order. Each value comes from offset plus its ordinal: with offset 5, the id
        // is read at 5 and musicSelectRhythmName at 31. This lets the row start after other
        // selected columns.
        BeltaRaListEntity entity = new BeltaRaListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.getInt(offset + 2), // music_id
            cursor.getInt(offset + 3), // musicType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // audioUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // audioSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localAudioUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // localCoverUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // musicName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // musicInspiration
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // musicDesc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // musicWords
            cursor.getShort(offset + 13) != 0, // audioIsLoad
            cursor.getShort(offset + 14) != 0, // coverIsLoad
            cursor.getInt(offset + 15), // status
            cursor.getInt(offset + 16), // canRetry
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // failReason
            cursor.getInt(offset + 18), // taskStatus
            cursor.getInt(offset + 19), // musicLikeState
            cursor.getInt(offset + 20), // songWordsLikeState
            cursor.getInt(offset + 21), // musicSecDuration
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // musicSelectTypeName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // musicSelectSex
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // musicSelectEmotionName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // musicSelectInstrumentsName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // musicSelectRhythmName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, BeltaRaListEntity entity, int offset) {
        // Refills an existing entity in place, using the same offset and column mapping as the
        // constructor-based readEntity. Nullable fields are set to null when their column is NULL,
        // so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMusic_id(cursor.getInt(offset + 2));
        entity.setMusicType(cursor.getInt(offset + 3));
        entity.setAudioUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAudioSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalAudioUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalCoverUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMusicName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMusicInspiration(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMusicDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMusicWords(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAudioIsLoad(cursor.getShort(offset + 13) != 0);
        entity.setCoverIsLoad(cursor.getShort(offset + 14) != 0);
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setCanRetry(cursor.getInt(offset + 16));
        entity.setFailReason(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTaskStatus(cursor.getInt(offset + 18));
        entity.setMusicLikeState(cursor.getInt(offset + 19));
        entity.setSongWordsLikeState(cursor.getInt(offset + 20));
        entity.setMusicSecDuration(cursor.getInt(offset + 21));
        entity.setMusicSelectTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMusicSelectSex(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMusicSelectEmotionName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMusicSelectInstrumentsName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMusicSelectRhythmName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BeltaRaListEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert. It is stored in the entity, so getKey and
        // hasKey now report it, and returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(BeltaRaListEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final boolean hasKey(BeltaRaListEntity entity) {
        // Unlike getKey, this reads the entity without a null check, so it needs a non-null
        // entity. It returns true once the entity has an id, for example after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Fixed true; the entity has a setter for every column, as the in-place readEntity shows.
        return true;
    }
    
}
