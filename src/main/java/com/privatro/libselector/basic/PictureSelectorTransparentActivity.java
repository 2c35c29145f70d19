/*
 * Shows one selector fragment chosen by the int extra "com.privatro.libselector.mode_type_source":
 * 1 shows PreviewFragment, 2 shows ExternalPreviewFragment, and any other value, including the
 * default 0, shows SelectorListFragment. For source 2, the fragment's list, position and delete
 * flag come from a copy of config.selectedList and two more intent extras. For every other source,
 * the window is reduced to one pixel. finish reads the same extra to choose the exit animation,
 * and it reads the config field that onCreate sets.
 */
package com.privatro.libselector.basic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privatro.libselector.R;

import java.util.ArrayList;

import support.SelectorFragment;

import settings.SelectorConfig;
import settings.SelectorConfigHolder;

import com.privatro.baselib.utils.StatusBarUtils;

import fragments.ExternalPreviewFragment;
import fragments.SelectorListFragment;
import fragments.PreviewFragment;

public class PictureSelectorTransparentActivity extends AppCompatActivity {

    public SelectorConfig config;

    @Override
    public final void finish() {
        super.finish();
        boolean isExternalPreview = getIntent().getIntExtra("com.privatro.libselector.mode_type_source",
                0)
                == 2;
        // The configured exit animation is used only for external preview (source 2) when
        // hasPreviewExitAnim is false. For example, source 1, or source 2 with hasPreviewExitAnim
        // true, ends with ps_anim_fade_out.
        if (isExternalPreview && !config.hasPreviewExitAnim) {
            overridePendingTransition(0,
                    config.uiStyle.getAnimationConfig().exitAnim);
        } else {
            overridePendingTransition(0, R.anim.ps_anim_fade_out);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.config = SelectorConfigHolder.getInstance().getConfig();
        if (config.uiStyle == null) {
            SelectorConfigHolder.getInstance().getConfig();
        }
        // Fails fast when no UI style is configured
        config.uiStyle.getClass();
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.ps_color_grey),
                ContextCompat.getColor(this, R.color.ps_color_grey));
        setContentView(R.layout.psp_empty);
        boolean isExternalPreview = getIntent().getIntExtra("com.privatro.libselector.mode_type_source",
                0)
                == 2;
        // Only external preview keeps the window at its normal size.
        if (!isExternalPreview) {
            // Shrinks the window to 1x1 at the top-left corner
            Window window = getWindow();
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.height = 1;
            params.width = 1;
            window.setAttributes(params);
        }

        SelectorFragment fragment;
        String tag;
        int source = getIntent().getIntExtra("com.privatro.libselector.mode_type_source",
                0);
        // The source value is read again here with the same default of 0, so the window choice
        // above and the fragment choice agree.
        if (source == 1) {
            tag = PreviewFragment.TAG;
            fragment = new PreviewFragment();
        } else if (source == 2) {
            tag = ExternalPreviewFragment.TAG;
            ExternalPreviewFragment previewFragment = new ExternalPreviewFragment();
            fragment = previewFragment;

            // The external preview gets an empty bundle; its data is set through public fields
            // below instead.
            fragment.setArguments(new Bundle());

            // Defaults to the first item when the caller passes no position.
            int currentPosition = getIntent().getIntExtra(
                    "com.privatro.libselector.current_preview_position",
                    0
            );

            // Copied, so removing items from the preview list does not change which items
            // config.selectedList holds.
            ArrayList previewList = new ArrayList<>(
                    config.selectedList);

            boolean isDisplayDelete = getIntent().getBooleanExtra(
                    "com.privatro.libselector.external_preview_display_delete",
                    false
            );
            // totalNum is the list size at creation. For example, three selected items give 3.
            int totalCount = previewList.size();
            previewFragment.previewData = previewList;
            previewFragment.totalNum = totalCount;
            previewFragment.currentPosition = currentPosition;
            previewFragment.isDisplayDelete = isDisplayDelete;
            previewFragment.isExternalPreview = true;
        } else {
            tag = SelectorListFragment.TAG;
            fragment = new SelectorListFragment();
        }

        FragmentManager manager = getSupportFragmentManager();
        // Any fragment already under this tag is removed first, so relaunching does not leave two
        // fragments with the same tag.
        Fragment oldFragment = manager.findFragmentByTag(tag);
        if (oldFragment != null) {
            manager.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
        }
        // The new fragment goes on the back stack under its tag. commitAllowingStateLoss avoids an
        // exception if state was already saved, though the transaction may then be lost on
        // restore.
        manager.beginTransaction().add(android.R.id.content, fragment, tag).addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
