/*
 * Hosts one chat-tools entry with two tabs in a single container: a template-fill page (tabMode 1,
 * TemplateEditFragment) and a chat page (tabMode 2, ChatListFragment). switchFragment commits
 * whichever fragment matches tabMode and restyles the tabs, and the two getters find those
 * fragments again through the tags it uses. initViews reads the intent extras and builds the DAO,
 * the ChatCatalogueEntity and the listeners, and initData needs childDir and chatCatalogue from it
 * to pick the start tab and schedule the first-run guide. Clicks, back presses, permission
 * results, activity results and speech recognition all route through onClick and the callbacks,
 * and a leaving user's chat list is saved through chatDao. Confirmations go through showTipWindow,
 * whose actions run a runnable 500 ms later.
 */
package com.privatro.metasearchaichat.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.RecognizeResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatAdapter;
import com.privatro.metasearchaichat.pop.PopPublicTipWindow;
import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;
import com.privatro.metasearchaichat.ui.fragments.RefreshRunnable;
import com.privatro.metasearchaichat.ui.fragments.TemplateEditFragment;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.GuideDoubleView;

import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import click.ClickUtils;
import app.debug.ViewConfig;
import app.download.RecognizeCallback;
import logging.Logger2;
import screen.ChatToolsBinding;
import tip.TipWindowRunnable;

public class ChatToolsActivity extends BaseBindActivity<BasePresenter> implements ChatListFragment.DataPassListener, RecognizeCallback {
    // 按下时的触摸位置
    public int touchX, touchY;
    /**
     * Value of tabMode for the template-fill page, where 2 is the chat page; it is also passed as
     * tip type 1 to showTipWindow.
     */
    private static final int DEFAULT_TAB = 1;
    // 当前tab：1为填充创作页，2为对话页
    public int tabMode = DEFAULT_TAB;
    // 是否向上滚动过，滚动到底部时重置
    public boolean scrolledUp = false;
    // 要传递的聊天层级
    public AiToolsDirEntity.ChildDirBean childDir;
    // 填充的Fragment
    public TemplateEditFragment orienteeringFragment;
    /**
     * Cached chat fragment, filled lazily by getTalkFragment, so read it through that getter
     * rather than directly.
     */
    public ChatListFragment talkFragment;
    // 闲聊catalogue
    public ChatCatalogueEntity chatCatalogue;
    // chatId
    public Long chatId;
    // dao
    public ChatRecordDao chatDao;
    // 录音权限弹窗
    public PopPermissionTipWindow permissionTipWindow;
    // 引导
    public GuideDoubleView guideView;
    // 主线程
    public final Handler uiHandler = new Handler();
    /**
     * Created in createContentView; every view access in this class goes through this binding.
     */
    public ChatToolsBinding binding;

