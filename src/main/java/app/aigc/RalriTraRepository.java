package app.aigc;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseViewModel;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.mgr.UserManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The materials picked for a trailer, shared by the screens that pick them (registered in
 * ObserverRegistry). Every change is kept in the last trailer settings and told to the observers
 * of selectionData.
 */
public class RalriTraRepository extends BaseViewModel {
    /** Videos larger than this are not taken (5 MB). */
    public static final long MAX_VIDEO_BYTES = 5L * 1024 * 1024;

    public final List<MelteFenSelectEntity> selectedList = new ArrayList<>();
    /** The same list, under the names other screens use. */
    public final List<MelteFenSelectEntity> selectedItems = selectedList;
    public final List<MelteFenSelectEntity> selectedMaterials = selectedList;

    public final MutableLiveData<List> selectionData = new MutableLiveData<>();

    /** Keeps the selection in the last trailer settings. */
    public final void saveSelectList(List<MelteFenSelectEntity> list) {
        LastTrailerSetEntity set = UserManage.getLastTrailerSet();
        set.setTrailerSelectList(new ArrayList<>(list));
        UserManage.saveLastTrailerSet(set);
    }

    /** Tells the observers the selection now standing. */
    public final void notifySelectChanged() {
        selectionData.postValue(new ArrayList<>(selectedList));
    }

    public final void notifySelectionChanged() {
        notifySelectChanged();
    }

    public final void refreshSelection() {
        notifySelectChanged();
    }

    public final void finishUpload() {
        notifySelectChanged();
    }

    /**
     * Adds the video at path under id. A file larger than 5 MB is not added: the answer is then
     * true.
     */
    public final boolean selectVideo(String id, String path) {
        if (new File(path).length() > MAX_VIDEO_BYTES) {
            return true;
        }
        MelteFenSelectEntity entity = new MelteFenSelectEntity();
        entity.id = id;
        entity.trailerType = MelteFenSelectEntity.TRAILER_VIDEO_TYPE;
        entity.videoFilePath = path;
        selectedList.add(entity);
        saveSelectList(selectedList);
        return false;
    }

    public final boolean isTooLarge(String id, String path) {
        return selectVideo(id, path);
    }

    /** Takes the video at path out of the selection. */
    public final void unselectVideo(String path) {
        Iterator<MelteFenSelectEntity> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            MelteFenSelectEntity entity = iterator.next();
            if (path != null && (path.equals(entity.videoFilePath) || path.equals(entity.picFilePath))) {
                iterator.remove();
                break;
            }
        }
        saveSelectList(selectedList);
    }

    /** The unchecked item's call: its video leaves the selection. */
    public final void addVideoPath(String path) {
        unselectVideo(path);
    }
}
