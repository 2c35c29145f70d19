/*
 * Completes startup after an OAID store attempt: onStored and onSkipped both set
 * IApplication.initialized to true, so initialization finishes whether or not the OAID was kept,
 * and each logs its own outcome.
 */
package oaid.init;

import android.util.Log;

import com.privatro.baselib.utils.DeviceIdentifiers;
import com.privatro.metasearchaichat.IApplication;

public final class OaidSetCallback implements DeviceIdentifiers.OaidCallback {
      @Override
      public void onStored() {
          IApplication.initialized =true;
          String imei = DeviceIdentifiers.imei;
          Log.d("wdc", "um_oaid_oaidSetSuccess");
      }

      @Override
      public void onSkipped() {
          IApplication.initialized =true;
          String imei = DeviceIdentifiers.imei;
          Log.d("wdc", "um_oaid_oaidSetFail");
      }
  }
