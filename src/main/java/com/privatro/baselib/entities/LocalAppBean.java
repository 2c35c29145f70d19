/*
 * Holds an app's name, package name and install time, set together by the constructor and kept as
 * public strings.
 */
package com.privatro.baselib.entities;

public class LocalAppBean {
    public String appName;
    public String packageName;
    public String InstallTime;

    public LocalAppBean(String appName, String packageName, String InstallTime) {
        this.appName = appName;
        this.packageName = packageName;
        this.InstallTime = InstallTime;
    }
}
