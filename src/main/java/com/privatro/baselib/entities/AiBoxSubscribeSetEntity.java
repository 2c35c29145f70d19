package com.privatro.baselib.entities;

public class AiBoxSubscribeSetEntity {

    /**
     * All values are raw numbers and text; nothing here checks ranges or formats.
     */
    public int subscribeState;//订阅状态
    public float foreverVipPrice;//永久vip 的价格
    public int remainDay;//剩余天数
    public String expiresTime;//到期时间
    public int canRefund;//是否可以退款
    public float subscribeAmount;//订阅信息
    public int subscribeWeek;//订阅周次
    public float currentSubscribeAmount;//当前订阅/升级 信息
    public float canRefundAmount;//可退 金额
    public float partRefundAmount;//部分 退款金额
}
