package com.privatro.metasearchaichat;

import java.lang.reflect.Field;

import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;

/**
 * IApplication as each test gets it (Robolectric takes the manifest application's Test-named
 * subclass). Android creates the manifest's providers before the application's onCreate;
 * Robolectric does not. BasePopupInitializer is the one the app needs: with it BasePopup follows
 * the top activity, on which a popup made from the application shows (the rating prompt, the
 * report popups). BasePopup keeps the first application of the process, and each test's is new.
 */
public class TestIApplication extends IApplication {

    @Override
    public void onCreate() {
        try {
            Field first = BasePopupSDK.class.getDeclaredField("mApplicationContext");
            first.setAccessible(true);
            first.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        new BasePopupInitializer().attachInfo(this, null);
        super.onCreate();
    }
}
