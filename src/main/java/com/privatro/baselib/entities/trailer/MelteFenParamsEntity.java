package com.privatro.baselib.entities.trailer;

import java.util.List;

public class MelteFenParamsEntity {
    /**
     * Size codes are the aspect digits run together, so 16:9 becomes 169 and 1:1 becomes 11.
     */
    public static final int SIZE_16_9 = 169;
    public static final int SIZE_9_16 = 916;
    public static final int SIZE_1_1 = 11;
    public int trailerType;  //预告片制作类型

    public int size; // 如果为图生短视频时必填+

    public boolean isAddType; //是否是第三个添加按钮

    public List<MelteFenSelectEntity> selectList;

    /**
     * trailerType is compared with the constants in MelteFenSelectEntity, so both classes must
     * use the same codes.
     */
    public boolean getIsVideoType() {
        return trailerType == MelteFenSelectEntity.TRAILER_VIDEO_TYPE;
    }

    public boolean getIsImageType() {
        return trailerType == MelteFenSelectEntity.TRAILER_IMAGE_TYPE;
    }
}
