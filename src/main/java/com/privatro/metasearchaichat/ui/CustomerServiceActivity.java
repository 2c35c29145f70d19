/*
 * Shows a single text-entry screen whose parts come from ItemBinding, where panelTwo is visible at
 * start and panelThree takes its place after a successful submit. The icon and subtitle close the
 * screen, and the title acts as the submit control that checks panelOne's text before the panels
 * swap.
 */
package com.privatro.metasearchaichat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.ItemBinding;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;

public class CustomerServiceActivity extends BaseBindActivity<BasePresenter> {

    public ItemBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = ItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Sets the starting state with panelTwo shown and panelThree gone; onClick reverses this once
     * the input passes its check.
     */
    @Override
    public final void initData() {
        ((LinearLayout) binding.panelTwo).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.panelThree).setVisibility(View.GONE);
    }

    @Override
    public final void initViews() {
        binding.icon.setOnClickListener(this);
        binding.title.setOnClickListener(this);
        binding.subtitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The icon and the subtitle both act as close buttons, and the title is the submit button.
        if (view == binding.icon || view == binding.subtitle) {
            finish();
        } else if (view == binding.title) {
            // getText() is null-checked and the text trimmed, so whitespace-only input such as "
            // " becomes empty and is rejected below with a toast.
            String reportContent = ((EditText) binding.panelOne).getText() == null ? "" : ((EditText) binding.panelOne).getText().toString().trim();
            if (TextUtils.isEmpty(reportContent)) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            } else {
                ((LinearLayout) binding.panelTwo).setVisibility(View.GONE);
                ((LinearLayout) binding.panelThree).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void releaseResources() {

    }
}
