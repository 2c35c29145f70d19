/*
 * Turns the main screen's generate button and style list on or off. When enabling, it also makes
 * the script editor editable, moves its cursor to the end of the text and enables the clear
 * button.
 */
package com.privatro.libaishortdrama.ui;

public final class EnableStateRunnable implements Runnable {
    public final AiShortDramaMainActivity activity;
    public final boolean enabled;

    public EnableStateRunnable(AiShortDramaMainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        AiShortDramaMainActivity activity = this.activity;
        boolean enabled = this.enabled;
        activity.binding.tvBornVideo.setEnabled(enabled);
        activity.binding.rvExtendVideoStyle.setEnabled(enabled);

        // Disabling leaves the editor's editability and the clear button unchanged.
        if (enabled) {
            activity.binding.etScriptContent.setSelection(activity.binding.etScriptContent.getText().toString().length());
            activity.binding.etScriptContent.setWidgetEditable(true);
            activity.binding.imgClearAll.setEnabled(true);
        }
    }
}
