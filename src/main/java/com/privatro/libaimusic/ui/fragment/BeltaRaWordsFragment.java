/*
 * Shows a track's name, tag description and lyrics in three text views. The data comes first from
 * the local store for the music ID in the fragment arguments, and then again whenever the shared
 * play view model publishes a new ID or title. createView inflates the layout and wraps the three
 * required views in a binding, initData copies the binding's text views into the fields, and
 * initViews fills them. initViews therefore relies on initData having run first. Both observers
 * use the activity-scoped BeltaRaPlayViewModel, so values set through that activity's instance
 * reach this fragment.
 */
package com.privatro.libaimusic.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;

import views.ViewFinder;

import logging.Logger2;

import binding.FragmentWordsBinding;

public class BeltaRaWordsFragment extends BaseBindFragment<BasePresenter> {

    public FragmentWordsBinding binding;

    public TextView tvMusicName;
    public TextView tvMusicType;
    public TextView tvSongWords;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is cast to NestedScrollView below, so the layout's root element must be of that
        // type.
        View view = inflater.inflate(R.layout.fragment_ai_music_play_words, container, false);
        NestedScrollView scrollView = (NestedScrollView) view;
        // id always holds the ID of the last lookup, so when a lookup fails the exception can name
        // that view; the nested checks stop at the first view that is missing.
        int id = R.id.tv_music_name;
        TextView musicName = (TextView) ViewFinder.findChildView(id, view);
        if (musicName != null) {
            id = R.id.tv_music_type;
            TextView musicType = (TextView) ViewFinder.findChildView(id, view);
            if (musicType != null) {
                id = R.id.tv_song_words;
                TextView songWords = (TextView) ViewFinder.findChildView(id, view);
                if (songWords != null) {
                    binding = new FragmentWordsBinding(scrollView, musicName, musicType, songWords);
                    return scrollView;
                }
            }
        }
        // Reached only when one of the three required children was not found; the message carries
        // the resource name of that view's ID.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Nothing to release here, since both observers are bound to the view lifecycle and are
     * dropped with the view.
     */
    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0, which is then looked up like any other ID.
            int musicID = arguments.getInt("KEY_MUSIC_ID");
            BeltaRaListEntity beltaRaDetail = MusicProgressManage.queryDbByMusicId(musicID);
            if (beltaRaDetail != null) {
                Logger2.log("初始化数据");
                String title = beltaRaDetail.musicName;
                String showTags = beltaRaDetail.getMusicShowDesc();
                String prompt = beltaRaDetail.musicWords;
                tvMusicName.setText(title);
                tvMusicType.setText(showTags);
                tvSongWords.setText(prompt);
                // Null or empty lyrics are replaced by the pure-music placeholder text, so the
                // earlier setText with the empty value is overwritten.
                if (TextUtils.isEmpty(prompt)) {
                    tvSongWords.setText("纯音乐，请欣赏");
                }
            }
        }
        // Scoping the provider to fragmentActivity returns the same view model instance that the
        // activity and its other fragments get from it.
        BeltaRaPlayViewModel beltaRaPlayViewModel = new ViewModelProvider(fragmentActivity,
                new ViewModelFactory()).get(BeltaRaPlayViewModel.class);
        // Observed with the fragment's view lifecycle as owner, so the observer lives only as long
        // as the fragment's view.
        beltaRaPlayViewModel.musicIdData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer musicID) {
                // For each new ID, the local store is checked first; only when it has no entry
                // does the fragment fall back to the network detail held by the view model.
                BeltaRaListEntity localDetail = MusicProgressManage.queryDbByMusicId(musicID);
                if (localDetail == null) {
                    Logger2.log("没有数据库 初始化数据");
                    ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
                    BeltaRaPlayViewModel musicPlayViewModel =
                            viewModelProvider.get(BeltaRaPlayViewModel.class);
                    // The current value is read once rather than observed, so this branch shows
                    // whatever detail result the view model holds when the ID changes.
                    HttpResult<BeltaRaDetailEntity> httpResult =
                            musicPlayViewModel.musicDetailResult.getValue();
                    BeltaRaDetailEntity musicDetailEntity = httpResult.result;
                    String title = musicDetailEntity.title;
                    String showTags = musicDetailEntity.getShowTags();
                    String prompt = musicDetailEntity.prompt;
                    boolean isPureMusic = musicDetailEntity.getIsAbsoluteMusic();
                    tvMusicName.setText(title);
                    tvMusicType.setText(showTags);
                    // Here the server's pure-music flag picks the placeholder, whereas the local
                    // branch below picks it when the lyrics text is empty.
                    if (isPureMusic) {
                        tvSongWords.setText("纯音乐，请欣赏");
                    } else {
                        tvSongWords.setText(prompt);
                    }
                } else {
                    Logger2.log("初始化数据");
                    String title = localDetail.musicName;
                    String showTags = localDetail.getMusicShowDesc();
                    String prompt = localDetail.musicWords;
                    tvMusicName.setText(title);
                    tvMusicType.setText(showTags);
                    tvSongWords.setText(prompt);
                    if (TextUtils.isEmpty(prompt)) {
                        tvSongWords.setText("纯音乐，请欣赏");
                    }
                }
            }
        });
        // On a rename, the old title is replaced inside the lyrics only when the text has both 《
        // and 》. For example, with the old name "Rain", the new name "Sun" and the text "《Rain》
        // lyrics", the text becomes "《Sun》 lyrics". replace changes every occurrence of the old
        // name, not only the one between the brackets.
        beltaRaPlayViewModel.musicTitleData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String musicName) {
                // These locals come from the binding and refer to the same views as the fields set
                // in initData.
                TextView tvMusicName = binding.firstText;
                String oldName = tvMusicName.getText().toString();
                TextView tvSongWords = binding.thirdText;
                String words = tvSongWords.getText().toString();
                if (words.contains("《") && words.contains("》")) {
                    words = words.replace(oldName, musicName);
                }
                tvSongWords.setText(words);
                tvMusicName.setText(musicName);
            }
        });

    }

    @Override
    public final void initData() {
        tvMusicName = binding.firstText;
        tvMusicType = binding.secondText;
        tvSongWords = binding.thirdText;
    }
}
