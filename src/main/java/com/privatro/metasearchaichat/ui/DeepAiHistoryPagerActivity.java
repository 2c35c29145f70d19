/*
 * Shows a tabbed pager of history lists, one page per feature id from MainPageAdapter, with a
 * shared edit bar for selecting and deleting records. Buttons and lifecycle events become
 * EditAction values sent through AigcTaskViewModel, and the post method is chosen by the type of
 * the fragment at currentPosition. Fragments of other types are reached through
 * FragmentCallbackManager's fragmentListener. On resume the activity registers itself as that
 * manager's editStateListener, and the current page uses the PlaybackCallback methods to report
 * back edit-icon visibility, delete enablement and select-all state. initViews must run before
 * initData, which uses the views it assigns.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.BaseBindFragment;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;
import app.app.AppInitializer;
import app.download.PlaybackCallback;
import app.download.ToggleCallback;
import logging.Logger2;
import app.render3.DeleteConfirmTask;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.MainPageAdapter;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;
import ui.screen.DeepAiHistoryPagerBinding;

import java.util.ArrayList;

public class DeepAiHistoryPagerActivity extends BaseBindActivity<BasePresenter> implements PlaybackCallback {
    public static final int DEFAULT_PAGE_INDEX = 0;
    public DeepAiHistoryPagerBinding binding;
    public AigcTaskViewModel viewModel;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public MainPageAdapter pagerAdapter;
    public ImageView backButton;
    public ImageView editButton;
    public TextView selectAllButton;
    public TextView cancelButton;
    public TextView deleteButton;
    public DeepAiHistoryPageListener pageChangeCallback;
    public DeepAiTabListener tabSelectedListener;
    /**
     * Pager position whose fragment receives edit actions; setEditMode, selectAll, deselectAll and
     * onResume all read it.
     */
    public int currentPosition;
    /**
     * Select-all toggle state. The select-all button flips it, onPlayingChanged overwrites it, and
     * leaving edit mode clears it.
     */
    public boolean allSelected = false;
    /**
     * True while the edit bar is shown; it decides whether back leaves edit mode or closes the
     * page.
     */
    public boolean editMode;
    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        StatusBarHelper.setTranslucentStatusBar(this, android.graphics.Color.TRANSPARENT, true);
        getWindow().setNavigationBarColor(getColor(R.color.color_EEEEEE));
        binding = DeepAiHistoryPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initData() {
        pageChangeCallback = new DeepAiHistoryPageListener(this);
        pagerAdapter = new MainPageAdapter(this);

        // A limit equal to the page count keeps every created page retained on either side of the
        // current one. pageIds must not be empty, because ViewPager2 rejects a limit of 0.
        viewPager.setOffscreenPageLimit(pagerAdapter.pageIds.size());
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setAdapter(pagerAdapter);

        ArrayList<Integer> pageIds = pagerAdapter.pageIds;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < pageIds.size(); i++) {
            int pageId = pageIds.get(i);
            // Pages with the assistant id get no tab, while every other id gets a custom tab view
            // titled with its feature name.
            if (pageId != AiFeatureTab.AI_ASSISTANT.id) {
                String itemName = AiFeatureTab.getNameById(pageId);
                View itemView = inflater.inflate(R.layout.layout_born_history_tab_item, tabLayout, false);

                // Padding depends on the tab count before the add. The first tab gets start
                // padding dp_16, and the tab added when the count equals pageIds.size() - 1 gets
                // end padding dp_8; for example, with 4 ids and none skipped, tabs 0 and 3 are
                // padded.
                if (tabLayout.getTabCount() == 0) {
                    itemView.setPadding((int) getResources().getDimension(R.dimen.dp_16), 0, 0, 0);
                } else if (tabLayout.getTabCount() == pageIds.size() - 1) {
                    itemView.setPadding(0, 0, (int) getResources().getDimension(R.dimen.dp_8), 0);
                }
                TextView title = itemView.findViewById(R.id.tv_title);
                title.setText(itemName);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(itemView);
                tabLayout.addTab(tab);
            }
        }

        tabSelectedListener = new DeepAiTabListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        int pageFromId = getIntent().getIntExtra("KEY_PAGE_FROM", 0);
        long id = getIntent().getLongExtra("videoID",0);
        // A positive videoID forces the AI video page; for example, videoID 42 opens that page
        // whatever KEY_PAGE_FROM held. Otherwise KEY_PAGE_FROM is used, with a default of 0.
        pageFromId = id > 0 ? AiFeatureTab.AI_VIDEO.id : pageFromId;
        // Index of the requested page in the adapter, or -1 when it is absent
        int position = -1;
        for (int index = 0; index < pagerAdapter.pageIds.size(); index++) {
            Integer candidate = pagerAdapter.pageIds.get(index);
            // Null entries are skipped before unboxing, and the first matching id wins.
            if (candidate != null && pageFromId == candidate) {
                position = index;
                break;
            }
        }
        // The chosen id is saved even when no page matches it.
        SpConfig.setLastHistoryPagerId(pageFromId);
        Logger2.debug("进入即选中的功能 position = " + position);
        // The listener is called directly with the tab at the matched adapter index; nothing
        // happens when position stays -1.
        if (position > -1) {
            tabSelectedListener.onTabSelected(tabLayout.getTabAt(position));
        }
    }

    @Override
    public final void releaseResources() {
        // Unregisters both listeners and nulls the singleton's callbacks, since onResume stored
        // this activity as editStateListener and the manager would otherwise keep referring to it.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
        callbackManager.fragmentListener = null;
        callbackManager.editStateListener = null;
    }

    @Override
    public final void initViews() {
        ActivityFinisher.getInstance().activityMap.put(getClass().getName(), this);
        handler = new Handler(Looper.getMainLooper());

        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.statusBarSpace.getLayoutParams().height = statusBarHeight;

        backButton = binding.ivBack;
        editButton = binding.ivEdit;
        selectAllButton = binding.tvSelectAll;
        cancelButton = binding.tvCancel;
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        deleteButton = binding.tvDelete;

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        viewModel = new ViewModelProvider(this,new ViewModelFactory()).get(AigcTaskViewModel.class);
        // DeepAiHistoryEventObserver, which is given this activity, handles events on
        // musicListNext.
        viewModel.musicListNext.observe(this,new DeepAiHistoryEventObserver(this));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Enabled from the start, so it handles every back press. It always posts onKeyDown to the
        // music list first, then leaves edit mode if it is active or finishes otherwise.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                viewModel.postMusicList(EditAction.onKeyDown);
                if (editMode){
                    setEditMode(false);
                }else {
                    finish();
                }
            }
        };
        dispatcher.addCallback(callback);
    }

    public final void setEditMode(boolean isEditMode) {
        // The fragment is fetched before editMode changes. Its type alone picks which view-model
        // list receives the action, and any type outside the six listed falls back to
        // fragmentListener.
        BaseBindFragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        editMode = isEditMode;
        if (isEditMode) {
            deleteButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            if (fragment instanceof AiVideoManageFragment) {
                viewModel.postMusicList(EditAction.Eidt);
            }else if (fragment instanceof ElvoLiaHistoryFragment){
                viewModel.postPptList(EditAction.Eidt);
            }else if (fragment instanceof BeltaRaHistoryFragment){
                viewModel.postHumanTaskList(EditAction.Eidt);
            }else if (fragment instanceof AiZaltaRelWorksFragment){
                viewModel.postSingTaskList(EditAction.Eidt);
            }else if (fragment instanceof DallaVoHistoryFragment){
                viewModel.postDanceTaskList(EditAction.Eidt);
            }else if (fragment instanceof CalnoVikHistoryFragment){
                viewModel.postSingTaskResult(EditAction.Eidt);
            }else{
                ToggleCallback fragmentListener = FragmentCallbackManager.getInstance().fragmentListener;
                if (fragmentListener != null) {
                    fragmentListener.onEnabledChanged(true);
                }
            }
        } else {
            // Leaving edit mode also resets the select-all state: the label returns to its
            // default, delete is disabled and allSelected becomes false, so the next edit session
            // starts with nothing selected.
            deleteButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            selectAllButton.setText("全选");
            deleteButton.setEnabled(false);
            allSelected = false;
            if (fragment instanceof AiVideoManageFragment) {
                viewModel.postMusicList(EditAction.CancelEdit);
            }else if (fragment instanceof ElvoLiaHistoryFragment){
                viewModel.postPptList(EditAction.CancelEdit);
            }else if (fragment instanceof BeltaRaHistoryFragment){
                viewModel.postHumanTaskList(EditAction.CancelEdit);
            }else if (fragment instanceof AiZaltaRelWorksFragment){
                viewModel.postSingTaskList(EditAction.CancelEdit);
            }else if (fragment instanceof DallaVoHistoryFragment){
                viewModel.postDanceTaskList(EditAction.CancelEdit);
            }else if (fragment instanceof CalnoVikHistoryFragment){
                viewModel.postSingTaskResult(EditAction.CancelEdit);
            }else {
                ToggleCallback fragmentListener = FragmentCallbackManager.getInstance().fragmentListener;
                if (fragmentListener != null) {
                    fragmentListener.onEnabledChanged(false);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            // Routed through the dispatcher so the back icon runs the same callback as system
            // back, including leaving edit mode.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view == editButton) {
            setEditMode(true);
        } else if (view == selectAllButton) {
            // The flag flips first, then drives selection, delete enablement and the
            // fragmentListener flag together. For example, from false, one tap selects all and
            // enables delete, and a second tap clears both.
            allSelected = !allSelected;
            if (allSelected) {
                selectAll();
            } else {
                deselectAll();
            }

            deleteButton.setEnabled(allSelected);
            ToggleCallback fragmentListener = FragmentCallbackManager.getInstance().fragmentListener;
            if (fragmentListener != null) {
                fragmentListener.onFlagChanged(allSelected);
            }
        } else if (view == cancelButton) {
            setEditMode(false);
        }else if (view == deleteButton){
            DeepAiDeleteRemindCallback callback = new DeepAiDeleteRemindCallback(this);
            Activity activity = AppInitializer.getCurrentActivity();
            // The confirm task runs on the UI thread of whichever activity AppInitializer reports
            // as current, with a DeepAiDeleteRemindCallback built around this activity.
            activity.runOnUiThread(new DeleteConfirmTask(activity,"是否删除选中的记录",callback, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-registers this activity on every resume so the current page can call back through
        // PlaybackCallback.
        FragmentCallbackManager.getInstance().editStateListener = this;
        BaseBindFragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        // Only these four fragment types get an onResume action; BeltaRaHistoryFragment,
        // AiZaltaRelWorksFragment and any other type get nothing here.
        if (fragment instanceof AiVideoManageFragment) {
            viewModel.postMusicList(EditAction.onResume);
        }else if (fragment instanceof ElvoLiaHistoryFragment){
            viewModel.postPptList(EditAction.onResume);
        }else if (fragment instanceof DallaVoHistoryFragment){
            viewModel.postDanceTaskList(EditAction.onResume);
        }else if (fragment instanceof CalnoVikHistoryFragment){
            viewModel.postSingTaskResult(EditAction.onResume);
        }
    }

    /**
     * Only relabels the button and posts ChooseAll for the current fragment type. The caller owns
     * allSelected and the delete button, and fragments outside the six listed types are not
     * notified here.
     */
    public final void selectAll() {
        selectAllButton.setText("取消全选");

        BaseBindFragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        if (fragment instanceof AiVideoManageFragment) {
            viewModel.postMusicList(EditAction.ChooseAll);
        }else if (fragment instanceof ElvoLiaHistoryFragment){
            viewModel.postPptList(EditAction.ChooseAll);
        }else if (fragment instanceof BeltaRaHistoryFragment){
            viewModel.postHumanTaskList(EditAction.ChooseAll);
        }else if (fragment instanceof AiZaltaRelWorksFragment){
            viewModel.postSingTaskList(EditAction.ChooseAll);
        }else if (fragment instanceof DallaVoHistoryFragment){
            viewModel.postDanceTaskList(EditAction.ChooseAll);
        }else if (fragment instanceof CalnoVikHistoryFragment){
            viewModel.postSingTaskResult(EditAction.ChooseAll);
        }
    }

    public final void deselectAll() {
        selectAllButton.setText("全选");

        BaseBindFragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        if (fragment instanceof AiVideoManageFragment) {
            viewModel.postMusicList(EditAction.CancelChooseAll);
        }else if (fragment instanceof ElvoLiaHistoryFragment){
            viewModel.postPptList(EditAction.CancelChooseAll);
        }else if (fragment instanceof BeltaRaHistoryFragment){
            viewModel.postHumanTaskList(EditAction.CancelChooseAll);
        }else if (fragment instanceof AiZaltaRelWorksFragment){
            viewModel.postSingTaskList(EditAction.CancelChooseAll);
        }else if (fragment instanceof DallaVoHistoryFragment){
            viewModel.postDanceTaskList(EditAction.CancelChooseAll);
        }else if (fragment instanceof CalnoVikHistoryFragment){
            viewModel.postSingTaskResult(EditAction.CancelChooseAll);
        }
    }

    /**
     * The current page decides whether the edit icon is offered; false hides it.
     */
    @Override
    public final void onSeekChanged(boolean canSkip) {
        if (canSkip) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onMuteChanged(boolean isPlaying) {
        deleteButton.setEnabled(isPlaying);
    }

    @Override
    public final void onPlayingChanged(boolean isSelectedAll) {
        allSelected = isSelectedAll;
        if (isSelectedAll) {
            selectAll();
        } else {
            deselectAll();
        }
    }

    @Override
    public final void onFinished() {
        setEditMode(false);
    }
}
