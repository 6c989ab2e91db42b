/*
 * Bundle of keys and ids for the attribution, ad, offerwall and login services, plus one switch.
 * Every string starts as null, and isAutoOpenAd starts as false.
 */
package com.lanvotec.sdk;

//SDK配置，空的项从AndroidManifest的meta-data读取
public class LanvotecConfig {
    public String adjust_token;
    public String event_adv_token;
    public String event_active_token;

    public String appkey;
    public String rewordvideo;
    public String interstitial;

    public String tapjoy_sdkkey;
    public String tapjoy_offerwall;

    public String admob_openadid;

    public String cb_appid;
    public String cb_appkey;

    public String secretId;
    public String info1;
    public String info2;
    public String info3;
    public String info4;

    public String applovin_sdk_key;
    public String applovin_rew;
    public String applovin_int;
    public String applovin_ban;

    //从后台回到前台时自动展示开屏广告
    public boolean isAutoOpenAd = false;
}
