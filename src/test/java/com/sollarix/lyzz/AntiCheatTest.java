/*
 * Tests the anti-cheat check against a local GameWebServer serving the package list, with
 * installed and running apps faked through Robolectric's package and activity manager shadows;
 * results are read from the blocking dialog or from the messages GetPackages posts to a recording
 * handler.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.bralaro.killprocess.CheckPackageUtil;
import com.bralaro.killprocess.GetPackages;
import com.fenlatro.lhyd.chs.xgame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gameserver.GameWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AntiCheatTest extends AppTest {

    private final GameWebServer mServer;

    public AntiCheatTest() throws Exception {
        mServer = new GameWebServer();
    }

    @Before
    public void pointAtTheServer() {
        // Each test points the check at this server's address before the game or GetPackages asks
        // for the list.
        System.setProperty("lyzz.packagesUrl", mServer.url("/sy_api/getPackages.php"));
    }

    @After
    public void stopTheServer() {
        mServer.stop();
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String entry(String pkg, String key, boolean notOpen) {
        // Builds one pkgList entry in the shape PackageKey reads; an empty key still yields a
        // one-element list holding an empty string.
        return "{\"pkg\":\"" + pkg + "\",\"key\":[\"" + key + "\"],\"notOpen\":" + notOpen + "}";
    }

    @Test
    public void aListedInstalledAppBlocksTheGame() throws Exception {
        install("com.example.speedhack", "加速器");
        // notOpen true makes the entry match installed apps, so no running process is needed.
        mServer.setPackageList("{\"pkgList\":[" + entry("com.example.speedhack", "", true) + "]}");
        xgame game = startGame().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("安装了“加速器”"));
        // The dialog cannot be cancelled, and its positive button is expected to finish the game.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void entriesMatchByWholeNameOrWholeSegmentAgainstInstalledOrRunningApps() throws Exception {
        install("com.exact.name", "Exact");
        install("org.tool.helper", "Helper");
        install("net.tools.box", "Box");
        install("com.run.cheat", "Runner");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.run.cheat", 42,
                new String[] { "com.run.cheat" });
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Traced: com.exact.name matches by whole name and is installed; key tool matches the
        // segment of org.tool.helper but not tools in net.tools.box; key to matches no whole
        // segment; com.run.cheat is running with notOpen false; net.tools.box has notOpen false
        // but is not running, so it is not found.
        mServer.setPackageList("{\"pkgList\":[" + entry("com.exact.name", "", true) + "," + entry("-", "tool", true) + ","
                + entry("-", "to", true) + "," + entry("com.run.cheat", "", false) + "," + entry("net.tools.box", "", false) + "]}");

        final List<String> found = new ArrayList<String>();
        Handler handler = recorder(found);
        new GetPackages(context, handler).run();
        idle();
        // Each match posts what 110, arg1 1 for an installed match or 0 for a running one, and the
        // app's label.
        assertEquals(List.of("110 1 Exact", "110 1 Helper", "110 0 Runner"), found);
        assertTrue(logged("GameWebServer", "POST /sy_api/getPackages.php"));
        // a reply that is not JSON ends the run, and later checks still start
        mServer.setPackageList("{not json");
        new GetPackages(context, handler).run();
        assertFalse(CheckPackageUtil.isChecking);
    }
}
