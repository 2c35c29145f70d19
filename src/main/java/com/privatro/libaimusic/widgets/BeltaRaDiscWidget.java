/*
 * Displays the current song on a rotating disc: a cover image loaded with Glide, or a default disc
 * image when no cover is known, plus the song name and a tag line. The name can arrive directly
 * through showMusicName, which posts to the main looper. It can also come from the music-title
 * LiveData of the page's BeltaRaPlayViewModel once observeMusicName has been called. Rotation uses
 * a single lazily built AnimatorSet that later calls pause and resume.
 */
package com.privatro.libaimusic.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.app.AppInitializer;
import app.aigc.ViewModelFactory;
import app.callbacks.ActionRunnable;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;

import views.ViewFinder;

import common.ContextHolder;

import app.databinding.LayoutBeltaRaDiscBinding;

public class BeltaRaDiscWidget extends FrameLayout {

    /**
     * Passed as defStyleAttr by the shorter constructors; its value is zero.
     */
    public static final int DEFAULT_TAG;
    public final Context context;
    public LayoutBeltaRaDiscBinding binding;
    public CardView discCard;
    public ImageView discImage;
    public ImageView defaultDiscImage;

    static {
        DEFAULT_TAG = 0;
    }

    public BeltaRaDiscWidget(Context c) {
        this(c, null);
    }

    public BeltaRaDiscWidget(Context c, AttributeSet attributeSet) {
        this(c, attributeSet,DEFAULT_TAG);
    }

    /**
     * Every view looked up below must exist in the layout, or a NullPointerException naming its
     * resource is thrown.
     */
    public BeltaRaDiscWidget(Context c, AttributeSet attributeSet, int defStyleAttr) {
        super(c, attributeSet, defStyleAttr);
        context = (Context) ContextHolder.get(c);
        mainHandler = new Handler(Looper.getMainLooper());

        View v = LayoutInflater.from(context).inflate(R.layout.layout_ai_music_disc, this, false);
        int id = R.id.card_disc;
        CardView cardView = (CardView) ViewFinder.find(id, v);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_default_disc;
        ImageView imgDefaultDisc = (ImageView) ViewFinder.find(id, v);
        if (imgDefaultDisc == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        id = R.id.img_disc_card;
        ImageView imgDiscCard = (ImageView) ViewFinder.find(id, v);
        if (imgDiscCard == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        id = R.id.tv_music_name;
        TextView tvMusicName = (TextView) ViewFinder.find(id, v);
        if (tvMusicName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        id = R.id.tv_music_type;
        TextView tvMusicType = (TextView) ViewFinder.find(id, v);
        if (tvMusicType == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }

        // The inflated root must be a ConstraintLayout for this cast; the binding holds the two
        // text views used for the name and the tags.
        binding = new LayoutBeltaRaDiscBinding((ConstraintLayout) v,
                cardView,
                imgDefaultDisc,
                imgDiscCard,
                tvMusicName,
                tvMusicType
        );
        discCard = cardView;
        discImage = imgDiscCard;
        defaultDiscImage = imgDefaultDisc;
        // The layout was inflated detached, so it only shows once added here.
        addView(v);
    }

    public Handler mainHandler;
    /**
     * Null until resumeMusicRotation first runs; pauseMusicRotation does nothing before that.
     */
    public AnimatorSet rotateAnimator;

    // 观察播放音乐名称
    public final void observeMusicName() {
        // The current activity must be a BaseBindActivity. Each call registers a new observer
        // bound to its lifecycle, so calling this twice sets the text twice per change.
        BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        new ViewModelProvider(activity, new ViewModelFactory()).get(BeltaRaPlayViewModel.class)
                .musicTitleData.observe(activity, new Observer() {

                    @Override
                    public final void onChanged(Object t) {
                        String musicName = (String) t;
                        // The title passes through the same file-name builder used for downloads,
                        // with -1 as the id.
                        binding.musicName.setText(MusicProgressManage.buildSafeFileName(-1, musicName));
                    }

                });
    }

    // 更改播放音乐名称
    public final void showMusicName(String musicName) {
        // Null or empty names are ignored, so the previous name stays on screen.
        if (TextUtils.isEmpty(musicName)) {
            return;
        }
        mainHandler.post(new ActionRunnable(2, this, musicName));
    }

    /** Shows a song: its cover (the local copy when there is one), name and tags. */
    public final void setMusicItem(String localCoverUrl, String coverUrl, String musicName, String showDesc) {
        // A local cover wins only when its path is non-empty and the file exists. For example, a
        // stale local path with a remote URL falls back to the URL. If both are empty, the default
        // disc is shown and the last loaded image is left as it is.
        String cover = !TextUtils.isEmpty(localCoverUrl) && FileUtils.fileExists(localCoverUrl) ? localCoverUrl : coverUrl;
        if (!TextUtils.isEmpty(cover)) {
            defaultDiscImage.setVisibility(View.GONE);
            Glide.with(context).load(cover).into(discImage);
        } else {
            defaultDiscImage.setVisibility(View.VISIBLE);
        }
        showMusicName(musicName);
        binding.tvMusicType.setText(showDesc);
    }

    /** The same display for a song known only from the server's detail, name first. */
    public final void setMusicItemWithoutCallback(String musicName, String showDesc, String coverFilePath, String coverUrl) {
        // Reorders the arguments: the cover file path acts as the local cover and wins when that
        // file exists.
        setMusicItem(coverFilePath, coverUrl, musicName, showDesc);
    }

    /** Turns the disc while the song plays: one turn in 10 s, started once and resumed after that. */
    public final void resumeMusicRotation() {
        // The first call builds a 0 to 360 degree turn lasting 10000 ms, repeating forever with a
        // linear interpolator. After pauseMusicRotation, a later call resumes from the same angle
        // instead of restarting.
        if (rotateAnimator == null) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(discCard, "rotation", 0f, 360f);
            rotation.setDuration(10000L);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator = new AnimatorSet();
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.play(rotation);
            rotateAnimator.start();
        } else if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            // Starts again a set that was ended or cancelled without being paused.
            rotateAnimator.start();
        }
    }

    public final void pauseMusicRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

}
