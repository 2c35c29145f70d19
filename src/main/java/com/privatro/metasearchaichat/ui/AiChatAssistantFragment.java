/*
 * Builds the AI chat screen's top bar and swaps two child screens, a chat manager and a tools tab,
 * into one frame container. createView finds the required views and builds the binding, and
 * initViews then wires the clicks, shows the chat screen and observes three activity-scoped view
 * models, so createView must run first. Taps switch tabs, with the current tab tracked in
 * selectedTab, or post values into those view models. onResume and onHiddenChanged re-check the
 * model choice and the VIP entry, and a saved-state marker makes a restored fragment show the chat
 * screen again.
 */
package com.privatro.metasearchaichat.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatHistoryPageParam;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatAnswerAdapter;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatManageFragment;
import com.privatro.metasearchaichat.ui.fragments.ModeTabFragment;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.viewmodel.EventViewModel;
import com.privatro.metasearchaichat.widgets.DSMathView;

import app.adapter.BaseBindFragment;
import bindings.AiChatAssistantBinding;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import app.aitool.model.ChatCommand;
import app.aigc.ViewModelFactory;
import logging.Logger2;
import navigation.ActivityNavigator;
import views.ViewFinder;

public class AiChatAssistantFragment extends BaseBindFragment<BasePresenter> {
    /**
     * The child screen now shown: 0 means ChatManageFragment and 1 means ModeTabFragment. onClick
     * uses it to skip re-showing the current tab and to pick what the new-chat button resets.
     */
    public int selectedTab = 0;
    public static final int INITIAL_TAB = 0;
    /**
     * These three view models are assigned in initViews, and they stay null until it runs.
     */
    public ChatHistoryViewModel chatViewModel;
    public ChatStateViewModel assistantViewModel;
    public EventViewModel homeViewModel;

