package anim;

/**
 * Which popup animation to build: the pairs name a show and its dismiss. ENTER/EXIT and
 * SLIDE_IN/SLIDE_OUT slide the content from and to the bottom; SHOW/DISMISS and
 * FOR_SHOW/FOR_DISMISS scale it from and to the centre, fading.
 */
public enum PopAnimationType {
    ENTER(true, true),
    EXIT(false, true),
    SLIDE_IN(true, true),
    SLIDE_OUT(false, true),
    SHOW(true, false),
    DISMISS(false, false),
    FOR_SHOW(true, false),
    FOR_DISMISS(false, false);

    public final boolean show;
    public final boolean slide;

    PopAnimationType(boolean show, boolean slide) {
        this.show = show;
        this.slide = slide;
    }
}
