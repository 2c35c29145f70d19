/*
 * Maps VideoListEntity objects to and from rows of the VIDEO_LIST_ENTITY table for greenDAO's
 * AbstractDao base class. Properties lists the 26 columns in order, and that ordinal fixes two
 * positions: the 1-based statement parameter used by both bindValues methods (ordinal + 1) and the
 * cursor column read by readKey and readEntity (offset + ordinal). After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity. attachEntity gives each
 * attached entity the DaoSession kept in daoSession. String columns and the Long id may hold NULL,
 * while the other numeric and boolean columns are always written as values.
 */
package com.privatro.baselib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privatro.baselib.utils.JoinedParts;

import com.privatro.baselib.entities.VideoListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_LIST_ENTITY".
*/
public class VideoListEntityDao extends AbstractDao<VideoListEntity, Long> {

    /**
     * dropTable spells this name out again inside its own SQL fragments, so renaming the table
     * means changing both places.
     */
    public static final String TABLENAME = "VIDEO_LIST_ENTITY";

    /**
     * Properties of entity VideoListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only one flagged true and maps to the _id column. An ordinal must equal the
         * position used in bindValues and readEntity, so adding a column in the middle shifts
         * every later index in those methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BgmEntityId = new Property(1, long.class, "bgmEntityId", false, "BGM_ENTITY_ID");
        public final static Property VoiceEntityId = new Property(2, long.class, "voiceEntityId", false, "VOICE_ENTITY_ID");
        public final static Property TaskId = new Property(3, String.class, "taskId", false, "TASK_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property DramaContent = new Property(5, String.class, "dramaContent", false, "DRAMA_CONTENT");
        public final static Property VoiceID = new Property(6, int.class, "voiceID", false, "VOICE_ID");
        public final static Property BgmID = new Property(7, int.class, "bgmID", false, "BGM_ID");
        public final static Property BgmConnectPath = new Property(8, String.class, "bgmConnectPath", false, "BGM_CONNECT_PATH");
        public final static Property StoryboardVideoPath = new Property(9, String.class, "storyboardVideoPath", false, "STORYBOARD_VIDEO_PATH");
        public final static Property InVideoPath = new Property(10, String.class, "inVideoPath", false, "IN_VIDEO_PATH");
        public final static Property OutVideoPath = new Property(11, String.class, "outVideoPath", false, "OUT_VIDEO_PATH");
        public final static Property Duration = new Property(12, String.class, "duration", false, "DURATION");
        public final static Property AddTime = new Property(13, String.class, "addTime", false, "ADD_TIME");
        public final static Property Tag = new Property(14, String.class, "tag", false, "TAG");
        /**
         * Boolean properties are stored as integers, written as 1 or 0 by bindValues and turned
         * back into true for any non-zero value by readEntity.
         */
        public final static Property BoardFail = new Property(15, boolean.class, "boardFail", false, "BOARD_FAIL");
        public final static Property BoardTime = new Property(16, long.class, "boardTime", false, "BOARD_TIME");
        public final static Property TalkEntityId = new Property(17, long.class, "talkEntityId", false, "TALK_ENTITY_ID");
        public final static Property IsAiBorn = new Property(18, boolean.class, "isAiBorn", false, "IS_AI_BORN");
        public final static Property SceneKey = new Property(19, String.class, "sceneKey", false, "SCENE_KEY");
        public final static Property ModelVal = new Property(20, int.class, "modelVal", false, "MODEL_VAL");
        public final static Property VideoSize = new Property(21, int.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property FailReason = new Property(22, String.class, "failReason", false, "FAIL_REASON");
        public final static Property IsFromAdjust = new Property(23, boolean.class, "isFromAdjust", false, "IS_FROM_ADJUST");
        public final static Property HideAdjustTime = new Property(24, String.class, "hideAdjustTime", false, "HIDE_ADJUST_TIME");
        public final static Property Checked = new Property(25, boolean.class, "checked", false, "CHECKED");
    }

    /**
     * Holds the session passed to the constructor so that attachEntity can hand it to each entity.
     */
    public DaoSession daoSession;