    /**
     * The catalogue extra must be present because initViews dereferences it at once; a chatId of 0
     * opens a new chat on the template tab, and any other id opens the chat tab.
     */
    public static void start(Context context, AiToolsDirEntity.ChildDirBean catalogue, long chatId) {
        Intent intent = new Intent(context, ChatToolsActivity.class);
        intent.putExtra("catalogue", catalogue);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final View createContentView() {
        binding = ChatToolsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {
        binding.tipLabel.setText(getString(R.string.chat_tools_tip_label));
        binding.tipsNameText.setText(childDir.getTipsName());
        binding.hintLabel.setText(getString(R.string.chat_tools_hint));
        // Example: start(ctx, dir, 0) gives tabMode 1, while start(ctx, dir, 42) gives tabMode 2
        // and shows the chat page first.
        tabMode = (chatId != 0) ? 2 : DEFAULT_TAB;
        // false means no template text is composed into a first question.
        switchFragment(false);
        // The guide appears until its last step writes false under this key, and it is never
        // scheduled for the "free" scene key.
        Boolean firstOpenPage = SpConfig.getPrefs().getBoolean("FIRSTOPENCHATTOOLSPAGE", true);
        if (firstOpenPage && !chatCatalogue.getSceneKey().equals("free")) {
            // Posted with a 500 ms delay on uiHandler, starting at step 1 with width factor 272.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide(1, 272);
                }
            }, 500L);
        }
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        SQLiteDatabase db = DatabaseManager.getInstance(this).safeGetDatabase();
        // The DAO wraps the database from DatabaseManager and is used on back navigation to
        // persist the chat list.
        chatDao = new ChatRecordDao(db);
        // The catalogue extra must be a ChildDirBean; childDir is used right away for the title
        // and again in initData.
        childDir = (AiToolsDirEntity.ChildDirBean) getIntent().getSerializableExtra("catalogue");
        // A missing extra defaults to 0, the value that means a new conversation throughout this
        // class.
        chatId = getIntent().getLongExtra("chatId", 0);
        binding.titleBar.titleText.setText(childDir.getTag());
        binding.titleBar.backButton.setOnClickListener(this);
        binding.templateTab.setOnClickListener(this);
        binding.chatTab.setOnClickListener(this);
        binding.editTemplateButton.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
        binding.voiceSwitch.setOnClickListener(this);
        binding.voiceButton.setOnAudioRecognizeCallback(this);
        binding.titleBar.rightButton2.setOnClickListener(this);
        binding.titleBar.rightButton1.setOnClickListener(this);
        binding.scrollDownButton.setOnClickListener(this);
        // Carries the scene key, tag and chatId into the chat fragment; switchFragment replaces a
        // chatId of 0 with the current time.
        chatCatalogue = new ChatCatalogueEntity(1, childDir.getSceneKey(), childDir.getTag(), "", chatId);
        // scrolledUp decides in updateBottomButton whether the view may auto-scroll, and reaching
        // the bottom clears it again.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A smaller scrollY than before means the content moved toward the top, that is,
                // an upward scroll.
                if (scrollY < oldScrollY) {
                    scrolledUp = true;
                }
                // 用户滚动到底部
                if (!v.canScrollVertically(1)) {
                    // canScrollVertically(1) is false only when nothing is left below, so the user
                    // is at the bottom.
                    scrolledUp = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps that ClickUtils.isFastClick flags are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) return;
        if (v == binding.titleBar.backButton) {
            // Saving is skipped while the fragment reports loading, but the list is refreshed in
            // both cases before finish.
            if (getTalkFragment() != null && getTalkFragment().chatList.size() != 0) {
                if (!getTalkFragment().isLoading()) {
                    // 暂存的条目
                    chatDao.saveAll(getTalkFragment().chatList);
                }
                getTalkFragment().refreshChatList();
            }
            finish();

        } else if (v == binding.templateTab) {
            // Only acts from the chat tab: a non-empty chat asks for confirmation with tip type 1,
            // and an empty one switches at once.
            if (tabMode != DEFAULT_TAB) {
                getTalkFragment().refreshChatList();
                if (getTalkFragment().chatList.size() != 0) {
                    showTipWindow(DEFAULT_TAB);
                } else {
                    tabMode = DEFAULT_TAB;
                    switchFragment(false);
                }
            }

        } else if (v == binding.chatTab) {
            // Switching to chat needs no confirmation and sends no template question.
            tabMode = 2;
            switchFragment(false);

        } else if (v == binding.editTemplateButton) {
            // Tries the chat tab with the template text as the question. If that text is empty,
            // switchFragment returns early with tip type 2 and leaves chatLayout as it was, so a
            // hidden chatLayout means the tab did not change and tabMode goes back to 1.
            tabMode = 2;
            switchFragment(true);
            if (binding.chatLayout.getVisibility() != View.VISIBLE) {
                tabMode = DEFAULT_TAB;
            }

        } else if (v == binding.sendButton) {
            // The checks run in order: non-empty text, then network, then the UserManage login
            // check. The question is sent only after all three pass.
            String textContent = binding.inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(textContent)) {
                Toast.makeText(this, "请输入您想要和我交流的问题", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            if (UserManage.isHuaweiAndNotFirst()) {
                Intent intent = new Intent();
                ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(this, intent);
                return;
            }
            // The question is tied to chatCatalogue, so it joins the current conversation and its
            // chatId.
            ChatDialogueEntity chatEntity = new ChatDialogueEntity(binding.inputEdit.getText().toString().trim(), chatCatalogue);
            // The callback carries this activity into the chat fragment's send flow.
            getTalkFragment().sendQuestion(chatEntity, new SendCallback(this));
            binding.inputEdit.setText("");
            AppUtils.hideKeyboard(binding.inputEdit);

        } else if (v == binding.voiceSwitch) {
            // Without microphone permission, shows an explanatory popup and requests it with code
            // 1001. onRequestPermissionsResult dismisses the popup and replays this click once the
            // permission is granted.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                permissionTipWindow = new PopPermissionTipWindow(this, "【申请麦克风使用权限，用于语音识别】");
                permissionTipWindow.showPopupWindow();
                ActivityCompat.requestPermissions(this, PermissionChecker.recordAudioPermissions, 1001);
                return;
            }
            // Switches between the voice button and the text input, and entering voice mode clears
            // any typed text.
            if (binding.voiceButton.getVisibility() == View.GONE) {
                binding.voiceSwitch.setImageDrawable(getDrawable(R.drawable.ai_icon_keyboard_128));
                binding.voiceButton.setVisibility(View.VISIBLE);
                binding.inputEdit.setVisibility(View.GONE);
                binding.inputEdit.setText("");
            } else {
                binding.voiceSwitch.setImageDrawable(getDrawable(R.drawable.ai_icon_voice_button));
                binding.voiceButton.setVisibility(View.GONE);
                binding.inputEdit.setVisibility(View.VISIBLE);
            }

        } else if (v == binding.titleBar.rightButton1) {
            // History is blocked while a reply is still being generated.
            if (getTalkFragment() != null && getTalkFragment().isLoading()) {
                Toast.makeText(this, "AI还在生成中，无法查看历史记录", Toast.LENGTH_SHORT).show();
                return;
            }

            HistoryActivity.start(this, DEFAULT_TAB);

        } else if (v == binding.titleBar.rightButton2) {
            // A new chat is blocked during generation and ignored on the template tab, where
            // switchFragment also hides this button.
            if (getTalkFragment() != null && getTalkFragment().isLoading()) {
                Toast.makeText(this, "AI还在生成中，无法新建对话", Toast.LENGTH_SHORT).show();
                return;
            }
            if (tabMode == DEFAULT_TAB) {
                return;
            }
            // A non-empty chat asks for confirmation with tip type 3. An empty one is cleared in
            // the adapter and, unless the scene is "free", returns to the template tab.
            if (getTalkFragment().chatList.size() != 0) {
                showTipWindow(3);
            } else {
                ChatListFragment fragment = getTalkFragment();
                fragment.chatList.clear();
                fragment.adapter.setItems(fragment.chatList);
                if (!chatCatalogue.getSceneKey().equals("free")) {
                    tabMode = DEFAULT_TAB;
                    switchFragment(false);
                }
            }

        } else if (v == binding.scrollDownButton) {
            // Refreshes the list, then hides the button and scrolls to the bottom through mode 2,
            // except when scrolledUp is set, which only hides it. RefreshRunnable then runs on the
            // list 300 ms later.
            getTalkFragment().refreshChatList();
            updateBottomButton(2, false);
            ChatListFragment fragment = getTalkFragment();
            ChatAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.showScrollButton = false;
                fragment.binding.recyclerList.postDelayed(new RefreshRunnable(fragment), 300L);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tells AiChatConnectUtils with state 3 that this screen has been closed.
        AiChatConnectUtils.setManualFinishState(3);
    }