    /**
     * Set only by createView, and every later method reaches its views through it.
     */
    public AiChatAssistantBinding binding;
    public ChatRecordDao chatDao;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ai_chat_assistant, container, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.frame_container;
        // id is set to each view just before that view is looked up, so the exception at the end
        // names the first view that was not found. For example, if tv_ai_tools is absent, the
        // message ends with that view's resource name.
        FrameLayout rootLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_container, view);
        if (rootLayout != null) {
            id = R.id.img_history_door;
            ImageView newChatButton = (ImageView) ViewFinder.findChildViewById(R.id.img_history_door, view);
            if (newChatButton != null) {
                id = R.id.img_new_session;
                ImageView historyIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_new_session, view);
                if (historyIcon != null) {
                    id = 2131362934;
                    ImageView vipEntry = (ImageView) ViewFinder.findChildViewById(2131362934, view);
                    if (vipEntry != null) {
                        id = R.id.space;
                        Space statusBar = (Space) ViewFinder.findChildViewById(R.id.space, view);
                        if (statusBar != null) {
                            id = R.id.tv_ai_helper;
                            TextView chatTab = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_helper, view);
                            if (chatTab != null) {
                                id = R.id.tv_ai_tools;
                                TextView toolsTab = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_tools, view);
                                if (toolsTab != null) {
                                    id = 2131364510;
                                    View vipBadge = ViewFinder.findChildViewById(2131364510, view);
                                    if (vipBadge != null) {
                                        id = R.id.v_interval_2;
                                        // These two views are only checked for presence and are
                                        // not kept in the binding.
                                        if (ViewFinder.findChildViewById(R.id.v_interval_2, view) != null) {
                                            id = R.id.view_top_bg;
                                            if (ViewFinder.findChildViewById(R.id.view_top_bg, view) != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new AiChatAssistantBinding(root, rootLayout, newChatButton,
                                                        historyIcon, vipEntry, statusBar, chatTab, toolsTab, vipBadge);
                                                return root;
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
        // This is reached only when some lookup returned null, and getResourceName turns the
        // stored id into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(currentActivity);
        binding.statusBar.getLayoutParams().height = statusBarHeight;
        // Bolds the chat tab so it matches selectedTab's starting value of 0.
        boldText(binding.chatTab);
        DatabaseManager dbManager = DatabaseManager.getInstance(fragmentActivity);
        chatDao = new ChatRecordDao(dbManager.safeGetDatabase());
        // All five views send their clicks to this fragment's onClick.
        binding.chatTab.setOnClickListener(this);
        binding.toolsTab.setOnClickListener(this);
        binding.vipEntry.setOnClickListener(this);
        binding.newChatButton.setOnClickListener(this);
        binding.historyIcon.setOnClickListener(this);
        //默认展示会话
        showFragment(getChildFragmentManager(), ChatManageFragment.class, binding.rootLayout.getId());
        {
            //监听事件
            ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
            // The view models come from the activity's provider, so anything else asking that
            // activity gets the same instances. The observers take the activity as their lifecycle
            // owner, so they stay registered until the activity is destroyed, not until this
            // fragment's view is.
            homeViewModel = viewModelProvider.get(EventViewModel.class);
            chatViewModel = viewModelProvider.get(ChatHistoryViewModel.class);
            assistantViewModel = viewModelProvider.get(ChatStateViewModel.class);
            assistantViewModel.pictureResult.observe(fragmentActivity, new HistorySessionHintObserver(this));
            homeViewModel.resultState.observe(fragmentActivity, new AiToolObserver(this));
            chatViewModel.pageIndex.observe(fragmentActivity, new ChatPageObserver(this));
        }
    }

    /**
     * When the user's current and target model types differ, this posts true to loadingState if
     * the fragment is visible and false if it is hidden. It reads assistantViewModel, so initViews
     * must already have run.
     */
    public final void checkModelChanged() {
        UserBean bean = UserManage.getUserBean();
        boolean isModelChanged = bean.currentModelType != bean.targetModelType;
        if (isModelChanged) {
            Logger2.debug("dev 更改了模型");
            assistantViewModel.loadingState.setValue(!isHidden());
        }
    }


    /**
     * Records the tab's index, resets the other tab to plain grey text and bolds this tab. A view
     * that is neither tab leaves selectedTab unchanged but is still bolded.
     */
    public final void selectTab(TextView tab) {
        if (tab == binding.chatTab) {
            selectedTab = 0;
            // Setting the text to its plain String drops the bold span that boldText added
            // earlier.
            binding.toolsTab.setText(binding.toolsTab.getText().toString());
            binding.toolsTab.setTextColor(ContextCompat.getColor(currentActivity, R.color.color_666));
        } else if (tab == binding.toolsTab) {
            selectedTab = 1;
            binding.chatTab.setText(binding.chatTab.getText().toString());
            binding.chatTab.setTextColor(ContextCompat.getColor(currentActivity, R.color.color_666));
        }
        boldText(tab);
    }

    /**
     * Sets the dark text colour and replaces the tab's text with a copy that is bold over its
     * whole length.
     */
    public final void boldText(TextView tab) {
        // 获取原始字符串
        String originalText = tab.getText().toString();
        // 设置字体颜色
        tab.setTextColor(ContextCompat.getColor(currentActivity, R.color.color_333333));
        // 创建字符串
        SpannableString spannableString = new SpannableString("");
        spannableString = new SpannableString(originalText);
        StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
        // 设置需要加粗的文字部分范围
        int startIndex = originalText.indexOf(originalText);
        // A string always occurs in itself at index 0, so this branch is always taken and the span
        // covers the whole text. For example, a four-character label is bolded from 0 to 4.
        if (startIndex != -1) {
            int endIndex = startIndex + originalText.length();
            // INCLUSIVE_EXCLUSIVE means text inserted at the start would take the bold style, but
            // text appended at the end would not.
            spannableString.setSpan(spanBold, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 将格式化后的字符串显示出来
        tab.setText(spannableString);
    }

    /**
     * 刷新是否展示付费入口
     */
    public final void refreshVipEntry() {
        boolean isVip = UserManage.isVip();
        Logger2.trace("AI聊天 onResume 是否展示付费页入口 = " + !isVip);
        // A VIP user sees vipBadge and no vipEntry, and anyone else sees the reverse. The log
        // above prints !isVip, which is whether the entry is shown.
        if (isVip) {
            binding.vipBadge.setVisibility(View.VISIBLE);
            binding.vipEntry.setVisibility(View.GONE);
            return;
        }
        binding.vipBadge.setVisibility(View.GONE);
        binding.vipEntry.setVisibility(View.VISIBLE);
    }

    /**
     * 清除 webview选中内容
     */
    public final void clearTextSelection() {
        // Walks from the ChatManageFragment child to its ChatFragment child using class-name tags,
        // then to the adapter's math view. A null at any step means there is nothing to clear, and
        // the method returns quietly.
        Fragment fragment = (ChatManageFragment) getChildFragmentManager().findFragmentByTag(ChatManageFragment.class.getName());
        if (fragment != null) {
            ChatFragment chatFragment = (ChatFragment) fragment.getChildFragmentManager().findFragmentByTag(ChatFragment.class.getName());
            if (chatFragment != null) {
                ChatAnswerAdapter chatAdapter = chatFragment.chatAdapter;
                if (chatAdapter != null) {
                    DSMathView dsWebView = chatAdapter.mathView;
                    if (dsWebView != null) {
                        ActionMode actionMode = dsWebView.actionMode;
                        if (actionMode != null) {
                            // Ends the selection action mode, then runs a script that removes the
                            // page's selected ranges. Clearing focus and nulling actionMode means
                            // a second call does nothing.
                            actionMode.finish();
                            dsWebView.evaluateJavascript("javascript:(function(){" +
                                    "   window.getSelection().removeAllRanges();" +
                                    "})()", null);
                            dsWebView.clearFocus();
                            dsWebView.actionMode = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == binding.vipEntry) {
            ActivityNavigator.startActivity(currentActivity, VipPayActivity.class);
        } else if (v == binding.chatTab) {
            // The history icon is shown on the chat tab and made INVISIBLE on the tools tab, where
            // it keeps its space. This runs before the early return, so it applies even when the
            // tab is already selected.
            binding.historyIcon.setVisibility(View.VISIBLE);
            if (selectedTab == 0) return;
            showFragment(getChildFragmentManager(), ChatManageFragment.class, binding.rootLayout.getId());
            selectTab(binding.chatTab);
        } else if (v == binding.toolsTab) {
            binding.historyIcon.setVisibility(View.INVISIBLE);
            if (selectedTab == 1) return;
            showFragment(getChildFragmentManager(), ModeTabFragment.class, binding.rootLayout.getId());
            selectTab(binding.toolsTab);
        } else if (v == binding.newChatButton) {
            // On the chat tab, a fresh page parameter with the Chat command is posted and the
            // error message is emptied. On the tools tab, only the context id is emptied.
            if (selectedTab == 0) {
                ChatHistoryPageParam pageParam = new ChatHistoryPageParam();
                pageParam.chatCommand = ChatCommand.Chat;
                chatViewModel.pageParam.setValue(pageParam);
                chatViewModel.errorMessage.setValue("");
            } else {
                chatViewModel.contextId.setValue("");
            }
        } else if (v == binding.historyIcon) {
            // Only posts an empty string to inputHint, so what follows is up to that LiveData's
            // observers.
            assistantViewModel.inputHint.setValue("");
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        Logger2.debug("dev AiChatAssistantFragment_onHiddenChanged=" + hidden);
        // Runs on every show and hide, so a model change made while the fragment was hidden is
        // picked up when it is shown again.
        checkModelChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.debug("dev AiChatAssistantFragment_onResume");
        // Both checks read the stored user state on each resume, so the loading state and VIP
        // entry follow its latest values.
        checkModelChanged();
        refreshVipEntry();
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Logger2.info("重新加载 开始保存数据");
        // Stores only a marker, which is always true; no chat data goes into the bundle.
        outState.putBoolean("KEY_BUNDLE_DATA", true);
    }


    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        // The marker from onSaveInstanceState makes a restored fragment show ChatManageFragment
        // again. A first creation gets a null bundle and has already returned above.
        if (savedInstanceState.getBoolean("KEY_BUNDLE_DATA")) {
            Logger2.info("重新加载 开始读取数据");
            showFragment(getChildFragmentManager(), ChatManageFragment.class, binding.rootLayout.getId());
        }
    }

    @Override
    public final void releaseResources() {

    }
}
