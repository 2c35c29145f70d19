/*
 * Runs a background-music picker popup that starts in a loading state and moves to an error state
 * or a list state. showPopupWindow resets the groups to loading, so showBgmList must run after it.
 * showBgmList reorders the fetched list, adds a no-music entry at the front, picks the selection
 * and installs a new BgmSelectAdapter. Retry returns to loading and asks the presenter behind
 * selectListener to reload. Continue stops every preview, dismisses, and hands selectedBgm to the
 * widget and its activity.
 */
package com.privatro.libaitrailer.pop;

import app.core.ResultFilter;
import app.trailer.select.BgmSelectAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import bellario.BgmSelectorListener;
import bellario.BellaRioPresenter;

import app.callbacks.ActionRunnable;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.libaitrailer.R;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import json.JsonParser;

import click.ClickUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopTrailerBgmSelector extends BasePopupWindow implements View.OnClickListener, BgmSelectAdapter.SelectorHost {
	/**
	 * The constructor's activity after SharedSteps.requireNonNull; used to build each new adapter.
	 */
	public final Context context;
	public ImageView closeButton;
	public TextView retryText;
	public RecyclerView bgmRecyclerView;
	public BgmSelectAdapter bgmAdapter;
	public TextView continueText;
	public Group loadingGroup;
	public Group errorGroup;
	public Group bgmListGroup;
	
	/**
	 * Id to preselect in showBgmList; this class never assigns it, so it keeps the default 0
	 * unless set from outside.
	 */
	public int selectedBgmId;
	/**
	 * showBgmList sets this to the first id match, or to index 0 only while it is still null. A
	 * later call with no match therefore keeps the earlier choice.
	 */
	public BellaRioEntity selectedBgm;
	
	public interface BgmSelectListener {
	}
	
	/**
	 * Must be a BgmSelectorListener when retry or Continue runs, since both cast it to reach its
	 * presenter; when null, retry does nothing and Continue only stops previews and dismisses.
	 */
	public BgmSelectListener selectListener;
	
	public PopTrailerBgmSelector(Activity activity) {
		super(activity);
		context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(activity);
		
		setOutSideDismiss(false);
		setOutSideTouchable(false);
	    setContentView(onCreateContentView());
	}
	
	public final View onCreateContentView() {
		return createPopupById(R.layout.pop_trailer_bgm_selector);
	}
	
	@Override
	public final void onViewCreated(View contentView) {
		closeButton = contentView.findViewById(R.id.img_pop_close);
		retryText = contentView.findViewById(R.id.tv_bgm_retry);
		bgmRecyclerView = contentView.findViewById(R.id.recycler_view_bgm);
		continueText = contentView.findViewById(R.id.tv_bgm_continue);
		loadingGroup = contentView.findViewById(R.id.group_loading);
		errorGroup = contentView.findViewById(R.id.group_error);
		bgmListGroup = contentView.findViewById(R.id.group_bgm_list);
		
		closeButton.setOnClickListener(this);
		retryText.setOnClickListener(this);
		continueText.setOnClickListener(this);
	}
	
	public final void showBgmList(List<BellaRioEntity> list) {
		// Null means the load failed, so only the error group shows. An empty list still takes the
		// other branch and ends up holding just the no-music entry.
		if (list == null) {
			errorGroup.setVisibility(View.VISIBLE);
			bgmListGroup.setVisibility(View.GONE);
			loadingGroup.setVisibility(View.GONE);
		} else {
			// 如果有记录，将其作为首个使用配置
			if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
				LastVideoSetEntity lastVideoSet;
				
				lastVideoSet = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
				
				BellaRioEntity lastBellaRioEntity = null;
				for (int i = 0; i < list.size(); i++) {
					BellaRioEntity voiceEntity = list.get(i);
					if (lastVideoSet.getBgmId() == voiceEntity.getId()) {
						lastBellaRioEntity = voiceEntity;
						break;
					}
				}
				
				// 选中最后一次使用的背景音，将其列表项置首
				if (lastBellaRioEntity != null) {
					// Moves the saved entry to the front by changing the caller's list in place,
					// so that list must allow remove and add. With ids [3,7,9] and a saved bgmId
					// of 9, the order becomes [9,3,7].
					list.remove(lastBellaRioEntity);
					list.add(0, lastBellaRioEntity);
				}
			}
			
			// Placeholder with only a description set, put ahead of everything, so the example
			// list becomes [none,9,3,7].
			BellaRioEntity bellaRioEntity = new BellaRioEntity();
			bellaRioEntity.description = "无背景音";
			
			list.add(0, bellaRioEntity);
			
			for (BellaRioEntity bgmEntity : list) {
				if (bgmEntity.id == selectedBgmId) {
					selectedBgm = bgmEntity;
					break;
				}
			}
			
			if (selectedBgm == null) {
				// Falls back to index 0, the placeholder, so selectedBgm is non-null once this
				// branch ends.
				selectedBgm = list.get(0);
			}
			
			errorGroup.setVisibility(View.GONE);
			loadingGroup.setVisibility(View.GONE);
			bgmListGroup.setVisibility(View.VISIBLE);
			
			// Each successful call builds a new adapter and replaces the old one;
			// stopAllDragListens only reaches the current adapter's widgets.
			bgmAdapter = new BgmSelectAdapter(context);
			bgmAdapter.tintEnabled = true;
			bgmRecyclerView.setAdapter(bgmAdapter);
			ResultFilter.applyLinearLayout(1, bgmRecyclerView);
			
			continueText.setEnabled(true);
			bgmAdapter.selectorHost = this;
			bgmAdapter.setItems(list);
			
			// 选中上一回选中的背景音
			for (int i = 0; i < bgmAdapter.data.size(); i++) {
				if (bgmAdapter.data.get(i).id == selectedBgmId) {
					bgmAdapter.selectedPosition = i;
					bgmAdapter.hasSelection = true;
					bgmAdapter.refreshSelection();
					break;
				}
			}
		}
	}
	
	@Override
	public final void onClick(View v) {
		if (ClickUtils.isFastClick(v)) {
			return;
		}
		if (v == closeButton) {
			dismiss();
		} else if (v == retryText) {
			if (selectListener != null) {
				errorGroup.setVisibility(View.GONE);
				bgmListGroup.setVisibility(View.GONE);
				loadingGroup.setVisibility(View.VISIBLE);
				((BgmSelectorListener) selectListener).presenter.loadBgmList();
			}
		} else if (v == continueText) {
			// Playback is stopped before dismissing; dismiss() stops it again, and stopping an already
			// stopped widget is assumed to be harmless.
			stopAllDragListens();
			dismiss();
			if (selectListener != null) {
				BellaRioEntity bgm = selectedBgm;
				// Passes the choice on through fixed casts: the callback must be an
				// MelteFenBellaRioSelectWidget, and its listener must be an
				// AiChangeTrailerBoardListActivity.
				BellaRioPresenter.Listener callback = ((BgmSelectorListener) selectListener).presenter.listener;
				if (callback != null) {
					MelteFenBellaRioSelectWidget widget = (MelteFenBellaRioSelectWidget) callback;
					widget.bgmEntity = bgm;
					// post queues the runnable on the widget's message queue, so it runs after
					// bgmEntity has been assigned.
					widget.post(new ActionRunnable(4, widget, bgm));
					MelteFenBellaRioSelectWidget.OnBellaRioSelectListener widgetListener = widget.listener;
					if (widgetListener != null) {
						AiChangeTrailerBoardListActivity activity = (AiChangeTrailerBoardListActivity) widgetListener;
						// The screen reads bellaRio when it sends the next composite request.
						activity.bellaRio = bgm;
					}
				}
			}
		}
	}
	
	@Override
	public final boolean onBackPressed() {
		return super.onBackPressed();
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		// Stopping after super.dismiss means every close routed through this method, including
		// Continue and the close button, silences previews.
		stopAllDragListens();
	}
	
	public final void stopAllDragListens() {
		// Null until the first successful showBgmList, so there is nothing to stop before that.
		if (bgmAdapter == null) {
			return;
		}
		for (int i = 0; i < bgmAdapter.data.size(); i++) {
			AiBoxDragListenWidget widget = bgmAdapter.listenWidgets.get(i);
			if (widget != null) {
				widget.stopPlaying();
			}
		}
	}
	
	@Override
	public final void showPopupWindow() {
		super.showPopupWindow();
		
		// Every show starts from loading; a list or error set by an earlier showBgmList call would
		// be hidden again here.
		errorGroup.setVisibility(View.GONE);
		bgmListGroup.setVisibility(View.GONE);
		loadingGroup.setVisibility(View.VISIBLE);
	}
}
