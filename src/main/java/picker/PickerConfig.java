package picker;

/**
 * What a picker opened by PickerBuilder may choose and how. The names are the ones the callers set
 * (several callers name the same switch differently; all are kept). Only chooseMode,
 * maxSelectNum, minSelectNum and maxVideoSelectNum change what SystemPickerActivity does; the
 * others are kept for the callers that set them.
 */
public final class PickerConfig {

    /** 0 pictures and videos, 1 pictures, 2 videos, 3 audio. */
    public int chooseMode;
    /** 1 one item, 2 several. */
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int maxVideoSelectNum = 1;
    /** Longest video allowed in seconds, -1 or 0 for any. */
    public int maxDuration;
    public int requestedOrientation = -1;

    public Object imageEngine;
    public Object compressEngine;
    public Object cropEngine;
    public Object compressOptions;
    /** Told when fewer than the minimum are chosen (SelectLimitListener-like). */
    public Object selectLimitListener;
    public Object selectLimitChecker;
    public Object emptyCallback;

    public boolean resultListenerBack = true;
    public boolean activityResultBack;
    public boolean singleReturn;
    public boolean isDirectReturn;
    public boolean displayCamera = true;
    public boolean isDisplayCamera = true;
    public boolean cameraEnabled = true;
    public boolean previewZoom = true;
    public boolean previewFullScreen;
    public boolean previewImage = true;
    public boolean previewVideo = true;
    public boolean isPreviewImage = true;
    public boolean isPreviewVideo = true;
    public boolean previewEnabled = true;
    public boolean originalEnabled;
    public boolean isOriginalControl;
    public boolean fastSlideSelect;
    public boolean withVideoImage;
    public boolean isMixedSelect;
    public boolean cropEnabled;
    public boolean isCrop;
    public boolean compressEnabled;
    public boolean isCompress;
    public boolean autoPlay;
    public boolean isAutoRotate;
    public boolean isGif = true;
    public boolean isWebp = true;
    public boolean isBmp = true;

    /** Camera output (the camera launcher of the in-app picker). */
    public String fileName;
    public String outputPath;
    public String mediaDir;
    public String mimeType;
    public String cameraResultPath;

    public final Style style = new Style();

    /** The picker screen's look; only its open/close animations are read. */
    public static final class Style {
        private final AnimationStyle animation = new AnimationStyle();

        public AnimationStyle animationStyle() {
            return animation;
        }
    }

    public static final class AnimationStyle {
        public int enterAnim = android.R.anim.fade_in;
        public int exitAnim = android.R.anim.fade_out;
    }
}
