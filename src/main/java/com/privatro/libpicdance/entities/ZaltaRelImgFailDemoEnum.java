/*
 * Lists four failure examples, each pairing a display name with a mipmap image id; getFailDemoList
 * returns them in declaration order.
 */
package com.privatro.libpicdance.entities;

import com.privatro.libpicdance.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 失败图片demo
 */
public enum ZaltaRelImgFailDemoEnum {

    CSZL("侧身站立", R.mipmap.fail_1),

    BSZ("多人照", R.mipmap.dance_fail2),

    STZD("身体遮挡", R.mipmap.fail_3),

    FSYS("俯视仰视", R.mipmap.fail_4);

    //名称
    public final String name;

    //图ID
    public final int imgRes;

    ZaltaRelImgFailDemoEnum(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }

    /**
     * Builds a fresh ArrayList on each call, so a caller may add or remove items without affecting
     * other callers.
     */
    public static List<ZaltaRelImgFailDemoEnum> getFailDemoList() {
        return new ArrayList<>(Arrays.asList(ZaltaRelImgFailDemoEnum.values()));
    }
}
