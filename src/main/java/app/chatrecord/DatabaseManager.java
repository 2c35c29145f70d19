/*
 * Keeps one process-wide manager over the chat-record helper and hands out its writable database,
 * opened on first use and then cached. safeGetDatabase turns any failure to open into null, so its
 * callers must check for null.
 */
package app.chatrecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库管理类（保证数据库的同步访问）
 */
public final class DatabaseManager {
    public static DatabaseManager instance;

    public final AtomicInteger openCount = new AtomicInteger();
    public final SQLiteOpenHelper dbHelper;
    public SQLiteDatabase database;

    public DatabaseManager(ChatRecordDbHelper chatRecordDbHelper) {
        this.dbHelper = chatRecordDbHelper;
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(ChatRecordDbHelper.getHelper(context));
        }
        return instance;
    }

    /**
     * 安全打开数据库
     */
    public final synchronized SQLiteDatabase safeGetDatabase() {
        try {
            return getDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public final synchronized SQLiteDatabase getDatabase() {
        // The first call opens the database; later calls return the cached handle and reopen only
        // if it is null.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        } else if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }
}
