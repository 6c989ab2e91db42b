/*
 * Purchase order fields; token and devParams default to empty strings, and the rest to null or
 * zero.
 */
package com.lanvotec.sdk;

public class Order {
    public String productId;
    public String token = "";
    public String devOrderCode;
    public String serverName;
    public String user;
    public String devParams = "";
    public long addtime;
}
