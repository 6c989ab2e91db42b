/*
 * Static entry point that wires attribution, ad mediation, analytics, billing, login and cash-out
 * into one API for the game. onLanvotecInit fills config from manifest meta-data and starts
 * Adjust. A background loop then waits for a current activity to run InitIS, which sets up Unity
 * Mediation, Tapjoy, the MAX adapter and EU consent. The same loop waits for Adjust attribution to
 * call CheckEntry and fill lanvotecData. Ad, level and custom events are flattened into
 * query-style strings and sent through EventActive as one Adjust event, while shared static state
 * (entrydata, pending event keys, revenue counters) links readiness checks, shows and level
 * results. Purchases are matched to developer orders through a JSON list kept in DataUtils before
 * they are consumed.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.anythink.core.api.ATGDPRAuthCallback;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.lanvotec.sdk.adapter.AdapterAym;
import com.lanvotec.sdk.adapter.AdapterMAX;
import com.lanvotec.sdk.adapter.AdapterMintegral;
import com.lanvotec.sdk.ui.COActivity;
import com.lanvotec.sdk.ui.COConfirmActivity;
import com.lanvotec.sdk.ui.DebugActivity;
import com.lanvotec.sdk.ui.LoginActivity;
import com.lanvotec.sdk.utils.DataUtils;
import com.lanvotec.sdk.utils.HTTPSUtils;
import com.lanvotec.sdk.utils.SensorUtils;
import com.lanvotec.sdk.utils.ThreadUtils;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.unity3d.mediation.AdState;
import com.unity3d.mediation.IImpressionListener;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.IRewardedAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.ImpressionEventPublisher;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LanvotecApplication {

    /**
     * Host name used to build every server URL in this class: getdata, event, checkv3 entry,
     * ggorder and userv2 login.
     */
    private static String sdk_domain = "sdk.adservice.example";
    public static String gdpr_url = "https://sdk.adservice.example/gdpr.html";
    private static Application app;
    /**
     * Filled on the UI thread from Adjust attribution once it arrives; null attribution fields
     * become "0". A non-empty adid is what GetInitState waits for, and AddOrder and UserLogin
     * return early while adid is still null.
     */
    private static LanvotecData lanvotecData = new LanvotecData();

    /**
     * Values set by the game before onLanvotecInit are kept; only fields that are still empty are
     * read from manifest meta-data there.
     */
    protected static LanvotecConfig config = new LanvotecConfig();

    private static String TAG = "Lanvotec";

    public static final String adunit_banner = "banner";
    public static final String adunit_inters = "interstitial";
    public static final String adunit_intimg = "interstitialimg";
    /**
     * Shares the string "banner" with adunit_banner, so MREC and leader revenue reported from the
     * MAX banner listener cannot be told apart from banner revenue in the sent events.
     */
    public static final String adunit_mrec = "banner";
    public static final String adunit_openad = "OpenAd";
    public static final String adunit_reward = "rewarded_video";

    /**
     * aym is created in CheckEntry and max in InitIS, and both stay null until then, so every use
     * checks for null. mtg is only ever null-checked and fed prices in the shown code.
     */
    protected static AdapterAym aym;
    public static AdapterMAX max;
    protected static AdapterMintegral mtg;

    /**
     * Holds the last Unity impression's toString, or a readable error text from the app-open ad
     * path.
     */
    public static String impDataStr = null;
    /**
     * Latest Unity impression for each format, written by the impression subscriber in InitIS.
     * Show and click callbacks reuse them for the reported ad unit id, country, network and
     * revenue, so an event can carry data from an earlier impression of the same format.
     */
    private static ImpressionData impData_reward = null;
    private static ImpressionData impData_inters = null;
    private static ImpressionData impData_banner = null;

    /**
     * Held as Object and cast at each use; it stays null when the Firebase Analytics class is not
     * on the classpath. Every use checks for null and swallows exceptions.
     */
    private static Object mFirebaseAnalytics;

    /**
     * levelStartTime is the epoch milliseconds of the last level ENTER, or 0 once consumed.
     * passdata caches the pass statistics string. lastEventName is the encoded name of the
     * previous Event call, sent as "last".
     */
    private static long levelStartTime = 0;
    private static String passdata = "";
    private static String lastEventName = "";

    //Revenue事件传递
    public static void RevenueEvent(String orderId, double price, String currency, String event_token) {
        // Fills defaults before building the Adjust revenue event: a 16-character random order id,
        // USD, and the shared active token. For example RevenueEvent(null, 0.0123, null, null)
        // tracks 0.0123 USD under config.event_active_token with a fresh order id.
        if (TextUtils.isEmpty(orderId)) {
            orderId = getRandomIdByUUId();
        }
        if (TextUtils.isEmpty(currency)) {
            currency = "USD";
        }
        if (TextUtils.isEmpty(event_token)) {
            event_token = config.event_active_token;
        }

        AdjustEvent event = new AdjustEvent(event_token);
        event.setRevenue(price, currency);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }

    //Enter, Pass, Click, Fail, Notready, LoadFail
    //interstitial, rewarded_video
    protected static void AdEvent(String AdUnitId, String adunit, EventValue event, Object impData) {
        // For interstitial and rewarded units the passed id is replaced by the game key saved at
        // show time (showIntersEventKey or showRewardEventKey). Placement events therefore group
        // under the game's own names. NOTREADY keeps the passed id, which the timers set to the
        // key that was checked.
        String AdEventName = AdUnitId;
        if (adunit.equals(adunit_inters)) {
            if (event != EventValue.NOTREADY) {
                AdEventName = showIntersEventKey;
            }
        }
        if (adunit.equals(adunit_reward)) {
            if (event != EventValue.NOTREADY) {
                AdEventName = showRewardEventKey;
            }
        }

        Log.d(TAG, "AdEvent :" + AdEventName + " adt:" + adunit + " event:" + event.name() + " last:" + showIntersEventKey);
        // The impression is cast to Unity's ImpressionData. If the revenue string is missing or
        // not numeric, the parse fails and am stays 0.
        if (impData != null) {
            ImpressionData input = (ImpressionData) impData;
            String cn = input.getCountry();
            String sn = input.getAdSourceName();
            double am = 0;
            try {
                am = Double.parseDouble(input.getPublisherRevenuePerImpression());
            } catch (Exception e) {
            }

            String zone = input.getAdSourceInstance();


            // An ENTER on any non-banner unit also books its impression revenue to Adjust. Banner
            // impressions are only logged as events.
            if (event == EventValue.ENTER && !adunit.equals(adunit_banner)) {
                RevenueEvent(null, am, null, null);
            }
            EventActive("type=" + EventType.AD.name() + "&name=" + AdEventName + "&adt=" + adunit + "&value=" + event.name() + "&cn=" + cn + "&srcnetwork=" + sn + "&am=" + String.valueOf(am) + "&zone=" + zone);
        } else {
            // Without impression data the network fields are sent empty, so the string keeps the
            // same keys in the same order.
            EventActive("type=" + EventType.AD.name() + "&name=" + AdEventName + "&adt=" + adunit + "&value=" + event.name() + "&cn=" + "" + "&srcnetwork=" + "" + "&am=" + "" + "&zone=" + "");
        }

    }

    /**
     * Same naming and revenue rules as the other overload, but the caller supplies the network,
     * zone, country and revenue directly. The MAX banner revenue listener and the app-open ad
     * callbacks use this overload.
     */
    public static void AdEvent(String AdUnitId, String adunit, String networkname, String zone, String adunitid, String cn, EventValue event, double am) {
        String AdEventName = AdUnitId;
        if (adunit.equals(adunit_inters)) {
            if (event != EventValue.NOTREADY) {
                AdEventName = showIntersEventKey;
            }
        }
        if (adunit.equals(adunit_reward)) {
            if (event != EventValue.NOTREADY) {
                AdEventName = showRewardEventKey;
            }
        }

        Log.d(TAG, "AdEvent :" + AdEventName + " adt:" + adunit + " event:" + event.name() + " last:" + showIntersEventKey);
        if (event == EventValue.ENTER && !adunit.equals(adunit_banner)) {
            RevenueEvent(null, am, null, null);
        }
        EventActive("type=" + EventType.AD.name() + "&name=" + AdEventName + "&adt=" + adunit + "&value=" + event.name() + "&cn=" + cn + "&srcnetwork=" + networkname + "&am=" + String.valueOf(am) + "&zone=" + zone);
    }

    //Start Pass Fail
    public static void LevelEvent(String AdUnitId, EventValue event) {
        // The enum name becomes the "value" field. A level ENTER starts the timer that the
        // matching PASS reads.
        Event(EventType.LEVEL.name(), AdUnitId, event.name());
    }

    public static void CustomEvent(String AdUnitId, String event) {
        Event(EventType.CUSTOM.name(), AdUnitId, event);
    }

    //Start Pass Fail
    protected static void Event(String type, String AdUnitId, String event) {
        // The name is URL-encoded so it can sit inside the query-style event string; if encoding
        // throws, the raw name is used.
        String Adeventname = AdUnitId;
        try {
            Adeventname = URLEncoder.encode(AdUnitId, "utf-8");
        } catch (Exception ex) {

        }
        // Each event carries the previous event's encoded name as "last", whatever its type. The
        // field is then updated to this call's name.
        String eventName = lastEventName;
        lastEventName = Adeventname;
        if (type.equals(EventType.LEVEL.name())) {
            // A level ENTER starts the level clock and clears passdata, so the next PASS rebuilds
            // its statistics.
            if (event.equals(EventValue.ENTER.name())) {
                levelStartTime = new Date().getTime();
                passdata = "";
                if (mFirebaseAnalytics != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("level_name", AdUnitId);
                        ((FirebaseAnalytics) mFirebaseAnalytics).logEvent("level_start", bundle);
                    } catch (Exception e) {

                    }
                }
            }
            // PASS drains the per-level counters, resetting each one so the next level starts from
            // zero. Elapsed time is in whole seconds: an ENTER followed by a PASS 42.7 s later
            // gives am=42. Without a preceding ENTER the time is 0.
            if (event.equals(EventValue.PASS.name())) {
                long pass_time = 0;
                if (levelStartTime > 0) {
                    pass_time = (new Date().getTime() - levelStartTime) / 1000;
                    levelStartTime = 0;
                }
                int isshow = 0;
                if (isIntersShown) {
                    isshow = 1;
                    isIntersShown = false;
                }
                int isready = 0;
                // isready reports whether the Unity interstitial is loaded at the moment the level
                // passes; MAX and aym readiness are not included.
                if (MainIntersAdIsReady()) {
                    isready = 1;
                }
                int rewcount = 0;
                if (rewardCount > 0) {
                    rewcount = rewardCount;
                    rewardCount = 0;
                }
                double irev = 0;
                if (intersRev > 0) {
                    irev = intersRev;
                    intersRev = 0;
                }
                double rrev = 0;
                if (rewardRev > 0) {
                    rrev = rewardRev;
                    rewardRev = 0;
                }

                // The statistics string is built only when passdata is empty. A second PASS
                // without a new ENTER therefore resends the first PASS's figures. The string also
                // stays appended to later FAIL or other level events until the next ENTER clears
                // it.
                if (TextUtils.isEmpty(passdata)) {
                    passdata = "&am=" + pass_time + "&isshow=" + isshow + "&isready=" + isready + "&rew=" + rewcount + "&rewrev=" + rrev + "&intrev=" + irev;
                }
                if (mFirebaseAnalytics != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("level_name", AdUnitId);
                        bundle.putLong("success", 1);
                        ((FirebaseAnalytics) mFirebaseAnalytics).logEvent("level_end", bundle);
                    } catch (Exception e) {

                    }
                }
            }
            // All level events share one format: type, encoded name, value, any pass statistics
            // and the previous event name.
            EventActive("type=" + type + "&name=" + Adeventname + "&value=" + event + passdata + "&last=" + eventName);
        } else {

            // Non-level events are logged to Firebase under the encoded name, with the type, value
            // and previous name as parameters.
            if (mFirebaseAnalytics != null) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("value", event);
                    bundle.putString("last", eventName);
                    ((FirebaseAnalytics) mFirebaseAnalytics).logEvent(Adeventname, bundle);
                } catch (Exception e) {

                }
            }
            EventActive("type=" + type + "&name=" + Adeventname + "&value=" + event + "&last=" + eventName);
        }
    }

    /**
     * Every event in this class ends here. One Adjust event, under config.event_active_token,
     * carries the whole query-style string in its "eventdata" callback parameter, so callback
     * parameters can be read apart from the event token.
     */
    public static void EventActive(String eventdata) {
        Log.d("EventActive", eventdata);
        AdjustEvent event = new AdjustEvent(config.event_active_token);
        event.addCallbackParameter("eventdata", eventdata);
        Adjust.trackEvent(event);
    }

    /**
     * Reads a string from the application's manifest meta-data. It trims the value and drops one
     * leading apostrophe, so "'12345" yields "12345". A missing key, or a value Android did not
     * store as a string, gives an empty string. A NameNotFoundException also returns an empty
     * string after logging.
     */
    public static String get_meta_data(Application app, String metaName) {
        String apiKey = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "AndroidMainfest的缺少" + metaName);
            return apiKey;
        }

        apiKey = appInfo.metaData.getString(metaName);
        if (apiKey != null) {
            apiKey = apiKey.trim();
            if (apiKey.startsWith("'")) {
                apiKey = apiKey.substring(1);
            }
        } else {
            apiKey = "";
        }
        return apiKey;
    }

    /**
     * GAID caches the advertising id. isInitSDK makes InitIS run once, isInitSDKSuccess is set at
     * the end of its UI-thread step, and isAymSDKInit makes onLanvotecInit run once.
     */
    private static String GAID = null;
    private static boolean isInitSDK = false;
    private static boolean isInitSDKSuccess = false;
    private static String testid = null;
    private static OnLanvotecInitedListener mlistener = null;
    private static boolean isAymSDKInit = false;

    /**
     * Polls every 300 ms on a worker thread until InitIS has finished its UI step and attribution
     * has given lanvotecData an adid. It then hands the data to the listener on that worker thread
     * and stops polling.
     */
    public static void GetInitState(final OnLanvotecInitedListener listener) {

        ThreadUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (isInitSDKSuccess && !TextUtils.isEmpty(lanvotecData.adid) && listener != null) {
                        listener.onLanvotecInited(lanvotecData);
                        return;
                    }
                    SystemClock.sleep(300);
                }
            }
        });
    }

    /**
     * The advertising-id lookup blocks, so it runs in an AsyncTask. The listener is called from
     * the background thread. If Play services fails, adInfo stays null, the following getId throws
     * and is caught, and the listener is not called.
     */
    private static void getGAID(final ActionCallback<String> listener) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                String id = null;
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    id = adInfo.getId();
                    GAID = id;
                    if (listener != null) listener.onResult(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return id;
            }

            @Override
            protected void onPostExecute(String id) {

            }

        }.execute();
    }

    /**
     * Copies the cached advertising id into testid, or fetches it asynchronously when it is not
     * yet known.
     */
    public static void setTestMode() {
        testid = GAID;
        if (testid == null) {
            getGAID(new ActionCallback<String>() {
                @Override
                public void onResult(String result) {
                    testid = GAID;
                }
            });
        }
    }

    /**
     * Runs at most once, from the polling loop in onLanvotecInit, as soon as a current activity
     * exists. The activity passed in is captured by the Unity ad objects and consent calls.
     */
    private static void InitIS(final Activity cur_act) {
        if (isInitSDK) return;
        isInitSDK = true;

        // Class.forName throws when Firebase Analytics is not bundled, so mFirebaseAnalytics then
        // stays null.
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(cur_act);
        } catch (ClassNotFoundException e) {

        }

        String appKey = config.appkey;
        final String unitIntersAdUnitId = config.interstitial;
        final String unitRewardAdUnitId = config.rewordvideo;

        // Subscribes before Unity Mediation starts, so no impression is missed. Rewarded and
        // interstitial revenue per impression is added to the counters that a level PASS drains.
        // The price is also passed to the other adapters: a Unity interstitial at 0.0045 gives max
        // 0.0045 and mtg 4.5.
        ImpressionEventPublisher.subscribe(new IImpressionListener() {
            @Override
            public void onImpression(String adUnitId, ImpressionData impressionData) {
                Log.d(TAG, "onImpression: " + adUnitId);
                String adunit = "";
                if (impressionData.getAdUnitFormat().equals(Enums.AdUnitFormat.BANNER.toString())) {
                    impData_banner = impressionData;
                    adunit = adunit_banner;
                }
                if (impressionData.getAdUnitFormat().equals(Enums.AdUnitFormat.REWARDED.toString())) {
                    impData_reward = impressionData;
                    double rev = 0;
                    try {
                        rev = Double.parseDouble(impData_reward.getPublisherRevenuePerImpression());
                    } catch (Exception e) {
                    }
                    rewardRev += rev;
                    if (max != null) {
                        max.SetRewardVideoOtherPrice(rev);
                    }
                    adunit = adunit_reward;
                }
                if (impressionData.getAdUnitFormat().equals(Enums.AdUnitFormat.INTERSTITIAL.toString())) {
                    impData_inters = impressionData;
                    double rev = 0;
                    try {
                        rev = Double.parseDouble(impData_inters.getPublisherRevenuePerImpression());
                    } catch (Exception e) {
                    }
                    intersRev += rev;
                    if (mtg != null) {
                        mtg.SetIntersVideoOtherPrice(1000.0 * rev);
                    }
                    if (max != null) {
                        max.SetIntersVideoOtherPrice(rev);
                    }
                    adunit = adunit_inters;
                }
                // Each impression is reported as ENTER. A format outside banner, rewarded and
                // interstitial is sent with an empty adunit.
                impDataStr = impressionData.toString();
                AdEvent(impressionData.getAdUnitId(), adunit, EventValue.ENTER, impressionData);
            }
        });

        // Unity ad objects are created and first loaded only in the completion callback, so the
        // MainIntersAdIsReady and MainRewardAdIsReady checks return false until then.
        UnityMediation.initialize(InitializationConfiguration.builder()
                .setGameId(appKey)
                .setInitializationListener(new IInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        Log.d(TAG, "Unity Mediation is successfully initialized.");
                        InterstitialAdInit(cur_act, unitIntersAdUnitId);
                        RewardVideoAdInit(cur_act, unitRewardAdUnitId);
                        unityIntersAd.load(interLoadListener);
                        unityRewardAd.load(rewardedAdLoadListener);
                    }

                    @Override
                    public void onInitializationFailed(SdkInitializationError errorCode, String msg) {
                        Log.d(TAG, "Unity Mediation Failed to Initialize : " + msg);
                    }
                }).build());

        // Tapjoy is connected with the manifest key before any offerwall placement is requested in
        // showTJOfferwall.
        Tapjoy.connect(app, config.tapjoy_sdkkey);

        SensorUtils.getInstante();

        // The rest runs on the UI thread: WebView setup, the consent check, creating the MAX
        // adapter and marking init success.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //多进程时WebView需使用不同的数据目录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = Application.getProcessName();
                    if (!app.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                // With no Unity game key the runnable stops here. The MAX adapter is then not
                // created and isInitSDKSuccess stays false, which blocks GetInitState and
                // CreateBanner.
                if (TextUtils.isEmpty(config.appkey)) return;

                // Consent is only set for EU traffic. A stored "isAgree" answer wins. If there is
                // none, GDPR level 2 shows the consent page, level 0 is taken as agreement and any
                // other level as refusal; the last two are stored without asking.
                ATSDK.checkIsEuTraffic(app, new NetTrafficeCallback() {
                    @Override
                    public void onResultCallback(boolean isEU) {
                        if (app == null) return;
                        if (isEU) {
                            String isAgree = DataUtils.getData("isAgree");
                            if (!TextUtils.isEmpty(isAgree)) {
                                if (isAgree.equals("1")) {
                                    AppLovinPrivacySettings.setHasUserConsent(true, cur_act);
                                } else {
                                    AppLovinPrivacySettings.setHasUserConsent(false, cur_act);
                                }
                            } else if (ATSDK.getGDPRDataLevel(app) == 2) {
                                ATSDK.showGdprAuth(app, new ATGDPRAuthCallback() {
                                    @Override
                                    public void onAuthResult(int level) {
                                        // Level 0 from the consent page counts as agreement. The
                                        // answer is stored so the page is not shown again on the
                                        // next launch.
                                        if (level == 0) {
                                            DataUtils.saveData("isAgree", "1");
                                            AppLovinPrivacySettings.setHasUserConsent(true, cur_act);
                                        } else {
                                            DataUtils.saveData("isAgree", "0");
                                            AppLovinPrivacySettings.setHasUserConsent(false, cur_act);
                                        }
                                    }

                                    @Override
                                    public void onPageLoadFail() {
                                        Log.d(TAG, "GDPR page load fail");
                                        // A failed consent page sets consent true without storing
                                        // it, so the next EU check shows the page again.
                                        AppLovinPrivacySettings.setHasUserConsent(true, cur_act);
                                    }
                                });
                            } else if (ATSDK.getGDPRDataLevel(app) == 0) {
                                DataUtils.saveData("isAgree", "1");
                                AppLovinPrivacySettings.setHasUserConsent(true, cur_act);
                            } else {
                                DataUtils.saveData("isAgree", "0");
                                AppLovinPrivacySettings.setHasUserConsent(false, cur_act);
                            }
                        }
                        Log.d(TAG, "checkIsEuTraffic_onResultCallback:" + isEU);
                    }

                    @Override
                    public void onErrorCallback(String error) {
                        Log.d(TAG, "checkIsEuTraffic_onErrorCallback:" + error);
                    }
                });

                // The MAX adapter is created once and initialised from the same config object.
                if (max == null && config != null) {
                    max = new AdapterMAX();
                    max.Init(config);
                }
                // This flag gates GetInitState and CreateBanner, and the onInitSuccess custom
                // event is reported once it is set.
                isInitSDKSuccess = true;
                Log.d(TAG, "onInitSuccess");
                CustomEvent("onInitSuccess", "1");
            }
        });
    }

    /**
     * Public init. A second call only logs. The first call fills config, starts Adjust and
     * lifecycle tracking, then starts a background loop for InitIS and attribution. The listener
     * is called once on the UI thread with lanvotecData.
     */
    public static void onLanvotecInit(OnLanvotecInitedListener listener) {
        if (isAymSDKInit) {
            Log.d(TAG, "please don't double init aymsdk");
            return;
        }
        isAymSDKInit = true;
        mlistener = listener;

        // The Application comes from OkApplication, which must already hold it; every meta-data
        // read below uses it.
        app = OkApplication.get();

        // Each empty config field is filled from the meta-data key of the same name, so anything
        // set in code before this call keeps priority.
        if (TextUtils.isEmpty(config.adjust_token)) {
            config.adjust_token = get_meta_data(app, "adjust_token");
        }
        if (TextUtils.isEmpty(config.event_adv_token)) {
            config.event_adv_token = get_meta_data(app, "event_adv_token");
        }
        if (TextUtils.isEmpty(config.event_active_token)) {
            config.event_active_token = get_meta_data(app, "event_active_token");
        }
        // When no active-event token is configured, the advertiser event token is reused, so
        // EventActive still has a token if either one is set.
        if (TextUtils.isEmpty(config.event_active_token) && !TextUtils.isEmpty(config.event_adv_token)) {
            config.event_active_token = config.event_adv_token;
        }

        if (TextUtils.isEmpty(config.appkey)) {
            config.appkey = get_meta_data(app, "appkey");
        }
        if (TextUtils.isEmpty(config.rewordvideo)) {
            config.rewordvideo = get_meta_data(app, "rewordvideo");
        }
        if (TextUtils.isEmpty(config.interstitial)) {
            config.interstitial = get_meta_data(app, "interstitial");
        }

        if (TextUtils.isEmpty(config.tapjoy_sdkkey)) {
            config.tapjoy_sdkkey = get_meta_data(app, "tapjoy_sdkkey");
        }
        if (TextUtils.isEmpty(config.tapjoy_offerwall)) {
            config.tapjoy_offerwall = get_meta_data(app, "tapjoy_offerwall");
        }

        if (TextUtils.isEmpty(config.admob_openadid)) {
            config.admob_openadid = get_meta_data(app, "admob_openadid");
        }

        if (TextUtils.isEmpty(config.cb_appid)) {
            config.cb_appid = get_meta_data(app, "cb_appid");
        }
        if (TextUtils.isEmpty(config.cb_appkey)) {
            config.cb_appkey = get_meta_data(app, "cb_appkey");
        }


        if (TextUtils.isEmpty(config.secretId)) {
            config.secretId = get_meta_data(app, "secretId");
        }
        if (TextUtils.isEmpty(config.info1)) {
            config.info1 = get_meta_data(app, "info1");
        }
        if (TextUtils.isEmpty(config.info2)) {
            config.info2 = get_meta_data(app, "info2");
        }
        if (TextUtils.isEmpty(config.info3)) {
            config.info3 = get_meta_data(app, "info3");
        }
        if (TextUtils.isEmpty(config.info4)) {
            config.info4 = get_meta_data(app, "info4");
        }

        if (TextUtils.isEmpty(config.applovin_sdk_key)) {
            config.applovin_sdk_key = get_meta_data(app, "applovin_sdk_key");
        }
        if (TextUtils.isEmpty(config.applovin_rew)) {
            config.applovin_rew = get_meta_data(app, "applovin_rew");
        }
        if (TextUtils.isEmpty(config.applovin_int)) {
            config.applovin_int = get_meta_data(app, "applovin_int");
        }
        if (TextUtils.isEmpty(config.applovin_ban)) {
            config.applovin_ban = get_meta_data(app, "applovin_ban");
        }

        //Init Adjust
        AdjustConfig adjustConfig = new AdjustConfig(app, config.adjust_token, AdjustConfig.ENVIRONMENT_PRODUCTION);

        // The Adjust app secret is applied only when all five parts are present. Each part must
        // parse as a long, or Long.parseLong throws NumberFormatException out of this method.
        if (!TextUtils.isEmpty(config.secretId) && !TextUtils.isEmpty(config.info1) && !TextUtils.isEmpty(config.info2) && !TextUtils.isEmpty(config.info3) && !TextUtils.isEmpty(config.info4)) {
            adjustConfig.setAppSecret(Long.parseLong(config.secretId), Long.parseLong(config.info1), Long.parseLong(config.info2), Long.parseLong(config.info3), Long.parseLong(config.info4));

        }

        // Verbose Adjust logging with listeners that only log. Attribution is read later by
        // polling Adjust.getAttribution instead of through the change listener.
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {

            }
        });
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d(TAG, "eventSuccessResponseData");
            }
        });
        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d(TAG, "eventFailureResponseData");
            }
        });
        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                Log.d(TAG, "sessionSuccessResponseData");
            }
        });
        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Log.d(TAG, "sessionFailureResponseData");
            }
        });
        adjustConfig.setSendInBackground(true);
        Adjust.onCreate(adjustConfig);
        // When init runs after an activity has already started, the count is seeded from
        // OkApplication so the first stop does not wrongly mark the app as backgrounded. The
        // manual onActivityResumed(null) calls Adjust.onResume and starts the session clock for
        // the activity already on screen. The null activity skips the app-open load.
        AdjustLifecycleCallbacks lifecycleCallbacks = new AdjustLifecycleCallbacks();
        if (OkApplication.getCurrentActivity() != null) {
            lifecycleCallbacks.activityCount = OkApplication.GetActivityCount();
        }
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks.onActivityResumed(null);


        // Every 500 ms it retries InitIS, which returns at once after its first run, and checks
        // for Adjust attribution. Once both attribution and an activity exist, it runs CheckEntry,
        // copies the attribution into lanvotecData on the UI thread and stops.
        ThreadUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Activity cur_act = OkApplication.getCurrentActivity();

                    if (cur_act != null) {
                        InitIS(cur_act);
                    }


                    AdjustAttribution attr = Adjust.getAttribution();
                    if (attr != null) {
                        if (cur_act != null) {
                            DataUtils.setContext(cur_act);

                            CheckEntry(attr, cur_act, null);

                            getUserId(attr.adid);
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Null attribution fields become "0" so later URL-encoding and
                                    // equals calls have a value. Only the exact network name
                                    // "Organic" marks the user as organic.
                                    lanvotecData.adgroup = attr.adgroup;
                                    if (lanvotecData.adgroup == null) {
                                        lanvotecData.adgroup = "0";
                                    }
                                    lanvotecData.creative = attr.creative;
                                    if (lanvotecData.creative == null) {
                                        lanvotecData.creative = "0";
                                    }
                                    lanvotecData.network = attr.network;
                                    if (lanvotecData.network == null) {
                                        lanvotecData.network = "0";
                                    }
                                    lanvotecData.adid = attr.adid;

                                    if (lanvotecData.network.equals("Organic")) {
                                        lanvotecData.is_organic = true;
                                    } else {
                                        lanvotecData.is_organic = false;
                                    }

                                    // The listener is cleared after the first call, so it fires at
                                    // most once.
                                    if (mlistener != null) {
                                        mlistener.onLanvotecInited(lanvotecData);
                                        mlistener = null;
                                    }
                                }
                            });

                            return;
                        }
                    }
                    SystemClock.sleep(500);
                }
            }
        });


    }

    /**
     * Creates the Unity rewarded ad and two listeners kept in static fields, because reloads after
     * close or failure pass the same load listener again.
     */
    private static void RewardVideoAdInit(final Activity cur_act, final String unitRewardAdUnitId) {

        unityRewardAd = new RewardedAd(cur_act, unitRewardAdUnitId);

        // retryAttempt counts consecutive load failures and is reset on success, so the backoff
        // restarts after each good load.
        rewardedAdLoadListener = new IRewardedAdLoadListener() {
            private int retryAttempt = 0;

            @Override
            public void onRewardedLoaded(RewardedAd ad) {
                retryAttempt = 0;
                isRewardLoading = false;
                Log.d(TAG, "onRewardedLoaded");
            }

            @Override
            public void onRewardedFailedLoad(RewardedAd ad, final LoadError e, String error) {
                Log.d(TAG, "onRewardedFailedLoad:" + e.toString());
                retryAttempt++;
                // LOADFAIL is reported only on the third consecutive failure, so a long outage
                // sends one event rather than one per retry.
                if (retryAttempt == 3) {
                    if (e != null) {
                        try {
                            AdEvent("UNITY" + String.valueOf(e.getValue()), adunit_reward, EventValue.LOADFAIL, null);
                        } catch (Exception ex) {

                        }
                    }
                }
                // Backoff is 2^min(6, n) seconds: the first failure waits 2 s, the third 8 s, and
                // the sixth and later 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0f, Math.min(6, retryAttempt)));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Log.d(TAG, "onRewardedFailedLoad:" + e.toString());
                        }
                        unityRewardAd.load(rewardedAdLoadListener);
                    }
                }, delayMillis);
            }
        };

        // Show and click events reuse the stored rewarded impression; before any impression has
        // arrived they are skipped.
        rewardedAdShowListener = new IRewardedAdShowListener() {
            @Override
            public void onRewardedShowed(RewardedAd ad) {
                if (impData_reward != null)
                    AdEvent(impData_reward.getAdUnitId(), adunit_reward, EventValue.PASS, impData_reward);
            }

            @Override
            public void onRewardedFailedShow(RewardedAd ad, ShowError e, String error) {
            }

            @Override
            public void onUserRewarded(RewardedAd ad, IReward reward) {
                Log.d(TAG, "onReward:" + "\n");
                rewardCount++;
                // The reward value defaults to 0.001 and is replaced by the last impression's
                // revenue when it parses. The game listener is called once and then cleared, so a
                // later reward without a new ShowRewardVideoAd call goes unreported.
                double rv = 0.001;
                try {
                    rv = Double.parseDouble(impData_reward.getPublisherRevenuePerImpression());
                } catch (Exception ex) {
                }
                if (mRewardListener != null) {
                    mRewardListener.onReward(rv);
                    mRewardListener = null;
                }
            }

            @Override
            public void onRewardedClosed(RewardedAd ad) {
                // A closed ad is reloaded at once, so the next MainRewardAdIsReady check can
                // succeed.
                unityRewardAd.load(rewardedAdLoadListener);
            }

            @Override
            public void onRewardedClicked(RewardedAd ad) {
                if (impData_reward != null)
                    AdEvent(impData_reward.getAdUnitId(), adunit_reward, EventValue.CLICK, impData_reward);
            }
        };

    }

    /**
     * Returns true once at least timeoutHours have passed since loadTime. With 1 hour, an ad
     * loaded 61 minutes ago has a difference of 3660000 ms, which reaches 3600000, so it is
     * treated as stale.
     */
    private static boolean wasOpenAdTimeout(long timeoutHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000 * timeoutHours;
        return (dateDifference >= numMilliSecondsPerHour);
    }

    /**
     * Loads an AdMob app-open ad. A cached ad older than one hour is dropped first. requestOpenAd
     * doubles as the in-flight flag: while it is set, further calls return, and both load
     * callbacks clear it.
     */
    public static void LoadOpenAd() {
        if (TextUtils.isEmpty(openadid)) {
            impDataStr = "LoadOpenAd fail  openadid is empty ";
            return;
        }

        if (openAd != null) {
            if (wasOpenAdTimeout(1)) {
                openAd = null;
            }
        }

        if (openAd != null) return;
        if (requestOpenAd != null) return;

        Application app = OkApplication.get();
        if (app == null) return;
        String adUnitId = openadid;
        requestOpenAd = new AdRequest.Builder().build();
        AppOpenAd.AppOpenAdLoadCallback onAdListener = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(TAG, "LoadOpenAd_onAdLoaded");
                String AdUnitId = ad.getAdUnitId();
                // Dismissing the ad or failing to show it clears the cached ad and starts the next
                // load, so one ad is never shown twice.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        openAd = null;
                        LoadOpenAd();
                        Log.d(TAG, " Close OpenAd");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        openAd = null;
                        LoadOpenAd();
                        Log.d(TAG, " Error OpenAd Code " + adError.getCode());
                        impDataStr = "OpenAd onAdFailedToShow Code " + adError.getCode() + " " + adError.getMessage();
                        AdEvent("onAdFailedToShowFullScreenContent_" + adError.getMessage(), adunit_openad, "admob", "", openadid, "", EventValue.FAIL, 0);
                    }

                    public void onAdShowedFullScreenContent() {
                        AdEvent(adunit_openad, adunit_openad, "admob", AdUnitId, openadid, "", EventValue.ENTER, 0);
                    }
                });
                // Caches the ad, clears the in-flight flag and stamps loadTime for the one-hour
                // expiry check.
                openAd = ad;
                requestOpenAd = null;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                impDataStr = "OpenAd onAdFailedToLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage();
                // The failure is reported as a FAIL event whose name carries the AdMob message.
                // Any exception while reporting is swallowed so the in-flight flag is still
                // cleared below.
                try {

                    AdEvent("onAdFailedToLoad_" + loadAdError.getMessage(), adunit_openad, "admob", "", openadid, "", EventValue.FAIL, 0);
                } catch (Exception e) {

                }
                requestOpenAd = null;
            }
        };
        Resources res = app.getResources();
        int orientation = res.getConfiguration().orientation;

        // The ad is requested in the current screen orientation; a load starts only for landscape
        // or portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppOpenAd.load(app, adUnitId, requestOpenAd, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, onAdListener);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppOpenAd.load(app, adUnitId, requestOpenAd, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, onAdListener);
        }
    }

    /**
     * Runs on the UI thread and falls back to the current activity when none is given. With no
     * cached ad it starts a load instead, so a later call can show it.
     */
    public static void ShowOpenAd(final Activity cur_act) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Activity a = cur_act;
                if (a == null) a = OkApplication.getCurrentActivity();

                if (openAd != null && a != null) {
                    openAd.show(a);
                } else {
                    LoadOpenAd();
                    Log.d(TAG, "ShowOpenAd: openAd is null");
                    Log.d(TAG, "Loading OpenAd");
                }
            }
        });
    }

    /**
     * The value passed to onReward is the revenue of the rewarded impression, or 0.001 when it is
     * unknown.
     */
    public interface OnRewardListener {
        public void onReward(double value);
    }

    /**
     * App-open state: the cached ad, the in-flight request, the AdMob unit id set by CheckEntry,
     * and the load time used for expiry.
     */
    private static AppOpenAd openAd = null;
    private static AdRequest requestOpenAd = null;
    protected static String openadid;
    private static long loadTime = 0;

    private static RewardedAd unityRewardAd;
    private static IRewardedAdShowListener rewardedAdShowListener;
    private static IRewardedAdLoadListener rewardedAdLoadListener;

    private static boolean isRewardLoading = false;

    public static OnRewardListener mRewardListener = null;

    /**
     * Tries MAX first, then the Unity rewarded ad. The key from the last readiness check becomes
     * the show key, and the pending NOTREADY timer is cancelled. The Unity path also lowers
     * entrydata.prior. With neither ready, a FAIL event is sent under "DefaultRewardedVideo" and
     * the listener is kept but not called here.
     */
    public static void ShowRewardVideoAd(String adUnitId, Activity activity, OnRewardListener listener) {

        mRewardListener = listener;

        if (max != null && max.RewardIsReady()) {
            showRewardEventKey = lastRewardEventKey;
            max.ShowRewardVideo(showRewardEventKey);
            lastRewardEventKey = "";
            if (lastRewardHandler != null) {
                lastRewardHandler.removeCallbacksAndMessages(null);
                lastRewardHandler = null;
            }
            return;
        } else if (MainRewardAdIsReady()) {
            showRewardEventKey = lastRewardEventKey;
            unityRewardAd.show(rewardedAdShowListener);
            lastRewardEventKey = "";
            if (lastRewardHandler != null) {
                lastRewardHandler.removeCallbacksAndMessages(null);
                lastRewardHandler = null;
            }
            if (entrydata != null) entrydata.prior--;
            return;
        }
        AdEvent("DefaultRewardedVideo", adunit_reward, EventValue.FAIL, null);
    }

    private static String lastRewardEventKey = "";
    private static Handler lastRewardHandler = null;

    private static String showRewardEventKey = "";

    /**
     * Records the game key and arms a 10 s timer that reports NOTREADY under it unless a show
     * cancels the timer first. new Handler() binds to the calling thread's Looper, so the caller
     * must be on a looper thread such as the UI thread.
     */
    private static void setLastRewardEventKey(String key) {
        lastRewardEventKey = key;
        final String adUnitId = lastRewardEventKey;
        long delayMillis = TimeUnit.SECONDS.toMillis(10);
        lastRewardHandler = new Handler();
        lastRewardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This is an identity check: it clears the key only if no later call has put a
                // different String object in the field.
                if (lastRewardEventKey == adUnitId) {
                    lastRewardEventKey = "";
                }
                AdEvent(key, adunit_reward, EventValue.NOTREADY, null);
            }
        }, delayMillis);
    }

    /**
     * A new key arms the NOTREADY timer; repeating the same key does not. The returned value then
     * comes from the Unity ad's loaded state, or is true when MAX has a reward ready.
     */
    public static boolean RewardAdIsReady(String adUnitId) {
        boolean isReady = false;
        if (!lastRewardEventKey.equalsIgnoreCase("")) {
            if (!lastRewardEventKey.equalsIgnoreCase(adUnitId)) {
                isReady = true;
                setLastRewardEventKey(adUnitId);
            }
        } else {
            isReady = true;
            setLastRewardEventKey(adUnitId);
        }

        isReady = MainRewardAdIsReady();
        if (max != null && max.RewardIsReady()) {
            isReady = true;
        }

        return isReady;
    }


    /**
     * Unity interstitial and its static load and show listeners. isIntersShown is set when an
     * interstitial shows and is consumed by the next level PASS.
     */
    private static InterstitialAd unityIntersAd;
    private static IInterstitialAdLoadListener interLoadListener;
    private static IInterstitialAdShowListener interShowListener;

    public static boolean isIntersShown = false;
    public static OnInterstitialListener mInterstitialListener = null;

    /**
     * Mirrors RewardVideoAdInit. Loads retry with the same 2^min(6, n) second backoff, LOADFAIL is
     * reported on the third consecutive failure, and isIntersLoading is cleared on success.
     */
    private static void InterstitialAdInit(final Activity cur_act, final String unitIntersAdUnitId) {
        unityIntersAd = new InterstitialAd(cur_act, unitIntersAdUnitId);

        interLoadListener = new IInterstitialAdLoadListener() {
            //retry
            private int retryAttempt = 0;

            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
                retryAttempt = 0;
                isIntersLoading = false;
                Log.d(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialFailedLoad(InterstitialAd ad, final
            LoadError e, String error) {
                Log.d(TAG, "onInterstitialAdLoadFail:" + e.toString());
                retryAttempt++;
                if (retryAttempt == 3) {
                    if (e != null) {
                        try {
                            AdEvent("UNITY" + String.valueOf(e.getValue()), adunit_inters, EventValue.LOADFAIL, null);
                        } catch (Exception ex) {

                        }
                    }
                }
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0f, Math.min(6, retryAttempt)));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            Log.d(TAG, "onInterstitialAdLoadFail:" + e.toString());
                        }
                        unityIntersAd.load(interLoadListener);
                    }
                }, delayMillis);
            }
        };

        // A shown interstitial sets isIntersShown for the level statistics and reports PASS with
        // the stored impression.
        interShowListener = new IInterstitialAdShowListener() {
            @Override
            public void onInterstitialShowed(InterstitialAd ad) {
                isIntersShown = true;
                Log.d(TAG, "onInterstitialAdVideoEnd");
                if (impData_inters != null) {
                    AdEvent(impData_inters.getAdUnitId(), adunit_inters, EventValue.PASS, impData_inters);
                }
            }

            // A failed show still calls onClosed once, so a game waiting on the ad can continue.
            @Override
            public void onInterstitialFailedShow(InterstitialAd ad, ShowError e, String error) {
                Log.d(TAG, "onInterstitialAdVideoError:" + e.toString());
                if (mInterstitialListener != null) {
                    mInterstitialListener.onClosed();
                    mInterstitialListener = null;
                }
            }

            @Override
            public void onInterstitialClicked(InterstitialAd ad) {
                if (impData_inters != null) {
                    AdEvent(impData_inters.getAdUnitId(), adunit_inters, EventValue.CLICK, impData_inters);
                }
            }

            // A closed interstitial starts the next load and notifies the game once.
            @Override
            public void onInterstitialClosed(InterstitialAd ad) {
                Log.d(TAG, "onInterstitialAdClose");
                LoadInterstitialAd();
                if (mInterstitialListener != null) {
                    mInterstitialListener.onClosed();
                    mInterstitialListener = null;
                }
            }
        };

    }

    /**
     * lastIntersEventKey is the key from the most recent readiness check and becomes
     * showIntersEventKey when an ad is shown. lastIntersPlayTime feeds the frequency cap.
     * intersSucc and intersFail are public counters updated by the readiness and show paths.
     */
    private static String lastIntersEventKey = "";
    private static Handler lastIntersHandler = null;

    private static String showIntersEventKey = "";
    private static long lastIntersPlayTime = 0;

    public static int intersSucc = 0;
    public static int intersFail = 0;


    /**
     * Same as setLastRewardEventKey, but with a 5 s window before NOTREADY is reported for an
     * interstitial key that was not shown.
     */
    private static void setLastInterEventKey(String key) {
        lastIntersEventKey = key;
        final String adUnitId = lastIntersEventKey;
        long delayMillis = TimeUnit.SECONDS.toMillis(5);
        lastIntersHandler = new Handler();
        lastIntersHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastIntersEventKey == adUnitId) {
                    lastIntersEventKey = "";
                }
                AdEvent(key, adunit_inters, EventValue.NOTREADY, null);
            }
        }, delayMillis);
    }

    public static boolean InterstitialIsReady(String adUnitId) {
        return InterstitialIsReady(adUnitId, false);
    }

    /**
     * ignoreother limits the check to MAX, whose adapter receives the same flag; Unity's state is
     * ignored even though a Unity load is still triggered. A new key with no ready Unity or MAX ad
     * counts as a failure before aym is checked. Without ignoreother, aym readiness also counts.
     * The cap applies last: with cap 30 and a show 12 s ago the result is false.
     */
    public static boolean InterstitialIsReady(String adUnitId, boolean ignoreother) {
        boolean isnew = false;
        boolean isReady = false;

        if (!lastIntersEventKey.equalsIgnoreCase("")) {
            if (!lastIntersEventKey.equalsIgnoreCase(adUnitId)) {
                isnew = true;
                setLastInterEventKey(adUnitId);
            }
        } else {
            isnew = true;
            setLastInterEventKey(adUnitId);
        }

        isReady = MainIntersAdIsReady();
        if (!isReady) {
            LoadInterstitialAd();
        }

        if (ignoreother) isReady = false;

        if (max != null && max.InterstitialIsReady(ignoreother)) {
            isReady = true;
        }

        if (isnew && !isReady) {
            intersFail++;
        }

        if (!ignoreother && aym != null && aym.InterstitialIsReady()) {
            isReady = true;
        }

        if (isReady && !wasInterPlayCap()) isReady = false;
        return isReady;
    }

    /**
     * Returns true when a show is allowed. That is the case when there is no cap, no earlier show,
     * or at least cap seconds have passed. With cap 45, a show 44.9 s ago blocks and one 45 s ago
     * allows. A clock set backwards moves lastIntersPlayTime to now, which restarts the cap.
     */
    private static boolean wasInterPlayCap() {
        if (entrydata != null && entrydata.cap > 0 && lastIntersPlayTime > 0) {
            if (lastIntersPlayTime > (new Date().getTime())) {
                lastIntersPlayTime = new Date().getTime();
            }
            if (((new Date().getTime()) - lastIntersPlayTime) < (entrydata.cap * 1000)) {
                return false;
            }
        }
        return true;
    }

    public static void ShowInterstitialAd(String adUnitId, Activity activity, OnInterstitialListener listener) {
        ShowInterstitialAd(adUnitId, activity, false, listener);
    }

    /**
     * Nothing happens while the cap blocks. Otherwise the last key is rechecked, which may start a
     * Unity load, and aym, then MAX, then Unity is shown. The first ready network wins and takes
     * over the pending key. aym resets both counters, MAX resets fail and raises succ, and Unity
     * resets fail and lowers entrydata.prior. If nothing is shown, the listener is stored but not
     * called here.
     */
    public static void ShowInterstitialAd(String adUnitId, Activity activity, boolean ignoreother, OnInterstitialListener listener) {

        mInterstitialListener = listener;

        if (wasInterPlayCap()) {
            if (!TextUtils.isEmpty(lastIntersEventKey)) {
                InterstitialIsReady(lastIntersEventKey, ignoreother);
            }
            if (!ignoreother && aym != null && aym.InterstitialIsReady()) {
                showIntersEventKey = lastIntersEventKey;
                aym.ShowInterstitialVideo(showIntersEventKey);
                lastIntersPlayTime = new Date().getTime();
                lastIntersEventKey = "";
                if (lastIntersHandler != null) {
                    lastIntersHandler.removeCallbacksAndMessages(null);
                    lastIntersHandler = null;
                }
                intersFail = 0;
                intersSucc = 0;
                return;
            } else if (max != null && max.InterstitialIsReady(ignoreother)) {
                showIntersEventKey = lastIntersEventKey;
                max.ShowInterstitialVideo(showIntersEventKey, ignoreother);
                lastIntersPlayTime = new Date().getTime();
                lastIntersEventKey = "";
                if (lastIntersHandler != null) {
                    lastIntersHandler.removeCallbacksAndMessages(null);
                    lastIntersHandler = null;
                }
                intersFail = 0;
                intersSucc++;
                return;
            } else if (!ignoreother && MainIntersAdIsReady()) {
                showIntersEventKey = lastIntersEventKey;
                unityIntersAd.show(interShowListener);
                lastIntersPlayTime = new Date().getTime();
                lastIntersEventKey = "";
                if (lastIntersHandler != null) {
                    lastIntersHandler.removeCallbacksAndMessages(null);
                    lastIntersHandler = null;
                }
                intersFail = 0;
                if (entrydata != null) entrydata.prior--;
            }
        }
    }

    /**
     * Ready means the Unity ad reports LOADED; before Unity init has finished the ad is null and
     * this returns false.
     */
    public static boolean MainIntersAdIsReady() {
        return (unityIntersAd != null && unityIntersAd.getAdState() == AdState.LOADED);
    }

    public static boolean MainRewardAdIsReady() {
        return (unityRewardAd != null && unityRewardAd.getAdState() == AdState.LOADED);
    }

    public static boolean isIntersLoading = false;

    /**
     * isIntersLoading stops overlapping loads and is cleared only when a load succeeds. After a
     * failure, the load listener's own retry timer keeps loading.
     */
    private static void LoadInterstitialAd() {
        if (isIntersLoading) return;

        if (unityIntersAd != null) {
            if (!MainIntersAdIsReady()) {
                isIntersLoading = true;
                unityIntersAd.load(interLoadListener);
            }
        }
    }


    //=============================BANNER===========================
    private static RelativeLayout banner = null;
    /**
     * Full-screen FrameLayout added once to the activity that was current when the first banner
     * was created. Later banners reuse it.
     */
    private static FrameLayout bannerContainer = null;

    /**
     * Requires a current activity, finished init, a MAX banner id and a MAX adapter with its SDK
     * instance. The old banner is destroyed first. The banner is full width and as tall as
     * R.dimen.banner_height. At the top, bottomMargin is applied as the top margin: isbottom=false
     * with 40 puts the banner 40 px below the top.
     */
    public static void CreateBanner(int width, int height, boolean isbottom, int bottomMargin, int leftMargin) {

        final Activity cur_act = OkApplication.getCurrentActivity();
        if (cur_act == null) return;
        if (!isInitSDKSuccess) return;
        if (TextUtils.isEmpty(config.applovin_ban)) return;
        if (max == null) return;
        if (max.max == null) return;

        ClearBanner();
        final MaxAdView banner = new MaxAdView(config.applovin_ban, max.max, cur_act);
        int bannerHeight = cur_act.getResources().getDimensionPixelSize(R.dimen.banner_height);

        banner.setBackgroundColor(cur_act.getResources().getColor(R.color.transparent));

        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(cur_act);
            ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cur_act.addContentView(bannerContainer, containerParams);
        }


        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight);

        if (isbottom) {
            bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bannerParams.bottomMargin = bottomMargin;
            bannerParams.leftMargin = leftMargin;
        } else {
            bannerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            bannerParams.topMargin = bottomMargin;
            bannerParams.leftMargin = leftMargin;
        }
        banner.setLayoutParams(bannerParams);
        bannerContainer.addView(banner);

        // The banner stays invisible until its first successful load, so an empty slot is not
        // drawn over the game.
        banner.setVisibility(View.INVISIBLE);
        // Maps the MAX format to this class's adunit labels. MREC and leader both map to "banner",
        // and an unknown format gives "". Revenue arrives as an ENTER event, which does not book
        // an Adjust revenue event for banners.
        banner.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                MaxAdFormat format = ad.getFormat();
                String adunit = (format == MaxAdFormat.BANNER ?
                        adunit_banner :
                        "");
                adunit = (format == MaxAdFormat.REWARDED ?
                        adunit_reward :
                        adunit);
                adunit = (format == MaxAdFormat.MREC ?
                        adunit_mrec :
                        adunit);
                adunit = (format == MaxAdFormat.LEADER ?
                        adunit_mrec :
                        adunit);
                adunit = (format == MaxAdFormat.INTERSTITIAL ?
                        adunit_inters :
                        adunit);
                AdEvent(ad.getPlacement(), adunit, ad.getNetworkName(), ad.getAdUnitId(), openadid, "", EventValue.ENTER, ad.getRevenue());
            }
        });
        banner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        banner.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdEvent(ad.getPlacement(), adunit_banner, ad.getNetworkName(), ad.getAdUnitId(), openadid, "", EventValue.CLICK, ad.getRevenue());
            }

            // A load failure empties the container on the UI thread. The banner field still points
            // at the removed view until ClearBanner destroys it.
            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        // The static field is set to the new view so that ClearBanner can destroy it later.
        LanvotecApplication.banner = banner;

        banner.loadAd();

    }

    /**
     * Destroys the MAX view and empties the container; the container itself stays attached for the
     * next banner.
     */
    public static void ClearBanner() {
        if (banner == null) return;
        if (bannerContainer == null) return;
        ((MaxAdView) banner).destroy();
        banner = null;
        bannerContainer.removeAllViews();
    }
    //===================================CashOut=========================

    public interface OnLanvotecCashoutListener {
        public void onLanvotecCashout(boolean iserror);
    }

    public interface OnInterstitialListener {

        public void onClosed();
    }

    public static OnLanvotecCashoutListener mCashoutListener = null;

    /**
     * Server configuration from CheckEntry: interstitial cap in seconds, the prior counter,
     * canpay, sorted ad unit lists and adapter data. Until CheckEntry replaces it, this is an
     * empty instance.
     */
    public static EntryData entrydata = new EntryData();

    public static void CashOut(Activity cur_act, double dollar_price) {
        Intent i = new Intent(cur_act, COActivity.class);
        i.putExtra("amount", dollar_price);
        cur_act.startActivity(i);
    }

    /**
     * A non-null mCashoutListener means a cash-out is already open, so further requests are
     * ignored until that listener is cleared.
     */
    private static void CashOut(Activity cur_act, double dollar_price, OnLanvotecCashoutListener listener) {
        if (mCashoutListener == null) {
            mCashoutListener = listener;
            Intent i = new Intent(cur_act, COActivity.class);
            i.putExtra("amount", dollar_price);
            cur_act.startActivity(i);
        }
    }

    private static List<CashOutData> listCashOutData = null;

    /**
     * Checks coins, login days and double-reward videos in that order, and shows a failure dialog
     * for the first one that is short. For example, 800 coins against data.gold 1000 gives "You
     * need 1000 coins to cash out". Only when all pass and no cash-out is pending does the
     * cash-out screen open with the figures.
     */
    public static void CashOut(Activity cur_act, CashOutData data, int gold, int days, int watch, double dollar_price, OnLanvotecCashoutListener listener) {
        if (gold < data.gold) {
            Intent i = new Intent(cur_act, COConfirmActivity.class);
            i.putExtra("btntype", 1);
            i.putExtra("title", "cash-out failure");
            i.putExtra("content", "You need " + data.gold + " coins to cash out");
            cur_act.startActivity(i);
            return;
        } else if (days < data.days) {
            Intent i = new Intent(cur_act, COConfirmActivity.class);
            i.putExtra("btntype", 1);
            i.putExtra("title", "cash-out failure");
            i.putExtra("content", "You need to login " + data.days + " days to cashout");
            cur_act.startActivity(i);
            return;
        } else if (watch < data.watch) {
            Intent i = new Intent(cur_act, COConfirmActivity.class);
            i.putExtra("btntype", 1);
            i.putExtra("title", "cash-out failure");
            i.putExtra("content", "You need to watch " + watch + "/" + data.watch + " double rewards video to cashout");
            cur_act.startActivity(i);
            return;
        } else {
            if (mCashoutListener == null) {
                mCashoutListener = listener;
                Intent i = new Intent(cur_act, COActivity.class);
                i.putExtra("amount", dollar_price);
                i.putExtra("gold", gold);
                i.putExtra("days", days);
                i.putExtra("watch", watch);
                cur_act.startActivity(i);
            }
        }
    }

    /**
     * Sends the cash-out request as an ordinary EventActive string. Account, name and email are
     * URL-encoded so their characters cannot break the key=value format.
     */
    public static void PostCashOut(String account, String name, String email, CashoutType cotype, double dollar_price) {
        String data = "ac=cashout&";
        data += "account=" + URLEncoder.encode(account);
        data += "&name=" + URLEncoder.encode(name);
        data += "&email=" + URLEncoder.encode(email);
        data += "&amount=" + String.valueOf(dollar_price);
        data += "&cotype=" + cotype.name();
        EventActive(data);
    }

    public interface OnGetGoldCashOutListener {
        public void onGetGoldCashOut(List<CashOutData> data);
    }

    public enum CashoutType {
        GOLD,
        PAYPAL,
        AMAZON
    }

    /**
     * Currency table URL for this package.
     */
    protected static String GetDataUrl() {
        String packname = OkApplication.getPackageName();
        return "https://" + sdk_domain + "/getdata.html?act=currency&package=" + packname;
    }

    /**
     * The first successful response is cached for later calls; an unparseable body becomes an
     * empty cached list. A failed request returns an empty list without caching, so the next call
     * tries again.
     */
    public static void GetGoldCashOut(final OnGetGoldCashOutListener listener) {
        if (listCashOutData == null) {
            HTTPSUtils.HttpGet(GetDataUrl(), new HTTPSUtils.OnResponseListener() {
                @Override
                public void OnResponse(boolean isSucess, String response) {
                    if (isSucess) {
                        listCashOutData = JSON.parseArray(response, CashOutData.class);                 //转换格式
                        if (listCashOutData == null) listCashOutData = new ArrayList<CashOutData>();
                        if (listener != null) listener.onGetGoldCashOut(listCashOutData);
                    } else {
                        List<CashOutData> array = new ArrayList<CashOutData>();
                        if (listener != null) listener.onGetGoldCashOut(array);
                    }
                }
            });
        } else {
            if (listener != null) listener.onGetGoldCashOut(listCashOutData);
        }
    }

    //======================================================End CashOut===

    public static String getRandomIdByUUId() {
        //random
        int rand = (int) (Math.random() * 10);
        // The result is one random digit from 0 to 9 followed by the absolute UUID hash,
        // zero-padded to 15 digits, giving 16 characters. For example rand 7 with hash -123456789
        // gives "7000000123456789". For Integer.MIN_VALUE the negation overflows and stays
        // negative, so a minus sign appears in the padded part.
        int maxDigit = 15;    //15 位随机数
        StringBuilder value = new StringBuilder();
        value.append(rand);
        int hashCodeV = UUID.randomUUID().toString().hashCode();
        if (hashCodeV < 0) {//有可能是负数
            hashCodeV = -hashCodeV;
        }
        // 0 代表前面补充0
        value.append(String.format("%0" + maxDigit + "d", hashCodeV));
        return value.toString();
    }

    private static void AymEvent(String act, String eventdata) {
        // Sends nothing until attribution has set the network. After that, the attribution fields,
        // activity kind and encoded event data go to the event endpoint with a random id that
        // keeps the request unique.
        if (lanvotecData.network == null) return;
        String randomid = getRandomIdByUUId();
        String packagename = OkApplication.getPackageName();

        StringBuffer data = new StringBuffer();
        data.append("https://" + sdk_domain + "/api/event.php?act=event");
        data.append("&app_name=" + packagename);
        data.append("&adid=" + lanvotecData.adid);
        data.append("&network_name=" + URLEncoder.encode(lanvotecData.network));
        data.append("&adgroup_name=" + URLEncoder.encode(lanvotecData.adgroup));
        data.append("&creative_name=" + URLEncoder.encode(lanvotecData.creative));
        data.append("&activity_kind=" + act);
        data.append("&eventdata=" + URLEncoder.encode(eventdata));
        data.append("&random=" + randomid);

        HTTPSUtils.HttpGet(data.toString(), new HTTPSUtils.OnResponseListener() {
            @Override
            public void OnResponse(boolean isSucess, String response) {
                if (isSucess) {
                    Log.d(TAG, "AymEvent_Success");
                } else {
                    Log.d(TAG, "AymEvent_Faile");
                }
            }
        });

    }

    /**
     * Returns the package versionName, or an empty string if the package lookup fails; versionCode
     * is only printed.
     */
    public static String getAPPVersionName() {
        String versionName = "";
        Application app = OkApplication.get();
        PackageManager packageManager = app.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;//得到版本号
            System.out.println(versionCode + " " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private interface CheckStateCallback {
        void onResult(boolean ok, EntryData data);
    }

    /**
     * Asks the server for this install's configuration using package, SDK version, attribution and
     * app version. On success it parses EntryData, sets up the aym adapter on the UI thread, takes
     * the app-open unit id and sorts the five ad unit lists. A parse failure, or a null list
     * during sorting, sends a FAIL event. On HTTP failure aym is still created with no data.
     * Either way an app-open load starts when a unit id is known.
     */
    private static void CheckEntry(AdjustAttribution attr, Activity cur_act, CheckStateCallback checkStateCallback) {
        String randomid = getRandomIdByUUId();
        String verName = getAPPVersionName();

        String packagename = OkApplication.getPackageName();

        StringBuffer data = new StringBuffer();
        data.append("https://" + sdk_domain + "/api/checkv3.php?act=entry");
        data.append("&app=" + packagename);

        data.append("&sdk=2.8.0");

        if (attr != null) {
            data.append("&adid=" + attr.adid);
            data.append("&network=" + URLEncoder.encode("" + attr.network));
        }

        data.append("&ver=" + URLEncoder.encode("" + verName));
        data.append("&random=" + randomid);

        HTTPSUtils.HttpGet(data.toString(), new HTTPSUtils.OnResponseListener() {
            @Override
            public void OnResponse(boolean isSucess, String response) {


                // The configured AdMob id is the default; a non-empty id from the server below
                // replaces it.
                if (!TextUtils.isEmpty(config.admob_openadid)) {
                    openadid = config.admob_openadid;
                }
                if (isSucess) {
                    boolean iserror = true;
                    try {
                        entrydata = JSON.parseObject(response, EntryData.class);

                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (aym == null && config != null) {
                                    aym = new AdapterAym();
                                    aym.Init(cur_act, entrydata != null ? entrydata.aym : null);
                                    aym.ignoreOtherNetwork = true;
                                }

                                // Each id listed in entrydata.aym.ins is passed to RemoveVideo
                                // before LoadIntersVideo starts a fresh interstitial load.
                                if (aym != null && entrydata != null && entrydata.aym != null) {
                                    aym.entryData = entrydata.aym;
                                    for (String adid : entrydata.aym.ins) {
                                        aym.RemoveVideo(adid);
                                    }
                                    aym.LoadIntersVideo();
                                }
                            }
                        });


                        if (entrydata.admob != null && !TextUtils.isEmpty(entrydata.admob.openadid)) {
                            openadid = entrydata.admob.openadid;
                        }

                        //对广告按ecpm从高到低排序
                        Comparator<EntryData.AdunitData> comparator = new Comparator<EntryData.AdunitData>() {
                            @Override
                            public int compare(EntryData.AdunitData s1, EntryData.AdunitData s2) {

                                // Compares by sign so fractional ecpm differences are not lost to
                                // an int cast. For 3.2 against 1.5 it returns -1, which puts
                                // higher ecpm first.
                                return s1.ecpm - s2.ecpm > 0 ? -1 : s1.ecpm - s2.ecpm < 0 ? 1 : 0;
                            }
                        };

                        Collections.sort(entrydata.adt1, comparator);

                        Collections.sort(entrydata.adt2, comparator);

                        Collections.sort(entrydata.adt3, comparator);

                        Collections.sort(entrydata.adt4, comparator);

                        Collections.sort(entrydata.adt5, comparator);

                        iserror = false;
                    } catch (Exception e) {
                        Log.d(TAG, "CheckEntry_error json format");
                    }
                    if (iserror) {
                        try {
                            AdEvent("CheckEntry_error_json_format", adunit_openad, "admob", "", "", "", EventValue.FAIL, 0);
                        } catch (Exception e) {

                        }
                    }

                    if (checkStateCallback != null) checkStateCallback.onResult(isSucess, entrydata);
                    Log.d(TAG, "CheckEntry_Success");
                } else {
                    if (aym == null && config != null) {
                        aym = new AdapterAym();

                        aym.Init(cur_act, null);
                        aym.ignoreOtherNetwork = true;

                    }
                    if (checkStateCallback != null) checkStateCallback.onResult(isSucess, null);
                    Log.d(TAG, "CheckEntry_Faile");
                }
                if (!TextUtils.isEmpty(openadid)) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadOpenAd();
                        }
                    });
                }
            }
        }, 9999999);
    }

    private interface AddOrderCallback {
        void onResult(boolean ok, OrderResult result);
    }

    /**
     * Reports a Play purchase to the order server with attribution, developer order fields and,
     * after a login, the SDK user id. Without an adid it returns before calling the callback, so
     * QueryAllPurchases then neither consumes nor reports that purchase.
     */
    private static void AddOrder(Order order, final AddOrderCallback callback) {
        if (lanvotecData.adid == null) return;
        String randomid = getRandomIdByUUId();
        String packagename = OkApplication.getPackageName();

        StringBuffer data = new StringBuffer();
        data.append("https://" + sdk_domain + "/api/ggorder.php?act=add");
        data.append("&app=" + packagename);
        data.append("&adid=" + lanvotecData.adid);
        data.append("&pid=" + order.productId);
        data.append("&token=" + order.token);
        data.append("&network_name=" + URLEncoder.encode(lanvotecData.network));
        data.append("&adgroup_name=" + URLEncoder.encode(lanvotecData.adgroup));
        data.append("&creative_name=" + URLEncoder.encode(lanvotecData.creative));
        data.append("&devOrderCode=" + order.devOrderCode);
        data.append("&serverName=" + order.serverName);
        data.append("&uid=" + order.user);
        data.append("&devParams=" + URLEncoder.encode(order.devParams));
        if (_loginResult != null) {
            data.append("&sdkuser=" + _loginResult.uid);
        }
        data.append("&random=" + randomid);

        HTTPSUtils.HttpGet(data.toString(), new HTTPSUtils.OnResponseListener() {
            @Override
            public void OnResponse(boolean isSucess, String response) {
                if (isSucess) {
                    // The parsed result's consume field decides in QueryAllPurchases whether the
                    // purchase is consumed before it is reported.
                    OrderResult result = JSON.parseObject(response, OrderResult.class);
                    if (callback != null) callback.onResult(isSucess, result);
                    Log.d(TAG, "AddOrder_Success");
                } else {
                    if (callback != null) callback.onResult(isSucess, null);
                    Log.d(TAG, "AddOrder_Faile");
                }
            }
        }, 10);
    }


    public interface OnGetOfferwallCallback {
        void onCredited(int amount);
    }

    public interface OnOfferwallCallback {
        void onClosed();
    }


    /**
     * The pattern alternates wait and vibrate durations in milliseconds.
     */
    public static void Vibrator(long[] pattern) {
        Application app = OkApplication.get();
        //振动服务
        Vibrator vibrator = (Vibrator) app.getSystemService(app.VIBRATOR_SERVICE);
        //-1 表示不重复
        vibrator.vibrate(pattern, -1);
    }

    private static OnGetOfferwallCallback mGetOfferwallIronSourceListener = null;
    private static OnGetOfferwallCallback mGetOfferwallTagjoyListener = null;

    private static OnOfferwallCallback mOfferwallIronSourceListener = null;
    private static OnOfferwallCallback mOfferwallTagjoyListener = null;

    public enum OfferwallType {
        IRONSOURCE,
        TAPJOY
    }

    /**
     * For Tapjoy, one earned-currency listener is registered the first time and forwards each
     * credited amount to the most recent game listener. The balance request that follows uses that
     * listener. The IronSource branch only stores the listener and builds the user id.
     */
    public static void GetOfferwall(final OfferwallType owtype, OnGetOfferwallCallback listener) {
        if (owtype == OfferwallType.IRONSOURCE) {
            mGetOfferwallIronSourceListener = listener;
            getUserId(lanvotecData.adid);
        } else if (owtype == OfferwallType.TAPJOY) {
            mGetOfferwallTagjoyListener = listener;
            if (currencyListener == null) {
                currencyListener = new TJEarnedCurrencyListener() {
                    @Override
                    public void onEarnedCurrency(String currencyName, int amount) {
                        if (mGetOfferwallTagjoyListener != null) mGetOfferwallTagjoyListener.onCredited(amount);
                    }
                };
                Tapjoy.setEarnedCurrencyListener((TJEarnedCurrencyListener) currencyListener);
            }
            Tapjoy.getCurrencyBalance(null);
        }
    }

    /**
     * The user id is the adid followed by the package name; a null adid becomes the text "null" in
     * front of the package.
     */
    private static String getUserId(String adid) {
        String pack = OkApplication.get().getPackageName();

        return adid + pack;
    }

    ////============================Currency=============================

    private static Object currencyListener = null;

    ////============================Currency END=============================

    private static Object offerwallPlacement = null;

    /**
     * Only the Tapjoy branch opens anything; the IronSource branch just stores the listener.
     */
    public static void ShowOfferwall(final OfferwallType owtype, OnOfferwallCallback listener) {
        if (owtype == OfferwallType.IRONSOURCE) {
            mOfferwallIronSourceListener = listener;
        } else if (owtype == OfferwallType.TAPJOY) {

            mOfferwallTagjoyListener = listener;
            showTJOfferwall();
        }
    }

    /**
     * Requests the Tapjoy offerwall placement from config, shows it as soon as content is ready,
     * and calls the game's onClosed when it is dismissed. The placement is kept in a static field
     * while the request runs.
     */
    private static void showTJOfferwall() {
        offerwallPlacement = Tapjoy.getPlacement(config.tapjoy_offerwall, new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement placement) {
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                Log.d(TAG, "Tapjoy offerwall request failed: " + error.message);
            }

            @Override
            public void onContentReady(TJPlacement placement) {
                placement.showContent();
            }

            @Override
            public void onContentShow(TJPlacement placement) {
            }

            @Override
            public void onContentDismiss(TJPlacement placement) {
                if (mOfferwallTagjoyListener != null) mOfferwallTagjoyListener.onClosed();
            }
        });
        ((TJPlacement) offerwallPlacement).requestContent();
    }

    private static boolean isInitIronSource = false;

    /**
     * Per-level counters filled by Unity reward and impression callbacks, then read and reset by a
     * level PASS in Event.
     */
    public static int rewardCount = 0;
    public static double rewardRev = 0;
    public static double intersRev = 0;

    /**
     * Starts the Play in-app review flow on the current activity. Whether the dialog appears is
     * decided by Play, and the result is ignored.
     */
    public static void GGAppReview() {
        final Activity cur_act = OkApplication.getCurrentActivity();
        final ReviewManager manager = ReviewManagerFactory.create(cur_act);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task != null && task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(cur_act, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> flowTask) {
                        }
                    });
                }
            }
        });
    }

    //============================Pay=============================

    private static BillingClient billingClient = null;
    /**
     * purchsyn is the lock for the four local-order helpers, so their read, edit and write of the
     * stored "order" JSON does not interleave across threads.
     */
    private static String purchsyn = "";
    private static PayCallback mPayCallback = null;
    public static GDPRAuthCallback mGDPRAuthCallback = null;

    /**
     * Before adding, stale entries for the same product are dropped: unpaid ones after one hour
     * and paid ones after 48 hours (172800000 ms). An entry with the same devOrderCode that
     * already has a token is kept and the new order is not stored. An unpaid one is replaced. A
     * new order gets the current time as addtime.
     */
    private static void AddLocalOrder(Order order) {
        synchronized (purchsyn) {
            List<Order> list = JSON.parseArray(DataUtils.getData("order"), Order.class);
            if (list == null) list = new ArrayList<Order>();
            //清理同商品的过期订单：未支付1小时，已支付48小时
            for (int i = list.size() - 1; i >= 0; i--) {
                Order item = list.get(i);
                if (item.productId.equals(order.productId)) {
                    if (item.token.equals("")) {
                        if (System.currentTimeMillis() - item.addtime >= 3600000L) {
                            list.remove(i);
                        }
                    } else if (System.currentTimeMillis() - item.addtime >= 172800000L) {
                        list.remove(i);
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Order item = list.get(i);
                if (item.devOrderCode.equals(order.devOrderCode)) {
                    if (!item.token.equals("")) {
                        return;
                    }
                    list.remove(i);
                    break;
                }
            }
            if (order.addtime == 0) {
                order.addtime = System.currentTimeMillis();
            }
            list.add(order);
            DataUtils.saveData("order", JSON.toJSONString(list));
        }
    }

    /**
     * Removes the first order with this purchase token and returns it, or null when none matches;
     * the list is written back either way.
     */
    private static Order RemoveLocalOrder(String token) {
        synchronized (purchsyn) {
            List<Order> list = JSON.parseArray(DataUtils.getData("order"), Order.class);
            if (list == null) list = new ArrayList<Order>();
            Order order = null;
            for (int i = 0; i < list.size(); i++) {
                Order item = list.get(i);
                if (item.token.equals(token)) {
                    order = item;
                    list.remove(i);
                    break;
                }
            }
            DataUtils.saveData("order", JSON.toJSONString(list));
            return order;
        }
    }

    /**
     * Returns the first unpaid order for the product, that is the first with an empty token, so a
     * purchase can be matched to the order that started it.
     */
    private static Order GetLocalOrderByPid(String productId) {
        synchronized (purchsyn) {
            List<Order> list = JSON.parseArray(DataUtils.getData("order"), Order.class);
            if (list == null) list = new ArrayList<Order>();
            for (int i = 0; i < list.size(); i++) {
                Order order = list.get(i);
                if (order.productId.equals(productId) && order.token.equals("")) {
                    return order;
                }
            }
            return null;
        }
    }

    /**
     * Looks up an order by purchase token.
     */
    private static Order GetLocalOrderByToken(String token) {
        synchronized (purchsyn) {
            List<Order> list = JSON.parseArray(DataUtils.getData("order"), Order.class);
            if (list == null) list = new ArrayList<Order>();
            for (int i = 0; i < list.size(); i++) {
                Order order = list.get(i);
                if (order.token.equals(token)) {
                    return order;
                }
            }
            return null;
        }
    }

    /**
     * Builds the billing client once with the current activity's application context. Successful
     * or already-owned purchases are reconciled through QueryAllPurchases, and cancels and errors
     * reach mPayCallback.onError. readyCallback runs immediately when the client is connected, or
     * after a successful connection. A failed setup or disconnect calls nothing.
     */
    private static BillingClient getBillingClient(final BillingReadyCallback readyCallback) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(OkApplication.getCurrentActivity().getApplicationContext())
                    .enablePendingPurchases()
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                Log.d(TAG, "购买成功/已购买");
                                Log.d(TAG, "purchase:$purchase");
                                QueryAllPurchases(mPayCallback);
                            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                                Log.d(TAG, "用户取消购买");
                                if (mPayCallback != null) {
                                    mPayCallback.onError(billingResult.getResponseCode(), "cancel");
                                }
                            } else {
                                Log.d(TAG, "onPurchasesUpdated :${billingResult.responseCode}");
                                Log.d(TAG, "onPurchasesUpdated :${billingResult.debugMessage}");
                                if (mPayCallback != null) {
                                    mPayCallback.onError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                                }
                            }
                        }
                    }).build();
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (readyCallback != null) readyCallback.onReady();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } else {
            if (readyCallback != null) readyCallback.onReady();
        }
        return billingClient;
    }

    /**
     * mPayCallback is set before the CanPay check, and a refusal returns without calling it. The
     * order is stored unpaid first so the purchase can later be tied back to it by product id. A
     * non-OK SKU query, or no matching SKU, ends silently.
     */
    public static void Pay(final Order order, PayCallback callback) {
        mPayCallback = callback;
        if (!CanPay()) return;
        AddLocalOrder(order);
        final Activity cur_act = OkApplication.getCurrentActivity();
        billingClient = getBillingClient(new BillingReadyCallback() {
            @Override
            public void onReady() {
                final String skuId = order.productId;
                List<String> skuList = new ArrayList<String>();
                skuList.add(skuId);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null)
                            return;
                        Iterator<SkuDetails> iterator = skuDetailsList.iterator();
                        while (iterator.hasNext()) {
                            SkuDetails skuDetails = iterator.next();
                            if (skuId.equals(skuDetails.getSku())) {
                                Log.d(TAG, "商品信息:$skuDetails");
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                billingClient.launchBillingFlow(cur_act, flowParams);
                                Log.d(TAG, "launchBilling:${responseCode.responseCode}");
                                Log.d(TAG, "launchBilling:${responseCode.debugMessage}");
                                return;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * For each completed in-app purchase a local order is found by token, or the first unpaid
     * order of the same product takes the token, or a new order with a random devOrderCode is
     * created. Acknowledged purchases are consumed and reported. Others go to the server first:
     * consume 0 means consume then report, otherwise report without consuming. Reporting removes
     * the local order, so onPayed fires once per stored order.
     */
    public static void QueryAllPurchases(final PayCallback callback) {
        getBillingClient(new BillingReadyCallback() {
            @Override
            public void onReady() {
                for (Purchase purchase : billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
                    Log.d(TAG, purchase.toString());
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                    Order localOrder = GetLocalOrderByToken(purchase.getPurchaseToken());
                    if (localOrder == null) {
                        localOrder = GetLocalOrderByPid(purchase.getSku());
                        if (localOrder != null) {
                            localOrder.token = purchase.getPurchaseToken();
                            AddLocalOrder(localOrder);
                        } else {
                            localOrder = new Order();
                            localOrder.token = purchase.getPurchaseToken();
                            localOrder.productId = purchase.getSku();
                            localOrder.devOrderCode = getRandomIdByUUId();
                            AddLocalOrder(localOrder);
                        }
                    }
                    final Order order = localOrder;
                    if (purchase.isAcknowledged()) {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(order.token).build();
                        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                                Log.d(TAG, "consumeAsync:${result.debugMessage}");
                                Log.d(TAG, "consumeAsync:${result.responseCode}");
                                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    Order removed = RemoveLocalOrder(order.token);
                                    if (callback != null && removed != null) {
                                        callback.onPayed(removed.devOrderCode, removed.productId);
                                    }
                                }
                            }
                        });
                        continue;
                    }
                    AddOrder(order, new AddOrderCallback() {
                        @Override
                        public void onResult(boolean ok, OrderResult result) {
                            if (!ok) return;
                            if (result.consume == 0) {
                                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(order.token).build();
                                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                    @Override
                                    public void onConsumeResponse(BillingResult consumeResult, String purchaseToken) {
                                        Log.d(TAG, "consumeAsync:${result.debugMessage}");
                                        Log.d(TAG, "consumeAsync:${result.responseCode}");
                                        if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            Order removed = RemoveLocalOrder(order.token);
                                            if (callback != null && removed != null) {
                                                callback.onPayed(removed.devOrderCode, removed.productId);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Order removed = RemoveLocalOrder(order.token);
                                if (callback != null && removed != null) {
                                    callback.onPayed(removed.devOrderCode, removed.productId);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the debug screen over the current activity.
     */
    public static void ShowDebugger() {
        Activity cur_act = OkApplication.getCurrentActivity();
        cur_act.startActivity(new Intent(cur_act, DebugActivity.class));
    }

    //============================Login=============================

    public static LoginCallback _loginCallback;
    /**
     * Read by LoginActivity through the public fields, together with _loginCallback.
     */
    public static boolean _loginCanClose;
    /**
     * The last server login result; AddOrder sends its uid as sdkuser.
     */
    private static LoginResult _loginResult;

    /**
     * The callers pass ltype "0" for guest, "1" for Facebook and "2" for Google. A server code of
     * 1 means success; the body is parsed and passed on either way. A network failure gives a
     * synthetic result with code -99.
     */
    public static void UserLogin(String uid, String token, String ltype, final LoginCallback callback) {
        if (lanvotecData.adid == null) return;
        String randomid = getRandomIdByUUId();
        String packagename = OkApplication.getPackageName();

        StringBuffer data = new StringBuffer();
        data.append("https://" + sdk_domain + "/api/userv2.php?act=login");
        data.append("&app=" + packagename);
        data.append("&adid=" + lanvotecData.adid);
        data.append("&uid=" + uid);
        data.append("&token=" + token);
        data.append("&network_name=" + URLEncoder.encode(lanvotecData.network));
        data.append("&adgroup_name=" + URLEncoder.encode(lanvotecData.adgroup));
        data.append("&creative_name=" + URLEncoder.encode(lanvotecData.creative));
        data.append("&random=" + randomid);
        data.append("&ltype=" + ltype);

        HTTPSUtils.HttpGet(data.toString(), new HTTPSUtils.OnResponseListener() {
            @Override
            public void OnResponse(boolean isSucess, String response) {
                if (isSucess) {
                    _loginResult = JSON.parseObject(response, LoginResult.class);
                    if (_loginResult.code != 1) {
                        Log.e(TAG, " UserLogin faile : " + _loginResult.code + "  " + _loginResult.error);
                    } else {
                        Log.d(TAG, "UserLogin_Success");
                    }
                    if (callback != null) callback.onResult(isSucess, _loginResult);
                } else {
                    if (callback != null) {
                        LoginResult result = new LoginResult();
                        result.code = -99;
                        result.error = "network error";
                        callback.onResult(isSucess, result);
                    }
                    Log.d(TAG, "UserLogin_Faile");
                }
            }
        });
    }

    /**
     * True when a Google account is signed in or a Facebook access token exists.
     */
    public static boolean CheckLogin() {
        if (GoogleSignIn.getLastSignedInAccount(OkApplication.getCurrentActivity()) != null) {
            return true;
        }
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * Prefers a signed-in Google account, then a Facebook token, and otherwise opens LoginActivity
     * with the callback kept in _loginCallback. If the server rejects the account, both sign-outs
     * are requested and ShowLogin runs again. It falls through to the login screen once neither
     * account is found.
     */
    public static void ShowLogin(final boolean canClose, final LoginCallback callback) {
        _loginCanClose = canClose;
        Activity cur_act = OkApplication.getCurrentActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(cur_act);
        if (account != null) {
            UserLogin(account.getId(), account.getIdToken(), "2", new LoginCallback() {
                @Override
                public void onResult(boolean ok, LoginResult result) {
                    if (result.code != 1) {
                        LoginOut();
                        ShowLogin(canClose, callback);
                    } else {
                        if (callback != null) callback.onResult(true, result);
                    }
                }
            });
            return;
        }
        AccessToken accessToken = null;
        try {
            accessToken = AccessToken.getCurrentAccessToken();
        } catch (Exception e) {
        }
        if (accessToken != null) {
            UserLogin(accessToken.getUserId(), accessToken.getToken(), "1", new LoginCallback() {
                @Override
                public void onResult(boolean ok, LoginResult result) {
                    if (result.code != 1) {
                        LoginOut();
                        ShowLogin(canClose, callback);
                    } else {
                        if (callback != null) callback.onResult(true, result);
                    }
                }
            });
        } else {
            _loginCallback = callback;
            cur_act.startActivity(new Intent(cur_act, LoginActivity.class));
        }
    }

    /**
     * A guest login uses the adid as uid with an empty token, so it depends on attribution having
     * arrived, just as UserLogin does.
     */
    public static void GuestLogin(final LoginCallback callback) {
        UserLogin(lanvotecData.adid, "", "0", new LoginCallback() {
            @Override
            public void onResult(boolean ok, LoginResult result) {
                if (callback != null) callback.onResult(ok, result);
            }
        });
    }

    /**
     * Signs out of whichever providers currently hold a session. Facebook errors are swallowed so
     * a Google-only build still works.
     */
    public static void LoginOut() {
        Activity cur_act = OkApplication.getCurrentActivity();
        if (GoogleSignIn.getLastSignedInAccount(cur_act) != null) {
            GoogleSignIn.getClient(cur_act, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()).signOut();
        }
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs the Base64 SHA-1 hash of each signing certificate, the key-hash format that Facebook
     * login setup asks for.
     */
    public static void GetFBSHA1Key() {
        try {
            Application app = OkApplication.get();
            String packageName = app.getPackageName();
            for (Signature signature : app.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    /**
     * Payment is allowed only when the server configuration sets canpay to 1.
     */
    public static boolean CanPay() {
        return entrydata != null && entrydata.canpay == 1;
    }

    private static void is_child_directed() {
    }

    public interface LoginCallback {
        void onResult(boolean ok, LoginResult result);
    }

    public interface GDPRAuthCallback {
        void onAuthResult(boolean agree);
    }

    public interface PayCallback {
        void onError(int code, String msg);

        void onPayed(String devOrderCode, String productId);
    }

    public interface BillingReadyCallback {
        void onReady();
    }

    /**
     * activityCount tracks started minus stopped activities; reaching zero marks the app as
     * backgrounded. The next start is treated as a return to the foreground. Resume and pause
     * bracket each visible period, which is reported in whole seconds: resumed at 1000 s and
     * paused at 1075 s sends "active=75".
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public int activityCount = 0;
        Boolean isRunInBackground = false;
        private long start_time = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // On the first start after going to the background, an app-open ad is shown if
            // isAutoOpenAd is set, sensors are re-registered and onComeBack is reported.
            if (isRunInBackground) {
                //从后台回到前台
                isRunInBackground = false;
                if (activity != null && config.isAutoOpenAd) {
                    ShowOpenAd(activity);
                }
                SensorUtils.onComeBack();
                SensorUtils.register();
                CustomEvent("onComeBack", "1");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            start_time = new Timestamp(System.currentTimeMillis()).getTime() / 1000;
            // Each real resume tries to preload an app-open ad; LoadOpenAd returns early when one
            // is cached or already loading.
            if (activity != null && !TextUtils.isEmpty(openadid)) {
                LoadOpenAd();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            long active = new Timestamp(System.currentTimeMillis()).getTime() / 1000 - start_time;
            start_time = 0;
            Log.d(TAG, "onActivityPaused: " + active);
            // Zero-length periods are not sent, nor are pauses whose start time was not set by a
            // resume.
            if (active > 0) {
                EventActive("active=" + active);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Clamped at zero so stops that arrive without a matching start cannot push the count
            // negative and hide the next background transition.
            if (activityCount <= 0) {
                activityCount = 0;
                isRunInBackground = true;
                SensorUtils.unregister();
                SensorUtils.onHomeOut();
                CustomEvent("onHomeOut", "1");
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * The enum name is sent as the "value" field of ad and level events.
     */
    public enum EventValue {
        ENTER,
        PASS,
        FAIL,
        CLICK,
        NOTREADY,
        LOADFAIL
    }

    /**
     * The enum name is sent as the "type" field of each event string.
     */
    public enum EventType {
        AD,
        CUSTOM,
        LEVEL,
        OW
    }

}
