/*
 * Holds a single public int, ImageIndex, which defaults to 0.
 */
package com.privatro.baselib.entities;

public class ControlNetBean {
    public int ImageIndex;
}
