/*
 * Upgrades the app's greenDAO database when the stored schema version is below the current one,
 * which SQLiteOpenHelper checks on open before it calls onUpgrade. Only the target version picks
 * the branch, and there are four (2 to 5). Each branch drops the same five tables and then runs
 * the same fourteen DbMigrationHelper migrations in the same order. Branches 3 and 4 also make
 * sure the trailer task table exists before migrating, and branch 5 rebuilds that table
 * afterwards. Any target outside 2 to 5 leaves the database untouched, and every step works on the
 * one Database handle that is passed in.
 */
package com.privatro.baselib.mgr;

import android.app.Application;
import android.util.Log;

import com.privatro.baselib.db.greendao.AiPicDbDataEntityDao;
import com.privatro.baselib.db.greendao.QuataVikTalkDBEntityDao;
import com.privatro.baselib.db.greendao.BellaRioEntityDao;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.db.greendao.ExampleVideoDBEntityDao;
import com.privatro.baselib.db.greendao.StoryboardEntityDao;
import com.privatro.baselib.db.greendao.StoryboardExpandEntityDao;
import com.privatro.baselib.db.greendao.StoryboardModifyTaskEntityDao;
import com.privatro.baselib.db.greendao.StoryboardPictureEntityDao;
import com.privatro.baselib.db.greendao.TaskEntityDao;
import com.privatro.baselib.db.greendao.TrailerTaskEntityDao;
import com.privatro.baselib.db.greendao.VideoExchangeDBEntityDao;
import com.privatro.baselib.db.greendao.VideoExpandEntityDao;
import com.privatro.baselib.db.greendao.VideoListEntityDao;
import com.privatro.baselib.db.greendao.VideoRoleEntityDao;

import org.greenrobot.greendao.database.Database;

import logging.Logger2;

/**
 * Only onUpgrade is overridden, so building a fresh database is left to the inherited
 * DaoMaster.OpenHelper behaviour.
 */
public final class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    public DatabaseUpgradeHelper(Application context) {
        super(context);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger2.e("dbtrace database onUpgrade 数据库升级 旧版本 = " + oldVersion);
        Logger2.e("dbtrace database onUpgrade 数据库升级 新版本 = " + newVersion);

