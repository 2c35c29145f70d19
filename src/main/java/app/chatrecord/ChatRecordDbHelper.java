/*
 * Opens the chat-record database file in a .Db folder under the app's external files directory and
 * keeps the aichatrecord table at schema version 7. getHelper creates one shared instance on its
 * first call, and later calls return it whatever context is passed. A new file gets the full
 * seventeen-column table from onCreate, while an older file is widened by onUpgrade, which adds
 * just the columns introduced after its stored version. ChatRecordDao reads these columns by name,
 * so the two must change together.
 */
package app.chatrecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import app.core.StringUtils;

/**
 * AI会话保存类
 */
public final class ChatRecordDbHelper extends SQLiteOpenHelper {
    /**
     * Holds the bare file name until getHelper runs; that call overwrites it with the full path,
     * so afterwards it holds the absolute file name.
     */
    public static String dbName = "aichatrecord.db";
    /**
     * Set lazily by getHelper and then reused, because it is static, by every later caller in the
     * process.
     */
    public static ChatRecordDbHelper instance;

    public ChatRecordDbHelper(Context context, String name) {
        // SQLiteOpenHelper compares 7 with the file's stored version to decide whether to run
        // onCreate, onUpgrade or neither; raising it needs a matching newVersion branch in
        // onUpgrade.
        super(context, name, null, 7);
    }

    public static ChatRecordDbHelper getHelper(Context context) {
        if (instance == null) {
            // Example: an external files directory /d gives path /d/.Db/ and dbName
            // /d/.Db/aichatrecord.db. An absolute name makes SQLiteOpenHelper open that file
            // instead of one in the app's internal database directory.
            String path = context.getExternalFilesDir("") + File.separator + ".Db" + File.separator;
            dbName = StringUtils.newBuilder(path).append(dbName).toString();
            final File dbFile = new File(path);
            // The folder has to exist before the helper opens the file, because SQLite does not
            // create parent directories.
            if (!dbFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dbFile.mkdirs();
            }
            instance = new ChatRecordDbHelper(context, dbName);
        }
        return instance;
    }

    /**
     * 数据库初始化
     *
     * @param db 数据库
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Holds the full current schema, so a new install never runs onUpgrade. Columns added
        // there by ALTER carry defaults (model 1, isThink 0, reportId 0) that this statement does
        // not declare.
        db.execSQL("CREATE TABLE IF NOT EXISTS aichatrecord (id INTEGER PRIMARY KEY,chatcategory int,chatid long,chattag varchar(100),chatscenekey varchar(100),chaticon text,prekey text,question text,answer text,timestamp long,model int,thinkContent text,contextId varchar(100),chatType int,picDetail text,isThink int,reportId int)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // For calls made by SQLiteOpenHelper this test always passes, since it calls onUpgrade
        // only when the stored version is lower, and it does so inside a transaction that it
        // commits after return. A branch is chosen by target version, then by stored version.
        // Columns by version: 2 adds model and thinkContent, 4 contextId, 5 chatType and
        // picDetail, 6 isThink, 7 reportId.
        if (oldVersion < newVersion) { //当版本号低于新版本时需要进行更新
            // With the constructor fixing the version at 7, only the newVersion == 7 branch can
            // run from this helper.
            if (newVersion == 2) {
                // Each try groups several ALTERs. If one fails, for example because the column
                // already exists, the rest of that group is skipped, and catching the error lets
                // the transaction commit with the new version recorded.
                try {
                    db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                    db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newVersion == 3) {//对于新版本为3的表的更新
                // A version 2 file already has every column that version 3 expects, so only
                // version 1 needs work.
                if (oldVersion == 1) {//对于当前版本为1的表的更新
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                        db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (newVersion == 4) {//对于新版本为4的表的更新
                if (oldVersion == 1) {//对于当前版本为1的表的更新
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                        db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 2) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 3) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (newVersion == 5) {//对于新版本为5的表的更新
                if (oldVersion == 1) {//对于当前版本为1的表的更新
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        // In this group chatType and picDetail come first, so a failure on either
                        // of them also skips model, thinkContent and contextId.
                        db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                        db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 2) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 3) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 4) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (newVersion == 6) {//对于新版本为6的表的更新
                if (oldVersion == 1) {//对于当前版本为1的表的更新
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                        db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");

                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 2) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 3) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 4) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 5) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (newVersion == 7) {//对于新版本为7的表的更新
                // From version 1, all seven later columns are added; existing rows get model 1,
                // isThink 0 and reportId 0 from the defaults.
                if (oldVersion == 1) {//对于当前版本为1的表的更新
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        db.execSQL("ALTER TABLE aichatrecord ADD model int default 1");
                        db.execSQL("ALTER TABLE aichatrecord ADD thinkContent text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");

                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 2) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");

                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 3) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                        db.execSQL("ALTER TABLE aichatrecord ADD contextId varchar(100)");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 4) {
                    // Example: a version 4 file opened as version 7 takes this branch and gains
                    // chatType, picDetail, isThink and reportId, with chatType and picDetail left
                    // null on existing rows.
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD chatType int");
                        db.execSQL("ALTER TABLE aichatrecord ADD picDetail text");
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (oldVersion == 5) {
                    try {
                        db.execSQL("ALTER TABLE aichatrecord ADD isThink int default 0");
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (oldVersion == 6) {
                    try {
                        // Version 6 lacks only reportId, the one column introduced in 7.
                        db.execSQL("ALTER TABLE aichatrecord ADD reportId int default 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
