package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;

/**
 * Opens a saved or chosen scene chat (the "catalogue" extra, a ChatCatalogueEntity: category,
 * scene key, tag, icon, chat id). The scene chat screen is ChatToolsActivity, which takes the same
 * scene by its key and tag and the chat id; this screen hands the catalogue on to it and closes.
 * <p>
 * LEAD: declare it in the manifest (no UI of its own; android:theme
 * "@android:style/Theme.Translucent.NoTitleBar").
 */
public class ChatActivity extends Activity {

    /** The mode callers read before opening it; there is one mode. */
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ChatCatalogueEntity catalogue = intent == null ? null
                : (ChatCatalogueEntity) intent.getSerializableExtra("catalogue");
        if (catalogue != null) {
            AiToolsDirEntity.ChildDirBean scene = new AiToolsDirEntity.ChildDirBean(
                    catalogue.getSceneKey(), catalogue.getTag(), catalogue.getTag());
            ChatToolsActivity.start(this, scene, catalogue.getChatId());
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
