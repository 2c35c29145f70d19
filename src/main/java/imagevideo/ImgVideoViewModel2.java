package imagevideo;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;

/**
 * It holds only state fields and has no logic of its own.
 */
public final class ImgVideoViewModel2 extends d0_2 {
    public final p_2<InspirationListDTO> inspirationA;
    public final p_2<InspirationListDTO> inspirationB;
    public final p_2<InspirationListDTO> inspirationC;
    public final p_2<InspirationListDTO> inspirationD;
    public final p_2<String> extraTextA;
    public final p_2<String> extraTextB;
    public final p_2<String> extraTextC;
    public final p_2<String> extraTextD;
    public final p_2<MakeVideoBtnBean> makeVideoBtn;
    public final p_2<String> descText;
    public final p_2<String> titleText;
    public final p_2<String> subtitleText;
    public final p_2<String> hintText;
    public final p_2<String> avatarUrl;
    public final p_2<String> nickname;
    public final p_2<String> durationText;
    public final p_2<String> sizeText;
    public final p_2<String> shareUrl;
    public final p_2<String> taskId;
    public final p_2<String> bgmUrl;
    public final p_2<String> bgmName;
    public final p_2<String> promptText;
    public final p_2<String> styleText;

    public final p_2<String> imageUrl;
    public final p_2<String> videoUrl;
    public final p_2<String> tipText;
    public final p_2<String> progressText;
    public final p_2<String> errorText;
    public final p_2<String> statusText;
    public final p_2<String> dateText;
    public final p_2<Boolean> loadingVisible;
    public final p_2<Boolean> emptyVisible;
    public final p_2<Boolean> resultVisible;
    public final p_2<Boolean> retryVisible;
    public final p_2<Boolean> playing;
    public final p_2<String> thumbUrl;

    /**
     * Every final field must be assigned exactly once here, or compilation fails. A new field
     * needs its own line. No initialisation reads another field, so their order does not matter.
     */
    public ImgVideoViewModel2() {
        new p_2<>();
        this.promptText = new p_2<>();
        this.styleText = new p_2<>();
        this.videoUrl = new p_2<>();
        this.imageUrl = new p_2<>();
        this.makeVideoBtn = new p_2<>();
        this.descText = new p_2<>();
        this.titleText = new p_2<>();
        this.subtitleText = new p_2<>();
        this.hintText = new p_2<>();
        new p_2<>();
        this.errorText = new p_2<>();
        this.tipText = new p_2<>();
        this.taskId = new p_2<>();
        this.bgmUrl = new p_2<>();
        this.bgmName = new p_2<>();
        this.progressText = new p_2<>();
        this.statusText = new p_2<>();
        this.shareUrl = new p_2<>();
        this.nickname = new p_2<>();
        this.avatarUrl = new p_2<>();
        this.thumbUrl = new p_2<>();
        this.durationText = new p_2<>();
        this.sizeText = new p_2<>();
        this.dateText = new p_2<>();
        this.loadingVisible = new p_2<>();
        this.emptyVisible = new p_2<>();
        this.resultVisible = new p_2<>();
        this.retryVisible = new p_2<>();
        this.playing = new p_2<>();
        this.inspirationA = new p_2<>();
        this.inspirationB = new p_2<>();
        this.inspirationC = new p_2<>();
        this.inspirationD = new p_2<>();
        this.extraTextA = new p_2<>();
        this.extraTextB = new p_2<>();
        this.extraTextC = new p_2<>();
        this.extraTextD = new p_2<>();
    }
}
