/*
 * Maps StoryboardEntity objects to rows of STORYBOARD_ENTITY through greenDAO's AbstractDao, keyed
 * by a Long in the _id column, and adds a cached query that loads all rows for one VIDEO_ID.
 * createTable and dropTable manage the schema. The bindValues overloads write the fifteen fields
 * into statement parameters 1 to 15, storing the four booleans as 1 or 0, and readKey and the
 * readEntity overloads rebuild objects from cursor columns at an offset. The column order in
 * createTable, the Property ordinals, the bind indexes and the cursor offsets must all agree.
 * updateKeyAfterInsert writes the new row id back, and _queryVideoListEntity_StoryboardList builds
 * its query once under the DAO's lock, then reuses it per thread.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.privatro.baselib.entities.StoryboardEntity;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
/**
 * DAO for table "STORYBOARD_ENTITY".
 */
public class StoryboardEntityDao extends AbstractDao<StoryboardEntity, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so a rename must touch all three.
     */
    public static final String TABLENAME = "STORYBOARD_ENTITY";

    /**
     * Properties of entity StoryboardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag is the key; its column is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * videoID is a primitive long, so its column is NOT NULL; the relationship query at the
         * end of the class filters on this property.
         */
        public final static Property VideoID = new Property(1, long.class, "videoID", false, "VIDEO_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ImgPath = new Property(3, String.class, "imgPath", false, "IMG_PATH");
        public final static Property VoicePath = new Property(4, String.class, "voicePath", false, "VOICE_PATH");
        public final static Property VoiceDuration = new Property(5, long.class, "voiceDuration", false, "VOICE_DURATION");
        /**
         * sort is stored and read like the other fields; the relationship query below filters only
         * by VideoID and does not order by this column.
         */
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        /**
         * Booleans live in INTEGER columns, with 1 for true and 0 for false.
         */
        public final static Property VoiceLoad = new Property(7, boolean.class, "voiceLoad", false, "VOICE_LOAD");
        public final static Property IsJump = new Property(8, boolean.class, "isJump", false, "IS_JUMP");
        public final static Property ImgLoad = new Property(9, boolean.class, "imgLoad", false, "IMG_LOAD");
        public final static Property ImgToVideoOutPath = new Property(10, String.class, "imgToVideoOutPath", false, "IMG_TO_VIDEO_OUT_PATH");
        public final static Property VocToVideoOutPath = new Property(11, String.class, "vocToVideoOutPath", false, "VOC_TO_VIDEO_OUT_PATH");
        public final static Property DmVideoOutPath = new Property(12, String.class, "dmVideoOutPath", false, "DM_VIDEO_OUT_PATH");
        public final static Property ConvertVideoOutPath = new Property(13, String.class, "convertVideoOutPath", false, "CONVERT_VIDEO_OUT_PATH");
        public final static Property IsMaking = new Property(14, boolean.class, "isMaking", false, "IS_MAKING");
    }


    public StoryboardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so an existing table is left
        // untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column backed by a primitive (VIDEO_ID, VOICE_DURATION, SORT and the four booleans)
        // is NOT NULL and always gets a value when bound; the TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STORYBOARD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoID
                "\"CONTENT\" TEXT," + // 2: content
                "\"IMG_PATH\" TEXT," + // 3: imgPath
                "\"VOICE_PATH\" TEXT," + // 4: voicePath
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 5: voiceDuration
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"VOICE_LOAD\" INTEGER NOT NULL ," + // 7: voiceLoad
                "\"IS_JUMP\" INTEGER NOT NULL ," + // 8: isJump
                "\"IMG_LOAD\" INTEGER NOT NULL ," + // 9: imgLoad
                "\"IMG_TO_VIDEO_OUT_PATH\" TEXT," + // 10: imgToVideoOutPath
                "\"VOC_TO_VIDEO_OUT_PATH\" TEXT," + // 11: vocToVideoOutPath
                "\"DM_VIDEO_OUT_PATH\" TEXT," + // 12: dmVideoOutPath
                "\"CONVERT_VIDEO_OUT_PATH\" TEXT," + // 13: convertVideoOutPath
                "\"IS_MAKING\" INTEGER NOT NULL );"); // 14: isMaking
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"STORYBOARD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StoryboardEntity entity) {
        // The clear resets all fifteen parameters to NULL, so a null String field that skips its
        // bind stores NULL rather than a value left over from a previous entity on this reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key chooses the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoID());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(4, imgPath);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(5, voicePath);
        }
        stmt.bindLong(6, entity.getVoiceDuration());
        stmt.bindLong(7, entity.getSort());
        // true binds 1L and false binds 0L; readEntity turns any nonzero stored value back into
        // true.
        stmt.bindLong(8, entity.getVoiceLoad() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsJump() ? 1L: 0L);
        stmt.bindLong(10, entity.getImgLoad() ? 1L: 0L);

        String imgToVideoOutPath = entity.getImgToVideoOutPath();
        if (imgToVideoOutPath != null) {
            stmt.bindString(11, imgToVideoOutPath);
        }

        String vocToVideoOutPath = entity.getVocToVideoOutPath();
        if (vocToVideoOutPath != null) {
            stmt.bindString(12, vocToVideoOutPath);
        }

        String dmVideoOutPath = entity.getDmVideoOutPath();
        if (dmVideoOutPath != null) {
            stmt.bindString(13, dmVideoOutPath);
        }

        String convertVideoOutPath = entity.getConvertVideoOutPath();
        if (convertVideoOutPath != null) {
            stmt.bindString(14, convertVideoOutPath);
        }
        stmt.bindLong(15, entity.getIsMaking() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StoryboardEntity entity) {
        // Same fifteen bindings as the DatabaseStatement overload for the raw Android
        // SQLiteStatement; keep the two identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoID());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(4, imgPath);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(5, voicePath);
        }
        stmt.bindLong(6, entity.getVoiceDuration());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getVoiceLoad() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsJump() ? 1L: 0L);
        stmt.bindLong(10, entity.getImgLoad() ? 1L: 0L);

        String imgToVideoOutPath = entity.getImgToVideoOutPath();
        if (imgToVideoOutPath != null) {
            stmt.bindString(11, imgToVideoOutPath);
        }

        String vocToVideoOutPath = entity.getVocToVideoOutPath();
        if (vocToVideoOutPath != null) {
            stmt.bindString(12, vocToVideoOutPath);
        }

        String dmVideoOutPath = entity.getDmVideoOutPath();
        if (dmVideoOutPath != null) {
            stmt.bindString(13, dmVideoOutPath);
        }

        String convertVideoOutPath = entity.getConvertVideoOutPath();
        if (convertVideoOutPath != null) {
            stmt.bindString(14, convertVideoOutPath);
        }
        stmt.bindLong(15, entity.getIsMaking() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL _id yields null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StoryboardEntity readEntity(Cursor cursor, int offset) {
        // Arguments are in column order; with offset 0, a stored IS_JUMP of 1 makes getShort(8)
        // return 1, so isJump is true, while 0 gives false.
        StoryboardEntity entity = new StoryboardEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getShort(offset + 7) != 0,
            cursor.getShort(offset + 8) != 0,
            cursor.getShort(offset + 9) != 0,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.getShort(offset + 14) != 0
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StoryboardEntity entity, int offset) {
        // Refreshes an existing instance in place from the same layout, overwriting every field
        // including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoID(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVoicePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVoiceDuration(cursor.getLong(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setVoiceLoad(cursor.getShort(offset + 7) != 0);
        entity.setIsJump(cursor.getShort(offset + 8) != 0);
        entity.setImgLoad(cursor.getShort(offset + 9) != 0);
        entity.setImgToVideoOutPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVocToVideoOutPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDmVideoOutPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConvertVideoOutPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsMaking(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StoryboardEntity entity, long rowId) {
        // rowId is the value SQLite assigned to _id; storing it lets the entity be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StoryboardEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StoryboardEntity entity) {
        // Dereferences entity, so a null argument throws; a null id means the entity has no key
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Compiled relationship query, null until the first call to the method below builds it; after
     * that, every call reuses this one instance.
     */
    private Query<StoryboardEntity> videoListEntity_StoryboardListQuery;

    /** Internal query to resolve the "storyboardList" to-many relationship of VideoListEntity. */
    public List<StoryboardEntity> _queryVideoListEntity_StoryboardList(Long videoID) {
        // The lock guards only the lazy build, so concurrent first calls build the query once;
        // later calls only check the field.
        synchronized (this) {
            if (videoListEntity_StoryboardListQuery == null) {
                QueryBuilder<StoryboardEntity> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0 instead of fixing a value; each call fills
                // that slot with its own videoID through setParameter.
                queryBuilder.where(Properties.VideoID.eq(null));
                videoListEntity_StoryboardListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb another thread using the same cached query.
        Query<StoryboardEntity> query = videoListEntity_StoryboardListQuery.forCurrentThread();
        // Binds the requested videoID into slot 0; list() then returns the rows whose VIDEO_ID
        // equals it.
        query.setParameter(0, videoID);
        return query.list();
    }

}
