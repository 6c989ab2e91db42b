/*
 * Entry config delivered by the server. At construction every list is empty and every nested
 * object is non-null, so code that reads it before a response arrives can iterate or dereference
 * it without null checks.
 */
package com.lanvotec.sdk;

import java.util.ArrayList;
import java.util.List;

//服务器下发的入口配置 (checkv3.php?act=entry)
public class EntryData {
    public int prior = 0;
    //两次插屏之间的最少秒数
    public int cap = 0;
    public int canpay = 0;
    public AymData aym = new AymData();
    public AdmobData admob = new AdmobData();
    /**
     * Per-unit price lists; the example host iterates adt1 and reads each ecpm.
     */
    public List<AdunitData> adt1 = new ArrayList<AdunitData>();
    public List<AdunitData> adt2 = new ArrayList<AdunitData>();
    public List<AdunitData> adt3 = new ArrayList<AdunitData>();
    public List<AdunitData> adt4 = new ArrayList<AdunitData>();
    public List<AdunitData> adt5 = new ArrayList<AdunitData>();

    public static class AymData {
        //自有插屏视频的下载地址
        public List<String> ins = new ArrayList<String>();
    }

    public static class AdmobData {
        public String openadid;
    }

    public static class AdunitData {
        public double ecpm;
    }
}
