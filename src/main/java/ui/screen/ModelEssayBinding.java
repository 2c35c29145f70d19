/*
 * Keeps the views of an essay screen as final fields that the constructor assigns one to one from
 * its arguments. These are a web view for the content, an embedded title bar, apply and copy
 * actions, title and template texts, two tab texts and a cover layout. The caller inflates the
 * layout and finds each view first.
 */
package ui.screen;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.databinding.TitleBarBinding;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class ModelEssayBinding implements a_2 {

    public final WebView webView;

    /**
     * This is a nested binding rather than a view, so the title bar's own views are reached
     * through its fields.
     */
    public final TitleBarBinding titleBar;

    public final TextView applyView;

    public final TextView copyView;

    public final TextView titleView;

    public final TextView templateView;

    public final TextView essayTab;

    public final TextView previewTab;

    public final RelativeLayout coverLayout;

    public ModelEssayBinding(RelativeLayout root, WebView webView, TitleBarBinding titleBar, TextView applyView, TextView copyView, TextView titleView, TextView templateView, TextView essayTab, TextView previewTab, RelativeLayout coverLayout) {
        this.webView = webView;
        this.titleBar = titleBar;
        this.applyView = applyView;
        this.copyView = copyView;
        this.titleView = titleView;
        this.templateView = templateView;
        this.essayTab = essayTab;
        this.previewTab = previewTab;
        this.coverLayout = coverLayout;
    }

}
