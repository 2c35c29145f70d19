/*
 * An Android screen that plays a generated video taken from a history record passed in the
 * launching Intent, with a slide-away overlay of controls. createContentView inflates the layout
 * and builds the binding, initData reads the record, and initViews wires click listeners and the
 * view model. onResume starts loadVideo once. loadVideo either fetches a remote video into a local
 * cache file or plays a local path. onPrepared keeps the MediaPlayer and calls startPlaybackUi.
 * onError and onPlayFail share retryCount for reloads. isPlaying, controlsVisible and the
 * main-looper handler with its two reusable tasks tie playback, overlay and pause handling
 * together.
 */
package com.privatro.libimgvideo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.privatro.baselib.utils.FilePaths;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import bindings.AiImgVideoPlayBinding;
import app.pelletor.callbacks.PelleTorResponseObserver;
import app.pelletor.callbacks.LocalVideoPlayTask;
import app.pelletor.callbacks.MusicBgListener;
import app.pelletor.callbacks.PlaybackProgressUpdater;
import app.pelletor.callbacks.PopupDismissAnimator;
import app.pelletor.callbacks.PopupDismissListener;
import app.pelletor.callbacks.ProgressTicker;
import app.pelletor.callbacks.ResumePlaybackTask;
import app.pelletor.callbacks.VideoDownloadCallback;
import app.pelletor.callbacks.ViewStateObserver;
import click.ClickUtils;
import debug.DebugLog;
import app.download.ActionCallback;
import app.imgvideo.VideoDownloadProgressCallback;
import app.imgvideo.VideoDownloadResultCallback;
import app.imgvideo.VideoLoadingHolder;
import app.imgvideo.VideoScheduler;
import app.imgvideo.VideoShareCallback;
import logging.Logger2;
import app.core.StringUtils;
import app.util.DispatchRunnable;
import app.util.TargetActionRunnable;
import imagevideo.ImgVideoViewModel;
import views.ViewFinder;

import com.alibaba.fastjson.JSON;
import com.google.android.material.textfield.l_2;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.pop.PopDetailPrompt;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileDownloadTask;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.ResponseRunnable;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.libimgvideo.PelleTorActivity;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.pop.PopImgToVideoMusicBg;
import com.privatro.libimgvideo.pop.PopImgVideoToolMore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * One object receives the seek-bar drag events, the MediaPlayer info, error, prepared and
 * completion callbacks, and the VideoFrameManager play callbacks. onUrlNormal registers it on the
 * VideoView for info, error and prepared, and loadVideo registers it for completion.
 */
