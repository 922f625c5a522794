package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServer;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;

import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs each test against a fresh API stand-in on one port of this machine, which the app reaches
 * through the kino.api.domain setting, with the app's singletons cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KinoTestBase {

    private static final int PORT = freePort();

    static {
        System.setProperty("kino.api.domain", "http://127.0.0.1:" + PORT + "/android");
    }

    protected ApiServer server;

    private final List<Future<?>> answers = new ArrayList<Future<?>>();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(PORT);
        clear(GeneralData.class, "instance");
        clear(AsyncHttpHelper.class, "instance");
        keepRequests();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, without running the main looper, until every request sent so far has queued its answer there. */
    protected void awaitRequests() throws Exception {
        for (Future<?> answer : new ArrayList<Future<?>>(answers)) {
            answer.get(30, TimeUnit.SECONDS);
        }
    }

    /** Taps the side menu's entry at the position. */
    protected static void menuClick(Main main, int position) {
        ((ListView) main.findViewById(R.id.mMenuListView)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view and every view inside it. */
    protected static List<View> views(View view) {
        List<View> all = new ArrayList<View>();
        all.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The first item of the activity's options menu. */
    protected static RoboMenuItem firstMenuItem(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return (RoboMenuItem) menu.getItem(0);
    }

    /** The adapter that the list shows inside its header wrapper. */
    protected static ListAdapter wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    protected static String latestMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for a shown alert other than the one given. */
    protected static AlertDialog waitForDialog(final AlertDialog previous) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The latest alert says the message, and its button opens Login from the activity. */
    protected static void assertMessageOpensLogin(Activity activity, String message, int button) {
        assertEquals(message, latestMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The body of a GET of the URL, asked of the server directly. */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * loopj 1.4.4 holds a response handler only weakly once its request has run (its ResponderHandler),
     * and the main looper here runs only when a test idles it, so a garbage collection in between drops
     * the callbacks. The app's client keeps each request, and so its handler, until the test ends, and
     * the answers for awaitRequests.
     */
    private void keepRequests() throws Exception {
        final List<Runnable> requests = new ArrayList<Runnable>();
        Field client = AsyncHttpHelper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(AsyncHttpHelper.getInstance())).setThreadPool(
                new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
                    @Override
                    public Future<?> submit(Runnable request) {
                        requests.add(request);
                        Future<?> answer = super.submit(request);
                        answers.add(answer);
                        return answer;
                    }
                });
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
