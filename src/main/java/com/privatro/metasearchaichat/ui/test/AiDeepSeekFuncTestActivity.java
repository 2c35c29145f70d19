/*
 * Lets a tester edit three stored text values and switch on a debug flag in the user bean.
 * createContentView checks the layout's required children and wraps them in an InputBinding.
 * initViews fills the three inputs from UserManage's user bean, and tapping tv_correct writes them
 * back, saves the bean and closes the screen. Each input maps to one bean field, so a value shown
 * on open is saved unchanged unless it is edited.
 */
package com.privatro.metasearchaichat.ui.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

import ui.screen.InputBinding;

public class AiDeepSeekFuncTestActivity extends BaseBindActivity<BasePresenter> {
    public InputBinding binding;
    /**
     * Holds the binding's tv_correct view, which acts as the save control.
     */
    public TextView saveButton;
    public EditText promptsInput;
    public EditText mindInput;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_deep_seek_func_test, null, false);
        // Looks up each required child; a missing one fails with its resource name.
        int id = R.id.ai_top_bar;
        // The top bar only has to exist; it is not kept in the binding.
        if ((AiBoxTopBarView) ViewFinder.findChildViewById(R.id.ai_top_bar, view) != null) {
            id = R.id.et_copy;
            EditText firstEdit = (EditText) ViewFinder.findChildViewById(R.id.et_copy, view);
            if (firstEdit != null) {
                id = R.id.et_input;
                EditText secondEdit = (EditText) ViewFinder.findChildViewById(R.id.et_input, view);
                if (secondEdit != null) {
                    id = R.id.et_input_mind;
                    EditText thirdEdit = (EditText) ViewFinder.findChildViewById(R.id.et_input_mind, view);
                    if (thirdEdit != null) {
                        id = R.id.tv_correct;
                        TextView hintView = (TextView) ViewFinder.findChildViewById(R.id.tv_correct, view);
                        if (hintView != null) {
                            // The layout root must be a LinearLayoutCompat for this cast to
                            // succeed.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            this.binding = new InputBinding(root, firstEdit, secondEdit, thirdEdit, hintView);
                            return root;
                        }
                    }
                }
            }
        }
        // id holds the last lookup tried, which is the first child that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // et_input_mind feeds mindInput and et_input feeds promptsInput; et_copy is reached only
        // through binding.firstEdit.
        this.mindInput = binding.thirdEdit;
        this.promptsInput = binding.secondEdit;
        this.saveButton = binding.hintView;
        // Only the save view gets a listener here; the inputs and the top bar have none.
        this.saveButton.setOnClickListener(this);
        String aiDeepSeekMind = UserManage.getUserBean().aiDeepSeekMind;
        this.mindInput.setText(aiDeepSeekMind);
        String aiDeepSeekPrompts = UserManage.getUserBean().aiDeepSeekPrompts;
        this.promptsInput.setText(aiDeepSeekPrompts);
        // The copy text goes into the first input, the same field that the save writes back to the
        // bean's copy value.
        this.binding.firstEdit.setText(UserManage.getUserBean().aiDeepSeekCopy);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.saveButton) {
            // Every save sets isLanvanorDebugTest to true, even if no text changed.
            Toast.makeText(this, "已开启调试模式", Toast.LENGTH_SHORT).show();
            UserManage.getUserBean().isLanvanorDebugTest = true;
            UserManage.getUserBean().aiDeepSeekMind = this.mindInput.getText().toString();
            UserManage.getUserBean().aiDeepSeekPrompts = this.promptsInput.getText().toString();
            UserManage.getUserBean().aiDeepSeekCopy = this.binding.firstEdit.getText().toString();
            // All four bean fields are set before this single save, so they are persisted
            // together, and finish then closes the screen.
            UserManage.saveUserBean();
            finish();
        }
    }

    @Override
    public final void releaseResources() {
    }
}
