package imagevideo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.privatro.libimgvideo.entities.InspirationListDTO;
import com.privatro.libimgvideo.entities.MakeVideoBtnBean;

/**
 * It holds only state fields and has no logic of its own: the image-to-video screens talk
 * through it.
 */
public final class ImgVideoSharedViewModel extends ViewModel {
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

    // Channels between the image-to-video screens, shared through the activity: ImgVideoBFragment
    // (outer tabs and the make button), PelleTorOuterFragment (the single / dual / triple picture
    // tabs) and the pages themselves. Names ending in 1, 2, 3 (or One, Two, Three) go to the single,
    // dual and triple picture page.
    /** Height of the outer pager, published once it is laid out. */
    public final MutableLiveData<String> heightText = new MutableLiveData<>();
    /** The make button was tapped on outer tab one (picture to video) or two (words to video). */
    public final MutableLiveData<String> tabOneClickEvent = new MutableLiveData<>();
    public final MutableLiveData<String> tabTwoClickEvent = new MutableLiveData<>();
    /** Outer tab one / two was hidden (true) or shown again. */
    public final MutableLiveData<Boolean> tabOneVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tabTwoVisible = new MutableLiveData<>();
    /** A history record (json) to reopen on a picture page, or on the words page. */
    public final MutableLiveData<String> historyData = new MutableLiveData<>();
    public final MutableLiveData<String> otherHistoryData = new MutableLiveData<>();
    /** The loaded config (json) for each page. */
    public final MutableLiveData<String> singleModeData = new MutableLiveData<>();
    public final MutableLiveData<String> dualModeData = new MutableLiveData<>();
    public final MutableLiveData<String> tripleModeData = new MutableLiveData<>();
    public final MutableLiveData<String> ideaModeData = new MutableLiveData<>();
    /** An inspiration detail (json) to make the same video from. */
    public final MutableLiveData<String> inspirationJson = new MutableLiveData<>();
    /** The picture tab selection changed. */
    public final MutableLiveData<String> tabSelectionData = new MutableLiveData<>();
    /** The page should refresh its state. */
    public final MutableLiveData<String> refreshTab1 = new MutableLiveData<>();
    public final MutableLiveData<String> refreshTab2 = new MutableLiveData<>();
    public final MutableLiveData<String> refreshTab3 = new MutableLiveData<>();
    /** A history record (json) for the page to fill itself from. */
    public final MutableLiveData<String> historyTab1 = new MutableLiveData<>();
    public final MutableLiveData<String> historyTab2 = new MutableLiveData<>();
    public final MutableLiveData<String> historyTab3 = new MutableLiveData<>();
    /** The page was hidden (true) or shown again. */
    public final MutableLiveData<Boolean> outerTabOneVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> outerTabTwoVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> outerTabThreeVisible = new MutableLiveData<>();
    /** An inspiration picked for the page. */
    public final MutableLiveData<InspirationListDTO> videoTypeData = new MutableLiveData<>();
    public final MutableLiveData<InspirationListDTO> tabOneInspiration = new MutableLiveData<>();
    public final MutableLiveData<InspirationListDTO> tabTwoInspiration = new MutableLiveData<>();
    public final MutableLiveData<InspirationListDTO> tabThreeInspiration = new MutableLiveData<>();
    /** The page's make step should run. */
    public final MutableLiveData<String> toMakeVideo = new MutableLiveData<>();
    public final MutableLiveData<String> makeVideo = new MutableLiveData<>();
    public final MutableLiveData<String> makeVideoClick = new MutableLiveData<>();
    /** The picture pager moved to another page. */
    public final MutableLiveData<String> pageResetI = new MutableLiveData<>();
    public final MutableLiveData<String> pageResetJ = new MutableLiveData<>();
    public final MutableLiveData<String> pageResetK = new MutableLiveData<>();
    public final MutableLiveData<String> pageResetL = new MutableLiveData<>();
    /** An inspiration detail (json) for the page. */
    public final MutableLiveData<String> inspirationDetail = new MutableLiveData<>();
    public final MutableLiveData<String> dualImageInspiration = new MutableLiveData<>();
    public final MutableLiveData<String> detailLiveData = new MutableLiveData<>();
    /** Whether the page's pictures are uploaded. */
    public final MutableLiveData<Boolean> uploadState = new MutableLiveData<>();
    /** The inspiration a page took, for the other screens. */
    public final MutableLiveData<InspirationListDTO> inspirationClick = new MutableLiveData<>();
    public final MutableLiveData<InspirationListDTO> inspirationSelect = new MutableLiveData<>();
    public final MutableLiveData<InspirationListDTO> inspirationLiveData = new MutableLiveData<>();

    /**
     * Every final field must be assigned exactly once here, or compilation fails. A new field
     * needs its own line. No initialisation reads another field, so their order does not matter.
     */
    public ImgVideoSharedViewModel() {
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
