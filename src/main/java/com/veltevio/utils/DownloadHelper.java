/*
 * Downloads a URL to a file on external storage and reports progress to a Handler. The save path
 * is used as is when it already starts with the external storage root; otherwise it is placed
 * under that root. The path is stored in shared preferences under UPDATED_APK_NAME so that
 * InstallBroadcastReceiver can delete the file after installation. The Handler first gets one
 * message carrying the content length, then one message per chunk carrying the running byte total.
 */
package com.veltevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper implements Constan
{
	String      mURL       = null;
	String      mSavePath  = null;
	Context     mContext         = null;
	Handler     mProgressHandler = null;
	/**
	 * These codes equal UpdateHelper's MSG_TYPE_SET_MAX and MSG_TYPE_UPDATE_VALUE, which is how
	 * its handler tells a maximum from a progress value.
	 */
	public static int DOWNLOAD_MSG_TYPE_SET_MAX = 1;
    public static int DOWNLOAD_MSG_TYPE_UPDATE_VALUE = 2;
	
	public DownloadHelper(Context context, String url, String savePath, Handler progressHandler)
	{
		mURL = url;
		mContext = context;
		mSavePath = savePath;
		mProgressHandler = progressHandler;
	}
	
	/**
	 * The message comes from the handler's pool and is already targeted at it; arg1 carries the
	 * byte count.
	 */
	private void sendMessage( int nMsgType, int nData )
	{
		Message message = mProgressHandler.obtainMessage();
    	message.what = nMsgType;
    	message.arg1 = nData;
        mProgressHandler.sendMessage(message);
	}
	public File startDownload(boolean appendMode) throws Exception
	{
		SharedPreferences preferences = mContext.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE);
		String filePath = "";
		
		// Without mounted external storage the method throws before it touches preferences or the
		// network.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String extDir = Environment.getExternalStorageDirectory().toString();
			
			// With root "/storage/emulated/0", the path "/storage/emulated/0/game.apk" is kept
			// unchanged, while "game.apk" becomes "/storage/emulated/0/game.apk".
			if (mSavePath.startsWith(extDir))
			{
				filePath = mSavePath;
			}
			else
			{
				filePath = extDir + "/" + mSavePath;
			}
		}
		else
		{
			throw new Exception("NO ENOUGH SPACE!");
		}
		
		/* 保存到sharepreference中 */
		preferences.edit().putString("UPDATED_APK_NAME", filePath).commit();
		
		Log.e("cocos2d-x debug","startDownload to filePath: " + filePath);
		
		File apkFile  = new File(filePath);
		URL url = new URL(mURL);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setConnectTimeout(5 * 1000);
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		
		int fileSize = 0;   
		int sumSize  = 0;
		
		// Any earlier file at the path is removed, so each download starts from an empty file.
		if(apkFile.exists()){
			LogUtil.d("DownloadHelper: delete file " + apkFile.getName());
			apkFile.delete();
        }
		
		// getContentLength returns -1 when the server sends no length; UpdateHelper then sets a
		// maximum of -1 / 1024 = 0.
		fileSize = con.getContentLength();
		Log.e("cocos2d-x debug","connectFileSize = " + fileSize);
		sendMessage(DOWNLOAD_MSG_TYPE_SET_MAX, fileSize);
		
		try {
			is = con.getInputStream();
			fileOutputStream = new FileOutputStream(apkFile);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(is);

			int count = 0;
			byte[] buff = new byte [1024];
			// Each read returns up to 1024 bytes, and the total is re-sent after every chunk. For
			// example, reads of 1024, 1024 and 952 bytes send 1024, 2048 and 3000.
			while((count = bufferedInputStream.read(buff)) != -1)
			{
				fileOutputStream.write(buff,0,count);
				sumSize += count;
				sendMessage(DOWNLOAD_MSG_TYPE_UPDATE_VALUE, sumSize);
			}
		} finally {
			// The streams are closed and the connection released even when a read or write throws;
			// the exception still reaches the caller.
			if (fileOutputStream != null) fileOutputStream.close();
			if (is != null) is.close();
			con.disconnect();
		}
		
		return apkFile;
	}
}
