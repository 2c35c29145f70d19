/*
 * Hosts the personal-center history page: a header with login, VIP and help controls above a tab
 * strip that switches between kinds of generated works. createView builds the view binding,
 * initViews gets activity-scoped view models and wires their observers, and initData caches views
 * from the binding and creates the main-thread handler, so setupTabs and most callbacks rely on
 * those three having run first. Tabs come from an id list mapped to history fragment classes in
 * two index-aligned lists. Edit and resume actions reach the showing history page through
 * AigcTaskViewModel LiveData or direct calls. History sorts reload on resume and whenever the page
 * is shown again.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.TutorialEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.historystate.HistorySortEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopKFTeach;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.presenters.ImgVideoHistoryPresenter;
import com.privatro.baselib.presenters.UserInfoPresenter;
import com.privatro.baselib.ui.WebPageActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.viewmodel.AiBornTutorialViewModel$getVideoBornTutorial$1;
import com.privatro.libaihistory.ui.fragments.AiShortDramaHistoryFragment;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;
import com.privatro.libaipicmosaic.fragment.PelviNorHistoryFragment;
import com.privatro.libaipicsing.ui.fragment.CalnoVikHistoryFragment;
import com.privatro.libaiperson.fragment.DallaVoHistoryFragment;
import com.privatro.libpicdance.ui.fragment.AiZaltaRelWorksFragment;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.MultiActionClickListener;
import com.privatro.metasearchaichat.ui.AiVideoScheduleUiRunnable;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.ui.SettingActivity;
import com.privatro.metasearchaichat.ui.trailer.TrailerListFragment;
import com.privatro.metasearchaichat.viewmodel.AiHistoryStateViewModel;
import com.privatro.metasearchaichat.viewmodel.AiHistoryStateViewModel$2;
import com.privatro.metasearchaichat.viewmodel.BundleViewModel;
import com.privatro.metasearchaichat.widgets.AiBoxActiveVipStateWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVipCardWidget;
import com.lorvozo.libaippt.ui.fragment.ElvoLiaHistoryFragment;

import app.adapter.BaseBindFragment;
import com.privatro.baselib.utils.AttributionHelper;
import app.elmeto.AiPicEnhanceHistoryFragment;
import app.pelletor.callbacks.ImgVideoHistoryFragment;
import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import aigc.TutorialViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;
import app.app.AppInitializer;
import views.ViewFinder;
import click.ClickUtils;
import app.download.PlaybackCallback;
import app.download.ReloadCallback;
import app.download.TabSelectedListener;
import app.download.VoidCallback;
import navigation.ActivityNavigator;
import adapters.ImgVideoHistoryAdapter;
import json.JsonParser;
import logging.Logger2;
import screen.ExploreHistoryBinding;
import app.core.StringUtils;
import app.util.DispatchRunnable;
import app.util.ShowCommentCheckTask;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Registered as the click, scroll, user-info and edit-state listener for its own views and for
 * shared managers, so the callbacks below can arrive from several sources.
 */
public class ExploreHistoryFragment extends BaseBindFragment implements Contact.UserInfoDataView, ReloadCallback, VoidCallback, PlaybackCallback, NestedScrollView.OnScrollChangeListener {

    /**
     * Fallback tab position used when a tab id is not found or the id list does not exist yet.
     */
    public static final int DEFAULT_INDEX;
    public boolean editEnabled;
    public TextView teachButton;
    public TextView settingButton;
    public MelteFenWorksSelectViewModel mainViewModel;
    public NestedScrollView scrollView;
    public AigcTaskViewModel fragmentViewModel;
    public BundleViewModel appViewModel;
    public TutorialEntity tutorialEntity;
    public TextView tutorialButton;
    public PopKFTeach kfTeachPop;
    public AiHistoryStateViewModel historyViewModel;
    /**
     * Kept alongside the view model's history sort data; nothing in this class writes it.
     */
    public List<HistorySortEntity> historySorts;
    /**
     * Becomes true once setupTabs has built the strip and attached its selection listener.
     */
    public boolean tabsReady;
    /**
     * Cleared each time the page becomes visible again.
     */
    public boolean needReload;
    /**
     * Fragment classes for the tabs, kept at the same index as tabIds so position i in one list
     * matches position i in the other.
     */
    public ArrayList tabFragmentClasses;
    /**
     * Volatile so a list swapped in by populateTabs is seen by readers on other threads; it is
     * replaced with a new list rather than cleared.
     */
    public volatile ArrayList tabIds;
    public ExploreHistoryBinding binding;
    public ImageView avatarView;
    public TextView loginButton;
    public ImageView logoView;
    public AiBoxActiveVipStateWidget activeVipWidget;
    public View userInfoLayout;
    public TextView vipBadge;
    public AiBoxVipCardWidget vipCardWidget;
    public Handler handler;
    public TabLayout tabLayout;
    /**
     * Held so the same listener can be removed later and called directly when the already-selected
     * tab is chosen again.
     */
    public TabSelectedListener tabSelectListener;
    public TextView editButton;
    public TextView cancelButton;

