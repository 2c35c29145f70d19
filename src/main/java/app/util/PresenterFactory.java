package app.util;

import app.adapter.BaseView;

import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;

/**
 * Makes the text/picture audit presenter (AliOssWarnCheckPresenter) for a view: chat pages keep
 * one to check questions, the drawing download keeps one with a view that shows nothing.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    public static AliOssWarnCheckPresenter create(BaseView view) {
        return new AliOssWarnCheckPresenter(view);
    }

    public static AliOssWarnCheckPresenter createWarnCheckPresenter(BaseView view) {
        return new AliOssWarnCheckPresenter(view);
    }
}
