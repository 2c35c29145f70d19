/*
 * Robolectric tests of ChatRecordDao, on the database DatabaseManager hands out and on a
 * first-version file opened through ChatRecordDbHelper. They check that dialogues come back per
 * chat in saved order, that deleting one chat leaves the others, which saves the test expects to
 * be skipped, and that an old version-1 table can store and return thinkContent.
 */
package app.chatrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.privatro.baselib.entities.ChatDialogueEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

/** The chat history: dialogues are kept per conversation in the app's chat-record database. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordDaoTest {

    /**
     * Only chatId, question, answer and timestamp vary; the context id is built from the chat id,
     * so chatId 3 gives "ctx-3", which the third test queries.
     */
    private static ChatDialogueEntity dialogue(long chatId, String question, String answer, long timestamp) {
        return new ChatDialogueEntity(0, 1, chatId, "写作", "write", "", "", question, answer, timestamp,
                "ctx-" + chatId, 0, 0);
    }

    @Test
    public void conversationIsSavedAndReadBackInOrder() {
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).safeGetDatabase();
        ChatRecordDao dao = new ChatRecordDao(db);
        // A chat 8 row is saved between the two chat 7 rows, so the query has to filter by chat id
        // and keep the order of timestamps 1000 and 1002.
        dao.saveRecord(dialogue(7, "你好", "你好！有什么可以帮你？", 1000));
        dao.saveRecord(dialogue(8, "别的会话", "另一个回答", 1001));
        dao.saveRecord(dialogue(7, "写一首诗", "春风又绿江南岸", 1002));

        ArrayList<ChatDialogueEntity> chat = dao.queryByChatId(7L);
        assertEquals(2, chat.size());
        assertEquals("你好", chat.get(0).getQuestion());
        assertEquals("春风又绿江南岸", chat.get(1).getAnswer());

        // Deletes by an int id while queries take a Long; the chat 8 row must survive.
        dao.deleteByChatId(7);
        assertTrue(dao.queryByChatId(7L).isEmpty());
        assertEquals(1, dao.queryByChatId(8L).size());
    }

    /**
     * Chat id 9 is used by no other test, so rows left in the shared database by another test do
     * not change the count.
     */
    @Test
    public void unansweredAndRepeatedDialoguesAreNotStored() {
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).safeGetDatabase();
        ChatRecordDao dao = new ChatRecordDao(db);
        // An empty answer is expected not to be stored, and the identical second save at 2001 is
        // expected to be dropped, which leaves one row.
        dao.saveRecord(dialogue(9, "还没有回答", "", 2000));
        dao.saveRecord(dialogue(9, "问题", "回答", 2001));
        dao.saveRecord(dialogue(9, "问题", "回答", 2001));
        assertEquals(1, dao.queryByChatId(9L).size());
    }

    @Test
    public void firstVersionDatabaseGainsTheLaterColumns() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("old-chatrecord.db");
        // The databases folder may not exist yet, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-1 table has no column for thinkContent or isThink.
        old.execSQL("CREATE TABLE aichatrecord (id INTEGER PRIMARY KEY,chatcategory int,chatid long,chattag varchar(100),"
                + "chatscenekey varchar(100),chaticon text,prekey text,question text,answer text,timestamp long)");
        // The file is marked version 1 and closed so that the helper opens it itself and sees the
        // old version.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new ChatRecordDbHelper(RuntimeEnvironment.getApplication(), file.getPath()).getWritableDatabase();
        ChatDialogueEntity entity = dialogue(3, "深度思考", "答案", 3000);
        entity.thinkContent = "思考过程";
        entity.isThink = 1;
        // thinkContent comes back only if opening through the helper added the columns the
        // version-1 table lacked.
        new ChatRecordDao(db).saveRecordFull(entity);
        ArrayList<ChatDialogueEntity> back = new ChatRecordDao(db).queryByContextId("ctx-3");
        assertEquals(1, back.size());
        assertEquals("思考过程", back.get(0).thinkContent);
    }
}
