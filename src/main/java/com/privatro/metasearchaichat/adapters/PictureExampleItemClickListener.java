/*
 * Opens AiPicExampleDetailActivity for a tapped example, handing it the adapter's whole example
 * list and the tapped position so the detail screen can start at that item. The adapter's
 * exampleListener only acts as a gate here: when it is null nothing happens, and otherwise it is
 * never called.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.app.AppInitializer;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.ui.AiPicExampleDetailActivity;

import java.io.Serializable;
import java.util.List;

public final class PictureExampleItemClickListener implements View.OnClickListener {

    public final PictureExampleCardAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PictureExampleCardAdapter pictureExampleAdapter2 = adapter;
        int i = this.position;
        PictureExampleCardAdapter.OnPictureExampleListener pictureExampleListener = pictureExampleAdapter2.exampleListener;
        if (pictureExampleListener != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The intent is started from the current activity, which must be non-null when the tap
            // happens.
            Activity activity = AppInitializer.getCurrentActivity();
            List<PictureExampleResultBean> list = pictureExampleAdapter2.data;
            int intValue = AiPicExampleDetailActivity.DEFAULT_INT;
            Intent intent = new Intent(activity, AiPicExampleDetailActivity.class);
            // The cast to Serializable needs the adapter's list to be a serializable List
            // implementation whose elements are serializable as well.
            intent.putExtra("exampleList", (Serializable) list);
            intent.putExtra("position", i);
            activity.startActivity(intent);
        }
    }

    public PictureExampleItemClickListener(PictureExampleCardAdapter pictureExampleAdapter2, PictureExampleResultBean pictureExampleResultBean, int position) {
        this.adapter = pictureExampleAdapter2;
        this.position = position;
    }
}
