package by.torrivex.kino;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;

import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;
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

    /**
     * loopj 1.4.4 holds a response handler only weakly once its request has run (its ResponderHandler),
     * and the main looper here runs only when a test idles it, so a garbage collection in between drops
     * the callbacks. The app's client keeps each request, and so its handler, until the test ends.
     */
    private static void keepRequests() throws Exception {
        final List<Runnable> requests = new ArrayList<Runnable>();
        Field client = AsyncHttpHelper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(AsyncHttpHelper.getInstance())).setThreadPool(
                new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
                    @Override
                    public Future<?> submit(Runnable request) {
                        requests.add(request);
                        return super.submit(request);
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
