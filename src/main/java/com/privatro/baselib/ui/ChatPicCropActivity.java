/*
 * Lets the user crop one local image and hands the saved result back through a static callback.
 * The static start method stores a TextResultCallback in AppUtils.cacheStore and launches this
 * screen with the picture path, a position and cropType 1. initViews loads the file into the crop
 * view. Tapping binding.titleText writes the cropped bitmap as a JPEG into the shared MediaStore
 * images collection. getFilePathFromUri turns the inserted content Uri back into a path, and that
 * path (or an empty string on failure) goes to the stored callback before the activity finishes
 * with RESULT_OK.
 */
package com.privatro.baselib.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.download.TextResultCallback;
import com.privatro.baselib.utils.AppUtils;
import contract.PickerContract;
import app.databinding.CropBinding;
import app.ui.events.ChatPicCropLayoutTask;
import app.ui.events.ChatPicCropResultListener;
import click.ClickUtils;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.StatusBarHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatPicCropActivity extends BaseBindActivity<BasePresenter> {
    public CropBinding binding;
    public Handler handler;
    /**
     * Index passed back through onTextAt when cropType is 1; it is -1 when the launch intent has
     * no "position" extra.
     */
    public int position;
    /**
     * Selects the callback form: 1 (always set by start) calls onTextAt with position, any other
     * value (0 by default) calls onText.
     */
    public int cropType;
    /**
     * Registered in initViews; onClick checks it with PermissionChecker.isLauncherReady and
     * ignores the tap when it is not ready.
     */
    public androidx.activity.result.ActivityResultLauncher pickerLauncher;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {
        // A missing or empty picPath finishes at once, so none of the later setup in initViews
        // runs (handler, launcher, listeners and image load).
        String stringExtra = getIntent().getStringExtra("picPath");
        this.position = getIntent().getIntExtra("position", -1);
        this.cropType = getIntent().getIntExtra("cropType", 0);
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }
        this.handler = new Handler();
        PickerContract pickerContract = new PickerContract();
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // this is done during view setup and not on click.
        this.pickerLauncher = registerForActivityResult(pickerContract, new ChatPicCropResultListener(this));
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        // The spacer's height is set to the status bar height so the content sits below the
        // translucent status bar.
        this.binding.spacer.getLayoutParams().height = statusBarHeight;
        this.binding.titleText.setEnabled(true);
        this.binding.imageView.setOnClickListener(this);
        this.binding.titleText.setOnClickListener(this);
        this.binding.cropView.setImageUriAsync(Uri.fromFile(new File(stringExtra)));
        // View.post queues ChatPicCropLayoutTask to run later on the UI thread once the crop view
        // is attached, after the asynchronous image load has been started.
        this.binding.cropView.post(new ChatPicCropLayoutTask(this, stringExtra));
    }

    @Override
    public final View createContentView() {
        // Each required child is looked up in turn and id always holds the last one tried, so the
        // exception below names the first missing view; c_top_title is only checked for presence
        // and is not passed to CropBinding.
        View view = getLayoutInflater().inflate(R.layout.activity_chat_pic_crop, null, false);
        int id = R.id.c_crop_manage;
        ConstraintLayout cropManageLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (cropManageLayout != null) {
            id = R.id.c_top_title;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.cropImageView;
                CropImageView cropImageView = (CropImageView) ViewFinder.findChildViewById(id, view);
                if (cropImageView != null) {
                    id = R.id.img_close;
                    ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (closeImage != null) {
                        id = R.id.space;
                        Space space = (Space) ViewFinder.findChildViewById(id, view);
                        if (space != null) {
                            id = R.id.tv_sure_btn;
                            TextView sureButton = (TextView) ViewFinder.findChildViewById(id, view);
                            if (sureButton != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new CropBinding(root, cropManageLayout, cropImageView, closeImage, space, sureButton);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The event is still passed to super, so finish may be reached twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onClick(View view) {
        // ClickUtils.isFastClick filters out repeated taps before either branch runs.
        super.onClick(view);
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view == this.binding.imageView) {
            finish();
        } else if (view == this.binding.titleText) {
            if (!PermissionChecker.isLauncherReady(this.pickerLauncher)) {
                return;
            }
            // Disabled before the save starts so another tap on it cannot begin a second save
            // while this one runs.
            this.binding.titleText.setEnabled(false);
            Bitmap croppedImage = this.binding.cropView.getCroppedImage();
            // If the crop view returns no bitmap, nothing is saved and no callback fires, but the
            // activity still finishes with RESULT_OK below.
            if (croppedImage != null) {
                // The name follows crop_yyyyMMdd_HHmmss.jpg, so two saves within the same second
                // get the same display name.
                String fileName = "crop" + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                ContentResolver contentResolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // These keys are the MediaStore column names for display name, MIME type, relative
                // path and the pending flag.
                contentValues.put("_display_name", fileName);
                contentValues.put("mime_type", "image/jpeg");
                // On Android 10 and later the image goes under Pictures and is inserted as
                // pending, which hides it from other apps until the flag is cleared after writing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                    contentValues.put("is_pending", (Integer) 1);
                }
                String path;
                try {
                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (insert != null) {
                        OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                        if (openOutputStream == null) {
                            path = "";
                        } else {
                            boolean compressed;
                            try {
                                // JPEG quality is 95 of 100; if compress throws, the stream is
                                // closed and the original error is rethrown with any close failure
                                // attached as suppressed, as try-with-resources would do.
                                compressed = croppedImage.compress(Bitmap.CompressFormat.JPEG, 95, openOutputStream);
                            } catch (Throwable error) {
                                try {
                                    openOutputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            if (compressed) {
                                openOutputStream.close();
                                // Clearing is_pending publishes the finished file; only this one
                                // column is sent in the update.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    contentValues.clear();
                                    contentValues.put("is_pending", (Integer) 0);
                                    contentResolver.update(insert, contentValues, null, null);
                                }
                                // Before Android 10 the media scanner is asked to index the entry,
                                // using the Uri's path component.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    MediaScannerConnection.scanFile(this, new String[]{insert.getPath()}, new String[]{"image/jpeg"}, null);
                                }
                                path = getFilePathFromUri(this, insert);
                            } else {
                                openOutputStream.close();
                                path = "";
                            }
                        }
                    } else {
                        path = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    path = "";
                }
                // Both branches read the callback from the static AppUtils.cacheStore and skip
                // delivery when it is null.
                if (this.cropType == 1) {
                    int pos = this.position;
                    TextResultCallback textResultCallback = AppUtils.cacheStore;
                    if (textResultCallback != null) {
                        textResultCallback.onTextAt(pos, path);
                    }
                } else {
                    TextResultCallback textResultCallback = AppUtils.cacheStore;
                    if (textResultCallback != null) {
                        textResultCallback.onText(path);
                    }
                }
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Overwrites any callback already stored in AppUtils.cacheStore, so only the latest caller is
     * notified; cropType is always 1 here, which routes the result to onTextAt.
     */
    public static void start(FragmentActivity fragmentActivity, String picPath, int position, TextResultCallback textResultCallback) {
        AppUtils.cacheStore = textResultCallback;
        Intent intent = new Intent(fragmentActivity, ChatPicCropActivity.class);
        intent.putExtra("picPath", picPath);
        intent.putExtra("position", position);
        intent.putExtra("cropType", 1);
        fragmentActivity.startActivity(intent);
    }

    /**
     * Reads the _data column of the first row. On Android 10 and later a missing column (index -1)
     * falls through to the fallback; before that getColumnIndexOrThrow throws instead. A present
     * but null value is returned as null, not replaced. The fallback returns the Uri's path
     * component, e.g. "/external/images/media/42" for a content Uri ending in that segment.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This overload takes a Bundle of query arguments instead of a selection string; null
            // means no filtering.
            Cursor query = context.getContentResolver().query(uri, new String[]{"_data"}, null, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        int columnIndex = query.getColumnIndex("_data");
                        if (columnIndex != -1) {
                            String path = query.getString(columnIndex);
                            // The cursor is closed before returning; the catch block closes it on
                            // exceptions, and the trailing close covers an empty cursor or a
                            // missing column.
                            query.close();
                            return path;
                        }
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
        } else {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                        return path;
                    }
                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {
    }
}
