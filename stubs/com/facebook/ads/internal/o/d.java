// Small working replacement for the Audience Network library's endpoint settings: the event
// endpoint is the system property ads.events.url, which a run points at a server on this machine.
package com.facebook.ads.internal.o;

public class d {

    public static String b() {
        return System.getProperty("ads.events.url", "http://localhost:8080/events");
    }
}
