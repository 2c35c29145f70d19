/*
 * Contract for a video surface: expose its View and accept a scale type and a rotation.
 */
package video.view;

import android.view.View;

public interface VideoSurface {
   View getView();

   void setScaleType(int scaleType);

   void setVideoRotation(int rotation);
}
