package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a default payment-way code, two payment-open flags stored as ints and the list of
 * GoodsEntity price items.
 */
public class GoodsResultEntity implements Serializable {
    public int defaultPayWay;
    public int isOpenAliPay;
    public int isOpenWxPay;
    public List<GoodsEntity> list;//价格列表
}
