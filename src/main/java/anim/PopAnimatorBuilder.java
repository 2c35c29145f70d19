package anim;

import android.animation.Animator;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

/**
 * Builds a BasePopupWindow's show or dismiss Animator through razerdp's AnimationHelper. The type
 * picks the motion; without one the popup fades and scales at its centre.
 */
public final class PopAnimatorBuilder {
    public PopAnimationType type = PopAnimationType.SHOW;

    public PopAnimatorBuilder withConfig(PopAnimationType type) {
        this.type = type;
        return this;
    }

    public PopAnimatorBuilder withType(PopAnimationType type) {
        return withConfig(type);
    }

    public PopAnimatorBuilder setAnimationType(PopAnimationType type) {
        return withConfig(type);
    }

    public PopAnimatorBuilder withSlide(PopAnimationType type) {
        return withConfig(type);
    }

    public PopAnimatorBuilder withGuideType(PopAnimationType type) {
        return withConfig(type);
    }

    /** The show animator for the type's motion. */
    public Animator toShow() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator().withAlpha(AlphaConfig.IN);
        if (type.slide) {
            return builder.withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
        }
        return builder.withScale(ScaleConfig.CENTER).toShow();
    }

    /** The dismiss animator for the type's motion. */
    public Animator toDismiss() {
        AnimationHelper.AnimatorBuilder builder = AnimationHelper.asAnimator().withAlpha(AlphaConfig.OUT);
        if (type.slide) {
            return builder.withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
        }
        return builder.withScale(ScaleConfig.CENTER).toDismiss();
    }

    /** Show or dismiss, as the type says. */
    public Animator build() {
        return type.show ? toShow() : toDismiss();
    }

    public Animator buildReverse() {
        return build();
    }

    public Animator toShowAnimator() {
        return toShow();
    }

    public Animator buildShow() {
        return toShow();
    }

    public Animator buildShowAnimator() {
        return toShow();
    }

    public Animator toDismissAnimator() {
        return toDismiss();
    }

    public Animator buildDismiss() {
        return toDismiss();
    }

    public Animator buildDismissAnimator() {
        return toDismiss();
    }
}
