/*
 * Lets the user pick a photo and a dance style, then submits them as a dance task. initData posts
 * the style-config request; its answer reaches the view model's styleConfig, which fills the group
 * adapter. A photo comes back from the picture chooser through onMediaSelected, which keeps its
 * path. A style can be taken from the preview pop through onMakeSameClick. The start button passes
 * the usage check before startMake submits on a background executor. The answer arrives in
 * resultData and onMakeResult, which stores the photo against the new task, opens the history and
 * closes this page.
 */
package com.privatro.libpicdance.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.dance.StyleGroupAdapter;
import app.download.LocalMediaCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.CropOriginalBean;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;
import com.privatro.libpicdance.pop.PopChoicePicGuide;
import com.privatro.libpicdance.viewmodel.AiZaltaRelViewModel$1;
import com.privatro.libpicdance.viewmodel.DanceStyleViewModel;
import com.privatro.libpicdance.viewmodel.SubmitDanceTaskRunnable;

import java.util.concurrent.Executors;

import contract.ImagePickerContract;
import ui.zaltarel.listeners.DanceStyleResultListener;
import ui.zaltarel.listeners.FuncUsePermCallback;
import ui.zaltarel.listeners.LocalPictureResultListener;

/**
 * The photo dance page: the user picks a photo and a dance style (by group, with a preview and a
 * page of more styles per group), then makes the dance video; the task is then followed in the
 * history.
 */
