/*
 * Plays the splash images when the activity is created: the window gets the subclass's background
 * colour, one drawable per index is looked up and queued, and onSplashStop runs once the sequence
 * finishes.
 */
package com.veltevio.jni.ui.splash;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

/**
 * Plays the drawables splash_h&lt;offset&gt; .. splash_h&lt;offset + num - 1&gt; one after another on
 * getBackgroundColor(), then calls onSplashStop().
 */
public abstract class WdSplashActivity extends Activity {
	private int mSplashNum = 0;
	private int mStartOffset = 0;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
		WdSplashSequence sequence = new WdSplashSequence();
		// Both counts start at zero, so they must be set before this loop runs or it queues
		// nothing; offset 2 with num 3 queues splash_h2, splash_h3 and splash_h4.
		for (int i = mStartOffset; i < mStartOffset + mSplashNum; i++) {
			sequence.addSplash(new WdImageSplash(getResources().getIdentifier("splash_h" + i, "drawable", getPackageName())));
		}
		sequence.play(this, new WdSplashListener() {
			@Override
			public void onFinish() {
				onSplashStop();
			}
		});
	}

	public void setSplashNum(int splashNum) {
		mSplashNum = splashNum;
	}

	public void setStartOffset(int startOffset) {
		mStartOffset = startOffset;
	}
}
