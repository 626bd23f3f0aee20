/*
 * Starts the app as Android would, under Robolectric (README): the manifest's launcher activity,
 * the splash until it runs out, then the activity that it starts. The game's web server stand-in
 * serves the package list given as -Dstart.packageList (JSON). What the app logs is printed.
 */
package com.sollarix.lyzz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import gameserver.GameWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs as a JUnit test to get Robolectric's runner. It asserts nothing and fails only by throwing,
 * for example when no launcher activity is found or the splash started nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        GameWebServer server = new GameWebServer();
        server.setPackageList(System.getProperty("start.packageList", "{\"pkgList\":[]}"));
        // Both URLs go to the same local server, so package-list and role requests are both
        // answered by it.
        System.setProperty("lyzz.packagesUrl", server.url("/sy_api/getPackages.php"));
        System.setProperty("lyzz.roleInfoUrl", server.url("/get_role_info.php"));

        // Resolving MAIN and LAUNCHER within this package finds the launcher activity from the
        // manifest instead of naming it; get(0) takes the first match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("== launcher activity: " + launcher);
        android.app.Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(android.app.Activity.class),
                main).setup().get();
        // Ten seconds of looper time are given for the splash to finish. If it has started nothing
        // by then, next is null and the print below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash finished: " + splash.isFinishing() + ", started: " + next.getComponent().getClassName());

        // The next activity is built with the splash's own intent, so any extras the splash set
        // reach it.
        android.app.Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), next).setup().get();
        // Real time lets work on other threads progress, then idle() runs whatever it queued for
        // the main looper.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + game.getClass().getSimpleName() + " resumed; finishing: " + game.isFinishing());
        // Prints the message of any dialog shown during start-up.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("== dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        server.stop();
    }
}
