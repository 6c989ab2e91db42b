/*
 * Builds one multi-line text snapshot from the SDK's static counters, revenue totals, readiness
 * checks and pay flag, once in onCreate. The text does not refresh while the screen is open, so
 * newer values appear only after reopening it.
 */
package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.R;

//调试页：显示SDK当前的公开状态
public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug);
        String state = "impDataStr: " + LanvotecApplication.impDataStr
                + "\ninterstitial ready: " + LanvotecApplication.MainIntersAdIsReady()
                + "\nrewarded ready: " + LanvotecApplication.MainRewardAdIsReady()
                + "\nintersSucc: " + LanvotecApplication.intersSucc
                + "\nintersFail: " + LanvotecApplication.intersFail
                + "\nrewardCount: " + LanvotecApplication.rewardCount
                + "\nrewardRev: " + LanvotecApplication.rewardRev
                + "\nintersRev: " + LanvotecApplication.intersRev
                + "\nCanPay: " + LanvotecApplication.CanPay();
        ((TextView) findViewById(R.id.debug_state)).setText(state);
    }
}
