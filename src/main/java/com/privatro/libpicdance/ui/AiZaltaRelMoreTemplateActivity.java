/*
 * Shows dance style templates grouped under tabs, with muted, looping video previews in a
 * two-column grid, and hands the chosen style back to the caller. initViews builds the tab strip
 * and the grid with their adapters. initData then parses the JSON "params" extra and fills the
 * tabs, and fills the grid for the tab given by "position". Each time the grid stops scrolling,
 * startVisibleVideos plays the cards that are wholly on screen and releases the rest, recording
 * each started player in playingVideos; releaseVideos pauses, releases and empties that list when
 * resources are freed.
 */
package com.privatro.libpicdance.ui;

import app.core.ResultFilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.search.g_2;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

import databinding.ActivityAiPicDanceMoreTemplateBinding;

import ui.zaltarel.listeners.MoreTemplateEdgeDecoration;
import ui.zaltarel.listeners.MoreTemplateGridDecoration;

import java.util.ArrayList;

import app.dance.DanceStyleAdapter;
import app.dance.TabAdapter;

import views.ViewFinder;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class AiZaltaRelMoreTemplateActivity extends BaseBindActivity<BasePresenter> implements PopCornerVideoPreview.VideoPreviewListener, TabAdapter.TabListener, DanceStyleAdapter.StyleListener {

    public ActivityAiPicDanceMoreTemplateBinding binding;
    public TabAdapter tabAdapter;
    public DanceStyleAdapter templateAdapter;

    public DanceStyleNewConfigEntity configEntity;
    public DanceStyleConfigEntity selectedStyle;
    public PopCornerVideoPreview previewPopup;
    /**
     * Tab used when the intent carries no "position" extra; it picks both the selected tab and the
     * list shown in the grid.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Players started by startVisibleVideos; releaseVideos stops them and then empties the list.
     */
    public final ArrayList<BaseVideoView> playingVideos = new ArrayList<>();
    /**
     * Set while startVisibleVideos walks the grid, so a call made during that walk returns at
     * once.
     */
    public boolean isUpdatingVideos = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_dance_more_template, null, false);
        // id always holds the view being checked, so the exception below names the first required
        // child that is missing; the top bar is checked but not kept in the binding.
        int id = R.id.ai_top_bar;
        if ((AiBoxTopBarView) ViewFinder.findChildViewById(id, view) != null) {
            id = R.id.recycler_template_list;
            RecyclerView recyclerTemplateList = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerTemplateList != null) {
                id = R.id.recycler_template_tab;
                RecyclerView recyclerTemplateTab = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (recyclerTemplateTab != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ActivityAiPicDanceMoreTemplateBinding(root, recyclerTemplateList, recyclerTemplateTab);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String dataStr = getIntent().getStringExtra("params");
        int position = getIntent().getIntExtra("position", DEFAULT_INDEX);
        configEntity = JSON.parseObject(dataStr, com.privatro.libpicdance.entities.DanceStyleNewConfigEntity.class);
        // Uses the adapters that initViews creates, so initViews must have run before this method.
        tabAdapter.setItems(configEntity.getResult());
        tabAdapter.selectedIndex = position;
        tabAdapter.notifyDataSetChangedOnMain();
        // The grid shows the style list of the selected tab; a position outside the result list
        // makes get throw.
        templateAdapter.setItems(((DanceStyleNewConfigEntity.ResultBean) configEntity.getResult().get(position)).getStyleVOList());
        // Schedules a runnable to run 500 ms later, once the grid has had time to lay out.
        binding.recyclerTemplateList.postDelayed(new g_2(this,5), 500);
        binding.recyclerTemplateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                // Videos are refreshed only when scrolling has fully stopped, not on every
                // scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startVisibleVideos();
                }
            }
        });
    }

    @Override
    public final void releaseResources() {
        releaseVideos();
    }

    @Override
    public final void initViews() {
        new Handler(Looper.getMainLooper());

        FunnelReporter.getInstance();
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        tabAdapter = new TabAdapter(this);
        tabAdapter.listener = this;
        // The tab strip gets a linear layout and an edge decoration, while the template grid below
        // uses two columns.
        ResultFilter.applyLinearLayout(0, binding.recyclerTemplateTab);
        binding.recyclerTemplateTab.addItemDecoration(new MoreTemplateEdgeDecoration(this));
        binding.recyclerTemplateTab.setAdapter(tabAdapter);
        templateAdapter = new DanceStyleAdapter(this);
        templateAdapter.listener = this;
        binding.recyclerTemplateList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerTemplateList.addItemDecoration(new MoreTemplateGridDecoration(this));
        // Removing the item animator means cards are not animated when the adapter changes.
        binding.recyclerTemplateList.setItemAnimator(null);
        binding.recyclerTemplateList.setAdapter(templateAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
    @Override
    public final void onMakeSameClick() {
        previewPopup.dismiss();
        Intent dataIntent = new Intent();
        // Returns whatever selectedStyle currently holds, under the key the caller reads, and then
        // closes the screen.
        dataIntent.putExtra("KEY_DANCE_STYLE_DATA", selectedStyle);
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }
    public final void startVisibleVideos() {
        // Prevent re-entrant updates
        if (isUpdatingVideos) {
            return;
        }
        
        int childCount = binding.recyclerTemplateList.getChildCount();
        isUpdatingVideos = true;

        for (int i = 0; i < childCount; i++) {
            // getChildAt covers only the rows currently attached to the grid, not every item in
            // the adapter.
            View child = binding.recyclerTemplateList.getChildAt(i);
            if (child != null) {
                DanceStyleAdapter.StyleViewHolder viewHolder = (DanceStyleAdapter.StyleViewHolder) child.getTag();


                // A child without a view holder tag ends the whole pass early, and the flag is
                // cleared so that a later call can run.
                if(viewHolder==null) {
                    isUpdatingVideos = false;
                    return;
                }
                Rect rect = new Rect();
                int top = 0;
                int bottom = 0;
                // getLocalVisibleRect gives the card's on-screen part in its own coordinates. For
                // a card 300 px high with its upper half scrolled off, rect.top is 150, so the
                // card fails the check below and its video is paused and released.
                viewHolder.cardView.getLocalVisibleRect(rect);
                int height = viewHolder.cardView.getHeight();
                top = rect.top;
                bottom = rect.bottom;
                BaseVideoView videoView = viewHolder.videoView;
                // Only items that are fully visible start playing
                if (top == 0 && bottom == height) {
                    BaseVideoController controller = new StandardVideoController(this);
                    videoView.setVideoController(controller);
                    // The URL comes from the adapter item at the holder's position, passed through
                    // DataService.url.
                    videoView.setUrl(com.privatro.baselib.net.DataService.url(((DanceStyleConfigEntity) templateAdapter.data.get(viewHolder.position)).url));
                    // The cover view leaves the card for the controller, which adds it to itself.
                    ((ViewGroup) viewHolder.playerView.getParent()).removeView(viewHolder.playerView);
                    controller.addControlComponent(viewHolder.playerView);
                    // Center crop fills the card; mute and looping make the preview play silently
                    // and without end.
                    videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                    videoView.setMute(true);
                    videoView.setLooping(true);
                    videoView.start();
                    // Recorded so that releaseVideos can stop this player later.
                    playingVideos.add(videoView);
                } else {
                    // Cards that are only partly visible or off screen give up their players.
                    videoView.pause();
                    videoView.release();
                }
            }
        }
        isUpdatingVideos = false;
    }

    /**
     * Pauses each tracked video, then calls release() on it. Clearing the list afterwards makes a
     * repeated call do nothing.
     */
    public final void releaseVideos() {
        if (playingVideos != null && !playingVideos.isEmpty()) {
            for (int i = 0; i < playingVideos.size(); i++) {
                playingVideos.get(i).pause();
                playingVideos.get(i).release();
            }
            playingVideos.clear();
        }
    }
}
