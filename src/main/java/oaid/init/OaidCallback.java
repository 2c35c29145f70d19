/*
 * Receives the OAID from the SDK listener, logs it under the wdc tag and hands it to
 * DeviceIdentifiers for this application, with an OaidSetCallback to report the outcome.
 */
package oaid.init;

import android.util.Log;

import com.privatro.baselib.utils.DeviceIdentifiers;
import com.privatro.metasearchaichat.IApplication;
import com.umeng.commonsdk.listener.OnGetOaidListener;

     public final class OaidCallback implements OnGetOaidListener {
      public final IApplication application;

      public OaidCallback(IApplication application) {
          this.application = application;

      }

      @Override
      public void onGetOaid(String oaid) {
          Log.d("wdc", "um_oaid="+oaid);
          DeviceIdentifiers.setDeviceOaid(application, oaid, new OaidSetCallback());
      }
  }
