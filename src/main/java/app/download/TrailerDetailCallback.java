/*
 * Callback receiving an int error type and an HttpResult wrapping a MelteFenDetailEntity.
 */
package app.download;

import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.net.HttpResult;

public interface TrailerDetailCallback {

    void onDetailLoaded(int errorType, HttpResult<MelteFenDetailEntity> result);
}
