/*
 * Holds a single on/off switch that starts at 1, meaning on.
 */
package com.privatro.baselib.entities;

public class AiBoxReportLogEntity {

    public int offOn = 1; //1开 0关
}
