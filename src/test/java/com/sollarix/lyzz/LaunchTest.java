/*
 * Drives app start-up under Robolectric. One test builds SplashActivity, checks its white
 * background and splash image, then advances the main looper's clock to see it start xgame and
 * finish. The other test seeds external storage and shared preferences, starts xgame, and checks
 * which files the start deletes or keeps and what UserSystemData was loaded with. A second start
 * in the same process then shows that the clean-up does not repeat.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlatro.lhyd.chs.FRApplication;
import com.fenlatro.lhyd.chs.SplashActivity;
import com.fenlatro.lhyd.chs.xgame;
import com.veltevio.jni.ui.splash.WdImageSplash;
import com.veltevio.jni.usersystem.UserSystem;
import com.veltevio.jni.usersystem.UserSystemData;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void splashShowsItsImageThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 0xffffffff is opaque white as an ARGB int, and the cast assumes the decor background is
        // a ColorDrawable.
        assertEquals(0xffffffff, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(R.drawable.splash_h0, shadowOf(((ImageView) content.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertFalse(splash.isFinishing());

        // Advancing the paused main looper by exactly SHOW_MILLIS runs the delayed hand-over,
        // which had not yet happened at the isFinishing check above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WdImageSplash.SHOW_MILLIS));
        // getNextStartedActivity removes the recorded start and returns null if nothing was
        // started, in which case the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(xgame.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartCleansOldFilesOnceAndLoadsTheUserSystem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File sd = Environment.getExternalStorageDirectory();
        // MODS and UserDefault.xml are expected to be deleted, while main.lua in the same folder
        // must survive.
        File hotUpdate = new File(sd, "LyzzRes/scripts");
        hotUpdate.mkdirs();
        File mods = new File(sd, "LyzzRes/MODS");
        File userDefault = new File(hotUpdate, "UserDefault.xml");
        File script = new File(hotUpdate, "main.lua");
        mods.createNewFile();
        userDefault.createNewFile();
        script.createNewFile();
        // res is nested one level down so that the wait below can check that its parent LieHuoRes
        // is removed as well.
        File oldRes = new File(sd, "LieHuoRes/res");
        oldRes.mkdirs();
        File apk = new File(sd, "lyzz_1.1.apk");
        apk.createNewFile();
        app.getSharedPreferences("FLAMINGO_GAME", Context.MODE_PRIVATE).edit().putString("UPDATED_APK_NAME", apk.getPath()).commit();

        xgame game = startGame().get();

        UserSystemData data = UserSystemData.getInstance();
        assertEquals("Lyzz", data.getGameName());
        assertEquals("LyzzRes", data.getHotUpdateDir());
        assertEquals(app.getString(R.string.game_update_tips), data.getUpdateTips());
        assertEquals(app.getString(R.string.game_cancel_text), data.getCancelText());
        assertFalse(mods.exists());
        assertFalse(userDefault.exists());
        assertTrue(script.exists());
        assertFalse(apk.exists());
        assertTrue(UserSystemManager.sharedInstance().getUserSystem() instanceof UserSystem);
        assertSame(game, FRApplication.sharedApplication().getMainActivity());
        // This is awaited rather than asserted outright, because the folder removal may finish
        // after startGame returns.
        waitUntil(() -> !oldRes.getParentFile().exists());

        // a later start of the same install leaves the hot-update files alone
        mods.createNewFile();
        // Only mods was recreated, so if it still exists afterwards, this start skipped the
        // deletion.
        startGame();
        assertTrue(mods.exists());
    }
}
