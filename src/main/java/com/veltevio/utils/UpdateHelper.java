/*
 * Runs the in-app APK update through shared static state. initFromJava must be called first; it
 * stores the Context and builds a Handler bound to the calling thread's Looper.
 * downloadAndInstallApk queues a confirmation dialog on that handler. Confirming starts
 * startUpdate's worker thread, which downloads through DownloadHelper; DownloadHelper's messages
 * drive the progress dialog. The installer is launched on success, and a toast is queued on
 * failure. All dialog and toast work goes through the handler, so it runs on that handler's thread
 * rather than on the worker.
 */
package com.veltevio.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.usersystem.UserSystemData;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UpdateHelper
{
	private static final int MSG_TYPE_CREATE_PROGRESS    = 0;
	/**
	 * Codes 1 and 2 must match DownloadHelper's message codes, because DownloadHelper posts
	 * directly to this handler.
	 */
	private static final int MSG_TYPE_SET_MAX            = 1;
	private static final int MSG_TYPE_UPDATE_VALUE       = 2;
	private static final int MSG_TYPE_SHOW_UPDATE_HINT   = 3;
	private static final int MSG_TYPE_SHOW_TOAST_HINT    = 4;
	
	private static Context mContext = null;
	private static ProgressDialog pd = null;
	private static Handler sProgressHandler = null;

	/**
	 * Deletes the hot-update directory on a background thread. When the agent code is non-empty,
	 * the directory name gets "_" and that code appended.
	 */
	public static void checkOldFiles()
	{
		new Thread()
		{
			public void run()
			{
				String hotUpdateDir = UserSystemData.getInstance().getHotUpdateDir();
				String agentcode = UserSystemData.getInstance().getAgentcode();
				
				if(agentcode.equals(""))
					UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath() + "/" + hotUpdateDir);
				else
					UtilsHelper.removeDirectory(Cocos2dxHelper.getSDPath() + "/" + hotUpdateDir + "_" + agentcode);
			}
		}.start();
	}
	
	/**
	 * Each call builds a new dialog and replaces pd. The dialog cannot be dismissed by the user;
	 * only the toast branch of the handler dismisses it.
	 */
	public static void createProgressDialog()
	{
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
		pd.setTitle(UserSystemData.getInstance().getGameName());
		pd.setMessage(UserSystemData.getInstance().getUpdatingTips());
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(false);
		pd.show();
	}

	public static void downloadAndInstallApk(final String apkURL)
	{
		String apkName = apkURL.substring(apkURL.lastIndexOf("/") + 1);
		final String savePath = Cocos2dxHelper.getAbsolutePathOnExternalStorage() + apkName;
		Log.e("cocos2d-x debug", "savedPath = "+savePath);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		
		alertDialogBuilder.setTitle(UserSystemData.getInstance().getGameName());
		alertDialogBuilder.setMessage(UserSystemData.getInstance().getUpdateTips());
		alertDialogBuilder.setPositiveButton(UserSystemData.getInstance().getConfirmText(),new	DialogInterface.OnClickListener()
        { 
            public void onClick(DialogInterface dialog, int which) 
            {
        		startUpdate(apkURL, savePath);
            } 
        });
		alertDialogBuilder.setCancelable(false);
		
		// The builder is handed to the handler, and show() runs there.
		Message msg = new Message();
		msg.what = MSG_TYPE_SHOW_UPDATE_HINT;
		msg.obj = alertDialogBuilder;
		sProgressHandler.sendMessage(msg);
	}
	
	public static void initFromJava(Context context)
	{
		mContext = context;
		
		// A no-argument Handler binds to the current thread's Looper. initFromJava must therefore
		// run on a thread that has one, normally the UI thread.
		sProgressHandler = new Handler()
		{
	    	@Override
	    	public void handleMessage(Message message)
	    	{
	    		switch (message.what)
	    		{
					case MSG_TYPE_SET_MAX:
						setMaxProgress(message.arg1);
						break;
					case MSG_TYPE_UPDATE_VALUE:
						updateProgress(message.arg1);
						break;
					case MSG_TYPE_CREATE_PROGRESS:
						createProgressDialog();
						break;
					case MSG_TYPE_SHOW_TOAST_HINT:
						String hint = (String)message.obj;
			    		Toast.makeText(mContext, hint, Toast.LENGTH_LONG).show();
						pd.dismiss();
						break;
		    		case MSG_TYPE_SHOW_UPDATE_HINT:
		    			AlertDialog.Builder alertDialogBuilder = (AlertDialog.Builder)message.obj;
		    			alertDialogBuilder.show();
		    			break;
	    		}
	    	}
	    };
	}
	
	/**
	 * Opens the system installer with a file URI and the APK MIME type. If the file is missing, a
	 * toast is queued instead. In both cases the old hot-update files are then removed.
	 */
	public static void installApk(final String saveApkPath)
	{
		File file = new File(saveApkPath);
        if (file.exists())
        {
        	Intent intent = new Intent();
        	intent.setAction("android.intent.action.VIEW"); 
        	Uri uri = Uri.fromFile(file);
        	intent.setDataAndType(uri, "application/vnd.android.package-archive" ); 

        	mContext.startActivity(intent);
        }else{
    		Message msg = new Message();
    		msg.what = MSG_TYPE_SHOW_TOAST_HINT;
    		msg.obj = UserSystemData.getInstance().getInstallFailTips();
    		sProgressHandler.sendMessage(msg);
        }
        
        checkOldFiles();
	}

	/**
	 * Walks the directory tree depth-first and deletes only files named MODS or UserDefault.xml;
	 * directories and all other files stay.
	 */
	public static void removeMODS(String path)
	{
		File file = new File(path);
		
		if (file.exists()) 
		{
		    if (file.isDirectory()) 
		    {
		            String[] children = file.list();
		            for (int i = 0; i < children.length; i++) 
		            {
		            	StringBuilder fileName = new StringBuilder(path);
		            	fileName.append("/").append(children[i]);
		                removeMODS(fileName.toString());
		            }
		    }
		    else
		    {
		    	Log.d("TAG", "check file name: " + file.getName());
		    	if(file.getName().equals("MODS") || file.getName().equals("UserDefault.xml"))
		    	{
		    		Log.d("TAG", "delete file: " + file.getName());
		    		file.delete();
		    	}
		    }
		}
	}

	/**
	 * Sizes are shown in KiB, so a 5,242,880-byte download gives a maximum of 5120.
	 */
	public static void setMaxProgress(int max)
	{
		if(pd == null)
    	{
    		createProgressDialog();
    	}
		
		pd.setMax(max / 1024);
	}

	/**
	 * The create-progress message is queued before DownloadHelper sends its first message. Because
	 * the handler processes messages in order, the dialog exists before the maximum is set.
	 */
	public static void startUpdate(final String apkURL, final String savePath)
	{
		new Thread()
		{
            public void run() 
        	{
            	Message message = new Message();
            	message.what = MSG_TYPE_CREATE_PROGRESS;
            	sProgressHandler.sendMessage(message);
            	
	    		try
	    		{
					DownloadHelper downloadHelper = new DownloadHelper(mContext, apkURL, savePath, sProgressHandler);
					
					File apkFile = downloadHelper.startDownload(true);
					
					sleep(100);
					installApk(apkFile.toString());
				}
	    		catch (Exception e)
				{
					e.printStackTrace();

		    		Message errorMsg = new Message();
		    		errorMsg.what = MSG_TYPE_SHOW_TOAST_HINT;
		    		errorMsg.obj = UserSystemData.getInstance().getUpdateErrorTips();
		    		sProgressHandler.sendMessage(errorMsg);
				}
            }
        }.start();
	}

	/**
	 * The value is cumulative bytes and is divided as in setMaxProgress, so 3000 bytes shows as 2.
	 */
	public static void updateProgress(int value)
	{
		if(pd == null)
    	{
    		createProgressDialog();
    	}
		
		pd.setProgress(value / 1024);
	}
}
