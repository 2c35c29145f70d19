/*
 * Shows a recorded video that can be replayed, and on request compresses it with ffmpeg before
 * handing it on. launch passes the path and two flags as extras, which initData reads back.
 * initViews binds the views, routes every click to onClick and observes the view model's result.
 * The "born" button reports a funnel step, shows a loading popup and submits an ffmpeg job on a
 * single-thread executor. That job gets the compression callback, the effects flag and the output
 * path.
 */
package com.privatro.libaiperson.ui

import dallavo.DallaVoCorrectViewModel
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.ViewModelProvider
import app.app.AppInitializer
import binding.ActivityDallaVoCorrectBinding
import callback.CompressCallback
import click.ClickUtils
import com.privatro.baselib.base.BaseBindActivity
import com.privatro.baselib.base.BasePresenter
import com.privatro.baselib.mgr.FfmpegFileTask
import com.privatro.baselib.mgr.UserManage
import com.privatro.baselib.mgr.VideoFrameManager
import com.privatro.baselib.pop.LoadingRobotPopView
import com.privatro.baselib.utils.FileUtils
import com.privatro.baselib.utils.FuncPermChecker
import com.privatro.baselib.utils.EventUtils
import com.privatro.baselib.utils.FunnelReporter
import app.aigc.ViewModelFactory
import app.dallavo.CorrectCompletionListener
import app.dallavo.CorrectPreparedListener
import listener.CorrectStateObserver
import listener.LoadingDismissListener
import logging.Logger2
import app.aitool.model.AiFeatureTab
import app.render3.ShowCommentPopTask
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors

class DallaVoCorrectActivity : BaseBindActivity<BasePresenter>() {

    companion object {
        const val INITIAL_FLAG = 0

        /**
         * Starts from whatever activity AppInitializer reports as current. The extra keys,
         * including the spelling "KEY_VIDEO_OPEN_EFFICTS", must match the ones read in initData
         * and onClick.
         */
        fun launch(videoPath: String, openEffects: Boolean, takeVideoType: Boolean) {
            val currentActivity: Activity = AppInitializer.getCurrentActivity()
            val activity = Intent(currentActivity, DallaVoCorrectActivity::class.java)
            activity.putExtra("KEY_VIDEO_URL", videoPath)
            activity.putExtra("KEY_VIDEO_OPEN_EFFICTS", openEffects)
            activity.putExtra("KEY_TAKE_VIDEO_TYPE", takeVideoType)
            currentActivity.startActivity(activity)
        }
    }

    lateinit var viewBinding: ActivityDallaVoCorrectBinding
    lateinit var imgPageClose: ImageView
    lateinit var tvBackRecord: TextView
    lateinit var videoView: VideoView
    lateinit var imgFirstFrame: ImageView
    lateinit var imgPlay: ImageView
    lateinit var tvClickBorn: TextView

    /**
     * Read from the launch extras; it decides whether the effects panel shows and is passed on to
     * the ffmpeg task.
     */
    var openEffects = false
    var firstFrame: Bitmap? = null
    /**
     * Created anew for each compression; its dismissal is handled by LoadingDismissListener.
     */
    var loadingPopView2: LoadingRobotPopView? = null
    lateinit var viewModel: DallaVoCorrectViewModel
    /**
     * Null if the activity was started without the path extra; skipDallaVo then does nothing.
     */
    var videoPath: String? = ""
    var helper: EventUtils? = null
    /**
     * Tracks whether a tap on the video paused it, so the next tap resumes it.
     */
    var paused: Boolean = false

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun createContentView(): View {
        viewBinding = ActivityDallaVoCorrectBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        videoPath = intent.getStringExtra("KEY_VIDEO_URL")
        openEffects = intent.getBooleanExtra("KEY_VIDEO_OPEN_EFFICTS", false)
        val takeVideo = intent.getBooleanExtra("KEY_TAKE_VIDEO_TYPE", false)
        // The effects panel shows only when both the greeting setting and the launch flag are
        // true; in every other case it is hidden.
        if (UserManage.isShowGreet() && openEffects) {
            viewBinding.clSpecialEffects.visibility = View.VISIBLE
        } else {
            viewBinding.clSpecialEffects.visibility = View.GONE
        }
        val videoFrameManager = VideoFrameManager.getInstance()
        // ShowCommentPopTask runs on a pool thread, given 5, this activity and the frame manager.
        Executors.newCachedThreadPool().submit(
            ShowCommentPopTask(
                5, this, videoFrameManager
            )
        )
    }

