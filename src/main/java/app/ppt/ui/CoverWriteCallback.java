package app.ppt.ui;

import android.app.Activity;

import com.privatro.baselib.db.greendao.ElvoLiaResourceEntityDao;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.entities.elvolia.ElvoLiaResourceEntity;
import com.privatro.baselib.utils.FileUtils;

/**
 * Download result of a history cover: a downloaded file is remembered in the resource table
 * (cover address -> local path) so later binds reuse it, then shown; a failed download shows the
 * cover from its address.
 */
public final class CoverWriteCallback implements FileUtils.DownloadCallback {
    public final String outPath;
    public final String coverUrl;
    public final ElvoLiaResourceEntityDao dao;
    public final CoverCallback holder;

    public CoverWriteCallback(String outPath, String coverUrl, ElvoLiaResourceEntityDao dao, CoverCallback holder) {
        this.outPath = outPath;
        this.coverUrl = coverUrl;
        this.dao = dao;
        this.holder = holder;
    }

    @Override
    public void onDownloadError(String message, FileDownParam param) {
        // CoverBitmapRunnable loads from the address when the path equals the cover address.
        ((Activity) holder.adapter.ctx).runOnUiThread(new CoverBitmapRunnable(holder, coverUrl));
    }

    @Override
    public void onDownloadSuccess(String path) {
        ElvoLiaResourceEntity resource = new ElvoLiaResourceEntity();
        resource.imgUrl = coverUrl;
        resource.localImgUrl = outPath;
        dao.insert(resource);
        ((Activity) holder.adapter.ctx).runOnUiThread(new CoverBitmapRunnable(holder, outPath));
    }
}