        // Equal versions and downgrades fall through with no change. Beyond this guard oldVersion
        // is never read, so upgrading from 1 to 4 runs exactly the same steps as upgrading from 3
        // to 4.
        if (oldVersion < newVersion) {
            if (newVersion == 2){
                // These five tables are dropped first in every branch, and none of them is passed
                // to a migration call later in this method.
                StoryboardExpandEntityDao.dropTable(db);
                QuataVikTalkDBEntityDao.dropTable(db);
                VideoRoleEntityDao.dropTable(db);
                VideoExpandEntityDao.dropTable(db);
                ExampleVideoDBEntityDao.dropTable(db);
                // The eight migrations that take a DAO class always run before the six that take
                // only db, and every branch keeps this order.
                DbMigrationHelper.migrateTask(db, TaskEntityDao.class);
                DbMigrationHelper.migrateStoryboard(db, StoryboardEntityDao.class);
                DbMigrationHelper.migrateVideoList(db, VideoListEntityDao.class);
                DbMigrationHelper.migrateAiPicDbData(db, AiPicDbDataEntityDao.class);
                DbMigrationHelper.migrateVideoExchange(db, VideoExchangeDBEntityDao.class);
                DbMigrationHelper.migrateBellaRio(db, BellaRioEntityDao.class);
                DbMigrationHelper.migrateStoryboardPicture(db, StoryboardPictureEntityDao.class);
                DbMigrationHelper.migrateStoryboardModifyTask(db, StoryboardModifyTaskEntityDao.class);
                // These six calls name no DAO, so the tables they touch are chosen inside
                // DbMigrationHelper.
                DbMigrationHelper.migrateBeltaRaList(db);
                DbMigrationHelper.migrateBeltaRaTask(db);
                DbMigrationHelper.migrateElvoLiaResource(db);
                DbMigrationHelper.migrateZaltaRelRecord(db);
                DbMigrationHelper.migrateAiPicEnhance(db);
                DbMigrationHelper.migrateCropImage(db);
            }else if (newVersion == 3){
                StoryboardExpandEntityDao.dropTable(db);
                QuataVikTalkDBEntityDao.dropTable(db);
                VideoRoleEntityDao.dropTable(db);
                VideoExpandEntityDao.dropTable(db);
                ExampleVideoDBEntityDao.dropTable(db);
                // _id is an autoincrement primary key, and integer columns default to 0, so a row
                // inserted without them reads 0 rather than NULL. Every other column is nullable
                // TEXT. The same statement is repeated in branches 3, 4 and 5, so a column change
                // has to be made in all three.
                String SQL_CREATE = "CREATE TABLE IF NOT EXISTS \"TRAILER_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                        "\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"SCRIPT_TITLE\" TEXT,\"SCRIPT_CONTENT\" TEXT,\"SCHEDULE\" TEXT,\"SPEED\" TEXT," +
                        "\"VIDEO_URL\" TEXT,\"VIDEO_DURATION\" INTEGER DEFAULT 0 ,\"IS_LOAD\" INTEGER DEFAULT 0 ,\"SCHEDULE_IMG_URL\" TEXT,\"INTERVAL_TIME\" TEXT," +
                        "\"UPDATE_TIME\" TEXT,\"STORYBOARD_MAX_SIZE\" INTEGER DEFAULT 0 ,\"STORYBOARD_IMG_LIST_RESPS\" TEXT,\"IS_OVER\" TEXT,\"RETRY_NUM\" INTEGER DEFAULT 0 ," +
                        "\"VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SLOW_DECIMAL_POINT\" INTEGER DEFAULT 0 ,\"IS_CHANGE_STORYBOARD_PIC\" INTEGER DEFAULT 0 ," +
                        "\"CHANGE_SORTS\" TEXT,\"VIDEO_PATH\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 );";
                // Because of IF NOT EXISTS, a trailer task table that is already there keeps its
                // rows and its old columns, and nothing is altered to match this definition.
                db.execSQL(SQL_CREATE);
                DbMigrationHelper.migrateTask(db, TaskEntityDao.class);
                DbMigrationHelper.migrateStoryboard(db, StoryboardEntityDao.class);
                DbMigrationHelper.migrateVideoList(db, VideoListEntityDao.class);
                DbMigrationHelper.migrateAiPicDbData(db, AiPicDbDataEntityDao.class);
                DbMigrationHelper.migrateVideoExchange(db, VideoExchangeDBEntityDao.class);
                DbMigrationHelper.migrateBellaRio(db, BellaRioEntityDao.class);
                DbMigrationHelper.migrateStoryboardPicture(db, StoryboardPictureEntityDao.class);
                DbMigrationHelper.migrateStoryboardModifyTask(db, StoryboardModifyTaskEntityDao.class);
                DbMigrationHelper.migrateBeltaRaList(db);
                DbMigrationHelper.migrateBeltaRaTask(db);
                DbMigrationHelper.migrateElvoLiaResource(db);
                DbMigrationHelper.migrateZaltaRelRecord(db);
                DbMigrationHelper.migrateAiPicEnhance(db);
                DbMigrationHelper.migrateCropImage(db);
            } else if (newVersion == 4){
                StoryboardExpandEntityDao.dropTable(db);
                QuataVikTalkDBEntityDao.dropTable(db);
                VideoRoleEntityDao.dropTable(db);
                VideoExpandEntityDao.dropTable(db);
                ExampleVideoDBEntityDao.dropTable(db);
                String SQL_CREATE = "CREATE TABLE IF NOT EXISTS \"TRAILER_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                        "\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"SCRIPT_TITLE\" TEXT,\"SCRIPT_CONTENT\" TEXT,\"SCHEDULE\" TEXT,\"SPEED\" TEXT," +
                        "\"VIDEO_URL\" TEXT,\"VIDEO_DURATION\" INTEGER DEFAULT 0 ,\"IS_LOAD\" INTEGER DEFAULT 0 ,\"SCHEDULE_IMG_URL\" TEXT,\"INTERVAL_TIME\" TEXT," +
                        "\"UPDATE_TIME\" TEXT,\"STORYBOARD_MAX_SIZE\" INTEGER DEFAULT 0 ,\"STORYBOARD_IMG_LIST_RESPS\" TEXT,\"IS_OVER\" TEXT,\"RETRY_NUM\" INTEGER DEFAULT 0 ," +
                        "\"VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SLOW_DECIMAL_POINT\" INTEGER DEFAULT 0 ,\"IS_CHANGE_STORYBOARD_PIC\" INTEGER DEFAULT 0 ," +
                        "\"CHANGE_SORTS\" TEXT,\"VIDEO_PATH\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 );";
                db.execSQL(SQL_CREATE);
                DbMigrationHelper.migrateTask(db, TaskEntityDao.class);
                DbMigrationHelper.migrateStoryboard(db, StoryboardEntityDao.class);
                DbMigrationHelper.migrateVideoList(db, VideoListEntityDao.class);
                DbMigrationHelper.migrateAiPicDbData(db, AiPicDbDataEntityDao.class);
                DbMigrationHelper.migrateVideoExchange(db, VideoExchangeDBEntityDao.class);
                DbMigrationHelper.migrateBellaRio(db, BellaRioEntityDao.class);
                DbMigrationHelper.migrateStoryboardPicture(db, StoryboardPictureEntityDao.class);
                DbMigrationHelper.migrateStoryboardModifyTask(db, StoryboardModifyTaskEntityDao.class);
                DbMigrationHelper.migrateBeltaRaList(db);
                DbMigrationHelper.migrateBeltaRaTask(db);
                DbMigrationHelper.migrateElvoLiaResource(db);
                DbMigrationHelper.migrateZaltaRelRecord(db);
                DbMigrationHelper.migrateAiPicEnhance(db);
                DbMigrationHelper.migrateCropImage(db);
            }else if (newVersion == 5){
                StoryboardExpandEntityDao.dropTable(db);
                QuataVikTalkDBEntityDao.dropTable(db);
                VideoRoleEntityDao.dropTable(db);
                VideoExpandEntityDao.dropTable(db);
                ExampleVideoDBEntityDao.dropTable(db);
                DbMigrationHelper.migrateTask(db, TaskEntityDao.class);
                DbMigrationHelper.migrateStoryboard(db, StoryboardEntityDao.class);
                DbMigrationHelper.migrateVideoList(db, VideoListEntityDao.class);
                DbMigrationHelper.migrateAiPicDbData(db, AiPicDbDataEntityDao.class);
                DbMigrationHelper.migrateVideoExchange(db, VideoExchangeDBEntityDao.class);
                DbMigrationHelper.migrateBellaRio(db, BellaRioEntityDao.class);
                DbMigrationHelper.migrateStoryboardPicture(db, StoryboardPictureEntityDao.class);
                DbMigrationHelper.migrateStoryboardModifyTask(db, StoryboardModifyTaskEntityDao.class);
                DbMigrationHelper.migrateBeltaRaList(db);
                DbMigrationHelper.migrateBeltaRaTask(db);
                DbMigrationHelper.migrateElvoLiaResource(db);
                DbMigrationHelper.migrateZaltaRelRecord(db);
                DbMigrationHelper.migrateAiPicEnhance(db);
                DbMigrationHelper.migrateCropImage(db);
                // The backup call and the restore call share this one array, so both act on the
                // same list of DAOs.
                Class[] daoClass = new Class[]{
                        TrailerTaskEntityDao.class
                };

                // Rebuild the trailer task table, backing up its rows and restoring them afterwards
                Log.d("dbtrace", "migrateStoryBoardDbResulDao");
                // With ifNotExists true, the table is created only if it is missing. The backup
                // below therefore always finds a table, even when upgrading from a version that
                // never had one.
                TrailerTaskEntityDao.createTable(db, true);
                DbMigrationHelper.backupTables(db, daoClass);
                // The drop is what makes the rebuild take effect: with the old table still
                // present, the CREATE TABLE IF NOT EXISTS below would do nothing.
                TrailerTaskEntityDao.dropTable(db);
                String SQL_CREATE = "CREATE TABLE IF NOT EXISTS \"TRAILER_TASK_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," +
                        "\"VIDEO_ID\" INTEGER DEFAULT 0 ,\"TASK_ID\" TEXT,\"SCRIPT_TITLE\" TEXT,\"SCRIPT_CONTENT\" TEXT,\"SCHEDULE\" TEXT,\"SPEED\" TEXT," +
                        "\"VIDEO_URL\" TEXT,\"VIDEO_DURATION\" INTEGER DEFAULT 0 ,\"IS_LOAD\" INTEGER DEFAULT 0 ,\"SCHEDULE_IMG_URL\" TEXT,\"INTERVAL_TIME\" TEXT," +
                        "\"UPDATE_TIME\" TEXT,\"STORYBOARD_MAX_SIZE\" INTEGER DEFAULT 0 ,\"STORYBOARD_IMG_LIST_RESPS\" TEXT,\"IS_OVER\" TEXT,\"RETRY_NUM\" INTEGER DEFAULT 0 ," +
                        "\"VIDEO_TYPE_ID\" INTEGER DEFAULT 0 ,\"SLOW_DECIMAL_POINT\" INTEGER DEFAULT 0 ,\"IS_CHANGE_STORYBOARD_PIC\" INTEGER DEFAULT 0 ," +
                        "\"CHANGE_SORTS\" TEXT,\"VIDEO_PATH\" TEXT,\"STATUS\" INTEGER DEFAULT 0 ,\"CAN_RETRY\" INTEGER DEFAULT 0 ,\"FAIL_REASON\" TEXT,\"TASK_STATUS\" INTEGER DEFAULT 0 );";
                db.execSQL(SQL_CREATE);
                // This has to run after the CREATE, so that a table exists for the backed-up rows
                // to go back into.
                DbMigrationHelper.restoreTables(db, daoClass);
            }
        }
    }
}
