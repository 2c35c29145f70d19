/*
 * Serializable holder of one video's id, duration, names, size, url, cover and task id, plus an
 * isChoose flag; it has no methods.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class VideoSequelModelEntity implements Serializable {
    public int id;
    //视频时长
    public int duration;
    public List<String> names;
    public String videoSize;
    public String videoUrl;
    public String videoCover;
    public String taskId;
    public boolean isChoose;
}
