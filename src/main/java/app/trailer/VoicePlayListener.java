/*
 * Playback listener for voice previews; when playback completes it clears the voice adapter's
 * playing state and ignores the index it is given.
 */
package app.trailer;

import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;

public final class VoicePlayListener extends AudioRecordUtils.EmptyPlaybackListener {
    public final PopTrailerVoiceConfigure configure;

    public VoicePlayListener(PopTrailerVoiceConfigure configure) {
        this.configure = configure;
    }

    @Override
    public final void onCompletion2(int index) {
        this.configure.voiceAdapter.clearPlayingState();
    }
}
