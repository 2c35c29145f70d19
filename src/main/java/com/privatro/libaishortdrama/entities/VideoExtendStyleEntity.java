/*
 * Serializable record of one extend-style video option: cover, video, size and task id, plus
 * selection and no-extend flags.
 */
package com.privatro.libaishortdrama.entities;

import java.io.Serializable;

public class VideoExtendStyleEntity implements Serializable {
    public int id;
    public String coverUrl;
    public String videoUrl;
    public boolean isSelect;
    public boolean isNoExtend;
    public String videoSize;
    public String taskId;

}
