/*
 * Plain holder for one cash-out tier's three integer thresholds.
 */
package com.lanvotec.sdk;

//提现档位：需要的金币、登录天数、观看视频数
public class CashOutData {
    public int gold;
    public int days;
    public int watch;
}
