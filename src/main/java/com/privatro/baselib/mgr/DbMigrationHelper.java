/*
 * Rebuilds greenDAO tables whose entity columns changed while keeping their rows. A migrate method
 * copies the columns that the entity and the old table share into a "<table>_TEMP" table with
 * backupTables, drops the real table and recreates it, and restoreTables copies the shared columns
 * back and drops the temp table. The order backup, drop, create, restore is required: restore
 * reads the temp table and writes into the table that was just recreated. restoreTables inserts
 * into the DAO's table name, so a hard-coded CREATE statement must use that same name. The class
 * also keeps one static DaoSession, opened lazily, which the AiPicDbDataEntity loader uses.
 */
package com.privatro.baselib.mgr;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.util.ActivityContextHelper;

import com.privatro.baselib.db.greendao.BeltaRaListEntityDao;
import com.privatro.baselib.db.greendao.BeltaRaTaskEntityDao;
import com.privatro.baselib.db.greendao.ElvoLiaResourceEntityDao;
import com.privatro.baselib.db.greendao.AiPicDbDataEntityDao;
import com.privatro.baselib.db.greendao.AiPicEnhanceDbEntityDao;
import com.privatro.baselib.db.greendao.BellaRioEntityDao;
import com.privatro.baselib.db.greendao.CropImageEntityDao;
import com.privatro.baselib.db.greendao.DaoSession;
import com.privatro.baselib.db.greendao.ZaltaRelRecordEntityDao;
import com.privatro.baselib.db.greendao.StoryboardEntityDao;
import com.privatro.baselib.db.greendao.StoryboardModifyTaskEntityDao;
import com.privatro.baselib.db.greendao.StoryboardPictureEntityDao;
import com.privatro.baselib.db.greendao.TaskEntityDao;
import com.privatro.baselib.db.greendao.VideoExchangeDBEntityDao;
import com.privatro.baselib.db.greendao.VideoListEntityDao;
import com.privatro.baselib.entities.AiPicDbDataEntity;

