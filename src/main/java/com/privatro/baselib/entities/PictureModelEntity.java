/*
 * Pairs a model id and display name with an optional icon resource id.
 */
package com.privatro.baselib.entities;

public class PictureModelEntity {
    public int modelId;
    public int logoRes;
    public String modelName;

    /**
     * Leaves logoRes at 0 when no icon resource is given.
     */
    public PictureModelEntity(int modelId, String modelName) {
        this.modelId = modelId;
        this.modelName = modelName;
    }

    public PictureModelEntity(int modelId, int logoRes, String modelName) {
        this.modelId = modelId;
        this.logoRes = logoRes;
        this.modelName = modelName;
    }
}
