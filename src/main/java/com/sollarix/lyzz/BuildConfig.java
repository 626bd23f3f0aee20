package com.sollarix.lyzz;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
