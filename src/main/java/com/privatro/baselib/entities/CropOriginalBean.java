/*
 * Pairs a task id with the path of its original image, both set only by the constructor.
 */
package com.privatro.baselib.entities;

public class CropOriginalBean {
    public String taskId;//任务id
    public String originalPath;//原始图片路径

    public CropOriginalBean(String taskId,String originalPath) {
        this.taskId = taskId;
        this.originalPath = originalPath;
    }
}