import logging.Logger2;
import json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DbMigrationHelper implements Serializable {
    /**
     * Shared session cache; it stays null until getDaoSession first runs, and because the field is
     * public, code that assigns it changes what every later caller receives.
     */
    public static DaoSession daoSession;

    /**
     * Returns the cached session, or opens one from the application context on the first call and
     * stores it so later calls reuse it.
     */
    public static DaoSession getDaoSession() {
        DaoSession daoSession = DbMigrationHelper.daoSession;
        if (daoSession == null) {
            daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.getContext(ActivityFinisher.getInstance().application));
            DbMigrationHelper.daoSession = daoSession;
        }
        return daoSession;
    }

    /**
     * 备份原表
     */
    @SafeVarargs
    public static void backupTables(Database db, Class... clazz) {
        JsonParser jsonParser = new JsonParser();
        for (int i = 0; i < clazz.length; ++i) {
            DaoConfig daoConfig = new DaoConfig(db, clazz[i]);

            String tableName = daoConfig.tablename;
            // restoreTables derives the same "_TEMP" name, so both suffixes must stay identical.
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> database_columns = new ArrayList<>();
            StringBuilder createTableStringBuilder = new StringBuilder();

            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");

            String separator = "";
            for (int j = 0; j < daoConfig.properties.length; ++j) {
                String columnName = daoConfig.properties[j].columnName;

                // getColumnNames runs a query on every pass. Example: an old table with _id and
                // TITLE, and an entity with _id, TITLE and TAG, gives a temp table with only _id
                // and TITLE; TAG is left to the recreated table's default.
                if ((getColumnNames(db, tableName)).contains(columnName)) {
                    String type = null;

                    database_columns.add(columnName);

                    // getSqlType throws for unmapped types. The exception is printed and type
                    // stays null, which is then appended as text into the column definition.
                    try {
                        type = getSqlType(daoConfig.properties[j].type);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    createTableStringBuilder.append(separator).append(columnName).append(" ").append(type);

                    // The primary-key flag is kept so the copied _id values stay unique keys in
                    // the temp table.
                    if (daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }
                    // The separator is empty before the first column and a comma afterwards, so
                    // the list has no leading comma.
                    separator = ",";
                }
            }
            createTableStringBuilder.append(");");

            db.execSQL(createTableStringBuilder.toString());

            // The same column list is used on both sides, so each SELECT value lands in the column
            // of the same name. Example: "INSERT INTO T_TEMP (_id,TITLE) SELECT _id,TITLE FROM
            // T;".
            String insertTableStringBuilder = "INSERT INTO " + tempTableName + " (" + TextUtils.join(",", database_columns) + ") SELECT " + TextUtils.join(",", database_columns) + " FROM " + tableName + ";";
            Logger2.e("createTable str -> " + createTableStringBuilder);
            Logger2.e("insertTable str -> " + insertTableStringBuilder);

            // Runs only after the CREATE above, because the insert needs the temp table to exist.
            db.execSQL(insertTableStringBuilder);
        }
    }

    /**
     * Maps an entity property's Java type to a column type. String becomes TEXT, boxed or
     * primitive Integer and Long become INTEGER, and boxed or primitive Boolean becomes BOOLEAN.
     * Any other type, such as Double, reaches the exception branch.
     */
    public static String getSqlType(Class type) {
        if (type.equals(String.class)) {
            return "TEXT";
        } else if (type.equals(Long.class) || type.equals(Integer.class) || type.equals(int.class) || type.equals(long.class)) {
            return "INTEGER";
        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            return "BOOLEAN";
        } else {
            // The checked Exception is passed through rethrow, so it leaves this method unchecked
            // without a throws clause; callers see it as thrown from here.
            try {
                throw new Exception("MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS" + " - Class: " + type.toString());
            } catch (Exception e) {
                throw rethrow(e);
            }
        }
    }

    /**
     * 读取表的列名，失败时返回空列表
     */
    public static ArrayList getColumnNames(Database db, String tableName) {
        ArrayList columns = new ArrayList();
        try {
            // A missing table or any other Exception is logged and caught below, so the caller
            // gets an empty list rather than a failure.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor != null) {
                // This mirrors try-with-resources: if reading the names fails, the cursor is
                // closed, a failure while closing is attached as suppressed, and the first error
                // is rethrown.
                try {
                    columns = new ArrayList(Arrays.asList(cursor.getColumnNames()));
                } catch (Throwable th) {
                    try {
                        cursor.close();
                    } catch (Throwable th1) {
                        th.addSuppressed(th1);
                    }
                    throw th;
                }
            }
            // Normal path: the cursor is closed after the names were copied into a new list.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        }
        return columns;
    }

    @SafeVarargs
    public static void migrateTask(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryBoardDbResulDao");
        TaskEntityDao.createTable(db, true);
        backupTables(db, classes);
        TaskEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"SCRIPT_THEME\" TEXT,\"SCRIPT_MAIN_KEYWORDS\" TEXT,\"SCHEDULE\" TEXT,\"SPEED\" TEXT,\"VIDEO_URL\" TEXT,\"VIDEO_DURATION\" INTEGER DEFAULT 0 ,\"IS_LOAD\" INTEGER DEFAULT 0 ,\"SCHEDULE_IMG_URL\" TEXT,\"INTERVAL_TIME\" TEXT,\"UPDATE_TIME\" TEXT,\"STORYBOARD_MAX_SIZE\" INTEGER DEFAULT 0 ,\"STORYBOARD_IMG_LIST_RESPS\" TEXT,\"IS_OVER\" TEXT,\"RETRY_NUM\" INTEGER DEFAULT 0 ,\"VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SLOW_DECIMAL_POINT\" INTEGER DEFAULT 0 ,\"IS_CHANGE_STORYBOARD_PIC\" INTEGER DEFAULT 0 ,\"CHANGE_SORTS\" TEXT,\"VIDEO_PATH\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 );");

        restoreTables(db, classes);
    }

    @SafeVarargs
    public static void migrateAiPicDbData(Database db, Class... classes) {
        // The table is ensured before the backup here too. The restore afterwards only fills the
        // columns that survived into AI_PIC_DB_DATA_ENTITY_TEMP.
        AiPicDbDataEntityDao.createTable(db, true);
        Log.d("devlog", "migrateStoryBoardDbResulDao");

        backupTables(db, classes);
        AiPicDbDataEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"AI_PIC_DB_DATA_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"PROMPT_ID\" INTEGER DEFAULT 0 ,\"DATA_TYPE\" INTEGER DEFAULT 0 ,\"TALK_ID\" TEXT,\"PIC_BORN_STATE\" INTEGER DEFAULT 0 ,\"IS_PIC_ILLEGAL\" INTEGER DEFAULT 0 ,\"IS_PROMPT_ILLEGAL\" INTEGER DEFAULT 0 ,\"IS_CLIP_MARK\" INTEGER DEFAULT 0 ,\"ILLEGAL_ANSWER\" TEXT,\"PIC_FILE_PATH\" TEXT,\"PIC_URL\" TEXT,\"PIC_BORN_DATE\" TEXT,\"PICTURE_MODEL_CODE\" TEXT,\"PICTURE_WIDTH\" INTEGER DEFAULT 0 ,\"PICTURE_HEIGHT\" INTEGER DEFAULT 0 ,\"SIZE_RATIO\" TEXT,\"PIC_BASE64\" TEXT,\"PIC_PIK_PROMPT\" TEXT,\"PIC_PIK_EN_PROMPT\" TEXT,\"IS_CHECK_CHOSE\" INTEGER DEFAULT 0 ,\"LIKE_TYPE\" INTEGER DEFAULT 0 ,\"IMG_TYPE\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT );");
        restoreTables(db, classes);
    }

    @SafeVarargs
    public static void migrateStoryboard(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryBoardDbResulDao");
        backupTables(db, classes);
        StoryboardEntityDao.dropTable(db);
        StoryboardEntityDao.createTable(db, true);

        restoreTables(db, classes);
    }

    @SafeVarargs
    public static void migrateStoryboardPicture(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryboardPictureEntityDataDao");
        // Same sequence as migrateTask. The literal schema gives IMG_ID, STATUS and MODIFY_TYPE a
        // default of 0 for rows copied from older tables.
        StoryboardPictureEntityDao.createTable(db, true);
        backupTables(db, classes);
        StoryboardPictureEntityDao.dropTable(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS \"STORYBOARD_PICTURE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"STORYBOARD_TASK_ID\" TEXT,\"IMG_URL\" TEXT,\"IMG_ID\" INTEGER DEFAULT 0 ,\"STATUS\" INTEGER DEFAULT 0 ,\"DESCRIPTION\" TEXT,\"MODIFY_TYPE\" INTEGER DEFAULT 0 );");

        restoreTables(db, classes);

    }

    @SafeVarargs
    public static void migrateStoryboardModifyTask(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryboardPictureEntityDataDao");
        // The literal CREATE ends with VIDEO_TASK_ID TEXT; restored rows from a table without that
        // column get NULL there.
        StoryboardModifyTaskEntityDao.createTable(db, true);
        backupTables(db, classes);
        StoryboardModifyTaskEntityDao.dropTable(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS \"STORYBOARD_MODIFY_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"STORYBOARD_SORT\" INTEGER DEFAULT 0 ,\"IS_VALID\" INTEGER DEFAULT 0 ,\"IS_ADOPT\" INTEGER DEFAULT 0 ,\"BACK_TASK_ID\" TEXT,\"REQUEST_TYPE\" INTEGER DEFAULT 0 ,\"MODIFY_TYPE\" INTEGER DEFAULT 0 ,\"VIDEO_TASK_ID\" TEXT);");

        restoreTables(db, classes);

    }

    @SafeVarargs
    public static void migrateVideoList(Database db, Class... classes) {
        Log.d("devlog", "migrateVideoListDbResulDao");
        backupTables(db, classes);
        VideoListEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"VIDEO_LIST_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"BGM_ENTITY_ID\" INTEGER DEFAULT 0 ,\"VOICE_ENTITY_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"TITLE\" TEXT,\"DRAMA_CONTENT\" TEXT,\"VOICE_ID\" INTEGER DEFAULT 0 ,\"BGM_ID\" INTEGER DEFAULT 0 ,\"BGM_CONNECT_PATH\" TEXT,\"STORYBOARD_VIDEO_PATH\" TEXT,\"IN_VIDEO_PATH\" TEXT,\"OUT_VIDEO_PATH\" TEXT,\"DURATION\" TEXT,\"ADD_TIME\" TEXT,\"TAG\" TEXT,\"BOARD_FAIL\" INTEGER DEFAULT 0 ,\"BOARD_TIME\" INTEGER DEFAULT 0 ,\"TALK_ENTITY_ID\" INTEGER DEFAULT 0 ,\"IS_AI_BORN\" INTEGER DEFAULT 0 ,\"SCENE_KEY\" TEXT,\"MODEL_VAL\" INTEGER DEFAULT 0 ,\"VIDEO_SIZE\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"IS_FROM_ADJUST\" INTEGER DEFAULT 0 ,\"CHECKED\" INTEGER DEFAULT 0 ,\"HIDE_ADJUST_TIME\" TEXT);");

        restoreTables(db, classes);
    }

    @SafeVarargs
    public static void migrateVideoExchange(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryBoardDbResulDao");
        // The literal table name "VIDEO_EXCHANGE_DBENTITY" must equal the DAO's table name,
        // because restoreTables inserts into daoConfig.tablename.
        VideoExchangeDBEntityDao.createTable(db, true);
        backupTables(db, classes);
        VideoExchangeDBEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"VIDEO_EXCHANGE_DBENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"EX_TASK_ID\" TEXT,\"NORMAL_VIDEO_ID\" INTEGER DEFAULT 0 ,\"DATA_TYPE\" TEXT,\"TAB_TYPE\" TEXT,\"EXCHANGE_STATE\" INTEGER DEFAULT 0 ,\"UPLOAD_STATE\" INTEGER DEFAULT 0 ,\"NORMAL_VIDEO_PATH\" TEXT,\"DURATION\" INTEGER DEFAULT 0 ,\"VIDEO_WIDTH\" INTEGER DEFAULT 0 ,\"VIDEO_HEIGHT\" INTEGER DEFAULT 0 ,\"EXCHANGE_VIDEO_PATH\" TEXT,\"EXCHANGE_VIDEO_URL\" TEXT,\"POINTS_NEED\" INTEGER DEFAULT 0 ,\"LIKE_STATE\" INTEGER DEFAULT 0 ,\"ADD_TIME\" TEXT,\"FAIL_NOTES\" TEXT,\"WAIT_MIN\" INTEGER DEFAULT 0 ,\"QUEUE_COUNT\" INTEGER DEFAULT 0 );");

        restoreTables(db, classes);
    }

    /**
     * This is a single-table variant: the DAO class is fixed, so the backup, drop, create and
     * restore all refer to the same table.
     */
    public static void migrateCropImage(Database db) {
        CropImageEntityDao.createTable(db, true);
        backupTables(db, CropImageEntityDao.class);
        CropImageEntityDao.dropTable(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS \"CROP_IMAGE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"SOURCE_IMG_PATH\" TEXT,\"CROP_IMG_PATH\" TEXT,\"CROP_LEFT\" INTEGER DEFAULT 0 ,\"CROP_TOP\" INTEGER DEFAULT 0 ,\"CROP_RIGHT\" INTEGER DEFAULT 0 ,\"CROP_BOTTOM\" INTEGER DEFAULT 0 ,\"AI_IMG_VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SERVICE_ID\" INTEGER DEFAULT 0 );");

        restoreTables(db, CropImageEntityDao.class);
    }

    @SafeVarargs
    public static void migrateBellaRio(Database db, Class... classes) {
        Log.d("devlog", "migrateStoryBoardDbResulDao");
        // The literal CREATE targets "BGM_VOICE_ENTITY". The restore only succeeds if
        // BellaRioEntityDao's configured table name is that same string.
        BellaRioEntityDao.createTable(db, true);

        backupTables(db, classes);
        BellaRioEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"BGM_VOICE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TYPE\" TEXT,\"AUDIO_TYPE\" TEXT,\"AUDIO_URL\" TEXT,\"BRIEF_INTRODUCTION\" TEXT,\"DESCRIPTION\" TEXT,\"DURATION\" INTEGER DEFAULT 0 ,\"ICON\" TEXT,\"ID\" INTEGER DEFAULT 0 ,\"IS_RECOMMEND\" INTEGER DEFAULT 0 ,\"IS_PLAY\" INTEGER DEFAULT 0 ,\"SCRIPT_CONTENT\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"SPEECH_PITCH\" TEXT,\"SPEECH_EMOTION\" TEXT,\"SPEECH_SPEED\" TEXT);");
        restoreTables(db, classes);
    }


    /**
     * PROGRESS is declared REAL DEFAULT 0.0, so old rows without progress restore as 0.0.
     */
    public static void migrateAiPicEnhance(Database db) {
        AiPicEnhanceDbEntityDao.createTable(db, true);
        backupTables(db, AiPicEnhanceDbEntityDao.class);
        AiPicEnhanceDbEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"AI_PIC_ENHANCE_DB_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE "
                + ",\"STATUS\" TEXT,"//状态
                + "\"MESSAGE\" TEXT,"//返回信息
                + "\"TOKEN\" TEXT,"//接口Token
                + "\"NORMAL_FILE_URL\" TEXT,"//源图片URL
                + "\"NORMAL_FILE_PATH\" TEXT,"//源图片本地路径
                + "\"FILE_URL\" TEXT,"
                + "\"FILE_PATH\" TEXT,"
                + "\"ADD_TIME\" TEXT,"//添加时间
                + "\"PROGRESS\" REAL DEFAULT 0.0 ,"//进度
                + "\"IS_DEDUCTED\" INTEGER DEFAULT 0 );");
        restoreTables(db, AiPicEnhanceDbEntityDao.class);
    }

    public static void migrateBeltaRaTask(Database db) {
        // The literal CREATE targets "AI_MUSIC_TASK_ENTITY". The restore only succeeds if
        // BeltaRaTaskEntityDao's configured table name is that same string, because restoreTables
        // inserts into daoConfig.tablename.
        BeltaRaTaskEntityDao.createTable(db, true);
        backupTables(db, BeltaRaTaskEntityDao.class);
        BeltaRaTaskEntityDao.dropTable(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS \"AI_MUSIC_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TASK_ID\" TEXT,\"IS_FINISH\" INTEGER DEFAULT 0 );");
        restoreTables(db, BeltaRaTaskEntityDao.class);
    }

    public static void migrateBeltaRaList(Database db) {
        // This holds the widest music schema; every column missing from the old table falls back
        // to 0 or NULL after restoreTables.
        BeltaRaListEntityDao.createTable(db, true);
        backupTables(db, BeltaRaListEntityDao.class);
        BeltaRaListEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"AI_MUSIC_LIST_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TASK_ID\" TEXT,\"MUSIC_ID\" INTEGER DEFAULT 0 ,\"MUSIC_TYPE\" INTEGER DEFAULT 0 ,\"AUDIO_URL\" TEXT,\"AUDIO_SIZE\" TEXT,\"COVER_URL\" TEXT,\"LOCAL_AUDIO_URL\" TEXT,\"LOCAL_COVER_URL\" TEXT,\"MUSIC_NAME\" TEXT,\"MUSIC_INSPIRATION\" TEXT,\"MUSIC_DESC\" TEXT,\"MUSIC_WORDS\" TEXT,\"AUDIO_IS_LOAD\" INTEGER DEFAULT 0 ,\"COVER_IS_LOAD\" INTEGER DEFAULT 0 ,\"STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 ,\"MUSIC_LIKE_STATE\" INTEGER DEFAULT 0 ,\"SONG_WORDS_LIKE_STATE\" INTEGER DEFAULT 0 ,\"MUSIC_SEC_DURATION\" INTEGER DEFAULT 0 ,\"MUSIC_SELECT_TYPE_NAME\" TEXT,\"MUSIC_SELECT_SEX\" TEXT,\"MUSIC_SELECT_EMOTION_NAME\" TEXT,\"MUSIC_SELECT_INSTRUMENTS_NAME\" TEXT,\"MUSIC_SELECT_RHYTHM_NAME\" TEXT);");
        restoreTables(db, BeltaRaListEntityDao.class);
    }

    public static void migrateZaltaRelRecord(Database db) {
        // Follows the same backup, drop, create, restore sequence; IS_FINISH defaults to 0 for
        // rows restored from older tables.
        ZaltaRelRecordEntityDao.createTable(db, true);
        backupTables(db, ZaltaRelRecordEntityDao.class);
        ZaltaRelRecordEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"PIC_DANCE_RECORD_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"TASK_ID\" TEXT,\"LOCAL_IMG_PATH\" TEXT,\"LOCAL_SERVICE_DANCE_PATH\" TEXT,\"IS_FINISH\" INTEGER DEFAULT 0 );");
        restoreTables(db, ZaltaRelRecordEntityDao.class);
    }

    public static void migrateElvoLiaResource(Database db) {
        // Follows the same backup, drop, create, restore sequence; only IMG_URL and LOCAL_IMG_URL
        // sit beside _id in the recreated table.
        ElvoLiaResourceEntityDao.createTable(db, true);
        backupTables(db, ElvoLiaResourceEntityDao.class);
        ElvoLiaResourceEntityDao.dropTable(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS \"AI_PPTRESOURCE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,\"IMG_URL\" TEXT,\"LOCAL_IMG_URL\" TEXT);");
        restoreTables(db, ElvoLiaResourceEntityDao.class);
    }

    @SafeVarargs
    public static void restoreTables(Database db, Class... classes) {
        JsonParser jsonParser = new JsonParser();
        for (Class clazz : classes) {
            DaoConfig daoConfig = new DaoConfig(db, clazz);

            String tableName = daoConfig.tablename;
            String tempTableName = tableName.concat("_TEMP");
            ArrayList<String> dbColumnNames = new ArrayList<>();//临时表与目标表的共有列

            for (int i = 0; i < daoConfig.properties.length; ++i) {
                String columnName = daoConfig.properties[i].columnName;//清单文件列名
                // The temp table's columns are queried again for every property. Columns that
                // exist only in the new schema are skipped here.
                List tempDbColumnNames = getColumnNames(db, tempTableName);
                // Logs the target table's current columns as JSON once per property, which adds
                // one more query on each pass.
                Log.w("devlog", "devlog 数据库表结构 " + tableName + " json = " + jsonParser.toJson(getColumnNames(db, tableName)));
                Log.i("devlog", "devlog 数据库表结构 " + tableName + " columnName = " + columnName);
                if (tempDbColumnNames.contains(columnName)) {
                    dbColumnNames.add(columnName);
                }
            }

            StringBuilder insertTableStringBuilder = new StringBuilder();

            insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
            insertTableStringBuilder.append(TextUtils.join(",", dbColumnNames)).append(") SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", dbColumnNames)).append(" FROM ").append(tempTableName).append(";");
            Log.e("devlog", "devlog insertTableStringBuilder = " + insertTableStringBuilder.toString());
            db.execSQL(insertTableStringBuilder.toString());
            // Dropping the temp table lets a later backupTables call issue its plain CREATE TABLE
            // for the same name again.
            db.execSQL("DROP TABLE " + tempTableName);
        }
    }

    /**
     * Looks up a row by primary key through the shared session. greenDAO's load returns null when
     * no row has that id.
     */
    public static AiPicDbDataEntity loadAiPicDbDataEntity(long id) {
        return getAiPicDbDataEntityDao().load(id);
    }
    public static AiPicDbDataEntityDao getAiPicDbDataEntityDao() {
        // Opens the session on first use, so this can be called before anything else has touched
        // the database.
        return DbMigrationHelper.getDaoSession().aiPicDbDataDao;
    }

    /**
     * Because of erasure, the cast to T does nothing at runtime and the compiler treats T as
     * unchecked, so any Throwable is thrown unchanged. The RuntimeException return type only lets
     * callers write "throw rethrow(e)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
