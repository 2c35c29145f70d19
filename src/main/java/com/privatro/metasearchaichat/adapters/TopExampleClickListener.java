/*
 * Handles a tap on a top example by requesting prompt words for the bean's collection type and
 * delivering them to the drawing view. The adapter's listener, an AdapterCallbackBridge, leads to
 * its owner CallbackHostAdapter, whose callback must be AiDrawingFragment's DrawingFeedbackHolder.
 * The request is skipped when the host has no callback or is in selection mode.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.presenters.PreWordsPictureCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;

public final class TopExampleClickListener implements View.OnClickListener {

    public final TopExampleAdapter adapter;
    public final PictureTopExampleBean bean;

    @Override
    public final void onClick(View view) {
        TopExampleAdapter topExampleAdapter = adapter;
        PictureTopExampleBean topExampleBean = bean;
        CallbackHostAdapter pictureListAdapter = ((AdapterCallbackBridge) topExampleAdapter.listener).owner;
        CallbackHostAdapter.PictureAdapterCallback pictureAdapterCallback = pictureListAdapter.callback;
        // In selection mode a tap does not start a request, so selecting items never triggers a
        // load.
        if (pictureAdapterCallback != null && !pictureListAdapter.selectionMode) {

            // A new presenter is built on each tap around the object held in the callback's outer
            // field.
            PictureDrawPresenter pictureDrawPresenterByAiPicGetterOneActivity = new PictureDrawPresenter(((AiDrawingFragment.DrawingFeedbackHolder) pictureAdapterCallback).outer);
            // The collection type is sent as text through toString(), so a null collection type
            // makes the tap throw.
            String collectionType = topExampleBean.getCollectionType().toString();
            pictureDrawPresenterByAiPicGetterOneActivity.getClass();

            // Encrypted attribution parameters are fetched on every tap and sent with the request
            // alongside the fixed source value "deepai".
            String encryptedParams = AttributionHelper.getEncryptedParams();

            // The presenter subscribes to the request, and PreWordsPictureCallback receives the
            // result together with the presenter and its drawingView.
            pictureDrawPresenterByAiPicGetterOneActivity.subscribeObservable(
                    DataService
                            .getInstance()
                            .getClickTopExampleWordsResult(encryptedParams, "deepai", collectionType),
                    new PreWordsPictureCallback(
                            pictureDrawPresenterByAiPicGetterOneActivity,
                            pictureDrawPresenterByAiPicGetterOneActivity.drawingView));
        }

    }

    public TopExampleClickListener(TopExampleAdapter topExampleAdapter, PictureTopExampleBean topExampleBean) {
        this.adapter = topExampleAdapter;
        this.bean = topExampleBean;
    }
}
