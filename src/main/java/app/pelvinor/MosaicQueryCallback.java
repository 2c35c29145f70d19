/*
 * Handles the response of a mosaic query delivered to this Observer. A null response counts as a
 * timeout; a true success field turns the pending image into a rotated, scaled bitmap that is
 * saved asynchronously, with MosaicSmearShareCallback opening AiPicSmearActivity once the file is
 * written; any other response dismisses the loading popup.
 */
package app.pelvinor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.activity.j_2;
import androidx.lifecycle.Observer;

import app.app.AppInitializer;

import com.privatro.baselib.utils.BitmapUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicmosaic.PelviNorActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class MosaicQueryCallback implements Observer {
    public final PelviNorActivity activity;

    public MosaicQueryCallback(PelviNorActivity pelviNorActivity) {
        this.activity = pelviNorActivity;
    }

    @Override
    public final void onChanged(Object value) {
        JSONObject response = (JSONObject) value;
        boolean success = false;
        if (response == null) {
            this.activity.loadingPopView3.dismiss();
            Toast.makeText(this.activity, "服务连接超时，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A missing or non-boolean success field is printed and leaves success false,
                // which takes the failure path.
                success = response.getBoolean("success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (success) {
                Bitmap decodeFile = BitmapFactory.decodeFile(this.activity.pendingImagePath);
                // EXIF rotation is applied before scaling so the saved bitmap follows the photo's
                // recorded orientation.
                Bitmap scaleBitmap = BitmapUtils.scaleBitmap(FileUtils.rotateBitmapByExif(this.activity.pendingImagePath, decodeFile));
                // The name is fixed, so each successful query overwrites the previous result file.
                String savePath = FileUtils.getAiboxFilesDir(this.activity, "ai_pic_mosaic").concat(File.separator).concat("ai_normal_mosaic_pic.png");
                FileUtils.saveBitmapAsync(scaleBitmap, new MosaicSmearShareCallback(this), savePath);
            } else {
                this.activity.loadingPopView3.dismiss();
                this.activity.getClass();
                Activity currentActivity = AppInitializer.getCurrentActivity();
                currentActivity.runOnUiThread(new j_2(currentActivity, 3));
            }
        }
    }
}
