/*
 * Holds the result of a task query, with taskStatus helpers that use the same cut-offs as history
 * items; for example, taskStatus 101 makes getIsFailed true and every other status helper false,
 * and canRetry 1 makes getIsCanRetry true.
 */
package com.privatro.libaipicenhance.entities;

public class AiPicQueryEntity {
    public String taskId;
    public int taskStatus;
    public int status;
    public int detailedStatus;
    public int canRetry;
    public String prompts;
    public String failReason;
    public String imgUrl;
    public String magicImgUrl;


    public boolean getIsBorn() {
        return taskStatus == 50;
    }

    public boolean getIsSuccess() {
        return taskStatus == 100;
    }

    public boolean getIsCanRetry() {
        return canRetry == 1;
    }

    public boolean getIsInline() {
        return taskStatus == 0;
    }

    public boolean getIsInlineOrBorn() {
        return getIsBorn() || getIsInline();
    }

    public boolean getIsFailed() {
        return taskStatus > 100;
    }
}
