/*
 * Acts as a test menu with a count input limited to digits, a close button, two start buttons that
 * open FuncTestActivity with a count, and one button that opens the other test activity.
 * createContentView resolves five required children into a ClipLayoutBinding. initViews copies
 * them into fields, attaches the digit filter and wires one shared click handler. onClick picks
 * the action by which view was tapped, and both start buttons share the same count logic, falling
 * back to the size of the user bean's example-video map or to 1.
 */
package com.privatro.metasearchaichat.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DigitsOnlyFilter;
import com.privatro.baselib.utils.InputFilterHelper;
import com.privatro.metasearchaichat.R;

import app.app.AppInitializer;

import navigation.ActivityNavigator;

import views.ViewFinder;

import databinding.ClipLayoutBinding;

public class FuncTestGuideActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    public ClipLayoutBinding binding;
    public ImageView backButton;
    public TextView startButton;
    public EditText countInput;
    public TextView startAltButton;
    public TextView aiDeepSeekButton;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_func_test_guide, null, false);
        // Looks up each required child; a missing one fails with its resource name.
        int id = R.id.et_input;
        EditText countInput = (EditText) ViewFinder.findChildViewById(R.id.et_input, view);
        if (countInput != null) {
            id = R.id.img_page_close;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
            if (backButton != null) {
                id = R.id.tv_ai_deepseek;
                TextView aiDeepSeekButton = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_deepseek, view);
                if (aiDeepSeekButton != null) {
                    id = R.id.tv_ai_person_func_test;
                    TextView startAltButton = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_person_func_test, view);
                    if (startAltButton != null) {
                        id = R.id.tv_func_test;
                        TextView startButton = (TextView) ViewFinder.findChildViewById(R.id.tv_func_test, view);
                        if (startButton != null) {
                            // The root must be a ConstraintLayout for this cast to succeed.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new ClipLayoutBinding(root, countInput, backButton, aiDeepSeekButton, startAltButton, startButton);
                            return root;
                        }
                    }
                }
            }
        }
        // Names the first child whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        this.backButton = binding.backButton;
        this.startButton = binding.startButton;
        this.countInput = binding.countInput;
        this.startAltButton = binding.startAltButton;
        this.aiDeepSeekButton = binding.aiDeepSeekButton;
        InputFilterHelper inputFilterHelper = new InputFilterHelper();
        DigitsOnlyFilter digitsOnlyFilter = new DigitsOnlyFilter();
        inputFilterHelper.filters.add(digitsOnlyFilter);
        inputFilterHelper.applyFilters(countInput);
        // All four controls share this activity's onClick, which tells them apart by object
        // identity.
        backButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        startAltButton.setOnClickListener(this);
        aiDeepSeekButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        } else if (view == startButton || view == startAltButton) {
            String number = countInput.getText().toString();
            // The default count is the number of entries in the user bean's
            // dallaVoExampleVideoPathMap.
            int tran = UserManage.getUserBean().dallaVoExampleVideoPathMap.size();
            // Examples: typing 3 gives 3. Empty input with 4 map entries keeps 4 and shows 4 in
            // the hint. Empty input with an empty map gives 1. Text that is not a plain int, or
            // one beyond int range, makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(number)) {
                tran = Integer.parseInt(number);
            } else if (tran > 0) {
                // The hint changes only in this branch, so after a typed number or with an empty
                // map it keeps its previous text.
                countInput.setHint(String.format("输入需要的新年形象模版个数(默认%s个)", tran));
            } else {
                tran = 1;
            }
            // Starts FuncTestActivity from the activity that AppInitializer reports as current,
            // which is not necessarily this one. The count travels as an int extra under
            // KEY_BUNDLE_DATA.
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, FuncTestActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", tran);
            activity.startActivity(intent);
        } else if (view == aiDeepSeekButton) {
            // Uses ActivityNavigator with no extras, unlike the start buttons.
            ActivityNavigator.start(AppInitializer.getCurrentActivity(), AiDeepSeekFuncTestActivity.class);
        }
    }

    @Override
    public final void releaseResources() {
    }
}
