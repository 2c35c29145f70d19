package com.privatro.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.SpConfig;

import app.app.AppInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Cropping a picture to a storyboard frame's shape, as the board list opens it: 确定 saves the crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPicActivityTest {

    @Before
    public void agree() {
        SpConfig.getPrefs().edit().putBoolean("protocol_agree", true).apply();
        // The app's activity tracking (the crop's answer runs on its current activity) joins this
        // test's Application.
        AppInitializer.application = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(AppInitializer.getInstance().lifecycleCallbacks);
        // The channel, as the start reads it from the manifest.
        AppConfig.getUmengChannel();
    }

    /** Crops a 400x300 picture to width:height and answers the saved crop's size. */
    private static int[] crop(int width, int height) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropPicActivity crop = Robolectric.buildActivity(CropPicActivity.class, new Intent(RuntimeEnvironment.getApplication(), CropPicActivity.class)
                .putExtra("param_key", photo.getPath()).putExtra("width_key", width)
                .putExtra("height_key", height).putExtra("fun_key", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.tv_sure_btn).performClick();
        for (int i = 0; i < 600 && !crop.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String saved = shadowOf(crop).getResultIntent().getStringExtra("filePath");
        assertNotNull(saved);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void confirmSavesTheCropInTheFramesShape() throws Exception {
        int[] tall = crop(9, 16);
        assertEquals(16f / 9f, tall[1] / (float) tall[0], 0.02f);
        int[] wide = crop(4, 3);
        assertEquals(3f / 4f, wide[1] / (float) wide[0], 0.02f);
    }
}
