/*
 * Click listener that opens the points over-pay popup on the activity returned by AppInitializer,
 * after casting the customer service helper's listener to IApplication.
 */
package com.privatro.metasearchaichat.ui.test;

import android.app.Activity;
import android.view.View;

import app.app.AppInitializer;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.pop.PopPointsOverPay;

public final class PointsOverPayClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        ((IApplication) CustomerServiceHelper.getInstance().listener).getClass();
        // The popup is built on the activity that AppInitializer reports, not on the clicked
        // view's context.
        Activity activity = AppInitializer.getCurrentActivity();
        new PopPointsOverPay(activity).showPopupWindow();
    }
}
