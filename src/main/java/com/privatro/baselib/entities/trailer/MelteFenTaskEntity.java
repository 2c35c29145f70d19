/*
 * Wraps a single task id string for a trailer task.
 */
package com.privatro.baselib.entities.trailer;

public class MelteFenTaskEntity {
    public String taskId; //任务id
}
