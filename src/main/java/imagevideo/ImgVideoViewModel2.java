package imagevideo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;

/**
 * It holds only state fields and has no logic of its own.
 */
public final class ImgVideoViewModel2 extends ViewModel {
    public final MutableLiveData<InspirationListDTO> inspirationA;
    public final MutableLiveData<InspirationListDTO> inspirationB;
    public final MutableLiveData<InspirationListDTO> inspirationC;
    public final MutableLiveData<InspirationListDTO> inspirationD;
    public final MutableLiveData<String> extraTextA;
    public final MutableLiveData<String> extraTextB;
    public final MutableLiveData<String> extraTextC;
    public final MutableLiveData<String> extraTextD;
    public final MutableLiveData<MakeVideoBtnBean> makeVideoBtn;
    public final MutableLiveData<String> descText;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<String> subtitleText;
    public final MutableLiveData<String> hintText;
    public final MutableLiveData<String> avatarUrl;
    public final MutableLiveData<String> nickname;
    public final MutableLiveData<String> durationText;
    public final MutableLiveData<String> sizeText;
    public final MutableLiveData<String> shareUrl;
    public final MutableLiveData<String> taskId;
    public final MutableLiveData<String> bgmUrl;
    public final MutableLiveData<String> bgmName;
    public final MutableLiveData<String> promptText;
    public final MutableLiveData<String> styleText;

    public final MutableLiveData<String> imageUrl;
    public final MutableLiveData<String> videoUrl;
    public final MutableLiveData<String> tipText;
    public final MutableLiveData<String> progressText;
    public final MutableLiveData<String> errorText;
    public final MutableLiveData<String> statusText;
    public final MutableLiveData<String> dateText;
    public final MutableLiveData<Boolean> loadingVisible;
    public final MutableLiveData<Boolean> emptyVisible;
    public final MutableLiveData<Boolean> resultVisible;
    public final MutableLiveData<Boolean> retryVisible;
    public final MutableLiveData<Boolean> playing;
    public final MutableLiveData<String> thumbUrl;

    /**
     * Every final field must be assigned exactly once here, or compilation fails. A new field
     * needs its own line. No initialisation reads another field, so their order does not matter.
     */
    public ImgVideoViewModel2() {
        new MutableLiveData<>();
        this.promptText = new MutableLiveData<>();
        this.styleText = new MutableLiveData<>();
        this.videoUrl = new MutableLiveData<>();
        this.imageUrl = new MutableLiveData<>();
        this.makeVideoBtn = new MutableLiveData<>();
        this.descText = new MutableLiveData<>();
        this.titleText = new MutableLiveData<>();
        this.subtitleText = new MutableLiveData<>();
        this.hintText = new MutableLiveData<>();
        new MutableLiveData<>();
        this.errorText = new MutableLiveData<>();
        this.tipText = new MutableLiveData<>();
        this.taskId = new MutableLiveData<>();
        this.bgmUrl = new MutableLiveData<>();
        this.bgmName = new MutableLiveData<>();
        this.progressText = new MutableLiveData<>();
        this.statusText = new MutableLiveData<>();
        this.shareUrl = new MutableLiveData<>();
        this.nickname = new MutableLiveData<>();
        this.avatarUrl = new MutableLiveData<>();
        this.thumbUrl = new MutableLiveData<>();
        this.durationText = new MutableLiveData<>();
        this.sizeText = new MutableLiveData<>();
        this.dateText = new MutableLiveData<>();
        this.loadingVisible = new MutableLiveData<>();
        this.emptyVisible = new MutableLiveData<>();
        this.resultVisible = new MutableLiveData<>();
        this.retryVisible = new MutableLiveData<>();
        this.playing = new MutableLiveData<>();
        this.inspirationA = new MutableLiveData<>();
        this.inspirationB = new MutableLiveData<>();
        this.inspirationC = new MutableLiveData<>();
        this.inspirationD = new MutableLiveData<>();
        this.extraTextA = new MutableLiveData<>();
        this.extraTextB = new MutableLiveData<>();
        this.extraTextC = new MutableLiveData<>();
        this.extraTextD = new MutableLiveData<>();
    }
}
