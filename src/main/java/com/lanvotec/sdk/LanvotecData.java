/*
 * Plain holder of four attribution strings and an organic-install flag.
 */
package com.lanvotec.sdk;

//归因数据，初始化完成后交给游戏
public class LanvotecData {
    public String adid;
    public String network;
    public String adgroup;
    public String creative;
    public boolean is_organic;
}
