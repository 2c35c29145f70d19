/*
 * Application class that wires the app into shared helpers and runs one-time startup in the main
 * process. On Android 9 and later, onCreate returns early in the ffmpeg service process. Otherwise
 * it registers itself with ActivityFinisher and CustomerServiceHelper, then creates the
 * AppInitializer singleton under a class lock. Inside that lock it registers AppInitializer's
 * lifecycle callbacks and loads a native library. It runs the post-agreement setup only when the
 * stored protocol_agree flag is true.
 */
package com.privatro.metasearchaichat;

import app.AppHolder;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.ui.MainActivity;

import app.app.AppInitializer;

import logging.Logger2;

public class IApplication extends Application implements CustomerServiceHelper.CustomerServiceListener, AppHolder.AppCallback {

    public static boolean initialized;

    /**
     * Copies all extras of the given intent onto a new LoginActivity intent. No new-task flag is
     * added, so the context must be one that can start an activity as is.
     */
    public final void startLoginActivity(Context context, Intent intent) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtras(intent);
        context.startActivity(loginIntent);
    }

    //在第一个Activity的容器启动前，进行SDK初始化
    @Override
    public void onCreate() {
        super.onCreate();

        String packageName = getPackageName();
        //Android 9以上的版本增加判断，如果判断结果是非主进程，而是子进程，则立即返回，不做后续操作
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            Logger2.debug("wdc packageName=" + packageName);
            Logger2.debug("wdc processName=" + processName);
            if (processName.contains(packageName + ":ffmpeg_service_process"))
                return;
        }

        // These assignments run on every onCreate in a non-service process, outside the singleton
        // guard.
        ActivityFinisher.getInstance().application = this;
        CustomerServiceHelper customerServiceHelper = CustomerServiceHelper.getInstance();
        customerServiceHelper.listener = this;
        customerServiceHelper.context = getApplicationContext();

        String name = MainActivity.class.getName();
        // The lock plus the null check means the block runs at most once per process, and it
        // stores the main activity's class name for AppInitializer.
        synchronized (AppInitializer.class) {
            if (AppInitializer.instance == null) {
                AppInitializer initializer = new AppInitializer();
                AppInitializer.instance = initializer;
                AppInitializer.application = this;
                initializer.mainActivityName = name;
                registerActivityLifecycleCallbacks(initializer.lifecycleCallbacks);
                try {
                    // Loading failures, an UnsatisfiedLinkError included, are printed and startup
                    // continues.
                    System.loadLibrary("msaoaidsec");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The default is false, so when the flag has never been stored,
                // initAfterProtocolAgreed is not called here.
                if (SpConfig.getPrefs().getBoolean("protocol_agree", false)) {
                    AppInitializer.initAfterProtocolAgreed();
                }
            }
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.info("App onTrimMemory");
    }

}
