/*
 * Rename dialog for a music item. A text watcher shows the current length out of 25. Confirm
 * rejects an empty name with a toast, and otherwise posts the id and new title to the modify-title
 * endpoint. It also watches the view model's title data so that, when a new title arrives, the
 * matching database entity is renamed and the menu's change callback is notified.
 */
package com.privatro.libaimusic.pop;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.util.ActivityContextHelper;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;

import java.util.Locale;

import okhttp3.FormBody;

import razerdp.basepopup.BasePopupWindow;

public class PopMusicRename extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeImage;
    public EditText inputEdit;
    public TextView limitText, confirmText;
    public BeltaRaPlayViewModel viewModel;
    public RenameCallback callback;
    /**
     * Sent as the "id" form field; the menu sets it from its musicIndex.
     */
    public int musicId;

    public PopMusicRename(Activity context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_music_rename);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeImage = contentView.findViewById(R.id.img_pop_close);
        inputEdit = contentView.findViewById(R.id.et_input_rename);
        limitText = contentView.findViewById(R.id.tv_rename_limit);
        confirmText = contentView.findViewById(R.id.tv_rename_correct);
        closeImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        //输入框监听
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int textLength = text.length();
                // For example, typing "hello" shows "5/25".
                limitText.setText(String.format(Locale.CHINA, "%s/25", textLength));
            }
        });

    }

    @Override
    public final void onClick(View v) {
        // Clicking the close image skips this block and only reaches dismiss().
        if (v == confirmText) {
            String changeResult = inputEdit.getText().toString();
            BaseBindActivity context = (BaseBindActivity) AppInitializer.getCurrentActivity();
            // An empty name shows a toast and returns, leaving the popup open; every other click
            // path reaches dismiss() below.
            if (TextUtils.isEmpty(changeResult)) {
                Toast.makeText(context, "请输入音乐名称", Toast.LENGTH_SHORT).show();
                return;
            }
            BeltaRaPlayViewModel playViewModel = this.viewModel;
            int id = this.musicId;
            Activity currentActivity = AppInitializer.getCurrentActivity();
            FormBody body = com.privatro.baselib.net.FormBodies.builder("appCode", "deepai", "acsparam", AttributionHelper.getAcsParam())
                    .add("id", String.valueOf(id)).add("title", changeResult).build();
            DataService.postEnqueue("https://api.example".concat("/papp/ai_audio/modify_title"), body,
                    new com.privatro.libaimusic.viewmodel.RenameCallback(playViewModel, currentActivity, changeResult));
            // A one-element array lets the anonymous observer read a flag that is changed after it
            // is created. The flag is true only while observe() runs, so a title replayed
            // synchronously during registration is ignored.
            final boolean[] registering = {true};
            // The owner is the current activity, so the observer follows that activity's lifecycle
            // rather than the popup's.
            viewModel.musicTitleData.observe(context, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    if (registering[0]) {
                        return;
                    }
                    RenameCallback renameCallback = PopMusicRename.this.callback;
                    if (renameCallback != null) {
                        // The callback must be the PopMusicPlayToolMore that opened this popup,
                        // because its index and change callback are read here.
                        PopMusicPlayToolMore more = (PopMusicPlayToolMore) renameCallback;
                        // The title that arrives is converted before it is stored as the entity's
                        // musicName.
                        String newTitle = MusicProgressManage.buildSafeFileName(-1, s);
                        // The row is found by the menu's musicIndex, which the menu also copied
                        // into this popup's musicId.
                        BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(more.musicIndex);
                        // When no row matches, nothing is updated and the menu's callback is not
                        // invoked.
                        if (entity != null) {
                            entity.musicName = newTitle;
                            DbMigrationHelper.getDaoSession().beltaRaListDao.update(entity);
                            more.dataChangeCallback.onMusicDataChange(more.musicIndex);
                        }
                    }
                }
            });
            registering[0] = false;
        }
        dismiss();
    }

    /**
     * This is an empty marker type; it is only cast back to PopMusicPlayToolMore when a new title
     * arrives.
     */
    public interface RenameCallback {
    }
}
