/*
 * Deletes the downloaded update APK once this application's own package has been installed. It
 * reads the path that DownloadHelper stored under UPDATED_APK_NAME, deletes that file if it
 * exists, and then clears the entry. Broadcasts about other packages are ignored.
 */
package com.veltevio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

public class InstallBroadcastReceiver extends BroadcastReceiver implements Constan 
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		/* 这里指定的是接收 系统发出的安装包的广播 */
		if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
		{
			// For package broadcasts the data string has the form "package:" followed by the
			// package name, which is why the comparison below adds that prefix.
			String packageTag = intent.getDataString();
			String appPkgname = context.getApplicationInfo().packageName;
			
			Log.i("ccm" , "the install packageTag is " + packageTag + " | the application package name is " + appPkgname);
			
			/* 只要安装的不是当前应用，忽略 */
			if(!packageTag.equals("package:" + appPkgname))
				return;
			
			SharedPreferences preferences = context.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE);
			String savePath = preferences.getString("UPDATED_APK_NAME", "");
			
			/* 删除下载下来的升级包和数据 */
			File file = new File(savePath);
			if(file.exists())
			{
				file.delete();
				LogUtil.d("InstallBroadcastReceiver: delete file " + file.getName());
			}
			preferences.edit().putString("UPDATED_APK_NAME", "").commit();	
		}		
	}
}
