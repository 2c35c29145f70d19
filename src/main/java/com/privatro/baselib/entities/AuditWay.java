/*
 * Lists six audit ways as enum constants, from Chat to SecondVipPop.
 */
package com.privatro.baselib.entities;

public enum AuditWay {
    Chat, Login, Vip, WaterMark,Audit, SecondVipPop
}
