/*
 * Runs the short-drama creation screen: the user types or AI-generates a script, picks a style, a
 * video size and an optional extension video, and submits a generation task. Network calls go
 * through DataService with callbacks that each receive the shared ShortDramaViewModel, whose four
 * LiveData results are observed by helper callbacks registered in initViews. startTask saves the
 * chosen size name and style id to SharedPreferences, and initData reads them back on the next
 * launch. Streamed AI text arrives in onStreamResult, and a self-reposting handler runs
 * pollPrinterState until the editor's printer reports it has finished.
 */
package com.privatro.libaishortdrama.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.aishortdrama.ShortDramaParamEnity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AcsParamUtils;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.AiShortDramaRequestParam;
import com.privatro.libaishortdrama.entities.ExtendVideoStyleBtnEntity;
import com.privatro.libaishortdrama.entities.SamePreEntity;
import com.privatro.libaishortdrama.pop.PopDramaScriptShortRemind;
import com.privatro.libaishortdrama.pop.PopSamePreVideo;
import com.privatro.metasearchaichat.IApplication;

import logging.Logger2;

import json.JsonParser;

import app.aigc.ViewModelFactory;

import app.aitool.model.AiFeatureTab;
import app.aitool.model.ImageSize;
import app.aitool.model.ResultCode;
import app.aitool.model.StyleType;

import app.core.ResultFilter;
import app.core.StringUtils;

import app.download.StreamCallback;

import ai.drama.select.DramaVideoSizeAdapter;
import ai.drama.select.ExtendVideoStyleBtnAdapter;
import ai.drama.select.SamePreVideoAdapter;
import ai.drama.select.StyleAdapter;

import quatavik.ScriptMakeDialog;

import views.ViewFinder;

import click.ClickUtils;

import app.util.ResultDispatchRunnable;

import navigation.ActivityNavigator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ui.binding2.ShortDramaBinding;

import shortvideo.FirstResultCallback;
import shortvideo.FourthResultCallback;
import shortvideo.SecondResultCallback;
import shortvideo.ShortDramaViewModel;
import shortvideo.ThirdResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

/**
 * The activity is the listener for its own adapters, popups and dialog, so item taps, stream
 * chunks and popup callbacks all land on this one instance and share its fields.
 */
public class AiShortDramaMainActivity extends BaseBindActivity<BasePresenter> implements SamePreVideoAdapter.SamePreListener, PopSamePreVideo.SamePreCallback, ScriptMakeDialog.Host, StreamCallback, StyleAdapter.StyleSelectListener, PopDramaScriptShortRemind.RemindCallback, ExtendVideoStyleBtnAdapter.ExtendVideoStyleBtnListener {



    /**
     * Created in initViews and used only to queue checkInspirationLoaded retries; onPause clears
     * it so no retry runs while the screen is paused.
     */
    public Handler mainHandler;


    /**
     * Every DataService call in this class is given this instance through its result callback, and
     * initViews observes all four of its results.
     */
    public ShortDramaViewModel viewModel;

    public SamePreVideoAdapter inspirationAdapter;
    /**
     * Only touched while showing: onPause pauses its video and onResume restarts it.
     */
    public PopSamePreVideo samePreVideoPopup;
    public DramaVideoSizeAdapter videoSizeAdapter;
    public StyleAdapter dramaStyleAdapter;
    public ExtendVideoStyleBtnAdapter extendStyleAdapter;
    public ActivityResultLauncher resultLauncher;
    /**
     * Id extra from the launching intent, 0 when absent; a positive value makes loadFromIntent
     * request that record's detail instead of prefilling the script.
     */
    public int pendingId;
    public ScriptPrinterListener printerListener;
    /**
     * Main-looper handler that drives pollPrinterState: each message with this code runs one
     * check, and the check re-queues the same code until printing finishes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5251652) {
                pollPrinterState();
            }
        }
    };
    /**
     * Rebuilt by onClick on every submit attempt and read later by startTask, so startTask must
     * not run before onClick has filled it.
     */
    public AiShortDramaRequestParam requestParam;
    /**
     * Last chosen same-style template; onClick reuses its id as preId only when its size, script
     * text and style all match the current request.
     */
    public SamePreEntity samePreEntity;
    /**
     * Both limits count characters after onClick strips spaces and line breaks.
     */
    public int maxLength = 800;
    public int minLength = 300;
    //优化后的台词
    public StringBuilder streamBuffer = new StringBuilder();
    public static final int DEFAULT_VALUE = 0;//默认值
    /**
     * Each style has its own two-button list, and getExtendStyleList hands out the same list
     * object every time, so isSelect changes made on it persist when the user switches styles and
     * back.
     */
    public ArrayList zrStyleButtons;
    public ArrayList dmStyleButtons;
    /**
     * Read by updateExtendStyleVisibility; the extension panel for DM or ZR shows only when that
     * style's flag is true.
     */
    public boolean dmExtendVisible = false;
    public boolean zrExtendVisible = false;


