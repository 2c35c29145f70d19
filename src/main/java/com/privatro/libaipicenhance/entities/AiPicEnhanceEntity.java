/*
 * Holds a task's id, status and image URL; status 1 makes getIsHadBorn true and status 2 makes
 * getIsIllegal true.
 */
package com.privatro.libaipicenhance.entities;

public class AiPicEnhanceEntity {
    public String taskId;
    public int status;
    public String imgUrl;

    public boolean getIsHadBorn() {
        return status == 1;
    }

    public boolean getIsIllegal() {
        return status == 2;
    }
}
