/*
 * Shows one picture, passed as the picPath extra, sized to fill the screen below the status bar
 * and the bars above and below it. The back button and the back key close it. The edit button
 * opens ChatPicCropActivity through cropLauncher, whose result goes to ShowPhotoResultListener.
 * The confirm button hands picPath to the static AppUtils.cacheStore callback, if one is set, and
 * finishes with RESULT_OK.
 */
package com.privatro.baselib.ui;

import views.ViewFinder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.utils.AppUtils;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StatusBarUtils;

import app.ui.events.ShowPhotoResultListener;

import app.databinding.DeepAiFuncBinding;

import click.ClickUtils;

public class ShowPhotoActivity extends BaseBindActivity<BasePresenter> {
	public DeepAiFuncBinding binding;
	public String picPath;
	public androidx.activity.result.ActivityResultLauncher cropLauncher;
	
	@Override
	public final BasePresenter createPresenter() {
		return new BasePresenter(this);
	}
	
	@Override
	public final View createContentView() {
		View currentView = getLayoutInflater().inflate(R.layout.activity_show_photo, null, false);
		int currentId;
		currentId = R.id.img_back;
		ImageView imgBack = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
		if (imgBack != null) {
			currentId = R.id.img_detail;
			ImageView imgDetail = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
			if (imgDetail != null) {
				currentId = R.id.img_edit;
				ImageView imgEdit = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
				if (imgEdit != null) {
					currentId = R.id.space;
					Space space = (Space) ViewFinder.findChildViewById(currentId, currentView);
					if (space != null) {
						currentId = R.id.tv_sure_btn;
						TextView tvSureBtn = (TextView) ViewFinder.findChildViewById(currentId, currentView);
						if (tvSureBtn != null) {
							// Every view must exist, and currentId lets the exception below name
							// the first one that is missing.
							return (binding = new DeepAiFuncBinding((ConstraintLayout) currentView, imgBack, imgDetail, imgEdit, space, tvSureBtn)).getRoot();
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + currentView.getResources().getResourceName(currentId));
	}
	
	@Override
	public final void initViews() {
		StatusBarUtils.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
		// 设置标题布局高度
		int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
		// The spacer takes the status bar height so the header sits below the translucent status
		// bar.
		binding.space.getLayoutParams().height = statusBarHeight;
		picPath = getIntent().getStringExtra("picPath");
		// Without a path the activity finishes before cropLauncher or any click listener is
		// registered.
		if (TextUtils.isEmpty(picPath)) {
			finish();
			return;
		}
		androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult resultContract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
		cropLauncher = registerForActivityResult(resultContract, new ShowPhotoResultListener(this));
		//计算固定位置：竖直
		ViewGroup.LayoutParams layoutParams = binding.imgDetail.getLayoutParams();
		int mPreviewWidth = AppUtils.getScreenWidth(this);
		// Both branches below leave the size at the full screen width and the screen height minus
		// 124 dp and the status bar. For example, on a 1080 by 2400 screen at density 3 with a 72
		// px status bar, the result is 1080 by 2400 − 372 − 72 = 1956.
		int mPreviewHeight = AppUtils.getScreenHeight(this) -
					DensityUtils.dpToPx(62 + 62) - StatusBarUtils.getStatusBarHeight(this);
		if ((mPreviewWidth * mPreviewHeight) / mPreviewWidth > mPreviewHeight) {
			mPreviewHeight = mPreviewHeight;
			mPreviewWidth = (mPreviewWidth * mPreviewHeight) / mPreviewHeight;
		} else {
			mPreviewHeight = (mPreviewWidth * mPreviewHeight) / mPreviewWidth;
			mPreviewWidth = mPreviewWidth;
		}
		layoutParams.height = mPreviewHeight;
		layoutParams.width = mPreviewWidth;
		binding.imgDetail.setLayoutParams(layoutParams);
		ImageLoader.loadImageOptional(this, binding.imgDetail, picPath, true);
		binding.imgBack.setOnClickListener(this);
		binding.imgEdit.setOnClickListener(this);
		binding.tvSureBtn.setOnClickListener(this);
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
		if (v == binding.imgBack) {
			finish();
		} else if (v == binding.imgEdit) {
			Intent intent = new Intent(ShowPhotoActivity.this, ChatPicCropActivity.class);
			intent.putExtra("picPath", picPath);
			cropLauncher.launch(intent);
		} else if (v == binding.tvSureBtn) {
			// cacheStore is the static callback that TakePhotoActivity.launch stores; when it is
			// null, only RESULT_OK is sent and the path goes nowhere.
			if (AppUtils.cacheStore != null) {
				AppUtils.cacheStore.onText(picPath);
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) finish();
		return super.onKeyDown(keyCode, event);
	}
}
