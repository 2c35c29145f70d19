/*
 * Shows the device's local videos in a four-column grid and lets the user pick one to return. On
 * first resume, loadPictures starts a background load through the shared BackgroundDispatcher. The
 * main-thread handler then takes its pendingItems list, appends any passed-in other_photos and,
 * when the permission hint applies, a trailing add-more tile, and hands the list to MediaAdapter.
 * Tapping a cell's check area arms the confirm button, and confirming or long-pressing an item
 * runs confirmSelection, which checks duration and a readable file path. The chosen item goes to
 * the static pickCallback if one is set, otherwise back as the activity result.
 */
package com.privatro.baselib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.pop.PopTopReminder;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.StatusBarUtils;

import androidx.activity.result.contract.ActivityResultContracts;
import app.crop.MediaAdapter;
import app.download.LocalMediaCallback;
import click.ClickUtils;
import databinding.SelectVideoBinding;
import views.ViewFinder;
import app.ui.events.SelectVideoRefreshListener;
import logging.Logger2;
import app.adapter.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SelectVideoActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemLongClickListener, BaseViewHolder.OnItemChildLongClickListener, MediaAdapter.MediaAdapterListener {
	public SelectVideoBinding binding;
	public MediaAdapter adapter;
	public TextView confirmView;
	public List<LocalPictureVideoResult> pictures;
	public ArrayList otherPhotos;
	/**
	 * Minimum length in seconds; confirmSelection accepts only videos strictly longer than this,
	 * and it is 0 when the sec_duration extra is absent.
	 */
	public int secDuration;
	
	/**
	 * Passed unchanged to pickCallback alongside the chosen item.
	 */
	public String paramKey;
	
	public PopTopReminder reminderPopup;
	/**
	 * Set on the first onResume, so the gallery is loaded once per activity instance rather than
	 * on every return to the foreground.
	 */
	public boolean loaded;
	
	public androidx.activity.result.ActivityResultLauncher permissionLauncher;
	/**
	 * The item that confirmSelection validates and delivers; set either by a tap on a cell's check
	 * area or by a long press.
	 */
	public LocalPictureVideoResult selectedItem;
	
	/**
	 * Static, so it outlives any one activity instance; when non-null it receives the selection
	 * instead of setResult.
	 */
	public static LocalMediaCallback pickCallback;
	
	@Override
	public final BasePresenter createPresenter() {
		return new BasePresenter(this);
	}
	
	@Override
	public final View createContentView() {
		View currentView = getLayoutInflater().inflate(R.layout.activity_select_video, null, false);
		// Each required view is looked up in turn and currentId keeps the last ID tried, so the
		// exception below names exactly the view that was missing. tv_title and view_top_bg must
		// exist even though the binding does not keep them.
		int currentId;
		currentId = R.id.c_hint_open_permission;
		LinearLayoutCompat hintOpenPermission = (LinearLayoutCompat) ViewFinder.findChildViewById(currentId, currentView);
		if (hintOpenPermission != null) {
			currentId = R.id.img_page_close;
			ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(currentId, currentView);
			if (imgPageClose != null) {
				currentId = R.id.recycler_view_picture;
				RecyclerView recyclerViewPicture = (RecyclerView) ViewFinder.findChildViewById(currentId, currentView);
				if (recyclerViewPicture != null) {
					currentId = R.id.tv_correct_select;
					TextView tvCorrectSelect = (TextView) ViewFinder.findChildViewById(currentId, currentView);
					if (tvCorrectSelect != null) {
						currentId = R.id.tv_title;
						TextView tvTitle = (TextView) ViewFinder.findChildViewById(currentId, currentView);
						if (tvTitle != null) {
							currentId = R.id.view_bottom_bg;
							View viewBottomBg = ViewFinder.findChildViewById(currentId, currentView);
							if (viewBottomBg != null) {
								currentId = R.id.view_top_bg;
								View viewTopBg = ViewFinder.findChildViewById(currentId, currentView);
								if (viewTopBg != null) {
									binding = new SelectVideoBinding((ConstraintLayout) currentView, hintOpenPermission, imgPageClose, recyclerViewPicture, tvCorrectSelect, viewBottomBg);
									return currentView;
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + currentView.getResources().getResourceName(currentId));
	}
	
	@Override
	public final void initViews() {
		StatusBarUtils.setStatusBarColors(this, getColor(R.color.color_121212), false);
		Intent intent = getIntent();
		secDuration = intent.getIntExtra("sec_duration", 0);
		paramKey = intent.getStringExtra("param_key");
		intent.getIntExtra("fun_key", 0);
		otherPhotos = getIntent().getParcelableArrayListExtra("other_photos");
		adapter = new MediaAdapter(this, 1, this);
		binding.recyclerViewPicture.setLayoutManager(new GridLayoutManager(this, 4));
		binding.recyclerViewPicture.setAdapter(adapter);
		adapter.itemLongClickListener = this;
		adapter.itemChildLongClickListener = this;
		binding.imgPageClose.setOnClickListener(this);
		confirmView = binding.tvCorrectSelect;
		// Stays disabled until a cell's check area is tapped in onItemChildLongClick, which also
		// attaches the click listener.
		confirmView.setEnabled(false);
		binding.viewBottomBg.setOnClickListener(this);
		binding.hintOpenPermission.setOnClickListener(this);
		ActivityResultContracts.RequestMultiplePermissions pickerContract = new ActivityResultContracts.RequestMultiplePermissions();
		// Registered here during setup because result launchers must be registered before the
		// activity is started; the permission result goes to SelectVideoRefreshListener.
		permissionLauncher = registerForActivityResult(pickerContract, new SelectVideoRefreshListener(this));
	}
	
	@Override
	public final void initData() {
	
	}

	/** The add-more tile asks for access to more videos. */
	@Override
	public final void onAddMoreClicked() {
		permissionLauncher.launch(PermissionChecker.getMediaPermissions());
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		Logger2.print("选中照片 onResume");
		// Checked on every resume, so coming back from the app settings screen opened by the hint
		// updates its visibility.
		if (PermissionChecker.needsPermissionHint()) {
			binding.hintOpenPermission.setVisibility(View.VISIBLE);
		} else {
			binding.hintOpenPermission.setVisibility(View.GONE);
		}
		Logger2.print(new StringBuilder("是否获取照片列表 = ").append(!loaded).toString());
		if (!loaded) {
			loaded = true;
			loadPictures();
		}
	}
	
	
	/**
	 * 显示图片授权提示框
	 */
	public final void showPermissionReminder() {
		// A new popup is built only when none is showing, so repeated calls do not stack
		// reminders.
		if (reminderPopup == null || !reminderPopup.isShowing()) {
			reminderPopup = new PopTopReminder(this);
			String message = getString(R.string.string_request_album_read_permission);
			reminderPopup.tvMessage.setText(message);
			reminderPopup.showPopupWindow();
			// After 300 ms, Android 14 and later request media access again; older versions only
			// get a toast pointing to settings, since both remaining branches show the same
			// message.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						permissionLauncher.launch(PermissionChecker.getMediaPermissions());
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						Toast.makeText(SelectVideoActivity.this, "请去设置中授予存储权限", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(SelectVideoActivity.this, "请去设置中授予存储权限", Toast.LENGTH_SHORT).show();
					}
				}
			}, 300);
		}
	}
	
	@Override
	public final void releaseResources() {
		
	}
	
	@Override
	public final void onItemLongClick(BaseViewHolder baseViewHolder, Object o, int position) {
		LocalPictureVideoResult localPictureResult = (LocalPictureVideoResult) o;
		// Debounces against confirmView rather than the pressed cell, so a long press and a
		// confirm tap share one throttle. This path goes straight to confirmSelection without the
		// network check that onClick makes.
		if (ClickUtils.isFastClick(confirmView)) {
			return;
		}
		selectedItem = localPictureResult;
		showLoading();
		confirmSelection();
	}
	
	@Override
	public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object o, int position) {
		LocalPictureVideoResult localPictureResult = (LocalPictureVideoResult) o;
		// Only the cell's check area selects; other child views are ignored. The old
		// selectedPosition is redrawn before it is replaced, and then the new position, so both
		// cells refresh their check state.
		if (view == baseViewHolder.getView(R.id.view_click_check)) {
			confirmView.setText(R.string.string_tjyc_correct_select);
			confirmView.setEnabled(true);
			confirmView.setOnClickListener(this);
			selectedItem = localPictureResult;
			Toast.makeText(this, new StringBuilder("文件名：").append(localPictureResult.fileName).toString(), Toast.LENGTH_SHORT).show();
			Logger2.e("devuser 选中文件路径：" + localPictureResult.filePath);
			Logger2.e("devuser 选中文件大小：" + Formatter.formatFileSize(this, localPictureResult.size));
			adapter.notifyItemChangedOnMain(adapter.selectedPosition);
			adapter.selectedPosition = position;
			adapter.notifyItemChangedOnMain(position);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Logger2.e("正常执行");
		if (ClickUtils.isFastClick(v)) {
			Logger2.e("点的太快了!!");
			return;
		}
		if (v == confirmView) {
			showLoading();
			// Loading is already shown here, so this early return must hide it. confirmSelection
			// hides it itself on its own failures.
			if (!AppUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
				hideLoading();
				return;
			}
			confirmSelection();
		} else if (v == binding.imgPageClose) {
			finish();
		} else if (v == binding.hintOpenPermission) {
			// Opens this app's system details page, where the user can grant media access.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", this.getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		}
	}
	
	public final void confirmSelection() {
		boolean passCheck = true;
		// Strictly longer is required: with secDuration 10, a 10 s video is refused and an 11 s
		// one is accepted.
		if (selectedItem.getVideoSecDuration() <= secDuration) {
			Toast.makeText(this, new StringBuilder("请选择时间大于").append(secDuration).append("秒的视频模版").toString(), Toast.LENGTH_SHORT).show();
			passCheck = false;
		}
		if (!passCheck) {
			hideLoading();
			return;
		}
		boolean ok = false;
		if (selectedItem != null) {
			// 1. 优先使用已有的可读文件路径
			if (!TextUtils.isEmpty(selectedItem.filePath)) {
				File f = new File(selectedItem.filePath);
				// A path counts only if it names a non-empty, readable regular file; otherwise the
				// uri is tried.
				if (f.isFile() && f.canRead() && f.length() > 0) {
					ok = true;
				}
			}
			// 2. 路径不可用时从 uri 解析路径
			if (!ok && selectedItem.uri != null) {
				// The resolved path overwrites filePath on the item, so the object that is
				// delivered carries the usable path.
				selectedItem.filePath = FileUtils.getPathFromUriWithAppContext(selectedItem.uri);
				ok = !TextUtils.isEmpty(selectedItem.filePath);
			}
		}
		if (!ok) {
			hideLoading();
			Toast.makeText(this, "视频读取失败，请重新选择", Toast.LENGTH_SHORT).show();
			return;
		}
		// The static callback takes precedence; only without it is the item returned through
		// setResult under KEY_BUNDLE_DATA.
		if (pickCallback != null) {
			pickCallback.onMediaSelected(selectedItem, paramKey);
			finish();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("KEY_BUNDLE_DATA", selectedItem);
		setResult(RESULT_OK, intent);
		finish();
	}
	/**
	 * 加载图片
	 */
	public final void loadPictures() {
		showLoading();
		BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(this);
		backgroundDispatcher.handler = handler;
		// Clearing pendingItems drops the previous result before the new load refills it.
		backgroundDispatcher.pendingItems.clear();
		// 未关闭的线程池先关闭并重建，再提交加载任务
		if (!backgroundDispatcher.executor.isShutdown()) {
			backgroundDispatcher.executor.shutdown();
			backgroundDispatcher.executor = Executors.newCachedThreadPool();
		}
		backgroundDispatcher.executor.submit(new androidx.activity.d_2(backgroundDispatcher, 5));
	}
	
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Loading is hidden for every message, including unhandled ones.
			hideLoading();
			switch (msg.what) {
				case 0:
					//刷新界面
					if (PermissionChecker.needsPermissionHint()) {
						BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(SelectVideoActivity.this);
						// pictures is assigned the dispatcher's own list, not a copy, so appending
						// the add tile also changes pendingItems.
						pictures = backgroundDispatcher.pendingItems;
						LocalPictureVideoResult addLocalPictureResult = new LocalPictureVideoResult();
						addLocalPictureResult.isAddDoor = true;
						pictures.add(addLocalPictureResult);
						adapter.setItems(pictures);
						// Scrolls to the last cell, which is the add tile when one was appended.
						binding.recyclerViewPicture.scrollToPosition(pictures.size() - 1);
					}
					break;
				case 1:
					try {
						BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.getInstance(SelectVideoActivity.this);
						pictures = backgroundDispatcher.pendingItems;
						Logger2.e("devuser pic list size = > " + pictures.size());
						// Other photos from the intent are appended after the loaded items and
						// before the add tile, so the tile, when present, stays last.
						if (otherPhotos != null) {
							pictures.addAll(otherPhotos);
						}
						if (PermissionChecker.needsPermissionHint()) {
							LocalPictureVideoResult addLocalPictureResult = new LocalPictureVideoResult();
							addLocalPictureResult.isAddDoor = true;
							pictures.add(addLocalPictureResult);
						}
						adapter.setItems(pictures);
						binding.recyclerViewPicture.scrollToPosition(pictures.size() - 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	};
}