public class AiZaltaRelMakeActivity extends BaseBindActivity<BasePresenter> implements StyleGroupAdapter.GroupListener,
        PopCornerVideoPreview.VideoPreviewListener, PopChoicePicGuide.StartListener, LocalMediaCallback {
    public static final int DEFAULT_MODE = 0;

    public View closeButton;
    public View historyButton;
    public ImageView pictureView;
    public View startButton;
    public RecyclerView styleList;
    public StyleGroupAdapter styleGroupAdapter;
    /** The same adapter, under the name the style result uses. */
    public StyleGroupAdapter styleSelector;
    public DanceStyleViewModel viewModel;
    /**
     * The last config delivered by the view model; it can be null.
     */
    public DanceStyleNewConfigEntity danceStyleConfig;
    /** The style picked in the list, the one picked on the more-styles page, and the one previewed. */
    public DanceStyleConfigEntity chosenStyle;
    public DanceStyleConfigEntity selectedStyle;
    public DanceStyleConfigEntity previewStyle;
    public PopCornerVideoPreview videoPreviewPop;
    public LocalPictureVideoResult localPictureVideoResult;
    public String picturePath;
    public ActivityResultLauncher<Intent> moreTemplateLauncher;
    public ActivityResultLauncher<Intent> pictureLauncher;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.shared_activity_pic_dance_make, null, false);
        closeButton = root.findViewById(R.id.shared_dance_make_close);
        historyButton = root.findViewById(R.id.shared_dance_make_history);
        pictureView = root.findViewById(R.id.shared_dance_make_picture);
        startButton = root.findViewById(R.id.shared_dance_make_start);
        styleList = root.findViewById(R.id.shared_dance_make_styles);
        return root;
    }

    @Override
    public final void initViews() {
        closeButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        styleGroupAdapter = new StyleGroupAdapter(this);
        styleGroupAdapter.listener = this;
        // Both fields point to one adapter instance, so a change made through either name shows in
        // the same list.
        styleSelector = styleGroupAdapter;
        styleList.setLayoutManager(new LinearLayoutManager(this));
        styleList.setAdapter(styleGroupAdapter);
        // Launchers must be registered while the activity is being created, before it starts,
        // which is why this happens in initViews and not on click.
        moreTemplateLauncher = registerForActivityResult(new ImagePickerContract(), new DanceStyleResultListener(this));
        pictureLauncher = registerForActivityResult(new ImagePickerContract(), new LocalPictureResultListener(this));
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(DanceStyleViewModel.class);
        // A null value counts as not loading, because Boolean.TRUE.equals(null) is false.
        viewModel.loading.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        viewModel.styleConfig.observe(this, config -> {
            danceStyleConfig = config;
            // A null config or result leaves the list as it was, but danceStyleConfig is still
            // replaced by the new value.
            if (config != null && config.getResult() != null) {
                styleGroupAdapter.setItems(config.getResult());
            }
        });
        viewModel.resultData.observe(this, this::onMakeResult);
    }

    @Override
    public final void initData() {
        // The spinner is raised before the request is posted, so it is already showing while the
        // config loads.
        viewModel.loading.setValue(true);
        // The form carries the encrypted attribution params and the app code, and the callback
        // hands the answer to the view model.
        DataService.postEnqueue("https://api.example/papp/dancedristyleconfig",
                com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(), "appCode", "deepai").build(),
                new AiZaltaRelViewModel$1(viewModel));
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            finish();
        } else if (v == historyButton) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
        } else if (v == pictureView) {
            startChoosePic();
        } else if (v == startButton) {
            // Making needs uses or points left (checkFuncUsable sends the others to the VIP page);
            // where the use notice shows, its confirm starts the make (FuncUsePermCallback).
            if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PIC_DANCE.id)
                    && !FuncPermChecker.showFuncUsePerm(new FuncUsePermCallback(this))) {
                // The make runs here only when both checks return false; if either returns true,
                // this click does nothing more.
                startMake();
            }
        }
    }

    /** Opens the picture chooser for photo dance; the pick comes back in onMediaSelected. */
    public final void startChoosePic() {
        // Passing this as the media callback is what routes the picked file to onMediaSelected.
        SelectPictureActivity.start(this, "", AiFeatureTab.AI_PIC_DANCE.id, this);
    }

    /** Storage may be read now: the chooser opens. */
    public final void onPermissionGranted() {
        startChoosePic();
    }

    @Override
    public void onMediaSelected(LocalPictureVideoResult media, String referName) {
        localPictureVideoResult = media;
        picturePath = media.filePath;
        showPicture(picturePath);
    }

    /** Shows the chosen photo. */
    public final void showPicture(String path) {
        // A null or empty path leaves the picture that is already shown.
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.loadImageOptional(this, pictureView, path, true);
        }
    }

    /** The style whose preview is showing is taken. */
    @Override
    public void onMakeSameClick() {
        // With no preview style, the pop is only closed and the current choice is kept.
        if (previewStyle != null) {
            chosenStyle = previewStyle;
            styleGroupAdapter.chooseStyle(previewStyle);
        }
        if (videoPreviewPop != null) {
            videoPreviewPop.dismiss();
        }
    }

    /** Sends the photo and the style to be made into a dance video. */
    public final void startMake() {
        // A style taken from the preview wins: if the preview picked style A and selectedStyle
        // holds B, A is sent.
        DanceStyleConfigEntity style = chosenStyle != null ? chosenStyle : selectedStyle;
        // The photo is checked first, so with neither a photo nor a style only the photo prompt
        // shows.
        if (TextUtils.isEmpty(picturePath)) {
            Toast.makeText(this, "请先选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (style == null) {
            Toast.makeText(this, "请选择舞蹈风格", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner stays up until onMakeResult clears it.
        viewModel.loading.setValue(true);
        // Each submit makes its own single-thread executor, so the upload runs off the UI thread.
        Executors.newSingleThreadExecutor().execute(new SubmitDanceTaskRunnable(viewModel, picturePath, style.id, "", 0));
    }

    /** The make request's answer: on success the task is followed in the history. */
    public final void onMakeResult(String body) {
        // Cleared before parsing, so the spinner hides on every answer, both success and failure.
        viewModel.loading.setValue(false);
        JSONObject json = TextUtils.isEmpty(body) ? null : JSON.parseObject(body);
        // getIntValue returns 0 when code is absent, so only an explicit code of 1 counts as
        // success; for example {"code":1,"result":"t1"} succeeds and {"msg":"x"} fails.
        if (json != null && json.getIntValue("code") == 1) {
            // The photo stays bound to its task, where a failed task finds it to send again.
            SpConfig.getPrefs().edit().putString("ai_pic_dance_source_pic_path",
                    JSON.toJSONString(new CropOriginalBean(json.getString("result"), picturePath))).commit();
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_DANCE.id);
            finish();
            return;
        }
        // An empty or unparsable body has no message, so the generic failure text is shown
        // instead.
        String msg = json == null ? null : json.getString("msg");
        Toast.makeText(AppInitializer.getCurrentActivity(), TextUtils.isEmpty(msg) ? "生成失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
    }
}
