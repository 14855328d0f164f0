// Small working replacement for the Audience Network library's HTTP response: its status code and
// body text.
package com.facebook.ads.internal.p.a;

public class n {
    private final int status;
    private final String body;

    n(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int a() {
        return status;
    }

    public String e() {
        return body;
    }
}
