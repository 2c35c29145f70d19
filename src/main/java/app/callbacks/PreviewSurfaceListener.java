/*
 * Connects a TextureView to the corner preview popup's player. It attaches a Surface built from
 * the new texture and starts playback at once if the video is prepared and not playing; size
 * changes and destruction are only logged.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.privatro.baselib.pop.PopCornerVideoPreview;

import logging.Logger2;

public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

	public final PopCornerVideoPreview preview;

	public PreviewSurfaceListener(PopCornerVideoPreview preview) {
		this.preview = preview;
	}

	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Logger2.logEvent("wdc onSurfaceTextureAvailable");
		// autoPlay is raised even when playback cannot start yet, and setSurface failures are
		// printed instead of thrown.
		preview.autoPlay = true;
		Surface surfaceTexture = new Surface(surface);
		try {
			preview.player.setSurface(surfaceTexture);
			if(preview.videoPrepared && !preview.player.isPlaying()) {
				preview.player.start();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Logger2.logEvent("wdc onSurfaceTextureSizeChanged");
	}

	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Logger2.logEvent("wdc onSurfaceTextureDestroyed");
		// True lets the TextureView release the texture after this call.
		return true;
	}

	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
