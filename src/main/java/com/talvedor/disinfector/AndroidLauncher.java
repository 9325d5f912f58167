/*
 * Starts the game on Android: when the activity is created, it hands a new GdxGame to the libGDX
 * backend, with the accelerometer and compass turned off.
 */
package com.talvedor.disinfector;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		initialize(new GdxGame(), config);
	}
}
