package com.yd.ggj;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.app.MyApp;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
    /** The stand-in this sandbox started, e.g. for a test that acts as the payment provider. */
    static ApiServer server;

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
            server = ApiServer.start(Uri.parse(MyApp.getContext().getString(R.string.api_host)).getPort());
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

    /** Opens the login screen, fills it and taps 登录. */
    public static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Taps a view; idling lets ButterKnife's click debouncing enable clicks again. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs a frame, so lists lay out the rows of their latest data. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of that view in each row the list shows. */
    public static List<String> rows(RecyclerView list, int id) {
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row the list shows at that place. */
    public static void tap(RecyclerView list, int place) {
        settle();
        list.getChildAt(place).performClick();
    }

    /** The last verification code the stand-in printed for this phone. */
    public static String smsCode(String phone) {
        return lastPrinted("\\[SMS] " + phone + " code (\\d+)");
    }

    /** The file the stand-in last "mailed" to this address, or null. */
    public static String mailedFile(String email) {
        return lastPrinted("\\[MAIL] " + Pattern.quote(email) + " <- (.+)");
    }

    /** Group 1 of the stand-in's last printed line that matches. */
    static String lastPrinted(String regex) {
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
