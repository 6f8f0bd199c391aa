package com.yd.ggj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoViewerActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yd.ggj.activity.account.LoginActivity;
import com.yd.ggj.activity.account.RegisterActivity;
import com.yd.ggj.app.MyApp;
import com.yd.ggj.bean.PayStateBean;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ApiServer;
import stub.server.Handler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in in this JVM on the port of the app's setting, and waits for the app's
 * callbacks on Robolectric's paused main looper.
 */
public final class AppTestSupport {

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /** System property that holds the stop of the stand-in on the port, whichever sandbox runs it. */
    private static final String RUNNING = "stub.server.stop";
    /** The stand-in this sandbox started, e.g. for a test that acts as the payment provider. */
    static ApiServer server;
    private static Runnable stop;
    private static boolean consoleCaptured;
    /** What takeAway took from the stand-in, given back when the next test starts it. */
    private static final List<Runnable> takenAway = new ArrayList<>();

    private AppTestSupport() {
    }

    /**
     * Each Robolectric sandbox (native graphics makes another) has its own copy of this class, so
     * the sandbox that runs now takes the port over: {@link #server} is always the running one,
     * unless another process listens on the port. A call a test took away comes back first.
     */
    public static synchronized void startServer() throws Exception {
        takenAway.forEach(Runnable::run);
        takenAway.clear();
        Object running = System.getProperties().get(RUNNING);
        if (stop != null && running == stop) {
            return;
        }
        if (running != null) {
            ((Runnable) running).run();
        }
        if (!consoleCaptured) {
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
            consoleCaptured = true;
        }
        try {
            server = ApiServer.start(Uri.parse(MyApp.getContext().getString(R.string.api_host)).getPort());
        } catch (java.net.BindException elsewhere) {
            // e.g. a stand-in started by hand
            return;
        }
        stop = server::stop;
        System.getProperties().put(RUNNING, stop);
    }

    /**
     * Takes the call away from the stand-in until the step returned gives it back (or the next
     * test starts): meanwhile the app's requests of it fail (接口不存在), as on a server error.
     */
    @SuppressWarnings("unchecked")
    public static Runnable takeAway(String call) throws Exception {
        Field routes = ApiServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, Handler> calls = (Map<String, Handler>) routes.get(server);
        Handler handler = calls.remove(call);
        Runnable back = () -> calls.put(call, handler);
        takenAway.add(back);
        return back;
    }

