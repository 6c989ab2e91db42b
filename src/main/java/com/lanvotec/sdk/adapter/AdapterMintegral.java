/*
 * Stores the price most recently reported by another network for interstitials.
 */
package com.lanvotec.sdk.adapter;

//Mintegral插屏：记录其他网络最近一次的价格
public class AdapterMintegral {

    private double intersOtherPrice = 0;

    public void SetIntersVideoOtherPrice(double price) {
        intersOtherPrice = price;
    }
}
