/*
 * Accepts status, progress, result, warning and notice reports, each with mixed int, String and
 * boolean arguments; every method body is empty, so a call changes nothing.
 */
package app.download;

import com.privatro.baselib.entities.WarnCheckEntity;

public class StatusReporter {
    public void reportStatus(int msgKey, int xhdpi, String lowdpi, String lowpi, boolean index) {
    }

    public void reportProgress(String xhdpi, String lowdpi, boolean lowpi, int msgKey) {

    }

    public void reportResult(String obj, String trailerRemoteUrl, boolean imgRemotePath) {

    }

    public void reportWarning(int l, WarnCheckEntity trailerModelId, String path, boolean trailerModifyName) {

    }

    public void reportNotice(String s, boolean b) {

    }
}
