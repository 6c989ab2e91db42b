/*
 * Host activity that registers an init listener with the SDK in onCreate. When the SDK hands over
 * attribution data, the listener logs its five fields and stores the object in a static field that
 * other code can poll.
 */
package com.lanvotec.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.LanvotecData;
import com.lanvotec.sdk.OnLanvotecInitedListener;

//宿主游戏的Activity：初始化SDK并打印拿到的归因数据
public class ExampleActivity extends Activity {

    /**
     * Volatile so a thread polling for the data sees the write made inside the listener; it stays
     * null until the listener has run.
     */
    static volatile LanvotecData received;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanvotecApplication.onLanvotecInit(new OnLanvotecInitedListener() {
            @Override
            public void onLanvotecInited(LanvotecData data) {
                Log.i("Example", "LanvotecData adid=" + data.adid + " network=" + data.network + " adgroup=" + data.adgroup
                        + " creative=" + data.creative + " is_organic=" + data.is_organic);
                received = data;
            }
        });
    }
}
