/*
 * Wraps android.util.Log so that every call is skipped when gIsDebug is false. Each level has two
 * forms: one that takes an explicit tag and one that uses the default tag "Tag". gIsDebug starts
 * as true and the shown code never changes it.
 */
package com.veltevio.utils;

import android.util.Log;

public class LogUtil
{
	private static boolean gIsDebug = true;
	private static String TAG = "Tag";
	
	public static void d(String msg)
	{
		if(gIsDebug)
			Log.d(TAG, msg);
	}
	public static void d(String tag, String msg)
	{
		if(gIsDebug)
			Log.d(tag, msg);
	}
	
	public static void v(String msg)
	{
		if(gIsDebug)
			Log.v(TAG, msg);
	}
	public static void v(String tag, String msg)
	{
		if(gIsDebug)
			Log.v(tag, msg);
	}
	
	public static void w(String msg)
	{
		if(gIsDebug)
			Log.w(TAG, msg);
	}
	public static void w(String tag, String msg)
	{
		if(gIsDebug)
			Log.w(tag, msg);
	}
	
	public static void i(String msg)
	{
		if(gIsDebug)
			Log.i(TAG, msg);
	}
	public static void i(String tag, String msg)
	{
		if(gIsDebug)
			Log.i(tag, msg);
	}
	
	public static void e(String msg)
	{
		if(gIsDebug)
			Log.e(TAG, msg);
	}
	public static void e(String tag, String msg)
	{
		if(gIsDebug)
			Log.e(tag, msg);
	}
}
