/*
 * Holds two app-level integer counts: aichatCheckNum and useModelDays.
 */
package com.privatro.baselib.entities;

public class AppInfoEntity {

    /**
     * aichatCheckNum : 0
     * useModelDays : 15
     */

    public int aichatCheckNum;
    public int useModelDays;

}
