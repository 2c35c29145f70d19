/*
 * Hosts one chat page as a child fragment and picks it from the model type saved in the user
 * profile. initData builds the activity-scoped view models, registers the observers, applies the
 * timed model switch and then shows the child page. The static helpers applyModelChange and
 * createNewChat later replace or reuse the child. They look at the visible child through
 * getCurrentFragment and at the same saved profile values, so the profile must be updated before
 * they switch pages.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.RemainingTimeToastTask;
import com.privatro.baselib.mgr.SwitchToastTask;
import com.privatro.baselib.mgr.TimeLimitToastTask;
import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.viewmodel.BoxChatViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatViewModel;
import com.privatro.metasearchaichat.viewmodel.SessionViewModel;
import ui.screen.FrameOnlyBinding;
import logging.Logger2;
import views.ViewFinder;

import java.util.List;

/**
 * Hosts one child page in binding.searchTopBooks, chosen by UserBean.currentModelType: 0 opens
 * ChatFragment, 1 PicChatFragment, 2 PicChatFragment2.
 */
public class ChatManageFragment extends BaseBindFragment<BasePresenter> {
    public FrameOnlyBinding binding;
    public SessionViewModel sessionViewModel;
    public BoxChatViewModel voiceViewModel;
    public ChatViewModel imageViewModel;
    public ChatRecordDao chatRepository;
    public ChatStateViewModel sharedViewModel;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, and the frame_container view must exist; when
        // it is missing, the NullPointerException message names the missing resource.
        View view = getLayoutInflater().inflate(R.layout.fragment_a_i_chat_manage, null, false);
        FrameLayout layout = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_container, view);
        if (layout == null) {
            String resourceName = view.getResources().getResourceName(R.id.frame_container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new FrameOnlyBinding(root, layout);
        return root;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // The chat record DAO is built on the database that DatabaseManager returns for the host
        // activity.
        chatRepository = new ChatRecordDao(DatabaseManager.
                getInstance(fragmentActivity).safeGetDatabase());
        //获取对当前 activity 可用的 viewmodel
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        // The provider is keyed on the activity, so any fragment of the same activity that asks
        // the same provider gets these same view model instances.
        sessionViewModel = viewModelProvider.get(SessionViewModel.class);
        sharedViewModel = viewModelProvider.get(ChatStateViewModel.class);//Fragment 间共享数据
        voiceViewModel = viewModelProvider.get(BoxChatViewModel.class);
        imageViewModel = viewModelProvider.get(ChatViewModel.class);

        // Each observer is bound to the activity's lifecycle, not this fragment's, so it stays
        // registered for as long as the activity lives.
        sharedViewModel.errorMessage.observe(fragmentActivity,
                new IllegalReportObserver(this));

        sharedViewModel.touchEvent.observe(fragmentActivity,
                new FragmentTouchObserver(this));

        sharedViewModel.toPicChatLiveData.observe(fragmentActivity,
                new ChatModelSwitchObserver(this));

        sharedViewModel.messageText.observe(fragmentActivity,
                new ContextChatObserver(this));

        sharedViewModel.inputHint.observe(fragmentActivity,
                new StringResultObserver(this));

        sharedViewModel.loadingState.observe(fragmentActivity,
                new BooleanResultObserver(this));

        sharedViewModel.stringValue.observe(fragmentActivity,
                new ModelSwitchObserver(this));

        UserBean bean = UserManage.getUserBean();
        boolean autoAuto = false;
        // The whole timed switch is skipped while changeModelTime is 0; then the saved
        // currentModelType alone picks the page below.
        if (bean.changeModelTime != 0)
            if (bean.isChangeModel) {
                Logger2.e("wdc Model 切换过");
                if (!UserManage.getUserBean().hadReadTips) {
                    AppInitializer.getCurrentActivity().runOnUiThread(new SwitchToastTask());
                }
            } else {
                //判断是否是服务器控设定的跳转
                if (AppUtils.toBigDecimal(bean.useModelDays).compareTo(AppUtils.toBigDecimal("0")) == 0) {
                    bean.isChangeModel = true;
                    UserManage.saveUserBean();
                    Logger2.e("wdc Model 服务端关闭自动切换");
                } else if (System.currentTimeMillis() >= bean.changeModelTime +
                        ((AppUtils.toBigDecimal(bean.useModelDays).
                                multiply(AppUtils.toBigDecimal(Integer.valueOf(86400000)))).longValue())) {
                    Logger2.e("wdc Model 达到限定时间自动");
                    autoAuto = true;
                    if (!UserManage.getUserBean().hadReadTips) {
                        AppInitializer.getCurrentActivity().runOnUiThread(new TimeLimitToastTask());
                    }

                    // Once the deadline has passed, both current and target type are forced to 1
                    // and saved, so the code below opens PicChatFragment.
                    bean.isChangeModel = true;
                    bean.currentModelType = 1;
                    bean.targetModelType = 1;
                    UserManage.saveUserBean();

                } else {
                    // Before the deadline, nothing changes except an optional toast built from the
                    // bean that shows the remaining time.
                    Logger2.e("wdc Model 没有达到限定时间");
                    if (!UserManage.getUserBean().hadReadTips) {
                        AppInitializer.getCurrentActivity().
                                runOnUiThread(new RemainingTimeToastTask(bean));
                    }
                }
            }

        // Both branches choose the same page for each model type; type 1 also calls
        // createContext("") on the voice view model, type 2 calls it on the image view model, and
        // any type outside 0 to 2 shows no page.
        if (autoAuto) {
            if (UserManage.getUserBean().currentModelType == 0) {
                showFragment(getChildFragmentManager(), ChatFragment.class, binding.searchTopBooks.getId());
            } else if (UserManage.getUserBean().currentModelType == 1) {
                showFragment(getChildFragmentManager(), PicChatFragment.class,
                        binding.searchTopBooks.getId());
                voiceViewModel.createContext("");
            } else if (UserManage.getUserBean().currentModelType == 2) {
                showFragment(getChildFragmentManager(), PicChatFragment2.class,
                        binding.searchTopBooks.getId());
                imageViewModel.createContext("");
            }
        } else {
            if (UserManage.getUserBean().currentModelType == 0) {
                showFragment(getChildFragmentManager(), ChatFragment.class, binding.searchTopBooks.getId());
            } else if (UserManage.getUserBean().currentModelType == 1) {
                showFragment(getChildFragmentManager(), PicChatFragment.class,
                        binding.searchTopBooks.getId());
                voiceViewModel.createContext("");
            } else if (UserManage.getUserBean().currentModelType == 2) {
                showFragment(getChildFragmentManager(), PicChatFragment2.class,
                        binding.searchTopBooks.getId());
                imageViewModel.createContext("");
            }
        }

    }

    @Override
    public final void releaseResources() {

    }

    /**
     * 如果模式有切换过的话，那么进行切换模式
     */
    public static void applyModelChange(ChatManageFragment fragment, boolean isScore,
                                        String contextId) {
        UserBean bean = UserManage.getUserBean();
        if (UserManage.getUserBean().currentModelType != UserManage.getUserBean().targetModelType) {
            // The visible child is taken before the switch so the code can tell which page is
            // being left.
            Fragment currentFragment = fragment.getCurrentFragment();
            //目标模式
            final int targetModelType = bean.targetModelType;

            //使用模式
            UserManage.getUserBean().currentModelType = targetModelType;

            //更新模式
            UserManage.saveUserBean();
            Logger2.e("wdc modelType=" + targetModelType);
            if (targetModelType == 0) {
                // Staying on ChatFragment only reloads the context with the caller's isScore.
                // Leaving a picture page also resets that page's view model with an empty context.
                if (currentFragment instanceof ChatFragment) {
                    fragment.sessionViewModel.loadContext(contextId, isScore);
                } else if (currentFragment instanceof PicChatFragment) {
                    fragment.showFragment(fragment.getChildFragmentManager(),
                            ChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.loadContext(contextId, isScore);
                    fragment.voiceViewModel.createContext("");
                } else if (currentFragment instanceof PicChatFragment2) {
                    fragment.showFragment(fragment.getChildFragmentManager(), ChatFragment.class,
                            fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.loadContext(contextId, isScore);
                    fragment.imageViewModel.createContext("");

                } else {
                    // With no visible child, ChatFragment is shown and the context loads with
                    // true, not with isScore.
                    fragment.showFragment(fragment.getChildFragmentManager(), ChatFragment.class,
                            fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.loadContext(contextId, true);
                }
            } else if (targetModelType == 1) {
                // For targets 1 and 2, the page is shown only when it is not already visible, and
                // its view model always gets an empty context.
                if (currentFragment instanceof PicChatFragment) {
                    fragment.voiceViewModel.createContext("");
                } else {
                    fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class,
                            fragment.binding.searchTopBooks.getId());
                    fragment.voiceViewModel.createContext("");
                }

            } else if (targetModelType == 2) {
                if (currentFragment instanceof PicChatFragment2) {
                    fragment.imageViewModel.createContext("");
                } else {
                    fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment2.class,
                            fragment.binding.searchTopBooks.getId());
                    fragment.imageViewModel.createContext("");
                }
            }
        }
    }

    /**
     * Starts a new conversation in the page for the current model type. While the StateManager
     * flag says an answer is still being generated, it only shows a toast.
     */
    public static void createNewChat(ChatManageFragment fragment, String contextId) {
        Log.d("wdc", "getCreateNewChatLiveData");
        Fragment currentFragment = fragment.getCurrentFragment();
        if (StateManager.getInstance().flag) {
            ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(),
                    "答案生成中，请完成后再创建新对话");

        } else {
            // For type 0, when no child is visible none of the branches matches and nothing
            // happens.
            if (UserManage.getUserBean().currentModelType == 0) {
                if (currentFragment instanceof ChatFragment) {
                    fragment.sessionViewModel.loadContext(contextId,
                            true);
                } else if (currentFragment instanceof PicChatFragment) {
                    fragment.showFragment(fragment.getChildFragmentManager(), ChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.loadContext(contextId, true);
                    fragment.voiceViewModel.createContext("");
                } else if (currentFragment instanceof PicChatFragment2) {
                    fragment.showFragment(fragment.getChildFragmentManager(),
                            ChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.sessionViewModel.loadContext(contextId, true);
                    fragment.imageViewModel.createContext("");
                }
            } else if (UserManage.getUserBean().currentModelType == 1) {
                if (currentFragment instanceof PicChatFragment) {
                    // When the picture page is already visible, its current catalogue's contextId
                    // is passed instead of an empty string.
                    fragment.voiceViewModel.createContext(((PicChatFragment) currentFragment).currentCatalogue.contextId);
                } else {
                    fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment.class, fragment.binding.searchTopBooks.getId());
                    fragment.voiceViewModel.createContext("");
                }
            } else if (UserManage.getUserBean().currentModelType == 2) {
                if (currentFragment instanceof PicChatFragment2) {
                    fragment.imageViewModel.createContext(((PicChatFragment2) currentFragment).chatCatalogue.contextId);
                } else {
                    fragment.showFragment(fragment.getChildFragmentManager(), PicChatFragment2.class, fragment.binding.searchTopBooks.getId());
                    fragment.imageViewModel.createContext("");
                }

            }
        }
    }

    /**
     * Returns the first non-null child for which isVisible() is true, or null when there is none. Callers
     * then fall through to their else branches.
     */
    public final Fragment getCurrentFragment() {
        // Children are checked in the order the child fragment manager returns them, and the first
        // visible one wins.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {

                return fragment;
            }
        }

        return null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Changing visibility is only logged here; it does not change which child page is shown.
        Log.d("wdc", "ai_chat_manage_fragment_hidden=" + hidden);

    }


}
