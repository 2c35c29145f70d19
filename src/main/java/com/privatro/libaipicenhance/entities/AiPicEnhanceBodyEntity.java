/*
 * Request body fields: an action string and a list of image URLs.
 */
package com.privatro.libaipicenhance.entities;

import java.util.List;

public class AiPicEnhanceBodyEntity {
    public String action;

    /**
     * 图片地址
     */
    public List<String> url;
}
