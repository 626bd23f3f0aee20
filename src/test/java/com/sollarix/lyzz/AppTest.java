/* Shared steps of the Robolectric tests: the log that the app and the stand-ins write, and waiting for work off the main thread. */
package com.sollarix.lyzz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenlatro.lhyd.chs.xgame;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; work on other threads gets 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** A main-thread handler that records each message as "what arg1 obj". */
    static Handler recorder(final List<String> into) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                into.add(msg.what + " " + msg.arg1 + " " + msg.obj);
            }
        };
    }

    static ActivityController<xgame> startGame() {
        return Robolectric.buildActivity(xgame.class).setup();
    }
}
