/*
 * Popup for choosing a background-music track, with three view groups that swap between an entry
 * state, a loading state and the list. Tapping outside and pressing back are both disabled.
 * Replace returns to the entry group and asks the listener's BellaRioManager to load tracks.
 * showBgmList shows loading when given null; otherwise it reorders the list, adds a "no music"
 * entry and preselects selectedBgmId. Confirm releases the track players, dismisses, and passes
 * selectedBgm through the manager's voice-selection listener into an AiBoxBellaRioSelectWidget and
 * on to the board activity.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import bgm.WidgetBgmUpdate;
import click.ClickUtils;
import app.core.ResultFilter;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.BellaRioAdapter;
import com.privatro.metasearchaichat.manage.BgmSelectListener;
import com.privatro.metasearchaichat.manage.BellaRioManager;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;

import json.JsonParser;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopBgmSelector extends BasePopupWindow implements View.OnClickListener, BellaRioAdapter.OnBgmSelectListener {

    public ImageView closeButton;
    public TextView replaceButton;
    public RecyclerView bgmList;
    public TextView confirmButton;
    public Group bgmSelectGroup;
    public Group loadingGroup;
    public Group listGroup;
    /**
     * Inside this class the name resolves to the empty nested interface, which shadows the
     * imported manage.BgmSelectListener. The click handlers therefore cast to the manage class to
     * reach its manager and content.
     */
    public BgmSelectListener listener;
    public final Context context;
    public BellaRioAdapter bgmAdapter;
    /**
     * showBgmList matches this id when picking and highlighting the preselected row. It is 0
     * unless a caller sets it.
     */
    public int selectedBgmId;
    /**
     * Kept across calls. If no row matches selectedBgmId, an earlier value is kept, and only a
     * null value falls back to the first row.
     */
    public BellaRioEntity selectedBgm;

    public PopBgmSelector(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        this.context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
        // With outside taps and back press disabled, the close and confirm buttons are the only
        // ways inside the popup to end it.
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bgm_selector);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) return;
        if (v == closeButton) {
            dismiss();
        } else if (v == replaceButton) {
            if (listener != null) {
                loadingGroup.setVisibility(View.GONE);
                listGroup.setVisibility(View.GONE);
                bgmSelectGroup.setVisibility(View.VISIBLE);
                // The listener asks the manager to reload the list.
                com.privatro.metasearchaichat.manage.BgmSelectListener callback = (com.privatro.metasearchaichat.manage.BgmSelectListener) listener;
                callback.manager.loadBgmList(callback.content);
            }
        } else if (v == confirmButton) {
            // Track players are released before dismiss; dismiss() releases them again, which is
            // harmless.
            releaseDragWidgets();
            dismiss();
            if (listener != null) {
                // This may be the "无背景音" placeholder, or null if showBgmList never received a
                // list.
                BellaRioEntity bgm = selectedBgm;
                BellaRioManager.VoiceSelectionListener chosenListener = ((com.privatro.metasearchaichat.manage.BgmSelectListener) listener).manager.listener;
                if (chosenListener != null) {
                    AiBoxBellaRioSelectWidget widget = (AiBoxBellaRioSelectWidget) chosenListener;
                    widget.bgmEntity = bgm;
                    // The widget field is set now, and the refresh is posted to run later on the
                    // widget's UI thread.
                    widget.post(new WidgetBgmUpdate(8, widget, bgm));
                    AiBoxBellaRioSelectWidget.OnBellaRioSelectListener changeListener = widget.listener;
                    if (changeListener != null) {
                        // These casts assume the chosen listener is an AiBoxBellaRioSelectWidget
                        // and that widget's listener is an AiChangeBoardListActivityV2.
                        AiChangeBoardListActivityV2 boardActivity = (AiChangeBoardListActivityV2) changeListener;
                        // backgroundSound is assigned before applyBgm, so applyBgm sees the new
                        // choice.
                        boardActivity.backgroundSound = bgm;
                        boardActivity.applyBgm();
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        replaceButton = (TextView) contentView.findViewById(R.id.tv_replace);
        bgmList = (RecyclerView) contentView.findViewById(R.id.rv_bgm);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        bgmSelectGroup = (Group) contentView.findViewById(R.id.group_bgm_select);
        loadingGroup = (Group) contentView.findViewById(R.id.group_loading);
        listGroup = (Group) contentView.findViewById(R.id.group_list);

        closeButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Every show resets to the entry state and hides any list left over from an earlier show.
        loadingGroup.setVisibility(View.GONE);
        listGroup.setVisibility(View.GONE);
        bgmSelectGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 展示列表
     *
     * @param bgmList 背景音列表，当该列表为 null 时表示正在加载，显示加载动画
     */
    public void showBgmList(List<BellaRioEntity> bgmList) {
        if (bgmList == null) {
            loadingGroup.setVisibility(View.VISIBLE);
            listGroup.setVisibility(View.GONE);
            bgmSelectGroup.setVisibility(View.GONE);
            return;
        }

        // The saved last-task JSON gives the previous bgm id, and the matching track moves to the
        // front. For example, [A(1), B(2), C(3)] with a saved id of 3 becomes [C, A, B].
        if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
            LastVideoSetEntity lastVideoRequest = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
            BellaRioEntity lastBgm = null;
            for (int i = 0; i < bgmList.size(); i++) {
                BellaRioEntity bellaRioEntity = bgmList.get(i);
                if (lastVideoRequest.getBgmId() == bellaRioEntity.getId()) {
                    lastBgm = bellaRioEntity;
                    break;
                }
            }

            if (lastBgm != null) {
                //把用户上次使用的BGM排在第一位
                bgmList.remove(lastBgm);
                bgmList.add(0, lastBgm);
            }
        }

        BellaRioEntity bellaRio = new BellaRioEntity();
        bellaRio.description = "无背景音";
        // The placeholder always ends up at index 0, after the reorder. The example above becomes
        // [无背景音, C, A, B], which puts the last-used track at index 1.
        bgmList.add(0, bellaRio);

        // 设置上次选中的音乐
        for (BellaRioEntity bgm : bgmList) {
            if (bgm.id == selectedBgmId) {
                selectedBgm = bgm;
                break;
            }
        }
        if (selectedBgm == null) {
            selectedBgm = bgmList.get(0);
        }

        loadingGroup.setVisibility(View.GONE);
        bgmSelectGroup.setVisibility(View.GONE);
        listGroup.setVisibility(View.VISIBLE);
        // A new adapter replaces the previous one on each call, so releaseDragWidgets only reaches
        // the newest adapter's widgets.
        bgmAdapter = new BellaRioAdapter(context);
        this.bgmList.setAdapter(bgmAdapter);
        ResultFilter.applyLinearLayout(1, this.bgmList);
        confirmButton.setEnabled(true);
        // The selection callback is attached before the items are set.
        bgmAdapter.bgmSelectListener = this;
        bgmAdapter.setItems(bgmList);
        // A row is marked selected and refreshed only when its id equals selectedBgmId.
        for (int i = 0; i < bgmAdapter.data.size(); i++) {
            if (((BellaRioEntity) bgmAdapter.data.get(i)).id == selectedBgmId) {
                bgmAdapter.selectedPosition = i;
                bgmAdapter.selectMode = true;
                bgmAdapter.notifyDataSetChangedOnMain();
                break;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Players are released after super.dismiss, whether the popup closed through the close
        // button or through confirm.
        releaseDragWidgets();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * 释放轨道控件
     */
    public void releaseDragWidgets() {
        if (bgmAdapter != null) {
            // The loop runs over data.size() and looks up trackWidgets by the same index. Null
            // entries are skipped.
            for (int i = 0; i < bgmAdapter.data.size(); i++) {
                AiBoxDragListenWidget dragWidget = bgmAdapter.trackWidgets.get(i);
                if (dragWidget != null) {
                    dragWidget.resetPlayer();
                }
            }
        }
    }

    /**
     * Empty marker that the listener field's declared type resolves to.
     */
    public interface BgmSelectListener {
    }
}
