/*
 * Host application that passes itself to the SDK's static holder right after the platform's own
 * onCreate has run.
 */
package com.lanvotec.sdk.example;

import android.app.Application;

import com.lanvotec.sdk.OkApplication;

//宿主游戏的Application：把自己交给SDK
public class ExampleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkApplication.init(this);
    }
}
