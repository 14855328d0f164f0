/*
 * Robolectric tests for b, run against a local HTTP server that records each POST body and answers
 * from a queue of replies. Each test builds b with a recording Callback, calls a(), advances the
 * main looper, then checks the posted form payload, the order of callback calls and the delay of
 * the next scheduled round. The queues are static and shared with the server thread, so every post
 * a test expects needs a reply queued before it.
 */
package com.facebook.ads.internal.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    private static final BlockingQueue<String> posted = new LinkedBlockingQueue<String>();
    private static final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<Object[]>();

    // A server on this machine that records each posted body and answers with the next reply.
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the chosen one goes into ads.events.url, which
        // o.d.b() reads as the endpoint.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object[] reply = replies.poll();
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which an empty reply such as the
            // 200 with "" needs.
            exchange.sendResponseHeaders((Integer) reply[0], body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty("ads.events.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/events");
    }

    /** The caller's side: hands out one batch of events, or none, and records what comes back. */
    static class Callback implements b.a {
        /**
         * What a() hands out; nothingToSendCallsBack passes null.
         */
        final JSONObject batch;
        /**
         * Each call appends a marker, "a" or "b" for the no-argument calls and the array itself
         * for the others, so a test can check their order.
         */
        final BlockingQueue<Object> calls = new LinkedBlockingQueue<Object>();

        Callback(JSONObject batch) {
            this.batch = batch;
        }

        public JSONObject a() {
            calls.add("a");
            return batch;
        }

        public boolean a(JSONArray reply) {
            calls.add(reply);
            return true;
        }

        public void b() {
            calls.add("b");
        }

        public void b(JSONArray events) {
            calls.add(events);
        }

        public boolean c() {
            return false;
        }

        Object next() throws InterruptedException {
            // Waits up to 5 s, so calls that land after send returns still count.
            Object call = calls.poll(5, TimeUnit.SECONDS);
            assertNotNull("callback not called", call);
            return call;
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Callback send(JSONObject batch) {
        Callback callback = new Callback(batch);
        new b(context(), callback).a();
        // Advancing 1000 ms, the value l.a.f returns, lets main-looper tasks delayed by up to that
        // much run before send returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return callback;
    }

    private static JSONObject postedPayload() throws Exception {
        String body = posted.poll(5, TimeUnit.SECONDS);
        // p/a/a form-encodes each parameter with URLEncoder in UTF-8, so stripping payload= and
        // decoding restores the JSON text.
        assertTrue(body.startsWith("payload="));
        return new JSONObject(URLDecoder.decode(body.substring("payload=".length()), "UTF-8"));
    }

    private static JSONObject batch() throws Exception {
        return new JSONObject().put("events", new JSONArray().put(new JSONObject().put("type", "impression")));
    }

    // Waits until the worker has put the next round on the main looper; returns its delay.
    private static long awaitNextRound() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 500 tries 10 ms apart, about 5 s. With the looper paused the clock moves only
        // through idle calls with a duration, so a task due at uptime plus 1000 gives exactly
        // 1000; a time not after now means nothing is waiting yet.
        for (int i = 0; i < 500; i++) {
            main.idle();
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next > SystemClock.uptimeMillis()) {
                return next - SystemClock.uptimeMillis();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no next round");
    }

    @Test
    public void postsBatchAndHandsReplyToCallback() throws Exception {
        // commit writes before send starts, so the stored client_response is there to read; e
        // reads this same file.
        context().getSharedPreferences("com.facebook.ads.internal.o.e", Context.MODE_PRIVATE).edit()
                .putString("client_response", "stored").commit();
        replies.add(new Object[] {200, "[{\"ok\":true}]"});
        Callback callback = send(batch());

        JSONObject payload = postedPayload();
        assertEquals("impression", payload.getJSONArray("events").getJSONObject(0).getString("type"));
        assertEquals("1", payload.getJSONObject("data").getString("attempt"));
        assertEquals("stored", payload.getJSONObject("data").getString("client_response"));
        // Expected order: a() asked for the batch, a(JSONArray) got the 200 reply, then b().
        assertEquals("a", callback.next());
        assertTrue(((JSONArray) callback.next()).getJSONObject(0).getBoolean("ok"));
        assertEquals("b", callback.next());
        // e.b() gives "" once the key is gone, so the stored response has been cleared.
        assertEquals("", new com.facebook.ads.internal.o.e(context()).b());
    }

    @Test
    public void failedRepliesHandEventsBackAndRetry() throws Exception {
        replies.add(new Object[] {500, "error"});
        replies.add(new Object[] {200, ""});
        Callback callback = send(batch());

        assertEquals("1", postedPayload().getJSONObject("data").getString("attempt"));
        assertEquals("a", callback.next());
        // After the 500 the events come back through b(JSONArray), and the next round is 1000 ms
        // away.
        assertEquals("impression", ((JSONArray) callback.next()).getJSONObject(0).getString("type"));
        assertEquals(1000, awaitNextRound());

        // The retry waits 2 s more, then an empty reply hands the events back again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("a", callback.next());
        assertEquals("2", postedPayload().getJSONObject("data").getString("attempt"));
        assertEquals("impression", ((JSONArray) callback.next()).getJSONObject(0).getString("type"));
        assertEquals(1000, awaitNextRound());
    }

    @Test
    public void nothingToSendCallsBack() throws Exception {
        Callback callback = send(null);
        // With a null batch, a() then b() are called and nothing is posted; poll without a timeout
        // checks at once.
        assertEquals("a", callback.next());
        assertEquals("b", callback.next());
        assertNull(posted.poll());
    }

    @Test
    public void offlineWaitsWithoutPosting() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Callback callback = send(batch());
        // 300000 is what l.a.g returns; calls staying empty shows not even a() was asked.
        assertEquals(300000, awaitNextRound());
        assertNull(posted.poll());
        assertTrue(callback.calls.isEmpty());
    }
}
