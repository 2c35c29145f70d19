/*
 * Provides a speaker icon that reads text aloud through a TtsManager. loadText cleans the text,
 * stores it on the manager and hands it to a background task. A click then toggles between
 * starting playback from the first segment and releasing the manager, swapping the icon to match.
 * Construction points the manager's listener at a DeepReadTextListener bound to this widget.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.helper.DeepReadTextListener;
import common.ContextHolder;
import app.util.ReloadTask;
import app.core.StringUtils;

import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.TtsManager;

import java.util.concurrent.Executors;

public class DeepReadTextWidget extends AppCompatImageView implements View.OnClickListener {

    /**
     * Toggled on each click; true means playback was started and the play icon is shown.
     */
    public boolean playing;

    public TtsManager reader;

    public DeepReadTextWidget(Context context) {
        this(context, null);
    }

    public DeepReadTextWidget(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public DeepReadTextWidget(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        Context context$ = ContextHolder.resolve(context);

        reader = TtsManager.getInstance(context$);
        reader.listener = new DeepReadTextListener(this);
        setImageResource(R.mipmap.home_voice);

        setOnClickListener(this);
    }

    public final void loadText(String _text) {
        // TextUtils.isEmpty also covers null, so null or empty text leaves the existing segments
        // and content untouched.
        if (TextUtils.isEmpty(_text)) {
            return;
        }

        TtsManager reader = this.reader;
        reader.segments.clear();
        // The text is cleaned by removing every asterisk, every # and each occurrence of a fixed
        // parenthesized marker. The assignment to reader.content sits inside the log argument, so
        // the cleaned text is stored only because this log call is evaluated.
        Log.i("ReadAloud",
                "\u5206\u5272\u7684\u9605\u8bfb\u5185\u5bb9 \u603b\u5185\u5bb9 = "
                + (reader.content = _text.replaceAll("\\*", "").replaceAll("#", "").replaceAll("\\(AI\u751f\u6210\\)", "")));
        // Each call creates a new cached thread pool for the ReloadTask, so that work runs off the
        // calling thread.
        Executors.newCachedThreadPool().submit(new ReloadTask(reader, 5));
    }

    @Override
    public final void onClick(View v) {
        playing = !playing;
        if (playing) {
            setImageResource(R.mipmap.home_voice_play);
            TtsManager reader = this.reader;
            reader.playIndex = 0;
            // Segments are looked up by keys made of assistant_ followed by the index, so playback
            // starts at key assistant_0.
            reader.initTts(reader.segments.get(StringUtils.newBuilder("assistant_").append(reader.playIndex).toString()));
            Log.i("ReadAloud", "\u5206\u5272\u7684\u9605\u8bfb\u5185\u5bb9 json = " + UserManage.jsonHelper.toJson(reader.segments));
        } else {
            setImageResource(R.mipmap.home_voice);
            reader.release();
        }
    }

}
