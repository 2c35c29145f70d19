/*
 * Watches global layout changes to detect the soft keyboard, by comparing the root layout's height
 * with the bottom of the visible window frame. The difference sizes a spacer view. While the
 * keyboard is open, the spacer is shown, the idea panel is closed and two funnel events are
 * reported.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import app.app.AppInitializer;

//键盘显示
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final View spacerView;
    public final ConstraintLayout rootLayout;
    public final AiVideoFragment fragment;

    /**
     * Reused across callbacks, so a layout pass does not allocate a new Rect.
     */
    public Rect visibleFrame;
    public boolean layoutAdjusted;

    public KeyboardLayoutListener(AiVideoFragment p2, ConstraintLayout p1, View p3) {
        this.fragment = p2;
        this.rootLayout = p1;
        this.spacerView = p3;
    }

    @Override
    public final void onGlobalLayout() {
        if (visibleFrame == null) {
            visibleFrame = new Rect();
        }
        rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        final int oH=rootLayout.getHeight();
        int keHeight=oH-visibleFrame.bottom;
        // The spacer height is updated only until the keyboard has been seen open once; after
        // that, layoutAdjusted freezes it.
        if (!layoutAdjusted) {
            final ViewGroup.LayoutParams lParams = spacerView.getLayoutParams();
            lParams.height=(int)(keHeight+AppInitializer.getCurrentActivity().getResources().getDimension(R.dimen.dp_16));
            spacerView.setLayoutParams(lParams);
            
        }
        // More than 20% of the root height hidden counts as an open keyboard, e.g. 500 px hidden
        // of a 2000 px root exceeds the 400 px threshold.
        if (keHeight>oH*0.2) {
            fragment.scrollHintVisible=true;
            if(fragment.ideaWidget.getVisibility()==View.VISIBLE){
                fragment.toggleIdeaPanel();
            }
            spacerView.setVisibility(View.VISIBLE);
            fragment.eventTracker.reportEvent(3,FunnelReporter.funnelId1812);
            fragment.eventTracker.reportEvent(3,FunnelReporter.funnelId1813);
            UserManage.isVip();
            layoutAdjusted = true;
        }else {
            fragment.scrollHintVisible=false;
            spacerView.setVisibility(View.GONE);
        }
    }
}
