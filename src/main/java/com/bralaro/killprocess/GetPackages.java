/*
 * Runs one check for listed apps off the UI thread. It gathers the running and installed
 * non-system apps, posts an empty form to the server endpoint (the setting lyzz.packagesUrl, by
 * default URL), parses the reply with Gson into a PackageKey, and matches each listed entry
 * against the local apps. Each entry reports at most
 * one hit, as a message with what 110, obj holding the app label, and arg1 set to 1 for installed
 * or 0 for running; this follows the isInstall convention of CheckPackageUtil.dialog.
 * CheckPackageUtil.isChecking is raised for the run and lowered at the end.
 */
package com.bralaro.killprocess;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetPackages implements Runnable {
    private static final String URL = "http://203.0.113.10/sy_api/getPackages.php";
    private Handler mHandler;
    private Context mContext;

    public GetPackages(Context context, Handler handler) {
        this.mHandler = handler;
        this.mContext = context;
    }

    /**
     * An app matches when its package name equals the entry's pkg exactly, or when any
     * dot-separated segment equals one of the entry's keys. For example, "com.abc.tool" with keys
     * ["tool"] matches on its third segment, but with keys ["to"] it does not, because segments
     * are compared whole. A null or empty package name never matches, and empty segments or keys
     * are skipped.
     */
    private boolean matchPackage(CheckPackageUtil app, PackageKey.PkgInfo entry) {
        boolean flag = true;
        String pkgName = app.getPkgName();
        if (pkgName == null || !pkgName.equals(entry.getPkg())) {
            if (pkgName == null || "".equals(pkgName)) {
                flag = false;
            } else {
                String[] segments = pkgName.split("\\.");
                for (String segment : segments) {
                    for (String keyword : entry.getKey()) {
                        if (segment != null && keyword != null && !"".equals(segment) && !"".equals(keyword)) {
                            if (keyword.equals(segment)) {
                                LOG.e("TAG", "匹配成功: key: " + keyword + ",split: " + segment);
                                return flag;
                            }
                        }
                    }
                }
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Sends a POST with an empty UTF-8 form body and returns the response body only for status
     * 200. Any other status is logged and yields an empty string, which Gson parses to null, so
     * the caller then has no PackageKey to act on.
     */
    public String getResultForHttpPost() throws ClientProtocolException, IOException {
        String result = "";
        HttpPost postRequest = new HttpPost(System.getProperty("lyzz.packagesUrl", URL));
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpResponse httpResponse = httpclient.execute(postRequest);
        if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 使用getEntity方法获得返回结果
            result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
        } else {
            LOG.d("TAG", "net error, code: " + httpResponse.getStatusLine().getStatusCode());
        }
        httpclient.getConnectionManager().shutdown();
        return result;
    }

    @Override
    public void run() {
        CheckPackageUtil.isChecking = true;

        ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Both local lists are gathered before the network call, so they are ready when the key
        // list arrives.
        List<CheckPackageUtil> runningPackagesList = CheckPackageUtil.queryAllRunningAppInfo(activityManager, mContext);
        List<CheckPackageUtil> allPackagesList = CheckPackageUtil.queryAllAppInfo(activityManager, mContext);

        PackageKey packageKey = null;
        // On a network failure or a reply that is not JSON, packageKey stays null and no messages
        // are sent, but the flag is still lowered below.
        try {
            String resultForHttpPost = getResultForHttpPost();
            LOG.d("TAG", "php result : " + resultForHttpPost);
            packageKey = new Gson().fromJson(resultForHttpPost, PackageKey.class);
        } catch (IOException | JsonParseException e) {
            LOG.d("TAG", "error exception: " + e.getMessage());
            e.printStackTrace();
        }
        // With no handler there is nowhere to report, so matching is skipped entirely.
        if (packageKey != null && mHandler != null) {
            for (PackageKey.PkgInfo entry : packageKey.getPkgList()) {
                // Entries with notOpen set are checked against every installed app; all other
                // entries are checked only against apps with a running process.
                if (entry.getNotOpen()) { // 不检测运行，只检测安装
                    for (CheckPackageUtil app : allPackagesList) {
                        if (matchPackage(app, entry)) { // 安装的包
                            Message message = new Message();
                            message.what = 110;
                            message.obj = app.getAppLabel();
                            message.arg1 = 1;
                            mHandler.sendMessage(message);
                            // Stops after the first matching app for this entry, so one entry
                            // sends at most one message even when several apps match.
                            break;
                        }
                    }
                } else {
                    for (CheckPackageUtil app : runningPackagesList) {
                        if (matchPackage(app, entry)) { // 运行的包
                            Message message = new Message();
                            message.what = 110;
                            message.arg1 = 0;
                            message.obj = app.getAppLabel();
                            mHandler.sendMessage(message);
                            break;
                        }
                    }
                }
            }
        }

        LOG.d("TAG", "check finish");
        // Lowered as the last step, so a new call to checkPackage can start another check.
        CheckPackageUtil.isChecking = false;
    }
}
