/*
 * Tests that the analytics wrappers wait for the game's context and tag events with the channel,
 * and that an uncaught exception is logged and then passed to the previous default handler.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltevio.jni.analyze.ApparkJNIWrapper;
import com.veltevio.jni.analyze.BaseJNIWrapper;
import com.veltevio.jni.analyze.FlurryJNIWrapper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class AnalyticsCrashTest extends AppTest {

    @Test
    public void sessionsStartOnlyOnceTheGameHandedItsContextAndEventsCarryTheChannel() {
        // With the context cleared, neither session start may reach its SDK's log.
        BaseJNIWrapper.initFromJava(null);
        ApparkJNIWrapper.AppSessionStart("appark-key");
        FlurryJNIWrapper.AppSessionStart("flurry-key");
        assertFalse(logged("PBInstance", "AppSessionStart"));
        assertFalse(logged("FlurryAgent", "onStartSession"));

        // Starting the game supplies the context; an event logged before Flurry's own session
        // starts is still expected to be dropped.
        startGame();
        FlurryJNIWrapper.logEvent("open_shop");
        assertFalse(logged("FlurryAgent", "logEvent"));
        ApparkJNIWrapper.AppSessionStart("appark-key");
        // The test build's channel id is 000000, which both the session setup and each Flurry
        // event carry.
        assertTrue(logged("PBInstance", "initialized com.sollarix.lyzz appKey=appark-key channel=000000"));
        assertTrue(logged("PBInstance", "AppSessionStart"));
        FlurryJNIWrapper.AppSessionStart("flurry-key");
        FlurryJNIWrapper.logEvent("open_shop");
        assertTrue(logged("FlurryAgent", "logEvent open_shop {ChannelID=000000}"));

        ApparkJNIWrapper.preparePay("p6", "Gems", 6.0f, 1);
        ApparkJNIWrapper.confirmPay("p6", "Gems", 6.0f, 1, "order-9");
        assertTrue(logged("PBInstance", "preparePay p6 Gems 6.0 x1"));
        assertTrue(logged("PBInstance", "confirmPay p6 Gems 6.0 x1 order order-9"));
        System.setProperty("appark.checkVersionUrl", "http://127.0.0.1/version");
        assertEquals("http://127.0.0.1/version", ApparkJNIWrapper.getCheckVersionUrl());
    }

    @Test
    public void anUncaughtExceptionIsRecordedAndHandedOn() throws Exception {
        AtomicReference<Throwable> handedOn = new AtomicReference<Throwable>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder must be the default before startGame, because UncaughtExceHandler keeps
        // whatever default exists when it is built and hands exceptions to that one.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.set(ex));
        try {
            startGame();
            assertTrue(logged("Crittercism", "initialize"));
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "worker");
            worker.start();
            worker.join();
        } finally {
            // Restored in finally so a failure here cannot leave the recorder installed for later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("boom", handedOn.get().getMessage());
        assertTrue(logged("Tag", "crash in com.sollarix.lyzz on thread worker: java.lang.IllegalStateException: boom"));
    }
}
