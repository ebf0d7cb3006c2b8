package com.talsalia.huaketao;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talsalia.huaketao.http.ApiManager;
import com.talsalia.huaketao.ui.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import standin.StandInServer;

/**
 * The app under Robolectric with a MockWebServer as all its servers, reached as the HTTP proxy,
 * and a second one as the HTTPS proxy, which takes the tunnels and answers over TLS with the
 * stand-in's certificate for api.example. A request is answered by what answer() set for its host
 * and path (and its "action" or "type" where given); anything else gets 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final MockWebServer server = new MockWebServer();
    private final MockWebServer secure = new MockWebServer();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** What startMain started, to leave it by. */
    protected ActivityController<MainActivity> launched;

    @Before
    public void startServer() throws Exception {
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                requests.add(request);
                String key = key(request);
                MockResponse answer = answers.get(key);
                if (answer == null) {
                    answer = answers.get(key.replaceFirst("\\?.*", ""));
                }
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }

            /** A tunnel's first request is its CONNECT, after which TLS begins. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        server.setDispatcher(dispatcher);
        server.start();
        secure.setDispatcher(dispatcher);
        secure.useHttps(StandInServer.tls().getSocketFactory(), true);
        secure.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", secure.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(secure.getPort()));
        ApiManager.Companion.getInstance().clearService();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        secure.shutdown();
    }

    /**
     * hostPath as "api.example/icallApi.php?LOGIN" or "shop.webshop.example/api/slide/list".
     */
    protected void answer(String hostPath, String json) {
        answer(hostPath, new MockResponse().setBody(json));
    }

    protected void answer(String hostPath, MockResponse response) {
        answers.put(hostPath, response);
    }

    /**
     * Answers with the stand-in server's sample data, stubs/data/FILE.
     */
    protected void answerSample(String hostPath, String file) throws IOException {
        answer(hostPath, new String(Files.readAllBytes(Paths.get("stubs/data", file)), StandardCharsets.UTF_8));
    }

    /** The URL that the app asked for: a tunnelled request names only its path. */
    static HttpUrl url(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        return HttpUrl.parse(target.startsWith("/") ? "https://" + request.getHeader("Host") + target : target);
    }

    static String body(RecordedRequest request) {
        return request.getBody().clone().readUtf8();
    }

    private static String key(RecordedRequest request) {
        HttpUrl url = url(request);
        String value = url.queryParameter("action");
        if (value == null && body(request).matches("(.*&)?type=.*")) {
            value = body(request).replaceFirst("(.*&)?type=([^&]*).*", "$2");
        }
        return url.host() + url.encodedPath() + (value != null ? "?" + value : "");
    }

    /**
     * The first request to hostPath, waiting for it while the app runs.
     */
    protected RecordedRequest request(String hostPath) throws InterruptedException {
        RecordedRequest[] found = new RecordedRequest[1];
        await(() -> {
            for (RecordedRequest request : requests) {
                if (found[0] == null && key(request).startsWith(hostPath)) {
                    found[0] = request;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected List<RecordedRequest> requests(String hostPath) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (key(request).startsWith(hostPath)) {
                found.add(request);
            }
        }
        return found;
    }

    protected int requestCount(String hostPath) {
        return requests(hostPath).size();
    }

    /**
     * The main screen, after the launch made the shared web view.
     */
    protected MainActivity startMain() {
        App.getInst().webview = new X5WebView(App.getInst());
        launched = Robolectric.buildActivity(MainActivity.class).setup();
        return launched.get();
    }

    /**
     * Runs the app for a second, long enough for any answer to arrive.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A pull up on a refresh layout whose list is scrolled to its end.
     */
    protected static void pullUp(View refresh) {
        ((ViewGroup) refresh).getChildAt(0).scrollBy(0, 100000);
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() * 0.8f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, action == MotionEvent.ACTION_DOWN ? y : y - 300, 0));
        }
    }

    static String field(String form, String name) {
        return HttpUrl.parse("http://form/?" + form).queryParameter(name);
    }

    /**
     * Runs the app's main thread while its background work answers, until done holds.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        boolean got = false;
        for (int i = 0; i < 500 && !(got = done.getAsBoolean()); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("the app never got there", got);
    }
}
