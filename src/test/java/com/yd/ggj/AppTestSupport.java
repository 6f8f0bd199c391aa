package com.yd.ggj;

import android.net.Uri;
import android.os.Looper;

import com.yd.ggj.app.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in in this JVM on the port of the app's setting, and waits for the app's
 * callbacks on Robolectric's paused main looper.
 */
public final class AppTestSupport {

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static boolean started;

    private AppTestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (started) {
            return;
        }
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
        try {
            ApiServer.start(Uri.parse(MyApp.getContext().getString(R.string.api_host)).getPort());
        } catch (java.net.BindException alreadyRunning) {
            // another Robolectric sandbox of this JVM started it
        }
        started = true;
    }

    /** Idles the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The last verification code the stand-in printed for this phone. */
    public static String smsCode(String phone) {
        return lastPrinted("\\[SMS] " + phone + " code (\\d+)");
    }

    /** The file the stand-in last "mailed" to this address, or null. */
    public static String mailedFile(String email) {
        return lastPrinted("\\[MAIL] " + Pattern.quote(email) + " <- (.+)");
    }

    private static String lastPrinted(String regex) {
        String text;
        synchronized (console) {
            text = console.toString();
        }
        Matcher m = Pattern.compile(regex).matcher(text);
        String found = null;
        while (m.find()) {
            found = m.group(1).trim();
        }
        return found;
    }
}
