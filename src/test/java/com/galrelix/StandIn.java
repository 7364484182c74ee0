package com.galrelix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.StandInServer;

/** Test helper: the stand-in server of this JVM, the app's socket service, and waiting for replies. */
public class StandIn {
    public static StandInServer server;

    /** Starts the stand-in once and the app's socket service that connects to it. */
    public static StandInServer start() throws Exception {
        server = StandInServer.startShared();
        Robolectric.buildService(ReminderService.class).create().startCommand(0, 0);
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
