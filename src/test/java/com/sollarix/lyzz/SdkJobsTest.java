/*
 * Checks how xgame and UserSystemManager hand jobs to the SDK layer and how results come back,
 * mostly by reading log lines under tags such as GameUser, GameCustom, GameIAP and Tag. Tests set
 * the sdk.account, sdk.channel, sdk.functions and sdk.iapPlugins system properties to configure
 * the SDK side, and lyzz.roleInfoUrl points role look-ups at a local GameWebServer. All of these
 * are process-wide, so tearDown resets them after each test. Much of the work completes on the
 * main looper or later, so tests call idle() or waitUntil before asserting, and count() compares
 * totals across repeated calls.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenlatro.lhyd.chs.xgame;
import com.game.framework.java.Game;
import com.game.framework.java.GameUser;
import com.veltevio.jni.usersystem.SdkConfig;
import com.veltevio.jni.usersystem.SdkContent;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.HttpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gameserver.GameWebServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SdkJobsTest extends AppTest {

    /**
     * Created lazily by reportRole or directly by a test; null means no server was started, so
     * tearDown has nothing to stop.
     */
    private GameWebServer mServer = null;

    @After
    public void tearDown() {
        // System properties outlive a test in the same JVM, so each key a test may set is cleared
        // here.
        for (String key : new String[] { "sdk.account", "sdk.channel", "sdk.functions", "sdk.iapPlugins" }) {
            System.clearProperty(key);
        }
        if (mServer != null) {
            mServer.stop();
            // Once its server is gone, the role URL points at port 9 on loopback, which these
            // tests treat as unreachable, like the network-error request below.
            System.setProperty("lyzz.roleInfoUrl", "http://127.0.0.1:9/get_role_info.php");
        }
    }

    /**
     * Scans every log item for the tag and keeps overwriting found, so the result is the newest
     * message containing text, or null when none matches.
     */
    private static String last(String tag, String text) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            found = item.msg.contains(text) ? item.msg : found;
        }
        return found;
    }

    /**
     * The role JSON that notifyLoginInfo takes. token becomes tokenkey, and the other fields
     * (rolename Aria, rolelevel 12, zonename Zone 7) are the values the assertions look for.
     */
    private static String role(String token) {
        return "{\"userid\":\"u1\",\"roleid\":\"r1\",\"rolename\":\"Aria\",\"rolelevel\":12,\"serverid\":\"s7\","
                + "\"zonename\":\"Zone 7\",\"zoneid\":7,\"tokenkey\":\"" + token + "\"}";
    }

    /**
     * Purchase JSON made of role("") and an item derived from amount. For example, amount 100
     * gives productid p100 and gold 10000, which shows up as Product_Name=10000YuanBao in the pay
     * log.
     */
    private static String product(int amount, String orderId) {
        return "{\"roleinfo\":" + role("") + ",\"iteminfo\":{\"productid\":\"p" + amount + "\",\"productname\":\"YuanBao\","
                + "\"description\":\"gems\",\"orderid\":\"" + orderId + "\",\"amount\":" + amount + ",\"gold\":"
                + amount * 100 + ",\"notifyurl\":\"http://127.0.0.1/notify\"}}";
    }

    /**
     * Reports a login role, then blocks until one more "callFunction event" line appears under
     * GameCustom. Taking the before count first lets the same event be awaited again. The first
     * call starts a server holding role r1 on server s7 and points lyzz.roleInfoUrl at it.
     */
    private void reportRole(String token, String event) throws Exception {
        if (mServer == null) {
            mServer = new GameWebServer();
            // gameMoney 880 and vipLevel 3 are what the submitted reports later carry as
            // balance=880 and vipLevel=3.
            mServer.putRole("r1", "s7", "{\"roleCTime\":\"1700000000\",\"gameMoney\":\"880\",\"vipLevel\":\"3\",\"roleName\":\"Aria\"}");
            System.setProperty("lyzz.roleInfoUrl", mServer.url("/sy_api/get_role_info.php"));
        }
        int before = count("GameCustom", "callFunction " + event);
        UserSystemManager.notifyLoginInfo(role(token));
        waitUntil(() -> count("GameCustom", "callFunction " + event) > before);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        System.setProperty("sdk.functions", "hideToolBar");
        ActivityController<xgame> controller = startGame();
        assertTrue(logged("PluginWrapper", "onResume"));
        // The first resume starts a service with notification_action 1, the same action that
        // clearing notifications sends in NotificationTest.
        assertEquals(1, shadowOf(controller.get()).getNextStartedService().getIntExtra("notification_action", -1));

        controller.pause();
        assertTrue(logged("GameAnalytics", "stopSession"));
        assertTrue(logged("GameUser", "callFunction hideToolBar"));
        // From here the app's process is reported as IMPORTANCE_CACHED. Across two pauses and
        // three resumes in total, the SDK must get callFunction pause only once, while every
        // resume starts an analytics session.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                controller.get().getPackageName(), 1, new String[] { controller.get().getPackageName() });
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        // A full return through stop, restart and start to resume, followed by a short pause and
        // resume.
        controller.stop().restart().start().resume();
        controller.pause().resume();
        assertEquals(1, count("GameUser", "callFunction pause"));
        assertEquals(3, count("GameAnalytics", "startSession"));

        controller.pause().stop().destroy();
        assertTrue(logged("GameCustom", "callFunction onExit"));
        assertTrue(logged("Game", "release"));
        assertTrue(logged("PluginWrapper", "onDestroy"));
    }

    @Test
    public void initSdkFillsTheChannelMapOnTheMainThread() {
        // gChannelInfoMap is static and shared across tests, so it is emptied first for the
        // emptiness check to mean anything.
        SdkConfig.gChannelInfoMap.clear();
        startGame();
        UserSystemManager.initSDK("{\"appid\":\"1\"}");
        // The map is still empty right after initSDK returns; it is filled only when idle() runs
        // the main looper's queue.
        assertTrue(SdkConfig.gChannelInfoMap.isEmpty());
        idle();
        assertEquals("000023", SdkConfig.gChannelInfoMap.get("000023"));
    }

    @Test
    public void loginAskedBeforeInitSuccessRunsOnceInitSucceeds() {
        System.setProperty("sdk.account", "player42");
        System.setProperty("sdk.channel", "000023");
        // gIsInited is static, so it is reset to make this test start from an uninitialised SDK
        // whatever earlier tests did.
        SdkContent.gIsInited = false;
        startGame();
        UserSystemManager.initSDK("{}");
        UserSystemManager.login();
        idle();
        // idle() runs queued work without advancing the clock, so the login stays held until the
        // INIT_MILLIS advance below lets init succeed.
        assertFalse(logged("GameUser", "login account"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Game.INIT_MILLIS));
        assertEquals(1, count("GameUser", "login account=player42"));
        assertTrue(logged("Tag", "nativeCallback kUserSystemNativeLogin kUserSystemStatusSuccess "
                + "{\"us_type\":\"zyfc000023\",\"name\":\"player42\",\"tokenKey\":\"\"}"));
        assertEquals(2, count("GameUser", "callFunction showToolBar"));
        assertTrue(last("GameCustom", "callFunction onLogin").contains("uid=player42"));
    }

    @Test
    public void loginOfflineShowsAToastAndAFailureReachesAnalytics() {
        xgame game = startGame().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Game.INIT_MILLIS));
        // With no active network info the device looks offline, so login must fail before any
        // native login callback is sent.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserSystemManager.login();
        idle();
        assertEquals("登陆失败!请检查网络设置!", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("GameAnalytics", "logError login fail"));
        assertFalse(logged("Tag", "kUserSystemNativeLogin"));
    }

    @Test
    public void logoutAndAccountSwitchTellTheGame() {
        startGame();
        UserSystemManager.logout();
        idle();
        // Without logout listed in sdk.functions, logout() does not reach the SDK's logout
        // function.
        assertFalse(logged("GameUser", "callFunction logout"));

        System.setProperty("sdk.functions", "logout");
        UserSystemManager.logout();
        idle();
        // The first logout callback; the account switch below must produce a second one with the
        // same status.
        assertEquals(1, count("Tag", "nativeCallback kUserSystemNativeLogout kUserSystemStatusSuccess"));
        // the player switches account in the SDK's own tool bar
        GameUser.getInstance().callFunction("accountSwitch");
        idle();
        assertEquals(2, count("Tag", "nativeCallback kUserSystemNativeLogout kUserSystemStatusSuccess"));
    }

    @Test
    public void roleReportsCarryTheServersRoleData() throws Exception {
        System.setProperty("sdk.functions", "submitLoginGameRole");
        startGame();
        // with the role server unreachable the report still goes out, without the server's data
        UserSystemManager.notifyLoginInfo(role(""));
        // The report is awaited because it arrives after notifyLoginInfo returns, and a failed
        // role look-up must not stop it.
        waitUntil(() -> logged("GameCustom", "callFunction onEnterGame"));
        // Each case gives the tokenkey, the expected dataType and the GameCustom event: an empty
        // token gives 1 and onEnterGame, createrole gives 2 and onCreateRole, levelup gives 3 and
        // onLevelUp.
        String[][] cases = { { "", "1", "onEnterGame" }, { "createrole", "2", "onCreateRole" }, { "levelup", "3", "onLevelUp" } };
        for (String[] c : cases) {
            // From this call on the role URL points at the local server, so balance and vipLevel
            // come from its stored role.
            reportRole(c[0], c[2]);
            String submitted = last("GameUser", "callFunction submitLoginGameRole");
            assertTrue(submitted, submitted.contains("dataType=" + c[1]));
            assertTrue(submitted.contains("roleName=Aria") && submitted.contains("balance=880") && submitted.contains("vipLevel=3"));
            assertTrue(submitted.contains("zoneName=Zone 7"));
            String custom = last("GameCustom", "callFunction " + c[2]);
            assertTrue(custom, custom.contains("roleLevel=12") && custom.contains("serverName=Zone 7"));
        }
        // The look-up is keyed by roleid and serverid from the role JSON, r1 and s7.
        assertTrue(logged("GameWebServer", "GET /sy_api/get_role_info.php?playerid=r1&serverid=s7"));
        // Four reports were made: one with the unreachable server and one per case.
        assertEquals(4, count("GameCustom", "callFunction onRegister"));
    }

    @Test
    public void postRepliesCarryTheCallersFlagAndANetworkErrorStillAnswers() throws Exception {
        mServer = new GameWebServer();
        mServer.setPackageList("{\"pkgList\":[]}");
        final List<String> replies = new ArrayList<String>();
        // replies collects each reply as a string of the caller's flag, a status field and the
        // body, for example 7, then 0, then the package list and a newline.
        Handler handler = recorder(replies);
        HttpUtil.exeHttpRequest(HttpUtil.RequestType.DOPOST, mServer.url("/sy_api/getPackages.php"), "{}", handler, 7);
        // Nothing serves port 9 on loopback, so this request fails but must still answer, with
        // flag 8 and the network-error text.
        HttpUtil.exeHttpRequest(HttpUtil.RequestType.DOPOST, "http://127.0.0.1:9/post", "{}", handler, 8);
        // The two requests finish in either order, so only the total count is awaited.
        waitUntil(() -> replies.size() == 2);
        assertTrue(replies.toString(), replies.contains("7 0 {\"pkgList\":[]}\n"));
        assertTrue(replies.contains("8 0 Network anomalies, please try again later!"));
    }

    @Test
    public void purchasePaysThroughTheOnlyPluginOrThePlayersChoice() throws Exception {
        startGame();
        reportRole("", "onEnterGame");
        // With a single IAP plugin listed, purchase pays through it without showing a chooser.
        System.setProperty("sdk.iapPlugins", "000023");
        UserSystemManager.purchase(product(100, "order-1"), 0);
        idle();
        assertTrue(last("GameCustom", "callFunction onPay").contains("orderId=order-1"));
        String paid = last("GameIAP", "payForProduct 000023");
        // Product_Id is 3 for amount 100 here and 2 for amount 50 below, and Product_Name joins
        // the gold with the item name.
        assertTrue(paid, paid.contains("Product_Id=3") && paid.contains("Product_Name=10000YuanBao") && paid.contains("Role_Balance=880"));
        assertTrue(logged("Tag", "支付失败回调"));

        // With two plugins a chooser dialog holds one button per plugin, and nothing is paid until
        // a button is clicked.
        System.setProperty("sdk.iapPlugins", "000002,000005");
        UserSystemManager.purchase(product(50, "order-2"), 0);
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout buttons = (LinearLayout) shadowOf(chooser).getView();
        assertEquals(2, buttons.getChildCount());
        assertEquals("支付渠道 000002", ((Button) buttons.getChildAt(0)).getText().toString());
        assertNull(last("GameIAP", "payForProduct 000005"));
        // Clicking the second button pays through 000005.
        buttons.getChildAt(1).performClick();
        assertTrue(last("GameIAP", "payForProduct 000005").contains("Product_Id=2"));

        // Malformed product JSON is answered with a failure callback before the call returns,
        // without any idle().
        UserSystemManager.purchase("{not json", 0);
        assertTrue(logged("Tag", "nativeCallback kUserSystemNativePurchase kUserSystemStatusFail Product JSON Error !"));
    }

    @Test
    public void payTypesAndUserCenterComeFromTheUserSystem() {
        startGame();
        assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1, -1 }, UserSystemManager.getSupportPayType());
        assertTrue(UserSystemManager.hasUserCenter());
        UserSystemManager.openUserCenter();
        idle();
    }

    @Test
    public void backKeyAsksTheSdkToExitAndTheGameShowsItsExitDialog() {
        System.setProperty("sdk.functions", "exit");
        xgame game = startGame().get();
        // true means the activity consumed the back key instead of letting it finish the activity.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(logged("GameUser", "callFunction exit"));
        assertTrue(logged("Cocos2dxGLSurfaceView", "popNativeExit"));
        // Back only leads to the SDK's exit call and the native exit prompt; the activity stays
        // open.
        assertFalse(game.isFinishing());
    }
}
