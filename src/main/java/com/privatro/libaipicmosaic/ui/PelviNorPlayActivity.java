/*
 * Shows one finished partial-redraw task, rebuilt from the JSON history entry passed in the
 * intent. createContentView finds the views, initViews wires the clicks, the picture list and the
 * state view model's observers, and initData parses the entry and fills the list. initViews relies
 * on the views found in createContentView, and initData relies on the adapter made in initViews.
 * The parsed entity is shared by the item click handler and the more menu, and both read it.
 */
package com.privatro.libaipicmosaic.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aigc.ViewModelFactory;
import app.mosaic.TaskPoller;
import app.mosaic2.LoadingObserver;
import app.mosaic2.PlayResultObserver;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;
import com.privatro.libaipicmosaic.pop.PopMosaicDetail;
import com.privatro.libaipicmosaic.pop.PopPelviNorToolMore;
import com.privatro.libaipicmosaic.vm.MosaicStateViewModel;

import ui.history.ImageGridAdapter;

/**
 * A finished partial-redraw task (extra KEY_BUNDLE_PARAM: the history entry as JSON): its pictures,
 * each finished one opening PopMosaicDetail to save or share it, and the more menu to delete (the
 * screen then closes with RESULT_OK) or report it.
 */
public class PelviNorPlayActivity extends BaseBindActivity<BasePresenter> implements PopPelviNorToolMore.ToolMoreCallback {

    /** Told the local path (or the address) of a picture once it can be shown. */
    public interface UrlCallback extends TaskPoller.ResultListener {
        void onUrlResolved(String path);
    }

    /**
     * Stays null when the extra is missing; the more button then does nothing.
     */
    public PelviNorHistoryEntity entity;
    public MosaicStateViewModel stateViewModel;
    public ImageGridAdapter adapter;
    public PopPelviNorToolMore moreMenu;
    public View closeButton;
    public View moreButton;
    public RecyclerView pictureList;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.shared_activity_mosaic_play, null, false);
        closeButton = root.findViewById(R.id.shared_mosaic_play_close);
        moreButton = root.findViewById(R.id.shared_mosaic_play_more);
        pictureList = root.findViewById(R.id.shared_mosaic_play_list);
        return root;
    }

    @Override
    public final void initViews() {
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        adapter = new ImageGridAdapter(this);
        // Each row is made as tall as the screen is wide.
        adapter.itemHeight = getResources().getDisplayMetrics().widthPixels;
        pictureList.setLayoutManager(new LinearLayoutManager(this));
        pictureList.setAdapter(adapter);
        // A finished picture opens full screen, where it is saved or shared.
        adapter.itemClickListener = (holder, item, position) -> {
            // Taps on pictures that did not succeed are ignored.
            if (((PelviNorHistoryEntity.ImgInfo) item).getIsSuccess()) {
                // The whole picture list goes along with the tapped item.
                new PopMosaicDetail(this).showImages(entity.imgInfos, (PelviNorHistoryEntity.ImgInfo) item);
            }
        };
        // Scoped to this activity through the factory, so the observers below are tied to this
        // screen's lifecycle.
        stateViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(MosaicStateViewModel.class);
        stateViewModel.loading.observe(this, new LoadingObserver(this));
        stateViewModel.result.observe(this, new PlayResultObserver(this));
    }

    @Override
    public final void initData() {
        String json = getIntent().getStringExtra("KEY_BUNDLE_PARAM");
        // A missing extra, or an entry without imgInfos, leaves the list empty.
        entity = json == null ? null : JSON.parseObject(json, PelviNorHistoryEntity.class);
        if (entity != null && entity.imgInfos != null) {
            adapter.setItems(entity.imgInfos);
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, before this screen's own buttons are checked.
        super.onClick(v);
        if (v == closeButton) {
            finish();
        } else if (v == moreButton && entity != null) {
            // The menu is built on first use and reused after that.
            if (moreMenu == null) {
                moreMenu = new PopPelviNorToolMore(this);
            }
            // The task id and callback are set again on every open, so the menu always acts on the
            // current entity.
            moreMenu.picIds = String.valueOf(entity.id);
            moreMenu.callback = this;
            moreMenu.showPopupWindow(moreButton);
        }
    }
}
