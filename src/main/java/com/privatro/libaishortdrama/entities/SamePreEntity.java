/*
 * Serializable preset record whose getSizeName turns a "w:h" ratio string into an orientation name
 * taken from ImageSize.
 */
package com.privatro.libaishortdrama.entities;

import com.privatro.baselib.utils.AppUtils;

import java.io.Serializable;

import app.aitool.model.ImageSize;

public class SamePreEntity implements Serializable {
    public int id;
    public String coverUrl;
    public String coverVideoUrl;
    public String content;
    public int videoStyle;
    public String videoSize;
    public String showVideoUrl;

    public String getSizeName() {
        // A null videoSize throws here, and a string that does not split into exactly two parts
        // yields the empty name.
        String[] strings = videoSize.split(":");
        if (strings.length == 2){
            int size1 = AppUtils.toInt(strings[0]);
            int size2 = AppUtils.toInt(strings[1]);
            // Example: "16:9" gives 16 > 9 and the heng name, "1:1" gives fang, and "9:16" falls
            // through to shu.
            if (size1 > size2){
                return ImageSize.heng.name;
            } else if (size1 == size2) {
                return ImageSize.fang.name;
            }
            return ImageSize.shu.name;
        }
        return "";
    }
}
