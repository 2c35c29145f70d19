/*
 * Reloads history page one with an empty cursor, through the fragment held by the given callback.
 */
package com.privatro.libaiperson.fragment;

public final class ReloadTask implements Runnable {
    public final ReloadResultCallback fragment;
    public ReloadTask(ReloadResultCallback fragment){this.fragment=fragment;}
    @Override
    public final void run() {
        fragment.fragment.viewModel.loadHumanTaskHistory(1, "");
    }
}
