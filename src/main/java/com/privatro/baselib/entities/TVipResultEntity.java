package com.privatro.baselib.entities;

import java.io.Serializable;

/**
 * 代扣会员协议状态 返回
 */
public class TVipResultEntity implements Serializable {
    /**
     * 代扣次数
     * 用户类型为0时就为0，为1就是统计代扣次数
     */
    public int withholdCount;
    /**
     * 代扣总共金额
     */
    public float withholdTatol;
    /**
     * 统计是否瀑布流
     * 1,是
     * 其他不是
     */
    public int isPhone;
    /**
     * 提示特殊文案
     * 当isPhone=1时，这个是用户手机号
     * 不等于1时，这个是微信号
     */
    public String phoneOrWechat;
    /**
     * 是否支持解约，
     * 1支持解约，2不支持解约
     */
    public int allowRefund;

    /**
     * 能否继续解约
     * 1是
     * 其他否
     */
    public int offRefund;

    /**
     * 是否签署协议
     * 1是
     * 其他否
     */
    public int isAgreement;

    /**
     * 首期金额，，负数为退款
     */
    public int firstAmount;

    /**
     * 最近距离缴费时间
     * 前2个服务周期，单位为天
     */
    public int latelyPayDays;

}
