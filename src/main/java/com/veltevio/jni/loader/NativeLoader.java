package com.veltevio.jni.loader;

/**
 * Loads the game's native library, libgame.so, which holds the engine and the game's C++ half.
 */
public class NativeLoader {
	public static void loadNative() {
		System.loadLibrary("game");
	}
}
