/*
 * Plain record tying a task id to a local image path, a local dance path and a finished flag. The
 * same values are reachable both as public fields and through getter/setter pairs, and no accessor
 * validates or changes what it is given.
 */
package com.privatro.baselib.entities.aipicdance;

public class ZaltaRelRecordEntity {

    /**
     * Boxed Long, so the id can be null, for example on a record built with the no-argument
     * constructor.
     */
    public Long id;
    public String taskId;
    public String localImgPath;
    public String localServiceDancePath;
    public boolean isFinish;

    public ZaltaRelRecordEntity() {
    }

    public ZaltaRelRecordEntity(Long id, String taskId, String localImgPath,
                                String localServiceDancePath, boolean isFinish) {
        this.id = id;
        this.taskId = taskId;
        this.localImgPath = localImgPath;
        this.localServiceDancePath = localServiceDancePath;
        this.isFinish = isFinish;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalImgPath() {
        return this.localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    public String getLocalServiceDancePath() {
        return this.localServiceDancePath;
    }

    public void setLocalServiceDancePath(String localServiceDancePath) {
        this.localServiceDancePath = localServiceDancePath;
    }

    /**
     * The flag's accessors are named getIsFinish and setIsFinish, so any code that finds the
     * property by accessor name must use these names.
     */
    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
