/*
 * Hosts the PPT-creation screen, where a tab row switches between three input modes (contentType 1
 * theme, 2 long text, 3 outline), each with its own input height, hint, counter view and length
 * limit. Tag, template, template-kind and inspiration lists are filled from an activity-scoped
 * PptViewModel through LiveData observers registered in initData. initViews relies on viewModel
 * and eventTracker, which initData assigns. The make button checks network, empty input, length
 * and permission before sending the text to a long-text audit, whose callback posts a
 * RiskCheckTask to the UI thread. handleReportResponse parses a report reply and, when its code is
 * 1, opens the answer screen with the returned task id.
 */
package com.lorvozo.libaippt.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callbacks.CallbackHostAdapter;
import app.util.NodeRendererAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.R;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.StorageUtils;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.adapters.SizeTagAdapter;
import com.privatro.metasearchaichat.ui.fragments.ResultObserver;
import com.lorvozo.libaippt.entities.ElvoLiaIdeaReportEntity;
import com.lorvozo.libaippt.entities.PowerPointInspirationEntity;
import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;
import com.lorvozo.libaippt.ui.PowerPointImageDetailActivity;
import com.lorvozo.libaippt.ui.PowerPointWebActivity;

import app.ui.events.TransferVipObserver;
import app.ui.events.TransferVipResultObserver;

import app.aigc.ViewModelFactory;

import app.adapter.BaseViewHolder;
import app.adapter.BaseBindFragment;

import java.util.List;

import observers.TagListObserver;

import app.app.SimpleTextWatcher;

import app.ppt.ui.TemplateAdapter;
import app.ppt.ui.InspirationAdapter;
import app.ppt.ui.PowerPointTemplateAdapter;
import app.ppt.ui.TabAdapter;
import app.ppt.popup.PptContentInputPopup;
import model.AiToolType;
import app.aitool.model.TaskType;
import elvolia.tab.PptTab;
import app.recycler.SpacingDecoration;

import results.ImagePickerResultCallback;

import contract.ImagePickerContract;

import app.download.StatusReporter;

import databinding.PptFragmentBinding;
import viewmodel.PptViewModel;
import cache.PptTaskCache;
import util.TabSelectionListener;

public class AiPowerPointFragment extends BaseBindFragment<BasePresenter> implements BaseViewHolder.OnItemChildClickListener, BaseViewHolder.OnItemChildLongClickListener, BaseViewHolder.OnItemClickListener {

    public static final int MODE_NONE = 0;

    public PptContentInputPopup inputDialog;
    public PptFragmentBinding binding;
    public PptViewModel viewModel;
    public PowerPointTemplateAdapter templateAdapter;
    public TemplateAdapter kindAdapter;
    public SizeTagAdapter tagAdapter;
    /**
     * Registered in initViews and passed to both preview activities, so their results come back to
     * ImagePickerResultCallback.
     */
    public ActivityResultLauncher imagePickerLauncher;
    public FunnelReporter eventTracker;
    public InspirationAdapter inspirationAdapter;
    public TabAdapter tabAdapter;
    /**
     * Created lazily on first need and then reused for every later remind.
     */
    public PopNetworkRemind remindPopup;

    //当前tab的内容类型
    public int contentType = 1;
    //最大输入字符长度
    public int maxLength = 30;
    /**
     * Set to true when the view-all button switches the tag list back to its first entry.
     */
    public Boolean isAllTemplatesShown = false;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Kept for all later view access, so it must be set before initViews or initData touch any
        // view.
        binding = PptFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        showLoading();
        // Uses viewModel, so initData must already have assigned it or this throws a
        // NullPointerException.
        viewModel.requestInspirationList();
        viewModel.requestTemplateTags();

        ImagePickerContract imagePickerContract = new ImagePickerContract();
        ImagePickerResultCallback imagePickerResponse = new ImagePickerResultCallback(this);
        // AndroidX rejects registration once the fragment has moved past the CREATED state, so
        // this must stay on the creation path.
        imagePickerLauncher = registerForActivityResult(imagePickerContract, imagePickerResponse);

        binding.inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int countLen = StorageUtils.countTextLength(s.toString());

                // Fires on every change, including the setText("") at the end of applyTabStyle, so
                // each tab switch also reports step 3 of both funnels.
                eventTracker.reportFunnelStep(3, FunnelReporter.funnelId1823);
                eventTracker.reportFunnelStep(3, FunnelReporter.funnelId1824);

