/*
 * Confirmation dialog for deleting a music item. On confirm it shows loading, posts a delete
 * request carrying the music index, and waits for the view model's next response to run the delete
 * observer. Cancel only closes the dialog.
 */
package com.privatro.libaimusic.pop;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ViewModelFactory;
import app.app.AppInitializer;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.net.DataService;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.viewmodel.MusicLyricsViewModel;
import com.privatro.libaimusic.viewmodel.WordsCallback;

import logging.Logger2;

import razerdp.basepopup.BasePopupWindow;

/**
 * The owning menu creates this dialog and assigns listener before the dialog is shown.
 */
public class PopDelReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView cancelText, confirmText;
    public DelReminderListener listener;

    public PopDelReminder(BaseBindActivity context) {
        super(context);
        // The dialog uses a 70% translucent black background, which dims the screen behind it.
        setBackgroundColor(context.getColor(R.color.color_trans_black_70));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_del_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        cancelText = contentView.findViewById(R.id.tv_remind_cancel);
        confirmText = contentView.findViewById(R.id.tv_remind_correct);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Both buttons close the dialog first, so the cancel button needs no branch of its own.
        dismiss();
        if (v == confirmText) {
            DelReminderListener listener = this.listener;
            if (listener != null) {
                // A listener of any other DelReminderListener type would throw ClassCastException
                // here. Its activity and menu fields supply the loading UI and the index to
                // delete.
                PopMusicPlayDeleteCallback callback = (PopMusicPlayDeleteCallback) listener;
                callback.activity.showLoading();
                MusicLyricsViewModel viewModel = new ViewModelProvider(callback.activity, new ViewModelFactory())
                        .get(MusicLyricsViewModel.class);
                // Only one id is sent: a musicIndex of 42 posts ids=42.
                String ids = String.valueOf(callback.more.musicIndex);
                // The loading flag is raised before the request is queued, so observers see it
                // before any response arrives.
                viewModel.loadingData.setValue(Boolean.TRUE);
                Logger2.e("dev musicDel_ids=" + ids);
                DataService.postEnqueue("https://api.example/papp/ai_audio/del",
                        com.privatro.baselib.net.FormBodies.builder("acsparam",
                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.appContext), "appCode", "deepai").add("ids", "" + ids).build(),
                        new WordsCallback(viewModel));
                // Each confirm click adds a one-shot observer that ignores the earlier response
                // and removes itself once the new response has been handled.
                observeOnce(viewModel.wordsData, callback.activity, new MusicDeleteObserver(callback));
            }
        }
    }

    /**
     * The value present at registration is captured by reference. A replay of that same object is
     * skipped, and the first different object is passed on and ends the observation. A response
     * that reuses the identical object would also be skipped.
     */
    private static <T> void observeOnce(final LiveData<T> data, LifecycleOwner owner, final Observer<? super T> target) {
        final T stale = data.getValue();
        data.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (value == stale) {
                    return;
                }
                data.removeObserver(this);
                target.onChanged(value);
            }
        });
    }

    /**
     * This is an empty marker type; its only use is to type the listener, which onClick casts to
     * the concrete callback.
     */
    public interface DelReminderListener {
    }
}
