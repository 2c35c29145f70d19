/*
 * Lets the user pick the assistant's default model from three radio buttons mapped to model types
 * 0, 1 and 2. createContentView binds the buttons and title bar. initViews checks the button that
 * matches UserManage's stored targetModelType, then attaches the listeners. When a button becomes
 * checked, its listener saves that type through UserManage.setTargetModelType. If StateManager's
 * flag is set, it instead opens MainActivity's history page and closes this screen without saving.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import app.databinding.TitleBarBinding;
import ui.screen.ButtonTextBinding;
import views.ViewFinder;

/**
 * AI模型选择Activity
 * 允许用户选择智能助理默认使用的AI模型
 */
public class AiModelChoiceActivity extends BaseBindActivity<BasePresenter> {
    /**
     * Type value for binding.button; the other two buttons use 1 and 2.
     */
    public static final int DEFAULT_MODEL_TYPE = 0;

    // 绑定类
    public ButtonTextBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_aimodel_choice, null, false);
        // id is set before each lookup, so a failure names the missing resource.
        int id = R.id.cb_ct;
        RadioButton firstButton = (RadioButton) ViewFinder.findChildView(R.id.cb_ct, view);
        if (firstButton != null) {
            id = R.id.cb_ks;
            RadioButton secondButton = (RadioButton) ViewFinder.findChildView(R.id.cb_ks, view);
            if (secondButton != null) {
                id = R.id.cb_ss;
                RadioButton thirdButton = (RadioButton) ViewFinder.findChildView(R.id.cb_ss, view);
                if (thirdButton != null) {
                    id = R.id.top_layout;
                    View titleBarView = ViewFinder.findChildView(R.id.top_layout, view);
                    if (titleBarView != null) {
                        // The title bar is an included layout, so it is wrapped in its own
                        // TitleBarBinding.
                        TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                        id = R.id.v_top_line;
                        View extraView = ViewFinder.findChildView(R.id.v_top_line, view);
                        if (extraView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ButtonTextBinding(root, firstButton, secondButton, thirdButton,
                                titleBar, extraView);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * If the stored targetModelType is not 0, 1 or 2, no button starts checked. Listeners are
     * attached only after the stored choice is checked, so restoring it neither saves nor
     * navigates.
     */
    @Override
    public final void initViews() {
        ((TitleBarBinding) binding.content).pageBackBtn.setOnClickListener(this);
        ((TitleBarBinding) binding.content).pageRightBtn1.setVisibility(View.GONE);
        ((TitleBarBinding) binding.content).pageRightBtn2.setVisibility(View.GONE);
        ((TitleBarBinding) binding.content).tvPageTitle.setText("选择智能助理默认模型");

        // 初始化选中状态
        if (UserManage.getUserBean().targetModelType == DEFAULT_MODEL_TYPE) {
            ((RadioButton) binding.button).setChecked(true);
        } else if (UserManage.getUserBean().targetModelType == 1) {
            ((RadioButton) binding.titleText).setChecked(true);
        } else if (UserManage.getUserBean().targetModelType == 2) {
            ((RadioButton) binding.address).setChecked(true);
        }

        // 监听模型1选中
        ((RadioButton) binding.titleText).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uncheck events are ignored, so only the newly checked button acts.
                if (isChecked) {
                    // With the flag set, the choice is not stored: tapping model 1 leaves
                    // targetModelType unchanged, opens the history page and closes this screen.
                    if (StateManager.getInstance().flag) {
                        MainActivity.openHistoryPage();
                        finish();
                    } else {
                        // Persists model type 1 as the default.
                        UserManage.setTargetModelType(1);
                    }
                }
            }
        });

        // 监听模型2选中
        ((RadioButton) binding.address).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (StateManager.getInstance().flag) {
                        MainActivity.openHistoryPage();
                        finish();
                    } else {
                        // Persists model type 2 as the default.
                        UserManage.setTargetModelType(2);
                    }
                }
            }
        });

        // 监听模型0选中
        ((RadioButton) binding.button).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (StateManager.getInstance().flag) {
                        MainActivity.openHistoryPage();
                        finish();
                    } else {
                        // Persists model type 0 as the default.
                        UserManage.setTargetModelType(DEFAULT_MODEL_TYPE);
                    }
                }
            }
        });
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's back button closes the screen; the right buttons were hidden in
        // initViews.
        if (v == ((TitleBarBinding) binding.content).pageBackBtn) {
            finish();
        }
    }

    @Override
    public final void releaseResources() {

    }
}
