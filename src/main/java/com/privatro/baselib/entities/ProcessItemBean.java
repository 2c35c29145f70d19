/*
 * Pairs an Android Service and the Intent used for it with a flag saying whether the entry is in
 * use. The setters only store the references and start nothing.
 */
package com.privatro.baselib.entities;

import android.app.Service;
import android.content.Intent;

public class ProcessItemBean {

    /**
     * 是否使用
     */
    private boolean isUse;
    /**
     * 服务
     */
    private Service service;
    /**
     * 服务对应的Intent
     */
    private Intent serviceIntent;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public Intent getServiceIntent() {
        return serviceIntent;
    }

    public void setServiceIntent(Intent serviceIntent) {
        this.serviceIntent = serviceIntent;
    }
}
