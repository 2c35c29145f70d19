/*
 * Answers fixed defaults for an image analyser: coordinate system 0 and a null default resolution.
 * It ignores the transforms and frames it is handed.
 */
package com.privatro.libaiperson.entities;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageProxy;

public class CameraPreviewAnalyzer {

    public int getTargetCoordinateSystem() {
        return 0;
    }

    public Size getDefaultTargetResolution() {
        return null;
    }

    //updateTransform() 来接收仿射变换矩阵
    public void updateTransform(Matrix matrix) {

    }

    public void analyze(ImageProxy image) {

    }
}
