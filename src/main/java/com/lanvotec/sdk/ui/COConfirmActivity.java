/*
 * Shows a title and content passed as intent string extras, with one button that closes the
 * screen. Nothing is reported back to the caller.
 */
package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvotec.sdk.R;

//提现提示：标题、内容和一个确定按钮 (btntype 1)
public class COConfirmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co_confirm);
        ((TextView) findViewById(R.id.co_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.co_content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.co_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