    @Override
    public final void onDataPass() {
        // Callback from ChatListFragment that opens the same confirmation the template tab uses,
        // tip type 1.
        showTipWindow(DEFAULT_TAB);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听Back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same save rule as the title-bar back button; the key event still goes on to
            // super afterwards.
            if (getTalkFragment() != null && getTalkFragment().chatList.size() != 0) {
                if (!getTalkFragment().isLoading()) {
                    // 暂存的条目
                    chatDao.saveAll(getTalkFragment().chatList);
                }
                getTalkFragment().refreshChatList();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 验证录音权限
        if (requestCode == 1001) {
            // Request code 1001 does two jobs: any result with it re-checks the microphone
            // permission, and a granted one replays the voice switch.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                binding.voiceSwitch.performClick();
            }
        }
        // A successful 1001 result carries a picked image. It goes to the fragment's reportPopup
        // if one exists, otherwise to contextTool.illegalReport.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ChatListFragment fragment = getTalkFragment();
            if (fragment.reportPopup != null) {
                fragment.reportPopup.handlePickedImage(data);

            } else if (fragment.contextTool.illegalReport != null) {
                fragment.contextTool.illegalReport.handlePickedImage(data);
            }
        }
        // Result code 1006 comes back from the login screen (logged in) and is passed to the chat
        // fragment.
        if (resultCode == 1006) {
            getTalkFragment().handleDetailPageResult();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The explanatory popup from the voice switch is closed whatever the outcome.
        if (permissionTipWindow != null && permissionTipWindow.isShowing()) {
            permissionTipWindow.dismiss();
        }
        // Each permission is judged on its own: a granted microphone permission replays the voice
        // switch, and anything else under code 1001 shows the rationale.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (requestCode == 1001) {
                if (permission.equals(Manifest.permission.RECORD_AUDIO) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    binding.voiceSwitch.performClick();
                } else {
                    PermissionChecker.showPermissionRationale(this, requestCode,
                            "请开启麦克风权限，为您提供语音识别");
                }
            }
        }
    }

    @Override
    public final void onRecognized(RecognizeResult recognizeResult) {
        // Both branches restore the text input and hide the voice button through uiHandler. Only a
        // non-zero err_no also takes result.get(0) and puts that text into the input box.
        if (recognizeResult.err_no == 0) {
            uiHandler.post(() -> {
                binding.inputEdit.setVisibility(View.VISIBLE);
                binding.voiceSwitch.setImageDrawable(getDrawable(R.drawable.ai_icon_voice_button));
                binding.voiceButton.setVisibility(View.GONE);
            });
        } else {
            Logger2.logError("devmeng 语音录制识别回调");
            uiHandler.post(() -> {
                binding.inputEdit.setVisibility(View.VISIBLE);
                binding.voiceSwitch.setImageDrawable(getDrawable(R.drawable.ai_icon_voice_button));
                binding.voiceButton.setVisibility(View.GONE);
            });
            String text = recognizeResult.result.get(0);
            uiHandler.post(() -> {
                binding.inputEdit.setText(text);
            });
        }
    }

    // 获取当前聊天界面的Fragment
    public final ChatListFragment getTalkFragment() {
        // Looks up the tag that switchFragment commits the chat fragment under, and returns null
        // until that fragment exists.
        if (talkFragment == null) {
            talkFragment = (ChatListFragment) getSupportFragmentManager().findFragmentByTag("toolsTalkCasuallyFragment");
        }
        return talkFragment;
    }

    // 获取当前填充创作界面的Fragment
    public final TemplateEditFragment getOrienteeringFragment() {
        // Looks up the template fragment by its switchFragment tag, and returns null until that
        // fragment exists.
        if (orienteeringFragment == null) {
            orienteeringFragment = (TemplateEditFragment) getSupportFragmentManager().findFragmentByTag("toolsOrienteeringFragment");
        }
        return orienteeringFragment;
    }

    // 记录按下位置
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates touchX and touchY, and every event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) { //按下
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    // 添加聊天Fragment或添加填充创作Fragment
    public final void switchFragment(boolean templateAgain) {
        // Each branch commits its fragment under the tag that the two getters look up, then shows
        // only the matching layout.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        if (tabMode == DEFAULT_TAB) {
            // 设置填充创作Fragment
            bundle.putSerializable("tagkey", childDir);
            commitFragment(fragmentManager,
                    TemplateEditFragment.class, binding.fragmentContainer.getId(), bundle, "toolsOrienteeringFragment");
            binding.templateLayout.setVisibility(View.VISIBLE);
            binding.chatLayout.setVisibility(View.GONE);

        } else if (tabMode == 2) {
            // 点击聊天后的按钮隐藏
            scrolledUp = false;
            String question = "";
            String keyword = "";
            // 点击再次编辑模板按钮时拼接模板内容作为问题
            if (templateAgain) {
                // Example: title "Trip" with template items "A" and "B" gives "标题：Trip\nAB". With
                // no title and no items the question is "", and tip type 2 is shown instead.
                TemplateEditFragment fragment = getOrienteeringFragment();
                StringBuilder contentBuilder = new StringBuilder();
                contentBuilder.append(TextUtils.isEmpty(fragment.inputText) ? ""
                        : "标题：" + fragment.inputText + "\n");
                // templateContents is replaced with the adapter's current data before it is
                // joined.
                fragment.templateContents = fragment.contentAdapter.data;
                for (int i = 0; i < fragment.templateContents.size(); i++) {
                    contentBuilder.append(fragment.templateContents.get(i).getContent());
                }
                question = contentBuilder.toString();
            }
            // 模板无法提交
            if (templateAgain && TextUtils.isEmpty(question)) {
                showTipWindow(2);
                return;
            }
            // The template fragment's preKey, if it has one, goes to the chat fragment as
            // "prekey".
            if (getOrienteeringFragment() != null && !TextUtils.isEmpty(getOrienteeringFragment().preKey)) {
                keyword = getOrienteeringFragment().preKey;
            }
            // A new conversation gets its id once from the current time in milliseconds, and later
            // calls see a non-zero id and keep it.
            if (chatCatalogue.getChatId() == 0) {
                chatCatalogue.setChatId(System.currentTimeMillis());
            }
            // 设置闲聊Fragment
            bundle.putString("tagquestion", question);
            bundle.putSerializable("deployBean", chatCatalogue);
            bundle.putString("prekey", keyword);
            commitFragment(fragmentManager, ChatListFragment.class,
                    binding.fragmentContainer.getId(), bundle, "toolsTalkCasuallyFragment");
            binding.templateLayout.setVisibility(View.GONE);
            binding.chatLayout.setVisibility(View.VISIBLE);
        }
        // The tab styling follows tabMode, and the new-chat button is hidden on the template tab.
        binding.titleBar.rightButton2.setVisibility(tabMode == DEFAULT_TAB ? View.GONE : View.VISIBLE);
        binding.templateTab.setBackground(ContextCompat.getDrawable(this, tabMode == DEFAULT_TAB ?
                R.drawable.tab_bg_selected : R.drawable.tab_bg_unselected));
        binding.chatTab.setBackground(ContextCompat.getDrawable(this, tabMode == DEFAULT_TAB ?
                R.drawable.tab_bg_unselected : R.drawable.tab_bg_selected));
        binding.templateTab.setTextColor(getColor(tabMode == DEFAULT_TAB ? R.color.white : R.color.text_color_dark));
        binding.chatTab.setTextColor(getColor(tabMode == DEFAULT_TAB ? R.color.text_color_dark : R.color.white));
    }

    // 更改悬浮按钮状态：跳转下方/更多/隐藏
    public final void updateBottomButton(int mode, Boolean visibility) {
        // After an upward scroll the button is hidden and nothing scrolls. Otherwise the button's
        // visibility follows the argument, and mode 1 scrolls down 46 dp while any other mode
        // jumps to the bottom.
        if (scrolledUp) {
            binding.scrollDownButton.setVisibility(View.GONE);
        } else {
            binding.scrollDownButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
            if (mode == 1) {
                binding.scrollView.scrollBy(0, DensityUtils.dpToPx(46));
            } else {
                binding.scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }
    }

    // 用户引导：提示/第二步提示(点击)
    public final void showGuide(int stepIndex, int tipFactor) {
        // Step 1 keeps the layout's default margins. Step 2 moves the tip 60 dp and the button 170
        // dp to the right, with a different text.
        View tipView = View.inflate(this, R.layout.guide_view_pre, null);
        if (stepIndex == 1) {
            TextView tipText = tipView.findViewById(R.id.tv_tip);
            tipText.setText(getString(R.string.chat_tools_guide_first));
            TextView stepText = tipView.findViewById(R.id.prev_btn);
            stepText.setText("下一步");
        } else {
            View tipLayout = tipView.findViewById(R.id.con_tip);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tipLayout.getLayoutParams();
            lp1.leftMargin = DensityUtils.dpToPx(60);
            View buttonLayout = tipView.findViewById(R.id.fl_button);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
            lp2.leftMargin = DensityUtils.dpToPx(170);
            TextView tipText = tipView.findViewById(R.id.tv_tip);
            tipText.setText(getString(R.string.chat_tools_guide_second));
            TextView stepText = tipView.findViewById(R.id.prev_btn);
            stepText.setText("我知道了");
        }

        ViewConfig config = new ViewConfig();
        // 设置引导视图
        config.primaryView = binding.guideAnchor;
        // 设置提示框视图
        config.secondaryView = tipView;
        // tipFactor becomes the guide's targetWidth, with targetHeight fixed at 2.
        config.width = tipFactor;
        config.height = 2;
        // 设置点击事件监听器
        config.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // guideView is the instance from the latest showGuide call, so this removes the
                // guide that is currently shown.
                GuideDoubleView shownGuide = guideView;
                Log.i("GuideView", "hide");
                shownGuide.removeAllViews();
                shownGuide.decorView.removeView(shownGuide);
                // Step 1 switches to the chat tab and opens step 2 with factor 153. Step 2 returns
                // to the template tab and stores the flag so the guide does not come back.
                if (stepIndex == 1) {
                    binding.chatTab.performClick();
                    showGuide(2, 153);
                } else {
                    binding.templateTab.performClick();
                    hideLoading();
                    // 记录引导已显示
                    SpConfig.getPrefs().edit().putBoolean("FIRSTOPENCHATTOOLSPAGE", false).commit();
                }
            }
        };
        if (config.primaryView == null) {
            throw new RuntimeException("please set a targetView");
        }
        // The target and sizes are set before getTargetViewPosition and show are called on the new
        // guide.
        GuideDoubleView guide = new GuideDoubleView(this);
        Log.i("GuideView", "initParams");
        guide.targetView = config.primaryView;
        guide.hintView = config.secondaryView;
        guide.targetWidth = config.width;
        guide.maskColor = -870507492;
        guide.targetHeight = config.height;
        guide.setOnClickListener(config.clickListener);
        guide.getTargetViewPosition();
        guideView = guide;
        guide.show();
    }

    // 显示提示窗
    public final void showTipWindow(int tipType) {
        // Both actions refresh the chat list, then apply the result of tipType 500 ms later. The
        // refresh is skipped when there is no chat fragment.
        PopPublicTipWindow tipWindow = new PopPublicTipWindow(this, tipType);
        // Callers pass 1 when leaving a non-empty chat for the template tab, 2 when the template
        // yields no question, and 3 for a new chat over a non-empty one. The left action runs
        // ViewUpdateRunnable with 0 and the right action runs TipWindowRunnable with 1.
        tipWindow.listener = new PopPublicTipWindow.TipWindowCallback() {
            @Override
            public void onLeftAction() {
                if (getTalkFragment() != null) {
                    getTalkFragment().refreshChatList();
                }
                uiHandler.postDelayed(new ViewUpdateRunnable(tipType, ChatToolsActivity.this, 0), 500);
            }

            @Override
            public void onRightAction() {
                if (getTalkFragment() != null) {
                    getTalkFragment().refreshChatList();
                }
                uiHandler.postDelayed(new TipWindowRunnable(tipType, ChatToolsActivity.this, 1), 500);
            }
        };
        tipWindow.showPopupWindow();
    }
}
