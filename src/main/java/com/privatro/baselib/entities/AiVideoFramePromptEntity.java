/*
 * Carries one frame's screen description, its sort order and task id.
 */
package com.privatro.baselib.entities;

//视频字符画面生成画面
public class AiVideoFramePromptEntity {
    public String screenDescription;
    public int sort;
    public String taskId;

}
