/*
 * Shows a rotating disc for the music being played, driven by a BeltaRaPlayViewModel held at
 * activity scope. createView inflates the layout and builds the binding, initData takes the disc
 * widget from that binding and ties its rotation to the playing state, and initViews fills the
 * disc with title, tags and cover whenever the music id changes. Both observers read discWidget,
 * which initData sets from the binding.
 */
package com.privatro.libaimusic.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.BaseBindFragment;
import databinding.FragmentAiMusicPlayDiscBinding;
import app.aigc.ViewModelFactory;
import logging.Logger2;
import views.ViewFinder;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;
import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;

public class BeltaRaPlayFragment extends BaseBindFragment<BasePresenter>
{
    public FragmentAiMusicPlayDiscBinding binding;
    public BeltaRaDiscWidget discWidget;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ai_music_play_disc, container, false);
        int beltaRaDiscId = R.id.ai_music_disc;
        // The disc widget is required; if the layout lacks it, the exception message carries the
        // resource name of its id instead of failing later on a null field.
        BeltaRaDiscWidget widget = (BeltaRaDiscWidget) ViewFinder.findChildViewById(beltaRaDiscId, view);
        if (widget == null) {
            String resourceName = view.getResources().getResourceName(beltaRaDiscId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a ConstraintLayout; the binding holds it together with the disc
        // widget.
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new FragmentAiMusicPlayDiscBinding(root, widget);
        return root;
    }

    @Override
    public final void initViews() {
        // With fragmentActivity as the store owner, this instance is shared with anything else
        // asking the same owner for BeltaRaPlayViewModel.
        BeltaRaPlayViewModel viewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(BeltaRaPlayViewModel.class);
        viewModel.musicIdData.observe(this, musicId -> {
            // A locally stored record wins over the server detail, and both its local cover path
            // and remote cover url go to the widget.
            BeltaRaListEntity musicItem = MusicProgressManage.queryDbByMusicId((Integer) musicId);
            // Without a local record, fall back to the detail loaded from the server
            if (musicItem == null) {
                BeltaRaDetailEntity mDetailData = viewModel.musicDetailResult.getValue().result;
                // The server detail path uses setMusicItemWithoutCallback and passes cover file
                // path before cover url.
                discWidget.setMusicItemWithoutCallback(mDetailData.title, mDetailData.getShowTags(), mDetailData.coverFilePath, mDetailData.coverUrl);
            } else {
                discWidget.setMusicItem(musicItem.localCoverUrl, musicItem.coverUrl, musicItem.musicName, musicItem.getMusicShowDesc());
            }
        });
    }

    @Override
    public final void initData() {
        discWidget = binding.beltaRaDisc;
        BeltaRaPlayViewModel viewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(BeltaRaPlayViewModel.class);
        viewModel.playingState.observe(this, playing -> {
            Logger2.log("是否开始播放 = " + playing);
            // true resumes the disc rotation and false pauses it, so the disc follows the playback
            // state.
            if ((Boolean) playing) discWidget.resumeMusicRotation(); else discWidget.pauseMusicRotation();
        });
    }

    @Override
    public final void releaseResources() {

    }
}
