/*
 * On tap, copies the captured scenery preset's v value into the aiBoxPrinter of the
 * ImgVideoSingleFragment held as the owner's listener, and skips the tap when that listener is
 * null. A listener of any other type throws ClassCastException at the cast.
 */
package app.imgvideo.adapter;

import android.view.View;

import app.imgvideo2.ImgVideoSingleFragment;

import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class SceneryClickListener implements View.OnClickListener {
    public final SceneryAdapter owner;
    public final ImgToVideoConfigResultV4Entity.Scenery scenery;

    public SceneryClickListener(SceneryAdapter sceneryAdapter, ImgToVideoConfigResultV4Entity.Scenery scenery) {
        this.owner = sceneryAdapter;
        this.scenery = scenery;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            ImgToVideoConfigResultV4Entity.Scenery scenery = this.scenery;
            ((ImgVideoSingleFragment) owner.listener).binding.aiBoxPrinter.setText(scenery.v);
        }
    }

}
