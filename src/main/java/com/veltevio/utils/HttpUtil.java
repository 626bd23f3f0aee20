/*
 * Runs one HTTP GET or POST on a new thread and delivers the outcome to a Handler as a Message
 * whose what is the caller's flag. The only way in is the static exeHttpRequest, because the
 * constructor is private; the thread's run goes through runRequest to doGet or doPost. On success
 * obj holds the response body. On a non-200 status or an IOException, obj holds an error string
 * instead. arg1 is 0 in every case, so a receiver can only tell the outcomes apart by what obj
 * contains.
 */
package com.veltevio.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtil implements Runnable
{
	public enum RequestType
	{
		DOGET, DOPOST
	}
	
	private Handler mHandler;
	private RequestType mType;
	private String mUrl;
	private String mParam;
    /**
     * This is copied into Message.what, so one handler can serve several requests and tell their
     * replies apart.
     */
    private int mFlag=0;
	
	private HttpUtil(RequestType type,String url,String param,Handler handler,int flag)
	{
		mHandler=handler;
		mType=type;
		mUrl=url;
		mParam=param;
        mFlag=flag;
	}
	
    private void doGet()
    {
    	Log.v("Tag", "doGet");
    	Log.v("Tag", "url:"+mUrl+mParam);
    	// A plain new Message has no target; Handler.sendMessage sets the handler as its target.
    	Message msg = new Message();
    	msg.what = mFlag;
        try
        {
	        HttpGet get = new HttpGet(mUrl+mParam);
	        DefaultHttpClient client = new DefaultHttpClient();
	        HttpResponse response = client.execute(get);
	        // Only status 200 counts as success; any other code is sent back as text, for example
	        // "404".
	        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
	        {
	        	Log.v("Tag", "get request success!");
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer buffer = new StringBuffer("");
                String str = "";
                // readLine strips line terminators and this loop appends nothing back, so a
                // multi-line body arrives as a single line.
                while ((str = reader.readLine()) != null)
                {
                	buffer.append(str);
                }
                reader.close();
                Log.v("Tag", "buffer:"+buffer.toString());
                msg.obj=buffer.toString();
                mHandler.sendMessage(msg);
            }
            else
            {
                msg.arg1=0;
                msg.obj=""+response.getStatusLine().getStatusCode();
                mHandler.sendMessage(msg);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            msg.arg1=0;
            msg.obj=e.toString();
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * mParam is sent as a UTF-8 JSON request body to mUrl; the URL is used unchanged.
     */
    private void doPost()
    {
    	LogUtil.v("doPost");
    	LogUtil.v("mUrl:"+mUrl);
    	
    	LogUtil.v("mParam:"+mParam);
    	Message msg = new Message();
    	msg.what = mFlag;
        try
        {
	        HttpClient client = new DefaultHttpClient();
	        StringEntity entity = new StringEntity(mParam, "utf-8");
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
	        HttpPost post = new HttpPost(mUrl);
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
	            LogUtil.v("post request success!");
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer buffer = new StringBuffer("");
                String str = "";
                while ((str = reader.readLine()) != null)
                {
                	// Unlike doGet, this keeps a newline after each line, so the body ends with
                	// "\n".
                	buffer.append(str+"\n");
                }
                reader.close();
                
	            LogUtil.v("buffer:"+buffer.toString());
                msg.obj=buffer.toString();
                mHandler.sendMessage(msg);
            }
            else
            {
                // A non-200 status and an IOException both yield the same fixed text, so the
                // status code is not reported.
                msg.arg1=0;
                msg.obj = "Network anomalies, please try again later!";
                mHandler.sendMessage(msg);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            msg.arg1=0;
            msg.obj = "Network anomalies, please try again later!";
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * Every call starts its own thread; calls are not queued, and replies can arrive in any order.
     */
    public static void exeHttpRequest(RequestType type,String url,String param,Handler handler,int flag)
    {
        new Thread(new HttpUtil(type,url,param,handler,flag)).start();
    }
    
    private void runRequest()
    {
        switch (mType)
        {
	        case DOGET:
	        	doGet();
	        	break;
	        case DOPOST:
	        	doPost();
	        	break;
	        default:
	        	break;
        }
    }
    
    @Override
    public void run()
    {
        runRequest();
    }
}
