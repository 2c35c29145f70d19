/*
 * Shows a presentation's slide images in a vertical list and offers actions that depend on how the
 * screen was started. In preview mode it shows a template and can hand the chosen template's
 * position back to the caller. Otherwise it shows a generated task, downloads its .pptx on a
 * background thread and offers open-with, save/share, playback and a more menu. The file
 * fileSavePath/taskId.pptx is shared by initViews, the download thread, isPptDownLoaded, onClick
 * and sharePpt. The pptDownloading and downloadState fields coordinate that thread with the click
 * handlers, and the thread reports its result to handler as message 101.
 */
package com.lorvozo.libaippt.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;
import com.lorvozo.libaippt.pop.PopPowerPointToolMore;

import app.ppt.ui.ImageDetailAdapter;
import app.elvolia.ImageDetailMenuChangeCallback;
import app.elvolia.ImageDetailMessageHandler;
import app.elvolia.RenameDeleteCallback;
import app.app.AppInitializer;
import callback.VideoResultCallback;
import databinding.ActivityShowPptImageLayoutBinding;
import app.download.TextCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every button registers this activity as its click listener, so onClick picks an action by
 * comparing the clicked view with each binding field.
 */
public class PowerPointImageDetailActivity extends BaseBindActivity<BasePresenter> {
    //下载状态
    public int downloadState = 0;
    //后台下载线程是否正在写文件
    private volatile boolean pptDownloading = false;

    //是否是预览界面
    public Boolean isPreViewMode = false;

    //当前的taskId
    public String taskId = "";
    //当前的PPT标题
    public String powerpointName = "";
    //任务ID
    public String jobId = "";
    //需要在退出界面时候返回数据
    public boolean isNeedBackResult = false;
    /**
     * Inflated in createContentView, and all view access in this class goes through it.
     */
    public ActivityShowPptImageLayoutBinding binding;

    public ImageDetailAdapter pptImageAdapter;
    /**
     * Set in initViews, and every .pptx path is built from it plus taskId, so a given taskId
     * always maps to one file and a later download overwrites it.
     */
    public String fileSavePath;
    /**
     * Created on first use of the more button and then reused; onActivityResult forwards picked
     * images to its report popup only once it exists.
     */
    public PopPowerPointToolMore morePopWindow;
    //需要预览的实体类
    public PowerPointTemplateEntity.ResultBean needPreViewTemplateEntity;
    //PPT任务
    public ElvoLiaTaskEntity elvoLiaTaskEntity;
    //启动的actResult
    public ActivityResultLauncher videoActResult;

    /**
     * @param fragmentActivity  上下文
     * @param itemList          预览的模板
     * @param activityResultRes 回调
     */
    public static void startPreview(FragmentActivity fragmentActivity, int previewPosition,
                                    PowerPointTemplateEntity.ResultBean itemList, ActivityResultLauncher activityResultRes) {
        // The extras written here are read back by initViews and onClick: ToPreView set to true
        // selects the preview branch, and PREVIEWPOSITION is returned unchanged when the template
        // is used.
        Intent intent=new Intent(fragmentActivity,PowerPointImageDetailActivity.class);
        intent.putExtra("ToPreView",true);
        intent.putExtra("TASKID",itemList.getTaskId());
        intent.putExtra("POWERPOINTNAME",itemList.getTemplateName());
        intent.putExtra("POWERPOINTITEM",itemList);
        intent.putExtra("PREVIEWPOSITION",previewPosition);
        activityResultRes.launch(intent);
    }

