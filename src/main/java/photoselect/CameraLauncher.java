/*
 * Handles a photo picker's camera option. It requests camera permissions, or builds an image
 * capture intent with an output target and starts it with request code 909. On Android Q and above
 * with no outputPath configured, the target is a new MediaStore image row; otherwise it is a file
 * exposed through a FileProvider. Either way, the target's location goes into
 * pickerConfig.cameraResultPath before the intent is sent.
 */
package photoselect;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.media.PermissionUtils;

import com.lanvanor.basetoolslibrary.photoselect.service.ForegroundService;

import permission.CameraCallback;
import permission.PermissionConstants;
import picker.PickerConfig;
import utils.AndroidVersionUtils;
import utils.FileNameUtils;
import utils.MediaFileUtils;

import java.io.File;

public final class CameraLauncher implements CameraCallback {
    public final PhotoSelectController host;
    public CameraLauncher(PhotoSelectController host) {
        this.host = host;
    }
    @Override
    public final void requestPermissions() {
        this.host.requestCameraPermissions(PermissionConstants.cameraPermissions);
    }
    @Override
    public final void openCamera() {
        // Nothing is launched when the host's activity is unusable, or when no app can handle the
        // capture intent.
        if (!PermissionUtils.isActivityInvalid(this.host.V())) {
            this.host.initPicker();
            this.host.pickerConfig.getClass();
            Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
            if (camera.resolveActivity(this.host.V().getPackageManager()) != null) {
                Uri result;
                result = null;
                this.host.X0();
                this.host.pickerConfig.getClass();
                String property = ForegroundService.channelId;
                Context mContext = this.host.X0();
                PickerConfig config = this.host.pickerConfig;
                String page = "";
                // With a fileName set, page becomes the current milliseconds, an underscore and
                // that name, for example 12345_shot.jpg; otherwise page stays empty.
                if (TextUtils.isEmpty(config.fileName)) {
                    page = "";
                } else {
                    page = System.currentTimeMillis() + "_" + config.fileName;
                }
                // Without a custom output path, the photo goes into MediaStore instead of a file
                if (AndroidVersionUtils.isAtLeastQ()
                        && TextUtils.isEmpty(config.outputPath)) {
                    String mimeType = config.mimeType;
                    Context applicationContext2 = mContext.getApplicationContext();
                    Uri[] uriArr = new Uri[1];
                    String state = Environment.getExternalStorageState();
                    String dateSuffix = androidx.appcompat.widget.j_2.H(System.currentTimeMillis());
                    ContentValues contentValues = new ContentValues(3);
                    // The display name is page without its extension; when page is empty or has no
                    // dot, a generated IMG_ name is used.
                    if (TextUtils.isEmpty(page)) {
                        contentValues.put("_display_name", FileNameUtils.createName("IMG_"));
                    } else if (page.lastIndexOf(".") == -1) {
                        contentValues.put("_display_name", FileNameUtils.createName("IMG_"));
                    } else {
                        // replaceAll reads the suffix as a regular expression, so for
                        // 12345_shot.jpg the pattern .jpg is removed, leaving 12345_shot.
                        contentValues.put("_display_name", page.replaceAll(page.substring(page.lastIndexOf(".")), ""));
                    }
                    // A missing MIME type, or one starting with video, becomes image/jpeg.
                    contentValues.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
                    if (AndroidVersionUtils.isAtLeastQ()) {
                        contentValues.put("datetaken", dateSuffix);
                        contentValues.put("relative_path", "DCIM/Camera");
                    }
                    if (state.equals("mounted")) {
                        uriArr[0] = applicationContext2.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        uriArr[0] = applicationContext2.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                    }
                    result = uriArr[0];
                    // A failed insert records an empty path and leaves result null, which skips
                    // the launch below.
                    config.cameraResultPath = result != null ? result.toString() : "";
                } else {
                    String suffix = page;
                    Context appService = mContext;
                    // When outputPath is set or the version is below Q, a camera file is created.
                    // Its absolute path is recorded, and a content Uri is made for it under the
                    // package's .luckProvider authority.
                    File createMediaDir = MediaFileUtils.createCameraFile(appService, suffix, config.mediaDir, 1, config.outputPath);
                    config.cameraResultPath = createMediaDir.getAbsolutePath();
                    result = FileProvider.getUriForFile(appService, appService.getPackageName() + ".luckProvider", createMediaDir);
                }
                if (result != null) {
                    this.host.pickerConfig.getClass();
                    camera.putExtra("output", result);
                    this.host.O0(camera, 909, null);
                }
            }
        }
    }
}
