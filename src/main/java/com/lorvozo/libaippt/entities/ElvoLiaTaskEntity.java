/*
 * Serializable record of one PPT task, with public fields for its title, ids, status codes, cover
 * and slide image URLs, file link, timestamps, failure reason and a list selection flag; it holds
 * data only and nothing here checks it.
 */
package com.lorvozo.libaippt.entities;

import java.io.Serializable;
import java.util.List;

public class ElvoLiaTaskEntity implements Serializable {

    //标题
    public String title;

    //任务ID
    public String taskId;

    // 状态
    public int status;

    // 封面图url
    public String coverUrl;

    // PPT图集
    public List<String> pptImgList;

    // PPT链接
    public String url;

    public int v;

    // 创建时间
    public String addTime;

    // 最后一次修改时间
    public String lastTime;

    // 是否选中(默认无选中)
    public boolean checked;

    // 任务状态
    public int taskStatus;
    // 原因
    public String failReason;
    public int preDoneTime;


    public int id;
    public int canRetry;
    public int likeOrDislike;
}