    public VideoListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // The three fragments together read as DROP TABLE IF EXISTS "VIDEO_LIST_ENTITY" and are
        // passed with db to JoinedParts.execSql.
        JoinedParts.execSql("DROP TABLE ", "IF EXISTS ", "\"VIDEO_LIST_ENTITY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoListEntity entity) {
        // Clearing first matters because null fields below are skipped rather than bound; without
        // this a reused statement would keep the previous entity's value in those slots instead of
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it goes to SQLite as NULL rather than as a
        // number.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields cannot be null, so they are bound unconditionally, always in Properties
        // order: parameter index = ordinal + 1 (bgmEntityId is ordinal 1, so parameter 2).
        stmt.bindLong(2, entity.getBgmEntityId());
        stmt.bindLong(3, entity.getVoiceEntityId());
 
        // Each nullable String is bound only when set; a null title, for example, leaves parameter
        // 5 cleared, and the column ends up NULL.
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String dramaContent = entity.getDramaContent();
        if (dramaContent != null) {
            stmt.bindString(6, dramaContent);
        }
        stmt.bindLong(7, entity.getVoiceID());
        stmt.bindLong(8, entity.getBgmID());
 
        String bgmConnectPath = entity.getBgmConnectPath();
        if (bgmConnectPath != null) {
            stmt.bindString(9, bgmConnectPath);
        }
 
        String storyboardVideoPath = entity.getStoryboardVideoPath();
        if (storyboardVideoPath != null) {
            stmt.bindString(10, storyboardVideoPath);
        }
 
        String inVideoPath = entity.getInVideoPath();
        if (inVideoPath != null) {
            stmt.bindString(11, inVideoPath);
        }
 
        String outVideoPath = entity.getOutVideoPath();
        if (outVideoPath != null) {
            stmt.bindString(12, outVideoPath);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(13, duration);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(14, addTime);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(15, tag);
        }
        // Booleans become 1L or 0L, matching the getShort(...) != 0 checks that read them back.
        stmt.bindLong(16, entity.getBoardFail() ? 1L: 0L);
        stmt.bindLong(17, entity.getBoardTime());
        stmt.bindLong(18, entity.getTalkEntityId());
        stmt.bindLong(19, entity.getIsAiBorn() ? 1L: 0L);
 
        String sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindString(20, sceneKey);
        }
        stmt.bindLong(21, entity.getModelVal());
        stmt.bindLong(22, entity.getVideoSize());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(23, failReason);
        }
        stmt.bindLong(24, entity.getIsFromAdjust() ? 1L: 0L);
 
        String hideAdjustTime = entity.getHideAdjustTime();
        if (hideAdjustTime != null) {
            stmt.bindString(25, hideAdjustTime);
        }
        stmt.bindLong(26, entity.getChecked() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, slot for slot; a column change must be made
     * in both methods or the two statement types will write different rows.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBgmEntityId());
        stmt.bindLong(3, entity.getVoiceEntityId());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String dramaContent = entity.getDramaContent();
        if (dramaContent != null) {
            stmt.bindString(6, dramaContent);
        }
        stmt.bindLong(7, entity.getVoiceID());
        stmt.bindLong(8, entity.getBgmID());
 
        String bgmConnectPath = entity.getBgmConnectPath();
        if (bgmConnectPath != null) {
            stmt.bindString(9, bgmConnectPath);
        }
 
        String storyboardVideoPath = entity.getStoryboardVideoPath();
        if (storyboardVideoPath != null) {
            stmt.bindString(10, storyboardVideoPath);
        }
 
        String inVideoPath = entity.getInVideoPath();
        if (inVideoPath != null) {
            stmt.bindString(11, inVideoPath);
        }
 
        String outVideoPath = entity.getOutVideoPath();
        if (outVideoPath != null) {
            stmt.bindString(12, outVideoPath);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(13, duration);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(14, addTime);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(15, tag);
        }
        stmt.bindLong(16, entity.getBoardFail() ? 1L: 0L);
        stmt.bindLong(17, entity.getBoardTime());
        stmt.bindLong(18, entity.getTalkEntityId());
        stmt.bindLong(19, entity.getIsAiBorn() ? 1L: 0L);
 
        String sceneKey = entity.getSceneKey();
        if (sceneKey != null) {
            stmt.bindString(20, sceneKey);
        }
        stmt.bindLong(21, entity.getModelVal());
        stmt.bindLong(22, entity.getVideoSize());
 
        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(23, failReason);
        }
        stmt.bindLong(24, entity.getIsFromAdjust() ? 1L: 0L);
 
        String hideAdjustTime = entity.getHideAdjustTime();
        if (hideAdjustTime != null) {
            stmt.bindString(25, hideAdjustTime);
        }
        stmt.bindLong(26, entity.getChecked() ? 1L: 0L);
    }

    @Override
    public final void attachEntity(VideoListEntity entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first; the session is then stored on the entity
        // through __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final VideoListEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so entity column i sits at offset + i; with offset 0,
        // checked is read from column 25, and with offset 3 from column 28. Primitive columns are
        // read with no isNull check, so only the String and id fields can come back null.
        VideoListEntity entity = new VideoListEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bgmEntityId
            cursor.getLong(offset + 2), // voiceEntityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dramaContent
            cursor.getInt(offset + 6), // voiceID
            cursor.getInt(offset + 7), // bgmID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bgmConnectPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // storyboardVideoPath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inVideoPath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // outVideoPath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // duration
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // addTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tag
            cursor.getShort(offset + 15) != 0, // boardFail
            cursor.getLong(offset + 16), // boardTime
            cursor.getLong(offset + 17), // talkEntityId
            cursor.getShort(offset + 18) != 0, // isAiBorn
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sceneKey
            cursor.getInt(offset + 20), // modelVal
            cursor.getInt(offset + 21), // videoSize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // failReason
            cursor.getShort(offset + 23) != 0, // isFromAdjust
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hideAdjustTime
            cursor.getShort(offset + 25) != 0 // checked
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, VideoListEntity entity, int offset) {
        // Overwrites every field of an existing entity, id included, from the same column
        // positions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgmEntityId(cursor.getLong(offset + 1));
        entity.setVoiceEntityId(cursor.getLong(offset + 2));
        entity.setTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDramaContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVoiceID(cursor.getInt(offset + 6));
        entity.setBgmID(cursor.getInt(offset + 7));
        entity.setBgmConnectPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStoryboardVideoPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInVideoPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOutVideoPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDuration(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAddTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBoardFail(cursor.getShort(offset + 15) != 0);
        entity.setBoardTime(cursor.getLong(offset + 16));
        entity.setTalkEntityId(cursor.getLong(offset + 17));
        entity.setIsAiBorn(cursor.getShort(offset + 18) != 0);
        entity.setSceneKey(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setModelVal(cursor.getInt(offset + 20));
        entity.setVideoSize(cursor.getInt(offset + 21));
        entity.setFailReason(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsFromAdjust(cursor.getShort(offset + 23) != 0);
        entity.setHideAdjustTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setChecked(cursor.getShort(offset + 25) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VideoListEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's id and returns it as the key, so an entity
        // inserted with a null id has one from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(VideoListEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean hasKey(VideoListEntity entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated in place.
        return true;
    }

}
