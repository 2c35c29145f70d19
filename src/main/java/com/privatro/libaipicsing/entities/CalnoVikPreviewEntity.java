/*
 * Holds one preview item as an int previewRes, a description string and a correctness flag, all
 * set by the constructor.
 */
package com.privatro.libaipicsing.entities;

public class CalnoVikPreviewEntity {
    public int previewRes;
    public String desc;
    public boolean isCorrect;

    public CalnoVikPreviewEntity(int previewRes, String desc, boolean isCorrect) {
        this.previewRes = previewRes;
        this.desc = desc;
        this.isCorrect = isCorrect;
    }
}