    /**
     * Starts on the first tab.
     */
    public int currentTabIndex = DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    // Reports the use of a feature function to the server
    public static void reportFunction(ExploreHistoryFragment fragment, int funId, int tipVal) {
        // historyViewModel is set in initViews; the getClass call throws NullPointerException if
        // this runs before that.
        AiHistoryStateViewModel model = fragment.historyViewModel;
        model.getClass();
        // The form carries the app code, the attribution parameter and the function id;
        // buildFormBody gets the builder together with tipVal and its field name.
        FormBody body = ActivityNavigator.buildFormBody(tipVal,
                new FormBody.Builder().add("appCode", "deepai").add("param", AttributionHelper.getParam())
                .add("funId", String.valueOf(funId)), "tipVal");
        // The post is asynchronous, and the reply goes to a callback bound to the history view
        // model, not back to this fragment.
        DataService.postEnqueue("https://api.example".concat("/papp/readappfun"), body,
                new AiHistoryStateViewModel$2(model));
    }

    // Rebuilds the tab strip from the explore page tab list
    public static void setupTabs(ExploreHistoryFragment fragment) {
        // Detaching the old listener before removeAllTabs keeps the removal and re-adding from
        // firing tab-selection callbacks into this fragment.
        fragment.unregisterTabListener();
        fragment.tabLayout.removeAllTabs();
        // Refills tabIds and tabFragmentClasses, which the loop below reads.
        fragment.populateTabs(AiFeatureTab.explorePageTabList);
        LayoutInflater inflater = LayoutInflater.from(fragment.fragmentActivity);
        // Padding depends on position in tabIds: with three ids, index 0 gets dp_20 left and dp_8
        // right, index 1 gets dp_8 right, and index 2 gets dp_20 right; a single id takes the
        // first-tab padding.
        for (int i = 0; i < fragment.tabIds.size(); i++) {
            Integer tabId = (Integer) fragment.tabIds.get(i);
            // An id of 0 gets no tab, though its index still counts toward the first and last
            // padding checks.
            if (tabId.intValue() != 0) {
                String title = AiFeatureTab.getNameById(tabId);
                View tabView = inflater.inflate(R.layout.layout_mine_result_tab_item_v2, fragment.tabLayout, false);
                TextView titleView = (TextView) tabView.findViewById(R.id.tv_tab_title);
                View subtitleView = (TextView) tabView.findViewById(R.id.tv_history_count);
                View extraView = (TextView) tabView.findViewById(R.id.tv_history_state);
                // The count and state labels start hidden; only the title is filled in here.
                subtitleView.setVisibility(View.GONE);
                extraView.setVisibility(View.GONE);
                titleView.setText(title);
                TabLayout tabs = fragment.tabLayout;
                TabLayout.Tab tab = tabs.newTab();
                tab.setCustomView(tabView);
                tabs.addTab(tab);
                if (i == 0) {
                    tabView.setPadding((int) fragment.getResources().getDimension(R.dimen.dp_20), 0,
                            (int) fragment.getResources().getDimension(R.dimen.dp_8), 0);
                } else if (i == fragment.tabIds.size() - 1) {
                    tabView.setPadding(0, 0, (int) fragment.getResources().getDimension(R.dimen.dp_20), 0);
                } else {
                    tabView.setPadding(0, 0, (int) fragment.getResources().getDimension(R.dimen.dp_8), 0);
                }
            }
        }
        // A fresh listener is stored before being attached so unregisterTabListener can find it
        // next time.
        ChatTabSelectedListener listener = (ChatTabSelectedListener) (fragment.tabSelectListener = new ChatTabSelectedListener(fragment));
        fragment.tabLayout.addOnTabSelectedListener(listener);
        fragment.tabsReady = true;
    }

    /**
     * Scans tabIds for the id and returns its position; with tabIds [3, 7, 9], id 7 gives 1 and id
     * 5 gives DEFAULT_INDEX, so unknown ids select the first tab.
     */
    public final int indexOfTabId(int tabId) {
        if (tabIds == null) return DEFAULT_INDEX;
        for (int i = 0; i < tabIds.size(); i++) {
            Integer id = (Integer) tabIds.get(i);
            if (id != null && tabId == id) return i;
        }
        return DEFAULT_INDEX;
    }

