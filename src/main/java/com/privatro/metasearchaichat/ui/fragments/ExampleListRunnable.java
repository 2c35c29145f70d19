/*
 * Runnable that applies the result of an example-list request to an AiDrawingFragment. It always
 * hides the loading indicator first. Only when both status and resultCode equal 1 does it cache
 * the list and give it to the example adapter.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.widget.Toast;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.utils.AppUtils;

import java.util.List;

public final class ExampleListRunnable implements Runnable {

    public final AiDrawingFragment fragment;
    public final int status;
    public final int resultCode;
    public final List examples;

    public ExampleListRunnable(int status, int resultCode, AiDrawingFragment fragment, List examples) {
        this.fragment = fragment;
        this.status = status;
        this.resultCode = resultCode;
        this.examples = examples;
    }

    @Override
    public void run() {
        AiDrawingFragment fragment = this.fragment;
        int status = this.status;
        int resultCode = this.resultCode;
        List examples = this.examples;
        fragment.hideLoading();
        // A status other than 1 ends here with no message. Only status 1 with a resultCode other
        // than 1 shows the request-failed toast.
        if (status == 1) {
            if (resultCode == 1) {
                // A null list keeps the previous AppUtils.pictureExamples cache instead of
                // clearing it.
                if (examples != null) {
                    AppUtils.pictureExamples = examples;
                }
                if (AppUtils.pictureExamples != null) {
                    for (int i2 = 0; i2 < AppUtils.pictureExamples.size(); i2++) {
                        if (AppUtils.pictureExamples.get(i2).getDescription().equals("")) {
                            PictureExampleResultBean pictureExampleResultBean = AppUtils.pictureExamples.get(i2);
                            break;
                        }
                    }
                }
                fragment.exampleAdapter.setItems(examples);
            } else {
                Toast.makeText(fragment.fragmentActivity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
