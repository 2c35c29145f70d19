/*
 * Runs a three-tab assistant screen that swaps ChatFragment, AiToolsCatalogueFragment or
 * ChatCatalogueFragment into one container, under a top bar with back, history and select-all
 * controls. createContentView inflates the layout and wraps its required children in a
 * VideoBinding. initViews, which needs that binding, makes this activity the click listener for
 * six of those views, shows the chat fragment and starts observing the EventViewModel. selectedTab
 * holds 0, 1 or 2: selectTab writes it, and onClick reads it to decide what the history button
 * does and to ignore a tab that is already selected. Finger downs and moves on the chat tab are
 * also forwarded to the ViewModel.
 */
package com.privatro.metasearchaichat.ui;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ViewModelFactory;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.viewmodel.EventViewModel;
import com.privatro.metasearchaichat.ui.fragments.AiToolsCatalogueFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatCatalogueFragment;
import com.privatro.metasearchaichat.ui.fragments.ChatFragment;
import app.adapter.BaseBindFragment;
import ui.screen.VideoBinding;
import views.ViewFinder;

/**
 * AI智能助理主Activity，包含三个Tab
 */
public class AiAssistantActivity extends BaseBindActivity<BasePresenter> {
    /**
     * Same value as the chat tab's index in selectedTab.
     */
    public static final int DEFAULT_TAB = 0;

    // 绑定类
    public VideoBinding binding;

    // ViewModel
    public EventViewModel viewModel;