    /**
     * The flag is written right away on the calling thread, while the view changes are posted to
     * the UI thread, so this may be called from any thread.
     */
    public final void setEditMode(boolean enabled) {
        editEnabled = enabled;
        fragmentActivity.runOnUiThread(new AiVideoScheduleUiRunnable(this, enabled, 1));
    }

    /**
     * Builds fresh lists instead of editing the old ones, so anything still holding the previous
     * lists keeps an unchanged copy.
     */
    public final void populateTabs(List<AiFeatureTab> tabs) {
        tabIds = new ArrayList<>();
        tabFragmentClasses = new ArrayList<>();
        // Input order is kept, and ids that match none of the known features are dropped from both
        // lists, so they stay the same length.
        for (int i = 0; i < tabs.size(); i++) {
            int tabId = tabs.get(i).id;
            if (tabId == AiFeatureTab.AI_IMG_VIDEO.id) {
                tabFragmentClasses.add(ImgVideoHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_VIDEO.id) {
                tabFragmentClasses.add(AiVideoManageFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_TRAILER.id) {
                tabFragmentClasses.add(TrailerListFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_MUSIC.id) {
                tabFragmentClasses.add(BeltaRaHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PERSON.id) {
                tabFragmentClasses.add(DallaVoHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PPT_FILE.id) {
                tabFragmentClasses.add(ElvoLiaHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PIC_DANCE.id) {
                tabFragmentClasses.add(AiZaltaRelWorksFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PIC_SING.id) {
                tabFragmentClasses.add(CalnoVikHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PIC_MOSAIC.id) {
                tabFragmentClasses.add(PelviNorHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_PIC_ENHANCE.id) {
                tabFragmentClasses.add(AiPicEnhanceHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            } else if (tabId == AiFeatureTab.AI_Short_Drama.id) {
                tabFragmentClasses.add(AiShortDramaHistoryFragment.class);
                tabIds.add(Integer.valueOf(tabId));
            }
        }
    }

    /**
     * Looks up every required child view in order; the first missing one ends the chain, and id at
     * that point names it in the exception.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.fragment_ai_personal_center_v3, viewGroup, false);
        // Some ids are raw numbers rather than R constants; they still go through the same lookup
        // and failure message.
        int id = 2131361899;
        AiBoxActiveVipStateWidget activeWidget = (AiBoxActiveVipStateWidget) ViewFinder.find(id, rootView);
        if (activeWidget != null) {
            id = 2131361932;
            AiBoxVipCardWidget vipWidget = (AiBoxVipCardWidget) ViewFinder.find(id, rootView);
            if (vipWidget != null) {
                id = R.id.app_bar_layout;
                AppBarLayout appBar = (AppBarLayout) ViewFinder.find(id, rootView);
                if (appBar != null) {
                    id = R.id.container_tab;
                    ConstraintLayout tabHeader = (ConstraintLayout) ViewFinder.find(id, rootView);
                    if (tabHeader != null) {
                        id = R.id.frame_container;
                        FrameLayout tabContainer = (FrameLayout) ViewFinder.find(id, rootView);
                        if (tabContainer != null) {
                            id = R.id.img_user_avatar;
                            ImageView avatar = (ImageView) ViewFinder.find(id, rootView);
                            if (avatar != null) {
                                id = 2131362938;
                                ImageView logo = (ImageView) ViewFinder.find(id, rootView);
                                if (logo != null) {
                                    id = 2131363063;
                                    // This view and the ones checked later at tv_remind,
                                    // tv_result_list and view_guide_line are only required to
                                    // exist; they are not passed to the binding.
                                    if ((LinearLayout) ViewFinder.find(id, rootView) != null) {
                                        id = R.id.nested_history_scroll_view;
                                        NestedScrollView scroll = (NestedScrollView) ViewFinder.find(id, rootView);
                                        if (scroll != null) {
                                            id = R.id.tab_result_layout;
                                            TabLayout tabs = (TabLayout) ViewFinder.find(id, rootView);
                                            if (tabs != null) {
                                                id = R.id.tv_cancel_edit;
                                                TextView cancel = (TextView) ViewFinder.find(id, rootView);
                                                if (cancel != null) {
                                                    id = R.id.tv_edit;
                                                    TextView edit = (TextView) ViewFinder.find(id, rootView);
                                                    if (edit != null) {
                                                        id = 2131364023;
                                                        TextView infoText = (TextView) ViewFinder.find(id, rootView);
                                                        if (infoText != null) {
                                                            id = R.id.tv_remind;
                                                            if ((TextView) ViewFinder.find(id, rootView) != null) {
                                                                id = R.id.tv_result_list;
                                                                if ((TextView) ViewFinder.find(id, rootView) != null) {
                                                                    id = R.id.tv_setting;
                                                                    TextView setting = (TextView) ViewFinder.find(id, rootView);
                                                                    if (setting != null) {
                                                                        id = R.id.tv_user_login;
                                                                        TextView login = (TextView) ViewFinder.find(id, rootView);
                                                                        if (login != null) {
                                                                            id = R.id.tv_user_phone;
                                                                            TextView vip = (TextView) ViewFinder.find(id, rootView);
                                                                            if (vip != null) {
                                                                                id = R.id.tv_user_server;
                                                                                TextView teach = (TextView) ViewFinder.find(id, rootView);
                                                                                if (teach != null) {
                                                                                    id = R.id.tv_video_born_tutorial;
                                                                                    TextView tutorial = (TextView) ViewFinder.find(id, rootView);
                                                                                    if (tutorial != null) {
                                                                                        id = R.id.view_avatar_bg;
                                                                                        View divider = ViewFinder.find(id, rootView);
                                                                                        if (divider != null) {
                                                                                            id = R.id.view_guide_line;
                                                                                            if (ViewFinder.find(id, rootView) != null) {
                                                                                                id = R.id.view_holder;
                                                                                                View contentHolder = ViewFinder.find(id, rootView);
                                                                                                if (contentHolder != null) {
                                                                                                    id = R.id.view_place_holder;
                                                                                                    View vipLine = ViewFinder.find(id, rootView);
                                                                                                    if (vipLine != null) {
                                                                                                        id = R.id.view_status_bar;
                                                                                                        View statusBar = ViewFinder.find(id, rootView);
                                                                                                        if (statusBar != null) {
                                                                                                            id = R.id.view_top_bg;
                                                                                                            View userInfo = ViewFinder.find(id, rootView);
                                                                                                            if (userInfo != null) {
                                                                                                                ConstraintLayout layout = (ConstraintLayout) rootView;
                                                                                                                // The binding keeps every found view so initData can
                                                                                                                // read them without further lookups.
                                                                                                                binding = new ExploreHistoryBinding(layout, activeWidget, vipWidget, appBar, tabHeader, tabContainer, avatar, logo, scroll, tabs, cancel, edit, infoText, setting, login, vip, teach, tutorial, divider, contentHolder, vipLine, statusBar, userInfo);
                                                                                                                return layout;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last assigned id
        // into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Called by the shared edit-state manager with whether editing is allowed; the visibility
     * change runs on the UI thread because the caller's thread is not known.
     */
    @Override
    public final void onSeekChanged(boolean isEditMode) {
        Logger2.debug("是否允许编辑 = " + isEditMode);
        fragmentActivity.runOnUiThread(new VisibilityRunnable(this, isEditMode));
    }

    /**
     * The presenter calls back into onUserInfoResult, since this fragment is its user-info view.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public final void initViews() {
        // The provider is keyed to the host activity, so these view models are shared with other
        // fragments of the same activity.
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        mainViewModel = provider.get(MelteFenWorksSelectViewModel.class);
        appViewModel = provider.get(BundleViewModel.class);
        historyViewModel = provider.get(AiHistoryStateViewModel.class);
        fragmentViewModel = provider.get(AigcTaskViewModel.class);
        // Observers registered with the fragment as owner stop with the fragment's lifecycle,
        // while those registered with the activity keep receiving until the activity's lifecycle
        // ends.
        fragmentViewModel.musicListNext.observe(this, new FragmentEventObserver(this));
        mainViewModel.scrollEvent.observe(fragmentActivity, new ScrollOnTrueObserver(this));
        mainViewModel.chatState.observe(fragmentActivity, new ChatStateObserver(this));
        appViewModel.bundleResult.observe(fragmentActivity, new TabBundleObserver(this));
        historyViewModel.historySortLiveData.observe(this, new HistorySortObserver(this));
        historyViewModel.jsonResultLiveData.observe(this, new ShowLoadingObserver(this));
        TutorialViewModel tutorialViewModel = provider.get(TutorialViewModel.class);
        // Tutorial data arrives through the request sent below, whose callback writes into this
        // view model.
        tutorialViewModel.tutorialData.observe(fragmentActivity, new TutorialCallback(this));
        String param = AttributionHelper.getParam();
        FormBody body = new FormBody.Builder().add("appCode", "deepai").add("param", param).build();
        // Fired once per initViews call with the app code and attribution parameter; a GET-style
        // enqueue carrying a form body.
        DataService.Companion.getEnqueue("https://api.example/papp/video_tutorial", body,
                new AiBornTutorialViewModel$getVideoBornTutorial$1(tutorialViewModel));
        // Registers the bundle view model under this class in the shared observer registry.
        ObserverRegistry.getInstance().observe(ExploreHistoryFragment.class, appViewModel);
        // Makes this fragment receive edit-state changes from the shared callback manager,
        // replacing any earlier listener.
        FragmentCallbackManager.getInstance().editStateListener = this;
    }

    /**
     * Stops a pending history-sort reload and detaches the tab listener so neither reaches a
     * released view.
     */
    @Override
    public final void releaseResources() {
        cancelDelayedCheck();
        unregisterTabListener();
    }

    @Override
    public final void initData() {
        // Created here rather than at construction, so onReload and cancelDelayedCheck depend on
        // initData having run.
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        userInfoLayout = binding.userInfo;
        avatarView = binding.avatar;
        loginButton = binding.loginText;
        vipBadge = binding.vipText;
        logoView = binding.logo;
        activeVipWidget = binding.activeVipWidget;
        vipCardWidget = binding.vipCardWidget;
        tabLayout = binding.tabLayout;
        teachButton = binding.teachText;
        settingButton = binding.settingText;
        editButton = binding.editText;
        cancelButton = binding.cancelText;
        scrollView = binding.scrollView;
        tutorialButton = binding.tutorialText;
        // The spacer at the top is sized to the device status bar so header content starts below
        // it.
        int height = StatusBarHelper.getStatusBarHeight(fragmentActivity);
        binding.statusBar.getLayoutParams().height = height;
        // Integer.MIN_VALUE is a MeasureSpec value, so these measure calls give the root and tab
        // header a measured height without waiting for layout.
        binding.root.measure(Integer.MIN_VALUE, Integer.MIN_VALUE);
        binding.tabHeader.measure(Integer.MIN_VALUE, 0);
        // Only the tab header height is used below; the root height is logged.
        int holderH = binding.root.getMeasuredHeight();
        int tabContainerH = binding.tabHeader.getMeasuredHeight();
        Logger2.debug("计算holder高度 整个容器的高度 = " + holderH);
        Logger2.debug("计算holder高度 tab容器的高度 = " + tabContainerH);
        // The content holder fills the screen below the tab header: with a 2400 px screen and a
        // 300 px header, its height becomes 2400 - 300 - 20 = 2080.
        int dy = getResources().getDisplayMetrics().heightPixels - tabContainerH;
        binding.contentHolder.getLayoutParams().height = dy - 20;
        loginButton.setOnClickListener(this);
        teachButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        tutorialButton.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        JsonParser jsonHelper = UserManage.jsonHelper;
        scrollView.setOnScrollChangeListener(this);
        // 0 is View.VISIBLE and 8 is View.GONE; the branch below then sets the final state of both
        // widgets.
        binding.activeVipWidget.setVisibility(0);
        // VIP users see the VIP card and others see the activation widget; exactly one of the two
        // is shown.
        if (UserManage.isVip()) {
            activeVipWidget.setVisibility(8);
            vipCardWidget.setVisibility(0);
        } else {
            activeVipWidget.setVisibility(0);
            vipCardWidget.setVisibility(8);
        }
    }

    /**
     * Reads the VIP flag and stored VIP type, sets the badge and avatar from them, then resets the
     * rest of the header to the logged-out prompt.
     */
    public final void refreshUserView() {
        boolean isVip = UserManage.isVip();
        // The stored type defaults to 0 when the preference has never been written.
        int vipType = SpConfig.getPrefs().getInt("SP_KEY_USER_VIP_TYPE", 0);
        // VIP type 5 hides the badge (GONE), other VIP types make it INVISIBLE so it keeps its
        // space, and non-VIP users get GONE.
        if (isVip) {
            if (vipType == 5) {
                vipBadge.setVisibility(8);
            } else {
                vipBadge.setVisibility(4);
            }
        } else {
            vipBadge.setVisibility(8);
        }
        // VIP users get the app launcher icon center-cropped; others get the default head picture.
        if (isVip) {
            ImageLoader.loadImageCenterCrop(fragmentActivity, avatarView, com.privatro.baselib.R.mipmap.ic_deepai_launcher);
        } else {
            ImageLoader.loadImageSimple(fragmentActivity, avatarView, R.mipmap.individual_av_headpicture);
        }
        vipBadge.setText("");
        binding.vipLine.setVisibility(8);
        // The whole user info area stays clickable and routes to onClick, which opens login only
        // when not logged in.
        userInfoLayout.setEnabled(true);
        Context context = AppInitializer.getCurrentActivity();
        String loginText = context.getString(R.string.string_mobo_login_now);
        loginButton.setText(loginText);
        userInfoLayout.setOnClickListener(this);
        // A stored state of -1 is what onCall reads as not logged in.
        SpConfig.setUserState(-1);
    }

    /**
     * Colors the whole text with the highlight color and makes it bold.
     */
    public final void applySelectedStyle(TextView textView, String text) {
        SpannableString span = new SpannableString("");
        span = new SpannableString(text);
        // getColor on the activity needs the fragment to be attached.
        int color = fragmentActivity.getColor(R.color.color_6D7AFF);
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(color);
        // text.indexOf(text) is 0 for any string, including an empty one, so both spans cover the
        // whole text.
        int start = text.indexOf(text);
        if (start != -1) {
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            span.setSpan(fgSpan, start, start + text.length(), 17);
        }
        // Style 1 is Typeface.BOLD.
        StyleSpan boldSpan = new StyleSpan(1);
        start = text.indexOf(text);
        if (start != -1) {
            span.setSpan(boldSpan, start, start + text.length(), 17);
        }
        textView.setText(span);
    }

    /**
     * Colors the whole text grey with no bold, so it drops any earlier selected styling when the
     * text is reset.
     */
    public final void applyUnselectedStyle(TextView textView, String text) {
        SpannableString span = new SpannableString("");
        span = new SpannableString(text);
        int color = fragmentActivity.getColor(R.color.color_666);
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(color);
        int start = text.indexOf(text);
        if (start != -1) {
            span.setSpan(fgSpan, start, start + text.length(), 17);
        }
        textView.setText(span);
    }

    // Forwards the action to the active history tab; returns true when no tab handled it
    public final boolean dispatchAction(EditAction action) {
        // A null child falls through every instanceof check to the unhandled branch.
        BaseBindFragment<?> fragment = getActiveChildFragment();
        EditAction resumeAction = EditAction.onResume;
        boolean unhandled = false;
        // Only a resume action reloads these two page kinds directly; for them other actions fall
        // through to the later checks.
        if (action == resumeAction && fragment instanceof ImgVideoHistoryFragment) {
            ImgVideoHistoryFragment imgFrag = (ImgVideoHistoryFragment) fragment;
            imgFrag.getPresenter();
            ImgVideoHistoryAdapter adapter = imgFrag.adapter;
            // With no adapter yet the reload is skipped, but the method still reports the action
            // as handled.
            if (adapter != null) {
                // Paging is reset to the first page and the list emptied before the request, so
                // results are not appended to stale items.
                imgFrag.pageIndex = 0;
                imgFrag.loadingMore = true;
                adapter.setItems(new ArrayList<>(), true);
                imgFrag.showLoading();
                ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) imgFrag.getPresenter();
                Logger2.debug("获取图生视频历史记录");
                // Requests page 0 to match the reset page index.
                presenter.loadHistory(0);
            }
        } else if (action == resumeAction && fragment instanceof AiPicEnhanceHistoryFragment) {
            AiPicEnhanceViewModel viewModel = ((AiPicEnhanceHistoryFragment) fragment).viewModel;
            if (viewModel != null) {
                viewModel.loadHistory("");
            }
        } else if (fragment instanceof AiVideoManageFragment) {
            fragmentViewModel.postMusicList(action);
        } else if (fragment instanceof ElvoLiaHistoryFragment) {
            fragmentViewModel.postPptList(action);
        } else if (fragment instanceof DallaVoHistoryFragment) {
            fragmentViewModel.postDanceTaskList(action);
        } else if (fragment instanceof CalnoVikHistoryFragment) {
            fragmentViewModel.postSingTaskResult(action);
        } else if (fragment instanceof AiZaltaRelWorksFragment) {
            fragmentViewModel.postSingTaskList(action);
        } else if (fragment instanceof BeltaRaHistoryFragment) {
            fragmentViewModel.postHumanTaskList(action);
        } else if (fragment instanceof TrailerListFragment) {
            fragmentViewModel.initialJson.postValue(action);
        } else if (fragment instanceof PelviNorHistoryFragment) {
            fragmentViewModel.partRedrawJson.postValue(action);
        } else if (fragment instanceof AiShortDramaHistoryFragment) {
            fragmentViewModel.auditJson.postValue(action);
        } else {
            // The return value is true only when no branch matched.
            unhandled = true;
        }
        return unhandled;
    }

    /**
     * Safe to call repeatedly; the null check and reset make a second call do nothing.
     */
    public final void unregisterTabListener() {
        if (tabLayout != null && tabSelectListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectListener);
            tabSelectListener = null;
        }
    }

    /**
     * The history page shown in the tab container now, or null.
     */
    public final androidx.fragment.app.Fragment getShowingFragment() {
        // Returns the first visible child in the manager's list order, or null if none is visible.
        for (androidx.fragment.app.Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    /**
     * Indexes outside the tab range, and missing tabs, are ignored.
     */
    public final void selectTab(int index) {
        if (index >= 0 && index < tabLayout.getTabCount()) {
            TabLayout.Tab target = tabLayout.getTabAt(index);
            if (target == null) return;
            int selected = tabLayout.getSelectedTabPosition();
            // TabLayout fires no selection event for a tab that is already selected, so the
            // listener is called directly to reload that tab's content.
            if (selected == index) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(target);
                }
            } else {
                tabLayout.selectTab(target, true);
            }
            // Restyling is done here for both paths, so it does not depend on the listener.
            updateTabStyles(index);
            // Moves the strip's indicator and scroll to the tab without animating.
            tabLayout.setScrollPosition(index, 0f, false);
        }
    }

    /**
     * Does nothing before initData has created the handler.
     */
    public final void cancelDelayedCheck() {
        if (handler == null) return;
        handler.removeCallbacks(historyStateCheckTask);
    }

    /**
     * Reloads history sorts only while the fragment is still attached and not being removed, so a
     * late run does not touch a page that is going away.
     */
    public final Runnable historyStateCheckTask = new Runnable() {

        @Override
        public final void run() {
            StringBuilder detachOut = StringUtils.newBuilder("历史记录页面状态 isDetached = ").append(ExploreHistoryFragment.this.isDetached());
            Logger2.debug(detachOut.toString());
            Logger2.debug("历史记录页面状态 isRemoving = " + ExploreHistoryFragment.this.isRemoving());
            if (ExploreHistoryFragment.this.isDetached() || ExploreHistoryFragment.this.isRemoving()) return;
            historyViewModel.loadHistorySort();
        }
    };

    /**
     * Walks every tab, styling the one at activeIndex as selected and the rest as unselected; tabs
     * without a custom view are skipped.
     */
    public final void updateTabStyles(int activeIndex) {
        if (tabLayout == null) return;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            View customView = tab.getCustomView();
            if (customView == null) continue;
            // Each custom tab view must have the linear_tab, title and count views, or the lookups
            // here return null.
            View container = (LinearLayout) customView.findViewById(R.id.linear_tab);
            TextView titleTv = (TextView) customView.findViewById(R.id.tv_tab_title);
            TextView subtitleTv = (TextView) customView.findViewById(R.id.tv_history_count);
            String title = titleTv.getText().toString();
            String subtitle = subtitleTv.getText().toString();
            // The styles are rebuilt from the text currently shown, so both labels keep their text
            // and only change appearance.
            if (i == activeIndex) {
                applySelectedStyle(titleTv, title);
                applySelectedStyle(subtitleTv, subtitle);
                container.setBackgroundResource(R.drawable.shape_corner_blue_solid_stroke_14dp);
            } else {
                applyUnselectedStyle(titleTv, title);
                applyUnselectedStyle(subtitleTv, subtitle);
                container.setBackgroundResource(R.drawable.shape_corner_trans_solid_stroke_14dp);
            }
        }
    }

    /**
     * Routes each click by comparing the view against the cached fields; views not matched here do
     * nothing.
     */
    @Override
    public final void onClick(View v) {
        // Rapid repeat clicks on the same view are dropped before any routing.
        if (ClickUtils.isFastClick(v)) return;
        // The user info area and login button share one path to the login screen.
        if (v != userInfoLayout && v != loginButton) {
            if (v == tutorialButton) {
                // When the network check returns true nothing opens.
                if (AppUtils.checkNetworkAndNotify()) {
                    return;
                }
                TutorialEntity entity = tutorialEntity;
                // With no tutorial data yet, the click does nothing.
                if (entity != null) {
                    String url = entity.getTutorialUrl();
                    int pageId = WebPageActivity.DEFAULT_FLAG;
                    Activity activity = AppInitializer.getCurrentActivity();
                    Intent intent = new Intent(activity, WebPageActivity.class);
                    intent.putExtra("HTML_URL", url);
                    intent.putExtra("KEY_BUNDLE_DATA", true);
                    activity.startActivity(intent);
                }
                return;
            }
            // Tapping the avatar copies the user code to the clipboard as plain text.
            if (v == binding.avatar) {
                String userCode = UserManage.getUserCode("PersonalCenterActivity");
                ClipboardManager clipboard = (ClipboardManager) fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("translate", userCode);
                clipboard.setPrimaryClip(clip);
                Logger2.error("jdoe usercode=" + userCode);
                return;
            }
            // Each tap creates a new teach popup, replacing the reference to any earlier one.
            if (v == teachButton) {
                kfTeachPop = new PopKFTeach(fragmentActivity, new KfTeachCallback());
                kfTeachPop.showPopupWindow();
                return;
            }
            if (v == settingButton) {
                int pageId = SettingActivity.DEFAULT_STATE;
                ActivityNavigator.open(AppInitializer.getCurrentActivity(), SettingActivity.class);
                return;
            }
            if (v == editButton) {
                setEditMode(true);
                return;
            }
            if (v == cancelButton) {
                setEditMode(false);
            }
        } else {
            // Logged-in users stay on this page; only logged-out users are sent to login.
            if (UserManage.isLogin()) {
                return;
            }
            Activity activity = this.fragmentActivity;
            int pageId = LoginActivity.CATEGORY_DEFAULT;
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * canScrollVertically(1) is false only when the view cannot scroll further down, so true is
     * posted once the bottom is reached.
     */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean canScrollVertically = v.canScrollVertically(1);
        mainViewModel.reachedBottom.postValue(!canScrollVertically);
    }

    /**
     * A nonzero code stores the refund fields from the response and hands the entity to a
     * UI-thread task; code 0 resets the header to its logged-out look.
     */
    @Override
    public final void onUserInfoResult(UserInfoEntity entity, String msg, int code, int retCode) {
        Activity activity = AppInitializer.getCurrentActivity();
        // Both branches run their view work through runOnUiThread on the current activity, since
        // the callback's thread is not known.
        if (code != 0) {
            Logger2.error("devroe 个人中心获取用户信息 getUserInfo 返回");
            // offRefund and refundCount are written into the saved user record before the UI
            // update, with refundCount stored as renewalCount.
            int offRefund = entity.offRefund;
            UserManage.getUserBean().offRefund = offRefund;
            UserManage.saveUserBean();
            int refundCount = entity.refundCount;
            UserManage.getUserBean().renewalCount = refundCount;
            UserManage.saveUserBean();
            activity.runOnUiThread(new DispatchRunnable(8, this, entity));
        } else {
            activity.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    int index = ExploreHistoryFragment.DEFAULT_INDEX;
                    // refreshUserView also stores user state -1, which later makes onCall treat
                    // the user as not logged in.
                    refreshUserView();
                }
            });
        }
    }

    /**
     * Chooses from the stored user state: -1 and 1 each show a short toast, and any other value
     * opens a confirmation popup.
     */
    @Override
    public final void onCall() {
        int state = SpConfig.getUserState();
        if (state == -1) {
            Toast.makeText(fragmentActivity, "您还没有登录呢", Toast.LENGTH_SHORT).show();
        } else if (state == 1) {
            Toast.makeText(fragmentActivity, "您的账号已经注销", Toast.LENGTH_SHORT).show();
        } else {
            PopReminder tip = new PopReminder(fragmentActivity);
            String text = "注销账户\n\n";
            String title = "您确定要清空所有数据并注销账户吗";
            // The popup's single button is handled by this listener, which holds both this
            // fragment and the popup.
            MultiActionClickListener listener = new MultiActionClickListener(1, this, tip);
            tip.showSingleButton(text + title, listener);
            tip.showPopupWindow();
        }
    }

    @Override
    public final void onReload() {
        // Posts onto the main-thread handler, which must already exist from initData.
        handler.post(new ShowCommentCheckTask(this, 14));
        JsonParser jsonHelper = UserManage.jsonHelper;
    }

    /**
     * Forwards the loading flag to the shared view model; postValue allows a call from any thread.
     */
    @Override
    public final void onMuteChanged(boolean loading) {
        mainViewModel.loadingState.postValue(loading);
    }

    /**
     * Leaves edit mode when the edit session reports it is finished.
     */
    @Override
    public final void onFinished() {
        setEditMode(false);
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.debug("个人中心页面 onPause");
        // Hides the loading indicator and drops any pending history check, so neither runs against
        // a paused page.
        hideLoading();
        cancelDelayedCheck();
        PopKFTeach teach = kfTeachPop;
        if (teach != null) {
            teach.getClass();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        StringBuilder visOut = StringUtils.newBuilder("jdoe 个人中心 Fragment onHiddenChanged 是否显示= ");
        Logger2.debug(visOut.append(!hidden).toString());
        // Other screens observing hiddenState learn whether this page is hidden.
        mainViewModel.hiddenState.postValue(hidden);
        // Hiding only clears the loading indicator; the reload work below runs only on becoming
        // visible.
        if (hidden) {
            hideLoading();
        } else {
            // When the page becomes visible, it clears the reload flag and loads the history sorts
            // again behind the loading indicator, and the kind shown loads its works again.
            needReload = false;
            showLoading();
            historyViewModel.loadHistorySort();
            dispatchAction(EditAction.onResume);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((UserInfoPresenter) getPresenter()).fetchUserInfo(this);
        // Each resume shows the loading indicator and reloads history sorts, after asking the
        // presenter for fresh user info.
        showLoading();
        historyViewModel.loadHistorySort();
    }
}
