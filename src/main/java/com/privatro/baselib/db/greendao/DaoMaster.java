/*
 * Defines the greenDAO schema of one SQLite database, which Android tracks by SCHEMA_VERSION. The
 * DaoMaster constructor wraps a raw SQLiteDatabase and records one DaoConfig per DAO class.
 * newSession then hands that config map to a DaoSession. OpenHelper creates every table when the
 * file is new. DevOpenHelper answers a version bump by dropping the tables and running onCreate
 * again. The class list in the constructor, the tables made in onCreate and the drops in onUpgrade
 * are three separate lists, so a new entity has to be added to all three.
 */
package com.privatro.baselib.db.greendao;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds the open database and the config map that every session built from it shares.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper. Android compares it with the version
     * stored in the file, so raising it to 6 makes onUpgrade run with oldVersion 5 and newVersion
     * 6.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * Each registerDaoClass call adds a DaoConfig, keyed by DAO class, to daoConfigMap. DaoSession
     * looks each one up by class and clones it, so a DAO missing here makes that lookup return
     * null and the session constructor fail on clone.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(BeltaRaListEntityDao.class);
        registerDaoClass(BeltaRaTaskEntityDao.class);
        registerDaoClass(AiPicDbDataEntityDao.class);
        registerDaoClass(QuataVikTalkDBEntityDao.class);
        registerDaoClass(BellaRioEntityDao.class);
        registerDaoClass(CropImageEntityDao.class);
        registerDaoClass(ExampleVideoDBEntityDao.class);
        registerDaoClass(PicChatDialogueEntityDao.class);
        registerDaoClass(StoryboardEntityDao.class);
        registerDaoClass(StoryboardExpandEntityDao.class);
        registerDaoClass(StoryboardModifyTaskEntityDao.class);
        registerDaoClass(StoryboardPictureEntityDao.class);
        registerDaoClass(TaskEntityDao.class);
        registerDaoClass(TrailerTaskEntityDao.class);
        registerDaoClass(VideoExchangeDBEntityDao.class);
        registerDaoClass(VideoExpandEntityDao.class);
        registerDaoClass(VideoListEntityDao.class);
        registerDaoClass(VideoRoleEntityDao.class);
        registerDaoClass(ZaltaRelRecordEntityDao.class);
        registerDaoClass(AiPicEnhanceDbEntityDao.class);
        registerDaoClass(ElvoLiaResourceEntityDao.class);
    }
    
    /**
     * Session scope caches entities per session, so loading the same key twice through one session
     * gives back the same Java object.
     */
    @Override
    public final DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Passing IdentityScopeType.None turns that cache off. Each call builds a fresh DaoSession on
     * the same database and config map.
     */
    @Override
    public final AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Leaves upgrade handling to subclasses. Creation is final so every helper builds the same
     * tables.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Application application) {
            // Every helper from this class opens the same fixed file name with the same version,
            // so they all share one database.
            super(application, "deep_ai_db_record.db", null, SCHEMA_VERSION);
        }

        /**
         * Runs only when the file has no schema yet. createTable(db, false) issues CREATE TABLE
         * without IF NOT EXISTS, and the raw statements do the same, so calling this on a database
         * that already holds any of these tables throws.
         */
        @Override
        public final void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            BeltaRaListEntityDao.createTable(db, false);
            BeltaRaTaskEntityDao.createTable(db, false);
            AiPicDbDataEntityDao.createTable(db, false);
            // This table's layout is written out here instead of coming from its DAO. Its columns
            // must keep the order and types the entity's DAO reads and binds.
            db.execSQL("CREATE TABLE \"AI_SCRIPT_TALK_DBENTITY\" (\"_id\" INTEGER PRIMARY KEY UNIQUE ,\"TALK_ID\" TEXT,\"SCENE_KEY\" TEXT,\"SCRIPT_THEME\" TEXT,\"SCRIPT_TITLE\" TEXT,\"SCRIPT_MAIN_PERSON\" TEXT,\"SCRIPT_MAIN_KEYWORDS\" TEXT,\"SCRIPT_WORDS_COUNT\" INTEGER NOT NULL ,\"SCRIPT_CONTENT\" TEXT);");
            BellaRioEntityDao.createTable(db, false);
            CropImageEntityDao.createTable(db, false);
            // AUTOINCREMENT stops SQLite from handing out a deleted row's _id again. The INTEGER
            // PRIMARY KEY tables without it may reuse the highest freed id.
            db.execSQL("CREATE TABLE \"EXAMPLE_VIDEO_DBENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"EXAMPLE_ID\" INTEGER NOT NULL ,\"VIDEO_COVER_PATH\" TEXT,\"VIDEO_COVER_URL\" TEXT,\"VIDEO_COVER_RES\" INTEGER NOT NULL ,\"EXAMPLE_VIDEO_PATH\" TEXT,\"EXAMPLE_VIDEO_URL\" TEXT,\"EXAMPLE_VIDEO_RAW_PATH\" TEXT);");
            // Every INTEGER NOT NULL column must get a value on each insert; binding null there
            // fails the constraint.
            db.execSQL("CREATE TABLE \"PIC_CHAT_DIALOGUE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"CHAT_TAG\" TEXT,\"CHATCATEGORY\" INTEGER NOT NULL ,\"CHAT_SCENEKEY\" TEXT,\"CHAT_ICON\" TEXT,\"CHAT_ID\" INTEGER NOT NULL ,\"QUESTION\" TEXT,\"ANSWER\" TEXT,\"PRE_KEY\" TEXT,\"TIMESTAMP\" INTEGER NOT NULL ,\"CHECKED\" INTEGER NOT NULL ,\"TEMP_ANSWER_CONTENT\" TEXT,\"REQUEST_ANSWER\" INTEGER NOT NULL ,\"THINK_CONTENT\" TEXT,\"CONTEXT_ID\" TEXT,\"IS_CREATE_ID\" INTEGER NOT NULL ,\"SDK_BACK_FINISH\" INTEGER NOT NULL ,\"MANUAL_PAUSE\" INTEGER NOT NULL ,\"FINISH_REASON\" TEXT);");
            StoryboardEntityDao.createTable(db, false);
            db.execSQL("CREATE TABLE \"STORYBOARD_EXPAND_ENTITY\" (\"_id\" INTEGER PRIMARY KEY UNIQUE ,\"PROMPT\" TEXT,\"MIRROR_DESCRIPTION\" TEXT);");
            StoryboardModifyTaskEntityDao.createTable(db, false);
            StoryboardPictureEntityDao.createTable(db, false);
            TaskEntityDao.createTable(db, false);
            TrailerTaskEntityDao.createTable(db, false);
            VideoExchangeDBEntityDao.createTable(db, false);
            db.execSQL("CREATE TABLE \"VIDEO_EXPAND_ENTITY\" (\"_id\" INTEGER PRIMARY KEY UNIQUE ,\"STORYBOARD_FINISH\" INTEGER NOT NULL ,\"LAST_STORYBOARD_ID\" INTEGER NOT NULL ,\"STORYBOARD_FINISH_TIME\" INTEGER NOT NULL ,\"STORYBOARD_IMG_FINISH_TIME\" INTEGER NOT NULL ,\"STORY_TIME\" TEXT,\"STORY_LOCATION\" TEXT,\"STORY_TYPE\" TEXT);");
            db.execSQL("CREATE TABLE \"VIDEO_LIST_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"BGM_ENTITY_ID\" INTEGER NOT NULL ,\"VOICE_ENTITY_ID\" INTEGER NOT NULL ,\"TASK_ID\" TEXT,\"TITLE\" TEXT,\"DRAMA_CONTENT\" TEXT,\"VOICE_ID\" INTEGER NOT NULL ,\"BGM_ID\" INTEGER NOT NULL ,\"BGM_CONNECT_PATH\" TEXT,\"STORYBOARD_VIDEO_PATH\" TEXT,\"IN_VIDEO_PATH\" TEXT,\"OUT_VIDEO_PATH\" TEXT,\"DURATION\" TEXT,\"ADD_TIME\" TEXT,\"TAG\" TEXT,\"BOARD_FAIL\" INTEGER NOT NULL ,\"BOARD_TIME\" INTEGER NOT NULL ,\"TALK_ENTITY_ID\" INTEGER NOT NULL ,\"IS_AI_BORN\" INTEGER NOT NULL ,\"SCENE_KEY\" TEXT,\"MODEL_VAL\" INTEGER NOT NULL ,\"VIDEO_SIZE\" INTEGER NOT NULL ,\"FAIL_REASON\" TEXT,\"IS_FROM_ADJUST\" INTEGER NOT NULL ,\"HIDE_ADJUST_TIME\" TEXT,\"CHECKED\" INTEGER NOT NULL );");
            db.execSQL("CREATE TABLE \"VIDEO_ROLE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"VIDEO_ID\" INTEGER NOT NULL ,\"ROLE\" TEXT,\"NAME\" TEXT,\"GENDER\" TEXT,\"MODEL_NAME\" TEXT,\"PUBLICITY\" TEXT);");
            ZaltaRelRecordEntityDao.createTable(db, false);
            AiPicEnhanceDbEntityDao.createTable(db, false);
            ElvoLiaResourceEntityDao.createTable(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Only forwards to OpenHelper, so the file name and version are the same as for any other
         * helper.
         */
        public DevOpenHelper(Application application) {
            super(application);
        }

        /**
         * Called when the stored version is lower than SCHEMA_VERSION, for example 4 to 5. Every
         * row in every table is lost, whatever the two version numbers are.
         */
        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            BeltaRaListEntityDao.dropTable(db);
            BeltaRaTaskEntityDao.dropTable(db);
            AiPicDbDataEntityDao.dropTable(db);
            QuataVikTalkDBEntityDao.dropTable(db);
            BellaRioEntityDao.dropTable(db);
            CropImageEntityDao.dropTable(db);
            ExampleVideoDBEntityDao.dropTable(db);
            // IF EXISTS lets this step pass even when the table was never created.
            db.execSQL("DROP TABLE IF EXISTS \"PIC_CHAT_DIALOGUE_ENTITY\"");
            StoryboardEntityDao.dropTable(db);
            StoryboardExpandEntityDao.dropTable(db);
            StoryboardModifyTaskEntityDao.dropTable(db);
            StoryboardPictureEntityDao.dropTable(db);
            TaskEntityDao.dropTable(db);
            TrailerTaskEntityDao.dropTable(db);
            VideoExchangeDBEntityDao.dropTable(db);
            VideoExpandEntityDao.dropTable(db);
            VideoListEntityDao.dropTable(db);
            VideoRoleEntityDao.dropTable(db);
            ZaltaRelRecordEntityDao.dropTable(db);
            AiPicEnhanceDbEntityDao.dropTable(db);
            ElvoLiaResourceEntityDao.dropTable(db);
            // Must come after all the drops, because onCreate's CREATE TABLE statements fail on
            // any table still present. Without this call the file would be left with no tables but
            // already marked with the new version.
            onCreate(db);
        }
    }

}
