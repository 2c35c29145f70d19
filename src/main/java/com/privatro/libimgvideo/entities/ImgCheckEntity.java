/*
 * Pairs an image path with the isCheckImgSlideSize flag; it has no logic.
 */
package com.privatro.libimgvideo.entities;

public class ImgCheckEntity {

    public boolean isCheckImgSlideSize;
    public String imgPath;
}