public class PelleTorPlayActivity extends BaseBindActivity<BasePresenter>
		implements AiBoxVideoSeekBar.OnSeekBarDragClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, VideoFrameManager.PlayCallback, ActionCallback {

	/**
	 * Read from the Intent extra "KEY_BUNDLE_DATA" in initData. Later methods read its id, video,
	 * prompt and audio fields directly, so they depend on initData having loaded it.
	 */
	public PelleTorHistoryEntity.ListDTO historyItem;
	public ConstraintLayout topBarLayout, bottomToolsLayout, fastProgressLayout;
	public ImageView audioButton, toolMoreButton, playButton, closeButton, fastStateIcon;
	public TextView titleText, progressText;
	public LinearLayout saveLayout, shareLayout, promptLayout, makeSameLayout;
	/**
	 * isPlaying becomes true only in startPlaybackUi and false on pause, in onPause and briefly in
	 * onDragFinished. audioOn follows the mute toggle and is reset to true in onResume.
	 * controlsVisible flips in hideControls and showControls.
	 */
	public boolean isPlaying, audioOn = true, controlsVisible;
	/**
	 * Both tasks are created lazily and then reused, so handler.removeCallbacks always targets the
	 * same instance that was posted; every pause path removes both.
	 */
	public ProgressTicker progressTicker;
	public ResumePlaybackTask resumeTask;
	/**
	 * Starts as the record's videoFilePath. onError replaces a failing local path with the remote
	 * URL, so the next loadVideo takes the download branch.
	 */
	public String videoPath;
	public int historyId;
	/**
	 * Computed once in initData. loadVideo then shows a toast and finishes instead of playing.
	 */
	public boolean invalidPath;
	public VideoView videoView;
	public Handler handler;
	public AiBoxVideoSeekBar seekBar;
	public ProgressBar progressBar;
	/**
	 * Each size is read from the player only while it is still 0, so the first non-zero value is
	 * kept across later layout passes such as rotations.
	 */
	public int videoWidth, videoHeight;//视频尺寸
	public long pendingSeekTime;
	/**
	 * Counts reloads after playback failures. onError and onPlayFail both stop reloading once it
	 * reaches 3.
	 */
	public int retryCount;
	/**
	 * Playback position in milliseconds saved in onPause; onResume seeks back to it only when it
	 * is above 0.
	 */
	public int resumePosition;
	/**
	 * Ensures onResume triggers loadVideo at most once while no player has been prepared yet.
	 */
	private boolean videoLoadStarted;

	public PopImgVideoToolMore toolMorePopup;
	public PopImgToVideoMusicBg musicBgPopup;
	public PopDetailPrompt promptPopup;
	public AiBoxDownloadFailedPageView downloadFailedView;
	/**
	 * Set only in onPrepared. While null, adjustVideoLayout returns early and the audio button tap
	 * changes nothing.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Starts empty so the title and prompt popup have text before initData copies the record's
	 * prompt.
	 */
	public String promptText = "";

	public static final int ZERO = 0;
	public ImgVideoViewModel viewModel;
	public AiImgVideoPlayBinding binding;
	
	/* 加载布局 */
	@Override
	public final View createContentView() {
		// Allows sensor rotation from the start. If the screen is already landscape, the
		// configuration is re-applied and adjustVideoLayout runs before inflation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		Configuration config = getResources().getConfiguration();
		int screenOrientation = config.orientation;
		DebugLog.log("屏幕方向 = ", screenOrientation);
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
			adjustVideoLayout();
		}
		// Inflated without a parent. Each required view is looked up in turn, and id is updated
		// before every lookup so a failed lookup leaves id naming the first missing view.
		View inflate = getLayoutInflater().inflate(R.layout.activity_ai_img_video_play, null, false);
		int id = R.id.ai_box_video_seek_bar;
		AiBoxVideoSeekBar aiBoxVideoSeekBar = (AiBoxVideoSeekBar) ViewFinder.find(id, inflate);
		if (aiBoxVideoSeekBar != null) {
			id = R.id.ai_download_failed_view;
			AiBoxDownloadFailedPageView aiBoxDownloadFailedPageView = (AiBoxDownloadFailedPageView) ViewFinder.find(id, inflate);
			if (aiBoxDownloadFailedPageView != null) {
				id = R.id.container_bottom_tools;
				ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(id, inflate);
				if (constraintLayout != null) {
					id = R.id.container_fast_progress;
					ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.find(id, inflate);
					if (constraintLayout2 != null) {
						id = R.id.container_top_bar;
						ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.find(id, inflate);
						if (constraintLayout3 != null) {
							id = R.id.img_audio;
							ImageView imageView = (ImageView) ViewFinder.find(id, inflate);
							if (imageView != null) {
								id = R.id.img_fast_state;
								ImageView imageView2 = (ImageView) ViewFinder.find(id, inflate);
								if (imageView2 != null) {
									id = R.id.img_page_close;
									ImageView imageView3 = (ImageView) ViewFinder.find(id, inflate);
									if (imageView3 != null) {
										id = R.id.img_tool_more;
										ImageView imageView4 = (ImageView) ViewFinder.find(id, inflate);
										if (imageView4 != null) {
											id = R.id.img_video_resume;
											ImageView imageView5 = (ImageView) ViewFinder.find(id, inflate);
											if (imageView5 != null) {
												id = R.id.linear_make_same;
												LinearLayout linearLayout = (LinearLayout) ViewFinder.find(id, inflate);
												if (linearLayout != null) {
													id = R.id.linear_prompt;
													LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(id, inflate);
													if (linearLayout2 != null) {
														id = R.id.linear_save;
														LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(id, inflate);
														if (linearLayout3 != null) {
															id = R.id.linear_share;
															LinearLayout linearLayout4 = (LinearLayout) ViewFinder.find(id, inflate);
															if (linearLayout4 != null) {
																id = R.id.progress_video_bar;
																ProgressBar progressBar = (ProgressBar) ViewFinder.find(id, inflate);
																if (progressBar != null) {
																	id = R.id.tv_add_music;
																	TextView textView = (TextView) ViewFinder.find(id, inflate);
																	if (textView != null) {
																		id = R.id.tv_video_progress;
																		TextView textView2 = (TextView) ViewFinder.find(id, inflate);
																		if (textView2 != null) {
																			id = R.id.tv_video_title;
																			TextView textView3 = (TextView) ViewFinder.find(id, inflate);
																			if (textView3 != null) {
																				id = R.id.video_view;
																				VideoView videoView = (VideoView) ViewFinder.find(id, inflate);
																				if (videoView != null) {
																					id = R.id.view_click;
																					View findChildViewById = ViewFinder.find(id, inflate);
																					if (findChildViewById != null) {
																						id = R.id.view_status_bar;
																						View findChildViewById2 = ViewFinder.find(id, inflate);
																						if (findChildViewById2 != null) {
																							// The layout root must be a ConstraintLayout; it
																							// becomes the binding's root and the activity's
																							// content view.
																							ConstraintLayout constraintLayout4 = (ConstraintLayout) inflate;
																							binding = new AiImgVideoPlayBinding(constraintLayout4, aiBoxVideoSeekBar, aiBoxDownloadFailedPageView, constraintLayout, constraintLayout2, constraintLayout3, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, linearLayout2, linearLayout3, linearLayout4, progressBar, textView, textView2, textView3, videoView, findChildViewById, findChildViewById2);
																							return constraintLayout4;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. The message carries the resource name of that
		// view's id.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	/* 加载数据 */
	@Override
	public final void initData() {
		// API 33 and later use the typed getSerializableExtra overload; older versions cast the
		// untyped result.
		Intent intent = getIntent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			historyItem = intent.getSerializableExtra("KEY_BUNDLE_DATA", PelleTorHistoryEntity.ListDTO.class);
		} else {
			historyItem = (PelleTorHistoryEntity.ListDTO) intent.getSerializableExtra("KEY_BUNDLE_DATA");
		}

		if (null != historyItem) {
			promptText = historyItem.prompt;
			historyId = historyItem.id;
			videoPath = historyItem.videoFilePath;
			// audioButton is a field assigned in initViews, so this branch needs initViews to have
			// run first.
			if (historyItem.getIsEnableAudio()) {
				audioButton.setVisibility(View.VISIBLE);
			} else {
				audioButton.setVisibility(View.GONE);
			}
		}

		// A null or empty path counts as invalid.
		invalidPath = TextUtils.isEmpty(videoPath);

		// The make-same entry is hidden when the user's pikaSwitch is off and the record's
		// videoMode is 2. Otherwise, videoType 3 shows it only when CropImageManager has every
		// crop image for the record, and all other types show it. For example, pikaSwitch off with
		// mode 2 hides it whatever the type is.
		if (!UserManage.getUserBean().pikaSwitch && historyItem.videoMode == 2) {
			binding.makeSameLayout.setVisibility(View.GONE);
		} else if (historyItem.videoType == 3) {
			if (!CropImageManager.getInstance().hasAllCropImages(historyItem)) {
				binding.makeSameLayout.setVisibility(View.GONE);
			} else {
				binding.makeSameLayout.setVisibility(View.VISIBLE);
			}
		} else {
			binding.makeSameLayout.setVisibility(View.VISIBLE);
		}
	}

	/* 初始化视图 */
	@Override
	public final void initViews() {
		// The status bar is made transparent, and the placeholder view is sized to the status bar
		// height so the top bar sits below it.
		StatusBarHelper.setTranslucentStatusBar(this, Color.TRANSPARENT, false);
		getWindow().setNavigationBarColor(getColor(R.color.black));
		int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
		binding.statusBarView.getLayoutParams().height = statusBarHeight;
		// Bound to the main looper, so the progress and resume tasks always run on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		AiImgVideoPlayBinding binding = this.binding;
		topBarLayout = binding.topBarLayout;
		titleText = binding.titleText;
		closeButton = binding.closeButton;
		audioButton = binding.audioButton;
		toolMoreButton = binding.toolMoreButton;
		videoView = binding.videoView;
		playButton = binding.playButton;
		fastProgressLayout = binding.fastProgressLayout;
		bottomToolsLayout = binding.bottomToolsLayout;
		seekBar = binding.seekBar;
		makeSameLayout = binding.makeSameLayout;
		shareLayout = binding.shareLayout;
		promptLayout = binding.promptLayout;
		saveLayout = binding.saveLayout;
		fastStateIcon = binding.fastStateIcon;
		progressText = binding.progressText;
		progressBar = binding.progressBar;
		downloadFailedView = binding.downloadFailedView;

		// Every control, the full-screen click view and the download-failed retry all route to
		// this activity's onClick or callback methods.
		closeButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		toolMoreButton.setOnClickListener(this);
		binding.clickView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		makeSameLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
		promptLayout.setOnClickListener(this);
		binding.addMusicView.setOnClickListener(this);
		downloadFailedView.setOnDownloadRetryClickListener(this);

		// The overlay starts visible, so the first tap on the click view hides it.
		controlsVisible = true;
		viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ImgVideoViewModel.class);
		// Both LiveData streams are observed against this activity's lifecycle, so updates stop
		// once it is destroyed.
		viewModel.loading.observe(this, new ViewStateObserver(this, 0));
		viewModel.videoResult.observe(this, new PelleTorResponseObserver(this));

		// During a watermark audit the share and save entries are removed.
		if (UserManage.isWaterMarkAudit()) {
			binding.shareLayout.setVisibility(View.GONE);
			binding.saveLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Slides the top bar off by its measured height and fades the play button, then hides it. The
	 * bottom toolbar is only moved when the prompt popup is not showing, because opening that
	 * popup already moved it. All animations last 300 ms.
	 */
	public final void hideControls() {
		Logger2.e("devmeng 隐藏控制器");
		ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
		topAnimator.init(this);
		topAnimator.target = topBarLayout;
		topAnimator.animateTranslationY(0, 0, -topBarLayout.getMeasuredHeight());
		topAnimator.startAnimator(300);

		if (promptPopup == null || !promptPopup.isShowing()) {
			ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
			bottomAnimator.init(this);
			bottomAnimator.target = bottomToolsLayout;
			bottomAnimator.animateTranslationY(0, 0, bottomToolsLayout.getMeasuredHeight());
			bottomAnimator.startAnimator(300);
		}

		ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
		playAnimator.init(this);
		playAnimator.target = playButton;
		playAnimator.animateAlpha(0, 1f, 0);
		playAnimator.startAnimator(300);
		playButton.setVisibility(View.GONE);
		controlsVisible = false;
	}

	/**
	 * The top bar and play button always come back. load decides whether the bottom toolbar slides
	 * back too; the click view passes true. While playing, any pending resumeTask is removed and
	 * one is re-posted 5000 ms later, so only one stays queued.
	 */
	public final void showControls(boolean load) {
		Logger2.e("devmeng 显示控制器");
		ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
		topAnimator.init(this);
		topAnimator.target = topBarLayout;
		topAnimator.animateTranslationY(0, -topBarLayout.getMeasuredHeight(), 0.1f);
		topAnimator.startAnimator(300);

		if (load) {
			ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
			bottomAnimator.init(this);
			bottomAnimator.target = bottomToolsLayout;
			bottomAnimator.animateTranslationY(0, bottomToolsLayout.getMeasuredHeight(), 0f);
			bottomAnimator.startAnimator(300);
		}

		ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
		playAnimator.init(this);
		playAnimator.target = playButton;
		playAnimator.animateAlpha(0, 0, 1f);
		playAnimator.startAnimator(300);
		controlsVisible = true;
		if (isPlaying) {
			if (resumeTask == null) {
				resumeTask = new ResumePlaybackTask(this);
			}
			handler.removeCallbacks(resumeTask);
			handler.postDelayed(resumeTask, 5000L);
		}
	}

	/**
	 * The base class sees the click first. Fast repeated clicks are dropped by ClickUtils before
	 * any branch runs.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (ClickUtils.isFastClick(v)) {
			return;
		}
		if (v == closeButton) {
			finish();
		} else if (v == audioButton) {
			// Muting sets the player volume to 0 on both channels and swaps the icon; unmuting
			// restores 1. With no prepared player, audioOn stays unchanged.
			if (audioOn) {
				if (mediaPlayer != null) {
					audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio_close);
					mediaPlayer.setVolume(0f, 0f);
					audioOn = false;
				}
			} else {
				if (mediaPlayer != null) {
					mediaPlayer.setVolume(1f, 1f);
					audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
					audioOn = true;
				}
			}
		} else if (v == toolMoreButton) {
			// A new popup is built on each tap. onActivityResult later uses its reportPopup for
			// request 1001.
			toolMorePopup = new PopImgVideoToolMore(this);
			toolMorePopup.imgVideoId = historyId;
			toolMorePopup.showPopupWindow(toolMoreButton);
		} else if (v == makeSameLayout) {
			// 同款
			Context context = new WeakReference<Context>(this).get();
			// When checkFuncUsable returns true for the image-to-video feature, the click ends
			// here. Otherwise the record is sent as a JSON string in the "param" extra and this
			// screen closes.
			if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
				return;
			}
			PelleTorHistoryEntity.ListDTO item = historyItem;
			Intent intent = new Intent(this, PelleTorActivity.class);
			intent.putExtra("param", JSON.toJSONString(item));
			startActivity(intent);
			finish();
		} else if (v == shareLayout) {
			// Lazily creates the shared VideoLoadingHolder with a double-checked lock on its
			// class.
			if (VideoLoadingHolder.instance == null) {
				synchronized (VideoLoadingHolder.class) {
					if (VideoLoadingHolder.instance == null) {
						VideoLoadingHolder.instance = new VideoLoadingHolder();
					}
				}
			}
			VideoLoadingHolder holder = VideoLoadingHolder.instance;
			PelleTorHistoryEntity.ListDTO item = historyItem;
			String aiboxFilesDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_img_video");
			// The cache name is "video_" + id + "." + the URL's extension, or mp4 when it has
			// none. For id 42 and a .mp4 URL this gives video_42.mp4 in the ai_img_video
			// directory. loadVideo and saveVideo build the same name, so a file fetched by any of
			// them is reused.
			String videoName = StringUtils.newBuilder("video_").append(item.id).append(".").append(FileUtils.getFileExtensionOrDefault(item.video, "mp4")).toString();
			String localPath = FilePaths.join(aiboxFilesDir, "/", videoName);
			if (FileUtils.isFileLargerThan(UserManage.videoMinSize, localPath)) {
				Logger2.e("wdc 分享_本地存在");
				String sharePath = aiboxFilesDir + "/" + videoName;
				FileOpener.open(AppInitializer.getCurrentActivity(), sharePath, "video/*");
			} else {
				Activity activity = AppInitializer.getCurrentActivity();
				activity.runOnUiThread(new DispatchRunnable(4, holder, activity));
				Logger2.e("wdc 分享_本地不存在");
				FileUtils.deleteFileIfExists(aiboxFilesDir + "/" + videoName);
				FileUtils.downloadFileToPath(item.video, aiboxFilesDir, videoName, new VideoShareCallback(holder));
			}
		} else if (v == saveLayout) {
			saveVideo();
		} else if (v == promptLayout) {
			ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
			bottomAnimator.init(this);
			bottomAnimator.target = bottomToolsLayout;
			// The bottom toolbar is moved away with a zero-length animation before the popup
			// appears. hideControls checks the popup for this reason.
			bottomAnimator.animateTranslationY(200, 0, bottomToolsLayout.getMeasuredHeight());
			bottomAnimator.startAnimator(0);

			// The prompt popup is created once, with PopupDismissAnimator as its dismiss listener;
			// later taps only refresh its text.
			if (this.promptPopup == null) {
				promptPopup = new PopDetailPrompt(this);
				PopupDismissAnimator popupDismissAnimator = new PopupDismissAnimator(this);
				promptPopup.setOnDismissListener(popupDismissAnimator);
			}

			promptPopup.contentView.setText(promptText);
			promptPopup.showPopupWindow();

		} else if (v == playButton) {
			// Pausing removes both scheduled tasks so neither fires while paused. Resuming goes
			// through startPlaybackUi, which re-posts them.
			if (isPlaying) {
				videoView.pause();
				playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
				handler.removeCallbacks(progressTicker);
				handler.removeCallbacks(resumeTask);
				isPlaying = false;
			} else {
				videoView.start();
				startPlaybackUi();
			}
		} else if (v == binding.clickView) {
			// Taps on the video area toggle the overlay; showing it always brings back the bottom
			// toolbar.
			if (controlsVisible) {
				hideControls();
			} else {
				showControls(true);
			}
		} else if (v == binding.addMusicView) {
			Context context = new WeakReference<Context>(this).get();
			// Uses the same feature check as make-same. The music popup gets the record and a
			// MusicBgListener, and PopupDismissListener handles its dismissal.
			if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_IMG_VIDEO.id)) {
				return;
			}
			musicBgPopup = new PopImgToVideoMusicBg(this, historyItem, new MusicBgListener(this));
			musicBgPopup.showPopupWindow();

			PopupDismissListener dismissListener = new PopupDismissListener(this);
			musicBgPopup.setOnDismissListener(dismissListener);
		}

	}

	/**
	 * Shows the stop icon and sets the seek bar's total time from the VideoView duration. It
	 * registers this activity for drag events, re-arms resumeTask 5000 ms ahead and posts
	 * progressTicker at once. It then marks playback running and recomputes the video size. The
	 * add-music button appears only when the record has no audio.
	 */
	public final void startPlaybackUi() {
		playButton.setVisibility(View.VISIBLE);
		playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_stop);
		seekBar.setTotalTime(videoView.getDuration());
		seekBar.setOnSeekBarDragClickListener(this);
		if (resumeTask == null) {
			resumeTask = new ResumePlaybackTask(this);
		}
		handler.removeCallbacks(resumeTask);
		handler.postDelayed(resumeTask, 5000L);
		// 播放进度
		if (progressTicker == null) {
			progressTicker = new ProgressTicker(this);
		}
		handler.post(progressTicker);
		isPlaying = true;
		adjustVideoLayout();
		// 显示加音乐按钮
		if (historyItem.haveAudio) {
			binding.addMusicView.setVisibility(View.GONE);
		} else {
			binding.addMusicView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows loading and hides the play button until the player is prepared.
	 */
	public final void loadVideo() {
		showLoading();
		playButton.setVisibility(View.GONE);
		videoView.setOnCompletionListener(this);
		// This is checked before the invalid-path test below, so a null videoPath counts as not
		// remote here.
		boolean isRemote = videoPath != null && videoPath.startsWith("http");
		Logger2.write("视频播放 通过 * = " + videoPath);
		// An empty path ends the screen here, before any download or playback starts.
		if (invalidPath) {
			Toast.makeText(this, "视频链接有误，无法播放此视频", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// For a remote path, a complete cached file goes straight to
		// VideoDownloadCallback.onLocalImageReady. Otherwise the download is reported, any partial
		// file is deleted, and a FileDownloadTask runs on the FileUtils executor. Its result is
		// passed through VideoDownloadResultCallback to the same VideoDownloadCallback.
		if (isRemote) {
			String path = videoPath;
			PelleTorHistoryEntity.ListDTO item = historyItem;
			VideoDownloadCallback downloadCallback = new VideoDownloadCallback(this, path);
			String videoName = StringUtils.newBuilder("video_").append(item.id).append(".").append(FileUtils.getFileExtensionOrDefault(item.video, "mp4")).toString();
			String aiboxFilesDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_img_video");
			File file = new File(aiboxFilesDir, videoName);
			String filePath = file.getPath();
			// 本地没有完整的视频时先下载
			if (!FileUtils.isFileLargerThan(UserManage.videoMinSize, filePath)) {
				UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideo", StringUtils.newBuilder("&url=").append(AppUtils.urlEncode(item.video)).toString());
				FileUtils.deleteFileIfExists(file.getPath());
				String video = item.video;
				VideoDownloadResultCallback resultCallback = new VideoDownloadResultCallback(item, downloadCallback);
				FileUtils.getExecutor().execute(new FileDownloadTask(video, aiboxFilesDir, videoName, resultCallback, 0));
			} else {
				downloadCallback.onLocalImageReady(file.getPath());
			}
		} else {
			// A non-remote path is handed to LocalVideoPlayTask on the UI thread.
			runOnUiThread(new LocalVideoPlayTask(this, videoPath));
		}
		// The title is set to the prompt even while a download is still pending.
		titleText.setText(promptText);
	}
	
	/**
	 * Sizes the VideoView from the video's width-to-height ratio, which is compared exactly
	 * against three float values. For example, 1920x1080 gives 1.7777778 and 720x1280 gives
	 * 0.5625. A 0x0 size gives NaN, which matches no case and falls into the last branch.
	 */
	public final void adjustVideoLayout() {
		Logger2.print("devmeng 视频播放 mediaPlayer = " + mediaPlayer);
		if (mediaPlayer == null){
			return;
		}
		
		if (videoWidth == 0) {
			videoWidth = mediaPlayer.getVideoWidth();
		}
		if (videoHeight == 0) {
			videoHeight = mediaPlayer.getVideoHeight();
		}
		
		Logger2.e("devmeng 视频宽度 videoWidth - " + videoWidth);
		Logger2.e("devmeng 视频高度 videoHeight - " + videoHeight);
		
		Logger2.e("devmeng 视频尺寸 16比9 = 1.7777778");
		float videoRatio = (float) (1.0f * videoWidth / videoHeight);// 视频的宽高比
		Logger2.e("devmeng 视频尺寸 videoRatio = " + videoRatio);
		// 视频容器的布局参数
		ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
		// A square video locks portrait and uses a 360dp by 360dp box.
		if (videoRatio == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			Logger2.e("devmeng 1:1 视频尺寸");
			layoutParams.width = (int) getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
			layoutParams.height = (int) getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
			
		} else if (videoRatio == 1.7777778F) {
			// A 16:9 video allows rotation. In landscape it uses 640dp by 360dp; in portrait it
			// uses full width by 202.5dp, which is 360 x 9 / 16.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			Logger2.e("devmeng 16:9 视频尺寸");
			int orientation = getResources().getConfiguration().orientation;
			float screenWidth360 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
			float screenWidth640 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
			float screenWidth202_5 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
				layoutParams.width = (int) screenWidth640;
				layoutParams.height = (int) screenWidth360;
			} else { // 竖屏
				layoutParams.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = (int) screenWidth202_5;
			}
		} else if (videoRatio == 0.5625F) {  // 9比16
			// A 9:16 video locks portrait. In landscape it uses 202.5dp wide by full height; in
			// portrait it uses full width by 640dp.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			int orientation = getResources().getConfiguration().orientation;
			float screenWidth202_5 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
			float screenWidth640 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
				layoutParams.width = (int) screenWidth202_5;
				layoutParams.height = (int) ViewGroup.LayoutParams.MATCH_PARENT;
			} else { // 竖屏
				layoutParams.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = (int) screenWidth640;
			}
		} else {
			// Any other ratio locks portrait and uses full width. The height comes from
			// VideoFrameManager.computeScale using the screen width in pixels and the cached video
			// size.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ClassNameLogger.appendAndLog(new StringBuilder().append("devmeng 视频宽度 = "), layoutParams.width);
			layoutParams.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int screenWidth = displayMetrics.widthPixels;
			layoutParams.height = (int) VideoFrameManager.getInstance().computeScale(screenWidth, videoWidth, videoHeight);
		}
		// Re-applying the params makes the VideoView lay out again with the new size.
		videoView.setLayoutParams(layoutParams);
	}
	
	@Override
	public final BasePresenter createPresenter() {
		return new BasePresenter(this);
	}
	
	/**
	 * Called by the VideoView on playback errors. For a remote path, the UI thread hides loading,
	 * shows a toast, reports the error codes, and reloads while retryCount is below 3, so failures
	 * 1 to 3 reload and the fourth gives up. For a local path, the bad file is deleted, videoPath
	 * switches to the record's URL, and VideoFrameManager.probeVideoUrl is given this activity as
	 * its callback. Returning true marks the error as handled, so VideoView shows no error dialog
	 * of its own.
	 */
	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		Logger2.e("wdc  VideoPlayer Error: " + what + ", " + extra);
		if (videoPath.startsWith("http")) {
			Logger2.e("wdc 下载失败用url播放失败");
			AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PelleTorPlayActivity.this.hideLoading();
					Toast.makeText(AppInitializer.getCurrentActivity(), "视频播放失败，请稍后重试", Toast.LENGTH_SHORT).show();
					UserManage.reportLog(AppInitializer.application, "videoPlay", StringUtils.newBuilder("&msg=playFail&url=").append(AppUtils.urlEncode(videoPath)).append("&error=").append(what).append("&extra=").append(extra).toString());
					if (retryCount < 3) {
						retryCount++;
						loadVideo();
					} else {
						hideLoading();
						runOnUiThread(new TargetActionRunnable(PelleTorPlayActivity.this, 4));
					}
				}
			});
		} else {
			Logger2.e("wdc 本地加载失败,删除本地无效视频文件，就用url尝试一次");
			FileUtils.deleteFileIfExists(videoPath);
			videoPath = historyItem.video;
			UserManage.reportLog(AppInitializer.application, "videoPlay", StringUtils.newBuilder("&msg=playFail&url=").append(AppUtils.urlEncode(videoPath)).append("&length=").append(FileUtils.getFileLength(videoPath)).toString());
			String url = historyItem.video;
			VideoFrameManager.getInstance().probeVideoUrl(url, this);
		}
		return true;
	}
	
	/**
	 * Follows the same limit as onError and shares retryCount with it, so both paths together
	 * reload at most three times.
	 */
	@Override
	public final void onPlayFail() {
		int i = retryCount;
		if (i < 3) {
			retryCount = i + 1;
			loadVideo();
		} else {
			hideLoading();
			runOnUiThread(new TargetActionRunnable(PelleTorPlayActivity.this, 4));
		}
	}
	
	/**
	 * Re-sizes the video for the new orientation.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adjustVideoLayout();
	}
	
	/**
	 * Saves the position before pausing so onResume can seek back to it. It also clears both
	 * scheduled tasks and the playing flag.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		resumePosition = videoView.getCurrentPosition();
		videoView.pause();
		playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
		handler.removeCallbacks(progressTicker);
		handler.removeCallbacks(resumeTask);
		isPlaying = false;
	}
	
	/**
	 * Only a successful result for request 1001 is forwarded, to the report popup held by the last
	 * more-tools popup.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1001) {
				toolMorePopup.reportPopup.handlePickedImage(data);
			}
		}
	}
	
	/**
	 * Reports code 404 with an interval equal to the current time minus the record's addTime,
	 * parsed as "yyyy-MM-dd HH:mm:ss". For example, an addTime 60000 ms in the past reports 60000.
	 * If parsing fails, date is null and the interval is the raw current time in milliseconds.
	 */
	@Override
	public final void onVideoInvalid() {
		Activity activity = AppInitializer.getCurrentActivity();
		StringBuilder urlEncode = StringUtils.newBuilder("&msg=playFail&url=").append(AppUtils.urlEncode(videoPath)).append("&code=404&interval=");
		long currentTimeMillis = System.currentTimeMillis();
		String addTime = historyItem.addTime;
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date;
		try {
			date = format.parse(addTime);
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		UserManage.reportLog(activity, "videoPlay", urlEncode.append(currentTimeMillis - (date == null ? 0L : date.getTime())).toString());
		hideLoading();
	}
	
	/**
	 * Keeps the player for volume, seeking and sizing, then starts the playback UI and reports
	 * success for the current videoPath.
	 */
	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
		hideLoading();
		startPlaybackUi();
		Logger2.e("wdc  videoPlay_onPrepared");
		UserManage.reportLog(AppInitializer.application, "videoPlay", StringUtils.newBuilder("&msg=playSuccess&url=").append(AppUtils.urlEncode(videoPath)).toString());
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// No prepared player and no load started yet means the load starts here; otherwise
		// playback resumes from the position saved in onPause.
		if (mediaPlayer == null) {
			if (!videoLoadStarted) {
				videoLoadStarted = true;
				loadVideo();
			}
		} else {
			// Seeks only to a saved position above 0. Audio is marked on again before playback
			// restarts.
			if (resumePosition > ZERO) {
				videoView.seekTo(resumePosition);
			}
			audioButton.setImageResource(com.privatro.baselib.R.mipmap.pay_audio);
			audioOn = true;
			videoView.start();
			startPlaybackUi();
		}
	}
	
	/**
	 * Seeks both the VideoView and the kept MediaPlayer to the dropped position in milliseconds.
	 * The MediaPlayer uses SEEK_CLOSEST_SYNC, the sync frame closest to it, and this needs
	 * onPrepared to have set mediaPlayer. isPlaying is cleared and then set again by
	 * startPlaybackUi.
	 */
	@Override
	public final void onDragFinished(long value) {
		String time = AppUtils.formatMinuteSecond(value);
		Logger2.e("devmeng SeekBar 松开播放 时长 = " + value);
		Logger2.e("devmeng SeekBar 松开播放 时长 = " + time);
		videoView.seekTo((int) value);
		mediaPlayer.seekTo(value, MediaPlayer.SEEK_CLOSEST_SYNC);
		handler.post(progressTicker);
		isPlaying = false;
		videoView.start();
		startPlaybackUi();
		Logger2.e("devmeng SeekBar 松开播放 视频当前位置 = " + videoView.getCurrentPosition());
		runOnUiThread(new a1_2(this, 9));
	}
	
	/**
	 * Shows the dragged position through PlaybackProgressUpdater and cancels both scheduled tasks
	 * for the rest of the drag; onDragFinished posts the ticker again.
	 */
	@Override
	public final void onDragProgress(long value) {
		runOnUiThread(new PlaybackProgressUpdater(this, value));
		handler.removeCallbacks(progressTicker);
		handler.removeCallbacks(resumeTask);
	}
	
	/**
	 * Posts a UI-thread task, then starts a fresh load with the current videoPath.
	 */
	@Override
	public final void onAction() {
		runOnUiThread(new l_2(this, 7));
		loadVideo();
	}
	
	@Override
	public final void releaseResources() {
	
	}
	
	/**
	 * Streams the record's URL, wrapped by DataService.url, directly in the VideoView on the
	 * current activity's UI thread. This activity is registered as its info, error and prepared
	 * listener before start.
	 */
	@Override
	public final void onUrlNormal() {
		AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(historyItem.video)));
				videoView.setOnInfoListener(PelleTorPlayActivity.this);
				videoView.setOnErrorListener(PelleTorPlayActivity.this);
				videoView.setOnPreparedListener(PelleTorPlayActivity.this);
				videoView.start();
			}
		});
	}
	
	/**
	 * Stops the progress ticker once playback reaches the end, then posts a UI-thread task.
	 */
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		Logger2.e("devmeng 播放完成");
		handler.removeCallbacks(progressTicker);
		runOnUiThread(new v0_2(this, 10));
	}
	
	/**
	 * Buffering start shows the loading view and buffering end hides it; other info codes are
	 * ignored but still marked as handled.
	 */
	@Override
	public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			showLoading();
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			hideLoading();
		}
		return true;
	}
	
	/**
	 * For request 1002, either storage permission being granted retries the save. Otherwise the
	 * denial is stored so the next saveVideo shows an explanatory prompt instead of the system
	 * dialog.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1002) {
			if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
				saveVideo();
			} else {
				SpConfig.setStorePermissionDenied();
			}
		}
	}

	/* 保存视频 */
	public final void saveVideo() {
		// Creates the shared VideoLoadingHolder lazily, as in the share branch of onClick.
		if (VideoLoadingHolder.instance == null) {
			synchronized (VideoLoadingHolder.class) {
				if (VideoLoadingHolder.instance == null) {
					VideoLoadingHolder.instance = new VideoLoadingHolder();
				}
			}
		}
		VideoLoadingHolder instance = VideoLoadingHolder.instance;
		// Below API 29 both storage permissions are required. The first attempt asks through the
		// system dialog; after a stored denial, requestPermissionWithTip is used with the same
		// request code 1002.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)) {
			if (!SpConfig.isStorePermissionDenied()) {
				ActivityCompat.requestPermissions(this, PermissionChecker.STORAGE_PERMISSIONS, 1002);
				return;
			} else {
				PermissionChecker.requestPermissionWithTip(this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
				return;
			}
		}
		// 保存视频逻辑
		PelleTorHistoryEntity.ListDTO item = historyItem;
		Activity activity = AppInitializer.getCurrentActivity();
		activity.runOnUiThread(new DispatchRunnable(4, instance, activity));
		// 检查本地是否有最新生成的视频
		Activity currentActivity = AppInitializer.getCurrentActivity();
		String aiboxFilesDir = FileUtils.getAiboxFilesDir(currentActivity, "ai_img_video");
		String videoSuffix = FileUtils.getFileExtensionOrDefault(item.video, "mp4");
		String videoName = StringUtils.newBuilder("video_").append(item.id).append(".").append(videoSuffix).toString();
		String videoPath = FilePaths.join(aiboxFilesDir, "/", videoName);
		
		
		// Uses the same cache-file rule as share. A complete file is passed to ResponseRunnable
		// with its directory and name; otherwise the partial file is deleted and the video is
		// downloaded with VideoDownloadProgressCallback.
		if (FileUtils.isFileLargerThan(UserManage.videoMinSize, videoPath)) {
			Logger2.e("wdc 本地存在");
			currentActivity.runOnUiThread(new ResponseRunnable(instance, aiboxFilesDir, videoName));
		} else {
			Logger2.e("wdc 本地不存在先进行下载");
			String localSavePath = aiboxFilesDir + "/" + videoName;
			FileUtils.deleteFileIfExists(localSavePath);
			FileUtils.downloadFileToPath(item.video, aiboxFilesDir, videoName, new VideoDownloadProgressCallback(instance));
		}
	}
	
	
}
