/*
 * Result of an order, carrying only the consume flag.
 */
package com.lanvotec.sdk;

public class OrderResult {
    //0: 由SDK消耗商品
    public int consume;
}
