/*
 * Holds one notification row: its date text, time text and tip text.
 */
package com.privatro.baselib.entities;

public class AiBoxAppMessageEntity {

    public String dateStr;//日期描述
    public String timeStr;//时间描述
    public String tip;//通知提示文本
}
