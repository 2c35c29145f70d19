package com.privatro.metasearchaichat.ui.fragments;

import android.widget.Toast;

import java.util.List;

/**
 * Shows a page of drawing examples on the example tab, on the main thread. Page 1 replaces the
 * list and later pages are appended; a failure only tells the user.
 */
public final class ProductionResultRunnable implements Runnable {
    public final int page;
    public final int code;
    public final AiDrawingFragment fragment;
    public final List examples;

    public ProductionResultRunnable(int page, int code, AiDrawingFragment fragment, List examples) {
        this.page = page;
        this.code = code;
        this.fragment = fragment;
        this.examples = examples;
    }

    @Override
    public final void run() {
        fragment.hideLoading();
        if (code != 1 || examples == null) {
            Toast.makeText(fragment.fragmentActivity, "服务异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.exampleAdapter.addItems(examples.size(), examples, page <= 1);
    }
}
