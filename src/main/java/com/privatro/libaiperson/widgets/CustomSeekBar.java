/*
 * A 0–100 seek bar with a number label that floats above the thumb while dragging. Every progress
 * change goes through updateProgress, which repositions the label. Once a listener has been set,
 * updateProgress also writes the value as a 0–1 strength into the beauty parameters of the
 * activity's controller and saves it to the user record. The starting progress is read from that
 * same saved record, so the slider reopens at the last stored value.
 */
package com.privatro.libaiperson.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.BeautySeekListener;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.RecordMeiyanVideoActivity;

import xa.MeiyanController;

import za.BeautyParams;

public class CustomSeekBar extends RelativeLayout {

    public SeekBar seekBar;
    public TextView progressText; // 悬浮显示的进度文本
    /**
     * Used only as a route to the activity: it must be a BeautySeekListener whose activity is a
     * RecordMeiyanVideoActivity, or the casts in updateProgress throw.
     */
    public SeekChangeListener seekChangeListener;

    public CustomSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_seekbar, this, true);
        seekBar = findViewById(R.id.seekbar);
        progressText = findViewById(R.id.progress_text);

        seekBar.setMax(100);
        seekBar.setProgress(UserManage.getUserBean().beautyProgress);
        // Runs before any listener can be set, so this first call only places the label and saves
        // nothing; before layout the widths are zero, so the label lands correctly only on later
        // calls.
        updateProgress();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 显示进度文本并设置其透明度为1
                progressText.setVisibility(View.VISIBLE);
                progressText.setAlpha(1f);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 隐藏进度文本
                progressText.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 更新进度文本
    public final void updateProgress() {
        int progress = seekBar.getProgress();
        if (seekChangeListener != null) {
            MeiyanController controller = ((RecordMeiyanVideoActivity) ((BeautySeekListener) seekChangeListener).activity).meiyanController;
            if (controller != null) {
                // Maps progress to strength, for example 40 becomes 0.4.
                float strength = (float) progress / 100;
                BeautyParams params = controller.beautyParams;
                if (params != null) {
                    params.strength = strength;
                }
                // Saved only when a controller exists, so drags without one leave the stored value
                // unchanged.
                UserManage.getUserBean().beautyProgress = progress;
                UserManage.saveUserBean();
            }
        }
        progressText.setText(String.valueOf(progress));

        // 计算进度值在 SeekBar 上的位置
        int seekBarWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Thumb x inside the bar's padding: with width 500, padding 20 on each side and progress
        // 40, usable width is 460 and progressX = 20 + 0.4 * 460 = 204.
        float progressX = seekBar.getPaddingLeft() + (progress / (float) seekBar.getMax()) * seekBarWidth;

        // 确保 progressText 已经测量过
        if (progressText.getWidth() == 0) {
            // Both specs 0 mean unspecified, giving the text its natural size so getMeasuredWidth
            // is usable before the first layout pass.
            progressText.measure(0, 0);
        }

        // 调整 progressText 的位置，使其居中于拖动点，并在 SeekBar 的上方
        int progressTextWidth = progressText.getMeasuredWidth();
        float progressTextX = progressX - progressTextWidth / 2f;
        // Adding the seek bar's own x puts the label in this layout's coordinates; a 30 px wide
        // label at progressX 204 gets an offset of 189.
        progressText.setX(seekBar.getX() + progressTextX);
        progressText.setY(seekBar.getY() - progressText.getMeasuredHeight() - 10);  // 缩进10px
    }

    // 设置进度变化监听
    public void setOnSeekChangeListener(SeekChangeListener changeListener) {
        seekChangeListener = changeListener;
    }

    public interface SeekChangeListener {

    }
}