    // 当前选中的Tab
    public int selectedTab;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_assistant, null, false);
        // id always names the view being looked up, and is set before each lookup, so a failed
        // lookup reports that exact resource. For example, if img_home_edit is missing, id holds
        // R.id.img_home_edit and the message ends with its resource name.
        int id = R.id.frame_container;
        FrameLayout container = (FrameLayout) ViewFinder.findChildView(R.id.frame_container, view);
        if (container != null) {
            id = R.id.img_home_back;
            ImageView firstImage = (ImageView) ViewFinder.findChildView(R.id.img_home_back, view);
            if (firstImage != null) {
                id = R.id.img_home_edit;
                ImageView secondImage = (ImageView) ViewFinder.findChildView(R.id.img_home_edit, view);
                if (secondImage != null) {
                    id = R.id.tv_select_type;
                    TextView firstText = (TextView) ViewFinder.findChildView(R.id.tv_select_type, view);
                    if (firstText != null) {
                        id = R.id.tv_title;
                        TextView secondText = (TextView) ViewFinder.findChildView(R.id.tv_title, view);
                        if (secondText != null) {
                            id = R.id.tv_title2;
                            TextView thirdText = (TextView) ViewFinder.findChildView(R.id.tv_title2, view);
                            if (thirdText != null) {
                                id = R.id.tv_title3;
                                TextView fourthText = (TextView) ViewFinder.findChildView(R.id.tv_title3, view);
                                if (fourthText != null) {
                                    id = R.id.view_top_bg;
                                    View extraView = ViewFinder.findChildView(R.id.view_top_bg, view);
                                    if (extraView != null) {
                                        // The cast requires the inflated root to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // Arguments are positional and must follow VideoBinding's
                                        // constructor order, because the rest of this class
                                        // reaches these views only through binding's fields.
                                        binding = new VideoBinding(root, container, firstImage, secondImage,
                                            firstText, secondText, thirdText, fourthText, extraView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        // All six views share this activity as their listener, so onClick tells them apart by
        // comparing the clicked view with each binding field.
        binding.coverImage.setOnClickListener(this);
        binding.playImage.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        binding.controlView.setOnClickListener(this);
        binding.seekBarView.setOnClickListener(this);
        binding.videoView.setOnClickListener(this);

        // The chat fragment is shown first, which matches selectedTab's default value of 0.
        showFragment(getSupportFragmentManager(), ChatFragment.class,
            binding.frameView.getId());

        // The ViewModelProvider is scoped to this activity, so any component that asks for
        // EventViewModel with this activity as owner gets the same instance.
        viewModel = new ViewModelProvider(this, new ViewModelFactory())
            .get(EventViewModel.class);
        // resultState updates go to AiAssistantObserver, which receives this activity, and
        // observation follows this activity's lifecycle.
        viewModel.resultState.observe(this, new AiAssistantObserver(this));
    }

    @Override
    public final void initData() {
    }

    /**
     * 重置顶部操作栏（取消编辑模式）
     */
    public final void resetActionBar() {
        // Undoes the edit mode that the history button enters on tab 0: the select-all label hides
        // and the back and history buttons return.
        binding.titleView.setVisibility(View.GONE);
        binding.coverImage.setVisibility(View.VISIBLE);
        binding.playImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 is handled. Its Intent goes to a report
        // popup held by the visible ChatFragment.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            BaseBindFragment<?> fragment = findVisibleFragment();
            if (fragment instanceof ChatFragment) {
                Log.d("wdc", "ChatFragment_pictureUploaded");
                ChatFragment chatFragment = (ChatFragment) fragment;
                // The fragment's own illegalReportPopup takes precedence. The one inside
                // historyContextPopup is used only when the first is null, and if both are null
                // the result is dropped.
                if (chatFragment.illegalReportPopup != null) {
                    chatFragment.illegalReportPopup.handlePickedImage(data);
                } else {
                    PopIllegalReport reportPopup = chatFragment.historyContextPopup.illegalReport;
                    if (reportPopup != null) {
                        reportPopup.handlePickedImage(data);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // While the select-all label is visible, back leaves edit mode instead of closing the
        // screen.
        if (v == binding.coverImage) {
            // 返回按钮
            if (binding.titleView.getVisibility() == View.VISIBLE) {
                resetActionBar();
            } else {
                finish();
            }
        } else if (v == binding.playImage) {
            // 历史记录按钮
            if (selectedTab == 0) {
                // On the chat tab the history button enters edit mode: the label starts as 全选, and
                // the history button hides until resetActionBar restores it. On tabs 1 and 2 it
                // opens HistoryActivity with that tab index.
                binding.titleView.setText("全选");
                binding.titleView.setVisibility(View.VISIBLE);
                binding.playImage.setVisibility(View.GONE);
            } else if (selectedTab == 1) {
                HistoryActivity.start(this, 1);
            } else if (selectedTab == 2) {
                HistoryActivity.start(this, 2);
            }
        } else if (v == binding.titleView) {
            // 全选/取消按钮
            if (binding.titleView.getText().toString().equals("全选")) {
                // The label text is the only select-all state, so each click flips it between 全选
                // and 取消.
                binding.titleView.setText("取消");
            } else {
                binding.titleView.setText("全选");
            }
        } else if (v == binding.controlView) {
            // Pressing the tab that is already selected returns early, so the same fragment is not
            // shown again.
            if (selectedTab == 0) {
                return;
            }
            showFragment(getSupportFragmentManager(), ChatFragment.class,
                binding.frameView.getId());
            selectTab((TextView) binding.controlView);
        } else if (v == binding.seekBarView) {
            if (selectedTab == 1) {
                return;
            }
            resetActionBar();
            // Before switching, these tabs leave edit mode and set the history icon drawable.
            binding.playImage.setImageDrawable(getDrawable(R.mipmap.home_history_note_v2));
            showFragment(getSupportFragmentManager(), AiToolsCatalogueFragment.class,
                binding.frameView.getId());
            selectTab((TextView) binding.seekBarView);
        } else if (v == binding.videoView) {
            if (selectedTab == 2) {
                return;
            }
            resetActionBar();
            binding.playImage.setImageDrawable(getDrawable(R.mipmap.home_history_note_v2));
            showFragment(getSupportFragmentManager(), ChatCatalogueFragment.class,
                binding.frameView.getId());
            selectTab((TextView) binding.videoView);
        }
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("wdc", "onKeyDown");
            boolean onSessionPage = findVisibleFragment() instanceof ChatFragment;
            // The back key closes the activity whichever tab is showing, and the event still goes
            // to super afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换Tab选中状态
     */
    public final void selectTab(TextView tab) {
        // The chosen tab gets colour F6F6F6 and the other two get 999999, and selectedTab is set
        // to match. A view that is none of the three changes nothing.
        TextView controlView = (TextView) binding.controlView;
        if (tab == controlView) {
            selectedTab = 0;
            controlView.setTextColor(getColor(R.color.color_F6F6F6));
            ((TextView) binding.seekBarView).setTextColor(getColor(R.color.color_999999));
            ((TextView) binding.videoView).setTextColor(getColor(R.color.color_999999));
        } else if (tab == binding.seekBarView) {
            selectedTab = 1;
            controlView.setTextColor(getColor(R.color.color_999999));
            ((TextView) binding.seekBarView).setTextColor(getColor(R.color.color_F6F6F6));
            ((TextView) binding.videoView).setTextColor(getColor(R.color.color_999999));
        } else if (tab == binding.videoView) {
            selectedTab = 2;
            controlView.setTextColor(getColor(R.color.color_999999));
            ((TextView) binding.seekBarView).setTextColor(getColor(R.color.color_999999));
            ((TextView) binding.videoView).setTextColor(getColor(R.color.color_F6F6F6));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指第一次按下
            if (findVisibleFragment() instanceof ChatFragment) {
                // Only down and move events on the chat tab are published, as the same MotionEvent
                // object. The event is then dispatched normally through super.
                viewModel.touchEvent.setValue(ev);
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // 手指移动
            if (findVisibleFragment() instanceof ChatFragment) {
                viewModel.touchEvent.setValue(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
