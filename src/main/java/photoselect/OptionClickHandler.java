/*
 * Turns a chosen option into a camera permission request on the host. Option 0 passes a
 * CameraLauncher as the callback and option 1 an AcsParamProvider; any other value does nothing.
 */
package photoselect;

import app.callback.OptionClickListener;

import permission.PermissionConstants;
import permission.PermissionHelper;

public final class OptionClickHandler implements OptionClickListener {
    public final PhotoSelectController host;
    @Override        
    public final void onOptionSelected(int option) {
        PhotoSelectController host2;
        if (option == 0) {
            host2 = this.host;
            host2.pickerConfig.getClass();
            String[] permissions1 = PermissionConstants.cameraPermissions;
            // initPicker runs before the permission request in both branches, so it has already
            // run by the time the callback fires.
            host2.initPicker();
            host2.pickerConfig.getClass();
            PermissionHelper.getInstance().requestPermissions(host2, permissions1, new CameraLauncher(host2));
        } else if (option == 1) {
            host2 = this.host;
            host2.pickerConfig.getClass();
            String[] permissions = PermissionConstants.cameraPermissions;
            host2.initPicker();
            host2.pickerConfig.getClass();
            PermissionHelper.getInstance().requestPermissions(host2, permissions, new AcsParamProvider(host2));
        }
    }

    public OptionClickHandler(PhotoSelectController host) {
        this.host = host;
    }
}
