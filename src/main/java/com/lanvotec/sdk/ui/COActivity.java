/*
 * Cash-out form. onCreate shows the amount and, when a gold extra is passed, a progress line built
 * from the gold, days and watch extras; it fills a spinner with every CashoutType value.
 * Submitting a non-empty account posts the cash-out with the chosen type and reports success to
 * the pending cash-out listener. Leaving any other way reports an error from onDestroy. The
 * listener is read and cleared before it is called, so it fires at most once per form.
 */
package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.R;

//提现表单：账号、姓名、邮箱和提现方式，提交后发送提现事件
public class COActivity extends Activity {

    private double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co_activity);
        Intent i = getIntent();
        // Defaults to 0 when the caller passes no amount.
        amount = i.getDoubleExtra("amount", 0);
        ((TextView) findViewById(R.id.co_amount)).setText(getString(R.string.co_amount, amount));
        // The progress line stays hidden unless gold is present; a missing days or watch extra
        // then shows as 0.
        if (i.hasExtra("gold")) {
            TextView progress = findViewById(R.id.co_progress);
            progress.setText(getString(R.string.co_progress, i.getIntExtra("gold", 0), i.getIntExtra("days", 0), i.getIntExtra("watch", 0)));
            progress.setVisibility(View.VISIBLE);
        }
        final Spinner type = findViewById(R.id.co_type);
        type.setAdapter(new ArrayAdapter<LanvotecApplication.CashoutType>(this, android.R.layout.simple_spinner_dropdown_item, LanvotecApplication.CashoutType.values()));

        findViewById(R.id.co_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = ((EditText) findViewById(R.id.co_account)).getText().toString().trim();
                // A trimmed empty account blocks submission with a toast and keeps the form open;
                // name and email may be empty.
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(COActivity.this, R.string.co_account_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = ((EditText) findViewById(R.id.co_name)).getText().toString().trim();
                String email = ((EditText) findViewById(R.id.co_email)).getText().toString().trim();
                LanvotecApplication.PostCashOut(account, name, email, (LanvotecApplication.CashoutType) type.getSelectedItem(), amount);
                // Success is reported before finish, so the later onDestroy call finds the
                // listener cleared and does not also report an error.
                notifyListener(false);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        //没有提交就离开
        notifyListener(true);
        super.onDestroy();
    }

    private static void notifyListener(boolean iserror) {
        LanvotecApplication.OnLanvotecCashoutListener listener = LanvotecApplication.mCashoutListener;
        LanvotecApplication.mCashoutListener = null;
        if (listener != null) listener.onLanvotecCashout(iserror);
    }
}
