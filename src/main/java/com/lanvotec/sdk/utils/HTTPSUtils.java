/*
 * Runs GET requests on a worker thread and reports the body or a failure through one listener
 * call. Each attempt uses 10-second connect and read timeouts and treats any status other than 200
 * as a failure. With tries set to 3, up to three attempts are made with 3-second pauses between
 * them, and the listener gets false and null only after the last one fails.
 */
package com.lanvotec.sdk.utils;

import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPSUtils {

    private static final String TAG = "HTTPSUtils";
    private static final long RETRY_DELAY_MILLIS = 3000;

    public interface OnResponseListener {
        void OnResponse(boolean isSucess, String response);
    }

    public static void HttpGet(String url, OnResponseListener listener) {
        HttpGet(url, listener, 1);
    }

    //tries: 最多请求几次，每次失败后等几秒再试
    public static void HttpGet(final String url, final OnResponseListener listener, final int tries) {
        ThreadUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                // With tries at 0 or less the loop never runs, and the listener receives a failure
                // at once.
                for (int i = 1; i <= tries; i++) {
                    try {
                        String body = get(url);
                        // The listener runs on the worker thread, not the UI thread.
                        if (listener != null) listener.OnResponse(true, body);
                        return;
                    } catch (Exception e) {
                        Log.d(TAG, "HttpGet " + i + "/" + tries + " failed: " + e);
                    }
                    // No pause follows the last attempt.
                    if (i < tries) SystemClock.sleep(RETRY_DELAY_MILLIS);
                }
                if (listener != null) listener.OnResponse(false, null);
            }
        });
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + code);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
