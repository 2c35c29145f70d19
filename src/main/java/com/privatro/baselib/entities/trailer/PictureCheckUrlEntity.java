/*
 * Groups a video URL, an all-passed flag and per-image audit results. getAuditList creates and
 * stores an empty list whenever none is set, so it returns non-null.
 */
package com.privatro.baselib.entities.trailer;

import java.util.ArrayList;
import java.util.List;

public class PictureCheckUrlEntity {
    public String videoUrl; //视频地址

    public boolean allPass; //是否全部合格

    public List<MelteFenPicUrlEntity> auditList;

    public List<MelteFenPicUrlEntity> getAuditList() {
        if (auditList == null) {
            auditList = new ArrayList<>();
        }
        return auditList;
    }

    public void setAuditList(List<MelteFenPicUrlEntity> auditList) {
        this.auditList = auditList;
    }
}
