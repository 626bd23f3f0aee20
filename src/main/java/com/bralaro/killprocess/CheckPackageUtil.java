/*
 * Scans the device's non-system applications, installed or running, and shows an alert for one
 * that a background check has flagged. Each instance is a plain record of label, icon, package
 * name, process name and pid, and the static queries build lists of these records from
 * PackageManager and ActivityManager data. checkPackage starts a GetPackages worker on a new
 * thread; the worker raises and lowers the shared isChecking flag, so a call made while a check
 * runs only logs. dialog takes a label and an install flag and shows an alert that cannot be
 * cancelled, whose button finishes the activity.
 */
package com.bralaro.killprocess;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPackageUtil {
	private static final String TAG = "TAG";
	/**
	 * Set true when checkPackage starts a run and again at the start of GetPackages.run, false at
	 * its end, and read by checkPackage so that checks do not overlap.
	 */
	public static volatile boolean isChecking = false;
	
	/**
	 * Returns at once. Results arrive later as messages that the worker thread sends to handler,
	 * so the handler's Looper must be running.
	 */
	public static void checkPackage(Context context,Handler handler) { 
		if(!isChecking){
			LOG.d(TAG, "start check");
			isChecking = true;
			new Thread(new GetPackages(context, handler)).start();
		}else{
			LOG.d(TAG, "checking");
		}
	}	
	
	/**
	 * An isInstall of 1 picks the message that asks the user to uninstall the app; any other value
	 * picks the one that asks them to quit the running app. Because setCancelable is false, the
	 * back key and outside taps cannot close the alert, so its button, which dismisses the dialog
	 * and finishes the activity, is the only way out. The caller must be on the UI thread, since
	 * this method creates and shows a dialog.
	 */
	public static void dialog(final Activity context,String appName, int isInstall) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (isInstall == 1) { // 为1代表安装
			builder.setMessage("防外挂系统检测到您手机安装了“" + appName+ "”软件，该软件涉嫌修改游戏数据，请卸载该软件并清理内存后再启动游戏！");
		} else {
			builder.setMessage("防外挂系统检测到您手机运行了“" + appName+ "”软件，该软件涉嫌修改游戏数据，请退出该软件并清理内存后再启动游戏！");
		}
		builder.setTitle("错误");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
				context.finish();
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}
	
	private String appLabel;
	private String pkgName;
	private Drawable appIcon;
	private String processName;
	private int pid;
	/**
	 * Builds one record for a running app. The pid and process name come from the matched
	 * RunningAppProcessInfo, not from appInfo.
	 */
	public static CheckPackageUtil getAppInfo(PackageManager pm,
			ApplicationInfo appInfo,int pid,String processName) {
		CheckPackageUtil myAppInfo = new CheckPackageUtil();
		myAppInfo.setAppLabel((String) appInfo.loadLabel(pm));
		myAppInfo.setAppIcon(appInfo.loadIcon(pm));
		myAppInfo.setPkgName(appInfo.packageName);
		myAppInfo.setPid(pid);
		myAppInfo.setProcessName(processName);
		return myAppInfo;
	}
	/**
	 * Pid keeps its default of 0 and the process name is the one declared in each ApplicationInfo,
	 * because this list describes installed apps whether they run or not. The ActivityManager
	 * argument is not used.
	 */
	public static List<CheckPackageUtil> queryAllAppInfo(
			ActivityManager activityManager, Context context) {
		PackageManager pm = context.getPackageManager();
		List<CheckPackageUtil> apps = new ArrayList<CheckPackageUtil>();
		// 查询所有已经安装的应用程序
		List<ApplicationInfo> myPackages = pm
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo appInfo : myPackages) {
			// 排除掉手机的系统程序
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				LOG.d(TAG, "排除系统应用：" + appInfo.packageName);
				continue;
			}
			CheckPackageUtil myAppInfo = new CheckPackageUtil();
			myAppInfo.setAppLabel((String) appInfo.loadLabel(pm));
			myAppInfo.setAppIcon(appInfo.loadIcon(pm));
			myAppInfo.setPkgName(appInfo.packageName);
			myAppInfo.setProcessName(appInfo.processName);
			apps.add(myAppInfo);
		}

		return apps;
	}
	
	/**
	 * Works in three passes. It filters installed apps down to non-system ones, indexes every
	 * running process under each package it hosts, and keeps the non-system apps whose package
	 * appears in that index.
	 */
	public static List<CheckPackageUtil> queryAllRunningAppInfo(ActivityManager activityManager, Context context) {
		PackageManager pm = context.getPackageManager();
		// 查询所有已经安装的应用程序
		List<ApplicationInfo> installedApplications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		List<ApplicationInfo> nonSystemApplications = new ArrayList<ApplicationInfo>();
		for (ApplicationInfo appInfo : installedApplications) {
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				LOG.d(TAG, "排除系统应用：" + appInfo.packageName);
				continue; 
			}
			nonSystemApplications.add(appInfo); 
		}
		
	    // Keyed by package name. If two processes report the same package, the later entry from
	    // getRunningAppProcesses overwrites the earlier one, so the record gets that process's pid
	    // and name.
	    Map<String,ActivityManager.RunningAppProcessInfo> map = new HashMap<String, ActivityManager.RunningAppProcessInfo>();
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses(); // 获取运行中的进程信息
	    for (ActivityManager.RunningAppProcessInfo info : processes) {
			int pid = info.pid;
			String processName = info.processName;
			LOG.i(TAG, "processName: "+processName+"  pid: "+pid);

			String[] pkgList = info.pkgList;
			for(int index = 0; index < pkgList.length; ++index){
				String packageName = pkgList[index]; // a process can hold several packages
				LOG.i(TAG, "packageName "+packageName+" at index "+index+" in process "+pid);
				map.put(packageName,info);
			}
		}
	    
		List<CheckPackageUtil> runningApps = new ArrayList<CheckPackageUtil>();
	    for (ApplicationInfo info : nonSystemApplications) {
	    	// An installed app with no process reported by getRunningAppProcesses is dropped. An
	    	// empty result therefore means none of the non-system packages showed up among the
	    	// reported processes.
	    	if(map.containsKey(info.packageName)){
	    		runningApps.add(getAppInfo(pm,info,map.get(info.packageName).pid,map.get(info.packageName).processName));
	    	}
	    }
		return runningApps;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}
	public String getAppLabel() {
		return appLabel;
	}
	public int getPid() {
		return pid;
	}
	public String getPkgName() {
		return pkgName;
	}
	public String getProcessName() {
		return processName;
	}
	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
	public void setAppLabel(String appLabel) {
		this.appLabel = appLabel;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

}
