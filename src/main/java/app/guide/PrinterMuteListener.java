/*
 * Mutes the prepared player by setting both channels to zero volume, unless the user's attribution
 * ad type is 5.
 */
package app.guide;

import android.media.MediaPlayer;

import com.privatro.baselib.mgr.UserManage;

public final class PrinterMuteListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        int adType = UserManage.getUserBean().attributionAdType;
        if (adType != 5) {
            mp.setVolume(0f, 0f);//设置音量为0【哑巴】
        }
    }
}
