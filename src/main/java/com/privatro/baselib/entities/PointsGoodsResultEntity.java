/*
 * Serializable list of points packages with int flags for payment methods and a default payment
 * way.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.List;

public class PointsGoodsResultEntity implements Serializable {
    public List<PointsGoodsEntity> list;
    public int isOpenWxPay;
    public int isOpenAliPay;
    public int defaultPayWay;
}
