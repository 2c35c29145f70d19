package com.lorvozo.libaippt.ui;

/**
 * The automatic show's next step: the PPT web page advances one slide step.
 */
public final class PptShowRunnable implements Runnable {
    public final ElvoLiaShowActivity activity;

    public PptShowRunnable(ElvoLiaShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.goToNextStep();
    }
}