    /**
     * Runs the step with the network down: until it returns, the app's requests fail as when the
     * server cannot be reached (they go to a proxy that nothing listens on); the stand-in keeps its
     * state.
     */
    public static void withoutNetwork(Callable<?> step) throws Exception {
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            step.call();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** Whether the refresh layout still waits for its load-more to finish. */
    public static boolean loadingMore(View refreshLayout) throws Exception {
        Field loading = refreshLayout.getClass().getDeclaredField("mLoading");
        loading.setAccessible(true);
        return loading.getBoolean(refreshLayout);
    }

    /** Idles the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Logs the seed user with this phone in through the login screen. */
    public static void logIn(String phone) throws Exception {
        waitFor(logIn(phone, "123456")::isFinishing);
    }

    /** Opens the login screen, fills it and taps 登录. */
    public static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Opens the register screen, fills it with the code the stand-in sent and taps 注册. */
    public static RegisterActivity register(String phone, String password) throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.et_my_phone, phone);
        requestCode(register, phone);
        fillRegisterForm(register, smsCode(phone), password);
        click(register, R.id.btn_register);
        return register;
    }

    public static void fillRegisterForm(Activity register, String code, String password) {
        type(register, R.id.et_verification_code, code);
        type(register, R.id.et_password, password);
        type(register, R.id.et_re_password, password);
        ((CheckBox) register.findViewById(R.id.cb_xieyi)).setChecked(true);
    }

    /** Taps the code button and waits until the stand-in has printed the code and the countdown runs. */
    public static void requestCode(Activity screen, String phone) throws Exception {
        String before = smsCode(phone);
        TextView send = screen.findViewById(R.id.sendCode);
        click(screen, R.id.sendCode);
        waitFor(() -> smsCode(phone) != null && !smsCode(phone).equals(before) && !send.getText().toString().startsWith("发送"));
        assertFalse(send.isEnabled());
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

    // --- screens a test starts, pages shown alone, and WeChat played by the test

    /** The screens a test started: closed after it, so none stays subscribed to the event bus. */
    public static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> started = new ArrayList<>();

        public <T extends Activity> T start(Class<T> type, Intent intent) {
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            add(screen);
            return screen.get();
        }

        public void add(ActivityController<?> screen) {
            started.add(screen);
        }

        /** For a screen the test closes itself. */
        public void remove(ActivityController<?> screen) {
            started.remove(screen);
        }

        @Override
        protected void after() {
            for (ActivityController<?> screen : started) {
                // Pages leave the bus only when they are hidden.
                if (screen.get() instanceof FragmentActivity) {
                    for (Fragment page : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
                        page.setUserVisibleHint(false);
                    }
                }
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Shows the page alone in a bare FragmentActivity: MainActivity, which holds the tabs, would
     * also build the other tabs, load the home page and ask for permissions.
     */
    public static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    /** Replaces the screen's WeChat client by one that records the requests it is sent. */
    public static List<BaseReq> weChat(Activity screen) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        Field field = screen.getClass().getDeclaredField("msgApi");
        field.setAccessible(true);
        field.set(screen, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        return sent;
    }

    public static PayStateBean payState(int state) {
        PayStateBean bean = new PayStateBean();
        bean.setPayState(state);
        return bean;
    }

    // --- the region picker, driven like a user: three lists and 确定

    public static void pickRegion(Activity screen, String province, String city, String area) throws Exception {
        pickRegion(screen, R.id.tv_area, province, city, area);
    }

    /** Picks the region through the picker that the label with this id opens. */
    public static void pickRegion(Activity screen, int label, String province, String city, String area)
            throws Exception {
        List<ListView> levels = openPicker(screen, label);
        choose(levels.get(0), province);
        choose(levels.get(1), city);
        choose(levels.get(2), area);
        confirm();
    }

    public static List<ListView> openPicker(Activity screen) throws Exception {
        return openPicker(screen, R.id.tv_area);
    }

    /**
     * Taps the region label until a new picker opens (it stays closed while the regions load; a
     * dialog shown before, such as a date picker, does not count).
     */
    public static List<ListView> openPicker(Activity screen, int label) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> {
            screen.findViewById(label).performClick();
            AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
            return now != null && now != before && now.isShowing();
        });
        List<ListView> levels = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(3, levels.size());
        return levels;
    }

    public static void choose(ListView level, String name) {
        int position = entries(level).indexOf(name);
        assertFalse(name + " not offered in " + entries(level), position < 0);
        level.performItemClick(level.getAdapter().getView(position, null, level), position, position);
    }

    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static List<String> entries(ListView level) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < level.getAdapter().getCount(); i++) {
            names.add(String.valueOf(level.getAdapter().getItem(i)));
        }
        return names;
    }

    // --- small view helpers

    /** Waits until the screen's loading box is gone: the answer to its last request arrived. */
    public static void waitForAnswer() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Scrolls the list to its end and drags upwards: the refresh layout loads the next page. The
     * finger rests before it lifts, so the list does not fling on (a fling to the new end would
     * load yet another page by itself).
     */
    public static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The screen started the photo viewer, which shows count pictures and the one at position. */
    public static void assertViewerAt(Activity screen, int position, int count) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), next.getComponent().getClassName());
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, next).setup().get();
        ViewPager pager = find(viewer.getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(position, pager.getCurrentItem());
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
