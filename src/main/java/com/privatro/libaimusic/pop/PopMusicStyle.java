/*
 * A popup for choosing a music style on up to four tabs (genre, emotion, instrument, rhythm), each
 * of which keeps its own chosen string. A tab click stores selectedTab and calls selectTab.
 * selectTab restyles the tab row and either fills the grid from cached styleInfo through
 * populateList, or requests the options from one of two endpoints, depending on
 * UserManage.isTgSwitchOn(). A long press on a grid item records it as the current tab's choice.
 * Confirm dismisses the popup and copies all four choices into the BeltaRaScriptAnswerActivity
 * behind the listener.
 */
package com.privatro.libaimusic.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.callbacks.UiRunnable;
import app.beltara.history.StyleAdapter;
import app.render3.SwitchTask;
import app.camera2.DelayedShowTask2;
import util.PostTask;
import app.util.ReloadTask;
import util.TabSelectionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.R;
import com.privatro.baselib.entities.beltara.BeltaRaStyleInfoEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.entities.BeltaRaDescEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

//风格
public class PopMusicStyle extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener {
    public final Context context;
    /**
     * Bound to the main looper, so network callbacks can hand their results to the UI thread
     * through it.
     */
    public final Handler handler;
    public ImageView closeButton;
    public TextView confirmText;
    public LinearLayoutCompat schoolTab;
    public TextView schoolText;
    public View musicSchoolLine;
    public LinearLayoutCompat emotionTab;
    public TextView emotionText;
    public View musicEmotionLine;
    public LinearLayoutCompat instrumentsTab;
    public TextView instrumentsText;
    public View musicInstrumentsLine;
    public LinearLayoutCompat rhythmTab;
    public TextView rhythmText;
    public View musicRhythmLine;
    public RecyclerView styleList;
    public StyleAdapter adapter;
    public LinearLayout emptyView;
    public static final int DEFAULT_TAB = 0;
    public int selectedTab = DEFAULT_TAB; // 1 for school, 2 for emotion, 3 for instruments, 4 for rhythm
    public StyleConfirmListener listener;
    /**
     * These four values are kept separately so that switching tabs restores that tab's highlighted
     * item in the adapter.
     */
    public String selectedGenre = "";
    public String selectedEmotion = "";
    public String selectedInstrument = "";
    public String selectedRhythm = "";
    /**
     * Null until options have been loaded. After that, selectTab skips the network and repopulates
     * from it.
     */
    public BeltaRaStyleInfoEntity styleInfo;

    public PopMusicStyle(Context context) {
        super(context);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        setBackgroundColor(context.getColor(R.color.color_trans_black_90));
        // Outside taps and back presses do not dismiss, so the popup closes through its close or
        // confirm button.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View view, Object data, int position) {
        // The long-pressed string becomes the choice for the current tab. If selectedTab is
        // outside 1–4, for example DEFAULT_TAB 0, no choice field changes, but the adapter still
        // highlights the item.
        String selected = (String) data;
        if (selectedTab == 1) {
            selectedGenre = selected;
        } else if (selectedTab == 2) {
            selectedEmotion = selected;
        } else if (selectedTab == 3) {
            selectedInstrument = selected;
        } else if (selectedTab == 4) {
            selectedRhythm = selected;
        }
        adapter.selectedStyle = selected;
        adapter.notifyDataSetChangedOnMain();
    }