    @Override
    public final void initData() {
        // The AndroidX result API requires the launcher to be registered before the activity is
        // started, so the play button later reuses this launcher instead of registering on click.
        videoActResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new VideoResultCallback()
        );
    }

    @Override
    public final View createContentView() {
        binding = ActivityShowPptImageLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        /*获取文件缓存目录*/
        fileSavePath = FileUtils.getAiboxFilesDir(this, "ai_ppt");
        UserManage.getUserCode("openPowerPointWebPage");
        binding.rvDetailList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pptImageAdapter = new ImageDetailAdapter(this);
        binding.rvDetailList.setAdapter(pptImageAdapter);
        //分享保存
        binding.tvShare.setOnClickListener(this);
        //更多菜单
        binding.imgMoreMenu.setOnClickListener(this);
        //下载
        binding.tvDownload.setOnClickListener(this);
        //关闭界面
        binding.imgClosePage.setOnClickListener(this);
        //使用模板
        binding.tvUseTemplate.setOnClickListener(this);
        //视频
        binding.tvPlay.setOnClickListener(this);
        //用其他App打开
        binding.tvOtherAppOpen.setOnClickListener(this);
        //播放
        binding.tvDownloadPlay.setOnClickListener(this);
        /*判断是否是预览界面*/
        isPreViewMode = getIntent().getBooleanExtra("ToPreView", false);
        //获取taskId
        taskId = getIntent().getStringExtra("TASKID");
        //获取文件名称
        powerpointName = getIntent().getStringExtra("POWERPOINTNAME");
        // The title comes straight from the intent extra, so a caller that omits it leaves the
        // text null.
        binding.tvPowerPointName.setText(powerpointName);
        //判断是否是预览界面
        if (isPreViewMode) {
            // Preview mode hides every action that needs a downloaded file and shows only "use
            // template" and, conditionally, play.
            binding.tvDownload.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvDownloadPlay.setVisibility(View.GONE);
            binding.tvOtherAppOpen.setVisibility(View.GONE);
            binding.imgMoreMenu.setVisibility(View.GONE);
            binding.tvUseTemplate.setVisibility(View.VISIBLE);
            //设置需要预览的实体类
            needPreViewTemplateEntity = (PowerPointTemplateEntity.ResultBean) getIntent().getSerializableExtra("POWERPOINTITEM");
            // The play button and the tip banner appear only when the template's v field equals 1;
            // any other value hides both.
            binding.tvPlay.setVisibility(needPreViewTemplateEntity.getV() == 1 ? View.VISIBLE : View.GONE);
            binding.rlDynamicPlayTip.setVisibility(needPreViewTemplateEntity.getV() == 1 ? View.VISIBLE : View.GONE);
            binding.tvTrumpetContent.setText(getString(R.string.ppt_my_dynamic_review));
            pptImageAdapter.setItems(needPreViewTemplateEntity.getTemplateImgUrls());
        } else {
            binding.tvUseTemplate.setVisibility(View.GONE);
            binding.tvPlay.setVisibility(View.GONE);
            binding.tvDownload.setVisibility(View.VISIBLE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.imgMoreMenu.setVisibility(View.VISIBLE);
            // Task mode reads the same POWERPOINTITEM key but casts it to a task entity, so the
            // extra's type must match the ToPreView flag.
            elvoLiaTaskEntity = (ElvoLiaTaskEntity) getIntent().getSerializableExtra("POWERPOINTITEM");
            binding.tvDownloadPlay.setVisibility(elvoLiaTaskEntity.v == 1 ? View.VISIBLE : View.GONE);
            binding.tvOtherAppOpen.setVisibility(elvoLiaTaskEntity.v == 1 ? View.VISIBLE : View.GONE);
            binding.rlDynamicPlayTip.setVisibility(elvoLiaTaskEntity.v == 1 ? View.VISIBLE : View.GONE);
            binding.tvTrumpetContent.setText(getString(R.string.ppt_my_dynamic_create));
            binding.tvTrumpetContent.setSelected(true);
            jobId = elvoLiaTaskEntity.id + "";
            pptImageAdapter.setItems(elvoLiaTaskEntity.pptImgList);
            // The busy flag is set before the thread starts, so a click that arrives before the
            // thread runs already sees a download in progress; an existing file skips the download
            // entirely.
            if (!isPptDownLoaded()) {
                pptDownloading = true;
                new Thread(downloadTask).start();
                Log.e("wdc", "开始下载");
            }
        }

        // Watermark audit hides share and download in both modes, overriding the visibility chosen
        // above.
        if (UserManage.isWaterMarkAudit()) {
            binding.tvShare.setVisibility(View.GONE);
            binding.tvDownload.setVisibility(View.GONE);
        }

        // sharePpt reads this label text back to choose its behaviour, so these two strings must
        // stay identical to the ones it compares against.
        String saveFileName = fileSavePath + File.separator + taskId + ".pptx";
        File file = new File(saveFileName);
        if(file.exists()) {
            binding.tvDownload.setText("重新下载");
        } else {
            binding.tvDownload.setText("下载");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is handled; any other result is passed to the
        // superclass and nothing more.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if(morePopWindow != null) {//更多窗口
                morePopWindow.getReportPopup().handlePickedImage(data);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Share calls sharePpt(true) and download calls sharePpt(false); the flag decides whether
        // an existing file is reopened or replaced.
        if( v == binding.tvShare ) {
            sharePpt(true);
        } else if (v == binding.tvDownload) {
            sharePpt(false);
        } else if (v == binding.imgClosePage) {
            // RESULT_OK is sent only when isNeedBackResult was set; otherwise the caller receives
            // the default result.
            if (isNeedBackResult) {
                setResult(RESULT_OK);
            }
            finish();
        }
        else if (v == binding.tvOtherAppOpen) {
            // Opening requires three things: no thread is writing, the last background download
            // did not fail, and the file exists. For example, state 1 with the file present opens
            // it, while state 2 goes to the retry branch even if a partial file exists.
            if(!pptDownloading && downloadState != 2 && isPptDownLoaded()) {
                // 创建Intent来打开PPT文件
                final File pptFile = new File(fileSavePath + File.separator + taskId + ".pptx");
                // The authority, package name plus ".fileprovider", must match a provider declared
                // for this app, or getUriForFile throws.
                Uri pptUri =FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", pptFile);
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(pptUri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                // The read grant lets the external viewer open the content URI without having file
                // access of its own.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (openIntent.resolveActivity(getPackageManager()) != null) {
                    // 启动系统软件选择界面
                    startActivity(Intent.createChooser(openIntent, "选择打开ppt的软件"));
                } else {
                    // 没有找到合适的应用，给出提示
                    Toast.makeText(this, "没有找到合适的应用来打开该文件", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                // A failed download (state 2) is restarted once and marked 3; further clicks only
                // show the toast until the thread sets state 1 or 2.
                if(downloadState == 2)//如果下载失败了，启动下载
                {
                    downloadState = 3;
                    pptDownloading = true;
                    new Thread(downloadTask).start();
                }
                Toast.makeText(this,"文件下载中,请耐心等待下载完成",Toast.LENGTH_SHORT).show();
            }
        }
        else if (v == binding.tvPlay) {
            //加载视频
            if (null== needPreViewTemplateEntity || TextUtils.isEmpty(needPreViewTemplateEntity.getVideoUrl())) {
                // Play needs the template from preview mode and a non-empty video URL; otherwise
                // it stops here with a toast.
                Toast.makeText(this, "文件加载异常，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            final String videoUrl = needPreViewTemplateEntity.getVideoUrl();
            //调用活动
            ActivityResultLauncher launcher = videoActResult;
            Intent videoIntent = new Intent(this, PowerPointPlayVideoActivity.class);
            videoIntent.putExtra("VIDEO_URL", videoUrl);
            // Launched through the launcher registered in initData, so the outcome goes to
            // VideoResultCallback rather than onActivityResult.
            launcher.launch(videoIntent);
        }
        else if (v == binding.imgMoreMenu) {
            if (morePopWindow == null) {
                // The target and name are reassigned on every open, so the popup always works on
                // the current taskId and the latest powerpointName.
                morePopWindow = new PopPowerPointToolMore(this);
            }
            morePopWindow.reportTarget = taskId;
            morePopWindow.currentName = powerpointName;
            morePopWindow.changeCallback = new ImageDetailMenuChangeCallback(this);
            morePopWindow.showPopupWindow(binding.imgMoreMenu);
        }
        else if (v == binding.tvUseTemplate) {
            // The position defaults to 0 when the extra is absent, so a caller that did not pass
            // it gets the first template back.
            final int currentPreviewPosition = getIntent().getIntExtra("PREVIEWPOSITION", 0);
            //发送成功消息
            Intent intentMessage = new Intent();
            intentMessage.putExtra("isUseTemplate", true);
            intentMessage.putExtra("position", currentPreviewPosition);
            setResult(RESULT_OK, intentMessage);
            finish();
        }
        else if (v == binding.tvDownloadPlay) {
            //播放
            final String powerpointUrl = elvoLiaTaskEntity.url;
            // This local variable shadows the field of the same name, so the field keeps the name
            // shown in the title bar.
            final String powerpointName = elvoLiaTaskEntity.title;
            Intent intent = new Intent(this, ElvoLiaShowActivity.class);
            intent.putExtra("ppt_oss_url", powerpointUrl);
            intent.putExtra("ppt_name", powerpointName);
            startActivity(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back behaves like the close button: the result is set only when needed, and super still
     * performs the normal back handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (isNeedBackResult) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows loading first, then posts the task id, the new title and the operation type as a form;
     * RenameDeleteCallback receives opt and name, so it can tell which operation the response
     * belongs to.
     */
    public static void modifyPpt(PowerPointImageDetailActivity context, String pptid, String name, String opt) {
        context.showLoading();
        DataService.postEnqueue("https://api.example/papp/ai_ppt/modify",
                com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai")
                        .add("ids", pptid)
                        .add("title", name)
                        .add("type", opt)
                        .build(),
                new RenameDeleteCallback(context, opt, name)
        );
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and
     * messages sent from the download thread are handled there.
     */
    public final Handler handler = new Handler(new ImageDetailMessageHandler(this));
    /**
     * Runs on a plain thread and reads elvoLiaTaskEntity, fileSavePath and taskId, so these must
     * already be set when the thread starts, as initViews and onClick do.
     */
    public Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // An empty URL only clears the busy flag: downloadState stays unchanged and no message
            // is posted.
            if (TextUtils.isEmpty(elvoLiaTaskEntity.url)) {
                pptDownloading = false;
                return;
            }
            final String url = elvoLiaTaskEntity.url;
            final String filePath = fileSavePath;
            final String fileName = taskId + ".pptx";

            Activity mContext = AppInitializer.getCurrentActivity();
            // A new client is built on each run, with the shared interceptor attached to the
            // request.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new com.privatro.baselib.net.DataServiceInterceptor()).build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            boolean downloadSuccess = false;  // 添加初始化为 false 的标记
            // try-with-resources closes the response even when reading or writing throws.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    InputStream inputStream = response.body().byteStream();
                    File file = new File(filePath, fileName);

                    // Ensure the directory exists
                    if (!file.getParentFile().exists()) {
                        // Creates the cache directory on first use; FileOutputStream would fail if
                        // the parent directory were missing.
                        file.getParentFile().mkdirs();
                    }

                    // Opening the stream truncates any existing file of the same name, so a retry
                    // starts from an empty file.
                    FileOutputStream outputStream = new FileOutputStream(file);

                    // Read from input stream and write to file
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1 at end of body; len keeps the
                    // final partial chunk correct.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }

                    outputStream.close();
                    inputStream.close();

                    System.out.println("文件下载成功: " + file.getAbsolutePath());
                    downloadSuccess = true;  // 设置标记为 true
                } else {
                    // A non-2xx response is logged with its status message and leaves
                    // downloadSuccess false.
                    UserManage.reportLog(mContext, "download_ppt_error",
                            "&message=" + response.message());
                }

            } catch (IOException e) {
                UserManage.reportLog(mContext, "download_ppt_error",
                            "&message=" + e);
                e.printStackTrace();
            }

            // downloadState is written before the volatile flag is cleared, so a UI thread that
            // reads pptDownloading as false and then reads downloadState sees this value. Success
            // gives 1 and failure gives 2.
            downloadState = downloadSuccess ? 1 : 2;
            pptDownloading = false;
            Log.e("wdc", downloadSuccess ? "下载成功 下载地址： " + fileSavePath + File.separator + taskId + ".pptx" : "下载失败");
            Message message = new Message();
            message.what = 101;
            // The boolean is boxed into obj, so the receiver must cast it to Boolean.
            message.obj = downloadSuccess;  // 这里将布尔值装入 obj
            handler.sendMessage(message);   // 发送到Handler
        }
    };

    /**
     * Checks existence only, so a file still being written counts as downloaded; callers also
     * check pptDownloading for that reason.
     */
    public final Boolean isPptDownLoaded() {
        final String saveFileName = fileSavePath + File.separator + taskId + ".pptx";
        File file = new File(saveFileName);
        return file.exists();
    }

    /**
     * distance is true for share and false for download.
     */
    public final void sharePpt(boolean distance) {
        // Without a URL there is nothing to fetch, so both buttons do nothing.
        if(TextUtils.isEmpty(elvoLiaTaskEntity.url)) return;
        if(pptDownloading) {
            Toast.makeText(this,"文件下载中,请耐心等待下载完成",Toast.LENGTH_SHORT).show();
            return;
        }

        // The label set in initViews selects the behaviour traced below.
        String newStr = binding.tvDownload.getText().toString();

        final String saveFileName = fileSavePath + File.separator + taskId + ".pptx";
        File file = new File(saveFileName);
        // Example: download with label 重新下载 deletes the file and downloads again; download with
        // 下载, or share with either label, opens the file if it exists and downloads only when it
        // is missing.
        if(!distance && !"下载".equals(newStr)) {
            // 需要删除ppt文件
            if("重新下载".equals(newStr) && file.exists()) {
                boolean result = file.delete();
                Log.d("wdc", "sharePPT_delete=" + result);
            }
        } else if (file.exists()) {
            // 已经下载ppt
            FileOpener.openFile(this, saveFileName, "application/vnd.ms-powerpoint");
            return;
        }

        Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.string_ppt_load_save_share_hint), Toast.LENGTH_SHORT).show();

        // 保存文件路径
        File pptFile = new File(fileSavePath, taskId + ".pptx");
        UserManage.reportLog(AppInitializer.getCurrentActivity(), "sharePPT", "&isLoadVideo=" + 0 + "&taskId=" + taskId);
        // This second download path never touches pptDownloading or downloadState, so the
        // open-with checks do not see it.
        DownloadManager.getInstance().downloadToFile(
            elvoLiaTaskEntity.url, pptFile.getPath(),
            new TextCallback() {
                @Override
                public void onText(String text) {
                    Log.d("wdc", "onDownLoadSuccess");
                    // 下载成功
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "sharePPT", "&onDownLoadSuccess=" + 1 + "&taskId=" + taskId);
                    // Views are changed through runOnUiThread, so each callback may be invoked
                    // from any thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.cShareSave.setVisibility(View.VISIBLE);
                            binding.cDownloadView.setVisibility(View.GONE);
                        }
                    });
                    // The file is opened through whichever activity is current when the download
                    // finishes, which may no longer be this one.
                    FileOpener.openFile(AppInitializer.getCurrentActivity(), saveFileName, "application/vnd.ms-powerpoint");
                }

                @Override
                public void onIndex(int index) {
                    Log.d("wdc", "onDownLoadProgress");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.cShareSave.setVisibility(View.INVISIBLE);
                            binding.cDownloadView.setVisibility(View.VISIBLE);
                            // index is used directly as the percentage; for example, 42 shows "42%
                            // 下载中..." and sets the bar to 42.
                            binding.tvDownloadProgress.setText((index) + "% 下载中...\n完成后可保存/分享");
                            binding.pProgressbar.setProgress(index);
                        }
                    });
                }

                @Override
                public void onDone() {
                    Log.d("wdc", "onDownLoadFail");
                    // 下载失败
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "sharePPT", "&onDownLoadFail=" + 1 + "&taskId=" + taskId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a failure the save/share row is restored, so the user can tap
                            // again and start a fresh download.
                            binding.cShareSave.setVisibility(View.VISIBLE);
                            binding.cDownloadView.setVisibility(View.GONE);
                            Toast.makeText(AppInitializer.getCurrentActivity(), "PPT下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
    }
}
