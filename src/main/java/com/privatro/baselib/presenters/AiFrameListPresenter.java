/*
 * Presenter that only holds a typed frame-list view reference and declares no requests of its own.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.Contact;

/**
 * 创意分镜绘制
 */
public final class AiFrameListPresenter extends BasePresenter {
    public final Contact.AiFrameListDataView frameListView;

    public AiFrameListPresenter(Contact.AiFrameListDataView view) {
        super(view);
        this.frameListView = view;
    }

}
