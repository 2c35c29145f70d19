/*
 * One purchasable points package with its price, goods group id and a payment switch flag.
 */
package com.privatro.baselib.entities;

public class PointsGoodsEntity {
    public int points;
    public float price;
    public int goodsgroupId;
    public int xvPayOnOff;
}
