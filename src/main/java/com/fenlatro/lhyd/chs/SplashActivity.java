/*
 * Sets the inherited splash count and start offset from SdkConfig before super.onCreate runs. When
 * the splash stops, it starts xgame and finishes itself. getBackgroundColor returns opaque white.
 */
package com.fenlatro.lhyd.chs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.veltevio.jni.ui.splash.WdSplashActivity;
import com.veltevio.jni.usersystem.SdkConfig;

public class SplashActivity extends WdSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.setSplashNum(SdkConfig.gSplashNum);
    	super.setStartOffset(SdkConfig.gStartOffset);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, xgame.class));
        finish();
    }

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
