/*
 * Pairs an image URL with whether it passed the check.
 */
package com.privatro.baselib.entities.trailer;

public class MelteFenPicUrlEntity {
    public String url;

    public boolean isPass;
}
