/*
 * Acts as a control component for the doikki video player, overlaying a layout with a thumbnail, a
 * start-play icon, a network warning area and a loading bar. It switches those pieces on or off as
 * the player reports integer play states through onPlayStateChanged. Each constructor inflates the
 * same layout into this frame and looks up the four child views, so the layout must contain all
 * four ids or the visibility calls fail with a NullPointerException. The other callbacks of the
 * component interface have empty bodies, and getView hands the frame itself to the player.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privatro.baselib.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.L;

public class CustomerPlayerView extends FrameLayout implements IControlComponent {

    public ImageView thumbView;

    public ImageView startPlayView;

    public FrameLayout netWarningLayout;

    public ProgressBar loadingBar;

    public CustomerPlayerView(Context context) {
        super(context);
        // Inflating with attachToRoot set to true places the layout's views directly under this
        // frame, which is why findViewById works right afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_view_item, this, true);

        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    public CustomerPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_view_item, this, true);

        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    public CustomerPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_view_item, this, true);

        thumbView = (ImageView) findViewById(R.id.thumb);
        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean visibility, Animation animation) {

    }

    @Override
    public final void onPlayStateChanged(int status) {

        // Every branch hides the loading bar. -1 and 0 also show this view and the thumbnail, 1
        // brings the view forward and hides the start icon and warning, and 2 only logs. 3 to 7
        // fall out of the switch to the final hide, and any other value returns.
        switch (status) {
            case -1:
                setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                return;

            case 0:
                setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                return;

            case 1:
                // bringToFront moves this frame to the end of its parent's child order, so it
                // draws above its siblings.
                bringToFront();
                setVisibility(VISIBLE);

                startPlayView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                return;

            case 2: {
                // The hash code in the message identifies which instance received this state.
                L.e("STATE_PREPARED " + hashCode());
                loadingBar.setVisibility(GONE);
                return;
            }

            case 3:
                loadingBar.setVisibility(GONE);
                // break rather than return lets these states reach the setVisibility(GONE) after
                // the switch.
                break;

            case 4:
            case 5:
            case 6:
            case 7:
                loadingBar.setVisibility(GONE);
                break;

            default:
                loadingBar.setVisibility(GONE);
                return;

        }
        // 状态 3~7 时隐藏整个视图
        setVisibility(GONE);
    }

    @Override
    public final void onLockStateChanged(boolean locked) {

    }

    @Override
    public final void attach(ControlWrapper controlWrapper) {

    }

    @Override
    public final void onPlayerStateChanged(int status) {

    }

    @Override
    public final void setProgress(int duration, int position) {

    }

}
