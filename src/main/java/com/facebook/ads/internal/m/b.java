/*
 * Uploads a callback's pending JSON batch on a single background thread, posting it as a "payload"
 * form field to ENDPOINT_URL with an attempt counter and any stored client response added under
 * "data". Scheduling goes through the main-thread handler: a() or b() post k after delay h or i, k
 * starts one send on the executor, and d() decides from the reply whether to stop, resend or hand
 * the events back. The attempt count m and the extra sleep n are touched only on the worker
 * thread, while flag l is shared across threads.
 */
package com.facebook.ads.internal.m;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.facebook.ads.internal.p.a.n;
import com.facebook.ads.internal.p.a.p;

import java.net.HttpURLConnection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends batches from callback a to the endpoint ENDPOINT_URL on one worker thread. It retries with
 * growing delays and resets once a batch finishes or five attempts have failed.
 */
public class b {

    private static final String TAG = b.class.getSimpleName();
    private static final String ENDPOINT_URL = com.facebook.ads.internal.o.d.b();
    private final a c;
    private final com.facebook.ads.internal.p.a.a f;
    /**
     * Runs on the main looper, so k always runs on the main thread while sends run on executor.
     */
    private final Handler g;
    /**
     * Delay in milliseconds before k runs when a() schedules it, which includes every retry that
     * c() asks for before the fifth attempt.
     */
    private final long h;
    /**
     * Delay in milliseconds used by b(), and by d() when no network is active, before k runs
     * again.
     */
    private final long i;
    private final ThreadPoolExecutor executor;
    private final ConnectivityManager e;
    private final com.facebook.ads.internal.o.e j;
    /**
     * Attempts in the current round, incremented just before each send and cleared by e().
     */
    private int m;
    /**
     * Extra sleep in milliseconds on the worker before a send; it is zero on the first attempt and
     * grown by c().
     */
    private long n;
    /**
     * True while a post from a() or b() is pending; volatile because a() also runs on the worker
     * through c() while k clears it on the main thread.
     */
    private volatile boolean l;
    private final Runnable k = new Runnable() {
        public void run() {
            l = false;
            // Starts nothing if a send already waits on the executor, so repeated posts of k never
            // stack tasks on the single worker.
            if (executor.getQueue()
                    .isEmpty()) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        m++;
                        if (n > 0) {
                            try {
                                // Sleeps on the worker, not the main thread; after two failures m
                                // is 3 and n is 4000, so that send waits 4 s on top of delay h.
                                Thread.sleep(n);
                            } catch (InterruptedException ex) {
                            }
                        }
                        d();
                        return null;
                    }
                }.executeOnExecutor(executor);
            }
        }
    };

    b(Context context, a callback) {
        this.c = callback;

        // One thread and an unbounded queue, so sends run strictly one at a time and in order.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        e = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        f = com.facebook.ads.internal.q.c.d.b(context);
        g = new Handler(Looper.getMainLooper());
        h = com.facebook.ads.internal.l.a.f(context);
        i = com.facebook.ads.internal.l.a.g(context);
        j = new com.facebook.ads.internal.o.e(context);
    }

    /**
     * Posts k without setting l and without removing earlier posts of k.
     */
    private void a(long delay) {
        g.postDelayed(k, delay);
    }

    // Doubles the wait after each failed attempt; after five attempts falls back to the long delay
    private void c() {
        // m counts from 1, so the fifth failed send ends the round; after failures one to four n
        // becomes 2000, 4000, 8000 and 16000.
        if (m >= 5) {
            e();
            b();
        } else {
            if (m == 1) {
                n = 2000;
            } else {
                n *= 2;
            }
            a();
        }
    }

    /**
     * Runs one send on the executor thread and ends every path by choosing the next step: e() to
     * stop, c() to retry, or a(i) to wait for a network. An accepted 200 reply stops the round
     * only when c.c() is false; otherwise c() continues it and still counts the attempt in the
     * backoff.
     */
    @WorkerThread
    private void d() {
        try {
            NetworkInfo networkInfo = e.getActiveNetworkInfo();

            // m was already incremented, so waiting for a network still uses up one of the five
            // attempts, while n stays unchanged.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                a(i);
                return;
            }

            JSONObject jsonRequest = c.a();

            // Null from c.a() means there is nothing to send, so the round is reset.
            if (jsonRequest == null) {
                e();
                return;
            }

            JSONObject dataJsonRequest = new JSONObject();
            dataJsonRequest.put("attempt", String.valueOf(m));
            if (!TextUtils.isEmpty(j.b())) {
                dataJsonRequest.put("client_response", j.b());
                // j.a() runs only after the stored response has been copied into the request.
                j.a();
            }
            jsonRequest.put("data", dataJsonRequest);

            p request = new p();
            request.a("payload", jsonRequest.toString());
            n response = f.b(ENDPOINT_URL, request);

            String payload = response != null ? response.e() : null;

            // A null response or an empty body is handled like a non-200 reply: any events go back
            // through c.b(events) and c() schedules a retry.
            if (!TextUtils.isEmpty(payload)) {
                if (response.a() == HttpURLConnection.HTTP_OK) {
                    // new JSONArray throws if the body is not a JSON array; the catch then retries
                    // through c() without returning the events to c.b.
                    if (c.a(new JSONArray(payload))) {
                        if (c.c()) {
                            c();
                        } else {
                            e();
                        }
                    } else {
                        c();
                    }
                    return;
                }

                if (jsonRequest.has("events")) {
                    c.b(jsonRequest.getJSONArray("events"));
                }

                c();
            } else {
                if (jsonRequest.has("events")) {
                    c.b(jsonRequest.getJSONArray("events"));
                }

                c();
            }
        } catch (Exception ex) {
            // Any exception, including JSON errors, counts as a failed attempt.
            c();
        }

    }

    /**
     * Ends the round by clearing m and n; c.b() is called only when no send is waiting in the
     * executor queue.
     */
    private void e() {
        m = 0;
        n = 0;
        if (executor.getQueue()
                .size() == 0) {
            c.b();
        }
    }

    /**
     * Replaces any pending post of k with one after delay h, even a post from b().
     */
    void a() {
        l = true;
        g.removeCallbacks(k);
        a(h);
    }

    void b() {
        // Leaves an already pending post from a() or b() alone, so b() never moves it.
        if (!l) {
            l = true;
            g.removeCallbacks(k);
            a(i);
        }
    }

    /**
     * Contract used by d(): a() gives the next request or null, a(reply) accepts or rejects the
     * server reply, b(events) takes back unsent events, c() decides whether an accepted reply
     * leads to another step, and b() is called when a round ends with an empty queue.
     */
    interface a {
        JSONObject a();

        boolean a(JSONArray reply);

        void b();

        void b(JSONArray events);

        boolean c();
    }

}
