/*
 * Lets the user pick background music for turning a history item into a video. The constructor
 * binds the views, takes the shared MusicPlayerManager, sets up the list adapter and queues a
 * request for the music list, with MusicListCallback and MusicItemCallback each handed this popup.
 * The make-video button starts a background generation task on the host activity's view model.
 * Dismissing releases the shared player and clears the singleton, so the next popup builds a new
 * one.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.VideoMusicBean;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import app.imgvideo.adapter.MusicCategoryAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import app.imgvideo.MusicPlayerManager;

import musiclist.MusicListCallback;

import l0.MusicItemCallback;

import app.pelletor.callbacks.MusicBgListener;

import app.app.AppInitializer;

import imagevideo.ImgVideoGenerateTask;
import imagevideo.ImgVideoViewModel;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

public class PopImgToVideoMusicBg extends BasePopupWindow implements View.OnClickListener {

    /**
     * Has no members. The constructor stores a MusicBgListener here, and onClick casts back to it
     * to reach the host activity.
     */
    public interface MusicSelectListener {
    }

    public MusicPlayerManager musicManager;

    public Context context;

    public ImageView returnButton;
    public RecyclerView musicList;

    public RelativeLayout loadingLayout;
    public RelativeLayout errorLayout;
    public MusicSelectListener listener;
    public List<VideoMusicBean.ResultBean> musicBeans;

    // 音乐列表界面
    public MusicCategoryAdapter musicAdapter;

    public TextView makeVideoButton;

    public PelleTorHistoryEntity.ListDTO historyEntity;
    public static final int DEFAULT_INDEX = 0;
    /**
     * setContentView must come first: the list configured below is found during view binding and
     * is then used without a null check.
     */
    public PopImgToVideoMusicBg(Context context, PelleTorHistoryEntity.ListDTO historyEntity, MusicBgListener listener) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        this.listener = listener;
        this.historyEntity = historyEntity;
        setOutSideDismiss(true);
        setOutSideTouchable(true);
        // 全局共用一个音乐播放管理器
        if (MusicPlayerManager.instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (MusicPlayerManager.instance == null) {
                    MusicPlayerManager.instance = new MusicPlayerManager(this.context);
                }
            }
        }
        musicManager = MusicPlayerManager.instance;

        // The layout manager is built from the current activity given by AppInitializer, not from
        // the passed context.
        LinearLayoutManager cateLayoutManager = new LinearLayoutManager(AppInitializer.getCurrentActivity());
        cateLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        musicList.setLayoutManager(cateLayoutManager);
        musicList.setItemAnimator(null);
        musicAdapter = new MusicCategoryAdapter(context, new MusicItemCallback(this, 5));
        musicList.setAdapter(musicAdapter);
        String param = com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application);
        RequestBody formBody = new FormBody.Builder()
                .add("acsparam", param)
                .add("appCode", "deepai")
                .build();
        // The request is only enqueued, so the constructor returns before any music list arrives.
        // The response goes to MusicListCallback, which holds this popup.
        DataService.getEnqueue("https://api.example/papp/backgroundmusic", new MusicListCallback(this));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_img_to_video_chose_music);
    }
    @Override
    public final void onDismiss() {
        super.onDismiss();
        // The release and the nulling of the singleton happen together under the player's lock. A
        // later constructor then sees null and creates a fresh manager instead of reusing a
        // released one.
        synchronized (musicManager) {
            musicManager.release();
            MusicPlayerManager.instance = null;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == returnButton) {
            dismiss();
        }else if (view == makeVideoButton){
            // A visible loading or error layout means there is no usable list, so the user is
            // asked to choose music instead of starting generation.
            if (errorLayout.getVisibility() == View.VISIBLE || loadingLayout.getVisibility() == View.VISIBLE){
                Toast.makeText(context, "请选择背景音乐", Toast.LENGTH_SHORT).show();
            }else {
                VideoMusicBean.ResultBean.MusicListBean musicInfo = musicAdapter.selectedMusic;
                // With no track selected, the first track of the first category is used. This
                // needs the adapter data and that category's track list to be non-empty.
                if (musicInfo == null){
                    musicInfo = ((VideoMusicBean.ResultBean) musicAdapter.data.get(0)).getMusicList().get(0);
                }
                // With no listener, nothing happens and the popup stays open.
                if (null != listener) {
                    PelleTorPlayActivity activity = ((MusicBgListener) listener).activity;
                    ImgVideoViewModel viewModel = activity.viewModel;
                    String taskParam = activity.videoPath;
                    int musicId = musicInfo.getId();
                    int itemId = ((MusicBgListener) listener).activity.historyItem.id;
                    // loading is set before the task is queued. ImgVideoGenerateTask then runs on
                    // a thread from a newly created cached pool, with the video path, the history
                    // item id and the chosen music id.
                    viewModel.loading.setValue(Boolean.TRUE);
                    Executors.newCachedThreadPool().execute(new ImgVideoGenerateTask(viewModel, taskParam, itemId, musicId));
                    dismiss();
                }
            }

        }
    }
    @Override
    public final void onViewCreated(View contentView) {
        returnButton = contentView.findViewById(R.id.tab_return_btn);
        musicList = contentView.findViewById(R.id.rv_music_list);
        loadingLayout = contentView.findViewById(R.id.rl_loading_animation);
        errorLayout = contentView.findViewById(R.id.rl_load_error_animation);
        musicList = contentView.findViewById(R.id.rv_music_list);
        makeVideoButton = contentView.findViewById(R.id.tv_make_video_btn);
        // Only the return and make-video buttons get click handlers here.
        returnButton.setOnClickListener(this);
        makeVideoButton.setOnClickListener(this);
    }



}