    override fun initViews() {
        helper = FunnelReporter.getInstance()
        imgPageClose = viewBinding.imgPageClose
        tvBackRecord = viewBinding.tvBackRecord
        videoView = viewBinding.videoView
        imgFirstFrame = viewBinding.imgFirstFrame
        imgPlay = viewBinding.imgPlay
        tvClickBorn = viewBinding.tvClickBorn
        imgPageClose.setOnClickListener(this)
        tvBackRecord.setOnClickListener(this)
        imgFirstFrame.setOnClickListener(this)
        videoView.setOnClickListener(this)
        imgPlay.setOnClickListener(this)
        tvClickBorn.setOnClickListener(this)
        viewModel =
            ViewModelProvider(this, ViewModelFactory()).get(DallaVoCorrectViewModel::class.java)
        // CorrectStateObserver is wrapped as a plain function, and updates stop when this
        // activity's lifecycle ends.
        viewModel.resultLiveData.observe(this, CallbackObserver(CorrectStateObserver(this)))
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Repeated taps within ClickUtils' interval are dropped before any branch runs.
        if(ClickUtils.isFastClick(v)) return
        if (v == imgPageClose) {
            finish()
        } else if (v == tvBackRecord) {
            finish()
        } else if (v == imgFirstFrame || v == imgPlay) {
            Logger2.debug("视频是否 播放 - videoView.isPlaying = ${videoView.isPlaying}")
            val intent = intent
            val videoUrl = intent.getStringExtra("KEY_VIDEO_URL")
            // The stored path goes through DataService.url, and the listeners are set again on
            // each tap before playback starts.
            videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoUrl))
            videoView.setOnPreparedListener(CorrectPreparedListener(this))
            videoView.setOnCompletionListener(CorrectCompletionListener(this))
            videoView.start()
        } else if (v == videoView) {
            // With the video at 1080x1920, tapping while it plays pauses it and shows imgPlay; the
            // next tap resumes it and hides imgPlay.
            if(paused) {
                videoView.start()
                imgPlay.visibility = View.GONE
                paused = false
            } else {
                imgPlay.visibility = View.VISIBLE
                videoView.pause()
                paused = true
            }
        } else if(v == tvClickBorn) {
            helper?.reportFunnelStep(8, FunnelReporter.funnelId1815)
            skipDallaVo()
        }
    }

    private fun skipDallaVo() {
        val context = WeakReference<Context>(this).get()
        // When checkFuncUsable returns true for the AI person feature, this returns before any
        // popup or compression.
        if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PERSON.id)) {
            return
        }
        videoPath?.let {
            loadingPopView2 = LoadingRobotPopView(this)
            loadingPopView2!!.showPopupWindow()
            loadingPopView2?.onDismissListener = LoadingDismissListener(this)
            val videoFrameManager = VideoFrameManager.getInstance()
            val compressCallback = CompressCallback(this)
            val activity = AppInitializer.getCurrentActivity()
            // ffmpeg re-encodes the video into a "compress_" copy next to the source file
            val compressPath = it.substring(0, it.lastIndexOf(File.separator) + 1) +
                    "compress_" + FileUtils.getFileNameFromPath(it)
            val compressFile = File(compressPath)
            // An earlier compressed copy is deleted first, so the new run writes a fresh file.
            if (compressFile.exists()) {
                Logger2.error("压缩文件存在，立即删除 = " + compressFile.delete())
            }
            if (!File(it).exists()) {
                Logger2.error("文件不存在，立即检查")
            } else {
                // The first frame only supplies the orientation. Portrait or square (e.g.
                // 1080x1920 or 1000x1000) scales to 540x960, and landscape (1920x1080) scales to
                // 960x540.
                val bitmap = videoFrameManager.getFirstFrame(it)
                val width = bitmap.width
                val height = bitmap.height
                var scaleWidth = 960
                var scaleHeight = 540
                if (width <= height) {
                    scaleHeight = 960
                    scaleWidth = 540
                }
                // Re-encodes the video with libx264, main profile and the fast preset at a 2000k
                // bitrate and the chosen size, in yuv420p. The audio stream is copied unchanged.
                val command = arrayOf(
                    "ffmpeg", "-i", it, "-b:v", "2000k", "-vf",
                    String.format(Locale.CHINA, "scale=%s:%s", scaleWidth, scaleHeight),
                    "-c:v", "libx264", "-profile:v", "main", "-preset", "fast",
                    "-c:a", "copy", "-pix_fmt", "yuv420p", compressPath
                )
                // The executor is stored on the manager as singleExecutor as well, so the manager
                // holds the executor that runs this compression.
                val executor = videoFrameManager.getSingleThreadExecutor()
                videoFrameManager.singleExecutor = executor
                executor.submit(
                    FfmpegFileTask(
                        videoFrameManager, command, compressCallback, it, activity,
                        openEffects, compressPath, compressFile
                    )
                )
            }
        }
    }

    override fun releaseResources() {
    }
}
