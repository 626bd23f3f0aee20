/*
 * Checks the in-app update driven by UserSystemManager.update. A confirmation dialog is accepted,
 * the apk is downloaded from a local GameWebServer to external storage while a progress dialog is
 * shown, and an install view intent is started. InstallBroadcastReceiver then deletes the saved
 * apk only when this package is reported as added. A second test asks for a file the server does
 * not hold and expects the error toast. Each test gets its own server, which is stopped
 * afterwards.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fenlatro.lhyd.chs.xgame;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.utils.InstallBroadcastReceiver;

import java.io.File;
import java.nio.file.Files;

import gameserver.GameWebServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so each test has its own server.
     */
    private final GameWebServer mServer;

    public UpdateTest() throws Exception {
        mServer = new GameWebServer();
    }

    @After
    public void stopTheServer() {
        mServer.stop();
    }

    /**
     * External storage is marked as mounted first, because the download is saved there. The helper
     * waits for the confirmation dialog, checks its title and message, then presses the positive
     * button.
     */
    private static void confirmUpdate(String url) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserSystemManager.update(url);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Lyzz", shadowOf(confirm).getTitle().toString());
        assertEquals("发现新版本，请更新后继续游戏。", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void updateDownloadsAndInstallsTheApkThenClearsOldFilesAndTheInstalledApk() throws Exception {
        // 5000 bytes with a non-zero last byte, so a truncated or zero-filled copy would fail the
        // byte comparison.
        byte[] apk = new byte[5000];
        apk[4999] = 7;
        mServer.putFile("lyzz_1.2.apk", apk);
        xgame game = startGame().get();
        // A file two levels under LyzzRes; the wait below expects the whole LyzzRes folder to be
        // gone after the update.
        File oldFile = new File(Environment.getExternalStorageDirectory(), "LyzzRes/src/main.lua");
        oldFile.getParentFile().mkdirs();
        oldFile.createNewFile();

        confirmUpdate(mServer.url("/files/lyzz_1.2.apk"));
        // The wait covers both the install start and the folder removal, since either may finish
        // last.
        waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null && !oldFile.getParentFile().getParentFile().exists());
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(install.getData().getPath());
        // The apk keeps its file name and is saved in a folder named after the package on external
        // storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "com.sollarix.lyzz/lyzz_1.2.apk"), saved);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Both max and progress are 4, so the progress bar ended full.
        assertEquals(4, progress.getMax());
        assertEquals(4, progress.getProgress());

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.game"));
        // The manifest declares exactly one receiver for PACKAGE_ADDED with a package URI.
        assertEquals(1, game.getPackageManager().queryBroadcastReceivers(added, 0).size());
        // Another package being added leaves the saved apk in place.
        new InstallBroadcastReceiver().onReceive(game, added);
        assertTrue(saved.exists());
        // Only this app's own package triggers the delete, and UPDATED_APK_NAME is then reset to
        // an empty string.
        new InstallBroadcastReceiver().onReceive(game, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sollarix.lyzz")));
        assertFalse(saved.exists());
        assertEquals("", game.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE).getString("UPDATED_APK_NAME", null));
    }

    @Test
    public void aFailedDownloadShowsTheUpdateErrorTips() throws Exception {
        startGame();
        // missing.apk was never put on the server, so the download fails after the update is
        // confirmed.
        confirmUpdate(mServer.url("/files/missing.apk"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("更新失败，请检查网络后重试！", ShadowToast.getTextOfLatestToast());
    }
}
