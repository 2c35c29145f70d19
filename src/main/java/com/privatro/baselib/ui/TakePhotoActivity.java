/*
 * Runs a CameraX preview and captures a photo to a file in the app's media storage. launch stores
 * a result callback in the static AppUtils.cacheStore before starting the screen. initViews
 * registers the result and permission launchers, sizes the preview to a 3:4 portrait box, and
 * either starts the camera or requests the camera permission. startCamera waits for the
 * ProcessCameraProvider on the main thread, and the capture button writes a timestamped JPEG into
 * outputDir, with TakePhotoCallback receiving the outcome.
 */
package com.privatro.baselib.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.utils.AppUtils;
import util.CameraPermissionListener;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.StatusBarUtils;

import app.ui.events.TakePhotoCallback;
import app.ui.events.TakePhotoResultListener;

import i0.b0_2;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.common.util.concurrent.ListenableFuture;
import views.ViewFinder;

import java.io.File;

import databinding.TakePhotoBinding;

import app.download.TextResultCallback;

import click.ClickUtils;

public class TakePhotoActivity extends BaseBindActivity<BasePresenter> {
	
	public static final int DEFAULT_MODE = 0;
	public TakePhotoBinding binding;
	public ImageCapture imageCapture;
	/**
	 * 拍照保存目录
	 */
	public File outputDir;
	/**
	 * 启动页面并接收返回结果
	 */
	public androidx.activity.result.ActivityResultLauncher pickerLauncher;
	
	/**
	 * 启动活动才的参数： 请求相机权限
	 */
	public androidx.activity.result.ActivityResultLauncher permissionLauncher;
	
	/**
	 * The callback is kept in a static field rather than in the intent, so a later screen such as
	 * ShowPhotoActivity can reach it; a second launch replaces it.
	 */
	public static void launch(FragmentActivity activity, TextResultCallback cropCallback) {
		AppUtils.cacheStore = cropCallback;
		Intent intent = new Intent(activity, TakePhotoActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public final BasePresenter createPresenter() {
		return new BasePresenter(this);
	}
	
	@Override
	public final View createContentView() {
		View currentView = getLayoutInflater().inflate(R.layout.activity_take_photo, null, false);
		int currentId;
		currentId = R.id.captureButton;
		ImageView captureButton = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
		if (captureButton != null) {
			currentId = R.id.img_back;
			ImageView imgBack = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
			if (imgBack != null) {
				currentId = R.id.previewView;
				PreviewView previewView = (PreviewView) ViewFinder.findChildViewById(currentId, currentView);
				if (previewView != null) {
					currentId = R.id.space;
					Space space = (Space) ViewFinder.findChildViewById(currentId, currentView);
					if (space != null) {
						currentId = R.id.tv_tab;
						TextView tvTab = (TextView) ViewFinder.findChildViewById(currentId, currentView);
						if (tvTab != null) {
							// tv_tab must exist even though the binding does not keep it;
							// currentId lets the exception name the first missing view.
							binding = new TakePhotoBinding((ConstraintLayout) currentView, captureButton, imgBack, previewView, space);
							return currentView;
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + currentView.getResources().getResourceName(currentId));
	}
	
	@Override
	public final void initViews() {
		androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult resultContract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
		// Both launchers are registered before startCamera or any permission request, since result
		// launchers must exist before the activity starts.
		pickerLauncher = registerForActivityResult(resultContract, new TakePhotoResultListener(this));
		androidx.activity.result.contract.ActivityResultContracts.RequestPermission permissionRequestContract = new androidx.activity.result.contract.ActivityResultContracts.RequestPermission();
		permissionLauncher = registerForActivityResult(permissionRequestContract, new CameraPermissionListener(this));
		/** 设置标题布局高度 */
		StatusBarUtils.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
		int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
		binding.space.getLayoutParams().height = statusBarHeight;
		// 拍照临时文件路径
		outputDir = new File(getExternalMediaDirs()[0], "CameraX");
		if (!outputDir.exists()) outputDir.mkdirs();
		//计算固定位置：竖直
		ViewGroup.LayoutParams layoutParams = binding.previewView.getLayoutParams();
		// Only the status bar height is subtracted here, on top of the fixed 195 dp of controls.
		int doublePadding = StatusBarUtils.getStatusBarHeight(this);
		int mPreviewWidth = AppUtils.getScreenWidth(this);
		int mPreviewHeight = AppUtils.getScreenHeight(this) -
					DensityUtils.dpToPx(125 + 70) - doublePadding;
		// The preview is the largest 3:4 box that fits the width and the remaining height. With
		// width 1080 and 2000 px left, 1080*4/3 = 1440 fits, giving 1080 by 1440. With 1200 px
		// left, 1440 is too tall, so the width becomes 1200*3/4 = 900 and the height 1200.
		if ((mPreviewWidth * 4) / 3 > mPreviewHeight) {
			mPreviewHeight = mPreviewHeight;
			mPreviewWidth = (mPreviewHeight * 3) / 4;
		} else {
			mPreviewHeight = (mPreviewWidth * 4) / 3;
			mPreviewWidth = mPreviewWidth;
		}
		Integer[] whSize = new Integer[]{mPreviewWidth, mPreviewHeight};
		layoutParams.width = whSize[0];
		layoutParams.height = whSize[1];
		binding.previewView.setLayoutParams(layoutParams);
		binding.imgBack.setOnClickListener(this);
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			// 权限已授予，启动相机
			startCamera();
		} else {
			// 请求摄像头权限
			permissionLauncher.launch(Manifest.permission.CAMERA);
		}
		binding.captureButton.setOnClickListener(this);
	}
	
	@Override
	public final void initData() {
	
	}
	
	@Override
	public final void releaseResources() {
	
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (ClickUtils.isFastClick(v)) {
			return;
		}
		if (v == binding.captureButton) {
			// Permission is checked again on every capture; without it, the request is made
			// instead of taking a photo.
			if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				showLoading();
				// A millisecond timestamp names each file, so successive captures get distinct
				// names.
				File photoFile = new File(outputDir, new StringBuilder("photo_").append(System.currentTimeMillis()).append(".jpg").toString());
				ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
				// The result is delivered on the main executor to TakePhotoCallback, which is
				// given photoFile.
				imageCapture.takePicture(outputFileOptions,
							ContextCompat.getMainExecutor(this),
							 new TakePhotoCallback(this, photoFile));
			} else {
				permissionLauncher.launch(Manifest.permission.CAMERA);
			}
		} else if (v == binding.imgBack) {
			finish();
		}
	}
	
	/**
	 * 当用户触发请求权限函数权限回调在这里被捕获
	 *
	 * @param requestCode  requestCode
	 * @param permissions  permissions
	 * @param grantResults grantResults
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 处理权限请求回调
		if (requestCode == 10 &&
					ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			startCamera();
		} else if (requestCode == 10) {
			Toast.makeText(this, "需要相机权限", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	/**
	 * 请求权限结束后启动相机
	 */
	public final void startCamera() {
		ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
		// 相机提供者就绪后在主线程回调
		cameraProviderFuture.addListener(new b0_2(4, this, cameraProviderFuture), ContextCompat.getMainExecutor(this));
	}
}