    public final void showList() {
        // The grid and the empty view are always toggled together, so exactly one of them is
        // visible.
        emptyView.setVisibility(View.GONE);
        styleList.setVisibility(View.VISIBLE);
    }

    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        styleList.setVisibility(View.GONE);
    }

    public final void populateList() {
        // The adapter and its 4-column grid are created on the first call and then reused for
        // every tab.
        if (adapter == null) {
            styleList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new StyleAdapter(context);
            adapter.itemChildLongClickListener = this;
            styleList.setAdapter(adapter);
        }
        // Each branch swaps in the current tab's list and restores that tab's saved choice as
        // selected. A null or empty list shows the empty view and leaves the adapter's old items
        // in place. styleInfo must already be set, which both callers in selectTab check. A tab
        // outside 1–4 does nothing here.
        if (selectedTab == 1) {
            List<String> list = styleInfo.getResult().getMusicGenre();
            if (list == null || list.isEmpty()) {
                showEmpty();
                return;
            }
            this.showList();
            adapter.setItems(list);
            adapter.selectedStyle = selectedGenre;
            adapter.notifyDataSetChangedOnMain();
        } else if (selectedTab == 2) {
            List<String> list = styleInfo.getResult().getMusicEmotions();
            if (list == null || list.isEmpty()) {
                this.showEmpty();
                return;
            }
            showList();
            adapter.setItems(list);
            adapter.selectedStyle = selectedEmotion;
            adapter.notifyDataSetChangedOnMain();
        } else if (selectedTab == 3) {
            List<String> list = styleInfo.getResult().getMusicalInstrument();
            if (list == null || list.isEmpty()) {
                this.showEmpty();
                return;
            }
            showList();
            adapter.setItems(list);
            adapter.selectedStyle = selectedInstrument;
            adapter.notifyDataSetChangedOnMain();
        } else if (selectedTab == 4) {
            // The planb_tags parsing in selectTab sets no rhythm list. With the switch on, the
            // rhythm tab is hidden anyway.
            List<String> list = styleInfo.getResult().getMusicRhythm();
            if (list == null || list.isEmpty()) {
                this.showEmpty();
                return;
            }
            showList();
            adapter.setItems(list);
            adapter.selectedStyle = selectedRhythm;
            adapter.notifyDataSetChangedOnMain();
        }
    }

    public final void selectTab(int tab) {
        // Highlights the given tab's label and underline and dims the other three. Any value other
        // than 1–3 highlights rhythm. selectedTab is not changed here, and populateList reads the
        // field rather than this argument, so callers set selectedTab first.
        if (tab == 1) {
            schoolText.setTextColor(ContextCompat.getColor(context, com.privatro.libaimusic.R.color.color_F6F6F6));
            musicSchoolLine.setVisibility(View.VISIBLE);
            emotionText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicEmotionLine.setVisibility(View.GONE);
            instrumentsText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicInstrumentsLine.setVisibility(View.GONE);
            rhythmText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicRhythmLine.setVisibility(View.GONE);
        } else if (tab == 2) {
            schoolText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicSchoolLine.setVisibility(View.GONE);
            emotionText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_F6F6F6));
            musicEmotionLine.setVisibility(View.VISIBLE);
            instrumentsText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicInstrumentsLine.setVisibility(View.GONE);
            rhythmText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicRhythmLine.setVisibility(View.GONE);
        } else if (tab == 3) {
            schoolText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicSchoolLine.setVisibility(View.GONE);
            emotionText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicEmotionLine.setVisibility(View.GONE);
            instrumentsText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_F6F6F6));
            musicInstrumentsLine.setVisibility(View.VISIBLE);

            rhythmText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicRhythmLine.setVisibility(View.GONE);

        } else {
            schoolText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicSchoolLine.setVisibility(View.GONE);
            emotionText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicEmotionLine.setVisibility(View.GONE);
            instrumentsText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_7A7A7A));
            musicInstrumentsLine.setVisibility(View.GONE);

            rhythmText.setTextColor(context.getColor(com.privatro.libaimusic.R.color.color_F6F6F6));
            musicRhythmLine.setVisibility(View.VISIBLE);
        }
        // With the switch on, the options come from planb_tags, otherwise from setting_info. In
        // both cases a cached styleInfo short-circuits the request.
        if (UserManage.isTgSwitchOn()) {
            if (styleInfo != null) {
                populateList();
                return;
            }
            Gson gson = DataService.getGson();
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    // The body is read as an HttpResult wrapping a list of groups, each group
                    // holding a contents list of descriptions.
                    HttpResult<List<BeltaRaDescEntity>> result = gson.fromJson(response, new TypeToken<HttpResult<List<BeltaRaDescEntity>>>() {
                    }.getType());
                    // A null result, a code other than 1, an empty group list and a request
                    // failure each post a different task. None of these paths sets styleInfo here.
                    if (result == null) {
                        schoolText.post(new DelayedShowTask2(PopMusicStyle.this, 4));
                        return;
                    }
                    if (result.code != 1) {
                        handler.post(new UiRunnable(2, PopMusicStyle.this, result));
                        return;
                    }

                    List<BeltaRaDescEntity> beltaRaDescEntities = result.result;
                    if (beltaRaDescEntities != null && !beltaRaDescEntities.isEmpty()) {
                        // styleInfo is assigned before its lists are built and attached.
                        styleInfo = new BeltaRaStyleInfoEntity();
                        BeltaRaStyleInfoEntity.ResultBean resultBean = new BeltaRaStyleInfoEntity.ResultBean();
                        ArrayList<String> musicalInstrument = new ArrayList<>();
                        ArrayList<String> musicEmotions = new ArrayList<>();
                        ArrayList<String> musicGenre = new ArrayList<>();
                        // Each of the three lists starts with a fixed "随机" entry ahead of the
                        // server's descriptions.
                        musicGenre.add("随机");
                        musicEmotions.add("随机");
                        musicalInstrument.add("随机");
                        // Groups are mapped by position: group 0 to genre, 1 to emotion, 2 to
                        // instrument. From group 3 on, the else-break leaves the inner loop at its
                        // first item, so those groups add nothing. Example: groups with 2, 1, 3
                        // and 2 items give genre 3 entries, emotion 2 and instrument 4, and the
                        // fourth group is dropped.
                        for (int j = 0; j < beltaRaDescEntities.size(); j++) {
                            BeltaRaDescEntity beltaRaDescEnti = beltaRaDescEntities.get(j);
                            List<BeltaRaDescEntity.ContentsDTO> contents = beltaRaDescEnti.contents;
                            for (int i = 0; i < contents.size(); i++) {
                                BeltaRaDescEntity.ContentsDTO contentsDTO1 = contents.get(i);
                                if (j == 0) {
                                    //流派
                                    musicGenre.add(contentsDTO1.description);
                                } else if (j == 1) {
                                    //情绪
                                    musicEmotions.add(contentsDTO1.description);
                                } else if (j == 2) {
                                    //乐器
                                    musicalInstrument.add(contentsDTO1.description);
                                } else break;
                            }
                        }

                        resultBean.setMusicGenre(musicGenre);
                        resultBean.setMusicEmotions(musicEmotions);
                        resultBean.setMusicalInstrument(musicalInstrument);
                        styleInfo.setResult(resultBean);
                        // The results are handed to the main thread through PostTask. With
                        // styleInfo now set, later selectTab calls reuse it without a request.
                        handler.post(new PostTask(PopMusicStyle.this, 7));
                    } else {
                        handler.post(new SwitchTask(PopMusicStyle.this, 2));
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                    handler.post(new ReloadTask(PopMusicStyle.this, 6));
                }
            };

            DataService.getEnqueue("https://app.musicservice.example/papp/ai_audio/music/planb_tags", callback);
        } else {
            if (styleInfo != null) {
                populateList();
                return;
            }

            // The reply is handled by StyleInfoCallback, which posts a task onto styleList.
            DataService.getEnqueue("https://app.musicservice.example/papp/ai_audio/setting_info", new StyleInfoCallback(this));
        }
    }

    /**
     * Empty type. onClick casts any listener to TabSelectionListener.
     */
    public interface StyleConfirmListener {
    }

    /** The screen's current choices, shown as selected when the popup opens on the given tab. */
    public final void setData(int tab, String genre, String emotion, String instrument, String rhythm) {
        // Only stores the values. Tabs and the grid are not refreshed until selectTab runs.
        selectedTab = tab;
        selectedGenre = genre;
        selectedEmotion = emotion;
        selectedInstrument = instrument;
        selectedRhythm = rhythm;
    }

    public final View onCreateContentView() {
        return createPopupById(com.privatro.libaimusic.R.layout.pop_music_style_layout);
    }

    @Override
    public final android.animation.Animator onCreateShowAnimator() {
        // The popup fades in on show and fades out on dismiss.
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withAlpha(AlphaConfig.IN);
        return builder.toShow();
    }

    @Override
    public final android.animation.Animator onCreateDismissAnimator() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator();
        builder.withAlpha(AlphaConfig.OUT);
        return builder.toDismiss();
    }

    /**
     * Every branch of confirm first calls dismiss(), the same call the close button makes.
     */
    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == confirmText) {
            dismiss();
            // With no listener, confirm only dismisses. The four choices are read into locals
            // before the listener is cast.
            StyleConfirmListener styleConfirmListener = this.listener;
            if (styleConfirmListener != null) {
                String type = selectedGenre;
                String emotion = selectedEmotion;
                String instrument = selectedInstrument;
                String rhythm = selectedRhythm;
                // The listener is assumed to be a TabSelectionListener whose target is
                // BeltaRaScriptAnswerActivity. Any other implementation fails this cast.
                TabSelectionListener<BeltaRaScriptAnswerActivity> listener1 = (TabSelectionListener<BeltaRaScriptAnswerActivity>) styleConfirmListener;
                BeltaRaScriptAnswerActivity activity = listener1.target;
                activity.musicType = type;
                activity.musicEmotion = emotion;
                activity.musicInstruments = instrument;
                activity.musicRhythm = rhythm;
                // The type label takes the local copy, while the other three labels read back the
                // activity fields just set. Both hold the same strings.
                activity.binding.tvMusicType.setText(type);
                activity.binding.tvMusicEmotion.setText(activity.musicEmotion);
                activity.binding.tvInstrumentsType.setText(activity.musicInstruments);
                activity.binding.tvMusicRhythm.setText(activity.musicRhythm);

                // The advanced options are opened when instrument or rhythm is non-empty and not
                // "默认". For example, an empty instrument and a rhythm of "默认" skip this. The hint
                // check avoids calling toggleAdvancedOptions when the hint already reads "收起高级选项",
                // so a repeated confirm does not toggle it again.
                if ((!TextUtils.isEmpty(activity.musicInstruments) && !activity.musicInstruments.equals("默认")) || (!TextUtils.isEmpty(activity.musicRhythm) && !activity.musicRhythm.equals("默认"))) {
                    if (!activity.binding.tvShowHint.getText().toString().equals("收起高级选项")) {
                        activity.toggleAdvancedOptions();
                    }
                }
            }
        } else if (v == schoolTab) {
            // selectedTab is stored before selectTab because populateList keys off the field.
            selectedTab = 1;
            selectTab(1);
        } else if (v == emotionTab) {
            selectedTab = 2;
            selectTab(2);
        } else if (v == instrumentsTab) {
            selectedTab = 3;
            selectTab(3);
        } else if (v == rhythmTab) {
            selectedTab = 4;
            selectTab(4);
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(com.privatro.libaimusic.R.id.img_pop_close);
        confirmText = contentView.findViewById(com.privatro.libaimusic.R.id.tv_correct_caption);
        schoolTab = contentView.findViewById(com.privatro.libaimusic.R.id.llc_music_school);
        schoolText = contentView.findViewById(com.privatro.libaimusic.R.id.tv_music_school);
        musicSchoolLine = contentView.findViewById(com.privatro.libaimusic.R.id.view_music_school_bottom_line);
        emotionTab = contentView.findViewById(com.privatro.libaimusic.R.id.llc_music_emotion);
        emotionText = contentView.findViewById(com.privatro.libaimusic.R.id.tv_music_emotion);
        musicEmotionLine = contentView.findViewById(com.privatro.libaimusic.R.id.view_music_emotion_bottom_line);
        instrumentsTab = contentView.findViewById(com.privatro.libaimusic.R.id.llc_music_instruments);
        instrumentsText = contentView.findViewById(com.privatro.libaimusic.R.id.tv_music_instruments);
        musicInstrumentsLine = contentView.findViewById(com.privatro.libaimusic.R.id.view_music_instruments_bottom_line);
        rhythmTab = contentView.findViewById(com.privatro.libaimusic.R.id.llc_music_rhythm);
        rhythmText = contentView.findViewById(com.privatro.libaimusic.R.id.tv_music_rhythm);
        musicRhythmLine = contentView.findViewById(com.privatro.libaimusic.R.id.view_music_rhythm_bottom_line);

        // All six clickable views share onClick, which tells them apart by identity.
        closeButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        schoolTab.setOnClickListener(this);
        emotionTab.setOnClickListener(this);
        instrumentsTab.setOnClickListener(this);
        rhythmTab.setOnClickListener(this);
        styleList = contentView.findViewById(com.privatro.libaimusic.R.id.rv_style_list);
        emptyView = contentView.findViewById(com.privatro.libaimusic.R.id.linear_empty);
        // Both tabs are first made visible, then the switch branch decides whether rhythm is
        // shown.
        instrumentsTab.setVisibility(View.VISIBLE);
        rhythmTab.setVisibility(View.VISIBLE);
        // With the switch on, the first three tabs are relabelled and rhythm is hidden, matching
        // the three lists built from planb_tags.
        if (UserManage.isTgSwitchOn()) {
            schoolText.setText("音乐曲风");
            emotionText.setText("风格");
            instrumentsText.setText("音色");
            rhythmTab.setVisibility(View.GONE);
        } else {
            rhythmTab.setVisibility(View.VISIBLE);
            schoolText.setText("音乐流派");
            emotionText.setText("情绪");
            instrumentsText.setText("乐器");
        }
    }
}
