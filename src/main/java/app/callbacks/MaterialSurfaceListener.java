/*
 * Connects a TextureView to the video-material popup's media player. Once the surface exists it is
 * wrapped and attached, and the popup's prepared flag decides whether playback starts now; the
 * other callbacks only log.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.privatro.baselib.pop.PopSelectVideoMaterial;

import logging.Logger2;

public final class MaterialSurfaceListener implements TextureView.SurfaceTextureListener {

	public final PopSelectVideoMaterial material;

	public MaterialSurfaceListener(PopSelectVideoMaterial material) {
		this.material = material;
	}

	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Logger2.logEvent("wdc onSurfaceTextureAvailable");
		material.autoPlay = true;
		Surface surfaceTexture = new Surface(surface);
		try {
			material.mediaPlayer.setSurface(surfaceTexture);
			// Only a prepared, idle player starts here; autoPlay is set to true before this either
			// way. An IllegalArgumentException from setSurface is printed, not thrown.
			if (material.prepared && !material.mediaPlayer.isPlaying()) {
				material.mediaPlayer.start();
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
		// Returning true lets the TextureView release the SurfaceTexture after this call.
		return true;
	}

	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