                // Theme mode keeps the button active even when empty because an empty theme input
                // falls back to the hint on submit.
                if (contentType == 1 || countLen > 0) {
                    binding.makePptButton.setBackgroundResource(R.drawable.gradient_42cbff_to_7868ff_round21);
                }
                else {
                    binding.makePptButton.setBackgroundResource(R.drawable.shape_corner_solid_gray_22dp);
                }

                // Because applyTabStyle clears the text, this branch reruns on every tab switch
                // and keeps maxLength matched to the current mode.
                if (contentType == 1) {
                    //当前输入数字更新
                    binding.horizontalNumberView.setText(String.format("%s/30", countLen));
                    maxLength = 30;
                }
                else if (contentType == 2) {
                    binding.clearInputView.setText(String.format("%s/5000", countLen));
                    maxLength = 5000;
                }
                else {
                    binding.clearInputView.setText(String.format("%s/5000", countLen));
                    maxLength = 5000;
                }

                // For example, 31 characters in theme mode make the counter "31/30"; indexOf("31")
                // is 0, so only characters 0 to 2 turn red and the "/30" stays plain.
                if (countLen > maxLength) {
                    // Read after the setText above, so this is the freshly written counter text
                    // for the current mode.
                    String originStr = contentType == 1 ? binding.horizontalNumberView.getText().toString() : binding.clearInputView.getText().toString();
                    SpannableString spannableString = new SpannableString("");
                    requireContext();

                    TextView targetView = contentType == 1 ? binding.horizontalNumberView : binding.clearInputView;
                    //超出限制时将当前字数标红
                    spannableString = new SpannableString(originStr);
                    String countStr = String.valueOf(countLen);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    int start = originStr.indexOf(countStr);
                    if (start != -1) {
                        spannableString.setSpan(colorSpan, start, start + countStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if (targetView == null) {
                        throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                    }
                    targetView.setText(spannableString);
                }
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void initData() {
        //创建漏斗埋点上报
        eventTracker = FunnelReporter.getInstance();
        // Step 2 of both funnels is reported once when the screen's data is set up.
        eventTracker.reportFunnelStep(2, FunnelReporter.funnelId1824);
        eventTracker.reportFunnelStep(2, FunnelReporter.funnelId1823);

        // Scoped to requireActivity(), so any fragment of the same activity that asks for
        // PptViewModel gets this same instance.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory()).get(PptViewModel.class);

        // Using the fragment itself as lifecycle owner ties delivery to the fragment's lifecycle
        // rather than its view's.
        viewModel.inspirationList.observe(this, new ResultObserver(this, 1));
        viewModel.tagList.observe(this, new TagListObserver(this, 1));
        viewModel.templateList.observe(this, new TemplateResultObserver(this));
        viewModel.kindList.observe(this, new TransferVipObserver(this, 1));
        viewModel.backPressed.observe(this, new TransferVipResultObserver(this, 1));

        // Adapters must exist before applyTabStyle runs below, since it reads
        // inspirationAdapter.data.
        initTabRecycler();
        initTagsRecyclerView();
        initTemplatesRecyclerView();
        initInspirationRecyclerView();
        initKindOfTemplatesRecyclerview();

        //初始化样式
        applyTabStyle(PptTab.powerPointTabList.get(0));

        //初始化控件点击事件
        binding.makePptButton.setOnClickListener(this);
        // All four views route to onClick, which tells them apart by identity.
        binding.templateAllView.setOnClickListener(this);
        binding.clearInputView.setOnClickListener(this);
        binding.fullScreenView.setOnClickListener(this);

        //清理PPT缓存
        PptTaskCache.needWaitPptTask = null;
        // Together with clearing needWaitPptTask above, reloads the cache's task id from the
        // user's stored making_ppt_taskId each time data is initialised.
        PptTaskCache.setTaskId(UserManage.getUserBean().making_ppt_taskId);

        binding.inputEditText.requestFocus();
    }

    private void initInspirationRecyclerView() {
        // Two rows that scroll sideways, each item sized by its own content.
        binding.callWordRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        inspirationAdapter = new InspirationAdapter(requireContext());
        binding.callWordRecycler.setAdapter(inspirationAdapter);
        // Taps go to onItemClick, which copies the inspiration text into the input.
        inspirationAdapter.itemClickListener = this;
    }

    private void initKindOfTemplatesRecyclerview() {
        // Two rows scrolling horizontally; row clicks are handled by the NodeRendererAdapter
        // listener set below.
        binding.templateTitleRecycler.setLayoutManager(new GridLayoutManager(fragmentActivity, 2, GridLayoutManager.HORIZONTAL, false));
        kindAdapter = new TemplateAdapter(fragmentActivity);
        binding.templateTitleRecycler.setAdapter(kindAdapter);
        kindAdapter.listener = new NodeRendererAdapter(this);
    }

    private void initTemplatesRecyclerView() {
        binding.templateRecycler.setLayoutManager(new GridLayoutManager(fragmentActivity, 2, GridLayoutManager.HORIZONTAL, false));
        templateAdapter = new PowerPointTemplateAdapter(fragmentActivity);
        // Gives alternating left and right margins by position parity; see ItemSpacingDecoration.
        binding.templateRecycler.addItemDecoration(new ItemSpacingDecoration());
        binding.templateRecycler.setAdapter(templateAdapter);
        // Child taps go to onItemChildClick, which opens a template preview.
        templateAdapter.itemChildClickListener = this;
    }

    private void initTagsRecyclerView() {
        binding.tagRecycler.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new SizeTagAdapter(fragmentActivity, 1);
        binding.tagRecycler.setAdapter(tagAdapter);
        // Tag selections are delivered through onItemChildLongClick.
        tagAdapter.itemChildLongClickListener = this;
    }

    private void initTabRecycler() {
        binding.tabRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // 4dp converted to pixels for the gap between tabs.
        int spacing = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
        binding.tabRecycler.addItemDecoration(new SpacingDecoration(spacing));
        tabAdapter = new TabAdapter(requireContext(), new TabSelectionListener(this));
        binding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setItems(PptTab.powerPointTabList);
        // Matches the applyTabStyle call on the first tab in initData, so the highlighted tab and
        // the input mode start in step.
        tabAdapter.selectTab(0);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Picks the mode by comparing tab names; a tab matching none of the three leaves contentType
     * and visibility untouched but still reapplies the layout params and clears the input.
     */
    public final void applyTabStyle(PptTab tab) {

        ConstraintLayout.LayoutParams inputLayoutParams = (ConstraintLayout.LayoutParams) binding.inputEditText.getLayoutParams();

        // Theme mode: short single input with the inspiration list and the horizontal counter; the
        // long-text and outline modes use clearInputView as their counter instead.
        if (tab.tabName.equals(PptTab.PPT_THEME.tabName)) {
            contentType = 1;

            binding.callWordRecycler.setVisibility(View.VISIBLE);
            binding.fullScreenView.setVisibility(View.GONE);
            binding.clearInputView.setVisibility(View.GONE);
            binding.horizontalNumberView.setVisibility(View.VISIBLE);
            binding.makePptButton.setText(requireContext().getString(com.lorvozo.libaippt.R.string.make_ppt_by_theme));

            // If inspirations have not loaded yet the hint is left as it was; it matters because
            // an empty theme input is later replaced by this hint.
            if (inspirationAdapter.data != null && inspirationAdapter.data.size() > 0) {
                binding.inputEditText.setHint(inspirationAdapter.data.get(0).getContent());
            }

            // 44dp tall, with a 50dp right padding keeping text clear of the area beside it.
            inputLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_44);
            binding.inputEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_13),
                    getResources().getDimensionPixelSize(R.dimen.dp_50), getResources().getDimensionPixelSize(R.dimen.dp_6));
        }
        else if (tab.tabName.equals(PptTab.PPT_LONG_TEXT.tabName)) {
            contentType = 2;

            binding.callWordRecycler.setVisibility(View.GONE);
            binding.fullScreenView.setVisibility(View.VISIBLE);
            binding.clearInputView.setVisibility(View.VISIBLE);
            binding.horizontalNumberView.setVisibility(View.GONE);
            binding.makePptButton.setText(requireContext().getString(com.lorvozo.libaippt.R.string.make_ppt_by_long_text));
            binding.inputEditText.setHint(requireContext().getString(com.lorvozo.libaippt.R.string.string_et_hint_ppt_long_text));

            //设置输入框高度和内间距
            inputLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_168);
                    binding.inputEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_13),
                            getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_44));
        }
        else if (tab.tabName.equals(PptTab.PPT_OUTLINE.tabName)) {
            contentType = 3;

            binding.callWordRecycler.setVisibility(View.GONE);
            binding.fullScreenView.setVisibility(View.VISIBLE);
            binding.clearInputView.setVisibility(View.VISIBLE);
            binding.horizontalNumberView.setVisibility(View.GONE);
            binding.makePptButton.setText(requireContext().getString(com.lorvozo.libaippt.R.string.make_ppt_by_outline));
            binding.inputEditText.setHint(requireContext().getString(com.lorvozo.libaippt.R.string.string_et_hint_ppt_outline));

            inputLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_326);
                    binding.inputEditText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_13),
                            getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_44));
        }

        //设置布局参数
        binding.inputEditText.setLayoutParams(inputLayoutParams);

        //清空内容
        binding.inputEditText.setText("");
    }

    /**
     * Does nothing while the popup is already visible; otherwise the retry listener is rebuilt so
     * it carries the given task type.
     */
    public final void showRemindPopup(TaskType toolType) {
        if (remindPopup == null || !remindPopup.isShowing()) {
            if (remindPopup == null) {
                remindPopup = new PopNetworkRemind(fragmentActivity);
            }
            //设置重试监听
            remindPopup.listener = new RetryListener(this, toolType);
            remindPopup.showPopupWindow();
        }
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View childView, Object data, int position) {
        // Assumes the tag adapter passes each tag as a String.
        String tagName = (String) data;
        //标签点击事件
        if (childView == holder.getView(com.lorvozo.libaippt.R.id.tv_tag_name)) {
            //更新选中标签
            tagAdapter.selectedIndex = position;
            // Full refresh so the old and new highlighted tags both redraw.
            tagAdapter.notifyDataSetChanged();
            //请求数据
            showLoading();
            // Reloads templates for the chosen tag; the result arrives through the templateList
            // observer.
            viewModel.fetchTemplates(tagName);
        }
    }

    @Override
    public final void onItemChildClick(BaseViewHolder holder, View childView, Object data, int position) {
        PowerPointTemplateEntity.ResultBean bean = (PowerPointTemplateEntity.ResultBean) data;
        if (childView == holder.getView(com.lorvozo.libaippt.R.id.rl_preview_ppt)) {
            // A getV() of 0 opens the web preview with only the task id and template name; any
            // other value opens the image preview with the whole bean.
            if (bean.getV() == 0) {

                PowerPointWebActivity.startPreview(fragmentActivity, bean.getTaskId(), position, bean.getTemplateName(), imagePickerLauncher);
            }
            else {
                PowerPointImageDetailActivity.startPreview(fragmentActivity,  position, bean, imagePickerLauncher);
            }
        }
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, Object data, int position) {
        PowerPointInspirationEntity.ResultBean info = (PowerPointInspirationEntity.ResultBean) data;
        //选中点击后的内容
        binding.inputEditText.setText(info.getContent());
        // Puts the caret at the end; setText also fires the watcher, so the counter updates.
        binding.inputEditText.setSelection(info.getContent().length());
    }

    @Override
    public final void onClick(View v) {
        PptFragmentBinding binding = this.binding;
        // When the first tag is already active, the current templates are reused; otherwise the
        // first tag is selected and templates are fetched again.
        if (v == binding.templateAllView) {
            //查看所有模板点击事件
            binding.watchAllLayout.setVisibility(View.VISIBLE);//显示所有模板
            //第一个标签已经选中，则直接滚动到当前选中的模板位置
            if (tagAdapter.selectedIndex == 0) {
                List<PowerPointTemplateEntity.ResultBean> list = templateAdapter.data;
                // 找到当前所选中的 index
                int position = 0;
                // Takes the first selected template; if none is selected position stays 0, so the
                // list scrolls to the start.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelectState()) {
                        position = i;
                        break;
                    }
                }
                //目录滚动到模板所选中的位置
                this.binding.templateTitleRecycler.scrollToPosition(position);
                //标记选中的模板
                kindAdapter.selectTemplate(position);
            }
            else {
                //切换标签到全部
                isAllTemplatesShown = true;
                // Resets the tag highlight to the first entry before reloading.
                tagAdapter.selectedIndex = 0;
                tagAdapter.notifyDataSetChanged();
                //请求数据
                showLoading();
                // Fetches with the all-templates tag name, matching the first tag selected above.
                viewModel.fetchTemplates("全部");
            }
        }
        else if (v == binding.fullScreenView) {
            //全屏编辑弹窗
            inputDialog = new PptContentInputPopup(fragmentActivity, contentType, binding.inputEditText.getText().toString());
            inputDialog.onContentListener = new CallbackHostAdapter(this);
            inputDialog.setOnDismissListener(new PopDismissListener(this));
            inputDialog.show();
        }
        else if (v == binding.clearInputView) {
            //清空输入内容
            binding.inputEditText.setText("");
        }
        else if (v == binding.makePptButton) {

            // Only funnel 1824 gets step 4 here.
            eventTracker.reportFunnelStep(4, FunnelReporter.funnelId1824);

            boolean hasConnection = AppUtils.isNetworkAvailable(requireContext());

            String originStr = binding.inputEditText.getText().toString();
            if (!hasConnection) {
                Toast.makeText(requireContext(), "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            else if (StorageUtils.countTextLength(originStr) == 0) {
                // Only theme mode may submit empty input: the hint text is copied into the input
                // and sent instead, e.g. an empty theme input with a hint from the first
                // inspiration submits that inspiration's text.
                if (contentType != 1) {
                    Toast.makeText(requireContext(), "请输入内容后继续生成PPT", Toast.LENGTH_SHORT).show();
                    return;
                }
                else {
                    binding.inputEditText.setText(binding.inputEditText.getHint().toString());
                    originStr = binding.inputEditText.getText().toString();
                }
            }

            // maxLength comes from the text watcher, so it reflects the mode active at the last
            // text change.
            if (StorageUtils.countTextLength(originStr) > maxLength) {
                Toast.makeText(requireContext(), "您输入的内容已超出限制", Toast.LENGTH_SHORT).show();
                return;
            }

            //权限判断
            if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdJ))
                return;

            // When this check returns true, the login screen is opened through the
            // application-level callback and nothing is submitted.
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper.CustomerServiceListener appCallback = CustomerServiceHelper.getInstance().listener;
                ((IApplication) appCallback).startLoginActivity(requireContext(), new Intent());
                return;
            }

            // Hidden again in RiskCheckTask.run.
            showLoading();

            // The report may arrive off the main thread, so the result is posted to the UI thread;
            // errorMsg becomes the task's result, errorMsg2 its inputText, and errorCode is
            // dropped.
            StatusReporter callback = new StatusReporter() {
                @Override
                public void reportStatus(int code, int errorCode, String errorMsg, String errorMsg2, boolean isRiskCheck) {
                    fragmentActivity.runOnUiThread(new RiskCheckTask(AiPowerPointFragment.this, code, errorMsg, isRiskCheck, errorMsg2));
                }
            };
            // Audits the same text that passed the checks above, under the AiPowerPointIdea tool
            // id.
            AliOssWarnCheckPresenter.auditLongTextV3(AiToolType.AiPowerPointIdea.id, callback, originStr);
        }
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * Static and given the fragment explicitly; an empty reply shows the remind popup for
     * ReportTask, and a parsed reply with any code other than 1 only hides the loading indicator.
     */
    public static void handleReportResponse(AiPowerPointFragment appContext, String errorMsg) {
        appContext.hideLoading();
        if (TextUtils.isEmpty(errorMsg)) {
            appContext.showRemindPopup(TaskType.ReportTask);
        }
        else {
            //解析数据
            ElvoLiaIdeaReportEntity entity = new Gson().fromJson(errorMsg, new TypeToken<ElvoLiaIdeaReportEntity>() {}.getType());
            if (entity.getCode() == 1) {
                //记录功能使用
                UserManage.recordFuncUse(UserManage.behaviorFuncIdJ);
                //跳转到PPT制作页面
                String input = appContext.binding.inputEditText.getText().toString();
                // Passes the selected tab name, the new task id and the text still in the input,
                // which is cleared only after this call.
                AiPowerPointAnswerActivity.start(appContext.fragmentActivity, appContext.tabAdapter.selectedTabName, entity.getResult().getTaskId(), input);
                //清空输入框
                appContext.binding.inputEditText.setText("");
            }
        }
    }

    /**
     * Inner class so it can reach fragmentActivity's resources; even positions get 16dp left and
     * 4dp right, odd ones 4dp left and 16dp right, e.g. position 3 gets left 4dp and right 16dp.
     */
    public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int itemPosition = parent.getChildLayoutPosition(view);

            if (itemPosition % 2 == 0) {
                outRect.right = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.dp_4);
                outRect.left = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.dp_16);
            }
            else {
                outRect.right = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.dp_16);
                outRect.left = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.dp_4);
            }
        }
    }
}
