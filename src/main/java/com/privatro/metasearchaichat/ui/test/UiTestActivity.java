/*
 * Test screen that gathers several widgets and buttons on one layout. createContentView checks
 * each required view in turn and builds the binding. initViews then plays audio in the drag-listen
 * widget from a file under the app's external files directory. It also wires each button to a
 * screen launch, the points popup listener or a no-op listener, registers a permission result
 * callback, and sets up the rolling text. The style widget, smear view and visualizer are only
 * checked for presence and are not kept in the binding. releaseResources pauses the widget's
 * player.
 */
package com.privatro.metasearchaichat.ui.test;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.libaipicmosaic.widgets.AiBoxSmearImageView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiVideoPlayActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxVisualizerWidget;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.pelletor.callbacks.ImgVideoHistoryFragment;

import rolling.RollingTextDirection;
import rolling.RollingTextCharStrategy;

import ui.screen.UiTestBinding;
import views.ViewFinder;

public class UiTestActivity extends BaseBindActivity<BasePresenter>
{
    /**
     * Set by createContentView; every later method reads its views from here.
     */
    public UiTestBinding binding;

    @Override
    public final View createContentView()
    {
        View view = getLayoutInflater().inflate(R.layout.activity_ui_test, null, false);
        // bind the views by hand; a missing one aborts with its resource name
        int id = R.id.ai_box_drag_listen;
        AiBoxDragListenWidget widget = (AiBoxDragListenWidget) ViewFinder.findChildViewById(R.id.ai_box_drag_listen, view);
        if (widget != null)
        {
            // Before each lookup id is set to the ID being searched, so the exception names the
            // first missing view, e.g. an absent visualizer reports R.id.visual_view.
            id = R.id.ai_box_style;
            // Only checked for presence; the found view is not stored.
            if ((AiBoxPicStyleSelectWidget) ViewFinder.findChildViewById(R.id.ai_box_style, view) != null)
            {
                id = R.id.btn_pop_count_over;
                Button noOpButtonD = (Button) ViewFinder.findChildViewById(R.id.btn_pop_count_over, view);
                if (noOpButtonD != null)
                {
                    // id takes the same raw value as the lookup, so a failure message names
                    // exactly the resource that was searched.
                    id = 2131362019;
                    Button pointsOverPayButton = (Button) ViewFinder.findChildViewById(2131362019, view);
                    if (pointsOverPayButton != null)
                    {
                        id = 2131362020;
                        Button noOpButtonE = (Button) ViewFinder.findChildViewById(2131362020, view);
                        if (noOpButtonE != null)
                        {
                            id = R.id.btn_request_perm;
                            Button noOpButtonG = (Button) ViewFinder.findChildViewById(R.id.btn_request_perm, view);
                            if (noOpButtonG != null)
                            {
                                id = R.id.btn_skip_img_2_video;
                                Button historyButton = (Button) ViewFinder.findChildViewById(R.id.btn_skip_img_2_video, view);
                                if (historyButton != null)
                                {
                                    id = R.id.btn_skip_music_play;
                                    Button musicButton = (Button) ViewFinder.findChildViewById(R.id.btn_skip_music_play, view);
                                    if (musicButton != null)
                                    {
                                        id = R.id.btn_skip_video_play;
                                        Button videoPlayButton = (Button) ViewFinder.findChildViewById(R.id.btn_skip_video_play, view);
                                        if (videoPlayButton != null)
                                        {
                                            id = R.id.rolling_tv_test;
                                            RollingTextView rollingText = (RollingTextView) ViewFinder.findChildViewById(R.id.rolling_tv_test, view);
                                            if (rollingText != null)
                                            {
                                                id = R.id.smear_view;
                                                if ((AiBoxSmearImageView) ViewFinder.findChildViewById(R.id.smear_view, view) != null)
                                                {
                                                    id = R.id.visual_view;
                                                    if ((AiBoxVisualizerWidget) ViewFinder.findChildViewById(R.id.visual_view, view) != null)
                                                    {
                                                        // The root must be a LinearLayout; the binding keeps
                                                        // the drag widget, seven buttons and the rolling
                                                        // text.
                                                        LinearLayout root = (LinearLayout) view;
                                                        binding = new UiTestBinding(root, widget, noOpButtonD, pointsOverPayButton,
                                                                noOpButtonE, noOpButtonG, historyButton, musicButton, videoPlayButton,
                                                                rollingText);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final BasePresenter createPresenter()
    {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews()
    {
        Handler handler = new Handler(Looper.getMainLooper());

        // getExternalFilesDir("test") gives the app's external "test" subdirectory, so the file is
        // read from there as bgm_test.mp3.
        String musicPath = getExternalFilesDir("test").getPath() + "/bgm_test.mp3";
        AiBoxDragListenWidget widget = binding.widget;
        widget.setAudioTrackImgRes(R.mipmap.ic_audio_track_1);
        // The widget starts playing as soon as the views are set up; releaseResources pauses it
        // again.
        widget.playAudio2(283 * 1000, musicPath);


        binding.musicButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(UiTestActivity.this, BeltaRaPlayActivity.class);
                startActivity(intent);
                // Uses the music-play animation for the entering screen; 0 means no exit animation
                // for this one.
                overridePendingTransition(R.anim.anim_ai_music_play_enter, 0);
            }
        });

        binding.videoPlayButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(UiTestActivity.this, AiVideoPlayActivity.class));
            }
        });


        // Opens the points over-pay popup on the current activity.
        binding.pointsOverPayButton.setOnClickListener(new PointsOverPayClickListener());


        // These buttons do nothing when tapped, and neither does the request-permission button
        // below.
        binding.noOpButtonD.setOnClickListener(new NoOpClickListenerD());

        binding.noOpButtonE.setOnClickListener(new NoOpClickListenerE());

        // The launcher returned by registerForActivityResult is not kept, so nothing here starts
        // the request; the callback only shows a toast when granted.
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission contract =
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission();
        ActivityResultCallback callback = new ActivityResultCallback()
        {
            @Override
            public final void onActivityResult(Object result)
            {
                // RequestPermission delivers a Boolean, true when granted and false otherwise; a
                // denial shows nothing.
                Boolean granted = (Boolean) result;

                if (granted)
                {
                    Toast.makeText(UiTestActivity.this, "同意", Toast.LENGTH_SHORT).show();
                }
            }
        };
        registerForActivityResult(contract, callback);

        // This button gets a no-op listener, so tapping it requests nothing.
        binding.noOpButtonG.setOnClickListener(new NoOpClickListenerG());

        binding.historyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UiTestActivity activity = UiTestActivity.this;
                Intent intent = new Intent(activity, ImgVideoHistoryFragment.class);
                activity.startActivity(intent);
            }
        });

        // The rolling text animates over 2000 ms, scrolling its characters downward.
        binding.rollingText.setAnimationDuration(2000L);
        binding.rollingText.setCharStrategy(RollingTextCharStrategy.forDirection(RollingTextDirection.SCROLL_DOWN));
        // Digits roll along this order; String.valueOf(6.8) gives "6.8", which is shown with the
        // rolling animation.
        binding.rollingText.addCharOrder("0123456789");
        binding.rollingText.setText(String.valueOf(6.8));
    }

    @Override
    public final void initData()
    {

    }

    @Override
    public final void releaseResources()
    {
        // Pauses the audio started in initViews.
        binding.widget.pausePlayer();
    }

    @Override
    public void onClick(View view)
    {
        // Only defers to the base class; the buttons use the listeners set in initViews.
        super.onClick(view);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only passes the result on to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
