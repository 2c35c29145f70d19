/*
 * Runnable that carries an action code, a target and two untyped arguments, and casts them by
 * action when run. Action 0 saves directory/fileName to the gallery and toasts the outcome. Action
 * 1 applies a picked media item to the selected trailer frame, refreshes the adapter and shows
 * that frame's preview. Any other value retries a ReportTask request on an AiVideoFragment.
 * Callers must pass argument types that match the action, since a mismatch only fails with
 * ClassCastException at run time.
 */
package app.aichat.ui;

import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import java.util.List;

import app.adapter.BaseAdapter;
import enums.RequestType;
import app.app.AppInitializer;
import trailer.list.TrailerFrameAdapter;

public final class SaveToGalleryTask implements Runnable {
    // 0: save an image to the gallery, 1: fill the selected trailer frame, otherwise: report a task
    public final int action;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public SaveToGalleryTask(Object target, Object firstArg, Object secondArg, int action) {
        this.action = action;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0 -> {
                var imageSaver = (ImageSaver) this.target;
                var directory = (String) this.firstArg;
                var fileName = (String) this.secondArg;
                // For example, directory /a/b and file x.png give /a/b/x.png.
                String path = directory + "/" + fileName;
                // Loading is hidden before the save is tried, so it closes whether the save works
                // or not.
                imageSaver.hideLoading();
                boolean saved = AppUtils.saveImageToGallery(AppInitializer.getCurrentActivity(), path);
                AppInitializer.getCurrentActivity().runOnUiThread(new ImageSaveToast(saved));
            }
            case 1 -> {
                var activity = (AiChangeTrailerBoardListActivity) this.target;
                var mediaList = (List<LocalMedia>) this.firstArg;
                var frameList = (List) this.secondArg;
                int DEFAULT_VALUE = AiChangeTrailerBoardListActivity.DEFAULT_VALUE;
                // Only the first media item is used; an empty list throws
                // IndexOutOfBoundsException.
                LocalMedia media = mediaList.get(0);
                TrailerManage.dispatchTrailerUploads(frameList);
                TrailerFrameAdapter baseAdapter = activity.adapter;
                // selectedIndex serves as the adapter index for the selection and the row update
                // below.
                baseAdapter.selectedPosition = activity.selectedIndex;
                baseAdapter.notifyDataSetChangedOnMain();

                TrailerFrameAdapter frameAdapter = activity.adapter;
                int selectedPosition = activity.selectedIndex;
                String mimeType = media.mimeType;
                List data = frameAdapter.data;
                // selectedIndex must be a valid row here, since -1 or an out-of-range value
                // throws.
                TrailerFrameEntity frame = (TrailerFrameEntity) data.get(selectedPosition);
                frame.status = 1;
                // A MIME type such as video/mp4 gives fileType 2, and image/jpeg gives 1; a null
                // mimeType throws.
                frame.fileType = mimeType.contains("video") ? 2 : 1;
                data.set(selectedPosition, frame);
                // Only the changed row is redrawn after the whole list was refreshed above.
                frameAdapter.notifyItemChangedOnMain(selectedPosition);

                TrailerFrameAdapter adapter = activity.adapter;
                int pos = activity.selectedIndex;
                TrailerFrameEntity trailerFrameEntity;
                // -1 means no frame is selected, so showFramePreview receives null.
                if (pos == -1) {
                    trailerFrameEntity = null;
                } else {
                    trailerFrameEntity = (TrailerFrameEntity) adapter.data.get(pos);
                }

                activity.showFramePreview(trailerFrameEntity);
            }
            default -> {
                var fragment = (AiVideoFragment) this.target;
                var firstValue = (String) this.firstArg;
                var secondValue = (String) this.secondArg;
                // The two strings are passed on in the order they were given to the constructor.
                fragment.retryNetworkRequest(RequestType.ReportTask, firstValue, secondValue);
            }
        }
    }
}