    /**
     * Assigned only when createContentView finds every required view, so it is non-null for the
     * rest of the lifecycle.
     */
    public ShortDramaBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_aishort_drama_main, null, false);
        // id always holds the id of the most recent lookup, so after a break the exception message
        // names the view that was missing.
        int id = R.id.ai_box_points;
        // 逐个查找必需的子控件，缺失时抛出带资源名的异常
        do {
            AiBoxPointsView aiBoxPoints = (AiBoxPointsView) ViewFinder.findById(id, view);
            if (aiBoxPoints == null) break;
            id = R.id.c_extend_style_param;
            ConstraintLayout cExtendStyleParam = (ConstraintLayout) ViewFinder.findById(id, view);
            if (cExtendStyleParam == null) break;
            id = R.id.c_param_config;
            // Some views are only checked for presence and are not handed to the binding.
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.cl_script_layout;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.container_born_video;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.container_other_control;
            if ((ConstraintLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.et_script_content;
            AiBoxPrinterEditText etScriptContent = (AiBoxPrinterEditText) ViewFinder.findById(id, view);
            if (etScriptContent == null) break;
            id = R.id.frame_printer;
            if ((FrameLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.img_ai_born;
            ImageView imgAiBorn = (ImageView) ViewFinder.findById(id, view);
            if (imgAiBorn == null) break;
            id = R.id.img_clear_all;
            TextView imgClearAll = (TextView) ViewFinder.findById(id, view);
            if (imgClearAll == null) break;
            id = R.id.img_history;
            ImageView imgHistory = (ImageView) ViewFinder.findById(id, view);
            if (imgHistory == null) break;
            id = R.id.img_page_close;
            ImageView imgPageClose = (ImageView) ViewFinder.findById(id, view);
            if (imgPageClose == null) break;
            id = R.id.linear_born_area;
            if ((LinearLayout) ViewFinder.findById(id, view) == null) break;
            id = R.id.rv_drama_style;
            RecyclerView rvDramaStyle = (RecyclerView) ViewFinder.findById(id, view);
            if (rvDramaStyle == null) break;
            id = R.id.rv_extend_video_style;
            RecyclerView rvExtendVideoStyle = (RecyclerView) ViewFinder.findById(id, view);
            if (rvExtendVideoStyle == null) break;
            id = R.id.rv_same_list;
            RecyclerView rvSameList = (RecyclerView) ViewFinder.findById(id, view);
            if (rvSameList == null) break;
            id = R.id.rv_video_size;
            RecyclerView rvVideoSize = (RecyclerView) ViewFinder.findById(id, view);
            if (rvVideoSize == null) break;
            id = R.id.scroll_view_content;
            ScrollView scrollViewContent = (ScrollView) ViewFinder.findById(id, view);
            if (scrollViewContent == null) break;
            id = R.id.tv_born_num;
            TextView tvBornNum = (TextView) ViewFinder.findById(id, view);
            if (tvBornNum == null) break;
            id = R.id.tv_born_state;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_born_video;
            TextView tvBornVideo = (TextView) ViewFinder.findById(id, view);
            if (tvBornVideo == null) break;
            id = R.id.tv_bottom_hint;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_copy;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_illegal_remind;
            TextView tvIllegalRemind = (TextView) ViewFinder.findById(id, view);
            if (tvIllegalRemind == null) break;
            id = R.id.tv_t1;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_t2;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_t3;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_t4;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.tv_tag;
            if ((TextView) ViewFinder.findById(id, view) == null) break;
            id = R.id.v_line;
            if (ViewFinder.findById(id, view) == null) break;
            id = R.id.v_line2;
            if (ViewFinder.findById(id, view) == null) break;
            id = R.id.view_disable_click;
            if (ViewFinder.findById(id, view) == null) break;
            id = R.id.view_top_bg;
            if (ViewFinder.findById(id, view) == null) break;
            // The cast requires the layout's root element to be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ShortDramaBinding(root, aiBoxPoints, cExtendStyleParam, etScriptContent,
                    imgAiBorn, imgClearAll, imgHistory, imgPageClose, rvDramaStyle,
                    rvExtendVideoStyle, rvSameList, rvVideoSize, scrollViewContent, tvBornNum,
                    tvBornVideo, tvIllegalRemind);
            return root;
        } while (false);
        // getResourceName gives the package:type/entry form, e.g. a package name followed by
        // ":id/tv_copy", which makes the missing view easy to identify.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        JsonParser parser = UserManage.jsonHelper;
        // An absent or empty preference, a null parse result and a parse exception all fall back
        // to ImageSize.shu with StyleType.ZR.
        String lastParam = SpConfig.getPrefs().getString("short_drama_last_select_param", "");
        ShortDramaParamEnity paramEnity;
        if (TextUtils.isEmpty(lastParam)){
            paramEnity = new ShortDramaParamEnity(ImageSize.shu.name, StyleType.ZR.id);
        }else{
            try {
                paramEnity = new JsonParser().fromJson(lastParam, ShortDramaParamEnity.class);
                if (paramEnity==null){
                    paramEnity = new ShortDramaParamEnity(ImageSize.shu.name, StyleType.ZR.id);
                }
            } catch (Exception e) {
                e.printStackTrace();
                paramEnity = new ShortDramaParamEnity(ImageSize.shu.name, StyleType.ZR.id);
            }
        }
        // Restores only the style selection; this needs dramaStyleAdapter and viewModel, both
        // created in initViews, so initViews must run first.
        dramaStyleAdapter.setSelectedId(paramEnity.styleId);
        String acsParam = AcsParamUtils.getAcsParam();
        // Requests the inspiration list; FirstResultCallback gets the viewModel whose firstResult
        // is observed by ListLoadCallback.
        DataService.postEnqueue("https://api.studio.example/papp/short_video/pre_list",
                new FormBody.Builder().add("acsparam", acsParam).add("appCode", "deepai").build(),
                new FirstResultCallback(viewModel));
    }



    @Override
    public final void initViews() {

        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread.
        mainHandler = new Handler();

        // Both styles start with extension id 0, which refreshExtendStyleButtons treats as no
        // extension chosen and answers by selecting the no-extend button.
        SpConfig.setShortDramaExtendData(StyleType.ZR.id,DEFAULT_VALUE);//默认值
        SpConfig.setShortDramaExtendData(StyleType.DM.id,DEFAULT_VALUE);//默认值

        binding.imgPageClose.setOnClickListener(this);
        binding.imgAiBorn.setOnClickListener(this);
        binding.imgClearAll.setOnClickListener(this);
        binding.tvBornVideo.setOnClickListener(this);
        binding.imgHistory.setOnClickListener(this);
        binding.imgClearAll.setVisibility(View.GONE);

        // Must be registered while the activity is being created, before it reaches STARTED, or
        // the registration throws; results of launches through it go to ExtendStyleResultCallback.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ExtendStyleResultCallback(this));

        inspirationAdapter = new SamePreVideoAdapter(this, this);
        binding.rvSameList.setAdapter(inspirationAdapter);
        ResultFilter.applyLinearLayout(0, binding.rvSameList);
        binding.rvSameList.addOnScrollListener(new RecyclerScrollListener(this));

        dramaStyleAdapter = new StyleAdapter(this, this);
        binding.rvDramaStyle.setAdapter(dramaStyleAdapter);
        binding.rvDramaStyle.setLayoutManager(new GridLayoutManager(this, 2));
        // Every StyleType value becomes one cell in a two-column grid.
        dramaStyleAdapter.data = new ArrayList<>(Arrays.asList(StyleType.values()));
        dramaStyleAdapter.notifyDataSetChangedOnMain();

        videoSizeAdapter = new DramaVideoSizeAdapter(this);
        binding.rvVideoSize.setAdapter(videoSizeAdapter);
        binding.rvVideoSize.setLayoutManager(new GridLayoutManager(this, 3));
        ImageSize fang = ImageSize.fang;
        // One cell per ImageSize value in a three-column grid; onClick and startTask index this
        // list with the adapter's selectedIndex.
        videoSizeAdapter.data = new ArrayList<>(Arrays.asList(ImageSize.values()));
        videoSizeAdapter.notifyDataSetChangedOnMain();

        extendStyleAdapter = new ExtendVideoStyleBtnAdapter(this, this);
        binding.rvExtendVideoStyle.setAdapter(extendStyleAdapter);
        binding.rvExtendVideoStyle.setLayoutManager(new GridLayoutManager(this, 2));

        zrStyleButtons= new ArrayList<>();
        dmStyleButtons= new ArrayList<>();
        // Each list holds two entries for its style; refreshExtendStyleButtons selects the entry
        // whose isNoExtend is set when no extension id is stored.
        ExtendVideoStyleBtnEntity zr_false = new ExtendVideoStyleBtnEntity(false,StyleType.ZR.id,false);
        ExtendVideoStyleBtnEntity zr_true = new ExtendVideoStyleBtnEntity(true,StyleType.ZR.id,true);
        ExtendVideoStyleBtnEntity dm_false = new ExtendVideoStyleBtnEntity(false,StyleType.DM.id,false);
        ExtendVideoStyleBtnEntity dm_true = new ExtendVideoStyleBtnEntity(true,StyleType.DM.id,true);
        zrStyleButtons.add(zr_false);
        zrStyleButtons.add(zr_true);
        dmStyleButtons.add(dm_false);
        dmStyleButtons.add(dm_true);
        // Built before the observers are attached and before initData posts its first request,
        // since every result callback is handed this instance.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ShortDramaViewModel.class);
        // With the activity as lifecycle owner, each observer receives updates on the main thread
        // and only while the screen is at least started.
        viewModel.firstResult.observe(this, new ListLoadCallback(this));
        viewModel.secondResult.observe(this, new StyleFlagsCallback(this));
        viewModel.thirdResult.observe(this, new TaskSubmitCallback(this));
        viewModel.fourthResult.observe(this, new HistoryLoadCallback(this));

        binding.etScriptContent.setWidgetEditable(true);
        binding.etScriptContent.addTextChangedListener(new InputCounterWatcher(this));


        //把 AI 生成按钮定位到输入框提示文字的末尾
        int screenWidth = AppUtils.getScreenWidth(this) - DensityUtils.dp2px(32);
        // The button sizes come from its existing layout params and the text metrics from the
        // hint, not from the typed text, so the placement is computed once here.
        AiBoxPrinterEditText textContent = binding.etScriptContent;
        View buttonAi = binding.imgAiBorn;
        // 测量文本占用空间
        ViewGroup.LayoutParams layoutParams = buttonAi.getLayoutParams();
        int buttonWidth = layoutParams.width;
        int buttonHeight = layoutParams.height;
        String text = textContent.getHint().toString();
        int lineHeight = textContent.getLineHeight();
        Paint paint = textContent.getPaint();
        int length = text.length();
        float[] widths = new float[length];
        // getTextWidths fills one advance per character and returns how many it measured; that
        // count is compared with oneLineTextCount below.
        int textCount = paint.getTextWidths(text, widths);
        float totalWidth = 0;
        int oneLineTextCount = 0;
        // oneLineTextCount counts characters whose running width stays under screenWidth; e.g. 40
        // px per character with screenWidth 300 gives 7, since 7 × 40 = 280 but 8 × 40 = 320.
        for (int i = 0; i < length; i++) {
            totalWidth += widths[i];
            if (totalWidth < screenWidth) {
                oneLineTextCount++;
            }
        }
        // e.g. totalWidth 650 with screenWidth 300 gives ceil(2.17) = 3 lines.
        float lineCount = (float) Math.ceil(totalWidth / screenWidth);  // 计算行数
        int x;
        // y defaults to a 3dp top offset, the base unit for every vertical offset below.
        int three = DensityUtils.dp2px(3);
        int y = three;
        // Equal counts mean every measured character fits on the first line.
        if (oneLineTextCount == textCount) {
            float leftTx = screenWidth - totalWidth;
            Logger2.debug("只有一行展示时的逻辑 leftWidth = " +  leftTx);
            Logger2.debug("只有一行展示时的逻辑 clickableWidth = " + buttonWidth);
            // difference is how far the button would overrun the space left after the text; e.g.
            // button 120 px with 118 px left gives 2, which is under 5, so x becomes totalWidth.
            float difference = buttonWidth - leftTx;
            // 行尾剩余宽度放得下按钮时紧跟文字，否则换到下一行开头
            if (difference < 5f) {
                x = (int) totalWidth;
                y = three;

            } else {
                // The button moves to the start of the next line: y = 9dp plus one line height.
                x = 0;
                lineHeight  = textContent.getLineHeight();
                y = three * 3 + lineHeight;
            }
        } else {
            int twoLineTextCount = textCount - oneLineTextCount;
            String twoLineText = text.substring(oneLineTextCount);
            Logger2.debug("一行展示完之后剩余的 内容长度 = " +  twoLineTextCount);
            Logger2.debug("一行展示完之后剩余的 内容 = " + twoLineText);

            // x is the width spilled onto the last line plus 6dp; e.g. totalWidth 650, screenWidth
            // 300 and 3 lines give 650 − 600 = 50 px plus 6dp, and y = 12dp plus two line heights.
            x = (int) (totalWidth - screenWidth * (lineCount - 1))+three * 2;
            lineHeight  = textContent.getLineHeight();
            y = (int) ((1 + lineCount) * three + (lineCount - 1) * lineHeight);
        }


        Logger2.debug("可点击的配置 文本的字总长 totalWidth = " + totalWidth);
        Logger2.debug("可点击的配置 文本的长度 textCount = " + textCount);
        Logger2.debug("可点击的配置 控件宽度 containerWidth = " + screenWidth);
        Logger2.debug("可点击的配置 行数 lineCount = " + lineCount);
        Logger2.debug("可点击的配置 一行多少字 oneLineTextCount = " + oneLineTextCount);
        Logger2.info("控件的摆放位置 [x,y] = [" + x + "," + y + "]");
        // Width, height and margins are copied into FrameLayout.LayoutParams, the params type a
        // FrameLayout parent reads.
        ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(buttonWidth, buttonHeight);
        layoutParams1.setMargins(x, y, 0, 0);
        buttonAi.setLayoutParams(new FrameLayout.LayoutParams(layoutParams1));

        // Runs last so the editor and viewModel exist before an intent-supplied script or detail
        // request uses them.
        loadFromIntent();
    }

    /**
     * Checks every 300 ms until the inspiration list has at least one laid-out child, then lets
     * the adapter handle item visibility; removing pending callbacks first keeps at most one retry
     * queued, and onPause cancels it.
     */
    public final void checkInspirationLoaded() {
        if(binding.rvSameList.getChildCount() > 0) {
            Logger2.trace("dev checkInspirationInit_加载结束");
            inspirationAdapter.handleRecyclerViewVisibility(binding.rvSameList);
        } else {
            Logger2.trace("dev checkInspirationInit_没有加载结束开始等待加载");
            // 使用Handler延迟检查
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> checkInspirationLoaded(), 300);
        }
    }

    @Override
    public void onClick(View v) {
        // The branches below compare the clicked view with binding fields; views that match none
        // get only the base handling.
        super.onClick(v);
        if (v == binding.imgAiBorn) {
            // A fresh buffer keeps text from an earlier generation out of the new stream and out
            // of the later audit comparison.
            streamBuffer = new StringBuilder();
            ScriptMakeDialog dialog = new ScriptMakeDialog(this);
            // The dialog calls back into this activity as its host.
            dialog.host = this;
            dialog.initialText = "";
            dialog.show();
        } else if (v == binding.imgClearAll) {
            // printFinished is false while the editor is still printing text, and clearing is
            // refused until it finishes.
            if (!binding.etScriptContent.printFinished) {
                Toast.makeText(this, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            binding.etScriptContent.setText("");
        } else if (v == binding.imgPageClose) {
            finish();
        } else if (v == binding.tvBornVideo){
            // Fast repeated taps are dropped before any other check runs.
            if(ClickUtils.isFastClick(v)){
                return;
            }
            if (!binding.etScriptContent.printFinished) {
                Toast.makeText(this, "剧本正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            Context context = new WeakReference<>(this).get();
            // The script checks and submission run only when checkFuncUsable returns false and
            // isHuaweiAndNotFirst also returns false; the second case instead starts a login
            // screen through the customer-service listener.
            boolean usable = FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_Short_Drama.id);
            if (usable) {
                hideLoading();
            } else if(UserManage.isHuaweiAndNotFirst()){
                hideLoading();
                CustomerServiceHelper.CustomerServiceListener listener = CustomerServiceHelper.getInstance().listener;
                Intent intent = new Intent();
                ((IApplication) listener).startLoginActivity(this, intent);
            } else {
                String trim = getScriptText();
                // Spaces and line breaks are not counted: "a b\nc" counts 3.
                int length = trim.replaceAll("\n", "").replaceAll(" ", "").length();
                boolean tooShort = length < minLength;

                // A script under minLength that QuestionFilter flags shows the illegal-content
                // hint and disables the submit button; a short script the filter does not flag
                // continues.
                if (tooShort && QuestionFilter.getInstance().checkQuestion(trim)){
                    binding.tvIllegalRemind.setVisibility(View.VISIBLE);
                    binding.tvBornVideo.setEnabled(false);
                    return;
                }

                // e.g. 801 counted characters with maxLength 800 shows the limit toast and stops
                // before any request.
                if (length>maxLength){
                    Toast.makeText(this, StringUtils.newBuilder("字数不能超过").append(maxLength).append("字哦").toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A true result is treated as no connection and only shows a toast.
                boolean noNetwork = AppUtils.checkNetworkAndNotify();
                if (noNetwork) {
                    Toast.makeText(this, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // Created before requestParam is filled; it is used only if the text audit
                    // below runs.
                    LongTextCheckCallback checkCallback = new LongTextCheckCallback(this,length);
                    requestParam = new AiShortDramaRequestParam();
                    requestParam.script = getScriptText();
                    // selectedIndex must be a valid index into data here, or get throws.
                    requestParam.videoSize = ((ImageSize) videoSizeAdapter.data.get(videoSizeAdapter.selectedIndex)).size;
                    requestParam.videoStyle = dramaStyleAdapter.getSelectedId();
                    ExtendVideoStyleBtnEntity selected = null;
                    // The first selected button decides; unless it is the no-extend button, the
                    // stored extension id for the current style becomes relationVideoId.
                    for (ExtendVideoStyleBtnEntity extendVideoStyleBtnEntity : (List<ExtendVideoStyleBtnEntity>) extendStyleAdapter.data) {
                        if (extendVideoStyleBtnEntity.isSelect){
                            selected = extendVideoStyleBtnEntity;
                            break;
                        }
                    }
                    if (selected!=null && !selected.isNoExtend){
                        requestParam.relationVideoId = SpConfig.getShortDramaExtendData(dramaStyleAdapter.getSelectedId());
                    }
                    // 尺寸、文案和风格都与所选同款一致时复用其 preId
                    int preId = 0;
                    // The template stores a size name while requestParam holds the size value, so
                    // the loop maps the value back to its ImageSize name before the three equality
                    // checks.
                    if (requestParam.relationVideoId == 0){
                        SamePreEntity lastSamePre = samePreEntity;
                        if (lastSamePre!=null){
                            String sizeName = lastSamePre.getSizeName();
                            String videoSize = requestParam.videoSize;
                            String selectedSizeName = "";
                            for (ImageSize value : ImageSize.values()) {
                                if (value.size.equals(videoSize)){
                                    selectedSizeName = value.name;
                                    break;
                                }
                            }
                            if (sizeName.equals(selectedSizeName)){
                                if (samePreEntity.content.equals(requestParam.script)){
                                    if (samePreEntity.videoStyle == requestParam.videoStyle){
                                        preId = samePreEntity.id;
                                    }
                                }
                            }
                        }
                    }
                    requestParam.preId = preId;
                    // A reused preId skips the text audit and starts the task directly.
                    if (requestParam.preId>0){
                        startTask();
                        return;
                    }
                    // 文案与生成结果一致时无需再次审核
                    StringBuilder builder = new StringBuilder();
                    // builder stays empty only when the script equals the streamed text exactly;
                    // any edit, even one space, sends the whole script to auditLongTextV3Count,
                    // and startTask is then not called here.
                    if (!streamBuffer.toString().equals(trim)){
                        builder.append(trim);
                    }
                    if (builder.length() > 0){
                        AliOssWarnCheckPresenter.auditLongTextV3Count(12,checkCallback,builder.toString());
                    }else{
                        startTask();
                    }
                }
            }
        } else if (v == binding.imgHistory){
            // Opens the history list filtered to this feature's tab id.
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_Short_Drama.id);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because loadFromIntent reads getIntent(); without it the extras of
        // the previous intent would be loaded again.
        setIntent(intent);
        loadFromIntent();
    }

    @Override
    public final void onPause() {
        // Stops the inspiration retry, pauses the list's off-screen videos through the adapter,
        // and pauses a playing preview while showing its play button so onResume can restart it.
        super.onPause();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (inspirationAdapter != null) {
            inspirationAdapter.pauseOffscreenVideos(binding.rvSameList);
        }
        if (samePreVideoPopup != null && samePreVideoPopup.isShowing()) {
            PopSamePreVideo popup = samePreVideoPopup;
            if (popup.videoView.isPlaying()) {
                popup.playBtn.setVisibility(View.VISIBLE);
                if (popup.videoView.isPlaying()) {
                    popup.videoView.pause();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The points view shows only for VIP users, and its count is re-read from the user bean on
        // every resume.
        if (UserManage.isVip()){
            binding.aiBoxPoints.setVisibility(View.VISIBLE);
            binding.aiBoxPoints.setPointsCount(UserManage.getUserBean().aiShortVideoConsumerPoints);
        } else {
            binding.aiBoxPoints.setVisibility(View.GONE);
        }
        // Restarts the inspiration polling that onPause cancelled.
        checkInspirationLoaded();
        if (samePreVideoPopup != null && samePreVideoPopup.isShowing()) {
            PopSamePreVideo popup = samePreVideoPopup;
            int currentPlayState = popup.videoView.getCurrentPlayState();
            // Only these three play-state values restart the preview; the play button is hidden
            // while it plays.
            if (currentPlayState == 3 || currentPlayState == 4 || currentPlayState == 2) {
                popup.playBtn.setVisibility(View.GONE);
                popup.videoView.start();
            }
        }
        // Extension flags are re-requested on every resume; SecondResultCallback gets the
        // viewModel whose secondResult is observed by StyleFlagsCallback.
        String acsParam = AcsParamUtils.getAcsParam();
        DataService.postEnqueue("https://api.studio.example/papp/short_video/extends_button",
                new FormBody.Builder().add("acsparam", acsParam).add("appCode", "deepai").build(),
                new SecondResultCallback(viewModel));
    }


    /**
     * Returns the shared list for DM or ZR so selection flags persist; any other style id gets a
     * new empty list, which leaves the extension grid empty.
     */
    public final ArrayList getExtendStyleList(){
        int selectedId = dramaStyleAdapter.getSelectedId();
        if(selectedId == StyleType.DM.id){
            return dmStyleButtons;
        }else if(selectedId ==  StyleType.ZR.id){
            return zrStyleButtons;
        }else{
            return new ArrayList<ExtendVideoStyleBtnEntity>();
        }
    }
    /**
     * Never returns null: an absent Editable gives an empty string.
     */
    public final String getScriptText() {
        Editable text = binding.etScriptContent.getText();
        if (text == null){
            return "";
        }
        return text.toString();
    }

    /**
     * A positive id extra takes priority: it shows loading and requests that record, whose result
     * reaches HistoryLoadCallback through fourthResult. Otherwise a non-empty script extra
     * replaces the editor text, and an empty or missing one leaves the text unchanged.
     */
    public final void loadFromIntent() {
        Intent intent = getIntent();
        pendingId = intent.getIntExtra("id", 0);
        String scriptText = getIntent().getStringExtra("script");
        if (pendingId > 0){
            showLoading();
            DataService.postEnqueue("https://api.studio.example/papp/short_video/detail",
                    ActivityNavigator.buildWithInt(pendingId,
                            com.privatro.baselib.net.FormBodies.builder("acsparam", AcsParamUtils.getAcsParam(),
                                    "appCode", "deepai"), "id"),
                    new FourthResultCallback(viewModel));
        }else{
            if (!TextUtils.isEmpty(scriptText)){
                binding.etScriptContent.setText(scriptText);
            }
        }
    }

    @Override
    public final void onStreamResult(int i, AiBaiduChatStreamResult result, String content, String extra) {
        hideLoading();
        if (i == ResultCode.NetworkError.code){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AiShortDramaMainActivity.this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        } else if (i == ResultCode.Failure.code) {
            runOnUiThread(new androidx.activity.j_2(this, 8));
            return;
        }
        // Appended before dispatch, so the buffer always holds all content received so far when
        // submit compares it with the script.
        streamBuffer.append(content);
        // The end-without-truncation case only logs; the result is dispatched the same way as any
        // other chunk.
        if (result.is_end && !result.is_truncated){
            Logger2.trace("dev 正常结束，终止监听");
        }
        runOnUiThread(new ResultDispatchRunnable(3, this, result));
    }

    /**
     * Mutates the shared list in place, so the selection persists for that style; when a non-zero
     * extension id is stored, existing isSelect flags are left untouched. The adapter update is
     * posted to the RecyclerView's queue rather than applied at once.
     */
    public final void refreshExtendStyleButtons() {
        ArrayList buttons = getExtendStyleList();
        // 未选择延展视频时默认选中“不延展”按钮
        if (SpConfig.getShortDramaExtendData(dramaStyleAdapter.getSelectedId()) == 0) {
            // Only no-extend entries end up selected; e.g. a list [no-extend, extend] becomes
            // [true, false].
            for (ExtendVideoStyleBtnEntity entity : (ArrayList<ExtendVideoStyleBtnEntity>) buttons) {
                if (entity.isNoExtend) {
                    entity.isSelect = true;
                    continue;
                }
                entity.isSelect = false;
            }
        }
        binding.rvExtendVideoStyle.post(new Runnable() {
            @Override
            public void run() {
                extendStyleAdapter.setItems((List) buttons);
                extendStyleAdapter.notifyDataSetChangedOnMain();
            }
        });
    }

    /**
     * Only DM and ZR can show the panel, and buttons are refreshed only when it is shown; for any
     * other style the panel keeps its current visibility.
     */
    public final void updateExtendStyleVisibility() {
        int selectedId = dramaStyleAdapter.getSelectedId();
        if (StyleType.DM.id == selectedId) {
            if (dmExtendVisible) {
                binding.cExtendStyleParam.setVisibility(View.VISIBLE);
                refreshExtendStyleButtons();
            } else {
                binding.cExtendStyleParam.setVisibility(View.GONE);
            }
        }
        if (StyleType.ZR.id == selectedId) {
            if (zrExtendVisible) {
                binding.cExtendStyleParam.setVisibility(View.VISIBLE);
                refreshExtendStyleButtons();
            } else {
                binding.cExtendStyleParam.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the size name and style id as JSON for initData to restore, then posts requestParam
     * with videoStyle appended by buildWithInt; ThirdResultCallback gets the viewModel observed by
     * TaskSubmitCallback.
     */
    public final void startTask(){
        // Reads the adapter's current selection, not requestParam.videoSize, to get the size name
        // to save.
        String sizeName = ((ImageSize) videoSizeAdapter.data.get(videoSizeAdapter.selectedIndex)).name;
        int selectedId = dramaStyleAdapter.getSelectedId();
        JsonParser parser = UserManage.jsonHelper;
        ShortDramaParamEnity lastParam = new ShortDramaParamEnity(sizeName,selectedId);
        String str = JSON.toJSONString(lastParam);
        // commit writes synchronously, so the selection is saved before the request is posted.
        SpConfig.getPrefs().edit().putString("short_drama_last_select_param",str).commit();
        AiShortDramaRequestParam param = requestParam;
        Logger2.trace("dev requestStartTask_" + JSON.toJSONString(param));
        FormBody.Builder builder = com.privatro.baselib.net.FormBodies.builder("acsparam",
                AcsParamUtils.getAcsParam(), "appCode", "deepai").add("idea", "")
                .add("preId", String.valueOf(param.preId)).add("relationVideoId", String.valueOf(param.relationVideoId))
                .add("script", param.script).add("videoSize", param.videoSize);
        DataService.postEnqueue("https://api.studio.example/papp/short_video/start_task",
                ActivityNavigator.buildWithInt(param.videoStyle, builder, "videoStyle"), new ThirdResultCallback(viewModel));
    }
    @Override
    public final void releaseResources() {

    }


    public final void pollPrinterState() {
        // While printing continues, inputs are disabled and the check re-queues itself one second
        // later, removing any queued message first so only one poll is ever pending. Once
        // finished, text with illegal wording runs a separate UI task, and other text re-enables
        // inputs.
        if (binding.etScriptContent.printFinished) {
            if (UserManage.containsIllegalWording(binding.etScriptContent.getText().toString())) {
                runOnUiThread(new androidx.activity.m_2(this, 9));
                binding.etScriptContent.stopPrinting();
            }else{
                runOnUiThread(new EnableStateRunnable(this, true));
                binding.etScriptContent.stopPrinting();
                runOnUiThread(()-> {
                    // setEnabled(true) undoes the disabling done by
                    // ScriptPrinterListener.onPrintFinished, and the cursor is placed after the
                    // last character.
                    String currentText = binding.etScriptContent.getText().toString();
                    binding.etScriptContent.setText(currentText);
                    binding.etScriptContent.setSelection(currentText.length());
                    binding.etScriptContent.setEnabled(true);
                });
            }
        } else {
            // 打印仍在进行，稍后再次检查
            runOnUiThread(new EnableStateRunnable(this, false));
            handler.removeMessages(5251652);
            handler.sendEmptyMessageDelayed(5251652, 1000L);
        }
    
    }


}
