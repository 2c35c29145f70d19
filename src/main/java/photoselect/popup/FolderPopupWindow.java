/*
 * Drop-down popup listing media folders in a RecyclerView. updateFolders swaps in a copy of the
 * folder list, and showAsDropDown opens only when folders exist, fading in the background and
 * marking folders that hold selected media. dismiss hides the background at once and defers the
 * real dismissal to the background view's queue, with the dismissing flag blocking repeat calls
 * meanwhile. A set listener must be a PreviewFolderListener, whose arrow is animated on open and
 * close unless disableArrowAnim is set.
 */
package photoselect.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvanor.basetoolslibrary.R;
import com.lanvanor.basetoolslibrary.photoselect.decoration.WrapContentLinearLayoutManager;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

import app.photopick.PhotoPreviewActivity;
import app.photopick.PreviewFolderListener;
import photoselect.adapter.FolderAdapter;
import photoselect.anim.ArrowAnimator;
import picker.PickerConfig;
import com.privatro.baselib.utils.AppUtils;

public final class FolderPopupWindow extends PopupWindow {
    public final PickerConfig mediaSource;

    public RecyclerView folderList;
    public View rootViewBg;
    public FolderAdapter adapter;
    public int maxFolderHeight;
    public boolean dismissing = false;

    public FolderPopupListener listener;


    public FolderPopupWindow(Context context, final PickerConfig selectionOptions) {
        this.mediaSource = selectionOptions;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.psp_window_folder, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);

        // Focusable and outside-touchable, so a touch outside the window closes it and the popup
        // takes key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // The list height cap is 60% of screen height, e.g. 1200 px on a 2000 px tall screen.
        maxFolderHeight = (int) (AppUtils.getScreenHeight(context) * 0.6);
        folderList = getContentView().findViewById(R.id.folder_list);
        rootViewBg = getContentView().findViewById(R.id.rootViewBg);
        folderList.setLayoutManager(new WrapContentLinearLayoutManager());
        adapter = new FolderAdapter(mediaSource);
        folderList.setAdapter(adapter);

        // Tapping the background dismisses; the rootView listener does nothing, so clicks there
        // don't dismiss.
        rootViewBg.setOnClickListener(new PopupDismissClickListener(this));
        getContentView().findViewById(R.id.rootView).setOnClickListener(new PopupNoopClickListener(this));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateFolders(List<LocalMediaFolder> folders) {
        // Copies the list, so later changes to the caller's list don't reach the adapter.
        adapter.folders = new ArrayList<>(folders);
        adapter.refreshAll();
        // More than 8 folders caps the list at maxFolderHeight; 8 or fewer let it wrap its
        // content.
        folderList.getLayoutParams().height = folders.size() > 8 ? maxFolderHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public LocalMediaFolder getFirstFolder() {
        if (adapter.getFolders().size() > 0) {
            return adapter.getFolders().size() > 0 ? (LocalMediaFolder) adapter.getFolders().get(0) : null;
        }
        return null;
    }

    public interface FolderPopupListener {
    }


    @Override
    public void dismiss() {
        // A second call before the posted dismissal runs is ignored.
        if (dismissing) {
            return;
        }

        rootViewBg.setAlpha(0);
        if (this.listener != null) {
            final PreviewFolderListener listener = (PreviewFolderListener) this.listener;
            String tag = PhotoPreviewActivity.TAG;
            if (!listener.activity.config.disableArrowAnim) {
                ArrowAnimator.animateArrow(listener.activity.viewHolder.getImageArrow(), false);
            }
        }


        dismissing = true;
        // The real dismissal runs later from the background view's queue; clearing the flag
        // afterwards lets the next dismiss through.
        rootViewBg.post(new Runnable() {
            @Override
            public void run() {
                FolderPopupWindow.super.dismiss();
                dismissing = false;
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        adapter.getFolders();
        // With no folders the popup isn't shown and nothing below runs.
        if (adapter.getFolders().size() == 0) {
            return;
        }

        super.showAsDropDown(anchor);
        dismissing = false;
        if (this.listener != null) {
            final PreviewFolderListener listener = (PreviewFolderListener) this.listener;
            String tag = PhotoPreviewActivity.TAG;
            if (!listener.activity.config.disableArrowAnim) {
                ArrowAnimator.animateArrow(listener.activity.viewHolder.getImageArrow(), true);
            }
        }

        // The background fades to full opacity over 250 ms after a 250 ms delay.
        rootViewBg.animate().alpha(1).setDuration(250).setStartDelay(250).start();

        List<LocalMediaFolder> folders = adapter.getFolders();

        // Each folder is unchecked first, then checked if any selected media's bucketName equals
        // its name, or, for bucketId -1, if any media is selected at all; with an empty selection
        // every folder stays unchecked.
        for (int i = 0; i < folders.size(); i++) {
            LocalMediaFolder folder = folders.get(i);
            folder.checked = false;
            adapter.refreshItem(i);
            for (int m = 0; m < this.mediaSource.getMediaCount(); m++) {
                LocalMedia localMedia = (LocalMedia) mediaSource.getMediaList().get(m);
                if (TextUtils.equals(folder.getName(), localMedia.bucketName)) {
                    folder.checked = true;
                    adapter.refreshItem(i);
                    break;
                }
                if (folder.bucketId == -1) {
                    folder.checked = true;
                    adapter.refreshItem(i);
                    break;
                }
            }
        }
    }

}
